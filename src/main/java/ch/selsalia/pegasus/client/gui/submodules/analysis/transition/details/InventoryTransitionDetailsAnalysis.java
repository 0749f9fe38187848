/*
 * Launcher for the inventory transition details analysis, built like the other analysis tools.
 * execute opens a popup with the sub-module's name, creates an
 * InventoryTransitionDetailsAnalysisComponent bound to this tool, records it as insert and view,
 * and shows it centred. Unlike the supplier variant, the popup is shown without an explicit
 * PopupType argument.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.transition.details;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InventoryTransitionAccess;

import java.awt.Component;

public class InventoryTransitionDetailsAnalysis extends AnalysisSmartExternalOpenTool<InventoryTransitionLight> {


    /**
     * {@inheritDoc}
     */
    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                 AppModulesUtils.getSubModuleName(InventoryTransitionAccess.ANALYSIS_INVENTORY_TRANSITION_RANGE));
        InventoryTransitionDetailsAnalysisComponent component =
                new InventoryTransitionDetailsAnalysisComponent(this);
        this.insert = component;
        setView(component, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this,
                comp);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // The same ANALYSIS_INVENTORY_TRANSITION_RANGE constant names the popup and selects the
        // access definition, keeping the title and the rights in step.
        return InventoryTransitionAccess.getSubModuleDefinition(InventoryTransitionAccess.ANALYSIS_INVENTORY_TRANSITION_RANGE);
    }

}
