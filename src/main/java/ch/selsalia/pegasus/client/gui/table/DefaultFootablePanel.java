/*
 * Footable panel whose overrides all do nothing or return null, so it has no node, no focus
 * components and no visible-container handling.
 */
package ch.selsalia.pegasus.client.gui.table;

import ch.selsalia.pegasus.client.gui.table2.FootablePanel;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Component;
import java.util.List;

public class DefaultFootablePanel extends FootablePanel {
	
	private static final long	serialVersionUID	= -6230806038957900776L;
	
	@Override
	public void setNode(Node<?> node) {
		
	}
	
	@Override
	public Node<?> getNode() {
		return null;
	}
	
	@Override
	public List<Component> getFocusComponents() {
		return null;
	}
	
	@Override
	public void setVisibleContainer(VisibleContainer pane) {
		
	}
	
	@Override
	public void requestFocusInWindowNow() {
		
	}
	
}
