/*
 * Sized delete-icon button, SMALL by default, with its own press handling and mouse listening that
 * can be switched off and on.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SizedSkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.event.MouseEvent;

public class DeleteButton extends SizedSkinButton_NEW {

    private static final long serialVersionUID = 1L;
    /**
     * Tracks whether the button is registered as its own mouse listener; starts true.
     */
    private boolean isActiv = true;

    public DeleteButton() {
        this(SizedSkin1Field.SkinSize.SMALL);
    }

    public DeleteButton(SizedSkin1Field.SkinSize size) {
        super(DefaultSkins.DeleteIcon, size);
        setToolTipText(Words.Delete);
    }

    /**
     * The given listener is added after the SMALL default constructor has run.
     */
    public DeleteButton(ButtonListener buttonListener) {
        this();
        addButtonListener(buttonListener);
    }

    /**
     * Acts only on a real change, so repeated calls with the same value never add the listener
     * twice or remove it twice.
     */
    @Override
    public void setMouseActiv(boolean b) {
        if (b != isActiv) {
            this.isActiv = b;
            if (isActiv) {
                addMouseListener(this);
            } else {
                removeMouseListener(this);
            }
        }
    }

    /**
     * Handles the press without calling the base method. Nothing happens while DISABLED; otherwise
     * the button is marked down, recorded as the pressed item, and the repeat timer starts when
     * continuous events are on.
     */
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

    public static int getPreferredWidth(SizedSkin1Field.SkinSize size) {
        SizedSkin1Field skin = (SizedSkin1Field) DefaultSkins.DeleteIcon
                .createDynamicSkin();
        return skin.getImage(ButtonState.DISABLED, size).getWidth();
    }

    /**
     * Returns the first registered listener, or null when there are none.
     */
    public ButtonListener getActionListener() {
        return listeners.isEmpty() ? null : listeners.get(0);
    }

}
