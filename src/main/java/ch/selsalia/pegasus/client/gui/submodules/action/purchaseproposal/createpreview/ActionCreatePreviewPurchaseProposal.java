/*
 * Opens the order-preview action for one purchase proposal row. execute takes the row's node and
 * row model from rowTransferObject and wraps them in an
 * ActionCreatePreviewPurchaseProposalComponent. It then shows that component in the InnerPopUp2
 * returned by getInnerPopUp, sized from preferredSmartScreenPopupSize. getSubModuleDefinition and
 * the popup title both use the ACTION_CREATE_PREVIEW_PURCHASE_PROPOSAL key of
 * PurchaseProposalAccess.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.purchaseproposal.createpreview;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseProposalAccess;

import java.awt.Component;

public class ActionCreatePreviewPurchaseProposal extends RowSmartExternOpenTool<PurchaseProposalLight> {

    /**
     * {@inheritDoc}
     */
    @Override
    public void execute(Component comp) {
        Node<PurchaseProposalLight> currentNode = rowTransferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(PurchaseProposalAccess.ACTION_CREATE_PREVIEW_PURCHASE_PROPOSAL));
        ActionCreatePreviewPurchaseProposalComponent r = new ActionCreatePreviewPurchaseProposalComponent(currentNode, rowTransferObject.getRowModel());
        // The same component is kept in the inherited insert field and handed to setView, so both
        // refer to one view instance.
        insert = r;
        setView(r, pop);
        // The popup is sized by the preferred width and height, and this tool and the triggering
        // component are passed along with them.
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return PurchaseProposalAccess.getSubModuleDefinition(PurchaseProposalAccess.ACTION_CREATE_PREVIEW_PURCHASE_PROPOSAL);
    }

}
