/*
 * Displays a dashboard as a flow of DashboardTile components above a DashboardViewFooter. setNode
 * registers this panel as a NodeListener on the dashboard's pluginConfigs child and builds one
 * tile per config node. From then on, childAdded, childrenAdded and childRemoved keep the tiles in
 * step with that child list, while the footer receives the same dashboard node so it can add
 * configs. Every tile is held both in the tiles list and in tilesPanel, and it is killed whenever
 * it is removed. The enabled state is passed down to all tiles and to the footer.
 */
package ch.selsalia.pegasus.client.gui.modules.dashboard.tiles;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.BackgroundFadeSkin;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardComplete_;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

public class DashboardViewPanel extends DefaultPanel implements Nodable, NodeListener {
	private static final long serialVersionUID = 1L;

	/**
	 * Mirrors the contents of tilesPanel; getTile looks up entries by node identity.
	 */
	private final List<DashboardTile> tiles = new ArrayList<>();

	private final JPanel tilesPanel;

	private final DashboardViewFooter footer;

	/**
	 * Vertical space in pixels between the tile area and the footer.
	 */
	private int verticalGap = 5;

	private int horizontalBorder = 10;

	private BackgroundFadeSkin skin;

	private Node<?> node;

	/**
	 * Kept separately so the listener can be removed from the previous dashboard on setNode or
	 * kill.
	 */
	private Node<?> pluginConfigsNode;

	public DashboardViewPanel() {
		super();
		this.setLayout(new Layout());

		this.tilesPanel = new JPanel();
		this.tilesPanel.setOpaque(false);
		this.tilesPanel.setLayout(new FlowLayout());
		// The skin's image 11 also sets the footer's height in Layout.
		this.skin = SkinRegistry.getSkin(BackgroundFadeSkin.class);
		this.footer = new DashboardViewFooter();
		this.add(this.tilesPanel);
		this.add(this.footer);
	}

	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		DrawToolkit.setAlphaComposite(g2, this.getFader());
		// Paints the skin strip along the bottom at the height of image 11, the same strip Layout
		// gives the footer, faded by getFader.
		this.skin.paint(g2, 0, this.getHeight() - this.skin.getImage(11).getHeight(), this.getWidth(), 11);

		// Draws a one-pixel separator across the top in the look-and-feel colour.
		g2.setColor(AttributesConverter.getColor4String(
				LafLoader.getLafLoader().getAttribute("default_textfield_selected_text_color")));
		g2.drawLine(0, 0, this.getWidth(), 0);

