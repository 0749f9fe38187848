/*
 * Lays out dashboard tiles left to right in rows and wraps them into new rows. Both methods first
 * take the average preferred width of all children as a common tile width. They then compute how
 * many such tiles plus gaps fit into the parent width and flow the visible children with the gap
 * between them. Each child keeps its own preferred size.
 */
package ch.selsalia.pegasus.client.gui.modules.dashboard.tiles;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

public class DashboardTilesLayout extends DefaultLayout {
    
    /**
     * Pixel gap between tiles, used both horizontally and between rows.
     */
    private final int gap;
    
    public DashboardTilesLayout() {
        this(280, 10);
    }
    
    public DashboardTilesLayout(final int tileWidth, final int gap) {
        this.gap = gap;
    }
    
    @Override
    public Dimension preferredLayoutSize( final Container parent ) {
        // the tile width is the average preferred width of all tiles
        int t = 0;
        for (final Component component : parent.getComponents()) {
            t += component.getPreferredSize().getWidth();
        }
        // Invisible children still count toward the average. Example: widths 300 and 261 sum to
        // 561 and average to 280 after integer division; the int compound assignment also
        // truncates each fractional width as it is added.
        t = parent.getComponents().length == 0 ? 0 : t / parent.getComponents().length;
        final int tileWidth = t;
        // Before the parent has been sized, its width is taken as one tile width, which yields a
        // single column.
        final int width = parent.getWidth() > 0 ? parent.getWidth() : tileWidth;
        // Adding one gap to the width counts only gaps between tiles. For example, width 900 with
        // tiles of 280 and gap 10 gives 910 / 290 = 3 columns.
        final int columns = Math.max(1, (width + this.gap) / (tileWidth + this.gap));
        int n = 0;
        int x = 0;
        int y = 0;
        int maxHeight = 0;
        for (final Component component : parent.getComponents()) {
            if (!component.isVisible()) {
                continue;
            }
            final Dimension dim = component.getPreferredSize();
            // Wrapping here uses the same fixed count of columns as layoutContainer.
            if (n >= columns) {
                n = 0;
                x = 0;
                y += maxHeight + this.gap;
                maxHeight = 0;
            }
            maxHeight = Math.max(maxHeight, dim.height);
            n++;
            x += dim.width + this.gap;
        }
        // Adds the last row's height; with no visible children the height stays 0.
        if (maxHeight > 0) {
            y += maxHeight;
        }
        return new Dimension(Math.max(tileWidth, width), y);
    }
    
    @Override
    public void layoutContainer( final Container parent ) {
        int t = 0;
        for (final Component component : parent.getComponents()) {
            t += component.getPreferredSize().getWidth();
        }
        t = parent.getComponents().length == 0 ? 0 : t / parent.getComponents().length;
        final int tileWidth = t;
        // Unlike the preferred size, layout assumes at least one tile width even when the parent
        // is narrower.
        final int width = Math.max(tileWidth, parent.getWidth());
        final int columns = Math.max(1, (width + this.gap) / (tileWidth + this.gap));
        int n = 0;
        int x = 0;
        int y = 0;
        int h = 0;
        for (final Component component : parent.getComponents()) {
            if (!component.isVisible()) {
                continue;
            }
            final Dimension dim = component.getPreferredSize();
            // Rows wrap after a fixed count of columns, and each row is as tall as its tallest
            // child.
            if (n >= columns) {
                n = 0;
                x = 0;
                y += h + this.gap;
                h = 0;
            }
            component.setLocation(x, y);
            component.setSize(dim.width, dim.height);
            h = Math.max(h, dim.height);
            n++;
            x += dim.width + this.gap;
        }
    }
}
