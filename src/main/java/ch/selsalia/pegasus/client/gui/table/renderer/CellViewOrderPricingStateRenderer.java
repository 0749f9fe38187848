/*
 * Shows the icon for an OrderPricingStateE in a table cell. The skin is looked up from
 * SkinRegistry and is indexed directly by the enum value. The constructor loads the table insets
 * through attributeChanged. paint draws the icon at the left inset and centres it vertically.
 * getPreferredSize sizes the cell as a multiple of the icon width. The static getValueString
 * supplies the text used by getStringValue.
 */
package ch.selsalia.pegasus.client.gui.table.renderer;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.table.CellRenderer;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.OrderPricingStateSkin;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderPricingStateE;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/** The order pricing state renderer. */
public class CellViewOrderPricingStateRenderer extends CellRenderer implements AttributeListener {
    private static final long serialVersionUID = 1L;

    /** The skin. */
    private TypedSkin1Field skin;

    /** The x insert. */
    private int xInsert;

    /** The current state. */
    private OrderPricingStateE currentState;

    /**
     * Instantiates a new order pricing state renderer.
     * 
     * @param state
     *            the state
     */
    public CellViewOrderPricingStateRenderer(final OrderPricingStateE state) {
        this.currentState = state;
        // The skin is not created here. It is fetched from SkinRegistry, keyed by the
        // OrderPricingStateSkin class.
        this.skin = SkinRegistry.getSkin(OrderPricingStateSkin.class);
        // attributeChanged is called only after the skin is set. It loads xInsert and
        // firstColumnInset, which paint needs.
        attributeChanged("All attributes changed");
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.JComponent#getPreferredSize()
     */
    @Override
    public Dimension getPreferredSize() {
        // This reserves five icon widths plus four pixels, so a 10-pixel icon gives 54. The height
        // is the icon height.
        int width = this.skin.getImage(Button.ButtonState.UP, this.currentState).getWidth() * 5 + 4;
        int height = this.skin.getImage(Button.ButtonState.UP, this.currentState).getHeight();
        return new Dimension(width, height);
    }

    /**
     * Gets the OrderPricingStateE.
     * 
     * @return the OrderPricingStateE
     */
    public OrderPricingStateE getFlightStateE() {
        return this.currentState;
    }

    @Override
    public String getStringValue() {
        return getValueString(this.currentState);
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.JComponent#paint(java.awt.Graphics)
     */
    @Override
    public void paint(final Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        int currentX = 0;
        int currentY = 0;
        // The first column uses firstColumnInset. Other columns use xInsert, which comes from
        // table_cell_horizontal_padding.
        if (this.isFirstColumn) {
            currentX = this.firstColumnInset;
        } else {
            currentX = this.xInsert;
        }
        // This centres the icon vertically. A 22-pixel cell with a 14-pixel icon gives y = 4.
        currentY = (getHeight() - (this.skin.getImage(Button.ButtonState.UP, this.currentState).getHeight())) / 2;
        this.skin.paint(g2, currentX, currentY, Button.ButtonState.UP, this.currentState);
        paintChildren(g2);
    }

    @Override
    public void attributeChanged(final String attributeName) {
        // Only the all-attributes key reloads the two insets and schedules a repaint within 32 ms.
        if ("All attributes changed".equals(attributeName)) {
            this.xInsert = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                    "table_cell_horizontal_padding"));
            this.firstColumnInset = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader()
                    .getAttribute("table_first_column_inset"));
            repaint(32);
        }
    }

    /**
     * Static method to get a string representation of the given OrderPricingStateE.
     * 
     * @param value
     *            the order pricing state
     * @return a string value
     */
    public static String getValueString(final OrderPricingStateE value) {
        // getStringValue passes the stored state here, and the result is the enum's toString text.
        return value.toString();
    }
}
