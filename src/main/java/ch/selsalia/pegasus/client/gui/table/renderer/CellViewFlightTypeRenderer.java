/*
 * Shows a flight's type as a centered skin icon in a table cell. The tooltip and the string value
 * come from the same static rule. The flight is kept so that the skin can choose its image for
 * that flight at paint time.
 */
package ch.selsalia.pegasus.client.gui.table.renderer;

import ch.selsalia.pegasus.client.gui.table.CellRenderer;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.FlightTypeSkin;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class CellViewFlightTypeRenderer extends CellRenderer {

    private static final long serialVersionUID = 1L;
    private FlightTypeSkin skin;
    private FlightLight currentFlight;

    public CellViewFlightTypeRenderer(FlightLight flight) {
        this.currentFlight = flight;
        setOpaque(false);
        setToolTipText(getStringValue(flight));
        this.skin = SkinRegistry.getSkin(FlightTypeSkin.class);
    }

    @Override
    public Dimension getPreferredSize() {
        // Preferred size comes from the image without a flight argument, while paint centers the
        // flight-specific image within whatever size the cell receives.
        return new Dimension(skin.getImage(Button.ButtonState.UP).getWidth(), skin.getImage(Button.ButtonState.UP).getHeight());
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Centering by integer halving: a 30-pixel-wide cell with a 16-pixel image starts at x =
        // 7.
        int x = (getWidth() - skin.getImage(Button.ButtonState.UP, currentFlight).getWidth()) / 2;
        int y = (getHeight() - skin.getImage(Button.ButtonState.UP, currentFlight).getHeight()) / 2;
        skin.paint(g2, x, y, Button.ButtonState.UP, currentFlight);
        paintChildren(g2);
    }

    public static String getStringValue(FlightLight flight) {
        // Ad hoc takes precedence over the type, so an ad hoc return flight still reads as ad hoc;
        // every type other than RETURN falls through to transit.
        if (flight.getAdHoc()) {
            return Words.AdhocFlight;
        } else if (flight.getFlightType() == FlightTypeE.RETURN) {
            return Words.ReturnFlight;
        }
        return Words.TransitFlight;
    }

    @Override
    public String getStringValue() {
        return getStringValue(currentFlight);
    }

}
