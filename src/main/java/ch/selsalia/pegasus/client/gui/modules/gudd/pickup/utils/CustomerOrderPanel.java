/*
 * Shows the positions of one imported order as a grid of CustomerOrderItem tiles, each skinned by
 * product type. The tiles are sorted by skin type and placed by InnerLayout at a fixed tile size.
 * The outer Layout then sizes the inner panel to the largest size that keeps its aspect ratio
 * inside this panel, and centres it. The inner panel's paint applies the same scale factor, so the
 * fixed-size tiles are drawn to fit. The panel offers no focus components.
 */
package ch.selsalia.pegasus.client.gui.modules.gudd.pickup.utils;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.server.core.dtos.jimdo.JimdoOrderImportComplete;
import ch.selsalia.pegasus.server.core.dtos.jimdo.JimdoOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;

public class CustomerOrderPanel extends PickUpStatePanel {

    private final JimdoOrderImportComplete order;
    private final Color innerBackground;

    /**
     * This sorted list is what the inner layout reads, so its order, not the child order of
     * innerPanel, decides where each tile goes.
     */
    private List<CustomerOrderItem> items = new ArrayList<>();
    private JPanel innerPanel;

    public CustomerOrderPanel(PickUpPanel panel, JimdoOrderImportComplete order) {
        super(panel);
        this.order = order;
        setLayout(new Layout());
        // This background is painted behind the tiles and comes from the look-and-feel attribute
        // default_background_color.
        innerBackground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_background_color"));
        innerPanel = new JPanel() {
            @Override
            public void paint(Graphics g) {
                Graphics2D g2 = (Graphics2D) g;
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g2.setColor(innerBackground);
                // The fill happens before scaling, so it covers the whole inner panel and not only
                // the scaled area.
                g2.fillRect(0, 0, getWidth(), getHeight());
                // children are laid out at preferred size and scaled to fit the available area
                Dimension preferredSize = getPreferredSize();
                // getLayoutArea resolves to the outer panel's size, so this scale matches the one
                // Layout used to size the inner panel.
                Dimension layoutArea = getLayoutArea();
                float wScale = (float) (layoutArea.getWidth() / preferredSize.getWidth());
                float hScale = (float) (layoutArea.getHeight() / preferredSize.getHeight());
                float usedScale = wScale <= hScale ? wScale : hScale;
                AffineTransform savedTransform = g2.getTransform();
                g2.scale(usedScale, usedScale);
                paintChildren(g2);
                // Restore the transform that was in place before scaling.
                g2.setTransform(savedTransform);
            }
        };
        innerPanel.setLayout(new InnerLayout());
        for (JimdoOrderPositionComplete position : order.getOrderPositions()) {
            DefaultSkins skin = getSkin(position);
            CustomerOrderItem item = new CustomerOrderItem(position, skin);
            innerPanel.add(item);
            items.add(item);
        }
        // The order is hot meals, cold meals, beverages, then cutlery. Collections.sort is stable,
        // so positions of one type keep their import order. The subtraction cannot overflow
        // because the keys run from 1 to 4.
        Collections.sort(items, (o1, o2) -> {
            JimdoOrderPositionComplete p1 = o1.getOrderPosition();
            JimdoOrderPositionComplete p2 = o2.getOrderPosition();
            return getSkinType(p1) - getSkinType(p2);
        });
        add(innerPanel);
    }

    private Dimension getLayoutArea() {
        return getSize();
    }

    /**
     * This must stay in step with getSkinType, or the sort order and the tile skins disagree. A
     * missing product type or an unknown code falls back to the cold meal skin. A Meal counts as
     * hot only when its variant type equals "hot".
     */
    private DefaultSkins getSkin(JimdoOrderPositionComplete position) {
        ProductVariantLight variant = position.getResolvedProduct().getCurrentVariant();
        if (variant.getProductType() == null) {
            return DefaultSkins.PickUpMealCold;
        }
        if (variant.getProductType().getCode().equals("Meal")) {
            if (position.getVariantType().equals("hot")) {
                return DefaultSkins.PickUpMealHot;
            } else {
                return DefaultSkins.PickUpMealCold;
            }
        } else if (variant.getProductType().getCode().equals("Beverage")) {
            return DefaultSkins.PickUpBeverage;
        } else if (variant.getProductType().getCode().equals("Cutlery")) {
            return DefaultSkins.PickUpCutlery;
        }
        return DefaultSkins.PickUpMealCold;
    }

