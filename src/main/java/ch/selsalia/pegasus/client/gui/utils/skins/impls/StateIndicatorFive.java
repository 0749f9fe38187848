/*
 * Draws a row of five small indicator images in which at most one position shows a colour and the
 * rest show the neutral image. The images are read once from look-and-feel attributes into static
 * fields that every instance shares, and a static flag guards that read, so loadImages must run
 * before paint uses them. paint picks the lit position and its colour from the ordinal of the
 * passed enum, ignores the button state, and lays the images out left to right with a one-pixel
 * gap. clearImages forces a fresh read, and getImage only ever gives the neutral image.
 */
package ch.selsalia.pegasus.client.gui.utils.skins.impls;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin1Field;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public class StateIndicatorFive extends TypedSkin1Field {

    /**
     * Static, so all instances share one set of images; the fields stay null until loadImages has
     * run.
     */
    protected static BufferedImage green;
    protected static BufferedImage none;
    protected static BufferedImage orange;
    protected static BufferedImage blue;
    protected static BufferedImage red;

    /**
     * Becomes true once all five images are read; while it is true, loadImages returns at once
     * without reading any attribute again.
     */
    private static boolean isInit = false;

    @Override
    public void loadImages() {
        // Only the first call after class load, or after clearImages, does any work, so repeated
        // calls are cheap.
        if (isInit) {
            return;
        }

        // Each image comes from a look-and-feel attribute string that AttributesConverter turns
        // into an image, so each key must match an attribute the look-and-feel defines.
        StateIndicatorFive.green = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("state.two.icon.button.image.green.up"));
        StateIndicatorFive.none = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("state.two.icon.button.image.none.up"));
        StateIndicatorFive.red = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("flightoverview_state_indicator_10px_red"));
        StateIndicatorFive.orange = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("state.two.icon.button.image.orange.up"));
        StateIndicatorFive.blue = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("flightoverview_state_indicator_10px_blue"));

        // Set only after every field is assigned, so if any load throws partway the flag stays
        // false and the next call retries all five loads.
        StateIndicatorFive.isInit = true;
    }

    @Override
    public BufferedImage getImage(Button.ButtonState state, Enum type) {
        return StateIndicatorFive.none;
    }

    @Override
    public void paint(Graphics2D g2, int x, int y, Button.ButtonState state, Enum type) {
        // Moves the origin to (x, y) so every slot position below can start from zero; the same
        // shift is undone at the end.
        g2.translate(x, y);
        // Left edge of the next slot; each drawn image moves it on by its own width plus one pixel
        // of gap, so with images 10 pixels wide the slots start at 0, 11, 22, 33 and 44.
        int currentX = 0;
        BufferedImage image;
        // the ordinal of the type selects which of the five slots is lit
        switch (type.ordinal()) {
        // Ordinal 0 shows all five slots neutral, with nothing lit.
        case 0:
            image = StateIndicatorFive.none;
            // The transform is a pure translation by currentX, so each image keeps its natural
            // size and its top sits on the row's top.
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            currentX += image.getWidth() + 1;

            image = StateIndicatorFive.none;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            currentX += image.getWidth() + 1;

            image = StateIndicatorFive.none;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            currentX += image.getWidth() + 1;

            image = StateIndicatorFive.none;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            currentX += image.getWidth() + 1;

            image = StateIndicatorFive.none;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);

            break;
        // Ordinal 1 lights the second slot orange.
        case 1:
            image = StateIndicatorFive.none;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            currentX += image.getWidth() + 1;

            image = StateIndicatorFive.orange;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            currentX += image.getWidth() + 1;

            image = StateIndicatorFive.none;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            currentX += image.getWidth() + 1;

            image = StateIndicatorFive.none;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            currentX += image.getWidth() + 1;

            image = StateIndicatorFive.none;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            break;
        // Ordinal 2 lights the middle slot blue.
        case 2:
            image = StateIndicatorFive.none;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            currentX += image.getWidth() + 1;

            image = StateIndicatorFive.none;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            currentX += image.getWidth() + 1;

            image = StateIndicatorFive.blue;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            currentX += image.getWidth() + 1;

            image = StateIndicatorFive.none;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            currentX += image.getWidth() + 1;

            image = StateIndicatorFive.none;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            break;
        // Ordinal 3 lights the fifth slot green, after four neutral ones.
        case 3:
            image = StateIndicatorFive.none;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            currentX += image.getWidth() + 1;

            image = StateIndicatorFive.none;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            currentX += image.getWidth() + 1;

            image = StateIndicatorFive.none;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            currentX += image.getWidth() + 1;

            image = StateIndicatorFive.none;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            currentX += image.getWidth() + 1;

            image = StateIndicatorFive.green;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            break;
        // Ordinal 4 lights the fourth slot red, so the lit slot does not move steadily to the
        // right as the ordinal grows.
        case 4:
            image = StateIndicatorFive.none;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            currentX += image.getWidth() + 1;

            image = StateIndicatorFive.none;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            currentX += image.getWidth() + 1;

            image = StateIndicatorFive.none;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            currentX += image.getWidth() + 1;

            image = StateIndicatorFive.red;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            currentX += image.getWidth() + 1;

            image = StateIndicatorFive.none;
            g2.drawImage(image, new AffineTransform(1f, 0, 0, 1f, currentX, 0), null);
            break;

        default:
            break;
        }
        // Restores the origin the caller had, so later drawing on the same Graphics2D is not
        // shifted by (x, y).
        g2.translate(-x, -y);

    }

    /**
     * Drops the loaded flag and loads again straight away, so every image is read anew from the
     * current look-and-feel attributes instead of being left null.
     */
    @Override
    public void clearImages() {
        StateIndicatorFive.isInit = false;
        loadImages();
    }

}
