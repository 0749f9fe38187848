/*
 * Applies a store found by barcode to the row panel, enabling the panel again before either
 * outcome. On success it selects the store, preselects that store's default position in the
 * position field and moves focus to that field. On failure it shows the error and puts focus back
 * on the store field.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.requisition.deliver.tableui.chargebased;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.store.StoreComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;

import java.util.Objects;

class StoreLoaderCallback implements RemoteLoader {

	private final StoreLoader loader;

	StoreLoaderCallback(final StoreLoader storeLoader) {
		Objects.requireNonNull(storeLoader);
		this.loader = storeLoader;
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
		// The cast holds because StoreLoader wraps a StoreComplete.
		StoreComplete selectedStore = (StoreComplete) node.getValue();
		StorePositionLight selectedPosition = selectedStore.getDefaultStorePosition();
		this.loader.panel.storeSearch.setSelectedItem(node);
		// After a store scan the position field holds a light position, while after a position
		// scan it holds a complete one.
		this.loader.panel.storePositionSearch
				.setSelectedItem(INodeCreator.getDefaultImpl().getNode4DTO(selectedPosition, true, false));
		this.loader.panel.storePositionSearch.requestFocusInWindowNow();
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
		this.loader.panel.storeSearch.requestFocusInWindowNow();
	}

}
