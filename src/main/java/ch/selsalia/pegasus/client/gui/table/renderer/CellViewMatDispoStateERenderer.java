/*
 * Paints a material disposition calculation state as a skin icon in a table cell. Construction
 * stores the state, obtains the MatDispoStateRendererSkin and calls attributeChanged once, so the
 * horizontal offsets are set before painting. The preferred width is twice the image width plus
 * one pixel, while paint draws a single image at the offset, vertically centered. Nothing shown
 * changes the state afterwards.
 */
package ch.selsalia.pegasus.client.gui.table.renderer;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.table.CellRenderer;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.MatDispoStateRendererSkin;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MatDispoCalculationStateE;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class CellViewMatDispoStateERenderer extends CellRenderer implements AttributeListener {

    private static final long serialVersionUID = 1L;
    private TypedSkin1Field skin;
    private int xInsert;
    private MatDispoCalculationStateE currentState;

    public CellViewMatDispoStateERenderer(MatDispoCalculationStateE state) {
        this.currentState = state;
        this.skin = SkinRegistry.getSkin(MatDispoStateRendererSkin.class);
        attributeChanged("All attributes changed");
    }

    @Override
    public Dimension getPreferredSize() {
        int a = skin.getImage(Button.ButtonState.UP, currentState).getWidth();
        int b = skin.getImage(Button.ButtonState.UP, currentState).getHeight();
        // For an 8-pixel image, the width is 8 * 2 + 1 = 17 pixels.
        return new Dimension(a * 2 + 1, b);
    }

    public MatDispoCalculationStateE getFlightStateE() {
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
        // First-column cells start at the inherited firstColumnInset and other cells at xInsert;
        // neither offset is added to the preferred width.
        if (isFirstColumn) {
            currentX = firstColumnInset;
        } else {
            currentX = xInsert;
        }
        // Odd spare heights round down: 21 - 16 = 5 gives y = 2.
        currentY = (getHeight() - skin.getImage(Button.ButtonState.UP, currentState).getHeight()) / 2;
        skin.paint(g2, currentX, currentY, Button.ButtonState.UP, currentState);
        paintChildren(g2);
    }

    @Override
    public void attributeChanged(String attributeName) {
        if ("All attributes changed".equals(attributeName)) {
            // getInteger4String converts the loaded attribute strings; both fields are changed
            // only here.
            xInsert = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                    "table_cell_horizontal_padding"));
            firstColumnInset = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                    "table_first_column_inset"));
            // Repaints within 32 milliseconds so the new offsets show.
            repaint(32);
        }
    }

    public static String getValueString(MatDispoCalculationStateE value) {
        // Uses the constant's name as the cell's text.
        return value.toString();
    }
}
