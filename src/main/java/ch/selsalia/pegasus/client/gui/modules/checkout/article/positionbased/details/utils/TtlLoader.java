/*
 * Delivers a position-based closure's computed total to the owning row's ttl view, skipping it
 * when that view is null, and reports load errors in a dialog attached to the row.
 */
package ch.selsalia.pegasus.client.gui.modules.checkout.article.positionbased.details.utils;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

class TtlLoader implements RemoteLoader {

	final TableRowImplClosure loader;

	TtlLoader(final TableRowImplClosure loader) {
		this.loader = loader;
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		if (this.loader.owner.ttl != null) {
			this.loader.owner.ttl.setNode(node);
		}
	}

	@Override
	public void errorOccurred(ClientException exception) {
		InnerPopupFactory.showErrorDialog(exception, this.loader.owner);
	}
}