		this.paintChildren(g2);
	}

	@Override
	public void setNode(Node<?> node) {
		// Detaches from the old dashboard first; otherwise its child events would still add tiles
		// here.
		if (this.pluginConfigsNode != null) {
			this.pluginConfigsNode.removeNodeListener(this);
		}
		this.node = node;
		this.pluginConfigsNode = node != null ? node.getChildNamed(DashboardComplete_.pluginConfigs) : null;
		// Tiles are rebuilt from scratch. With a null node the panel ends up empty and the footer
		// receives null.
		this.clearTiles();
		if (this.pluginConfigsNode != null) {
			this.pluginConfigsNode.addNodeListener(this);
			Iterator<Node<?>> iterator = this.pluginConfigsNode.getFailSafeChildIterator();
			while (iterator.hasNext()) {
				this.addTile(iterator.next());
			}
		}
		this.footer.setNode(node);
		this.revalidate();
		this.repaint();
	}

	@Override
	public Node<?> getNode() {
		return this.node;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		for (DashboardTile tile : this.tiles) {
			tile.setEnabled(isEnabled);
		}
		this.footer.setEnabled(isEnabled);
	}

	@Override
	public void kill() {
		if (this.isKilled()) {
			return;
		}
		// Stops listening before teardown so that child events arriving later no longer reach this
		// killed panel.
		if (this.pluginConfigsNode != null) {
			this.pluginConfigsNode.removeNodeListener(this);
			this.pluginConfigsNode = null;
		}
		super.kill();
		this.clearTiles();
		this.footer.kill();
	}

	@Override
	public List<Component> getFocusComponents() {
		return Collections.emptyList();
	}

	@Override
	public void setVisibleContainer(VisibleContainer pane) {
		for (Component component : this.tilesPanel.getComponents()) {
			if (component instanceof Focusable) {
				((Focusable) component).setVisibleContainer(pane);
			}
		}
		this.footer.setVisibleContainer(pane);
	}

	@Override
	public void requestFocusInWindowNow() {
	}

	/**
	 * Value changes on pluginConfigs are ignored; only changes to its child list affect the tiles.
	 */
	public void valueChanged(Node<?> node) {
	}

	public void childAdded(Node<?> source, Node<?> child) {
		this.addTile(child);
		this.revalidate();
		this.repaint();
	}

	public void childRemoved(Node<?> source, Node<?> child) {
		// Matches by identity; a child without a tile is ignored.
		DashboardTile tile = this.getTile(child);
		if (tile != null) {
			this.tilesPanel.remove(tile);
			this.tiles.remove(tile);
			tile.kill();
			this.revalidate();
			this.repaint();
		}
	}

	public void childrenAdded(Node<?> source, Node<?>... children) {
		// Revalidates once, and only if at least one child produced a new tile.
		boolean changed = false;
		for (Node<?> child : children) {
			changed |= this.addTile(child);
		}
		if (changed) {
			this.revalidate();
			this.repaint();
		}
	}

	public boolean isSwingOnly() {
		return true;
	}

	private void clearTiles() {
		for (DashboardTile tile : this.tiles) {
			this.tilesPanel.remove(tile);
			tile.kill();
		}
		this.tiles.clear();
	}

	// returns true if a new tile was created for the given config node
	private boolean addTile(Node<?> configNode) {
		// Returns false for a null node or for one that already has a tile, so duplicate
		// notifications never create a second tile.
		if (configNode == null || this.getTile(configNode) != null) {
			return false;
		}
		DashboardTile tile = new DashboardTile();
		tile.setNode(configNode);
		// A new tile inherits the panel's current enabled state.
		tile.setEnabled(this.isEnabled());
		this.tilesPanel.add(tile);
		this.tiles.add(tile);
		return true;
	}

	private DashboardTile getTile(Node<?> configNode) {
		for (DashboardTile tile : this.tiles) {
			// Compares with ==, so only the same node instance counts as a match.
			if (tile.getNode() == configNode) {
				return tile;
			}
		}
		return null;
	}

	private class Layout extends DefaultLayout {
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			Dimension tilesSize = DashboardViewPanel.this.tilesPanel.getPreferredSize();
			Dimension footerSize = DashboardViewPanel.this.footer.getPreferredSize();
			// Preferred height is tiles + 5 + footer; preferred width is the wider of the two.
			int height = tilesSize.height + DashboardViewPanel.this.verticalGap + footerSize.height;
			int width = Math.max(tilesSize.width, footerSize.width);
			return new Dimension(width, height);
		}

		@Override
		public void layoutContainer(Container parent) {
			// The footer fills a bottom strip as tall as the skin image, and the tiles get the
			// rest minus the gap, clamped at 0. For example, height 400 with a 40 px skin gives
			// 355 px of tiles and puts the footer at y = 360.
			int skinHeight = DashboardViewPanel.this.skin.getImage(11).getHeight();
			int tilesHeight = Math.max(0, parent.getHeight() - DashboardViewPanel.this.verticalGap - skinHeight);
			DashboardViewPanel.this.tilesPanel.setLocation(DashboardViewPanel.this.horizontalBorder, 0);
			DashboardViewPanel.this.tilesPanel.setSize(
					parent.getWidth() - (2 * DashboardViewPanel.this.horizontalBorder), tilesHeight);
			DashboardViewPanel.this.footer.setLocation(0, parent.getHeight() - skinHeight);
			DashboardViewPanel.this.footer.setSize(parent.getWidth(), skinHeight);
		}
	}
}
