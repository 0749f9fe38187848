/*
 * Static typed descriptors for ModuleDefinitionComplete, including identifier and deletion entries
 * that the DTO class itself does not declare. Each entry pairs a property name with a type
 * description: simpleType for single values, and collectionType wrapping List for the three child
 * lists.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

@SuppressWarnings("all")
public final class ModuleDefinitionComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(java.lang.Long.class));

    public static final DtoField<Long> id = field("id", simpleType(java.lang.Long.class));

    /**
     * The deletion entries repeat those in ModuleDefinitionReference_, the descriptor holder of
     * the parent class.
     */
    public static final DtoField<java.sql.Timestamp> deleteTime = field("deleteTime",
            simpleType(java.sql.Timestamp.class));

    public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

    public static final DtoField<java.lang.Boolean> isDeleted = field("isDeleted", simpleType(java.lang.Boolean.class));

    public static final DtoField<List<SubModuleDefinitionComplete>> subModules = field("subModules",
            collectionType(List.class, simpleType(SubModuleDefinitionComplete.class)));

    public static final DtoField<List<DataRightDefinitionComplete>> dataRights = field("dataRights",
            collectionType(List.class, simpleType(DataRightDefinitionComplete.class)));

    public static final DtoField<List<DataFieldDefinitionComplete>> fieldRights = field("fieldRights",
            collectionType(List.class, simpleType(DataFieldDefinitionComplete.class)));

    public static final DtoField<PegasusFileComplete> documentation = field("documentation",
            simpleType(PegasusFileComplete.class));

    public static final DtoField<java.lang.String> invokingName = field("invokingName",
            simpleType(java.lang.String.class));

    public static final DtoField<java.lang.String> displayName = field("displayName",
            simpleType(java.lang.String.class));

    /**
     * Listed even though the DTO field carries IgnoreField.
     */
    public static final DtoField<AccessDefinitionComplete> accessDefinition = field("accessDefinition",
            simpleType(AccessDefinitionComplete.class));

    public static final DtoField<java.lang.Boolean> toplevel = field("toplevel", simpleType(java.lang.Boolean.class));

    private ModuleDefinitionComplete_() {
        // nothing
    }

}
