/*
 * Static typed descriptors for ModuleDefinitionReference: two identifiers plus the deletion time,
 * the deleting user and the deleted flag.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

@SuppressWarnings("all")
public final class ModuleDefinitionReference_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(java.lang.Long.class));

    public static final DtoField<Long> id = field("id", simpleType(java.lang.Long.class));

    /**
     * The deletion time uses java.sql.Timestamp, and the deleting user is typed as a
     * UserReference.
     */
    public static final DtoField<java.sql.Timestamp> deleteTime = field("deleteTime",
            simpleType(java.sql.Timestamp.class));

    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public static final DtoField<java.lang.Boolean> isDeleted = field("isDeleted", simpleType(java.lang.Boolean.class));

    private ModuleDefinitionReference_() {
        // nothing
    }

}
