/*
 * Opens the invoice export popup for a table row. execute takes the row's node and row model from
 * the inherited rowTransferObject and titles the shared inner popup with the EXPORT_INVOICE
 * display name. It hands both values to a new ExportInvoiceComponent, which becomes the inherited
 * insert and the popup's view, then shows the popup centred at the preferred smart-screen size.
 * getSubModuleDefinition ties the tool to the same EXPORT_INVOICE access entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.invoice.invoice;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InvoiceAccess;

import java.awt.Component;

public class ExportInvoice extends RowSmartExternOpenTool<InvoiceLight> {

    @Override
    public void execute( Component comp ) {
        Node<InvoiceLight> n = rowTransferObject.getNode();
        RowModel<InvoiceLight> rowModel = rowTransferObject.getRowModel();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes( comp, true, true, InvoiceAccess.EXPORT_INVOICE.getDisplayName() );
        ExportInvoiceComponent r = new ExportInvoiceComponent( n, rowModel );
        insert = r;
        setView( r, pop );
        pop.showPopUpWithinScreenMiddle( preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp );
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return InvoiceAccess.getSubModuleDefinition( InvoiceAccess.EXPORT_INVOICE );
    }

}