    /**
     * This is the sort key: 1 for a hot meal, 2 for a cold meal or the fallback, 3 for a beverage
     * and 4 for cutlery.
     */
    private int getSkinType(JimdoOrderPositionComplete position) {
        ProductVariantLight variant = position.getResolvedProduct().getCurrentVariant();
        if (variant.getProductType() == null) {
            return 2;
        }
        if (variant.getProductType().getCode().equals("Meal")) {
            if (position.getVariantType().equals("hot")) {
                return 1;
            } else {
                return 2;
            }
        } else if (variant.getProductType().getCode().equals("Beverage")) {
            return 3;
        } else if (variant.getProductType().getCode().equals("Cutlery")) {
            return 4;
        }
        return 2;
    }

    @Override
    public List<Component> getFocusComponents() {
        return new ArrayList<>();
    }

    @Override
    public void setVisibleContainer(VisibleContainer pane) {

    }

    @Override
    public void requestFocusInWindowNow() {

    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension();
        }

        @Override
        public void layoutContainer(Container parent) {
            // For example, a preferred size of 1220x490 in an 800x600 panel gives wScale of about
            // 0.656 and hScale of about 1.22. The smaller factor wins, so the inner panel becomes
            // about 800x321 and is centred vertically near y 139.
            Dimension preferredSize = innerPanel.getPreferredSize();
            Dimension layoutArea = parent.getSize();
            float wScale = (float) (layoutArea.getWidth() / preferredSize.getWidth());
            float hScale = (float) (layoutArea.getHeight() / preferredSize.getHeight());
            float usedScale = wScale <= hScale ? wScale : hScale;
            int w = (int) (preferredSize.getWidth() * usedScale);
            int h = (int) (preferredSize.getHeight() * usedScale);
            innerPanel.setSize(w, h);
            innerPanel.setLocation((parent.getWidth() - w) / 2, (parent.getHeight() - h) / 2);
        }

    }

    private class InnerLayout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Tiles are 600 wide and 150 high with 20 between them, all in unscaled units.
            int rowHeight = 150;
            int columnWidth = 600;
            int border = 20;
            int itemCount = items.size();
            // items per column: ceil(sqrt(itemCount)), giving a roughly square grid
            int columns = (int) Math.floor(Math.sqrt(itemCount));

            if (columns * columns < items.size()) {
                columns++;
            }

            int currentItem = 0;
            int currentY = 0;
            int currentX = 0;
            int maxHeight = 0;
            int maxWidth = 0;

            // This loop mirrors layoutContainer's walk, so the reported size matches where the
            // tiles end up. With 5 items there are 3 per column: the first column ends at y 490
            // and the second starts at x 620, giving 1220x490.
            for (CustomerOrderItem item : items) {
                currentItem++;
                currentY += rowHeight;
                if (currentY > maxHeight) {
                    maxHeight = currentY;
                }
                currentY += border;
                if (currentX + columnWidth > maxWidth) {
                    maxWidth = currentX + columnWidth;
                }
                // Once a column is full, placement restarts at the top of the next column to the
                // right.
                if (currentItem >= columns) {
                    currentY = 0;
                    currentX += columnWidth + border;
                    currentItem = 0;
                }
            }

            return new Dimension(maxWidth, maxHeight);
        }

        @Override
        public void layoutContainer(Container parent) {
            // These constants must equal those in preferredLayoutSize, or tiles fall outside the
            // reported size and the scale factor is computed from the wrong size.
            int rowHeight = 150;
            int columnWidth = 600;
            int border = 20;
            int itemCount = items.size();
            int columns = (int) Math.floor(Math.sqrt(itemCount));

            if (columns * columns < items.size()) {
                columns++;
            }

            int currentItem = 0;
            int currentY = 0;
            int currentX = 0;

            for (CustomerOrderItem item : items) {
                // Positions are in unscaled coordinates; the inner panel's paint scales them to
                // fit.
                item.setLocation(currentX, currentY);
                item.setSize(columnWidth, rowHeight);
                currentItem++;
                currentY += rowHeight;
                currentY += border;
                if (currentItem >= columns) {
                    currentY = 0;
                    currentX += columnWidth + border;
                    currentItem = 0;
                }
            }
        }
    }
}
