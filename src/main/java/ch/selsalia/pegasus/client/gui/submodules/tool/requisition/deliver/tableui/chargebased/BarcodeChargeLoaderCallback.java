/*
 * Applies the result of a charge lookup by barcode to the row panel, and enables the panel again
 * first in either outcome. On success it searches the batches of the store position selected in
 * the panel for the one whose charge equals the loaded charge, selects it in the batch list and
 * moves focus to the check control. On failure it shows the error over the panel and puts focus
 * back on the batch list.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.requisition.deliver.tableui.chargebased;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionComplete;

import java.util.Objects;

class BarcodeChargeLoaderCallback implements RemoteLoader {

	/**
	 * Loader whose panel fields this callback reads and updates directly.
	 */
	private final BarcodeChargeLoader loader;

	BarcodeChargeLoaderCallback(final BarcodeChargeLoader barcodeChargeLoader) {
		Objects.requireNonNull(barcodeChargeLoader);
		this.loader = barcodeChargeLoader;
	}

	@Override
	public void remoteObjectLoaded(final Node<?> node) {
		this.loader.panel.setEnabled(true);
		ArticleChargeComplete value = (ArticleChargeComplete) node.getValue();
		// This is the same selected node whose value BarcodeChargeLoader.loadData replaced with a
		// StorePositionComplete, so reading it as a complete position with its charges holds.
		Node<StorePositionComplete> selectedItem = (Node<StorePositionComplete>) this.loader.panel.storePositionSearch
				.getSelectedItem();
		// select the batch of the current store position that belongs to the scanned charge
		for (ArticleChargeBatchComplete articleChargeBatchComplete : selectedItem
				.getValue(StorePositionComplete.class).getCharges()) {
			// The loop has no break, so if several batches carry an equal charge the last one
			// stays selected; if none matches, the batch list keeps its previous selection.
			if (articleChargeBatchComplete.getCharge().equals(value)) {
				this.loader.panel.batchList.setSelectedItem(
						INodeCreator.getDefaultImpl().getNode4DTO(articleChargeBatchComplete, true, false));
			}
		}
		this.loader.panel.isChecked.requestFocusInWindowNow();
	}

	@Override
	public void errorOccurred(final ClientException ex) {
		this.loader.panel.setEnabled(true);
		InnerPopupFactory.showErrorDialog(ex, this.loader.panel);
		this.loader.panel.batchList.requestFocusInWindowNow();
	}

}
