/*
 * Static, typed metamodel for SalesPersonComplete. Each constant pairs a property name with its
 * value type, built through the inherited field and simpleType factories. The first six entries
 * match those in SalesPersonReference_, and the last three name the fields that
 * SalesPersonComplete declares itself.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class SalesPersonComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId =
            field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id =
            field("id", simpleType(Long.class));

    public static final DtoField<Timestamp> deleteTime =
            field("deleteTime", simpleType(Timestamp.class));

    public static final DtoField<UserReference> deleteUser =
            field("deleteUser", simpleType(UserReference.class));

    public static final DtoField<Boolean> isDeleted =
            field("isDeleted", simpleType(Boolean.class));

    /**
     * The list is described as a container type wrapping an element type, so the DtoField keeps
     * both List and LocationComplete.
     */
    public static final DtoField<List<LocationComplete>> eligibleLocations =
            field("eligibleLocations",
                    collectionType(List.class, simpleType(LocationComplete.class)));

    public static final DtoField<ContactComplete> contact =
            field("contact", simpleType(ContactComplete.class));

    public static final DtoField<Timestamp> lastSale =
            field("lastSale", simpleType(Timestamp.class));

    public static final DtoField<Integer> number =
            field("number", simpleType(Integer.class));

    /**
     * Private, so the class serves only as a holder of its static constants.
     */
    private SalesPersonComplete_() {}
}
