/*
 * Shows an invoice state as a skin icon in a table cell. The icon is placed at the table's
 * horizontal padding, or at the first-column inset in the first column. The constructor keeps the
 * state, fetches the InvoiceStateRendererSkin from the registry and primes the padding through
 * attributeChanged. Preferred size and paint measure the same image for the stored state, which
 * stays fixed for the renderer's lifetime.
 */
package ch.selsalia.pegasus.client.gui.table.renderer;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.table.CellRenderer;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.InvoiceStateRendererSkin;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceStateE;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class CellViewInvoiceStateERenderer extends CellRenderer implements AttributeListener {

    private static final long serialVersionUID = 1L;
    private TypedSkin1Field skin;
    private int xInsert;
    private InvoiceStateE currentState;

    public CellViewInvoiceStateERenderer(InvoiceStateE state) {
        this.currentState = state;
        this.skin = SkinRegistry.getSkin(InvoiceStateRendererSkin.class);
        attributeChanged("All attributes changed");
    }

    @Override
    public Dimension getPreferredSize() {
        int a = skin.getImage(Button.ButtonState.UP, currentState).getWidth();
        int b = skin.getImage(Button.ButtonState.UP, currentState).getHeight();
        // A 12-pixel image gives 12 * 5 + 4 = 64 pixels of width, with the image height as the
        // preferred height.
        return new Dimension(a * 5 + 4, b);
    }

    public InvoiceStateE getFlightStateE() {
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
        // The left offset depends on the inherited first-column flag; other columns use xInsert.
        if (isFirstColumn) {
            currentX = firstColumnInset;
        } else {
            currentX = xInsert;
        }
        // A 24-pixel cell with a 16-pixel image places the icon at y = 4.
        currentY = (getHeight() - skin.getImage(Button.ButtonState.UP, currentState).getHeight()) / 2;
        skin.paint(g2, currentX, currentY, Button.ButtonState.UP, currentState);
        paintChildren(g2);
    }

    @Override
    public void attributeChanged(String attributeName) {
        // Reads the padding and the first-column inset as integers from the attribute loader, then
        // repaints within 32 milliseconds; other keys do nothing.
        if ("All attributes changed".equals(attributeName)) {
            xInsert = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                    "table_cell_horizontal_padding"));
            firstColumnInset = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                    "table_first_column_inset"));
            repaint(32);
        }
    }

    public static String getValueString(InvoiceStateE value) {
        // The string value is the enum constant's name.
        return value.toString();
    }
}
