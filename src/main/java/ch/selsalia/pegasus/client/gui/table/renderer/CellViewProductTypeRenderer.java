/*
 * Shows a product-type icon centred in a table cell. The recipe skin is used for COMPLEX and the
 * article skin for every other type. The skin is chosen once in the constructor. The preferred
 * size is exactly the icon size, and getPreferredWidth measures a throwaway COMPLEX renderer. The
 * text form follows the same split as the icon. No attributes or insets are used.
 */
package ch.selsalia.pegasus.client.gui.table.renderer;

import ch.selsalia.pegasus.client.gui.table.CellRenderer;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.server.core.dtos.product.ProductType;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Renderer showing the product type icon (recipe or article) in a table.
 */
public class CellViewProductTypeRenderer extends CellRenderer {

    private static final long serialVersionUID = 1L;

    /** The skin. */
    private Skin1Field skin;

    /** The current type. */
    private ProductType currentType;

    /**
     * Instantiates a new product type renderer.
     * 
     * @param type
     *            the product type
     */
    public CellViewProductTypeRenderer(ProductType type) {
        this.currentType = type;
        setOpaque(false);
        // Any type other than COMPLEX gets the article icon, and that includes null.
        if (type == ProductType.COMPLEX) {
            this.skin = (Skin1Field) DefaultSkins.RecipeIcon.createDynamicSkin();
        } else {
            this.skin = (Skin1Field) DefaultSkins.ArticleIcon.createDynamicSkin();
        }
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.JComponent#getPreferredSize()
     */
    @Override
    public Dimension getPreferredSize() {
        // The preferred size is exactly the UP image's size, with no padding.
        return new Dimension(this.skin.getImage(Button.ButtonState.UP).getWidth(), this.skin.getImage(Button.ButtonState.UP)
                .getHeight());
    }

    /**
     * Gets the preferred width.
     * 
     * @return the preferred width
     */
    public static int getPreferredWidth() {
        // The width is measured from the recipe icon of a throwaway renderer.
        return (int) new CellViewProductTypeRenderer(ProductType.COMPLEX).getPreferredSize().getWidth();
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The icon is centred in both directions. A 30-pixel-wide cell with a 16-pixel icon gives
        // x = 7.
        int x = (getWidth() - (this.skin.getImage(Button.ButtonState.UP).getWidth())) / 2;
        int y = (getHeight() - (this.skin.getImage(Button.ButtonState.UP).getHeight())) / 2;
        this.skin.paint(g2, x, y, Button.ButtonState.UP);
        paintChildren(g2);
    }

    /**
     * Static method to get a string representation of the given type.
     * 
     * @param type
     *            the product type
     * @return a string representation
     */
    public static String getStringValue(ProductType type) {
        // The text matches the icon choice. COMPLEX gives "Compound Product", and any other value,
        // including null, gives "Article Product".
        if (type == ProductType.COMPLEX) {
            return "Compound Product";
        }
        return "Article Product";
    }

    @Override
    public String getStringValue() {
        return getStringValue(this.currentType);
    }
}
