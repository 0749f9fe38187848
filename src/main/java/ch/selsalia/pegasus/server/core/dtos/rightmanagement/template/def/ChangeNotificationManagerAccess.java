/*
 * Declares the rights module for managing change notifications. It has export, set-all-processed
 * and set-processed sub-modules, the ADD, DELETE and RESTORE data rights, and a field right for
 * each listed ChangeNotificationComplete_ attribute. It shares ChangeNotificationLight with
 * ChangeNotificationAccess but uses its own module key, so its rights are defined apart from that
 * module.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationComplete_;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

public class ChangeNotificationManagerAccess extends Access<ChangeNotificationLight> {

    public static final AccessDefinitionComplete MODULE_CHANGE_NOTIFICATION_MANAGER = new AccessDefinitionComplete("change_notification_manager",
            "Change Notification Manager");

    /**
     * The three sub-modules use three different types: ANALYSIS_EXPORT_SIMPLE, ANALYSIS_ACTION and
     * ACTION.
     */
    public static final SubModuleAccessDefinition ANALYSIS_CHANGE_NOTIFICATION_MANAGER_EXPORT = new SubModuleAccessDefinition(
            "analysis_change_notification_manager_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Export");
    
    /**
     * The all-at-once variant is an analysis action, while the single-item variant below is a
     * plain action.
     */
    public static final SubModuleAccessDefinition ANALYSIS_CHANGE_NOTIFICATION_MANAGER_CHECK_ALL = new SubModuleAccessDefinition(
            "analysis_change_notification_check_all", SubModuleTypeE.ANALYSIS_ACTION, "Set All Processed");
    
    public static final SubModuleAccessDefinition ACTION_CHANGE_NOTIFICATION_MANAGER_CHECK = new SubModuleAccessDefinition(
            "action_change_notification_manager_check", SubModuleTypeE.ACTION, "Set processed");

    /**
     * Registers the sub-modules first, then the data rights, then the field rights, each into its
     * own list on the new definition.
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_CHANGE_NOTIFICATION_MANAGER);

        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_CHANGE_NOTIFICATION_MANAGER_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_CHANGE_NOTIFICATION_MANAGER_CHECK_ALL));
        d.getSubModules().add(getSubModuleDefinition(ACTION_CHANGE_NOTIFICATION_MANAGER_CHECK));

        DataRightDefinitionComplete rightSet;

        // Each right is a new object, so the three entries stay distinct.
        rightSet = new DataRightDefinitionComplete();
        rightSet.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(rightSet);

        rightSet = new DataRightDefinitionComplete();
        rightSet.setAccessRight(DataRightsE.DELETE);
        d.getDataRights().add(rightSet);

        rightSet = new DataRightDefinitionComplete();
        rightSet.setAccessRight(DataRightsE.RESTORE);
        d.getDataRights().add(rightSet);

        // Field rights are keyed by ChangeNotificationComplete_ attributes even though the class
        // is typed on ChangeNotificationLight; if any of these attributes leaves that metamodel,
        // this method stops compiling.
        d.getFieldRights().add(new DataFieldDefinitionComplete(ChangeNotificationComplete_.number));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ChangeNotificationComplete_.state));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ChangeNotificationComplete_.type));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ChangeNotificationComplete_.remark));
        // Creation and processing timestamps and users each get their own entry rather than one
        // combined right.
        d.getFieldRights().add(new DataFieldDefinitionComplete(ChangeNotificationComplete_.creationTimestamp));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ChangeNotificationComplete_.creationUser));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ChangeNotificationComplete_.addressee));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ChangeNotificationComplete_.difference));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ChangeNotificationComplete_.cabinClass));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ChangeNotificationComplete_.processedAtTimestamp));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ChangeNotificationComplete_.processedByUser));
        // Location and flight references come last; new attributes are appended to this list the
        // same way.
        d.getFieldRights().add(new DataFieldDefinitionComplete(ChangeNotificationComplete_.eligibleLocations));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ChangeNotificationComplete_.flight));

        // Returns a freshly built definition on each call.
        return d;

    }

}
