/*
 * Callbacks a node notifies when its value changes or its children are added or removed.
 */
package ch.selsalia.pegasus.client.node.impls;

public interface NodeListener {

	public void valueChanged(Node<?> node);

	public void childAdded(Node<?> source, Node<?> child);

	public void childRemoved(Node<?> source, Node<?> child);

	public void childrenAdded(Node<?> source, Node<?>... nodes);

	public boolean isSwingOnly();

}
