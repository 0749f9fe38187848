/*
 * Extends the fadable panel with an optional loading animation and an optional text message, both
 * created on first use and dropped on hide. Subclasses call showAnimation and hideAnimation around
 * long work and place the overlays by calling layoutAnimation from their own layout manager.
 */
package ch.selsalia.pegasus.client.gui.utils.panels.defaults;

import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;

import java.awt.Container;

public abstract class JPanelWithLoadingAnimation extends JPanelFadable {

    private static final long serialVersionUID = 1L;

    protected LoadingAnimation loadingAnimation;
    protected MultiLineTextLabel message;
    /**
     * Inset in pixels of the message label from the panel's top-left corner.
     */
    protected int border = 10;

    public void showAnimation(String text) {
        // The animation is created, added, started and faded in only once; later calls while it is
        // showing only update its text.
        if (this.loadingAnimation == null) {
            this.loadingAnimation = new LoadingAnimation();
            add(this.loadingAnimation);
            this.loadingAnimation.start();
            this.loadingAnimation.fadeIn();
        }
        this.loadingAnimation.stateChanged(text);
    }

    public void hideAnimation() {
        if (this.loadingAnimation != null) {
            this.loadingAnimation.stop();
            // Stops, fades out with destroy set, then forgets the reference, so the next
            // showAnimation builds a fresh one.
            this.loadingAnimation.fadeOut(true);
            this.loadingAnimation = null;
        }
    }

    public void showMessage(String t) {
        if (this.message == null) {
            this.message = new MultiLineTextLabel();
            add(this.message);
        }
        this.message.setText(t);
    }

    public void hideMessage() {
        if (this.message != null) {
            // The label is killed and forgotten; the next showMessage creates a new one.
            this.message.kill();
            this.message = null;
        }
    }

    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        if (this.loadingAnimation != null) {
            // The animation is stopped before super.kill tears down this panel's fader.
            hideAnimation();
        }
        super.kill();
    }

    protected void layoutAnimation(Container parent) {
        if (this.loadingAnimation != null) {
            // Centres the animation at its preferred size, e.g. a 400x300 parent and a 40x40
            // animation give location (180, 130).
            this.loadingAnimation.setLocation(
                    (int) ((parent.getWidth() - this.loadingAnimation.getPreferredSize().getWidth()) / 2),
                    (int) ((parent.getHeight() - this.loadingAnimation.getPreferredSize().getHeight()) / 2));
            this.loadingAnimation.setSize(this.loadingAnimation.getPreferredSize());
        }
        if (this.message != null) {
            this.message.setLocation(this.border, this.border);
            // The message starts at (border, border) but takes the full parent size.
            this.message.setSize(parent.getSize());
        }
    }
}
