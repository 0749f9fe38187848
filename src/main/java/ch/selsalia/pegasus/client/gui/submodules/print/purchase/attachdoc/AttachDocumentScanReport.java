/*
 * Opens the popup for attaching a document scan to the purchase order node held by the transfer
 * object. execute sets up the popup with the submodule's name, creates the scan component and
 * registers it as the view, shows it centered at the preferred smart screen size, and only then
 * loads its report types. The access right comes from the attach document scan submodule
 * definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.purchase.attachdoc;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;

import java.awt.Component;

/**
 * a handler component to open the popup for attaching a document scan
 */
public class AttachDocumentScanReport extends DtoSmartExternOpenTool<PurchaseOrderLight> {

	@Override
	public void execute(final Component comp) {
		Node<PurchaseOrderLight> currentNode = transferObject.getNode();
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(PurchaseOrderAccess.ATTACH_DOCUMENT_SCAN));
		AttachDocumentScanComponent r = new AttachDocumentScanComponent(currentNode);
		this.insert = r;
		this.setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp,
				PopupType.NORMAL);
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return PurchaseOrderAccess.getSubModuleDefinition(PurchaseOrderAccess.ATTACH_DOCUMENT_SCAN);
	}

}
