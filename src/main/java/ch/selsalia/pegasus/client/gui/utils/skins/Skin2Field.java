/*
 * Paints a single-row band of width w: the first image is drawn once at the left, and the second
 * is tiled from its right edge to fill the rest, at the second image's height.
 */
package ch.selsalia.pegasus.client.gui.utils.skins;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button.ButtonState;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public abstract class Skin2Field extends ISkin {

    public abstract BufferedImage getImage1(ButtonState state);

    public abstract BufferedImage getImage2(ButtonState state);

    public void paint(Graphics2D g2, int x, int y, int w, ButtonState state) {
        int westBorder = getImage1(state).getWidth();

        g2.drawImage(getImage1(state), new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, x, y), null);

        Rectangle rect = new Rectangle(x, y, getImage2(state).getWidth(),
                getImage2(state).getHeight());
        g2.setPaint(new TexturePaint(getImage2(state), rect));
        // With image 1 12 pixels wide and w 100, the tiled part starts 12 pixels right of x and
        // is 88 wide.
        g2.fillRect(x + westBorder, y, w - (westBorder), getImage2(state).getHeight());

    }

}
