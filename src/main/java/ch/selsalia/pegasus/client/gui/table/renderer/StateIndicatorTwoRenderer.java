/*
 * Shows a two-valued enum state in a table cell as an orange or green icon from a two-state skin
 * created by DefaultSkins. Ordinal 0 is drawn orange and ordinal 1 green. The icon is placed after
 * a left offset and centred vertically. When built from a Node, the renderer listens for value
 * changes, copies the new value and repaints. kill() removes the listener, and getNode exposes the
 * tracked node.
 */
package ch.selsalia.pegasus.client.gui.table.renderer;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.table.CellRenderer;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.StateSkin;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultTwoStateSkin1Field;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class StateIndicatorTwoRenderer<T extends Enum> extends CellRenderer implements AttributeListener, NodeListener {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Created per renderer through createDynamicSkin and cast to the concrete two-state type.
	 */
	private DefaultTwoStateSkin1Field skin;
	/**
	 * Left padding for non-first columns, loaded in attributeChanged.
	 */
	private int xInsert;
	private T currentState;
	
	private Node<T> currentStateNode;
	
	/**
	 * Delegates to the value constructor first, then keeps the node and starts listening to it.
	 */
	public StateIndicatorTwoRenderer(Node<T> state) {
		this(state.getValue());
		currentStateNode = state;
		currentStateNode.addNodeListener(this);
	}
	
	/**
	 * Calling attributeChanged with the catch-all string loads both offsets before the first
	 * paint.
	 */
	public StateIndicatorTwoRenderer(T value) {
		currentState = value;
		skin = (DefaultTwoStateSkin1Field) DefaultSkins.TwoStateIcon.createDynamicSkin();
		attributeChanged("All attributes changed");
	}
	
	/**
	 * Returns null when the renderer was built from a plain value.
	 */
	public Node<?> getNode() {
		return currentStateNode;
	}

	/**
	 * Repeated calls return at the isKilled check; the node listener is removed only if a node was
	 * supplied.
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
		int width = skin.getImage(Button.ButtonState.UP, StateSkin.StateType.Green).getWidth();
		int height = skin.getImage(Button.ButtonState.UP, StateSkin.StateType.Green).getHeight();

		// Size always comes from the Green image, whatever the current state: two image widths
		// plus one pixel, so a 12 x 12 icon gives 25 x 12.
		return new Dimension(width * 2 + 1, height);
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

		// The inherited isFirstColumn flag chooses the inherited firstColumnInset over xInsert.
		if (isFirstColumn) {
			currentX = firstColumnInset;
		}
		else {
			currentX = xInsert;
		}
		
		// The colour is chosen from the enum's position, not its name: the first constant is
		// Orange and the second is Green.
		int stateIndex = currentState.ordinal();
		StateSkin.StateType stateType = null;
		
		if (stateIndex == 0) {
			stateType = StateSkin.StateType.Orange;
		}
		else if (stateIndex == 1) {
			stateType = StateSkin.StateType.Green;
		}
		
		// Integer division centres the icon: a 20-pixel cell and a 12-pixel icon give (20 - 12) /
		// 2 = 4.
		currentY = (getHeight() - skin.getImage(Button.ButtonState.UP, stateType).getHeight()) / 2;
		skin.paint(g2, currentX, currentY, Button.ButtonState.UP, stateType);
		
		paintChildren(g2);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void attributeChanged(String attributeName) {
		// Events with any other name are ignored; this one rereads both offsets and schedules a
		// repaint within 32 ms.
		if ("All attributes changed".equals(attributeName)) {
			xInsert = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute("table_cell_horizontal_padding"));
			firstColumnInset = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute("table_first_column_inset"));
			repaint(32);
		}
	}
	
	/**
	 * Null yields an empty string; other states use toString.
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
		// Reads from the node held since construction, not from the argument.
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
