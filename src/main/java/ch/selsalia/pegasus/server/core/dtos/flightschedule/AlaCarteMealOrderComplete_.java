/*
 * Lists static typed field descriptors mirroring the order DTO's properties plus clientOId and id.
 * Each one pairs the property name string with its Java type through the inherited factory
 * helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AlaCarteMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class AlaCarteMealOrderComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<CabinClassComplete> cabinClass = field("cabinClass",
            simpleType(CabinClassComplete.class));

    /**
     * Typed as Integer to match the count field, which the DTO requires to be at least 1.
     */
    public static final DtoField<Integer> count = field("count", simpleType(Integer.class));

    /**
     * The list property is built with collectionType, wrapping List with FlightLegComplete as the
     * element type, unlike the simpleType used for single values.
     */
    public static final DtoField<List<FlightLegComplete>> legs = field("legs",
            collectionType(List.class, simpleType(FlightLegComplete.class)));

    public static final DtoField<String> paxName = field("paxName", simpleType(String.class));

    public static final DtoField<String> paxRemark = field("paxRemark", simpleType(String.class));

    public static final DtoField<String> seatNumber = field("seatNumber", simpleType(String.class));

    public static final DtoField<AlaCarteMenuTypeComplete> menuType = field("menuType",
            simpleType(AlaCarteMenuTypeComplete.class));

    public static final DtoField<FlightReference> flight = field("flight", simpleType(FlightReference.class));

    public static final DtoField<Boolean> predefined = field("predefined", simpleType(Boolean.class));

    /**
     * The private constructor means this class only serves its static constants.
     */
    private AlaCarteMealOrderComplete_() {
    }

}
