/*
 * Purchase order counterpart of the movement popup: createDocumentPanel supplies a
 * PurchsaeDocumentScanPanel for the given settings, scan type and order node, and everything else
 * comes from DocumentScanSelectionPopup.
 */
package ch.selsalia.pegasus.client.gui.utils.panels.documentscan;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanTypeE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

public class PurchaseDocumentScanSelectionPopup extends DocumentScanSelectionPopup<PurchaseOrderLight> {

	public PurchaseDocumentScanSelectionPopup(final DocumentScanTypeE type, Node<PurchaseOrderLight> currentOrder) {
		// Type and order node are passed unchanged to the superclass.
		super(type, currentOrder);
	}

	@Override
	public DocumentScanPanel<PurchaseOrderLight> createDocumentPanel(SystemSettingsComplete settings, DocumentScanTypeE type,
		Node<PurchaseOrderLight> currentNode) {
		return new PurchsaeDocumentScanPanel(settings, type, currentNode);
	}

}
