/*
 * Opens the purchase order template export popup from an external-open tool. execute takes the
 * shared inner popup and gives it a title from the EXPORT_PURCHASE_ORDER_TEMPLATE submodule name.
 * It builds the component from the transfer object's node, keeps it as insert and sets it as the
 * view, then shows the popup centred on screen before loading report types. getSubModuleDefinition
 * links the tool to the same access entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.purchasetemplate;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.PurchaseOrderTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderTemplateAccess;

import java.awt.Component;

public class ExportPurchaseOrderTemplateReport extends DtoSmartExternOpenTool<PurchaseOrderTemplateLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(PurchaseOrderTemplateAccess.EXPORT_PURCHASE_ORDER_TEMPLATE));
        // The transfer object's node is passed as it is, so the component reads its title, export
        // reference and current node from that same instance.
        ExportPurchaseOrderTemplateComponent r = new ExportPurchaseOrderTemplateComponent(this.transferObject.getNode());
        this.insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp);
        // Report types are requested only once the popup is visible and the component is in place
        // as its view.
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return PurchaseOrderTemplateAccess.getSubModuleDefinition(PurchaseOrderTemplateAccess.EXPORT_PURCHASE_ORDER_TEMPLATE);
    }

}
