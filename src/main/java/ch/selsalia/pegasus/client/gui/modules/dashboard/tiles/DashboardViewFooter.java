/*
 * Footer row under a dashboard that lets the user pick a dashboard plugin in a search field and
 * add it to the dashboard as a new plugin configuration. Picking a value refreshes the add button
 * and moves focus to it. Pressing the button builds a config at 0,0, appends its node under the
 * dashboard node's pluginConfigs child and clears the search field. The add button's enabled state
 * is recomputed by updateAddState after every change to the selection, the dashboard node or the
 * enabled flag. The inner Layout stretches the field on the left and pins the button on the right,
 * with both centred vertically.
 */
package ch.selsalia.pegasus.client.gui.modules.dashboard.tiles;

import ch.selsalia.pegasus.client.gui.table2.FootablePanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.AddButton;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardComplete_;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginConfigComplete;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DashboardViewFooter extends FootablePanel {
	private static final long serialVersionUID = 1L;

	/**
	 * Left and right padding in pixels, used both for the preferred size and for placement in
	 * Layout.
	 */
	private final int horizontalBorder = 10;

	private final int verticalBorder = 8;

	/**
	 * Gap in pixels between the search field and the add button.
	 */
	private final int innerGap = 8;

	/**
	 * The search field starts on an empty DTOProxyNode, so no plugin is selected after
	 * construction, and its title sits on the west side.
	 */
	private final TitledItem<SearchTextField2<DashboardPluginLight>> pluginSearch = new TitledItem<>(
			SearchTextField2Factory.getDashboardPluginSearchField(true, new DTOProxyNode()), Words.DashboardPlugin,
			TitledItem.TitledItemOrientation.WEST);

	private final AddButton addButton;

	/**
	 * Dashboard node passed in through setNode. Its pluginConfigs child is read by containsPlugin
	 * and written by the add action, so both paths depend on setNode having been called.
	 */
	private Node<?> node;

	public DashboardViewFooter() {
		super();
		this.pluginSearch.setIgnorePrefWidth(true);
		// The add state is refreshed before focus moves, so the button already reflects the newly
		// picked plugin when it receives focus.
		this.pluginSearch.getElement().addSearchTextFieldListener(new SearchTextField2Listener() {
			@Override
			public void newValueSelected(SearchTextField2 source, Node<?> n) {
				updateAddState();
				addButton.requestFocusInWindowNow();
			}
		});
		// The button is created after the listener above is registered; that listener reads
		// addButton only when it fires, by which time the field is assigned.
		this.addButton = new AddButton();
		this.addButton.addButtonListener((source, x, y) -> {
			// Events from any other source are ignored.
			if (source != addButton) {
				return;
			}
			Node<DashboardPluginLight> node = pluginSearch.getElement().getNode();
			DashboardPluginLight plugin = node != null ? node.getValue(DashboardPluginLight.class) : null;
			// With no plugin selected nothing is added; the button state is only brought back in
			// line.
			if (plugin == null) {
				updateAddState();
				return;
			}
			DashboardPluginConfigComplete config = new DashboardPluginConfigComplete();
			config.setX(0);
			config.setY(0);
			config.setPlugin(plugin);

			// Wraps the new config in a node so it can join the dashboard's node tree.
			Node<DashboardPluginConfigComplete> newNode = INodeCreator.getDefaultImpl().getNode4DTO(config, true,
					false);
			// The current time is used as the change stamp. DashboardViewPanel listens on this
			// pluginConfigs node and creates a tile for the new child in childAdded.
			this.node.getChildNamed(DashboardComplete_.pluginConfigs).addChild(newNode, System.currentTimeMillis());

			// Replacing the field's node with an empty proxy clears the selection, so the
			// following updateAddState disables the button.
			pluginSearch.getElement().setNode(new DTOProxyNode());
			updateAddState();
		});

		setLayout(new Layout());
		add(this.pluginSearch);
		add(this.addButton);
		this.updateAddState();
	}

	@Override
	public void setNode(Node<?> node) {
		// The button state is recomputed because containsPlugin now checks against the new
		// dashboard's configs.
		this.node = node;
		this.updateAddState();
	}

	@Override
	public Node<?> getNode() {
		return this.node;
	}

	@Override
	public void kill() {
		// Makes repeated kill calls no-ops.
		if (isKilled()) {
			return;
		}
		super.kill();
		this.pluginSearch.kill();
		this.addButton.kill();
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		this.pluginSearch.setEnabled(isEnabled);
		// The button depends on this panel's enabled flag as well as on the selection, so it is
		// recomputed rather than simply copied from isEnabled.
		this.updateAddState();
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> list = new ArrayList<>();
		list.addAll(this.pluginSearch.getFocusComponents());
		list.addAll(this.addButton.getFocusComponents());
		return list;
	}

	@Override
	public void setVisibleContainer(VisibleContainer pane) {
		this.pluginSearch.setVisibleContainer(pane);
		this.addButton.setVisibleContainer(pane);
	}

	@Override
	public void requestFocusInWindowNow() {
		// Focus always goes to the search field, never to the button.
		this.pluginSearch.requestFocusInWindowNow();
	}

	@Override
	public Dimension getPreferredSize() {
		return getLayout().preferredLayoutSize(this);
	}

	// the add button is only enabled for a selected plugin that is not yet on the dashboard
	private void updateAddState() {
		Node<DashboardPluginLight> node = this.pluginSearch.getElement().getNode();
		DashboardPluginLight plugin = node != null ? node.getValue(DashboardPluginLight.class) : null;
		// Example: the panel is enabled and plugin P is selected, but P already appears in
		// pluginConfigs, so canAdd is false and the button is disabled.
		boolean canAdd = this.isEnabled() && plugin != null && !this.containsPlugin(plugin);
		this.addButton.setEnabled(canAdd);
	}

	private boolean containsPlugin(DashboardPluginLight plugin) {
		if (plugin == null) {
			return false;
		}
		// Walks the existing configs and returns true at the first one whose plugin equals the
		// given one, using DashboardPluginLight.equals.
		Iterator<Node<?>> iterator = this.node.getChildNamed(DashboardComplete_.pluginConfigs).getFailSafeChildIterator();
		while (iterator.hasNext()) {
			@SuppressWarnings("unchecked")
			Node<DashboardPluginConfigComplete> child = (Node<DashboardPluginConfigComplete>) iterator.next();
			if (child.getValue().getPlugin().equals(plugin)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Preferred width is 10 + search + 8 + button + 10; with a 200 px field and a 24 px button
	 * that gives 252. Preferred height is 8 + the taller of the two + 8.
	 */
	private class Layout extends DefaultLayout {
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			Dimension searchSize = DashboardViewFooter.this.pluginSearch.getPreferredSize();
			Dimension addSize = DashboardViewFooter.this.addButton.getPreferredSize();
			int height = DashboardViewFooter.this.verticalBorder + Math.max(searchSize.height, addSize.height)
					+ DashboardViewFooter.this.verticalBorder;
			int width = DashboardViewFooter.this.horizontalBorder + searchSize.width + DashboardViewFooter.this.innerGap
					+ addSize.width + DashboardViewFooter.this.horizontalBorder;
			return new Dimension(width, height);
		}

		@Override
		public void layoutContainer(Container parent) {
			// Centres the field vertically; for example, a 40 px high parent and a 24 px field put
			// it at y = 8.
			DashboardViewFooter.this.pluginSearch.setLocation(DashboardViewFooter.this.horizontalBorder,
					(int) ((parent.getHeight() - DashboardViewFooter.this.pluginSearch.getPreferredSize().getHeight())
							/ 2.0));
			// The field takes whatever width is left after both borders, the gap and the button;
			// for example, 300 - (10 + 8 + 24 + 10) = 248.
			DashboardViewFooter.this.pluginSearch
					.setSize(
							(int) (parent.getWidth()
									- (DashboardViewFooter.this.horizontalBorder + DashboardViewFooter.this.innerGap
											+ DashboardViewFooter.this.addButton.getPreferredSize().getWidth()
											+ DashboardViewFooter.this.horizontalBorder)),
							(int) DashboardViewFooter.this.pluginSearch.getPreferredSize().getHeight());
			// The button is right-aligned at width - 10 - buttonWidth and centred on the field's
			// vertical midpoint, so the field must already be placed.
			DashboardViewFooter.this.addButton
					.setLocation(
							(int) (parent.getWidth() - (DashboardViewFooter.this.horizontalBorder
									+ DashboardViewFooter.this.addButton.getPreferredSize().getWidth())),
							(int) (DashboardViewFooter.this.pluginSearch.getY()
									+ (DashboardViewFooter.this.pluginSearch.getHeight()
											- DashboardViewFooter.this.addButton.getPreferredSize().getHeight()) / 2.0));
			DashboardViewFooter.this.addButton.setSize(DashboardViewFooter.this.addButton.getPreferredSize());
		}
	}
}
