/*
 * Transparent, absolutely positioned panel that animates its own visibility with a Swing Timer.
 * fadeIn or fadeOut records a start time and starts the timer. Each tick in actionPerformed
 * recomputes theProgress as elapsed time divided by the "animationTime" attribute, clamps it to
 * 0..1 and asks the parent to repaint. A finished fade-out hides the panel, removes it from its
 * parent unless it is marked permanent, and kills it if that was requested. Subclasses can read
 * theProgress, or lookUpComposite, when painting. The millisecond arguments of the Fadable
 * overloads are ignored.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.animators.AlphaFader;
import ch.selsalia.pegasus.client.gui.utils.animators.Fadable;
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin9Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.laf.LafListener;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Timer;

public abstract class FadeInOutPanel extends BorderedInletPanel implements ActionListener, LayoutablePanel, LafListener,
    Fadable, MouseListener {

    private static final long serialVersionUID = 1L;

    /**
     * Direction of the current fade; actionPerformed reads it only while isFadeAction is true.
     */
    private boolean isFadeIn;
    /**
     * Gates the timer ticks: fadeIn and fadeOut set it, and it is cleared when progress reaches 1
     * or 0.
     */
    private boolean isFadeAction = false;
    /**
     * When true, a finished fade-out only hides the panel and leaves it in its parent.
     */
    private boolean isPermanent = false;
    private boolean isDestroyAfterFadeOut;
    /**
     * System.currentTimeMillis() at the start of the current fade; every tick measures progress
     * from this value.
     */
    private long theStartTime;
    /**
     * Created lazily by ensureTimer and set back to null when a fade completes, so the next fade
     * builds a fresh timer.
     */
    private javax.swing.Timer theAnimationTimer;

    /**
     * Opacity fraction: 0 is fully hidden and 1 is fully shown.
     */
    protected float theProgress = 0f;
    protected Skin9Field theSkin = (Skin9Field) DefaultSkins.ShadowBackground.createDynamicSkin();
    protected LayoutManager theLayoutManager;

    public FadeInOutPanel() {
        this(false);
    }

    /**
     * Without a background the panel drops its skin, background, clipping and title, and listens
     * to its own mouse events so that it can take focus. In both modes it is non-opaque and uses a
     * null layout, so children are positioned absolutely.
     */
    public FadeInOutPanel(final boolean useBackground) {
        super();

        if (useBackground) {
            hasSkin = true;
            hasBackground = true;
        } else {
            addMouseListener(this);

            hasSkin = false;
            hasBackground = false;
            useCliping = false;
            hasTitle = false;

        }
        this.setOpaque(false);
        setLayout(null);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AlphaFader<?> getFader() {
        // No AlphaFader is used; fading runs on this panel's own timer instead.
        return null;
    }

    public void setPermanent(final boolean permanent) {
        isPermanent = permanent;
    }

    @Override
    public Component add(final Component aJComponent) {

        // Inserting at index 0 puts each new child first in container order, so in Swing it paints
        // above the children added earlier.
        return super.add(aJComponent, 0);
    }

    @Override
    public void fadeIn() {
        isFadeAction = true;
        // Progress restarts from 0 and the panel becomes visible before the first tick, so a
        // fade-in always starts from fully hidden.
        theProgress = 0f;
        setVisible(true);
        isFadeIn = true;
        theStartTime = System.currentTimeMillis();
        ensureTimer();
    }

    @Override
    public void fadeIn(final long millis) {
        fadeIn();
    }

    @Override
    public void fadeOut(final boolean killAfterFadeOut, final long millis) {
        fadeOut(killAfterFadeOut);
    }

    private void ensureTimer() {
        if (theAnimationTimer == null) {
            // The tick interval comes from the "animationRate" attribute and is read only when a
            // new timer is created.
            theAnimationTimer = new Timer(AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader()
                .getAttribute("animationRate")), this);
        }
        theAnimationTimer.setRepeats(true);
        theAnimationTimer.start();
    }

    @Override
    public void fadeOut(final boolean fadeOutPermanently) {
        isDestroyAfterFadeOut = fadeOutPermanently;
        isFadeAction = true;
        // Progress is not reset here; the first tick recomputes it from 1 downward, whatever value
        // it had before.
        isFadeIn = false;
        theStartTime = System.currentTimeMillis();
        ensureTimer();
    }

    public boolean isFadedIn() {
        if (theProgress >= 1) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isExpanded() {
        return true;
    }

    /**
     * Walks up the parents only to the first enclosing FadeInOutPanel and returns the smaller of
     * its progress and this panel's. A child therefore never looks more opaque than that ancestor:
     * for example, own 0.8 inside a parent at 0.3 gives 0.3. Without such an ancestor the result
     * is theProgress.
     */
    protected float lookUpComposite() {
        float aComposite = theProgress;
        Component p = this;
        while (p.getParent() != null) {
            p = p.getParent();
            if (p instanceof FadeInOutPanel) {
                if (((FadeInOutPanel) p).getProgress() < aComposite) {
                    aComposite = ((FadeInOutPanel) p).getProgress();
                    return aComposite;
                }

                return aComposite;
            }
        }

        return aComposite;
    }

    @Override
    public void actionPerformed(final ActionEvent aE) {
        // Ticks that arrive while no fade is active are ignored.
        if (!isFadeAction) {
            return;
        }

        if (isFadeIn) {
            // Example: with an animationTime of 400 and 100 ms elapsed, progress is 0.25. At 400
            // ms or later it is clamped to 1, and the timer is stopped and dropped.
            theProgress = (System.currentTimeMillis() - theStartTime)
                / (float) AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                    "animationTime")).intValue();
            if (theProgress >= 1f) {
                theProgress = 1f;
                theAnimationTimer.stop();
                theAnimationTimer = null;
                isFadeAction = false;

            }

            if (getParent() != null) {
                getParent().repaint(32);
            }
        } else {
            theProgress = (System.currentTimeMillis() - theStartTime)
                / (float) AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                    "animationTime")).intValue();
            // Fade-out runs the same ratio backwards from 1; for example, 100 of 400 ms gives
            // 0.75.
            theProgress = 1f - theProgress;
            if (theProgress <= 0f) {

                isFadeAction = false;
                theProgress = 0f;
                theAnimationTimer.stop();
                theAnimationTimer = null;

                // The panel is hidden first, then removed from its parent if it is not permanent,
                // and kill runs last, after it has left its parent.
                setVisible(false);

                if ((getParent() != null) && !isPermanent) {
                    getParent().remove(this);

                }
                if (isDestroyAfterFadeOut) {
                    this.kill();
                }

            } else if (getParent() != null) {
                getParent().repaint(32);
            }
        }

    }

    @Override
    public boolean isAnimating(final AlphaFader.FadeType aFadeDirection) {
        // Reports no animation for either direction, even while the timer is running.
        return false;
    }

    @Override
    public void setProgress(final float aFade) {
        theProgress = aFade;
    }

    @Override
    public void kill() {
        // The guard makes repeated kill calls do nothing, for example a fade-out that finishes
        // after an earlier kill.
        if (isKilled()) {
            return;
        }

        super.kill();
    }

    public void setLayoutManager(final LayoutManager aTheLayoutManager) {
        theLayoutManager = aTheLayoutManager;
    }

    public LayoutManager getLayoutManager() {
        return theLayoutManager;
    }

    public String getTitleString() {
        // Title access works only when the panel has a title; otherwise the getter yields an empty
        // string and the setter does nothing.
        if (hasTitle) {
            return getTitleText();
        }

        return "";

    }

    public void setTitleString(final String aTitleString) {
        if (hasTitle) {
            setTitleText(aTitleString);
        }
    }

    @Override
    public float getProgress() {
        return theProgress;
    }

    @Override
    public void mouseClicked(final MouseEvent aE) {
        return;

    }

    @Override
    public void mouseEntered(final MouseEvent aE) {
        return;
    }

    @Override
    public void mouseExited(final MouseEvent aE) {
        return;
    }

    @Override
    public void mousePressed(final MouseEvent aE) {
        // Pressing the mouse moves keyboard focus to this panel; the listener is registered only
        // in the background-less mode.
        requestFocusInWindow();

    }

    @Override
    public void mouseReleased(final MouseEvent aE) {
        return;
    }

}
