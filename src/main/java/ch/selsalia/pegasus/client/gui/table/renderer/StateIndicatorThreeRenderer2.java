/*
 * Draws an enum state in a table cell as one image from the StateIndicatorThree2 skin, which it
 * takes from the skin registry. The image is centred vertically and placed after a left offset.
 * The state is set once from a value, or it follows a Node: the renderer listens to the node,
 * copies its new value and schedules a repaint, until kill() detaches it. Cell text comes from
 * getValueString, and getState gives an index that subclasses may override.
 */
package ch.selsalia.pegasus.client.gui.table.renderer;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.table.CellRenderer;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.StateIndicatorThree2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class StateIndicatorThreeRenderer2<T extends Enum> extends CellRenderer implements AttributeListener, NodeListener {
	
	private static final long serialVersionUID = 1L;
	
	private StateIndicatorThree2 skin;
	/**
	 * Horizontal padding applied when the cell is not in the first column; loaded by
	 * attributeChanged.
	 */
	private int xInsert;
	/**
	 * Visible to subclasses so they can translate it into text or an index.
	 */
	protected T currentState;
	
	private Node<T> currentStateNode;
	
	/**
	 * Chaining to the value constructor sets up the skin and padding before the node is kept and
	 * listened to.
	 */
	public StateIndicatorThreeRenderer2(Node<T> state) {
		this(state.getValue());
		currentStateNode = state;
		currentStateNode.addNodeListener(this);
	}
	
	public StateIndicatorThreeRenderer2(T value) {
		currentState = value;
		skin = SkinRegistry.getSkin(StateIndicatorThree2.class);
		attributeChanged("All attributes changed");
	}

	/**
	 * Guarded by isKilled so repeated calls do nothing; the node listener exists only when the
	 * node constructor was used.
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

		// Width is three skin images plus two pixels: an image 8 wide and 14 high yields 26 x 14.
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

		// The first column uses the inherited firstColumnInset, other columns use xInsert.
		if (isFirstColumn) {
			currentX = firstColumnInset;
		}
		else {
			currentX = xInsert;
		}

		// Vertical centring truncates: a 21-pixel cell and a 14-pixel image give (21 - 14) / 2 =
		// 3.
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
		// Only "All attributes changed" reloads the padding and inset, and the constructor sends
		// exactly this string so the offsets are set from the start.
		if ("All attributes changed".equals(attributeName)) {
			xInsert = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute("table_cell_horizontal_padding"));
			firstColumnInset = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute("table_first_column_inset"));
			repaint(32);
		}
	}
	
	/**
	 * An absent state yields ""; otherwise the enum constant's toString.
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
		// The state is reread from the stored node rather than the node passed in, then a repaint
		// is requested within 32 ms.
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
