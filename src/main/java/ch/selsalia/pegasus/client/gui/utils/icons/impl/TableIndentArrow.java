/*
 * Draws an L-shaped line that ends in an arrow image at the bottom-right corner of a fadable
 * panel. The line colour is read from the look-and-feel once, at construction. The arrow image
 * sits in a static field shared by every instance. It is loaded on first need and replaced only
 * after clearImages empties it.
 */
package ch.selsalia.pegasus.client.gui.utils.icons.impl;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.image.ImageConsumer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public class TableIndentArrow extends JPanelFadable implements LafListener, ImageConsumer {

	private static final long serialVersionUID = 1L;

	private Color indentArrowColor;

	/**
	 * Because this field is static, a load or clear by one instance affects all instances.
	 */
	private static BufferedImage image_right;

	public TableIndentArrow() {
		super();
		indentArrowColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("indent_arrow_color"));
		// Loads the arrow before getPreferredSize or paint run, since both read its size. The
		// string argument is not inspected.
		lafAttributeChanged("All attribues changed");
	}

	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
	}

	@Override
	public Dimension getPreferredSize() {
		// The preferred size equals the arrow image, for example 6 by 6 for a 6-pixel image.
		return new Dimension(image_right.getWidth(), image_right.getHeight());
	}

	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		DrawToolkit.setAlphaComposite(g2, getFader());

		g2.setColor(indentArrowColor);
		// For a 40 by 20 panel and a 6 by 6 arrow, the image sits at (34,14). The horizontal line
		// runs at y = 20 - 3 - 1 = 16 from x 0 to 35, and the vertical line runs at x 0 from y 1
		// down to 16, where it meets it.
		g2.drawImage(image_right, new AffineTransform(1.0f, 0.0f, 0.0f, 1, getWidth() - image_right.getWidth(), getHeight() - image_right.getHeight()), null);
		g2.drawLine(0, getHeight() - image_right.getHeight() / 2 - 1, getWidth() - image_right.getWidth() + 1, getHeight() - image_right.getHeight() / 2 - 1);
		g2.drawLine(0, 1, 0, getHeight() - image_right.getHeight() / 2 - 1);
	}

	@Override
	public void lafAttributeChanged(String att) {
		loadImages();
	}

	@Override
	public void loadImages() {
		// Once loaded, the image stays until clearImages nulls it, so attribute changes alone do
		// not reload it.
		if (image_right != null) {
			return;
		}

		image_right = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("arrow_5px_right_up"));
	}

	@Override
	public void clearImages() {
		image_right = null;
		loadImages();
	}

}
