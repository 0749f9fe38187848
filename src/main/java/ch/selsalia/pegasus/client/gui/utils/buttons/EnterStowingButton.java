/*
 * Provides a small-sized skin button that shows the enter-stowing icon with a tooltip for the
 * stowing editor. It presses without the superclass press handling, and a static helper reports
 * the icon width without creating a button.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SizedSkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.event.MouseEvent;

public class EnterStowingButton extends SizedSkinButton_NEW {

    private static final long serialVersionUID = 1L;

    public EnterStowingButton(SizedSkin1Field.SkinSize size) {
        super(DefaultSkins.EnterStowingIcon, size);
        setToolTipText(Words.EnterStowingEditor);
    }

    public EnterStowingButton() {
        this(SizedSkin1Field.SkinSize.SMALL);
    }

    /**
     * Unless the button is disabled, marks it as held down and records it as the pressed item. It
     * starts the repeat timer only when continuous events are enabled, then repaints.
     */
    @Override
    public void mousePressed(MouseEvent e) {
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

    /**
     * Builds a throwaway skin and measures the DISABLED image for the given size, so layout code
     * can reserve width before any button exists.
     */
    public static int getPreferredWidth(SizedSkin1Field.SkinSize size) {
        SizedSkin1Field s = (SizedSkin1Field) DefaultSkins.EnterStowingIcon.createDynamicSkin();
        return s.getImage(ButtonState.DISABLED, size).getWidth();
    }

}
