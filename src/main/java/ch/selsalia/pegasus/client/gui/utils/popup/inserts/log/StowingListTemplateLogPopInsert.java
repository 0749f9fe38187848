/*
 * Fills the log popup from a stowing list template already held in the node. No remote call is
 * made, and loading is reported as done straight away.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts.log;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.LoggedComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;

public class StowingListTemplateLogPopInsert extends LogPopupInsert<StowingListTemplateLight> {

	private static final long serialVersionUID = 1L;

	public StowingListTemplateLogPopInsert(Node currentNode) {
		super(currentNode);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void reloadData(Node<StowingListTemplateLight> currentNode) {
		// The node value is cast directly to `LoggedComplete` and handed over without a copy.
		bac = (StowingListTemplateLight) currentNode.getValue();
		remoteObjectLoaded(currentNode);
	}
}
