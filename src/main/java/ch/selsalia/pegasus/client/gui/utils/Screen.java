/*
 * Hosts one ScreenInsert at the origin of a transparent, null-layout panel and uses an Animator's
 * progress as the alpha for painting it. Keyboard shortcuts, undo and redo, enabling, resizing and
 * HUD requests are forwarded to the insert. setAnimator must be called before painting or fading,
 * since those paths use the animator without a null check. When a Mover or AlphaFader animation
 * ends, the screen destroys itself if killAfterFadeOut was called; otherwise it starts a
 * RowSmartScreen insert's data download, or tells any other insert that loading is done.
 */
package ch.selsalia.pegasus.client.gui.utils;

import ch.selsalia.pegasus.client.gui.hud.smartscreen.RowSmartScreen;
import ch.selsalia.pegasus.client.gui.utils.animators.AlphaFader;
import ch.selsalia.pegasus.client.gui.utils.animators.AnimationListener;
import ch.selsalia.pegasus.client.gui.utils.animators.Animator;
import ch.selsalia.pegasus.client.gui.utils.animators.Fadable;
import ch.selsalia.pegasus.client.gui.utils.animators.Mover;
import ch.selsalia.pegasus.client.node.IUndoable;
import ch.selsalia.pegasus.server.core.general.IUniversal;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPanel;

public class Screen<T extends IUniversal> extends JPanel implements MouseListener, Fadable, IUndoable,
	AnimationListener {

    private static final long serialVersionUID = 1L;

    private ScreenInsert<T> view;

    private Animator animator;

    /**
     * Set by killAfterFadeOut and checked in animationFinished to decide whether the end of an
     * animation tears the screen down.
     */
    private boolean isDestruction;

    /**
     * Makes kill run only once; later calls return at once.
     */
    private boolean isKilled;

    public Screen(ScreenInsert<T> view) {
	this.view = view;
	// With no layout manager the insert is placed by hand at (0,0) and kept at this panel's size
	// by setSize.
	setLayout(null);
	setOpaque(false);
	setFocusable(true);
	addMouseListener(this);
	add(this.view);
	this.view.setLocation(0, 0);
	setVisible(true);
    }

    public void setAnimator(Animator ani) {
	this.animator = ani;
	// This screen registers as a listener only for Mover or AlphaFader animators, so
	// animationFinished is called back only for those two kinds.
	if (this.animator.getAnimator() instanceof Mover) {
	    ((Mover) this.animator.getAnimator()).addAnimationListener(this);
	} else if (this.animator.getAnimator() instanceof AlphaFader) {
	    ((AlphaFader) this.animator.getAnimator()).addAnimationListener(this);
	}
    }

    public void escapeKeyPressed() {
	if (this.view != null) {
	    this.view.escapeKeyPressed();
	}
    }

    public void saveKeyPressed() {
	if (this.view != null) {
	    this.view.saveKeyPressed();
	}
    }

    public void killAfterFadeOut() {
        this.isDestruction = true;
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // The animator's progress becomes the alpha for all children, e.g. 0.5 draws the insert
        // half transparent; AlphaComposite.getInstance rejects values outside 0 to 1.
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, this.animator
                .getAnimationProgress()));
        paintChildren(g2);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
	// Only the insert is enabled or disabled; the panel's own enabled state is left unchanged
	// because super is not called.
	this.view.setEnabled(isEnabled);
    }

    @Override
    public void setProgress(float p) {
	this.animator.setAnimationProgress(p);
    }

    @Override
    public float getProgress() {
	return this.animator.getAnimationProgress();
    }

    @Override
    public void setSize(int w, int h) {
	// The insert is given the same size first, so it always fills the panel.
	this.view.setSize(w, h);
	super.setSize(w, h);
    }

    public void completeAllAnimationsImmediately() {
	this.view.stopAnimationsImmediately();
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
	// Pressing the mouse anywhere on the panel takes the keyboard focus.
	requestFocusInWindow();

    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    public void animateForward(long time) {
	if (this.animator != null) {
	    this.animator.animateForward(time);
	}
    }

    public void animateBackward(long time, boolean att) {
	// The Animator takes the destroy flag before the time, the reverse of this method's parameter
	// order.
	this.animator.animateBackward(att, time);
    }

    @Override
    public void kill() {
	if (this.isKilled) {
	    return;
	}
	this.isKilled = true;
        // After this the view and the animator are null, so only methods that null-check them
        // remain usable.
        if (getParent() != null) {
            getParent().remove(this);
        }
        if (this.view != null) {
            this.view.kill();
        }
        this.view = null;
        this.animator = null;
        removeMouseListener(this);
    }

    public ScreenInsert<T> getView() {
        return this.view;
    }

    @Override
    public void fadeIn() {
	this.animator.animateForward(-1);

    }

    @Override
    public void fadeIn(long animationTime) {
	this.animator.animateForward(animationTime);

    }

    @Override
    public void fadeOut(boolean destroy, long animationTime) {
	this.animator.animateBackward(destroy, animationTime);

    }

    @Override
    public void fadeOut(boolean destroy) {
	this.animator.animateBackward(destroy, -1);

    }

    @SuppressWarnings("rawtypes")
    @Override
    public AlphaFader<Screen> getFader() {
	return null;
    }

    @Override
    public boolean isAnimating(AlphaFader.FadeType fadeIn) {
	// Returns false when there is no animator or when it is neither a Mover nor an AlphaFader.
	if (this.animator != null) {
	    if (this.animator.getAnimator() instanceof Mover) {
		return ((Mover) this.animator.getAnimator()).isAnimating();
	    } else if (this.animator.getAnimator() instanceof AlphaFader) {
		return ((AlphaFader) this.animator.getAnimator()).isAnimating(fadeIn);
	    }
	}
	return false;
    }

    @Override
    public void redo() {
	if (this.view != null) {
	    this.view.redo();
	}
    }

    @Override
    public void undo() {
	if (this.view != null) {
	    this.view.undo();
	}
    }

    @Override
    public void animationFinished(boolean wasFadin) {
        // A pending destruction takes priority, and wasFadin is not consulted in any branch.
        if (this.isDestruction) {
            kill();
        } else if (this.view instanceof RowSmartScreen) {
            ((RowSmartScreen) this.view).startDataDownload();
	} else {
	    this.view.loadingAnimationDone();
	}
    }

    @Override
    public boolean isOptimizedDrawingEnabled() {
	// Tells Swing that children may overlap, so it does not take the optimized child-painting
	// path.
	return false;
    }

    public void showHud(boolean show) {
	if (this.view != null) {
	    this.view.showHud(show);
	}
    }

}
