/*
 * Receives the result of a TableRowImplClosure run and hands the computed stock node to the owning
 * row's stockPerStore view, or shows the failure as an error dialog anchored to that row.
 */
package ch.selsalia.pegasus.client.gui.modules.checkout.article.chargebased.details.utils;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

class StockPerStoreLoader implements RemoteLoader {

	final TableRowImplClosure loader;

	StockPerStoreLoader(final TableRowImplClosure loader) {
		this.loader = loader;
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		this.loader.owner.stockPerStore.setNode(node);
	}

	@Override
	public void errorOccurred(ClientException exception) {
		InnerPopupFactory.showErrorDialog(exception, this.loader.owner);
	}
}
