/*
 * Declares static query descriptors for LinearFunctionSetQuantityCalculationComplete, each built
 * once through DtoModelFactory helpers. The private constructor keeps the class a holder of
 * constants only.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

/**
 * Factory to describe the metamodel of LinearFunctionSetQuantityCalculationComplete. This is used by querying.
 *
 */
public final class LinearFunctionSetQuantityCalculationComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	/**
	 * functions is typed as a List of LinearFunctionComplete, which matches the element type of
	 * the list field in the DTO.
	 */
	public static final DtoField<List<LinearFunctionComplete>> functions = field("functions", collectionType(
			List.class, simpleType(LinearFunctionComplete.class)));
	public static final DtoField<Integer> maxValue = field("maxValue", simpleType(Integer.class));

	private LinearFunctionSetQuantityCalculationComplete_() {
	}

}
