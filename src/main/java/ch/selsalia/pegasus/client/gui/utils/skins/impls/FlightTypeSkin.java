/*
 * Picks and draws a flight-type icon for a flight: ad hoc, return or transit. The three images are
 * loaded once from look-and-feel attributes into static fields that all instances share. A static
 * flag prevents reloading until clearImages resets it.
 */
package ch.selsalia.pegasus.client.gui.utils.skins.impls;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin1Field;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightTypeE;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class FlightTypeSkin extends Skin1Field {

    protected static BufferedImage adhoc;
    protected static BufferedImage returns;
    protected static BufferedImage transit;
    private static boolean isInit = false;

    /**
     * The ad hoc flag wins over the flight type. A non-ad-hoc RETURN flight gets the returns icon,
     * and every other type gets transit. A null flight throws NullPointerException.
     */
    public BufferedImage getImage(Button.ButtonState state, FlightLight flight) {
        if (flight.getAdHoc()) {
            return adhoc;
        }
        if (flight.getFlightType() == FlightTypeE.RETURN) {
            return returns;
        }
        return transit;

    }

    /**
     * Draws at the fixed point (3, 7) in g2's current coordinates. Neither x, y nor state changes
     * where or what is drawn.
     */
    public void paint(Graphics2D g2, int x, int y, Button.ButtonState state, FlightLight flight) {
        g2.drawImage(getImage(state, flight), 3, 7, null);
    }

    @Override
    public void loadImages() {
        if (isInit) {
            return;
        }
        adhoc = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
                .getAttribute("flighttype_icon_15px_adhoc_up"));
        returns = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                "flighttype_icon_15px_returns_up"));
        transit = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
                "flighttype_icon_15px_transit_up"));
        isInit = true;
    }

    @Override
    public void clearImages() {
        isInit = false;
        loadImages();
    }

    /**
     * Always null. A real icon comes only from the overload that takes a FlightLight.
     */
    @Override
    public BufferedImage getImage(Button.ButtonState state) {
        return null;
    }
}
