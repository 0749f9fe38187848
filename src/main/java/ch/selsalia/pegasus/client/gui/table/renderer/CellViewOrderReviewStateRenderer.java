/*
 * Renders an OrderReviewStateE as a skin drawn across the cell. The skin comes from SkinRegistry
 * and is painted from a fixed 5-pixel left offset, and it receives the full cell width. Its left
 * image is used to centre it vertically and to size the cell. No table-inset attributes are read
 * here, so attributeChanged only schedules a repaint. getStringValue returns the stored state's
 * toString.
 */
package ch.selsalia.pegasus.client.gui.table.renderer;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.gui.table.CellRenderer;
import ch.selsalia.pegasus.client.gui.utils.Stringable;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.OrderReviewStateSkin;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderReviewStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class CellViewOrderReviewStateRenderer extends CellRenderer implements AttributeListener, Stringable {
    private static final long serialVersionUID = 1L;

    /** The skin. */
    private OrderReviewStateSkin skin;

    /** The current state. */
    private OrderReviewStateE currentState;

    /**
     * Instantiates a new CellView rendering the order review state.
     * 
     * @param state
     *            the state
     */
    public CellViewOrderReviewStateRenderer(OrderReviewStateE state) {
        this.currentState = state;
        // A non-opaque cell lets the table background show around the skin.
        setOpaque(false);
        this.skin = SkinRegistry.getSkin(OrderReviewStateSkin.class);
        attributeChanged("All attributes changed");
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The left image's height is used for vertical centring. With a 20-pixel cell and a
        // 10-pixel image, the skin starts at y = 5.
        int h = this.skin.getImageLeft(Button.ButtonState.UP, this.currentState).getHeight();
        // The skin gets the whole cell width as its span. Its x is the constant 5, not a
        // configured inset.
        this.skin.paint(g2, 5, (getHeight() - h) / 2, getWidth(), Button.ButtonState.UP, this.currentState);
        paintChildren(g2);
    }

    /**
     * Gets the order review state.
     * 
     * @return the order review state
     */
    public OrderReviewStateE getOrderState() {
        return this.currentState;
    }

    @Override
    public Dimension getPreferredSize() {
        int currentX = 0;
        // The preferred width is three left-image widths plus three pixels, so an 8-pixel image
        // gives 27. The height is that image's height.
        currentX += this.skin.getImageLeft(Button.ButtonState.UP, this.currentState).getWidth() * 3 + 3;
        return new Dimension(currentX, this.skin.getImageLeft(Button.ButtonState.UP, this.currentState).getHeight());
    }

    /**
     * Gets the preferred width.
     * 
     * @return the preferred width
     */
    public static int getPreferredWidth() {
        return 0;
    }

    @Override
    public void attributeChanged(String attributeName) {
        if ("All attributes changed".equals(attributeName)) {
            // Only the all-attributes key triggers the repaint within 32 ms. There are no cached
            // attributes to reload.
            repaint(32);
        }
    }

    @Override
    public String getStringValue() {
        // getStringValue returns the toString of the state passed to the constructor.
        return this.currentState.toString();
    }

    /**
     * Static method to get a string representation of the given order state.
     * 
     * @param value
     *            the state
     * @return a string value
     */
    public static String getValueString(OrderStateE value) {
        return value.toString();
    }
}
