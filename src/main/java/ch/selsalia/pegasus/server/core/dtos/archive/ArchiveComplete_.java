/*
 * Describes every property of ArchiveComplete as a typed static constant, so other code can name a
 * property through a compile-checked DtoField instead of a bare string. Each constant pairs the
 * property's name with a type descriptor from DtoModelFactory. The list is flat: it repeats the
 * constants of ArchiveLight_ and ArchiveReference_ instead of extending them, so a property added
 * to a parent DTO must be added here as well.
 */
package ch.selsalia.pegasus.server.core.dtos.archive;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class ArchiveComplete_ extends DtoModelFactory {

    /**
     * The first six constants are not declared in any of the archive DTO classes; they cover
     * properties that ArchiveReference takes from its superclass.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

    /**
     * A list-valued property is described by collectionType wrapped around the element's
     * simpleType, unlike the single-valued fields around it.
     */
    public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
            collectionType(List.class, simpleType(LocationComplete.class)));

    public static final DtoField<Timestamp> creationDate = field("creationDate", simpleType(Timestamp.class));

    public static final DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));

    public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

    public static final DtoField<String> name = field("name", simpleType(String.class));

    /**
     * The name strings repeat ArchiveComplete's field names, and renaming a field there does not
     * update the string here.
     */
    public static final DtoField<Timestamp> transactionStartDate = field("transactionStartDate",
            simpleType(Timestamp.class));

    public static final DtoField<Timestamp> transactionEndDate = field("transactionEndDate",
            simpleType(Timestamp.class));

    public static final DtoField<PegasusFileComplete> transactionsArchive = field("transactionsArchive",
            simpleType(PegasusFileComplete.class));

    public static final DtoField<String> remark = field("remark", simpleType(String.class));

    /**
     * Private, so this holder of constants cannot be instantiated.
     */
    private ArchiveComplete_() {
    }

}
