/*
 * Describes the flight reference properties as static typed constants. Each pairs a property name
 * string with a type descriptor from the inherited factories, and all are initialized once when
 * the class loads.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class FlightReference_ extends DtoModelFactory {

    public static final DtoField<java.lang.Long> clientOId = field("clientOId", simpleType(java.lang.Long.class));

    public static final DtoField<java.lang.Long> id = field("id", simpleType(java.lang.Long.class));

    public static final DtoField<java.sql.Timestamp> deleteTime = field("deleteTime", simpleType(java.sql.Timestamp.class));

    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference> deleteUser = field("deleteUser", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference.class));

    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    /**
     * The only collection descriptor in this class, with LocationComplete elements wrapped in a
     * List.
     */
    public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.system.LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.system.LocationComplete.class)));

    /**
     * Private, so the class serves only through its static constants.
     */
    private FlightReference_() {
        super();
    }

}
