/*
 * Draws a row of three small state icons for a three-way-match modification state: one coloured
 * icon, whose slot and colour mark the state, and neutral icons in the other slots. loadImages
 * fills four static images once, guarded by isInit, and paint lays them out left to right from the
 * given origin.
 */
package ch.selsalia.pegasus.client.gui.utils.skins.impls;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin1Field;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMModificationStateE;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public class TWMModificationStateSkin extends TypedSkin1Field {

    /**
     * Static and protected, so all instances and subclasses share the images set by loadImages;
     * they are null until it has run.
     */
    protected static BufferedImage green;
    protected static BufferedImage none;
    protected static BufferedImage orange;
    protected static BufferedImage blue;
    private static boolean isInit = false;

    @Override
    public void loadImages() {
        // After the first load sets isInit, later calls return here; clearImages resets the flag
        // to force a reload.
        if (isInit) {
            return;
        }

        green = AttributesConverter.getBufferedImage4String(
                LafLoader.getLafLoader().getAttribute("state.two.icon.button.image.green.up"));
        none = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("state.two.icon.button.image.none.up"));
        orange = AttributesConverter.getBufferedImage4String(
                LafLoader.getLafLoader().getAttribute("state.two.icon.button.image.orange.up"));
        blue = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("flightoverview_state_indicator_10px_blue"));
        isInit = true;
    }


    @Override
    public void paint(Graphics2D g2, int x, int y, Button.ButtonState state, Enum type) {

        // Moving the origin lets each case draw from x 0; the matching translate at the end
        // restores it for the caller.
        g2.translate(x, y);
        // The type must be a TWMModificationStateE or the cast fails; the button state is not used
        // here.
        TWMModificationStateE d = (TWMModificationStateE) type;
        switch (d) {
            case ACCEPTED:

                // currentX and image are declared in this case but stay in scope for the later
                // cases, which only reassign them, so these declarations must stay before the
                // other cases.
                int currentX = 0;

                BufferedImage image = none;
                g2.drawImage(image, new AffineTransform(1f, 0f, 0f, 1f, currentX, 0f), null);
                // Each icon advances the next one by its width plus a one-pixel gap: with 10 px
                // icons the three are drawn at x 0, 11 and 22.
                currentX += image.getWidth() + 1;

                image = none;
                g2.drawImage(image, new AffineTransform(1f, 0f, 0f, 1f, currentX, 0f), null);
                currentX += image.getWidth() + 1;

                image = green;
                g2.drawImage(image, new AffineTransform(1f, 0f, 0f, 1f, currentX, 0f), null);

                break;
            case IN_PROGRESS:

                currentX = 0;

                image = none;
                g2.drawImage(image, new AffineTransform(1f, 0f, 0f, 1f, currentX, 0f), null);
                currentX += image.getWidth() + 1;

                // This state puts its coloured icon in the middle slot.
                image = blue;
                g2.drawImage(image, new AffineTransform(1f, 0f, 0f, 1f, currentX, 0f), null);
                currentX += image.getWidth() + 1;

                image = none;
                g2.drawImage(image, new AffineTransform(1f, 0f, 0f, 1f, currentX, 0f), null);
                break;
            case DRAFT:

                currentX = 0;

                // This state puts its coloured icon in the first slot.
                image = orange;
                g2.drawImage(image, new AffineTransform(1f, 0f, 0f, 1f, currentX, 0f), null);
                currentX += image.getWidth() + 1;

                image = none;
                g2.drawImage(image, new AffineTransform(1f, 0f, 0f, 1f, currentX, 0f), null);
                currentX += image.getWidth() + 1;

                image = none;
                g2.drawImage(image, new AffineTransform(1f, 0f, 0f, 1f, currentX, 0f), null);
                break;
            // Any other state draws nothing but still restores the origin below.
            default:

        }

        g2.translate(-x, -y);
    }

    @Override
    public void clearImages() {
        isInit = false;
        loadImages();
    }

    @Override
    public BufferedImage getImage(Button.ButtonState state, Enum type) {
        // Ignores both arguments and always returns the neutral image; paint does the actual
        // drawing.
        return none;
    }
}
