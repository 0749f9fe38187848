/*
 * Supplies the audit log popup for a product, taking the complete DTO straight from the node into
 * bac and filling the labels synchronously through remoteObjectLoaded.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts.log;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;

public class ProductLogPopInsert extends LogPopupInsert<ProductComplete> {

	private static final long serialVersionUID = 1L;

	public ProductLogPopInsert(final Node currentNode) {
		super(currentNode);
	}

	@Override
	public void reloadData(final Node<ProductComplete> currentNode) {
		bac = currentNode.getValue();
		remoteObjectLoaded(currentNode);
	}
}
