/*
 * No-op NodeListener, so subclasses override only the callbacks they need. isSwingOnly reports
 * false.
 */
package ch.selsalia.pegasus.client.node.impls;

public class NodeListenerAdaptor implements NodeListener {

	@Override
	public void valueChanged(Node<?> node) {
	}

	@Override
	public void childAdded(Node<?> source, Node<?> child) {
	}

	@Override
	public void childRemoved(Node<?> source, Node<?> child) {
	}

	@Override
	public void childrenAdded(Node<?> source, Node<?>... nodes) {
	}

	@Override
	public boolean isSwingOnly() {
		return false;
	}
}
