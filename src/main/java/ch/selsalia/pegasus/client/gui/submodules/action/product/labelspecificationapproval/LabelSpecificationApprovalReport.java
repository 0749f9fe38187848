/*
 * Opens the label specification approval form for a product. execute creates a popup titled after
 * the LABEL_SPECIFICATION_APPROVAL_REPORT sub-module, puts a
 * LabelSpecificationApprovalReportComponent built on the transfer object's product node into it,
 * and shows it centred at the inherited preferred popup size. getSubModuleDefinition returns the
 * rights definition for that same constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.product.labelspecificationapproval;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;

import java.awt.Component;

public class LabelSpecificationApprovalReport extends DtoSmartExternOpenTool<ProductComplete> {

    @Override
    public void execute(Component component) {
        InnerPopUp2 popup = InnerPopUp2.getInnerPopUp();
        popup.setAttributes(component, true, true, AppModulesUtils
                .getSubModuleName(ProductAccess.LABEL_SPECIFICATION_APPROVAL_REPORT));
        // The component receives the same node object, so the approval flag it sets on the product
        // is visible to anyone else holding that node.
        LabelSpecificationApprovalReportComponent view = new LabelSpecificationApprovalReportComponent(
                transferObject.getNode());
        setView(view, popup);
        popup.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, component);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ProductAccess.getSubModuleDefinition(ProductAccess.LABEL_SPECIFICATION_APPROVAL_REPORT);
    }

}
