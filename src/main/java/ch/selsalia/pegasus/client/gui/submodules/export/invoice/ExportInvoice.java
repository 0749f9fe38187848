/*
 * Opens the invoice export popup for the table row that triggered this tool. execute takes the
 * row's node and its row model from the row transfer object and configures the shared inner popup
 * with the export-invoice submodule name. It then builds the export component from both and stores
 * it as this tool's insert and view. Last, it shows the popup centred at the preferred
 * smart-screen size. Unlike the record-based export tools, it does not load report types after
 * showing the popup.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.invoice;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InvoiceAccess;

import java.awt.Component;

public class ExportInvoice extends RowSmartExternOpenTool<InvoiceLight> {

	@Override
	public void execute(final Component comp) {
		Node<InvoiceLight> currentNode = this.rowTransferObject.getNode();
		RowModel<InvoiceLight> rowModel = this.rowTransferObject.getRowModel();
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(InvoiceAccess.EXPORT_INVOICE));
		// The component receives the row's node and row model directly rather than a single
		// record.
		ExportInvoiceComponent r = new ExportInvoiceComponent(currentNode, rowModel);
		this.insert = r;
		this.setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
				this, comp);

	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return InvoiceAccess.getSubModuleDefinition(InvoiceAccess.EXPORT_INVOICE);
	}

}
