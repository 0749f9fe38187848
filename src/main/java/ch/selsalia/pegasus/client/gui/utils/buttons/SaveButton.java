/*
 * Sized save button whose press handling moves it into the DOWN state, remembers it as the pressed
 * item, and starts the repeat timer when continuous events are on. A press is ignored while the
 * button is DISABLED.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SizedSkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;

import java.awt.event.MouseEvent;

public class SaveButton extends SizedSkinButton_NEW {

    private static final long serialVersionUID = 1L;

    public SaveButton(final SizedSkin1Field.SkinSize size) {
        super(DefaultSkins.SaveIcon, size);
    }

    public SaveButton() {
        this(SizedSkin1Field.SkinSize.SMALL);
    }

    @Override
    public void mousePressed(final MouseEvent e) {
        // A disabled button neither changes state nor repaints.
        if (state != ButtonState.DISABLED) {
            isDown = true;
            changeState(ButtonState.DOWN);
            pressedItem = this;
            if (createContinuesEvents) {
                ensureTimer();
            }
            repaint(32);

        }
    }
}
