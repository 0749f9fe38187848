/*
 * Draws a row of four indicator images in which one position, chosen by an enum ordinal, shows a
 * colour and the others show the neutral image. The images sit in static fields that all instances
 * share, loaded once behind a static flag, so loadImages must run before paint. paint places the
 * images left to right with a one-pixel gap between them and does not use the button state.
 */
package ch.selsalia.pegasus.client.gui.utils.skins.impls;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin1Field;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public class StateIndicatorFour extends TypedSkin1Field {

    /**
     * The ordinals 0 to 3 of these four constants match the four cases in paint; any enum whose
     * ordinal is above 3 falls to default and draws nothing.
     */
    public enum StateIndicatorThreeType {
        First, Second, Third, Fourth;
    }

    protected static BufferedImage green;
    protected static BufferedImage none;
    protected static BufferedImage orange;
    protected static BufferedImage blue;

    /**
     * Shared by all instances; once the four images are read it is true, and later loadImages
     * calls return at once.
     */
    private static boolean isInit = false;

    @Override
    public void loadImages() {
        if (isInit) {
            return;
        }

        StateIndicatorFour.green = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("state.two.icon.button.image.green.up"));
        StateIndicatorFour.none = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("state.two.icon.button.image.none.up"));
        StateIndicatorFour.orange = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("state.two.icon.button.image.orange.up"));
        StateIndicatorFour.blue = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("flightoverview_state_indicator_10px_blue"));

        // Set after all four assignments, so an exception in any load leaves it false and the next
        // call reloads everything.
        StateIndicatorFour.isInit = true;
    }

    /**
     * Returns the neutral image whatever state or type is passed.
     */
    @Override
    public BufferedImage getImage(Button.ButtonState state, Enum type) {
        return StateIndicatorFour.none;
    }

    @Override
    public void paint(Graphics2D g2, int x, int y, Button.ButtonState state, Enum type) {
        // Shifts the origin to (x, y); the matching translate at the end puts it back for the
        // caller.
        g2.translate(x, y);
        // Moves on by each image's width plus one pixel, so with 10-pixel images the four slots
        // start at 0, 11, 22 and 33.
        int currentX = 0;
        BufferedImage image;

        // the ordinal of the type selects which slot is lit; no type counts as the first
        switch (type != null ? type.ordinal() : 0) {
        // Ordinal 0, or a null type, lights the first slot orange.
        case 0:
            image = StateIndicatorFour.orange;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            currentX += image.getWidth() + 1;

            image = StateIndicatorFour.none;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            currentX += image.getWidth() + 1;

            image = StateIndicatorFour.none;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            currentX += image.getWidth() + 1;

            image = StateIndicatorFour.none;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            break;
        // Ordinal 1 lights the second slot blue.
        case 1:
            image = StateIndicatorFour.none;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            currentX += image.getWidth() + 1;

            image = StateIndicatorFour.blue;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            currentX += image.getWidth() + 1;

            image = StateIndicatorFour.none;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            currentX += image.getWidth() + 1;

            image = StateIndicatorFour.none;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            break;
        // Ordinal 2 lights the third slot green.
        case 2:
            image = StateIndicatorFour.none;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            currentX += image.getWidth() + 1;

            image = StateIndicatorFour.none;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            currentX += image.getWidth() + 1;

            image = StateIndicatorFour.green;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            currentX += image.getWidth() + 1;

            image = StateIndicatorFour.none;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            break;
        // Ordinal 3 lights the fourth slot, also green, so the third and fourth states share a
        // colour and differ only by position.
        case 3:
            image = StateIndicatorFour.none;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            currentX += image.getWidth() + 1;

            image = StateIndicatorFour.none;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            currentX += image.getWidth() + 1;

            image = StateIndicatorFour.none;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            currentX += image.getWidth() + 1;

            image = StateIndicatorFour.green;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            break;

        default:
            break;
        }
        g2.translate(-x, -y);

    }

    /**
     * Clears the flag and reloads straight away, so all four images are read again from the
     * current attributes.
     */
    @Override
    public void clearImages() {
        StateIndicatorFour.isInit = false;
        loadImages();
    }

}
