/*
 * Declares the rights module for change notifications, with one simple export sub-module and the
 * DELETE and RESTORE data rights. It grants no ADD right and adds no field rights.
 * ChangeNotificationManagerAccess uses the same ChangeNotificationLight type but defines a
 * separate module with more rights.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

public class ChangeNotificationAccess extends Access<ChangeNotificationLight> {

    public static final AccessDefinitionComplete MODULE_CHANGE_NOTIFICATION = new AccessDefinitionComplete("change_notification",
            "Change Notification");
    
    /**
     * Uses the ANALYSIS_EXPORT_SIMPLE type, as the manager module's export does.
     */
    public static final SubModuleAccessDefinition ANALYSIS_CHANGE_NOTIFICATION_EXPORT = new SubModuleAccessDefinition(
            "analysis_change_notification_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Change Notification Export");

    
    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_CHANGE_NOTIFICATION);
        
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_CHANGE_NOTIFICATION_EXPORT));
        
        DataRightDefinitionComplete rightSet;

        // A new object per right keeps DELETE and RESTORE as separate list entries.
        rightSet = new DataRightDefinitionComplete();
        rightSet.setAccessRight(DataRightsE.DELETE);
        d.getDataRights().add(rightSet);

        rightSet = new DataRightDefinitionComplete();
        rightSet.setAccessRight(DataRightsE.RESTORE);
        d.getDataRights().add(rightSet);
        
        // No field rights are added before the definition is returned.
        return d;

    }

}
