/*
 * Supplies the audit log popup for a handling cost. The node already holds the logged value, so
 * reloadData stores it and calls remoteObjectLoaded at once, without any background load.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts.log;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;

public class HandlingCostLogPopInsert extends LogPopupInsert<HandlingCostComplete> {

	private static final long serialVersionUID = 1L;

	public HandlingCostLogPopInsert(final Node currentNode) {
		super(currentNode);
	}

	@Override
	public void reloadData(final Node<HandlingCostComplete> currentNode) {
		bac = currentNode.getValue();
		remoteObjectLoaded(currentNode);
	}
}
