/*
 * Paints a generic enum state with the StateIndicatorFive skin. When a Boolean node holds true, it
 * also paints a small check icon to the right of the state. One constructor takes a fixed value.
 * The other takes two Nodes, reads the state from one, and listens to both; valueChanged re-reads
 * the state and repaints. kill detaches those listeners, so node-backed cells must be killed to
 * stop receiving updates. The check is read from its node at paint time, not stored.
 */
package ch.selsalia.pegasus.client.gui.table.renderer;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.table.CellRenderer;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.StateIndicatorFive;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class StateIndicatorFiveWithCheckRenderer<T extends Enum> extends CellRenderer implements AttributeListener, NodeListener {

	private static final long serialVersionUID = 1L;
	private StateIndicatorFive skin;
	private SizedSkin1Field checked;
	private int xInsert;
	private T currentState;
	private Node<T> currentStateNode;
	private Node<Boolean> checkedNode;

	public StateIndicatorFiveWithCheckRenderer(Node<T> state, Node<Boolean> checkedNode) {
		// Runs the value constructor first, so the skins and insets exist before the nodes are
		// stored. Both nodes must be non-null, because listeners are added to them directly.
		this((T) (Enum) state.getValue());
		this.currentStateNode = state;
		this.checkedNode = checkedNode;
		this.currentStateNode.addNodeListener(this);
		this.checkedNode.addNodeListener(this);
	}

	public StateIndicatorFiveWithCheckRenderer(T value) {
		this.currentState = value;
		this.skin = SkinRegistry.getSkin(StateIndicatorFive.class);
		// The check icon comes from a dynamic skin cast to SizedSkin1Field, so it can be drawn in
		// its SMALL size.
		this.checked = (SizedSkin1Field) DefaultSkins.CheckIcon.createDynamicSkin();
		attributeChanged("All attributes changed");
	}

	/**
	 * Null when the cell was built from a plain value.
	 */
	public Node<?> getNode() {
		return this.currentStateNode;
	}

	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		// Both nodes are null for value-built cells, so each removal is guarded.
		if (this.currentStateNode != null) {
			this.currentStateNode.removeNodeListener(this);
		}
		if (this.checkedNode != null) {
			this.checkedNode.removeNodeListener(this);
		}
	}

	@Override
	public Dimension getPreferredSize() {
		int imageWidth = skin.getImage(Button.ButtonState.UP, currentState).getWidth();
		int imageHeight = skin.getImage(Button.ButtonState.UP, currentState).getHeight();
		int checkWidth = checked.getImage(Button.ButtonState.UP, SizedSkin1Field.SkinSize.SMALL).getWidth();
		int inset = isFirstColumn ? this.firstColumnInset : this.xInsert;
		// The width is the inset plus five state images plus 8 pixels plus the check's width, e.g.
		// a 4-pixel inset, 10-pixel images and an 8-pixel check give 70.
		return new Dimension(inset + (imageWidth * 5) + 8 + checkWidth, imageHeight);
	}

	@Override
	public String getStringValue() {
		return getValueString(currentState);
	}

	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		int currentX = 0;
		int currentY = 0;
		if (isFirstColumn) {
			currentX = this.firstColumnInset;
		} else {
			currentX = this.xInsert;
		}
		currentY = (getHeight() - skin.getImage(Button.ButtonState.UP, currentState).getHeight()) / 2;

		this.skin.paint(g2, currentX, currentY, Button.ButtonState.UP, currentState);
		// The check is drawn only when a checked node exists, holds a value, and that value is
		// true.
		if (this.checkedNode != null) {
			if (this.checkedNode.getValue() != null) {
				if (checkedNode.getValue()) {
					int imageWidth = skin.getImage(Button.ButtonState.UP, currentState).getWidth();
					// Places the check five image widths plus 8 pixels right of the state, e.g.
					// currentX 4 with 10-pixel images gives 62.
					int ax = currentX + (imageWidth * 5) + 5;
					ax += 3;
					this.checked.paint(g2, ax, currentY, Button.ButtonState.UP, SizedSkin1Field.SkinSize.SMALL);
				}

			}
		}
		paintChildren(g2);
	}

	@Override
	public void attributeChanged(String attributeName) {
		if ("All attributes changed".equals(attributeName)) {
			xInsert = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
					"table_cell_horizontal_padding"));
			firstColumnInset = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
					"table_first_column_inset"));
			repaint(32);
		}
	}

	public String getValueString(T state) {
		if (state == null) {
			return "";
		}
		return state.toString();
	}

	@Override
	public void valueChanged(Node<?> node) {
		// Re-reads the state node whichever node fired, so a change to the checked node still
		// leads to a repaint that re-reads the check.
		this.currentState = this.currentStateNode.getValue();
		repaint(32);
	}

	/**
	 * Child events are ignored; only value changes affect this cell.
	 */
	@Override
	public void childAdded(Node<?> source, Node<?> child) {}

	@Override
	public void childRemoved(Node<?> source, Node<?> child) {}

	@Override
	public void childrenAdded(Node<?> source, Node<?>... child) {}

	@Override
	public boolean isSwingOnly() {
		return true;
	}

}
