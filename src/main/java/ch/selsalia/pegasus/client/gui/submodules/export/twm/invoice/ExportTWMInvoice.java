/*
 * Opens the invoice export for the ThreeWayMatchLight node held by the transfer object. execute
 * builds an ExportTWMInvoiceComponent around the node, stores it as insert, sets it as the popup's
 * view and shows the popup centered at the inherited preferred size. The EXPORT_TWM_INVOICES key
 * drives both the popup title and the definition returned by getSubModuleDefinition.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.twm.invoice;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ThreeWayMatchAccess;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchLight;

import java.awt.Component;

public class ExportTWMInvoice extends DtoSmartExternOpenTool<ThreeWayMatchLight> {

    @Override
    public void execute(Component comp) {
        Node<ThreeWayMatchLight> currentNode = transferObject.getNode();

        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(ThreeWayMatchAccess.EXPORT_TWM_INVOICES));

        ExportTWMInvoiceComponent r = new ExportTWMInvoiceComponent(currentNode);
        this.insert = r;

        // The view is attached before the popup is shown, the same order every tool in these files
        // uses.
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp);

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ThreeWayMatchAccess.getSubModuleDefinition(ThreeWayMatchAccess.EXPORT_TWM_INVOICES);
    }

}
