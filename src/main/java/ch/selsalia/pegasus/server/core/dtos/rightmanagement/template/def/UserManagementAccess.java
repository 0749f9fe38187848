/*
 * Builds the rights template for the user management module, typed on UserLight. It has six
 * sub-modules (three analysis exports and three actions), the ADD, DELETE and RESTORE data rights,
 * and fourteen field rights. Most field entries come from UserComplete_, two come from UserLight_,
 * and one is the Boolean PASSWORD pseudo-field declared here. Each call returns a newly built
 * definition.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

public class UserManagementAccess extends Access<UserLight> {

    public static final AccessDefinitionComplete MODULE_USER_MANAGEMENT = new AccessDefinitionComplete(
            "usermanagement", "User Rights");

    /**
     * Two analysis variants are used: ANALYSIS_EXPORT for the data access rights report and
     * ANALYSIS_EXPORT_SIMPLE for the plain user export.
     */
    public static final SubModuleAccessDefinition ANALYSIS_USER_DATA_ACCESS_RIGHTS = new SubModuleAccessDefinition(
            "analysis_user_dataaccessrights", SubModuleTypeE.ANALYSIS_EXPORT, "Data Access Rights");

    public static final SubModuleAccessDefinition ANALYSIS_USER_EXPORT = new SubModuleAccessDefinition(
            "analysis_user_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "User Export");

    /**
     * Despite its constant name, this sub-module's type is ANALYSIS_EXPORT_SIMPLE, not PRINT, so
     * anything filtering sub-modules by SubModuleTypeE counts it with the exports.
     */
    public static final SubModuleAccessDefinition PRINT_USER_LICENSE_INVOICE = new SubModuleAccessDefinition(
            "user_license_invoice", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "User License Invoice");

    /**
     * Three ACTION sub-modules, each added to the definition below in declaration order.
     */
    public static final SubModuleAccessDefinition ACTION_COPY_USER = new SubModuleAccessDefinition(
            "action_copy_user", SubModuleTypeE.ACTION, "Copy User");

    public static final SubModuleAccessDefinition ACTION_APPLY_USER = new SubModuleAccessDefinition(
            "action_apply_user", SubModuleTypeE.ACTION, "Apply User");

    public static final SubModuleAccessDefinition ACTION_RESET_LOGIN_LOCKOUT = new SubModuleAccessDefinition(
            "action_reset_login_lockout", SubModuleTypeE.ACTION, "Reset Login Lockout");

    /**
     * Boolean pseudo-field made with the inherited field helper, so the password right is granted
     * as a yes/no flag declared in this class rather than as a metamodel field.
     */
    public static final DtoField<Boolean> PASSWORD = field("password", simpleType(Boolean.class));

    /**
     *
     * @return the definition
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_USER_MANAGEMENT);

        // All six sub-module constants are added, exports first, then actions.
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_USER_DATA_ACCESS_RIGHTS));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_USER_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(PRINT_USER_LICENSE_INVOICE));

        d.getSubModules().add(getSubModuleDefinition(ACTION_COPY_USER));
        d.getSubModules().add(getSubModuleDefinition(ACTION_APPLY_USER));
        d.getSubModules().add(getSubModuleDefinition(ACTION_RESET_LOGIN_LOCKOUT));

        // The same three data rights as the other templates, each carrying only its DataRightsE
        // value.
        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);
        DataRightDefinitionComplete deleteRight = new DataRightDefinitionComplete();
        deleteRight.setAccessRight(DataRightsE.DELETE);
        d.getDataRights().add(deleteRight);
        DataRightDefinitionComplete restoreRight = new DataRightDefinitionComplete();
        restoreRight.setAccessRight(DataRightsE.RESTORE);
        d.getDataRights().add(restoreRight);

        // No entry here uses the two-argument constructor or sub-elements, so the order of these
        // lines matters only for the list order of getFieldRights.
        d.getFieldRights().add(new DataFieldDefinitionComplete(UserComplete_.contact));
        d.getFieldRights().add(new DataFieldDefinitionComplete(UserComplete_.modules));
        d.getFieldRights().add(new DataFieldDefinitionComplete(PASSWORD));
        d.getFieldRights().add(new DataFieldDefinitionComplete(UserComplete_.defaultLocation));
        d.getFieldRights().add(new DataFieldDefinitionComplete(UserComplete_.isUserRole));
        d.getFieldRights().add(new DataFieldDefinitionComplete(UserComplete_.topRoles));
        d.getFieldRights().add(new DataFieldDefinitionComplete(UserComplete_.associatedCustomer));
        d.getFieldRights().add(new DataFieldDefinitionComplete(UserComplete_.restaurantUser));
        d.getFieldRights().add(new DataFieldDefinitionComplete(UserComplete_.accessibleRestaurants));
        d.getFieldRights().add(new DataFieldDefinitionComplete(UserComplete_.comment));
        d.getFieldRights().add(new DataFieldDefinitionComplete(UserComplete_.departments));
        d.getFieldRights().add(new DataFieldDefinitionComplete(UserComplete_.mobileUser));
        // The last two entries come from the UserLight_ metamodel, matching the class's type
        // parameter, while the lines above use UserComplete_.
        d.getFieldRights().add(new DataFieldDefinitionComplete(UserLight_.driverUser));
        d.getFieldRights().add(new DataFieldDefinitionComplete(UserLight_.knifeUser));

        return d;
    }

}
