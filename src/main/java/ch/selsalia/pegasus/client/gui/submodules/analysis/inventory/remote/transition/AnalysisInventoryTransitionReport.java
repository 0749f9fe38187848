/*
 * Opens the inventory transition analysis as an inner popup. execute takes the shared popup and
 * titles it with the submodule name. It creates a fresh AnalysisInventoryTransitionComponent,
 * stores it as the insert and binds it to the popup. It then shows the popup centred, 800 pixels
 * wide at the preferred popup height, and only after that asks the component to load its report
 * types. getSubModuleDefinition returns the access definition for the same submodule key.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.inventory.remote.transition;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InventoryAccess;

import java.awt.Component;

public class AnalysisInventoryTransitionReport extends DtoSmartExternOpenTool<InventoryLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(InventoryAccess.ANALYSIS_INVENTORY_TRANSITION));
        AnalysisInventoryTransitionComponent r = new AnalysisInventoryTransitionComponent();
        this.insert = r;
        this.setView(r, pop);
        // Width is fixed at 800, twice the 400 used by the invoice analysis popups, while the
        // height comes from preferredSmartScreenPopupSize.
        pop.showPopUpWithinScreenMiddle(800, preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return InventoryAccess.getSubModuleDefinition(InventoryAccess.ANALYSIS_INVENTORY_TRANSITION);
    }

}
