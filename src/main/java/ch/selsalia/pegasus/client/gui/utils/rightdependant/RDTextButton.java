/*
 * Provides a TextButton as editor and a read-only TextButtonRO as renderer, both labelled from the
 * stored text. setText updates the stored text and any existing editor and renderer. Button
 * listeners go only to an editor that already exists.
 */
package ch.selsalia.pegasus.client.gui.utils.rightdependant;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButtonRO;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Dimension;

public class RDTextButton extends RDField<TextButton, TextButton> {

    private static final long serialVersionUID = 1L;
    /**
     * Read when each editor or renderer is built, so text set before creation still appears.
     */
    private String text;

    public RDTextButton(RDProvider provider) {
        super(provider);
    }

    @Override
    public TextButton createEditor(Node<?> node) {
        TextButton t = new TextButton(text);
        t.setEnabled(isEnabled);
        return t;
    }

    @Override
    public Dimension getNodeLessPreferredSize() {
        // Square side taken from the text-button skin's left image height in the UP state.
        int h = ((Skin3Field) DefaultSkins.TextButtonTexture.createDynamicSkin()).getImageLeft(Button.ButtonState.UP)
                .getHeight();
        return new Dimension(h, h);
    }

    @Override
    public TextButton createRenderer(Node<?> node) {
        // TextButtonRO can be returned as a TextButton because it is a subtype of it.
        TextButtonRO t = new TextButtonRO();
        t.setText(text);
        t.setEnabled(isEnabled);
        return t;
    }

    public void setText(String t) {
        this.text = t;
        // Each existing component is updated separately, because either may exist without the
        // other.
        if (wField != null) {
            wField.setText(t);
        }
        if (rField != null) {
            rField.setText(t);
        }
    }

    public void addButtonListener(ButtonListener buttonListener) {
        // The listener is not stored, so it reaches only an existing editor; call this after the
        // editor is created.
        if (wField != null) {
            wField.addButtonListener(buttonListener);
        }
    }
}
