/*
 * Shows a node as either an editable CheckBox or a read-only CheckBoxRO, whichever RDField's
 * access check builds. A button listener given before the editor exists is parked in listener and
 * attached when createEditor runs. isChecked and setChecked go to whichever of the two widgets is
 * live.
 */
package ch.selsalia.pegasus.client.gui.utils.rightdependant;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.icons.impl.CheckBoxRO;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Dimension;

public class RDCheckBox extends RDField<CheckBox, CheckBoxRO> {

	private static final long serialVersionUID = 1L;
	/**
	 * Holds the listener passed to addButtonListener while no editor exists. A second call before
	 * the editor is built replaces the first, so only the last one is attached.
	 */
	protected ButtonListener listener;

	public RDCheckBox(RDProvider provider, Node<?> node) {
		this(provider);
		setNode(node);
	}

	public RDCheckBox(RDProvider provider) {
		super(provider);
	}

	@Override
	public CheckBox createEditor(Node<?> node) {
		// A node whose value is not a Boolean gets an unbound box that is ticked when the value is
		// non-null. A String value shows ticked and a null value shows clear; with no node at all
		// the box is left in its default state.
		if (node == null || !(node.getValue() instanceof Boolean)) {
			CheckBox b = new CheckBox();
			if (this.listener != null) {
				b.addButtonListener(this.listener);
			}
			if (node != null) {
				b.setChecked(node.getValue() != null);
			}
			b.setEnabled(this.isEnabled);
			return b;
		}
		// Boolean nodes bind the box directly to the node, so toggling it works on the node's
		// value.
		CheckBox c = new CheckBox((Node<Boolean>) node);
		if (this.listener != null) {
			c.addButtonListener(this.listener);
		}
		c.setEnabled(this.isEnabled);
		return c;
	}

	@Override
	public Dimension getNodeLessPreferredSize() {
		// With no widget built yet, the field asks for a square whose side is the height of the
		// skin's UP image.
		int h = ((Skin1Field) DefaultSkins.CheckBoxIcon.createDynamicSkin()).getImage(Button.ButtonState.UP).getHeight();
		return new Dimension(h, h);
	}

	@Override
	public CheckBoxRO createRenderer(Node<?> node) {
		if (node == null || !(node.getValue() instanceof Boolean)) {
			CheckBoxRO b = new CheckBoxRO();
			if (node != null) {
				b.setChecked(node.getValue() != null);
			} else {
				b.setChecked(false);
			}
			b.setEnabled(this.isEnabled);
			return b;
		}
		return new CheckBoxRO((Node<Boolean>) node);
	}

	/**
	 * The editor is read first, then the renderer; with neither built the answer is false.
	 */
	public boolean isChecked() {
		if (this.wField != null) {
			return this.wField.isChecked();
		}
		if (this.rField != null) {
			return this.rField.isChecked();
		}
		return false;
	}

	public void addButtonListener(ButtonListener listener) {
		if (this.wField != null) {
			this.wField.addButtonListener(listener);
		} else {
			this.listener = listener;
		}
	}

	/**
	 * Both widgets are updated when both exist, rather than stopping at the first one.
	 */
	public void setChecked(boolean checked) {
		if (this.wField != null) {
			this.wField.setChecked(checked);
		}
		if (this.rField != null) {
			this.rField.setChecked(checked);
		}
	}

}
