/*
 * Popup for picking a scan of a stock movement group; its only own step is createDocumentPanel,
 * which supplies a MovementDocumentScanPanel built from the settings, type and node it is given.
 */
package ch.selsalia.pegasus.client.gui.utils.panels.documentscan;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanTypeE;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

public class MovementDocumentScanSelectionPopup extends DocumentScanSelectionPopup<StockMovementGroupLight> {

	/**
	 * The scan type and the current group node go unchanged to the superclass.
	 */
	public MovementDocumentScanSelectionPopup(final DocumentScanTypeE type, Node<StockMovementGroupLight> currentOrder) {
		super(type, currentOrder);
	}

	@Override
	public DocumentScanPanel<StockMovementGroupLight> createDocumentPanel(SystemSettingsComplete settings,
		DocumentScanTypeE type,
		Node<StockMovementGroupLight> currentNode) {
		return new MovementDocumentScanPanel(settings, type, currentNode);
	}

}
