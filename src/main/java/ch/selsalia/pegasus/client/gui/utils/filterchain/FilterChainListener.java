/*
 * Callback for filter value changes, including changes made during initialisation.
 */
package ch.selsalia.pegasus.client.gui.utils.filterchain;

import java.awt.Component;

public interface FilterChainListener {

	void filterValueChanged(Object oldValue, Object newValue, boolean isInit, Component caller);

}
