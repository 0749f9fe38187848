/*
 * Declares one accessor that returns an untyped Node for unit selection.
 */
package ch.selsalia.pegasus.client.gui.modules.article.details.utils;

import ch.selsalia.pegasus.client.node.impls.Node;

public interface ISpecificationDetailsPanel {

	public Node getUnitSelectionNode();
	
}
