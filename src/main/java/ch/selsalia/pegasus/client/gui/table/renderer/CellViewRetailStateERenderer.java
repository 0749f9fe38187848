/*
 * Draws a table cell that shows a flight's state with a skin that has one image per state. A red
 * "!" is drawn in front of the icon when the flight's active stowing list has calculation
 * warnings. The constructor caches the state, fetches the shared skin from SkinRegistry, loads the
 * padding attributes and sets a localized tooltip. The flight must be non-null, because the
 * constructor and paint dereference it without checks. paint re-reads the stowing list on every
 * repaint, so the warning mark follows later changes, but the icon does not.
 */
package ch.selsalia.pegasus.client.gui.table.renderer;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.table.CellRenderer;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.RetailStateRendererSkin;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class CellViewRetailStateERenderer extends CellRenderer implements AttributeListener {
    
    private static final long serialVersionUID = 1L;
    
    private TypedSkin1Field skin;
    
    /**
     * Left offset of the content in cells that are not in the first column, loaded from
     * table_cell_horizontal_padding.
     */
    private int xInsert;
    
    private FlightLight flight;
    
    /**
     * Pixels reserved before the icon for the "!" mark; paint always adds this amount, whether or
     * not the mark is drawn.
     */
    private int calculationWarningInset = 8;
    
    /**
     * State captured in the constructor; the icon, the tooltip and getStringValue all use this
     * copy.
     */
    private FlightStateE currentState;
    
    public CellViewRetailStateERenderer(FlightLight flight) {
        this.currentState = flight.getFlightState();
        this.flight = flight;
        skin = SkinRegistry.getSkin(RetailStateRendererSkin.class);
        // Fills xInsert and firstColumnInset before the first paint.
        this.attributeChanged("All attributes changed");
        this.updateTooltip(flight.getFlightState());
    }
    
    public FlightLight getFlight() {
        return flight;
    }
    
    private void updateTooltip(FlightStateE state) {
        String tt = "Flight State is: ";
        // Each known state replaces the whole tooltip with its localized word, so the text starts
        // without a prefix; unlisted states show "-". A null state throws here.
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
        this.setToolTipText(tt);
    }
    
    public void setCalculationWarningInset(int calculationWarningInset) {
        this.calculationWarningInset = calculationWarningInset;
    }
    
    @Override
    public Dimension getPreferredSize() {
        int width = skin.getImage(Button.ButtonState.UP, currentState).getWidth();
        int height = skin.getImage(Button.ButtonState.UP, currentState).getHeight();
        // Four icon widths plus 3 pixels plus the warning inset; a 16-pixel image with inset 8
        // gives 75. The image for the current state is measured, so the width follows that state's
        // icon.
        int w = (width * 4) + 3;
        w = w + calculationWarningInset;
        return new Dimension(w, height);
        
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
        
        // Cells in the first column start at their own inset instead of the normal padding.
        if (isFirstColumn) {
            currentX = firstColumnInset;
        } else {
            currentX = xInsert;
        }
        
        // Centres the icon vertically; a 30-pixel cell with an 18-pixel image gives y = 6.
        currentY = (getHeight() - skin.getImage(Button.ButtonState.UP, currentState).getHeight()) / 2;
        
        String t = "";
        // A flight with no active stowing list never shows the mark; a list with no warnings
        // doesn't either.
        if (flight.getActiveStowingList() != null) {
            if (!flight.getActiveStowingList().getCalculationWarnings().isEmpty()) {
                t += "!";
            }
        }
        
        if (!t.isEmpty()) {
            g2.setColor(Color.red);
            
            g2.setFont(AttributesConverter.getDefaultBoldFont());
            // Places the baseline near the middle; a 24-pixel cell with a 12-point font draws at y
            // = 17.
            g2.drawString(t, currentX, ((this.getHeight() + g2.getFont().getSize()) / 2) - 1);
        }
        currentX += calculationWarningInset;
        
        // The typed skin picks its image from currentState, so each flight state has its own icon.
        skin.paint(g2, currentX, currentY, Button.ButtonState.UP, currentState);
        
        paintChildren(g2);
    }
    
    public void attributeChanged(String attributeName) {
        // Only the full-reload key refreshes the padding values; other names are ignored.
        if ("All attributes changed".equals(attributeName)) {
            xInsert = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                    "table_cell_horizontal_padding"));
            firstColumnInset = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                    "table_first_column_inset"));
            this.repaint(32L);
        }
    }
    
    /**
     * value must be non-null; the result is the enum constant's name.
     */
    public static String getValueString(FlightStateE value) {
        return value.toString();
    }
    
}
