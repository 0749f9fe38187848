/*
 * Renders an enum state as one skin image inside a table cell, centred vertically and shifted
 * right by a padding loaded from the attribute loader. The state comes from a fixed value or from
 * a Node. With a Node, the renderer registers as the node's listener, reads the value again on
 * each change and repaints. kill() later removes that listener. Subclasses can override
 * getValueString to change the cell text and getState to return their own index.
 */
package ch.selsalia.pegasus.client.gui.table.renderer;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.table.CellRenderer;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.StateIndicatorThree;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class StateIndicatorThreeRenderer<T extends Enum> extends CellRenderer implements AttributeListener, NodeListener {
	
	private static final long serialVersionUID = 1L;
	
	private StateIndicatorThree skin;
	/**
	 * Left offset for cells outside the first column, read from "table_cell_horizontal_padding" in
	 * attributeChanged.
	 */
	private int xInsert;
	/**
	 * Protected so subclasses can map it in getState and getValueString; it holds whatever the
	 * value or node supplied, including null.
	 */
	protected T currentState;
	
	private Node<T> currentStateNode;
	
	/**
	 * The value constructor runs first, so the skin and offsets are set before the node is stored
	 * and this renderer is added as its listener.
	 */
	public StateIndicatorThreeRenderer(Node<T> state) {
		this(state.getValue());
		currentStateNode = state;
		currentStateNode.addNodeListener(this);
	}
	
	public StateIndicatorThreeRenderer(T value) {
		currentState = value;
		skin = SkinRegistry.getSkin(StateIndicatorThree.class);
		attributeChanged("All attributes changed");
	}

	/**
	 * A second call returns early, so the listener is removed at most once; a renderer built from
	 * a plain value has no node to unregister.
	 */
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		if (currentStateNode != null) {
			currentStateNode.removeNodeListener(this);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	public Dimension getPreferredSize() {
		// Get Size of Skin
		int width = skin.getImage(Button.ButtonState.UP, currentState).getWidth();
		int height = skin.getImage(Button.ButtonState.UP, currentState).getHeight();

		// Reserves three image widths plus two pixels; a 10 x 12 image gives a preferred size of
		// 32 x 12.
		return new Dimension(width * 3 + 2, height);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getStringValue() {
		return getValueString(currentState);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		int currentX = 0;
		int currentY = 0;

		// isFirstColumn and firstColumnInset are inherited from CellRenderer; the first column
		// uses its own inset instead of the normal padding.
		if (isFirstColumn) {
			currentX = firstColumnInset;
		}
		else {
			currentX = xInsert;
		}

		// Centres the image with integer division: a 25-pixel cell and a 12-pixel image give (25 -
		// 12) / 2 = 6.
		currentY = (getHeight() - skin.getImage(Button.ButtonState.UP, currentState).getHeight()) / 2;
		skin.paint(g2, currentX, currentY, Button.ButtonState.UP, currentState);
		
		paintChildren(g2);
	}
	
	protected int getState() {
		return currentState.ordinal();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void attributeChanged(String attributeName) {
		// Only this event string reloads both offsets; the constructor passes it to load them the
		// first time, and repaint(32) asks for a repaint within 32 ms.
		if ("All attributes changed".equals(attributeName)) {
			xInsert = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute("table_cell_horizontal_padding"));
			firstColumnInset = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute("table_first_column_inset"));
			repaint(32);
		}
	}
	
	/**
	 * Null becomes an empty string; any other state shows its enum toString.
	 */
	public String getValueString(T state) {
		if (state == null) {
			return "";
		}
		return state.toString();
	}

	/**
	 * {@inheritDoc}
	 */
	public void valueChanged(Node<?> node) {
		// The node argument is ignored; the value is read from the node given to the constructor.
		this.currentState = currentStateNode.getValue();
		repaint(32);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void childAdded(Node<?> source, Node<?> child) {
		// do nothing
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void childRemoved(Node<?> source, Node<?> child) {
		// do nothing
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void childrenAdded(Node<?> source, Node<?>... nodes) {
		// do nothing
	}
	
	/**
	 * {@inheritDoc}
	 */
	public boolean isSwingOnly() {
		return true;
	}
	

}
