/*
 * Callback that is told which Node was chosen in a SearchTextField2. The callback may throw
 * ClientServerCallException back to the notifying caller.
 */
package ch.selsalia.pegasus.client.gui.utils.searchbox;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;

public interface SearchTextField2Listener {

    public abstract void newValueSelected(SearchTextField2 field, Node<?> node) throws ClientServerCallException;

}
