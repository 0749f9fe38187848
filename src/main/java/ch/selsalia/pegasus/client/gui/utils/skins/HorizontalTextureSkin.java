/*
 * Fills a horizontal band of width w at (x, y) by repeating the image for the given type, at that
 * image's height. The translation is undone afterwards, so the caller's origin is unchanged.
 */
package ch.selsalia.pegasus.client.gui.utils.skins;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

public abstract class HorizontalTextureSkin extends ISkin {

    public abstract BufferedImage getImage(int type);

    public void paint(Graphics2D g2, int x, int y, int w, int type) {
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.translate(x, y);

        Rectangle r = new Rectangle(0, 0, getImage(type).getWidth(), getImage(type).getHeight());
        g2.setPaint(new TexturePaint(getImage(type), r));
        g2.fillRect(0, 0, w, getImage(type).getHeight());

        g2.translate(-x, -y);
    }

}
