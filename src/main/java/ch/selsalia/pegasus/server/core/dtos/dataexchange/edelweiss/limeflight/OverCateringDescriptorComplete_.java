/*
 * Holds one static, typed field descriptor for each property of OverCateringDescriptorComplete,
 * plus clientOId and id. Each descriptor is built by the inherited field and simpleType helpers
 * from a property name and its Java class, so callers can name a DTO property through a typed
 * constant instead of a bare string. The name strings match the field names declared in the DTO,
 * so renaming or adding a property there calls for the same change here.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.limeflight;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightLevelComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class OverCateringDescriptorComplete_ extends DtoModelFactory {

	/**
	 * The class itself declares no clientOId or id field; they are listed first, ahead of the
	 * descriptor's own properties.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<FlightLevelComplete> level = field("level", simpleType(FlightLevelComplete.class));
	public static final DtoField<CabinClassComplete> cabinClass = field("cabinClass", simpleType(CabinClassComplete.class));
	public static final DtoField<Integer> overCatering = field("overCatering", simpleType(Integer.class));
	public static final DtoField<AirportComplete> destination = field("destination", simpleType(AirportComplete.class));
	public static final DtoField<String> flightCode = field("flightCode", simpleType(String.class));
	public static final DtoField<Integer> minimumPax = field("minimumPax", simpleType(Integer.class));
	public static final DtoField<Integer> fixPaxCount = field("fixPaxCount", simpleType(Integer.class));
	/**
	 * Nested DTO types such as PeriodComplete are described with simpleType, the same as Integer
	 * or String.
	 */
	public static final DtoField<PeriodComplete> validity = field("validity", simpleType(PeriodComplete.class));
	public static final DtoField<HaulTypeComplete> haulType = field("haulType", simpleType(HaulTypeComplete.class));

	/**
	 * Private constructor: the class is final and holds only static constants, so it is never
	 * instantiated.
	 */
	private OverCateringDescriptorComplete_() {

	}

}
