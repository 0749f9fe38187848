/*
 * Opens a popup with a print preview for the manual purchase order preview held in the transfer
 * object's node. execute sets up the shared inner popup with the preview submodule's name and
 * wraps a new PrintOrderPreviewComponent in it. It then records that component as the insert and
 * shows the popup centred at the preferred smart-screen size. Report types load only after the
 * popup is visible.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.purchasepreview.preview;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.ManualPurchaseOrderPreviewLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderPreviewAccess;

import java.awt.Component;

public class PrintOrderPreview extends DtoSmartExternOpenTool<ManualPurchaseOrderPreviewLight> {

    public PrintOrderPreview() {
        super();
    }

    @Override
    public void execute(Component comp) {
        // The node comes from the transfer object filled by the extern-open-tool base class, and
        // it becomes the component's only data source.
        Node<ManualPurchaseOrderPreviewLight> currentNode = this.transferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(PurchaseOrderPreviewAccess.SHOW_PREVIEW_ORDER));

        PrintOrderPreviewComponent r = new PrintOrderPreviewComponent(currentNode);
        // setView binds the component to the popup, and insert keeps a reference to it for the
        // base class.
        this.setView(r, pop);
        this.insert = r;
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height,
                this, comp, PopupType.NORMAL);

        // This runs after showPopUpWithinScreenMiddle, so the component is already placed in its
        // popup when loading begins.
        r.loadReportTypes();

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // The right-management definition uses the same SHOW_PREVIEW_ORDER access that names the
        // popup in execute.
        return PurchaseOrderPreviewAccess.getSubModuleDefinition(PurchaseOrderPreviewAccess.SHOW_PREVIEW_ORDER);
    }

}
