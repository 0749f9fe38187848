/*
 * Draws a purchase order's approval state as an indicator icon. A red "!" comes before the icon
 * when the order carries an emergency approval. The constructor captures the approval state once
 * and fetches the skin from SkinRegistry. It then loads the insets and sets a localized tooltip
 * for the state. paint reads the emergency flag from the stored order every time it runs. It
 * always leaves calculationWarningInset pixels before the icon, so icons line up whether or not
 * the mark is shown.
 */
package ch.selsalia.pegasus.client.gui.table.renderer;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.table.CellRenderer;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.StateIndicatorThree2;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.approval.PurchaseApprovalStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class CellViewPurchaseApprovalStateERenderer extends CellRenderer implements AttributeListener {
    private static final long serialVersionUID = 1L;

    /** The skin. */
    private TypedSkin1Field skin;

    /** The x insert. */
    private int xInsert;

    /** The flight. */
    private PurchaseOrderLight flight;

    /** The calculation warning inset. */
    private int calculationWarningInset = 8;

    /** The current state. */
    private PurchaseApprovalStateE currentState;

    /**
     * Instantiates a new cell view purchase approval state e renderer.
     * 
     * @param flight
     *            the flight
     */
    public CellViewPurchaseApprovalStateERenderer(PurchaseOrderLight flight) {
        // The constructor dereferences flight, so it must not be null. The state is copied here
        // and is not re-read from the order later.
        this.currentState = flight.getApproved();
        this.flight = flight;
        this.skin = SkinRegistry.getSkin(StateIndicatorThree2.class);
        attributeChanged("All attributes changed");
        updateTooltip(flight.getApproved());
    }

    /**
     * Gets the flight.
     * 
     * @return the flight
     */
    public PurchaseOrderLight getFlight() {
        return this.flight;
    }

    /**
     * Update tooltip.
     * 
     * @param state
     *            the state
     */
    private void updateTooltip(PurchaseApprovalStateE state) {
        String tt = "Flight State is: ";
        // A null state or any state not listed gives "-". APPROVED, REJECTED and PENDING map to
        // their Words texts.
        if (state == null) {
            tt = "-";
        } else {
            switch (state) {
                case APPROVED:
                    tt = Words.Approved;
                    break;
                case REJECTED:
                    tt = Words.Rejected;
                    break;
                case PENDING:
                    tt = Words.Pending;
                    break;
                default:
                    tt = "-";
            }
        }
        setToolTipText(tt);
    }

    @Override
    public Dimension getPreferredSize() {
        int width = this.skin.getImage(Button.ButtonState.UP, this.currentState).getWidth();
        int height = this.skin.getImage(Button.ButtonState.UP, this.currentState).getHeight();
        // The width is four icon widths, plus three pixels, plus the 8-pixel warning gap. A
        // 10-pixel icon gives 51.
        int preferredWidth = width * 4 + 3;
        preferredWidth += this.calculationWarningInset;
        return new Dimension(preferredWidth, height);
    }

    @Override
    public String getStringValue() {
        return getValueString(this.currentState);
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        int currentX = 0;
        int currentY = 0;
        if (this.isFirstColumn) {
            currentX = this.firstColumnInset;
        } else {
            currentX = this.xInsert;
        }
        currentY = (getHeight() - (this.skin.getImage(Button.ButtonState.UP, this.currentState).getHeight())) / 2;

        // an emergency approval is marked with a red exclamation mark
        String t = "";
        // Boolean.TRUE.equals treats a null flag as false, so no mark is drawn.
        if (Boolean.TRUE.equals(this.flight.getEmergencyApproval())) {
            t += "!";
        }
        if (!t.isEmpty()) {
            g2.setColor(Color.red);
            g2.setFont(AttributesConverter.getDefaultBoldFont());
            // The mark's baseline is (height + fontSize) / 2 - 1. A 20-pixel cell with a 12-point
            // font gives 15.
            g2.drawString(t, currentX, (getHeight() + g2.getFont().getSize()) / 2 - 1);
        }

        // The shift is applied whether or not the mark was drawn, so icons stay aligned down the
        // column.
        currentX += this.calculationWarningInset;

        this.skin.paint(g2, currentX, currentY, Button.ButtonState.UP, this.currentState);

        paintChildren(g2);
    }

    @Override
    public void attributeChanged(String attributeName) {
        // Only the all-attributes key reloads the padding and first-column inset and schedules a
        // repaint within 32 ms.
        if ("All attributes changed".equals(attributeName)) {
            this.xInsert = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                    "table_cell_horizontal_padding"));
            this.firstColumnInset = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader()
                    .getAttribute("table_first_column_inset"));
            repaint(32);
        }
    }

    /**
     * Returns the String representation for a PurchaseApprovalStateE.
     * 
     * @param value
     *            the value
     * @return the value string
     */
    public static String getValueString(PurchaseApprovalStateE value) {
        return value.toString();
    }
}
