/*
 * Draws a flight's state as a skin icon inside a table cell. When the flight's active stowing list
 * carries calculation warnings, a red "!" is drawn before the icon. The constructor captures the
 * state, fetches the shared skin, loads the padding values through attributeChanged and sets a
 * localized tooltip. Nothing shown changes the state afterwards, so the icon, size and tooltip
 * reflect the flight as it was when the renderer was built. getPreferredSize and paint both
 * measure the skin image for that captured state.
 */
package ch.selsalia.pegasus.client.gui.table.renderer;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.table.CellRenderer;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.FlightStateRendererSkin;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class CellViewFlightStateERenderer extends CellRenderer implements AttributeListener {

    private static final long serialVersionUID = 1L;
    private TypedSkin1Field skin;
    private int xInsert;
    private FlightLight flight;
    /**
     * Horizontal space in pixels kept for the warning mark; it is added both to the preferred
     * width and to the icon's x position.
     */
    private int calculationWarningInset = 8;
    private FlightStateE currentState;

    public CellViewFlightStateERenderer(FlightLight flight) {
        this.currentState = flight.getFlightState();
        this.flight = flight;
        this.skin = SkinRegistry.getSkin(FlightStateRendererSkin.class);
        // Calling the listener directly with the all-attributes key fills xInsert and
        // firstColumnInset before the first paint.
        attributeChanged("All attributes changed");
        this.updateTooltip(flight.getFlightState());
    }

    public FlightLight getFlight() {
        return this.flight;
    }

    private void updateTooltip(FlightStateE state) {
        String tt = "Flight State is: ";
        // Any state without a case here gets "-" as its tooltip; the tooltip is set once, from the
        // state passed in at construction.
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

    public void setCalculationWarningInset(int calculationWarningInset) {
        this.calculationWarningInset = calculationWarningInset;
    }

    @Override
    public Dimension getPreferredSize() {
        int a = skin.getImage(Button.ButtonState.UP, currentState).getWidth();
        int b = skin.getImage(Button.ButtonState.UP, currentState).getHeight();
        // For an image 10 pixels wide and the default inset of 8, this gives 10 * 4 + 3 + 8 = 51
        // pixels.
        int w = a * 4 + 3;
        w += calculationWarningInset;
        return new Dimension(w, b);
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
        // The first column starts at the inherited first-column inset; every other column starts
        // at the padding read in attributeChanged.
        if (isFirstColumn) {
            currentX = firstColumnInset;
        } else {
            currentX = xInsert;
        }
        // Centers the icon vertically; a 20-pixel cell with a 12-pixel image gives y = 4.
        currentY = (getHeight() - skin.getImage(Button.ButtonState.UP, currentState).getHeight()) / 2;
        // a red "!" marks calculation warnings on the active stowing list
        String t = "";
        if (this.flight.getActiveStowingList() != null && !this.flight.getActiveStowingList().getCalculationWarnings().isEmpty()) {
            t += "!";
        }
        if (!t.isEmpty()) {
            g2.setColor(Color.red);
            g2.setFont(AttributesConverter.getDefaultBoldFont());
            // The baseline sits roughly in the middle for the font size: a 20-pixel cell with a
            // 12-point font draws at (20 + 12) / 2 - 1 = 15.
            g2.drawString(t, currentX, ((getHeight() + g2.getFont().getSize()) / 2) - 1);
        }
        // The icon is shifted right of the mark even when no mark is drawn, so the space is always
        // reserved.
        currentX += calculationWarningInset;
        skin.paint(g2, currentX, currentY, Button.ButtonState.UP, currentState);
        paintChildren(g2);
    }

    @Override
    public void attributeChanged(String attributeName) {
        // Other attribute names are ignored; repaint(32) asks Swing to repaint within 32
        // milliseconds.
        if ("All attributes changed".equals(attributeName)) {
            xInsert = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                    "table_cell_horizontal_padding"));
            firstColumnInset = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                    "table_first_column_inset"));
            repaint(32);
        }
    }

    public static String getValueString(FlightStateE value) {
        // Uses the enum's own toString, so the string value is the constant's name rather than the
        // localized tooltip word.
        return value.toString();
    }
}
