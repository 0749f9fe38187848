/*
 * Adds an optional centred loading animation and a message label on top of a popup insert. Each is
 * created lazily the first time it is shown and dropped when hidden. Subclasses call
 * layoutAnimation from their own layout to place both. kill stops any running animation before the
 * base teardown runs.
 */
package ch.selsalia.pegasus.client.gui.utils.popup;

import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;

import java.awt.Container;

public abstract class LoadablePopupInsert extends PopUpInsert {

    private static final long serialVersionUID = 1L;
    protected LoadingAnimation loadingAnimation;
    protected MultiLineTextLabel message;

    public LoadablePopupInsert() {
    }

    /**
     * Only the first call adds, starts and fades in the animation; later calls reuse it and just
     * update its text.
     */
    public void showAnimation(String text) {
        if (loadingAnimation == null) {
            loadingAnimation = new LoadingAnimation();
            add(loadingAnimation);
            loadingAnimation.start();
            loadingAnimation.fadeIn();
        }
        loadingAnimation.stateChanged(text);
    }

    /**
     * Clearing the field lets the next showAnimation build a fresh instance; with nothing shown
     * this does nothing.
     */
    public void hideAnimation() {
        if (loadingAnimation != null) {
            loadingAnimation.stop();
            loadingAnimation.fadeOut(true);
            loadingAnimation = null;
        }
    }

    public void showMessage(String t) {
        if (message == null) {
            message = new MultiLineTextLabel();
            add(message);
        }
        message.setText(t);
    }

    /**
     * After kill the field is reset, so a later showMessage adds a new label.
     */
    public void hideMessage() {
        if (message != null) {
            message.kill();
            message = null;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        if (loadingAnimation != null) {
            hideAnimation();
        }
        super.kill();
    }

    protected void layoutAnimation(Container parent) {
        if (loadingAnimation != null) {
            // Centres the animation at its preferred size, e.g. a 300x200 parent and a 60x40
            // animation give location (120, 80).
            loadingAnimation.setLocation((int) ((parent.getWidth() - loadingAnimation.getPreferredSize().getWidth()) / 2),
                                         (int) ((parent.getHeight() - loadingAnimation.getPreferredSize().getHeight()) / 2));
            loadingAnimation.setSize(loadingAnimation.getPreferredSize());
        }

        if (message != null) {
            // The message starts at the border offset and fills the parent inside the border.
            message.setLocation(border, border);
            message.setSize(parent.getWidth() - 2 * border, parent.getHeight() - 2 * border);
        }
    }
}
