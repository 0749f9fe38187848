/*
 * Base panel whose whole rendering passes through an AlphaFader, so subclasses can be faded in and
 * out. The constructor creates the fader and sets its progress to 1, and paint applies the fader's
 * alpha composite before painting the children. Every fade call delegates to the fader. kill
 * releases the fader, after which the null-guarded fade methods do nothing.
 */
package ch.selsalia.pegasus.client.gui.utils.panels.defaults;

import ch.selsalia.pegasus.client.gui.utils.animators.AlphaFader;
import ch.selsalia.pegasus.client.gui.utils.animators.Fadable;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public abstract class JPanelFadable extends JPanelKillable implements Fadable {

    private static final long serialVersionUID = 1L;

    private AlphaFader<JPanelFadable> fader;

    public JPanelFadable() {
        super();
        setOpaque(false);
        // createAlphaFader is called here from the constructor, so an override in a subclass runs
        // before that subclass's own field initializers.
        this.fader = createAlphaFader();
        setProgress(1f);
    }

    /**
     * Public and overridable, so subclasses can supply a different fader for this panel.
     */
    public AlphaFader<JPanelFadable> createAlphaFader() {
        return new AlphaFader<JPanelFadable>(this);
    }

    /**
     * @see javax.swing.JComponent#paint(java.awt.Graphics)
     */
    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The fader's current alpha is set on the graphics before painting, so every child drawn
        // after it is blended by that alpha.
        DrawToolkit.setAlphaComposite(g2, this.fader);
        // Only children are painted, not this panel's own component background or border; the
        // panel is non-opaque anyway.
        paintChildren(g2);
    }

    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        // The fader is killed and dropped after super.kill, so later fade and setProgress calls
        // hit the null checks and return quietly.
        this.fader.kill();
        this.fader = null;
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.animators.Fadable#fadeIn()
     */
    @Override
    public final void fadeIn() {
        if (this.fader != null) {
            this.fader.fadeIn();
        }
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.animators.Fadable#fadeIn(long)
     */
    @Override
    public void fadeIn(long animationTime) {
        if (this.fader != null) {
            this.fader.fadeIn(animationTime);
        }
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.animators.Fadable#fadeOut(boolean, long)
     */
    @Override
    public void fadeOut(boolean destroy, long animationTime) {
        if (this.fader != null) {
            // The two arguments are passed to the fader in the opposite order from this method's
            // signature.
            this.fader.fadeOut(animationTime, destroy);
        }
    }

    /**
     * @param destroy
     * @see ch.selsalia.pegasus.client.gui.utils.animators.Fadable#fadeOut(boolean)
     */
    @Override
    public void fadeOut(boolean destroy) {
        if (this.fader != null) {
            this.fader.fadeOut(destroy);
        }
    }

    @Override
    public final AlphaFader<JPanelFadable> getFader() {
        return this.fader;
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.animators.Fadable#setProgress(float)
     */
    @Override
    public final void setProgress(float progress) {
        if (this.fader != null) {
            this.fader.setProgress(progress);
        }
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.animators.Fadable#getProgress()
     */
    @Override
    public final float getProgress() {
        return this.fader.getProgress();
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.animators.Fadable#isAnimating(ch.selsalia.pegasus.client.gui.utils.animators.AlphaFader.FadeType)
     */
    @Override
    public final boolean isAnimating(AlphaFader.FadeType fadeIn) {
        return this.fader.isAnimating(fadeIn);
    }
}
