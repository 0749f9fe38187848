/*
 * Arranges JComponents in rows, each added with CreepyLayoutConstraints that give a row, a
 * position within the row and horizontal and vertical weights. Adding or removing a component
 * clears a sorted flag, and before any size or layout pass ensureSortOrder sorts the components by
 * row and position and regroups them into per-row lists. preferredLayoutSize sums preferred widths
 * along each row and the tallest heights down the rows, with outer margins at the edges and inner
 * gaps between items. layoutContainer starts from the same preferred sizes and gives each
 * component a share of its row's spare width and of the container's spare height, in proportion to
 * its weights.
 */
package ch.selsalia.pegasus.client.gui.utils.layout;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

public class CreepyLayout extends DefaultLayout {

    /**
     * Constraints for each added component; the comparator used in sorting receives this same map.
     */
    private final Map<JComponent, CreepyLayoutConstraints> constraints = new HashMap<>();

    /**
     * All added components, reordered in place by row and then position whenever ensureSortOrder
     * sorts.
     */
    private final List<JComponent> components = new ArrayList<>();

    /**
     * Components grouped by row, with the list position equal to the row number; rebuilt only by
     * ensureSortOrder and read only by layoutContainer.
     */
    private final List<List<JComponent>> lines = new ArrayList<>();

    /**
     * Cleared by every add and remove, so the next size or layout pass sorts and regroups again.
     */
    private boolean isSorted = false;

    /**
     * Gap between consecutive rows.
     */
    private int innerBorderV = 5;

    /**
     * Margin above the first row and below the last.
     */
    private int outerBorderV = 10;

    /**
     * Gap between neighbouring components in a row.
     */
    private int innerBorderH = 5;

    /**
     * Margin left of the first and right of the last component in a row.
     */
    private int outerBorderH = 10;

    public int getInnerBorderV() {
        return this.innerBorderV;
    }

    public void setInnerBorderVertical(int innerBorderV) {
        this.innerBorderV = innerBorderV;
    }

    public int getOuterBorderVertical() {
        return this.outerBorderV;
    }

    public void setOuterBorderVertical(int outerBorderV) {
        this.outerBorderV = outerBorderV;
    }

    public int getInnerBorderHorizontal() {
        return this.innerBorderH;
    }

    public void setInnerBorderHorizontal(int innerBorderH) {
        this.innerBorderH = innerBorderH;
    }

    public int getOuterBorderHorizontal() {
        return this.outerBorderH;
    }

    public void setOuterBorderHorizontal(int outerBorderH) {
        this.outerBorderH = outerBorderH;
    }

    @Override
    public void addLayoutComponent(Component comp, Object constraints) {
        // The duplicate check runs before the constraint check, so adding a component twice throws
        // IllegalStateException even when its constraints are valid.
        if (this.components.contains(comp)) {
            throw new IllegalStateException("Component is already added!");
        }
        // Null or foreign constraints are refused with IllegalArgumentException; the component is
        // cast to JComponent, so a plain AWT component fails here with ClassCastException.
        if (constraints != null && constraints instanceof CreepyLayoutConstraints) {
            this.constraints.put((JComponent) comp, (CreepyLayoutConstraints) constraints);
            this.components.add((JComponent) comp);
            this.isSorted = false;
            super.addLayoutComponent(comp, constraints);
        } else {
            throw new IllegalArgumentException("Given Constraint isn't of type CreepyLayoutConstraints");
        }
    }

    @Override
    public void removeLayoutComponent(Component comp) {
        // Removing a component that was never added leaves both collections unchanged but still
        // forces a new sort.
        this.constraints.remove(comp);
        this.components.remove(comp);
        this.isSorted = false;
        super.removeLayoutComponent(comp);
    }

    /**
     * Row numbers are used directly as list indexes, so rows must be zero or greater; a row number
     * no component uses, such as 1 when only rows 0 and 2 exist, still gets an empty list.
     */
    private void ensureSortOrder() {
        if (!this.isSorted) {
            Collections.sort(this.components, new CreepyLayoutComparator(this.constraints));
            this.isSorted = true;
            this.lines.clear();
            for (JComponent c : this.components) {
                CreepyLayoutConstraints constraint = this.constraints.get(c);
                int i = constraint.getRow();
                // Grow the row list with empty rows until this row's index exists.
                while (this.lines.size() <= i) {
                    this.lines.add(new ArrayList<JComponent>());
                }
                this.lines.get(i).add(c);
            }
        }
    }

