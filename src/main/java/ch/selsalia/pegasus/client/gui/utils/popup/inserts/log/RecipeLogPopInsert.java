/*
 * Gives the log popup the recipe's logged data straight from the node, with no remote load, and at
 * once reports it as loaded.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts.log;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.LoggedComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;

public class RecipeLogPopInsert extends LogPopupInsert<RecipeComplete> {

	private static final long serialVersionUID = 1L;

	public RecipeLogPopInsert(Node currentNode) {
		super(currentNode);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void reloadData(Node<RecipeComplete> currentNode) {
		// The node's value is used as it stands, so it must already carry the logging data.
		bac = (RecipeComplete) currentNode.getValue();
		remoteObjectLoaded(currentNode);
	}

}
