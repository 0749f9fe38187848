/*
 * Hosts a DashboardViewPanel as the dashboard-plugin section of the details editor, passing the
 * node, the enabled state and kill on to it. The section offers no focus targets, and its layout
 * fills the area below the top border with the view panel.
 */
package ch.selsalia.pegasus.client.gui.modules.dashboard.details;

import ch.selsalia.pegasus.client.gui.modules.dashboard.tiles.DashboardViewPanel;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.Collections;
import java.util.List;

public class DashboardTileViewDetailsPanel extends DefaultDetailsPanel<DashboardLight> {
	
	private static final long serialVersionUID = 1L;
	private final DashboardViewPanel dashboardViewPanel;
	
	public DashboardTileViewDetailsPanel(final RowEditor<DashboardLight> editor, final RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.DashboardPlugin);
		setCustomLayouter(new Layout());
		dashboardViewPanel = new DashboardViewPanel();
		addToView(dashboardViewPanel);
	}
	
	@Override
	public void setNode(final Node<?> node) {
		super.setNode(node);
		dashboardViewPanel.setNode(node);
	}
	
	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
		dashboardViewPanel.setEnabled(isEnabled);
	}
	
	@Override
	public void requestFocusInWindowNow() {
		// Nothing here takes keyboard focus, which matches the empty focus list.
		return;
	}
	
	@Override
	public List<Component> getFocusComponents() {
		return Collections.emptyList();
	}
	
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		dashboardViewPanel.kill();
	}
	
	private class Layout extends DefaultLayout {
		
		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Preferred height is the view height plus both borders and the title, but never less
			// than the title plus 100. For example, title 20, view 50 and borders 5 give 80, which
			// is raised to 120. Width is fixed at 300.
			int h = verticalBorder + dashboardViewPanel.getPreferredSize().height + verticalBorder + getTitleHeight();
			return new Dimension(300, Math.max(h, getTitleHeight() + 100));
		}
		
		@Override
		public void layoutContainer(final Container parent) {
			// Skips layout when the container has no components yet.
			if (parent.getComponentCount() == 0) {
				return;
			}
			
			dashboardViewPanel.setLocation(0, verticalBorder);
			// Fills the full width and all height below the top border; unlike
			// preferredLayoutSize, no bottom border is reserved.
			dashboardViewPanel.setSize(parent.getWidth(), parent.getHeight() - verticalBorder);
		}
		
	}
}
