/*
 * Receives one filter change as the widget's id, its new value and the component that produced it.
 */
package ch.selsalia.pegasus.client.gui.table2.filterChain;

import java.awt.Component;

public interface TableFilterChainListener {

	public void valueChanged(String id, Object newValue, Component source);

}
