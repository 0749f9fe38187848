package ch.selsalia.pegasus.client.gui.utils.skins;

import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field.SkinSize;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

/**
 * A skin that tiles one image straight down to a given height.
 */
public abstract class VerticalTextureSkin extends ISkin {

	/**
	 * getImage.
	 *
	 * @param currentSize SkinSize
	 * @return BufferedImage
	 */
	public abstract BufferedImage getImage(SkinSize currentSize);

	/**
	 * paint.
	 *
	 * @param g2           Graphics2D
	 * @param x            int
	 * @param y            int
	 * @param h            int
	 * @param currentState SkinSize
	 */
	public void paint(Graphics2D g2, int x, int y, int h, SkinSize currentState) {
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// The translate puts the texture origin at (x, y), so the first tile starts at the top of
		// the strip.
		g2.translate(x, y);
		Rectangle r = new Rectangle( 0, 0, getImage(currentState).getWidth(), getImage(currentState).getHeight());
		g2.setPaint(new TexturePaint(getImage(currentState), r));
		// The strip keeps the image's own width; h only sets how many rows are filled, and a
		// cut-off last tile is allowed.
		g2.fillRect(0, 0, getImage(currentState).getWidth(), h);
		g2.translate(-x, -y);
	}
}
