/*
 * Holds a typed, named descriptor for each property of FlightWagonComplete, built once at class
 * load by the field, simpleType and collectionType helpers inherited from DtoModelFactory. Other
 * code can use these constants instead of raw property names.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.wagon;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class FlightWagonComplete_ extends DtoModelFactory {

	/**
	 * The private constructor stops anyone from creating an instance, so the class only holds its
	 * static constants.
	 */
	private FlightWagonComplete_() {

	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<FlightLight> flight = field("flight", simpleType(FlightLight.class));
	public static final DtoField<String> wagonName = field("wagonName", simpleType(String.class));
	public static final DtoField<String> weight = field("weight", simpleType(String.class));
	public static final DtoField<Integer> shelfCount = field("shelfCount", simpleType(Integer.class));
	/**
	 * Unlike the single-valued fields above, products is described as a List whose elements are
	 * FlightWagonProductComplete.
	 */
	public static final DtoField<List<FlightWagonProductComplete>> products = field(
			"products",
			collectionType(List.class, simpleType(FlightWagonProductComplete.class)));

}
