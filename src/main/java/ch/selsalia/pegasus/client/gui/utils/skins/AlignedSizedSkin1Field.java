/*
 * Sized single-image skin whose image also depends on a direction. The inherited two-argument
 * lookup is sealed to always ask for Up, so callers that use the size-only path get the upward
 * variant, and only the direction-aware paint reaches the other directions.
 */
package ch.selsalia.pegasus.client.gui.utils.skins;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button.ButtonState;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public abstract class AlignedSizedSkin1Field extends SizedSkin1Field {

    /**
     * Direction of the image to draw. toString yields the lowercase name, and the default branch
     * cannot be reached because every constant has its own case.
     */
    public enum AlignedDirection {
        Left,
        Right,
        Up,
        Down;
        @Override
        public String toString() {
            switch (this) {
                case Left:
                    return "left";
                case Right:
                    return "right";
                case Up:
                    return "up";
                case Down:
                    return "down";
                default:
                    return "";
            }
        }
    }

    public abstract BufferedImage getImage(ButtonState state, SkinSize size, AlignedDirection orientation);

    @Override
    public final BufferedImage getImage(ButtonState state, SkinSize size) {
        return getImage(state, size, AlignedDirection.Up);
    }

    public void paint(Graphics2D g2, int x, int y, ButtonState state, SkinSize size, AlignedDirection orientation) {
        g2.translate(x, y);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        g2.drawImage(getImage(state, size, orientation), new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0, 0), null);

        g2.translate(-x, -y);
    }

}
