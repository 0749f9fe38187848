/*
 * Describes only the clientOId and id properties of the abstract quantity calculation DTO.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * Factory to describe the metamodel of QuantityCalculationComplete. This is used by querying.
 *
 */
public final class QuantityCalculationComplete_ extends DtoModelFactory {

	/**
	 * Properties specific to a subclass live in that subclass's descriptor, such as
	 * LinearFunctionSetQuantityCalculationComplete_.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	private QuantityCalculationComplete_() {
	}

}
