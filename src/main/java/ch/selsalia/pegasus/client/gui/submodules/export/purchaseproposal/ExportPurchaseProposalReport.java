/*
 * Opens the purchase proposal export popup from an external-open tool. execute takes the shared
 * inner popup and gives it a title from the EXPORT_PURCHASE_PROPOSAL_DETAILS submodule name. It
 * builds the component from the transfer object's DTO, keeps it as insert and sets it as the view,
 * then shows the popup in the middle of the screen before loading report types.
 * getSubModuleDefinition ties the tool to that same access entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.purchaseproposal;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseProposalAccess;

import java.awt.Component;

public class ExportPurchaseProposalReport extends DtoSmartExternOpenTool<PurchaseProposalLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(PurchaseProposalAccess.EXPORT_PURCHASE_PROPOSAL_DETAILS));
        // Only the DTO is passed, so the component later builds its own node from it rather than
        // sharing the transfer object's node.
        ExportPurchaseProposalComponent r = new ExportPurchaseProposalComponent(this.transferObject.getDto());
        this.insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp);
        // Report types are loaded only after the popup is shown and the component is already the
        // view.
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return PurchaseProposalAccess.getSubModuleDefinition(PurchaseProposalAccess.EXPORT_PURCHASE_PROPOSAL_DETAILS);
    }

}
