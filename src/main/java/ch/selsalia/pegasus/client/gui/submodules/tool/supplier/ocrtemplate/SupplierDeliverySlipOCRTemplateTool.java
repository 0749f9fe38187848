/*
 * Opens the supplier delivery slip OCR template editor in an inner popup for the supplier held by
 * the transfer object. execute titles the popup with the tool's access display name and builds the
 * editing component from that supplier. It stores the component as insert, attaches it as the view
 * and centres the popup at the preferred smart screen size. getSubModuleDefinition links the tool
 * to the same access entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.supplier.ocrtemplate;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SupplierAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;

import java.awt.Component;

public class SupplierDeliverySlipOCRTemplateTool extends DtoSmartExternOpenTool<SupplierLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, SupplierAccess.TOOL_SUPPLIER_DELIVERY_SLIP_OCR_TEMPLATE.getDisplayName());
        SupplierDeliverySlipOCRTemplateToolComponent insert = new SupplierDeliverySlipOCRTemplateToolComponent(
                this.transferObject.getDto());
        // The component is kept in insert before setView and before the popup is shown.
        this.insert = insert;
        setView(insert, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return SupplierAccess.getSubModuleDefinition(SupplierAccess.TOOL_SUPPLIER_DELIVERY_SLIP_OCR_TEMPLATE);
    }

}
