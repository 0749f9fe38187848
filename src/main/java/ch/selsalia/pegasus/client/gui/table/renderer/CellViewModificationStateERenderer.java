/*
 * Draws one state icon for a ModificationStateE value inside a table cell. The icon variant comes
 * from converting the state through StateSkin.StateType.Green, and that conversion is repeated
 * wherever the image is needed. The constructor stores the state, builds a two-state skin and runs
 * attributeChanged with the all-attributes key, so the horizontal padding and the first-column
 * inset are loaded before the first paint. paint places the icon at the matching inset and centres
 * it vertically. getStringValue and the static getValueString give the text form of the state.
 */
package ch.selsalia.pegasus.client.gui.table.renderer;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.table.CellRenderer;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.StateSkin;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultTwoStateSkin1Field;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class CellViewModificationStateERenderer extends CellRenderer implements AttributeListener {
    private static final long serialVersionUID = 1L;

    /** The skin. */
    private DefaultTwoStateSkin1Field skin;

    /** The x insert. */
    private int xInsert;

    /** The current state. */
    private ModificationStateE currentState;

    /**
     * The state may be null. The skin is created anew for each renderer by createDynamicSkin, and
     * the insets are read at once through attributeChanged.
     */
    public CellViewModificationStateERenderer(final ModificationStateE state) {
        this.currentState = state;
        this.skin = (DefaultTwoStateSkin1Field) DefaultSkins.TwoStateIcon.createDynamicSkin();
        attributeChanged("All attributes changed");
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.JComponent#getPreferredSize()
     */
    @Override
    public Dimension getPreferredSize() {
        // The width leaves room for four icon widths plus three pixels, so a 10-pixel icon gives
        // 43. The height is just the icon height.
        int width = this.skin.getImage(Button.ButtonState.UP, StateSkin.StateType.Green.convert(this.currentState)).getWidth() * 4 + 3;
        int height = this.skin.getImage(Button.ButtonState.UP, StateSkin.StateType.Green.convert(this.currentState)).getHeight();
        return new Dimension(width, height);
    }

    @Override
    public String getStringValue() {
        return getValueString(this.currentState);
    }

    /**
     * A null state gives an empty string instead of "null", so an empty cell has empty text.
     * Otherwise the enum's toString is returned.
     */
    public static String getValueString(final ModificationStateE state) {
        if (state == null) {
            return "";
        }
        return state.toString();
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
        // The first column uses its own inset, loaded from table_first_column_inset. All other
        // columns use table_cell_horizontal_padding.
        if (this.isFirstColumn) {
            currentX = this.firstColumnInset;
        } else {
            currentX = this.xInsert;
        }
        // This centres the icon vertically. For a 20-pixel cell and a 12-pixel icon, y = (20 - 12)
        // / 2 = 4. Integer division puts any odd leftover pixel below the icon.
        currentY = (getHeight() - (this.skin.getImage(Button.ButtonState.UP, StateSkin.StateType.Green.convert(this.currentState))
                .getHeight())) / 2;
        this.skin.paint(g2, currentX, currentY, Button.ButtonState.UP, StateSkin.StateType.Green.convert(this.currentState));
        paintChildren(g2);
    }

    @Override
    public void attributeChanged(final String attributeName) {
        // Only the all-attributes key reloads both insets, and other attribute names are ignored.
        // repaint(32) asks Swing to repaint within 32 ms.
        if ("All attributes changed".equals(attributeName)) {
            this.xInsert = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                    "table_cell_horizontal_padding"));
            this.firstColumnInset = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader()
                    .getAttribute("table_first_column_inset"));
            repaint(32);
        }
    }
}
