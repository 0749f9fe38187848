/*
 * Typed field descriptors for InterpolationStepComplete, one static constant per field name paired
 * with its Java type; the private constructor means the class is never instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * DtoModelFactory for InterpolationStepComplete
 */
public final class InterpolationStepComplete_ extends DtoModelFactory {

	private InterpolationStepComplete_() {
		// Nothing to do here
	}

	/**
	 * clientOId and id are not among InterpolationStepComplete's own declarations; the other three
	 * names match its fields exactly.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<QuantityComplete> resultingQuantity = field("resultingQuantity", simpleType(QuantityComplete.class));
	public static final DtoField<QuantityComplete> upperBound = field("upperBound", simpleType(QuantityComplete.class));
	public static final DtoField<Integer> sequenceNumber = field("sequenceNumber", simpleType(Integer.class));

}
