/*
 * A radio button field that edits through a RadioButton and renders read-only through a
 * RadioButtonRO, both created with the current isEnabled state. Checked state and listeners go to
 * whichever component exists. A listener added before the editor exists is kept and attached when
 * createEditor builds it.
 */
package ch.selsalia.pegasus.client.gui.utils.rightdependant;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.icons.impl.RadioButtonRO;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Dimension;

public class RDRadioButton extends RDField<RadioButton, RadioButtonRO> {
    private static final long serialVersionUID = 1L;

    private ButtonListener listener;

    public RDRadioButton(RDProvider provider) {
	super(provider);
    }

    @Override
    public RadioButton createEditor(Node<?> node) {
	RadioButton t = new RadioButton();
	// Attaches the listener held back by addButtonListener while no editor existed.
	t.addButtonListener(listener);

	t.setEnabled(isEnabled);
	return t;
    }

    public boolean isChecked() {
	if (wField != null) {
	    return wField.isChecked();
	}
	if (rField != null) {
	    return rField.isChecked();
	}
	return false;
    }

    @Override
    public Dimension getNodeLessPreferredSize() {
	// Uses the radio icon's UP image height for both sides, so the size is square.
	int h = ((Skin1Field) DefaultSkins.RadioIcon.createDynamicSkin()).getImage(Button.ButtonState.UP).getHeight();
	return new Dimension(h, h);
    }

    @Override
    public RadioButtonRO createRenderer(Node<?> node) {
	RadioButtonRO r = new RadioButtonRO();
	r.setEnabled(isEnabled);
	return r;
    }

    /**
     * Updates both components when both exist, keeping editor and renderer in agreement.
     */
    public void setChecked(boolean b) {
	if (wField != null) {
	    wField.setChecked(b);
	}
	if (rField != null) {
	    rField.setChecked(b);
	}
    }

    /**
     * Only one pending listener is kept; a second call made before the editor exists replaces the
     * first.
     */
    public void addButtonListener(ButtonListener buttonListener) {
	if (wField != null) {
	    wField.addButtonListener(buttonListener);
	} else {
	    listener = buttonListener;
	}
    }

    public void removeButtonListener(ButtonListener buttonListener) {
	if (wField != null) {
	    wField.removeButtonListener(buttonListener);
	}
    }

}
