/*
 * Arranges children in a grid of 200-pixel-wide cells, whose height comes from
 * hud_button_default_height, with 13-pixel gaps. The column count is floor(sqrt(n)) capped at 3
 * and further limited by how many 200-pixel cells fit the parent's width. preferredLayoutSize
 * counts rows the same way to report a height, and both passes store the sqrt-based count in
 * columnCount.
 */
package ch.selsalia.pegasus.client.gui.hud.view;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

public class HudCenterLayout extends DefaultLayout {

    private int columnCount;

    private int topBorder = 0;
    private int verticalGap = 13;
    private int horizontalGap = 13;
    private int hudButton_default_width = 200;
    private int hudButton_default_height = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader()
            .getAttribute("hud_button_default_height"));

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        Component[] components = parent.getComponents();
        int x = 0;
        int y = 0;
        int colCount = parent.getWidth() / this.hudButton_default_width;
        // Seven children give sqrt 2.64, so two columns; ten or more children are held to three.
        int prefColCount = (int) Math.sqrt(components.length);
        if (prefColCount > 3) {
            prefColCount = 3;
        }
        this.columnCount = prefColCount;
        // Starts at one row, so even an empty parent asks for one row of height plus gap.
        int size = this.verticalGap + this.hudButton_default_height;
        for (@SuppressWarnings("unused")
        Component component : components) {
            // Wraps when a row is full by either limit; with seven children and two columns, wraps
            // happen before the third, fifth and seventh child, giving four rows.
            if (x >= colCount || x >= prefColCount) {
                x = 0;
                y++;
                size += this.verticalGap + this.hudButton_default_height;
            }
            x++;
        }
        return new Dimension(parent.getWidth(), size);
    }

    @Override
    public void layoutContainer(Container parent) {
        Component[] components = parent.getComponents();
        // When the parent is narrower than 200, this is 0, so the wrap check fires before every
        // child, including the first, and each child gets its own row starting from the second.
        int colCount = parent.getWidth() / this.hudButton_default_width;
        int rightSpace = parent.getWidth() - colCount * this.hudButton_default_width - (colCount + 1)
                * this.horizontalGap;
        int additionalGap = 0;
        int prefColCount = (int) Math.sqrt(components.length);
        if (prefColCount > 3) {
            prefColCount = 3;
        }
        this.columnCount = prefColCount;
        int x = 0;
        int y = 0;
        for (Component component : components) {
            if (x >= colCount || x >= prefColCount) {
                x = 0;
                y++;
            }
            // The x position is 13 + x * 213 with no extra gap, so columns start at 13, 226 and
            // 439; rows are placed at y * (13 + height) from the top.
            component.setLocation(this.horizontalGap + additionalGap + x * (this.horizontalGap + additionalGap) + x
                    * this.hudButton_default_width, y * this.verticalGap + y * this.hudButton_default_height);
            component.setSize(this.hudButton_default_width, this.hudButton_default_height);
            x++;
        }
    }

    /**
     * Reports the sqrt-based count from the last pass, which can exceed the number of columns that
     * actually fit the width.
     */
    public int getColumnCount() {
        return this.columnCount;
    }

    /**
     * Any value set here is overwritten by the next preferredLayoutSize or layoutContainer call.
     */
    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }
}
