/*
 * Three-state check box whose state is stored as an integer in a Node<Integer> through
 * CheckBoxState values. Each click advances the state in buttonPressed and writes the new state's
 * integer to the node via setCheckState. Changes from the node come back through valueChanged,
 * which maps the integer with CheckBoxState.getType and calls setChecked. The current state
 * selects the CheckBox2Skin image for painting and preferred size, and gives the text for
 * getStringValue.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.Stringable;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.CheckBox2Skin;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.CheckBox2Skin.CheckBoxState;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.KeyEvent;

public class CheckBoxTriState extends Button implements ButtonListener,
		NodeListener, Stringable {

	private static final long serialVersionUID = 1L;
	private Object userObject;
	private TypedSkin1Field skin;
	/**
	 * Starts null until a node value or setChecked supplies a state. buttonPressed and
	 * getStringValue switch on it, so a state must be set before either runs.
	 */
	private CheckBoxState isChecked = null;
	private boolean isUnDisable;
	private Node<Integer> node;

	public CheckBoxTriState() {
		setOpaque(false);
		// The skin is fetched before setSize, because getPreferredSize reads its image.
		skin = SkinRegistry.getSkin(CheckBox2Skin.class);
		setToolTipText(Words.Toggle);
		addButtonListener(this);
		setSize(getPreferredSize());
	}

	public CheckBoxTriState(Node<Integer> node) {
		this();
		setNode(node);
	}

	public Node<Integer> getNode() {
		return node;
	}

	/**
	 * A null node value becomes the Unchecked integer with timestamp 0, so the box starts
	 * unchecked. Any previous node stops notifying this box.
	 */
	public void setNode(Node<Integer> newNode) {
		if (node != null) {
			node.removeNodeListener(this);
		}
		this.node = newNode;
		if (node != null) {
			node.addNodeListener(this);
			if (node.getValue() == null) {
				node.setValue(CheckBoxState.Unchecked.getValue(), 0);
			}
			selectValue();
		}

	}

	public boolean isUnDisable() {
		return isUnDisable;
	}

	public void setUnDisable(boolean isUnDisable) {
		this.isUnDisable = isUnDisable;
	}

	@Override
	public Object getUserObject() {
		return userObject;
	}

	@Override
	public void setUserObject(Object userObject) {
		this.userObject = userObject;
	}

	private void selectValue() {
		if (node.getValue() != null) {
			setChecked(CheckBoxState.getType(node.getValue()));
		}
	}

	@Override
	public void kill() {
		super.kill();
		removeKeyListener(this);
		if (node != null) {
			node.removeNodeListener(this);
		}
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(skin.getImage(state, isChecked).getWidth(), skin
				.getImage(state, isChecked).getHeight());
	}

	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		DrawToolkit.setAlphaComposite(g2, getFader());
		skin.paint(g2, 0, 0, this.state, isChecked);
		paintChildren(g2);
	}

	public CheckBoxState isChecked() {
		return isChecked;
	}

	/**
	 * Requires a non-null state, since its getValue is read. The state's integer is pushed to the
	 * node silently, with this box as source, when it differs from the node's current value.
	 */
	public void setChecked(CheckBoxState isChecked) {
		this.isChecked = isChecked;
		if (node != null) {
			if (node.getValue() != isChecked.getValue()) {
				node.setValueSilent(isChecked.getValue(), false,
						System.currentTimeMillis(), this);
			}
		}
		repaint(32);
	}

	/**
	 * Click cycle: Checked goes to Unchecked, Unchecked to Partial, and Partial back to Checked.
	 * For example, two clicks from Checked end on Partial.
	 */
	@Override
	public void buttonPressed(Button source, int x, int y) {
		switch (isChecked) {
		case Checked:
			setCheckState(CheckBoxState.Unchecked);
			break;
		case Unchecked:
			setCheckState(CheckBoxState.Partial);
			break;
		case Partial:
			setCheckState(CheckBoxState.Checked);
			break;
		default:
			break;
		}
	}

	/**
	 * Does nothing when the state is unchanged. Unlike setChecked, it writes through node.setValue
	 * rather than silently and sets the field itself.
	 */
	private void setCheckState(CheckBoxState newState) {
		if (isChecked != newState) {
			if (node != null) {
				node.setValue(newState.getValue(), System.currentTimeMillis());
			}
			this.isChecked = newState;
			this.repaint(32);
		}
	}

	/**
	 * Ignored while isUnDisable is true, as in CheckBox.
	 */
	@Override
	public void setEnabled(boolean isEnabled) {
		if (!isUnDisable) {
			super.setEnabled(isEnabled);
		}
	}

	@Override
	public void keyPressed(KeyEvent e) {
		if (e.getKeyChar() == KeyEvent.VK_SPACE) {
			fireEvent(0, 0);
		}
	}

	@Override
	public void childAdded(Node<?> source, Node<?> child) {
	}

	@Override
	public void childRemoved(Node<?> source, Node<?> child) {
	}

	@Override
	public void valueChanged(Node<?> node) {
		selectValue();
	}

	public static int getPreferredWidth() {
		CheckBox checkBox = new CheckBox();
		int w = (int) checkBox.getPreferredSize().getWidth();
		checkBox.kill();
		checkBox = null;
		return w;
	}

	@Override
	public void childrenAdded(Node<?> source, Node<?>... nodes) {
	}

	/**
	 * Partial yields "partly"; the other two states give the same texts as CheckBox.
	 */
	@Override
	public String getStringValue() {
		switch (this.isChecked) {
		case Checked:
			return "checked";
		case Unchecked:
			return "unchecked";
		case Partial:
			return "partly";
		default:
			return null;
		}
	}

	public boolean isSwingOnly() {
		return true;
	}
}
