/*
 * Renders a handling cost type as one of four default icons centered in a table cell and supplies
 * the matching localized word as its string value. The constructor picks and creates the icon skin
 * once, based on the type. Preferred size and paint both use that skin's UP image. A static helper
 * measures the column width by building a throwaway renderer.
 */
package ch.selsalia.pegasus.client.gui.table.renderer;

import ch.selsalia.pegasus.client.gui.table.CellRenderer;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class CellViewHandlingCostTypeRenderer extends CellRenderer {

    private static final long serialVersionUID = 1L;
    private Skin1Field skin;
    private HandlingCostTypeE currentType;

    public CellViewHandlingCostTypeRenderer(HandlingCostTypeE type) {
        this.currentType = type;
        setOpaque(false);
        // Each listed type gets its own freshly created dynamic skin, cast to Skin1Field so the
        // single-image getImage and paint calls can be used.
        switch (type) {
            case ARTICLE:
                skin = (Skin1Field) DefaultSkins.ArticleIcon.createDynamicSkin();
                break;
            case FLIGHT:
                skin = (Skin1Field) DefaultSkins.AircraftIcon.createDynamicSkin();
                break;
            case PAX:
                skin = (Skin1Field) DefaultSkins.PaxIcon.createDynamicSkin();
                break;
            case PRODUCT:
                skin = (Skin1Field) DefaultSkins.ProductIcon.createDynamicSkin();
                break;
            default:
                break;
        }
    }

    @Override
    public Dimension getPreferredSize() {
        return new Dimension(skin.getImage(Button.ButtonState.UP).getWidth(), skin.getImage(Button.ButtonState.UP).getHeight());
    }

    public static int getPreferredWidth() {
        // Builds a FLIGHT renderer only to read the aircraft icon's width, so the column width
        // follows that icon whatever types the rows hold.
        return (int) new CellViewHandlingCostTypeRenderer(HandlingCostTypeE.FLIGHT).getPreferredSize().getWidth();
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Integer halving of the spare space centers the icon; a spare of 5 pixels leaves 2 on the
        // left.
        int x = (getWidth() - skin.getImage(Button.ButtonState.UP).getWidth()) / 2;
        int y = (getHeight() - skin.getImage(Button.ButtonState.UP).getHeight()) / 2;
        skin.paint(g2, x, y, Button.ButtonState.UP);
        paintChildren(g2);
    }

    public static String getStringValue(HandlingCostTypeE type) {
        switch (type) {
            case ARTICLE:
                return Words.Article;
            case FLIGHT:
                return Words.Flight;
            case PAX:
                return Words.Pax;
            case PRODUCT:
                return Words.Product;
            default:
                break;
        }
        // Types without a case above yield an empty string rather than null.
        return "";
    }

    @Override
    public String getStringValue() {
        return getStringValue(currentType);
    }

}
