/*
 * Header strip 23 pixels high that paints a vertical gradient in the look-and-feel table-header
 * colors and shows one text label near its left edge, vertically centered. The inner layout places
 * the label, and paint fills the gradient under the panel's fader alpha before drawing the
 * children. The strip offers no focus components, and kill releases the label once.
 */
package ch.selsalia.pegasus.client.gui.utils;

import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.List;

public class BlackTitle extends DefaultPanel {

	private static final long	serialVersionUID	= 1L;

	/**
	 * Set to null by kill, so setTitleText must not be called afterwards.
	 */
	private TextLabel			title;
	private Color				gradient_color_start;
	private Color				gradient_color_end;

	public BlackTitle() {
		title = new TextLabel();
		setLayout(new Layout());
		// The colors are read once at construction; setGradientColors replaces them later.
		setGradientColors(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "table_header_background_gradient_color_start")), AttributesConverter
        .getColor4String(LafLoader.getLafLoader().getAttribute(
                "table_header_background_gradient_color_end")));
		add(title);
	}

	public void setGradientColors(Color start, Color end) {
		gradient_color_start = start;
		gradient_color_end = end;
	}

	public void setTitleText(String title) {
		this.title.setText(title);
		// The label's preferred size follows its text, so revalidate reruns the layout to resize
		// it.
		revalidate();
	}

	private class Layout extends DefaultLayout {

		/** {@inheritDoc} */
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Width 0 leaves the width to the parent's layout; only the height is fixed.
			return new Dimension(0, 23);
		}

		/** {@inheritDoc} */
		@Override
		public void layoutContainer(Container parent) {
			// With a parent height of 23 and a label height of 15, y becomes 4.
			title.setLocation(5, (int) ((parent.getHeight() - title.getPreferredSize().getHeight()) / 2));
			title.setSize(title.getPreferredSize());
		}

	}

	/***
	 * {@inheritDoc}
	 */
	@Override
	public List<Component> getFocusComponents() {
		// Returns null rather than an empty list; CheckedListAdder treats null as nothing to add.
		return null;
	}

	/***
	 * {@inheritDoc}
	 */
	@Override
	public void setVisibleContainer(VisibleContainer pane) {
	}

	/***
	 * {@inheritDoc}
	 */
	@Override
	public void requestFocusInWindowNow() {
	}

	/**
	 * @see java.awt.Container#paint(java.awt.Graphics)
	 * @param g
	 */
	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		DrawToolkit.setAlphaComposite(g2, getFader());
		// The cyclic gradient runs from the top edge to the bottom edge, so one cycle spans
		// exactly the panel height.
		GradientPaint gradient = new GradientPaint(0, 0, gradient_color_start, 0, getHeight(), gradient_color_end, true);
		g2.setPaint(gradient);
		g2.fillRect(0, 0, getWidth(), getHeight());
		// Because paint is overridden whole, the children must be drawn explicitly after the
		// background.
		paintChildren(g2);
	}
	
	/***
	 * {@inheritDoc}
	 */
	@Override
	public void setEnabled(boolean isEnabled) {
	    super.setEnabled(isEnabled);
	    title.setEnabled(isEnabled);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void kill() {
	    // This guard lets kill be called repeatedly; a second pass would otherwise dereference the
	    // nulled title.
	    if (isKilled()) {
	        return;
	    }
		super.kill();
		title.kill();
		title = null;
	}

}
