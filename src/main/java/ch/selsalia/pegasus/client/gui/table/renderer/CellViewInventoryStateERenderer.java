/*
 * Draws an inventory state as a skin icon in a table cell, offset horizontally by the table's
 * padding attributes. The constructor stores the state, fetches the shared StateIndicatorFour skin
 * and loads the padding via attributeChanged. That call must happen before the first paint, or
 * xInsert stays 0. Width and height come from the skin's image for the stored state, which never
 * changes after construction.
 */
package ch.selsalia.pegasus.client.gui.table.renderer;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.table.CellRenderer;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.StateIndicatorFour;
import ch.selsalia.pegasus.server.core.dtos.masterdata.InventoryStateE;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class CellViewInventoryStateERenderer extends CellRenderer implements AttributeListener {

    private static final long serialVersionUID = 1L;
    private TypedSkin1Field skin;
    private int xInsert;
    private InventoryStateE currentState;

    public CellViewInventoryStateERenderer(InventoryStateE state) {
        this.currentState = state;
        this.skin = SkinRegistry.getSkin(StateIndicatorFour.class);
        attributeChanged("All attributes changed");
    }

    @Override
    public Dimension getPreferredSize() {
        // Only the image for the stored state is measured.
        int a = skin.getImage(Button.ButtonState.UP, currentState).getWidth();
        int b = skin.getImage(Button.ButtonState.UP, currentState).getHeight();
        // A 10-pixel image yields 10 * 4 + 3 = 43 pixels of width; the padding used by paint is
        // not added on top.
        return new Dimension(a * 4 + 3, b);
    }

    public InventoryStateE getFlightStateE() {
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
        // isFirstColumn and firstColumnInset are inherited; other columns use the padding loaded
        // into xInsert.
        if (isFirstColumn) {
            currentX = firstColumnInset;
        } else {
            currentX = xInsert;
        }
        // Vertical centering uses integer halving; horizontally, the icon is not centered but
        // starts at the chosen offset.
        currentY = (getHeight() - skin.getImage(Button.ButtonState.UP, currentState).getHeight()) / 2;
        skin.paint(g2, currentX, currentY, Button.ButtonState.UP, currentState);
        paintChildren(g2);
    }

    @Override
    public void attributeChanged(String attributeName) {
        // Both values are re-read only on the all-attributes key, followed by a repaint within 32
        // milliseconds.
        if ("All attributes changed".equals(attributeName)) {
            xInsert = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                    "table_cell_horizontal_padding"));
            firstColumnInset = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                    "table_first_column_inset"));
            repaint(32);
        }
    }

    public static String getValueString(InventoryStateE value) {
        // Returns the constant's name.
        return value.toString();
    }
}
