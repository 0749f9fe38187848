/*
 * Metamodel for ArchiveReference: six typed DtoField constants, each pairing a property name with
 * its type descriptor from DtoModelFactory. ArchiveReference declares none of these properties
 * itself, so they describe what it receives from its superclass. The same six lines open
 * ArchiveLight_ and ArchiveComplete_.
 */
package ch.selsalia.pegasus.server.core.dtos.archive;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class ArchiveReference_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
            collectionType(List.class, simpleType(LocationComplete.class)));

    /**
     * Private, so this holder of constants is never instantiated.
     */
    private ArchiveReference_() {
    }

}