    /**
     * Walks the sorted components once and closes a row whenever a larger row number appears. With
     * the defaults, one row with widths 40 and 60 gives 10+40+5+60+5, then minus 5 plus 10, so 125
     * wide; with heights 20 and 30 it is 10+30+10 = 50 high. With no components the result is 15
     * by 20.
     */
    @Override
    public Dimension preferredLayoutSize(Container parent) {
        ensureSortOrder();
        int currentRow = 0;
        int currentRowMaxHeight = 0;
        int currentH = this.outerBorderV;
        int maxWidth = 0;
        int currentX = this.outerBorderH;
        for (JComponent c : this.components) {
            CreepyLayoutConstraints constraint = this.constraints.get(c);
            // Closing a row swaps the trailing inner gap for the outer margin and keeps the widest
            // row; skipped row numbers add only one inner gap, because a row is counted when the
            // number changes, not by its value.
            if (constraint.getRow() > currentRow) {
                currentX -= this.innerBorderH;
                currentX += this.outerBorderH;
                if (maxWidth < currentX) {
                    maxWidth = currentX;
                }
                currentX = this.outerBorderH;
                currentH += currentRowMaxHeight + this.innerBorderV;
                currentRowMaxHeight = 0;
                currentRow = constraint.getRow();
            }
            Dimension d = c.getPreferredSize();
            int ch = (int) d.getHeight();
            if (ch > currentRowMaxHeight) {
                currentRowMaxHeight = ch;
            }
            currentX += (int) d.getWidth();
            currentX += this.innerBorderH;
        }
        // Close the last row the same way as the others, then add the bottom margin.
        currentH += currentRowMaxHeight;
        currentH += this.outerBorderV;
        currentX -= this.innerBorderH;
        currentX += this.outerBorderH;
        if (maxWidth < currentX) {
            maxWidth = currentX;
        }
        return new Dimension(maxWidth, currentH);
    }

    /**
     * Two passes over the row lists: the first measures each row's preferred width, with both
     * outer margins, and its tallest preferred height; the second places the components left to
     * right and stretches them by their weights.
     */
    @Override
    public void layoutContainer(Container parent) {
        ensureSortOrder();
        Map<Integer, Dimension> lineDimensions = new HashMap<>();
        int totalHeight = 0;
        int count = 0;
        for (List<JComponent> line : this.lines) {
            int cx = this.outerBorderH;
            int maxHeight = 0;
            for (JComponent c : line) {
                Dimension d = c.getPreferredSize();
                if (maxHeight < d.getHeight()) {
                    maxHeight = (int) d.getHeight();
                }
                cx += (int) (d.getWidth() + this.innerBorderH);
            }
            cx -= this.innerBorderH;
            cx += this.outerBorderH;
            // Keyed by row position, the same order in which the second loop reads them.
            lineDimensions.put(count, new Dimension(cx, maxHeight));
            count++;
            totalHeight += maxHeight;
        }
        // Extra height is shared by yWeight across every component, after the inner and outer
        // vertical gaps are subtracted.
        double difY = parent.getHeight() - totalHeight - 2 * this.outerBorderV
                - this.innerBorderV * (this.lines.size() - 1);
        // With a 200-pixel-high parent, two rows 30 high and the default borders, difY is
        // 200-60-20-5 = 115, so a component 30 high with yWeight 0.5 becomes 87 high after
        // truncation.
        int currentX = this.outerBorderH;
        int currentY = this.outerBorderV;
        count = 0;
        for (List<JComponent> line : this.lines) {
            Dimension prefDimension = lineDimensions.get(count);
            double cx = prefDimension.getWidth();
            double cy = 0;
            // Spare width of this row, negative when the parent is narrower than the row; a
            // 300-wide parent and a 125-wide row leave 175, so two components with xWeight 0.5
            // each grow by 87.
            double difX = parent.getWidth() - cx;
            for (JComponent c : line) {
                Dimension d = c.getPreferredSize();
                CreepyLayoutConstraints constraint = this.constraints.get(c);
                c.setLocation(currentX, currentY);
                c.setSize((int) (d.getWidth() + difX * constraint.getxWeight()), (int) (d.getHeight() + difY
                        * constraint.getyWeight()));
                // The next row starts below the tallest height after stretching, so vertical
                // weights push later rows down.
                if (c.getHeight() > cy) {
                    cy = c.getHeight();
                }
                // Advances by the stretched width, so a widened component shifts its right-hand
                // neighbours.
                currentX += c.getWidth() + this.innerBorderH;
            }
            currentY += (int) (cy + this.innerBorderV);
            currentX = this.outerBorderH;
            count++;
        }
    }
}
