/*
 * Supplies a list's root node and its state, and receives node changes as a NodeListener.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;

public interface ListViewModel extends NodeListener {

	public Node getNode();

	public void setNode(Node node);

	public int getPegasusState();

	public boolean checkIfContains(Node data);

	public void kill();
	
}
