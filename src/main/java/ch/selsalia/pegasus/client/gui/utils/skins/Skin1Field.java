/*
 * Draws one state-dependent image with its top-left corner at (x, y). It turns antialiasing on for
 * the graphics context, where it stays, and undoes the translation so later painting keeps the
 * caller's origin.
 */
package ch.selsalia.pegasus.client.gui.utils.skins;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button.ButtonState;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public abstract class Skin1Field extends ISkin {

    public abstract BufferedImage getImage(ButtonState state);

    public void paint(Graphics2D g2, int x, int y, ButtonState state) {
        g2.translate(x, y);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        g2.drawImage(getImage(state), new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0, 0), null);

        g2.translate(-x, -y);
    }

}
