/*
 * Interface for objects that store and return a Node of any type argument.
 */
package ch.selsalia.pegasus.client.gui.utils;

import ch.selsalia.pegasus.client.node.impls.Node;

public interface Nodable {

	void setNode(Node<?> node);

	Node<?> getNode();
}
