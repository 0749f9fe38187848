/*
 * Lays out a horizontal strip of tool buttons for a screen's table overview, each button wrapped
 * in a titled item with its caption underneath. Items are placed left to right in the order they
 * were added. Enable state, the visible container and teardown are passed on to each wrapped item,
 * and focus components are collected from all of them. The search configuration is read from the
 * overview given to the constructor.
 */
package ch.selsalia.pegasus.client.gui.screentemplates.toolbar;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ScreenToolView extends DefaultPanel {

	private static final long serialVersionUID = 1L;
	private List<TitledItem<ToolButton>> buttons = new ArrayList<TitledItem<ToolButton>>();
	private ScreenTableView overView;

	public ScreenToolView(ScreenTableView overview) {
		overView = overview;
		setLayout(new Layout());
	}

	public ScreenTableView getOverview() {
		return overView;
	}

	/**
	 * The item is both kept in the list and added as a child; the layout only positions items in
	 * the list, so a button added any other way is never placed.
	 */
	public void addToolButton(ToolButton button, String name) {
		TitledItem<ToolButton> item = new TitledItem<ToolButton>(button, name, TitledItem.TitledItemOrientation.SOUTH);
		item.setInnerGap(0);
		buttons.add(item);
		add(item);
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> components = new ArrayList<Component>();
		for (TitledItem<ToolButton> item : buttons) {
			components.addAll(item.getFocusComponents());
		}
		return components;
	}

	@Override
	public void setVisibleContainer(VisibleContainer pane) {
		for (TitledItem<ToolButton> item : buttons) {
			item.setVisibleContainer(pane);
		}
	}

	@Override
	public void requestFocusInWindowNow() {
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		for (TitledItem<ToolButton> item : buttons) {
			item.setEnabled(isEnabled);
		}
	}

	/**
	 * A second call returns at once. Each item is detached before it is killed, and the list is
	 * cleared so later layout or focus calls find nothing.
	 */
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		for (TitledItem<ToolButton> item : buttons) {
			remove(item);
			item.kill();
		}
		buttons.clear();
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Width 0 leaves the horizontal size to the parent; the height is a fixed 70 pixels
			// however many buttons there are.
			return new Dimension(0, 70);
		}

		@Override
		public void layoutContainer(Container parent) {
			// Items get their preferred size with a 15-pixel gap, so items 40 and 60 wide sit at
			// x=0 and x=55.
			int currentX = 0;
			for (TitledItem<ToolButton> item : buttons) {
				item.setLocation(currentX, 0);
				item.setSize(item.getPreferredSize());
				currentX += item.getWidth() + 15;
			}
		}

	}

	public ASearchConfiguration getSearchConfiguration() {
		return overView.getSearchParameters(null, null, false, false, null);
	}

}
