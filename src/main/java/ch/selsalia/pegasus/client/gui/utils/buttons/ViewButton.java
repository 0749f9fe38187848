/*
 * A preview-icon button, small unless a size is given. Its press handling sets the DOWN state
 * directly and starts the timer when continuous events are on.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SizedSkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;

import java.awt.event.MouseEvent;

public class ViewButton extends SizedSkinButton_NEW {

    private static final long serialVersionUID = 1L;

    public ViewButton(SizedSkin1Field.SkinSize size) {
        super(DefaultSkins.PreviewIcon, size);
    }

    public ViewButton() {
        this(SizedSkin1Field.SkinSize.SMALL);
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.buttons.Button#mousePressed(java.awt.event.MouseEvent)
     */
    @Override
    public void mousePressed(MouseEvent e) {
        // A disabled button ignores the press entirely, so its state and pressedItem stay as they
        // were.
        if (state == ButtonState.DISABLED) {
            return;
        }
        isDown = true;
        changeState(ButtonState.DOWN);
        pressedItem = this;
        if (createContinuesEvents) {
            ensureTimer();
        }
        // Requests a repaint within 32 milliseconds so the pressed look appears.
        repaint(32);
    }
}
