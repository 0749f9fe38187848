/*
 * Draws a row of six indicator images for a flight. Only the slot whose position matches the
 * flight's FlightStateE is coloured, and the rest show the "none" image. loadImages reads five
 * static images once, guarded by a shared flag. paint shifts the origin to (x, y), lays the slots
 * out left to right through getI, then shifts back. getImage ignores its arguments and always
 * returns the "none" image.
 */
package ch.selsalia.pegasus.client.gui.utils.skins.impls;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin1Field;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public class FlightStateRendererSkin extends TypedSkin1Field {

    private static BufferedImage blue;
    private static BufferedImage green;
    private static BufferedImage none;
    private static BufferedImage orange;
    private static BufferedImage red;
    private static boolean isInit = false;

    /**
     * {@inheritDoc}
     */
    @Override
    public BufferedImage getImage(Button.ButtonState state, Enum type) {
        // Always the neutral image, whatever the state or type. The coloured images are reached
        // only through paint.
        return none;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void loadImages() {
        if (isInit) {
            return;
        }
        blue = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                "flightoverview_state_indicator_10px_blue"));
        green = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                "state.two.icon.button.image.green.up"));
        none = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("state.two.icon.button.image.none.up"));
        orange = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                "state.two.icon.button.image.orange.up"));
        red = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                "flightoverview_state_indicator_10px_red"));
        isInit = true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void paint(Graphics2D g2, int x, int y, Button.ButtonState state, Enum enumType) {
        // The cast requires a FlightStateE and throws ClassCastException otherwise.
        FlightStateE type = (FlightStateE) enumType;
        BufferedImage image;
        // paint undoes this translation at the end, so g2's transform is unchanged afterwards as
        // long as no draw call throws.
        g2.translate(x, y);
        int currentX = 0;
        image = getI(0, type);
        g2.drawImage(image, new AffineTransform(1f, 0f, 0f, 1f, currentX, 0f), null);
        // Gaps alternate between 1 and 4 pixels, which groups the slots in pairs. With
        // 10-pixel-wide images the slots start at x = 0, 11, 25, 36, 50 and 61.
        currentX += image.getWidth() + 1;
        image = getI(1, type);
        g2.drawImage(image, new AffineTransform(1f, 0f, 0f, 1f, currentX, 0f), null);
        // A null image here would throw NullPointerException in getWidth, so loadImages must have
        // run first.
        currentX += image.getWidth() + 4;
        image = getI(2, type);
        g2.drawImage(image, new AffineTransform(1f, 0f, 0f, 1f, currentX, 0f), null);
        currentX += image.getWidth() + 1;
        image = getI(3, type);
        g2.drawImage(image, new AffineTransform(1f, 0f, 0f, 1f, currentX, 0f), null);
        currentX += image.getWidth() + 4;
        image = getI(4, type);
        g2.drawImage(image, new AffineTransform(1f, 0f, 0f, 1f, currentX, 0f), null);
        currentX += image.getWidth() + 1;
        image = getI(5, type);
        g2.drawImage(image, new AffineTransform(1f, 0f, 0f, 1f, currentX, 0f), null);
        g2.translate(-x, -y);
    }

    /**
     * Only one pairing of state and position gets a colour. PLANNED→0 orange, OPEN→1 blue,
     * EN_ROUTE→2 orange, DISPATCHED→3 blue, CLOSED→4 green, CANCELLED→5 red. For example, OPEN
     * makes slot 1 blue and slots 0 and 2–5 "none", and any other state leaves all six as "none".
     */
    private BufferedImage getI(int position, FlightStateE currentType) {
        if (currentType == FlightStateE.PLANNED && position == 0) {
            return orange;
        } else if (currentType == FlightStateE.OPEN && position == 1) {
            return blue;
        } else if (currentType == FlightStateE.EN_ROUTE && position == 2) {
            return orange;
        } else if (currentType == FlightStateE.DISPATCHED && position == 3) {
            return blue;
        } else if (currentType == FlightStateE.CLOSED && position == 4) {
            return green;
        } else if (currentType == FlightStateE.CANCELLED && position == 5) {
            return red;
        }
        return none;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clearImages() {
        // The flag is cleared so that loadImages reads the attributes again instead of returning
        // at once.
        isInit = false;
        loadImages();
    }

}
