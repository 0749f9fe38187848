/*
 * Read-only radio button picture from the RadioIcon toggle skin, which selects the selected or
 * unselected image each time it paints. A bound node with a non-null value decides the state.
 * Without one, the flag from setChecked is used.
 */
package ch.selsalia.pegasus.client.gui.utils.icons.impl;

import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.icons.defaults.ImageIcon;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultToggleSkin1Field;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.image.BufferedImage;

public class RadioButtonRO extends ImageIcon implements Nodable {

	/**
	 * SerialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	private Node<?> node;

	private boolean isChecked;

	public RadioButtonRO() {
		super(DefaultSkins.RadioIcon);
	}

	public RadioButtonRO(Node<Boolean> node) {
		this();
		setNode(node);
	}

	@Override
	public Node<?> getNode() {
		return node;
	}

	public void setChecked(boolean b) {
		this.isChecked = b;
	}

	@Override
	public BufferedImage getImage() {
		// One of the branches below always overwrites the initial true.
		boolean b = true;
		if (node != null && node.getValue() != null) {
			// A node holding a non-Boolean value, such as an Integer, falls back to the local
			// flag.
			if (node.getValue() instanceof Boolean) {
				b = (Boolean) node.getValue();
			} else {
				b = isChecked;
			}
		} else {
			b = isChecked;
		}
		// The cast needs the RadioIcon skin to be a DefaultToggleSkin1Field.
		return ((DefaultToggleSkin1Field) skin).getImage(Button.ButtonState.UP, b);
	}

	@Override
	public void setNode(Node<?> node) {
		this.node = node;
	}

	public boolean isChecked() {
		// A non-null node value is returned before the local flag is considered.
		if (node != null && node.getValue() != null) {
			return (Boolean) node.getValue();
		} else {
			return isChecked;
		}
	}

}
