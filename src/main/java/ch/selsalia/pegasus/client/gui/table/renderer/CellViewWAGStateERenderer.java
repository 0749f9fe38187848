/*
 * Paints a flight's state as a skin image from WAGStateRendererSkin and sets a tooltip naming that
 * state. The state is read from the FlightLight once, in the constructor, and the cell never
 * updates it afterwards. Drawing takes the UP image for that state, centres it vertically and
 * offsets it by the first-column inset or the horizontal padding. attributeChanged loads both
 * offsets before the first paint. getFlight and getFlightStateE expose the captured flight and
 * state.
 */
package ch.selsalia.pegasus.client.gui.table.renderer;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.table.CellRenderer;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.WAGStateRendererSkin;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class CellViewWAGStateERenderer extends CellRenderer implements AttributeListener {

    private static final long serialVersionUID = 1L;

    /**
     * Held as a TypedSkin1Field, so the image is chosen by passing the state along with the button
     * state.
     */
    private TypedSkin1Field   skin;
    private int               xInsert;

    private FlightLight flight;

    private FlightStateE currentState;

    public CellViewWAGStateERenderer(FlightLight flight) {
        // The flight must be non-null, since its state is read straight away.
        currentState = flight.getFlightState();
        this.flight = flight;
        this.skin = SkinRegistry.getSkin(WAGStateRendererSkin.class);
        attributeChanged("All attributes changed");
        // The state must not be null here, because a switch on a null enum throws
        // NullPointerException.
        updateTooltip(flight.getFlightState());
    }

    public FlightLight getFlight() {
        return flight;
    }

    private void updateTooltip(FlightStateE state) {
        String tt = "Flight State is: ";
        // Each listed state maps to its Words text; any other constant shows "-".
        switch (state) {
        case CANCELLED:
            tt = Words.Canceled;
            break;
        case CLOSED:
            tt = Words.Closed;
            break;
        case EN_ROUTE:
            tt = Words.EnRoute;
            break;
        case OPEN:
            tt = Words.Open;
            break;
        case PLANNED:
            tt = Words.Planned;
            break;
        case DISPATCHED:
            tt = Words.Dispatched;
            break;
        default:
            tt = "-";
            break;
        }
        setToolTipText(tt);
    }

    @Override
    public Dimension getPreferredSize() {
        int imageWidth = skin.getImage(Button.ButtonState.UP, currentState).getWidth();
        int imageHeight = skin.getImage(Button.ButtonState.UP, currentState).getHeight();
        // The preferred width fits four state images plus 3 pixels, e.g. 12-pixel images give 51
        // by 12.
        int w = ( imageWidth * 4 ) + 3;
        return new Dimension(w, imageHeight);
    }

    public FlightStateE getFlightStateE() {
        return currentState;
    }

    @Override
    public String getStringValue() {
        return getValueString(currentState);
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        int currentX = 0;
        int currentY = 0;
        if (isFirstColumn) {
            currentX = firstColumnInset;
        } else {
            currentX = xInsert;
        }
        // Centres vertically: cell height minus image height, halved, e.g. (24 - 12) / 2 = 6.
        currentY = ( getHeight() - skin.getImage(Button.ButtonState.UP, currentState).getHeight() ) / 2;

        // The skin picks the image for currentState in its UP look.
        skin.paint(g2, currentX, currentY, Button.ButtonState.UP, currentState);
        paintChildren(g2);
    }

    public void attributeChanged(String attributeName) {
        if ("All attributes changed".equals(attributeName)) {
            xInsert = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                    "table_cell_horizontal_padding"));
            firstColumnInset = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                    "table_first_column_inset"));
            // Schedules a repaint within 32 ms so the reloaded offsets take effect.
            repaint(32);

        }
    }

    public static String getValueString(FlightStateE value) {
        // Returns the enum's toString; a null value throws NullPointerException.
        return value.toString();
    }

}
