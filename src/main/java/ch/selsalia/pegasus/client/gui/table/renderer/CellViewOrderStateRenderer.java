/*
 * Renders an OrderStateE as a skin across the cell. It can optionally show a red warning mark
 * taken from a requisition order position. The second constructor reads the position's
 * multiple-conversions flag into hasWarnings and uses its conversion warnings as the tooltip. When
 * the mark is drawn, paint prints a red bold "!" first and moves the skin right by
 * calculationWarningInset. getPreferredWidth measures a throwaway PENDING renderer, so callers can
 * size a column without an instance.
 */
package ch.selsalia.pegasus.client.gui.table.renderer;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.gui.table.CellRenderer;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.Stringable;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.OrderStateSkin;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class CellViewOrderStateRenderer extends CellRenderer implements AttributeListener, Stringable {
    private static final long serialVersionUID = 1L;

    /** The skin. */
    private TypedSkin3Field skin;

    /** The current state. */
    private OrderStateE currentState;
    /** The calculation warning inset. */
    private int calculationWarningInset = 8;
    /** The has warnings. */
    private boolean hasWarnings = false;

    /**
     * Instantiates a new CellView rendering the order state.
     * 
     * @param state
     *            the state
     */
    public CellViewOrderStateRenderer(OrderStateE state) {
        this.currentState = state;
        setOpaque(false);
        this.skin = SkinRegistry.getSkin(OrderStateSkin.class);
        attributeChanged("All attributes changed");
    }

    /**
     * Instantiates a new CellView rendering the order state.
     * 
     * @param state
     *            the state
     * @param position
     *            the position
     */
    public CellViewOrderStateRenderer(OrderStateE state, RequisitionOrderPositionComplete position) {
        // A null position, or a null includesMultipleConversions, leaves hasWarnings false and
        // sets no tooltip. The tooltip is applied after the skin and attributes are set.
        this.currentState = state;
        if (position != null) {
            if (position.getIncludesMultipleConversions() != null) {
                this.hasWarnings = position.getIncludesMultipleConversions().booleanValue();
            }
        }
        setOpaque(false);
        this.skin = SkinRegistry.getSkin(OrderStateSkin.class);
        attributeChanged("All attributes changed");
        if (position != null) {
            updateTooltip(position.getConversionWarnings());
        }
    }

    /**
     * Update tooltip.
     * 
     * @param txt
     *            the txt
     */
    private void updateTooltip(String txt) {
        // A null text leaves any tooltip already present unchanged, so nothing is cleared.
        if (txt != null) {
            setToolTipText(txt);
        }
    }

    /**
     * Gets the order state.
     * 
     * @return the order state
     */
    public OrderStateE getOrderState() {
        return this.currentState;
    }

    @Override
    public Dimension getPreferredSize() {
        int currentX = 0;
        // The width is three left-image widths plus two pixels, so an 8-pixel image gives 26. It
        // leaves no room for the warning shift.
        currentX += this.skin.getImageLeft(Button.ButtonState.UP, this.currentState).getWidth() * 3 + 2;
        return new Dimension(currentX, this.skin.getImageLeft(Button.ButtonState.UP, this.currentState).getHeight());
    }

    /**
     * Gets the preferred width.
     * 
     * @return the preferred width
     */
    public static int getPreferredWidth() {
        // A new PENDING renderer is built only to measure it. The result depends only on the
        // PENDING skin image.
        return (int) new CellViewOrderStateRenderer(OrderStateE.PENDING).getPreferredSize().getWidth();
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        int currentX = 5;
        int y = (getHeight() - (this.skin.getImageLeft(Button.ButtonState.UP, this.currentState).getHeight())) / 2;
        // The mark is drawn only when hasWarnings is true. Its baseline is (height + fontSize) / 2
        // - 1, so a 20-pixel cell with a 12-point font gives 15. The skin then starts at 5 + 8 =
        // 13 instead of 5.
        String t = this.hasWarnings ? "!" : "";
        if (!t.isEmpty()) {
            g2.setColor(Color.red);
            g2.setFont(AttributesConverter.getDefaultBoldFont());
            g2.drawString(t, currentX, (getHeight() + g2.getFont().getSize()) / 2 - 1);
            currentX += this.calculationWarningInset;
        }
        this.skin.paint(g2, currentX, y, getWidth(), Button.ButtonState.UP, this.currentState);
        paintChildren(g2);
    }

    @Override
    public void attributeChanged(String attributeName) {
        // Only the all-attributes key schedules a repaint within 32 ms. This renderer keeps no
        // inset fields.
        if ("All attributes changed".equals(attributeName)) {
            repaint(32);
        }
    }

    @Override
    public String getStringValue() {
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
