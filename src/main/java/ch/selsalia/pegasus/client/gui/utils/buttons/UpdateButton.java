/*
 * A button with the update icon and a tooltip about updating the stowing list from the flight
 * schedule. It handles presses itself and has a static width helper.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.event.MouseEvent;

public class UpdateButton extends SkinButton_NEW {

    private static final long serialVersionUID = 1L;

    public UpdateButton() {
        super(DefaultSkins.UpdateIcon);
        setToolTipText(Words.UpdateStowingListFromFlightSchedule);
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.buttons.Button#mousePressed(java.awt.event.MouseEvent)
     */
    @Override
    public void mousePressed(MouseEvent e) {
        // A press on a disabled button is dropped before anything changes, so the button never
        // shows DOWN and never starts a timer.
        if (state == ButtonState.DISABLED) {
            return;
        }
        isDown = true;
        changeState(ButtonState.DOWN);
        pressedItem = this;
        // The timer is only set up when createContinuesEvents is on.
        if (createContinuesEvents) {
            ensureTimer();
        }
        // Asks Swing to repaint within 32 milliseconds, so the DOWN look shows up promptly.
        repaint(32);

    }

    /**
     * Builds a throwaway skin and returns the width of its single UP image, so no button instance
     * is needed.
     */
    public static int getPreferredWidth(SizedSkin1Field.SkinSize size) {
        Skin1Field s = (Skin1Field) DefaultSkins.UpdateIcon.createDynamicSkin();
        return s.getImage(ButtonState.UP).getWidth();
    }

}
