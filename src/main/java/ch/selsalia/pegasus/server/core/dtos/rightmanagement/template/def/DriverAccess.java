/*
 * Declares the driver module for right management and builds its definition. The definition has
 * one simple export sub-module, the add, delete and restore data rights, and four field rights.
 * The constants name the module and the sub-module. getAccessDefinition creates a new
 * ModuleDefinitionComplete on each call and fills it in this order: sub-module, data rights, then
 * field rights.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

public class DriverAccess extends Access<UserLight> {

    /**
     * Key and display label of the module; getAccessDefinition hands it to the
     * ModuleDefinitionComplete it builds.
     */
    public static final AccessDefinitionComplete MODULE_DRIVER = new AccessDefinitionComplete("module_driver", "Driver");

    /**
     * The only sub-module of this module, with type ANALYSIS_EXPORT_SIMPLE.
     */
    public static final SubModuleAccessDefinition ANALYSIS_DRIVER_EXPORT = new SubModuleAccessDefinition(
        "analysis_driver_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Driver Export");

    /**
     * Boolean field built through the field and simpleType helpers rather than taken from the
     * UserComplete_ metamodel, so a password right can be listed next to the real user fields
     * below.
     */
    public static final DtoField<Boolean> PASSWORD = DriverAccess.field("password", DriverAccess.simpleType(Boolean.class));

    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(DriverAccess.MODULE_DRIVER);

        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_DRIVER_EXPORT));

        // Each data right is its own object that only gets its DataRightsE value set; the three
        // added here are ADD, DELETE and RESTORE.
        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);

        DataRightDefinitionComplete deleteRight = new DataRightDefinitionComplete();
        deleteRight.setAccessRight(DataRightsE.DELETE);
        d.getDataRights().add(deleteRight);

        DataRightDefinitionComplete restoreRight = new DataRightDefinitionComplete();
        restoreRight.setAccessRight(DataRightsE.RESTORE);
        d.getDataRights().add(restoreRight);

        // Field rights mix three properties from the UserComplete_ metamodel with the PASSWORD
        // field declared above.
        d.getFieldRights().add(new DataFieldDefinitionComplete(UserComplete_.contact));
        d.getFieldRights().add(new DataFieldDefinitionComplete(PASSWORD));
        d.getFieldRights().add(new DataFieldDefinitionComplete(UserComplete_.departments));
        d.getFieldRights().add(new DataFieldDefinitionComplete(UserComplete_.mobileUser));

        return d;
    }

}
