/*
 * Builds the rights template for the profit and loss module. getAccessDefinition adds two
 * sub-modules to a new ModuleDefinitionComplete, then both an ADD and a DELETE data right. It then
 * adds field rights: four from ProfitAndLossLight_ and four from ProfitAndLossComplete_.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.profitandloss.ProfitAndLossComplete_;
import ch.selsalia.pegasus.server.core.dtos.profitandloss.ProfitAndLossLight;
import ch.selsalia.pegasus.server.core.dtos.profitandloss.ProfitAndLossLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

/**
 * Right template for the profit and loss module on ProfitAndLossLight.
 */
public class ProfitAndLossAccess extends Access<ProfitAndLossLight> {

    /**
     * This key is passed to the ModuleDefinitionComplete constructor in getAccessDefinition.
     */
    public static final AccessDefinitionComplete MODULE_PROFIT_AND_LOSS = new AccessDefinitionComplete("profit_and_loss",
            "Profit and Loss");

    /**
     * This entry is typed ANALYSIS_EXPORT, while the one below is typed EXPORT. The two keys and
     * labels differ as well.
     */
    public static final SubModuleAccessDefinition ANALYSIS_PROFIT_AND_LOSS_EXPORT = new SubModuleAccessDefinition(
            "analysis_profit_and_loss_export", SubModuleTypeE.ANALYSIS_EXPORT, "Profit and Loss Export");

    public static final SubModuleAccessDefinition EXPORT_PROFIT_AND_LOSS = new SubModuleAccessDefinition(
            "export_profit_and_loss", SubModuleTypeE.EXPORT, "Profit and Loss");

    /**
     * Each call creates a new definition. Sub-modules come first, then data rights, then field
     * rights.
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_PROFIT_AND_LOSS);
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PROFIT_AND_LOSS_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(EXPORT_PROFIT_AND_LOSS));

        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);
        // A second DataRightDefinitionComplete instance is created for DELETE rather than reusing
        // addRight. Setting DELETE on addRight would have changed the entry already added. Among
        // the templates in this document, this is the only one to grant DELETE.
        DataRightDefinitionComplete deleteRight = new DataRightDefinitionComplete();
        deleteRight.setAccessRight(DataRightsE.DELETE);
        d.getDataRights().add(deleteRight);

        // These header attributes come from the light metamodel, matching the Access type
        // parameter.
        d.getFieldRights().add(new DataFieldDefinitionComplete(ProfitAndLossLight_.flightPeriod));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ProfitAndLossLight_.name));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ProfitAndLossLight_.plPeriod));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ProfitAndLossLight_.plState));
        // These four attributes come from the complete metamodel, so the field rights cover both
        // profit and loss DTO types.
        d.getFieldRights().add(new DataFieldDefinitionComplete(ProfitAndLossComplete_.data));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ProfitAndLossComplete_.endInventory));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ProfitAndLossComplete_.invoices));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ProfitAndLossComplete_.startInventory));
        return d;
    }

}
