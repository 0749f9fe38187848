/*
 * Opens the purchase approval overrides editor in a popup centred on the screen and gives the
 * rights definition for that analysis submodule. A new editor component is made on each execute
 * and set as this tool's insert and as the popup's view.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.purchase.approval;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;

import java.awt.Component;

public class PurchaseApprovalOverrideTool extends AnalysisSmartExternalOpenTool<PurchaseOrderLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The popup title is the display name of the approval-overrides submodule.
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(PurchaseOrderAccess.ANALYSIS_PURCHASE_APPROVAL_OVERRIDES));
        PurchaseApprovalOverrideToolComponent component = new PurchaseApprovalOverrideToolComponent();
        this.insert = component;
        this.setView(component, pop);
        // The popup takes its size from preferredSmartScreenPopupSize and is centred on screen
        // relative to comp.
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Rights checks for this tool use the ANALYSIS_PURCHASE_APPROVAL_OVERRIDES definition.
        return PurchaseOrderAccess.getSubModuleDefinition(PurchaseOrderAccess.ANALYSIS_PURCHASE_APPROVAL_OVERRIDES);
    }

}
