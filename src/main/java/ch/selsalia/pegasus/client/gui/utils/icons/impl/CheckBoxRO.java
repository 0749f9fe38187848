/*
 * Shows a read-only check box picture from a toggle skin, choosing the checked or unchecked image
 * at paint time. A bound node decides the state when it holds a non-null value. Otherwise the
 * local flag set by setChecked is used. Callers may also attach a user object that the component
 * only stores.
 */
package ch.selsalia.pegasus.client.gui.utils.icons.impl;

import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.icons.defaults.ImageIcon;
import ch.selsalia.pegasus.client.gui.utils.skins.ToggleSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.image.BufferedImage;

public class CheckBoxRO extends ImageIcon implements Nodable {

	/**
	 * SerialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	private Node<?> node;

	private boolean isChecked;

	private Object userObject;

	public CheckBoxRO() {
		super(DefaultSkins.CheckBoxIcon);
	}

	public CheckBoxRO(Node<Boolean> node) {
		this();
		setNode(node);

	}

	@Override
	public Node<?> getNode() {
		return this.node;
	}

	public void setChecked(boolean b) {
		this.isChecked = b;
	}

	@Override
	public BufferedImage getImage() {
		boolean b;
		// A Boolean node value wins. A missing node, a null value or a non-Boolean value falls
		// back to the local flag, so a node holding a String still paints from setChecked's value.
		if (this.node != null && this.node.getValue() != null) {
			if (this.node.getValue() instanceof Boolean) {
				b = Boolean.TRUE.equals(this.node.getValue());
			} else {
				b = this.isChecked;
			}
		} else {
			b = this.isChecked;
		}
		// The cast needs the CheckBoxIcon skin passed in the constructor to be a ToggleSkin1Field.
		return ((ToggleSkin1Field) this.skin).getImage(Button.ButtonState.UP, b);
	}

	@Override
	public void setNode(Node<?> node) {
		this.node = node;
	}

	public boolean isChecked() {
		// A non-null node value takes precedence, and the local flag is read only when there is no
		// node or its value is null.
		if (this.node != null && this.node.getValue() != null) {
			return ((Boolean) this.node.getValue()).booleanValue();
		} else {
			return this.isChecked;
		}
	}

	/**
	 * Sets a user defined object to the CheckboxRo.
	 */
	public void setUserObject(Object value) {
		this.userObject = value;
	}

	/**
	 * returns the user object or null if none is set.
	 */
	public Object getUserObject() {
		return this.userObject;
	}

}
