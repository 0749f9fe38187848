/*
 * Declares the rights module for CCP0102 configuration records. It defines a module constant, one
 * action sub-module constant and a static factory that assembles them into a
 * ModuleDefinitionComplete. The factory attaches the ADD, DELETE and RESTORE data rights and the
 * generate sub-module. It then adds one field right for each listed attribute of the
 * CCP0102ConfigComplete_ metamodel.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102ConfigComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102ConfigComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

public class CCP0102ConfigAccess extends Access<CCP0102ConfigComplete> {

    /**
     * Module key used by the factory below; every definition this class produces is constructed
     * from this one instance.
     */
    public static final AccessDefinitionComplete CCP0102_CONFIG_MODULE = new AccessDefinitionComplete("ccp_config", "CCP0102 Config");

    /**
     * Action sub-module of type ANALYSIS_ACTION; it becomes part of the module only when the
     * factory passes it through the inherited getSubModuleDefinition.
     */
    public static final SubModuleAccessDefinition ANALYSIS_CCP0102_GENERATE = new SubModuleAccessDefinition(
            "analysis_ccp0102_generate", SubModuleTypeE.ANALYSIS_ACTION, "Update CCP0102");

    /**
     * Builds the definition step by step: data rights first, then the sub-module, then field
     * rights, each appended to a list exposed by the new object.
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(CCP0102_CONFIG_MODULE);

        DataRightDefinitionComplete rightSet;

        // A fresh DataRightDefinitionComplete is created before each setAccessRight call; reusing
        // one instance would put the same object in the list three times, all holding RESTORE.
        rightSet = new DataRightDefinitionComplete();
        rightSet.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(rightSet);

        rightSet = new DataRightDefinitionComplete();
        rightSet.setAccessRight(DataRightsE.DELETE);
        d.getDataRights().add(rightSet);

        rightSet = new DataRightDefinitionComplete();
        rightSet.setAccessRight(DataRightsE.RESTORE);
        d.getDataRights().add(rightSet);

        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_CCP0102_GENERATE));

        // Field rights reference attributes of CCP0102ConfigComplete_, so if an attribute
        // disappears from that metamodel these lines stop compiling instead of silently dropping a
        // right. Entries are appended in source order.
        d.getFieldRights().add(new DataFieldDefinitionComplete(CCP0102ConfigComplete_.operationDays));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CCP0102ConfigComplete_.validity));

        d.getFieldRights().add(new DataFieldDefinitionComplete(CCP0102ConfigComplete_.name));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CCP0102ConfigComplete_.halal));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CCP0102ConfigComplete_.productionDays));
        
        d.getFieldRights().add(new DataFieldDefinitionComplete(CCP0102ConfigComplete_.department));
        
        d.getFieldRights().add(new DataFieldDefinitionComplete(CCP0102ConfigComplete_.customers));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CCP0102ConfigComplete_.allCustomers));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CCP0102ConfigComplete_.flightCategory));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CCP0102ConfigComplete_.preparationGroup));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CCP0102ConfigComplete_.recipeMainCat));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CCP0102ConfigComplete_.useDefaultDepartment));
        
        d.getFieldRights().add(new DataFieldDefinitionComplete(CCP0102ConfigComplete_.directlyInProduct));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CCP0102ConfigComplete_.includeSPML));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CCP0102ConfigComplete_.includeAdditional));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CCP0102ConfigComplete_.includeAlaCarte));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CCP0102ConfigComplete_.includeRegularProduct));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CCP0102ConfigComplete_.includeStandards));
        
        // The remaining flag and mail attributes follow the same pattern; a new configurable
        // attribute needs one more line like these.
        d.getFieldRights().add(new DataFieldDefinitionComplete(CCP0102ConfigComplete_.active));

        d.getFieldRights().add(new DataFieldDefinitionComplete(CCP0102ConfigComplete_.useSpotCheckMail));

        d.getFieldRights().add(new DataFieldDefinitionComplete(CCP0102ConfigComplete_.spotCheckMail));

        d.getFieldRights().add(new DataFieldDefinitionComplete(CCP0102ConfigComplete_.updateNotificationAddress));

        // Nothing is cached, so each call returns a separately built instance.
        return d;
    }

}
