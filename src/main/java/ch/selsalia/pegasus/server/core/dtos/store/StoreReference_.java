/*
 * Typed field descriptors for StoreReference; since StoreReference declares no fields itself, the
 * deletion fields and eligibleLocations listed here come from its superclasses.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class StoreReference_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
    /**
     * The only collection-valued property, pairing java.util.List with LocationComplete elements.
     */
    public static final DtoField<java.util.List<LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(java.util.List.class, simpleType(LocationComplete.class)));

    /**
     * Private so the holder is never instantiated.
     */
    private StoreReference_() {}
}
