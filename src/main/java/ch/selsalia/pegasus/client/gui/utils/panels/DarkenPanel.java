/*
 * Darkening overlay whose opacity is driven by an AlphaFader. The fade methods delegate to the
 * fader, and paint applies the fader's alpha before filling a rounded rectangle in the
 * look-and-feel colour. The panel also listens to its own fader so that a finished fade-out resets
 * it.
 */
package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.animators.AlphaFader;
import ch.selsalia.pegasus.client.gui.utils.animators.AnimationListener;
import ch.selsalia.pegasus.client.gui.utils.animators.Fadable;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class DarkenPanel extends DisablePanel implements Fadable, AnimationListener {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Created with this panel as its target and protected, so subclasses share the same instance.
	 */
	protected AlphaFader<DarkenPanel> fader = new AlphaFader<DarkenPanel>(this);
	
	public DarkenPanel() {
		fader.addAnimationListener(this);
	}
	
	@Override
	public void fadeIn() {
		fader.fadeIn();
	}
	
	@Override
	public void fadeIn(long animationTime) {
		fader.fadeIn(animationTime);
	}
	
	@Override
	public void fadeOut(boolean destroy, long animationTime) {
		fader.fadeOut(animationTime, destroy);
	}
	
	@Override
	public void fadeOut(boolean destroy) {
		fader.fadeOut(destroy);
	}
	
	@Override
	public AlphaFader<DarkenPanel> getFader() {
		return fader;
	}
	
	@Override
	public float getProgress() {
		return fader.getProgress();
	}
	
	/**
	 * @see ch.selsalia.pegasus.client.gui.utils.animators.Fadable#isAnimating(ch.selsalia.pegasus.client.gui.utils.animators.AlphaFader.FadeType)
	 */
	@Override
	public boolean isAnimating(AlphaFader.FadeType fadeIn) {
		return fader.isAnimating(fadeIn);
	}
	
	@Override
	public void setProgress(float progress) {
		fader.setProgress(progress);
	}
	
	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// The alpha composite is set before the visibility check, so it applies to everything
		// drawn on g2 here. The rectangle uses 5-pixel corner arcs.
		DrawToolkit.setAlphaComposite(g2, fader);
		if (isVisible()) {
			g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
					"darken_panel_background")));
			g2.fillRoundRect(0, 0, getWidth(), getHeight(), 5, 5);
		}
	}
	
	@Override
	public void animationFinished(boolean wasFadin) {
		if (!wasFadin) {
			// After a fade-out, progress returns to 0 and the parent is asked to repaint within 32
			// ms, so the area the overlay covered is redrawn. A finished fade-in needs nothing.
			setProgress(0);
			if (getParent() != null) {
				getParent().repaint(32);
			}
		}
	}
}
