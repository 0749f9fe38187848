/*
 * Single-image skin with three size variants. The size-free getImage is sealed to always request
 * SMALL, so the inherited Skin1Field paint draws the small image, and only the size-aware paint
 * here reaches MEDIUM or BIG.
 */
package ch.selsalia.pegasus.client.gui.utils.skins;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button.ButtonState;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public abstract class SizedSkin1Field extends Skin1Field {

    public enum SkinSize {
        SMALL("small"),
        MEDIUM("medium"),
        BIG("big");

        /**
         * Lowercase label supplied for each constant. getName returns it, while toString still
         * gives the constant's name.
         */
        private String name;

        private SkinSize(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public abstract BufferedImage getImage(ButtonState state, SkinSize size);

    @Override
    public final BufferedImage getImage(ButtonState state) {
        return getImage(state, SkinSize.SMALL);
    }

    @Override
    public abstract void loadImages();


    public void paint(Graphics2D g2, int x, int y, ButtonState state, SkinSize size) {
        g2.translate(x, y);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        g2.drawImage(getImage(state, size), new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0, 0), null);

        g2.translate(-x, -y);
    }

}
