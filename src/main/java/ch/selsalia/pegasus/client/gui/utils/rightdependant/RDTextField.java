/*
 * Wraps a text input that appears either as an editable TextField (wField) or as a read-only
 * TextLabel (rField), both held by RDField. The constructor fixes the TextFieldType, and
 * createEditor uses it to build the matching editor. The listener and decimal limit are applied to
 * any existing editor and are also stored, so that editors built later by createEditor receive
 * them too. Reads and checks prefer the editor and fall back to the renderer or a default when no
 * editor exists.
 */
package ch.selsalia.pegasus.client.gui.utils.rightdependant;

import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.TextFieldListener;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Color;
import java.awt.Dimension;

public class RDTextField extends RDField<TextField, TextLabel> {

	private static final long serialVersionUID = 1L;

	/**
	 * Chosen once at construction; createEditor asks it for the concrete TextField, which may be a
	 * NumberTextField.
	 */
	private TextFieldType type;

	private TextFieldListener listener;

	/**
	 * -1 means no limit has been set, so createEditor leaves the field's own default in place.
	 */
	private int maxKommas = -1;

	public RDTextField(RDProvider provider) {
		this(provider, TextFieldType.NORMAL);
	}

	public RDTextField(RDProvider provider, TextFieldType type) {
		super(provider);
		this.type = type;
	}

	@Override
	public Dimension getNodeLessPreferredSize() {
		// Without a node the preferred size is a square whose side is the height of the left skin
		// image in the UP state, so a 24 px image gives 24x24.
		int h = ((Skin3Field) DefaultSkins.TextFieldTexture
				.createDynamicSkin()).getImageLeft(Button.ButtonState.UP).getHeight();

		return new Dimension(h, h);
	}

	public void setEditable(boolean editable) {
		// Has no effect when no editor exists; the renderer keeps its look.
		if (wField != null) {
			wField.setEditable(editable);
			if (editable) {
				wField.setForeground(Color.white);
			} else {
				wField.setFontColorToDisabled();
			}
		}
	}

	/**
	 * Editor text wins over renderer text, and the result is null when neither component exists.
	 */
	public String getText() {
		if (wField != null) {
			return wField.getText();
		} else if (rField != null) {
			return rField.getText();
		}
		return null;
	}

	@Override
	public TextField createEditor(Node<?> n) {
		TextField t = type.createTextField(n);
		// The decimal limit only applies to number fields, and only once setMaxKommaStellen has
		// set it.
		if (t instanceof NumberTextField && maxKommas != -1) {
			((NumberTextField) t).setMaxKommaStellen(maxKommas);
		}
		if (listener != null) {
			t.addTextFieldListener(listener);
		}
		t.setEnabled(isEnabled);
		return t;
	}

	@Override
	public TextLabel createRenderer(Node<?> n) {
		TextLabel t = new TextLabel();
		t.setReadOnlyTextField(true);
		t.setEnabled(isEnabled);
		return t;
	}

	public void setValidateAfterTypeing() {
		if (wField != null) {
			wField.setValidateAfterTypeing();
		}
	}

	/**
	 * Counts as valid when there is no editor, for example while only the read-only renderer is
	 * shown.
	 */
	public boolean isFieldValid() {
		if (wField != null) {
			return wField.isFieldValid();
		}
		return true;
	}

	public void setSelectionDelegate(Selectable tableRowImpl) {
		if (wField != null) {
			wField.setSelectionDelegate(tableRowImpl);
		}
	}

	/**
	 * An existing editor gets every listener passed in, but only the last one is kept for editors
	 * created later.
	 */
	public void addTextFieldListener(TextFieldListener tableRowImpl) {
		if (wField != null) {
			wField.addTextFieldListener(tableRowImpl);
		}
		listener = tableRowImpl;
	}

	/**
	 * Stored first so that editors created afterwards also get the limit.
	 */
	public void setMaxKommaStellen(int i) {
		maxKommas = i;
		if (wField != null && wField instanceof NumberTextField) {
			((NumberTextField) wField).setMaxKommaStellen(maxKommas);
		}
	}

}
