package ch.selsalia.pegasus.client.node;

import ch.selsalia.pegasus.client.node.impls.ViewNode;

/**
 * handler that calculates a new value when a {@link ViewNode}'s data changes.
 * 
 * @param <T> the type of the calculated value.
 */
public interface ViewNodeDataChangeHandler<T> {

	/**
	 * calculates the new value for a changed view node.
	 * 
	 * @param node the view node that has had its data changed.
	 * @return the new data value
	 */
	public T calculateNewValue(ViewNode node);

}
