/*
 * Declares static, typed query descriptors for the properties of LinearFunctionComplete, so
 * queries can name a property with a checked name and value type. Each constant is built once when
 * the class loads, using the field, simpleType and collectionType helpers inherited from
 * DtoModelFactory.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

/**
 * Factory to describe the metamodel of LinearFunctionComplete. This is used by querying.
 *
 */
public final class LinearFunctionComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Integer> constant = field("constant", simpleType(Integer.class));
	public static final DtoField<Double> factor = field("factor", simpleType(Double.class));
	public static final DtoField<Boolean> isAdd = field("isAdd", simpleType(Boolean.class));
	/**
	 * paxKeySets is described as a List whose elements are of the abstract APassengerSetComplete
	 * type, so both PassengerSetComplete and PassengerSetTemplateComplete items fit the
	 * descriptor.
	 */
	public static final DtoField<List<APassengerSetComplete>> paxKeySets = field("paxKeySets", collectionType(List.class,
			simpleType(APassengerSetComplete.class)));

	/**
	 * The private constructor keeps this a holder of constants that is never instantiated.
	 */
	private LinearFunctionComplete_() {
	}

}
