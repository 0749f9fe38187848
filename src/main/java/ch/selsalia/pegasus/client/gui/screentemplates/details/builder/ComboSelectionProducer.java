/*
 * Supplies the Node of values that a combo box reloads on each update.
 */
package ch.selsalia.pegasus.client.gui.screentemplates.details.builder;

import ch.selsalia.pegasus.client.node.impls.Node;

public interface ComboSelectionProducer {
	
	Node  createComboSelectionPossibilities();
	
}
