/*
 * Sized restore button with a tooltip that can switch its own mouse listening on and off. It
 * overrides mouse presses to move into the DOWN state, remember itself as the pressed item and
 * start the repeat timer when continuous events are on. It ignores the press while DISABLED.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SizedSkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.event.MouseEvent;

public class RestoreButton extends SizedSkinButton_NEW {

    private static final long serialVersionUID = 1L;

    /**
     * Starts true, so a first setMouseActiv(true) changes nothing.
     */
    private boolean isActiv = true;

    public RestoreButton() {
        this(SizedSkin1Field.SkinSize.SMALL);
    }

    public RestoreButton(final SizedSkin1Field.SkinSize size) {
        super(DefaultSkins.RestoreIcon, size);
        setToolTipText(Words.Restore);
    }

    @Override
    public void kill() {
        super.kill();
        removeKeyListener(this);
    }

    @Override
    public void setMouseActiv(final boolean active) {
        // Acts only when the flag really changes, so the mouse listener is never added or removed
        // twice.
        if (active != this.isActiv) {
            this.isActiv = active;
            if (active) {
                addMouseListener(this);
            } else {
                removeMouseListener(this);
            }
        }
    }

    @Override
    public void mousePressed(final MouseEvent e) {
        if (state != ButtonState.DISABLED) {
            isDown = true;
            changeState(ButtonState.DOWN);
            pressedItem = this;
            // The timer is started only for buttons that fire repeated events while held down.
            if (createContinuesEvents) {
                ensureTimer();
            }
            repaint(32);
        }
    }

    public static int getPreferredWidth(final SizedSkin1Field.SkinSize size) {
        SizedSkin1Field skin = (SizedSkin1Field) DefaultSkins.RestoreIcon.createDynamicSkin();
        // Width is taken from the DISABLED image at the requested size.
        return skin.getImage(ButtonState.DISABLED, size).getWidth();
    }

}
