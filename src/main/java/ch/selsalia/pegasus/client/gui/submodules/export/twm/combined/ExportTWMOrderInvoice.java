/*
 * Opens the combined order and invoice export for the ThreeWayMatchLight node held by the tool's
 * transfer object, in an InnerPopUp2 centered on screen. execute wraps the node in an
 * ExportTWMOrderInvoiceComponent, registers it as the view and then shows the popup.
 * getSubModuleDefinition reports the definition under the same EXPORT_TWM_ORDER_INVOICE key that
 * titles the popup.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.twm.combined;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ThreeWayMatchAccess;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchLight;

import java.awt.Component;

public class ExportTWMOrderInvoice extends DtoSmartExternOpenTool<ThreeWayMatchLight> {

    @Override
    public void execute(Component comp) {
        Node<ThreeWayMatchLight> currentNode = transferObject.getNode();

        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ThreeWayMatchAccess.EXPORT_TWM_ORDER_INVOICE));

        ExportTWMOrderInvoiceComponent r = new ExportTWMOrderInvoiceComponent(currentNode);
        // The component is kept in the inherited insert field as well as passed to setView. The
        // changelog tools do not set this field.
        this.insert = r;

        setView(r, pop);
        // The size comes from the inherited preferredSmartScreenPopupSize rather than fixed
        // numbers, and no PopupType is passed.
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ThreeWayMatchAccess.getSubModuleDefinition(ThreeWayMatchAccess.EXPORT_TWM_ORDER_INVOICE);
    }

}
