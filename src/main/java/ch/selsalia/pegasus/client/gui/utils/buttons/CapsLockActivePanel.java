/*
 * Shows an icon that fades in while Caps Lock is on and fades out when it is off. A toolkit-wide
 * listener rechecks the lock state on every key event in the application, and the constructor
 * checks once so the icon is right from the start. isLocked keeps each change from starting a fade
 * more than once. kill must be called to remove the global listener.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.icons.defaults.ImageIcon;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;

public class CapsLockActivePanel extends ImageIcon {

    private static final long serialVersionUID = 1L;

    private boolean isLocked = false;

    private AWTEventListener awtListener;

    public CapsLockActivePanel() {
        super( DefaultSkins.CapsLockActivIcon );
        // Starts fully faded out; the check at the end of the constructor fades it in if Caps Lock
        // is already on.
        setProgress( 0.0f );
        Toolkit.getDefaultToolkit().addAWTEventListener( this.awtListener = new AWTEventListener() {

            @Override
            public void eventDispatched( AWTEvent event ) {
                processKeyPressed();
            }

        }, AWTEvent.KEY_EVENT_MASK );
        setToolTipText( Words.EditOnAddOnly );
        processKeyPressed();
    }

    public void processKeyPressed() {
        boolean b = false;
        try {
            b = Toolkit.getDefaultToolkit().getLockingKeyState( KeyEvent.VK_CAPS_LOCK );
        } catch ( Exception e ) {
            // locking key state is not available on every platform
        }
        // A failed query leaves b false, so the icon is hidden.
        if ( b ) {
            if ( !this.isLocked ) {
                lock();
            }
        }
        else {
            if ( this.isLocked ) {
                unlock();
            }
        }
    }

    private void lock() {
        this.isLocked = true;
        getFader().fadeIn();
    }

    private void unlock() {
        this.isLocked = false;
        getFader().fadeOut( false );
    }

    @Override
    public void kill() {
        // The toolkit keeps the listener, and through it this panel, until the listener is removed
        // here.
        if ( isKilled() ) {
            return;
        }
        super.kill();
        Toolkit.getDefaultToolkit().removeAWTEventListener( this.awtListener );
        this.awtListener = null;
    }

}
