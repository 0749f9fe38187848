/*
 * Typed field descriptors for LinearQuantityInterpolationComplete; only resultingQuantity is
 * declared there, while clientOId and id are listed alongside it.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * DtoModelFactory for LinearQuantityInterpolationComplete
 */
public final class LinearQuantityInterpolationComplete_ extends DtoModelFactory {

	/**
	 * Private, so the class only holds its static constants and is never instantiated.
	 */
	private LinearQuantityInterpolationComplete_() {
		// Nothing to do here
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<QuantityComplete> resultingQuantity = field("resultingQuantity", simpleType(QuantityComplete.class));

}
