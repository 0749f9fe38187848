/*
 * Draws a row of three indicator images in which the type's ordinal lights one position in orange,
 * green or red and the others stay neutral. The images are static, loaded once behind a static
 * flag, shared by all instances, and must be loaded before paint runs. The images are drawn left
 * to right with a one-pixel gap between them, and the button state has no effect on the output.
 */
package ch.selsalia.pegasus.client.gui.utils.skins.impls;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin1Field;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public class StateIndicatorThree2 extends TypedSkin1Field {

    /**
     * Its three ordinals match the three cases in paint; any ordinal above 2 draws nothing.
     */
    public enum StateIndicatorThreeType {
        First, Second, Third;
    }

    protected static BufferedImage green;
    protected static BufferedImage none;
    protected static BufferedImage orange;
    protected static BufferedImage red;

    /**
     * Each class has its own flag and its own static fields, so this class loads its own copies of
     * the images, separate from the other indicator classes.
     */
    private static boolean isInit = false;

    @Override
    public void loadImages() {
        if (isInit) {
            return;
        }

        StateIndicatorThree2.green = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("state.two.icon.button.image.green.up"));
        StateIndicatorThree2.none = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("state.two.icon.button.image.none.up"));
        StateIndicatorThree2.orange = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("state.two.icon.button.image.orange.up"));
        StateIndicatorThree2.red = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("flightoverview_state_indicator_10px_red"));

        // Set last, so a failed load leaves it false and the next call tries all four again.
        StateIndicatorThree2.isInit = true;
    }

    /**
     * Always the neutral image, whatever the state and type.
     */
    @Override
    public BufferedImage getImage(Button.ButtonState state, Enum type) {
        return StateIndicatorThree2.none;
    }

    @Override
    public void paint(Graphics2D g2, int x, int y, Button.ButtonState state, Enum type) {
        g2.translate(x, y);
        // With 10-pixel images the three slots start at 0, 11 and 22.
        int currentX = 0;
        BufferedImage image;

        // the ordinal of the type selects which slot is lit; no type counts as the first
        switch (type != null ? type.ordinal() : 0) {
        // A null type or ordinal 0 lights the first slot orange.
        case 0:
            image = StateIndicatorThree2.orange;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            currentX += image.getWidth() + 1;

            image = StateIndicatorThree2.none;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            currentX += image.getWidth() + 1;

            image = StateIndicatorThree2.none;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            break;
        // Ordinal 1 lights the middle slot green.
        case 1:
            image = StateIndicatorThree2.none;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            currentX += image.getWidth() + 1;

            image = StateIndicatorThree2.green;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            currentX += image.getWidth() + 1;

            image = StateIndicatorThree2.none;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            break;
        // Ordinal 2 lights the last slot red.
        case 2:
            image = StateIndicatorThree2.none;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            currentX += image.getWidth() + 1;

            image = StateIndicatorThree2.none;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            currentX += image.getWidth() + 1;

            image = StateIndicatorThree2.red;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            break;

        default:
            break;
        }
        // Restores the origin so later painting is not offset by (x, y).
        g2.translate(-x, -y);

    }

    /**
     * Forces a reload of all four images from the current attributes.
     */
    @Override
    public void clearImages() {
        StateIndicatorThree2.isInit = false;
        loadImages();
    }

}
