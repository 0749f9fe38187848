/*
 * A toggle button that shows an add or subtract sign mirroring a Boolean node: true shows TYPE_ADD
 * and false shows TYPE_SUBSTRACT. When built from a node, it listens both to the node and to its
 * own presses. A press flips the node value, and the node's change comes back through valueChanged
 * to update the sign and repaint. The int constructor sets only the type and registers no node or
 * listeners.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.ToggleSkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class LinearFunctionSign extends ToggleSkinButton_NEW implements NodeListener, ButtonListener {

	private static final long serialVersionUID = 1L;

	public static final int TYPE_ADD = 3;
	
	public static final int TYPE_SUBSTRACT = 5;

	private Node<Boolean> node;

	private int type = TYPE_ADD;

	public LinearFunctionSign(Node<Boolean> n) {
		super(DefaultSkins.FunctionSignIcon);
		if (n.getValue()) {
			this.install(TYPE_ADD);
		} else {
			this.install(TYPE_SUBSTRACT);
		}
		this.node = n;
		this.node.addNodeListener(this);
		this.addButtonListener(this);
		// Syncs type with the node at once, although the install call above has already chosen the
		// same type.
		this.valueChanged(this.node);
	}

	public LinearFunctionSign(int type) {
		super(DefaultSkins.FunctionSignIcon);
		this.install(type);
	}

	@Override
	public boolean isSwingOnly() {
		return true;
	}

	@Override
	public boolean isChecked(boolean checked) {
		// The checked state comes from type alone, and the argument is ignored.
		return TYPE_ADD == type;
	}

	private void install(int type) {
		this.setToolTipText(Words.ChangeSign);
		this.type = type;
		this.setSize(this.getPreferredSize());
	}

	@Override
	public void kill() {
		super.kill();
		// node stays null when the button is built with the int constructor, so the check is
		// needed before unregistering.
		if (this.node != null) {
			this.node.removeNodeListener(this);
		}
		this.removeButtonListener(this);
	}

	@Override
	public void childAdded(Node<?> source, Node<?> child) {
	}

	@Override
	public void childRemoved(Node<?> source, Node<?> child) {
	}

	@Override
	public void valueChanged(Node<?> node) {
		boolean b = (boolean)this.node.getValue();
		if (b) {
			this.setType(TYPE_ADD);
		} else {
			this.setType(TYPE_SUBSTRACT);
		}
		this.repaint(32);
	}

	private void setType(int t) {
		this.type = t;
		this.repaint(32);
	}

	@Override
	public void childrenAdded(Node<?> source, Node<?>... nodes) {
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		this.switchNodeValue();
	}

	/**
	 * Writes the negated value with the current time. The new value reaches this button only
	 * through the valueChanged callback.
	 */
	private void switchNodeValue() {
		boolean b = (boolean)this.node.getValue();
		if (this.node instanceof Node) {
			this.node.setValue(!b, System.currentTimeMillis());
		}
	}
}
