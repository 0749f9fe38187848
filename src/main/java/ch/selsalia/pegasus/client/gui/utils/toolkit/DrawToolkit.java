/*
 * Static painting helpers for Java2D: a resize grip, a hatch pattern shape, alpha fading driven by
 * an AlphaFader, and text drawn with an offset shadow copy. They keep no state of their own.
 */
package ch.selsalia.pegasus.client.gui.utils.toolkit;

import ch.selsalia.pegasus.client.gui.utils.animators.AlphaFader;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

public class DrawToolkit {

	/**
	 * draws a Resize-Corner in the lower right corner of a component (3 diagonal lines)
	 * 
	 * @param g2
	 *            graphics to paint on
	 * @param comp
	 *            resizable component to paint
	 * @param offsetX
	 *            cornerOffset X
	 * @param offsetY
	 *            cornerOffset Y
	 */
	public static void drawResizeCorner(final Graphics2D g2, final Component comp, final int offsetX, final int offsetY) {
		g2.setColor(new Color(16, 16, 16));
		// Each line runs from the bottom edge to the right edge, 3 px inside the corner. For a
		// width of 100 and offsetX 0, the first line goes from x=94 to x=97, and the next two
		// reach 4 and 8 px further out.
		g2.drawLine(comp.getWidth() - 6 - offsetX, comp.getHeight() - 3 - offsetY, comp.getWidth() - 3 - offsetX, comp.getHeight() - 6 - offsetY);
		g2.drawLine(comp.getWidth() - 10 - offsetX, comp.getHeight() - 3 - offsetY, comp.getWidth() - 3 - offsetX, comp.getHeight() - 10 - offsetY);
		g2.drawLine(comp.getWidth() - 14 - offsetX, comp.getHeight() - 3 - offsetY, comp.getWidth() - 3 - offsetX, comp.getHeight() - 14 - offsetY);
	}

	/**
	 * 
	 * @param w
	 *            width of the Filling Area
	 * @param h
	 *            height of the Filling Area
	 * @param radius
	 *            angle of the texture in radians
	 * @return a hatched texture, like this:////////
	 */
	public static Shape createHatchTexture(final int w, final int h, final double radius) {
		return createHatchTexture(w, h, radius, 4);
	}

	/**
	 * 
	 * @param w
	 *            width of the Filling Area
	 * @param h
	 *            height of the Filling Area
	 * @param radius
	 *            angle of the texture in radians
	 * @param space
	 *            pixels between two rows of hatches
	 * @return a hatched texture, like this:////////
	 */
	public static Shape createHatchTexture(final int w, final int h, final double radius, final int space) {
		double texHeight = h;
		// The horizontal shift of each hatch over the full height is tan(angle) times the height.
		// For example, h=20 at π/4 gives a shift of 20.
		double texWidth = Math.tan(radius) * texHeight;
		GeneralPath path = new GeneralPath();
		// The loop runs past w by texWidth, so the slanted lines that start beyond the right edge
		// still cover its lower part. With w=10, texWidth=20 and space=4, lines start at x=4, 8,
		// …, 28.
		for (int i = space; i < w + texWidth; i += space) {
			path.moveTo(i, 0);
			// Each line ends one pixel beyond the shift, one pixel above the bottom, at (i -
			// texWidth - 1, h - 1).
			path.lineTo(i - texWidth - 1, texHeight - 1);
		}
		return path;
	}

	/**
	 * sets an AlphaComposite to the graphics to animate an alphalevel
	 * 
	 * @param g2
	 *            graphics
	 * @param fader
	 *            faderclass that fades the alphalevel
	 * @param max
	 *            maximum alphalevel
	 * @return the alpha value set for the graphics (can be used for child classes)
	 */
	public static float setAlphaComposite(final Graphics2D g2, final AlphaFader fader, final float max) {
		if (fader == null) {
			// Without a fader, the composite is left unchanged and max is reported.
			return max;
		}
		Float alpha = max;
		try {
			alpha = fader.lookUpComposite(max);
			// Float.equals compares bit patterns, so it matches NaN where == would not. A NaN
			// alpha is clamped to fully transparent.
			if (alpha.equals(Float.NaN)) {
				alpha = 0f;
			}
			g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
		} catch (Exception e) {
			// If the lookup or setComposite throws, the composite is left as it was. The value
			// returned is max, or the alpha already looked up if the failure came later.
			e.printStackTrace();
		}
		return alpha;
	}

	/**
	 * sets an AlphaComposite to the graphics to animate an alphalevel, with a maximum alphalevel of 1
	 * 
	 * @param g2
	 *            graphics
	 * @param fader
	 *            faderclass that fades the alphalevel
	 * 
	 * @return the alpha value set for the graphics (can be used for child classes)
	 */

	public static float setAlphaComposite(final Graphics2D g2, final AlphaFader fader) {
		return setAlphaComposite(g2, fader, 1f);
	}

	/**
	 * draws the text in c1 over a copy in c2 shifted one pixel down
	 */
	public static void drawEmbossedString(final Graphics2D g2, final String text, final int x, final int y, final Color c1, final Color c2) {
		drawEmbossedString(g2, text, x, y, c1, c2, 0, 1);
	}

	public static void drawEmbossedString(final Graphics2D g2, final String text, final int x, final int y, final Color c1, final Color c2, final int xoffset, final int yoffset) {
		// The c2 copy is drawn first so that the c1 text is painted on top, leaving only the
		// offset edge of the copy visible.
		g2.setColor(c2);
		g2.drawString(text, x + xoffset, y + yoffset);
		g2.setColor(c1);
		g2.drawString(text, x, y);
	}

}
