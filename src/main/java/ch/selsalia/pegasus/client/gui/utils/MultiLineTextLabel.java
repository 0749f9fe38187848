/*
 * Label whose text is wrapped in HTML so JLabel breaks it over several lines. It is painted with
 * the alpha of its own AlphaFader and styled with the theme's default foreground colour and font.
 */
package ch.selsalia.pegasus.client.gui.utils;

import ch.selsalia.pegasus.client.gui.utils.animators.AlphaFader;
import ch.selsalia.pegasus.client.gui.utils.animators.Fadable;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JLabel;

public class MultiLineTextLabel extends JLabel implements Killable, Fadable {

	private static final long serialVersionUID = 1L;
	private AlphaFader<MultiLineTextLabel> fader;
	private boolean isKilled;

	public MultiLineTextLabel() {
		setOpaque(false);
		this.fader = new AlphaFader<MultiLineTextLabel>(this);
		// Progress starts at 1 instead of the fader's initial value.
		setProgress(1);
		setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_foreground_color")));
		setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"), LafLoader.getLafLoader()
				.getAttribute("default_font_size"), LafLoader.getLafLoader().getAttribute("default_font_type")));
	}

	public MultiLineTextLabel(String text) {
		this();
		setLabelText(text);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see javax.swing.JLabel#setText(java.lang.String)
	 */
	@Override
	public void setText(String t) {
		// Every call to setText, including those JLabel makes itself, goes through setLabelText,
		// so the text is always wrapped.
		setLabelText(t);
	}

	public void setLabelText(String t) {
		String tt = t;
		// Null becomes a fixed placeholder instead of an empty label.
		if (tt == null) {
			tt = "No comment";
		}
		// The check is case-sensitive: text already starting with lowercase <html> is kept as it
		// is, and anything else is wrapped, so "a b" becomes "<html>a b</html>". The tooltip gets
		// the text before wrapping.
		if (tt.startsWith("<html>")) {
			super.setText(tt);
		} else {
			super.setText("<html>" + tt + "</html>");
		}
		setToolTipText(tt);
	}

	@Override
	public void paint(Graphics g) {
		panit(g);
	}

	/**
	 * Paints the label with the alpha of its fader; Swing reaches this method through paint.
	 */
	public void panit(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		DrawToolkit.setAlphaComposite(g2, this.fader);
		super.paint(g2);
	}

	@Override
	public void fadeIn() {
		this.fader.fadeIn();
	}

	@Override
	public void fadeIn(long animationTime) {
		this.fader.fadeIn(animationTime);
	}

	@Override
	public void fadeOut(boolean destroy, long animationTime) {
		this.fader.fadeOut(animationTime, destroy);
	}

	@Override
	public void fadeOut(boolean destroy) {
		this.fader.fadeOut(destroy);
	}

	@Override
	public AlphaFader<MultiLineTextLabel> getFader() {
		return this.fader;
	}

	@Override
	public void setProgress(float progress) {
		this.fader.setProgress(progress);
	}

	@Override
	public float getProgress() {
		return this.fader.getProgress();
	}

	@Override
	public boolean isAnimating(AlphaFader.FadeType fadeIn) {
		return this.fader.isAnimating(fadeIn);
	}

	@Override
	public void kill() {
		// Only the first call detaches the label from its parent; later calls return here.
		if (this.isKilled) {
			return;
		}
		this.isKilled = true;
		if (getParent() != null) {
			getParent().remove(this);
		}
	}

	@Override
	public boolean isKilled() {
		return this.isKilled;
	}

}
