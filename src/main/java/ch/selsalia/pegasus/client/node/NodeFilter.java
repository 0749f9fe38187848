package ch.selsalia.pegasus.client.node;

import ch.selsalia.pegasus.client.node.impls.Node;

/**
 * Interface to filter Nodes.
 *  
 * @param <T> first Node's value type
 * @param <V> second Node's value type
 */
public interface NodeFilter<T, V> {
	
	/**
	 * Checks if the two {@link Node}s match
	 * @param n1 the first {@link Node}
	 * @param n2 the second {@link Node}
	 * @return true if match, false otherwise
	 */
	public boolean isValid(Node<T> n1, Node<V> n2);

}
