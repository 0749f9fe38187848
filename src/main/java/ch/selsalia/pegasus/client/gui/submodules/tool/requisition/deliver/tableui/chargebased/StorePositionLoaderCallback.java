/*
 * Applies a store position found by barcode to the row panel, enabling the panel again first in
 * either outcome. On success it selects the position's store in the store field, then the position
 * itself, and moves focus to the batch list when the panel has one. The store comes from the
 * node's store child, which StorePositionLoader filled with a complete store. On failure it shows
 * the error and returns focus to the position field.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.requisition.deliver.tableui.chargebased;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.store.StoreComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionComplete_;

import java.util.Objects;

class StorePositionLoaderCallback implements RemoteLoader {

	private final StorePositionLoader loader;

	StorePositionLoaderCallback(final StorePositionLoader storePositionLoader) {
		Objects.requireNonNull(storePositionLoader);
		this.loader = storePositionLoader;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * ch.selsalia.pegasus.client.util.RemoteLoader#remoteObjectLoaded(ch.icit.pegasus
	 * .client.node.impls.Node)
	 */
	@Override
	public void remoteObjectLoaded(final Node<?> node) {
		this.loader.panel.setEnabled(true);
		// Reading the child as StoreComplete works only because StorePositionLoader.loadData
		// replaced its light store with the complete one.
		StoreComplete storeComplete = node.getChildNamed(StorePositionComplete_.store).getValue(StoreComplete.class);
		this.loader.panel.storeSearch
				.setSelectedItem(INodeCreator.getDefaultImpl().getNode4DTO(storeComplete, true, false));
		this.loader.panel.storePositionSearch.setSelectedItem(node);
		// The batch list can be null on this panel, so focus moves only when it exists.
		if (this.loader.panel.batchList != null) {
			this.loader.panel.batchList.requestFocusInWindowNow();
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * ch.selsalia.pegasus.client.util.RemoteLoader#errorOccurred(ch.selsalia.pegasus.client
	 * .util.exception.ClientException)
	 */
	@Override
	public void errorOccurred(final ClientException ex) {
		this.loader.panel.setEnabled(true);
		InnerPopupFactory.showErrorDialog(ex, this.loader.panel);
		this.loader.panel.storePositionSearch.requestFocusInWindowNow();
	}

}
