/*
 * Lays out components in a grid given by TableLayoutConstraint, stored as parallel per-column
 * lists of components and constraints with null for empty cells. Each column is stacked top to
 * bottom from the start borders with vertical_border gaps, and each cell's x sits right of its
 * left neighbour in the same row. Spare width and height are shared by the expand factors, minus
 * the height of cells from the next row that span into the column. An optional alternative tab
 * view gets the same bounds for its components. Borders default to 15 and are reloaded from
 * attributes.
 */
package ch.selsalia.pegasus.client.gui.table;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.tab.AlternativeTabView;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;

public class RowContentPanelLayout extends DefaultLayout implements AttributeListener {

    private int vertical_border = 15;

    private int horizontal_border = 15;

    private int startVBorder = 15;

    private int startHBorder = 15;

    private AlternativeTabView altenativeTabView;

    /**
     * Indexed as [column][row]; addLayoutComponent grows this list and constrains together, so
     * both always have the same shape.
     */
    private ArrayList<ArrayList<Component>> components = new ArrayList<ArrayList<Component>>();

    private ArrayList<ArrayList<TableLayoutConstraint>> constrains = new ArrayList<ArrayList<TableLayoutConstraint>>();

    public RowContentPanelLayout(String name) {

    }

    public RowContentPanelLayout() {

    }

    public void setAlternativeTabView(AlternativeTabView tab) {
        this.altenativeTabView = tab;
    }

    public ArrayList<ArrayList<Component>> getComponents() {
        return components;
    }

    public void setVerticalStartBorder(int b) {
        this.startVBorder = b;
    }

    public void setHorizontalStartBorder(int b) {
        this.startHBorder = b;
    }

    public void setVerticalBorder(int b) {
        this.vertical_border = b;
    }

    public void setHorizontalBorder(int b) {
        this.horizontal_border = b;
    }

    public int getVerticalBorder() {
        return this.vertical_border;
    }

    /*
     * (non-Javadoc)
     * @see java.awt.LayoutManager2#addLayoutComponent(java.awt.Component, java.lang.Object)
     */
    @Override
    public void addLayoutComponent(Component comp, Object constraints) {
        // Components added without constraints are never placed in the grid. Any non-null
        // constraint must be a TableLayoutConstraint or the cast fails.
        if (constraints == null) {
            return;
        }
        TableLayoutConstraint cons = (TableLayoutConstraint) constraints;
        // Columns and then rows are padded with nulls. Example: column 2, row 3 on an empty layout
        // creates 3 columns and pads column 2 to 4 rows with rows 0-2 null. Adding to an occupied
        // cell replaces it.
        while (cons.getColumn() >= components.size()) {
            components.add(new ArrayList<Component>());
            constrains.add(new ArrayList<TableLayoutConstraint>());
        }
        ArrayList<Component> col = components.get(cons.getColumn());
        ArrayList<TableLayoutConstraint> col2 = constrains.get(cons.getColumn());

        int count = 0;
        while (cons.getRow() >= col.size()) {
            count++;
            col.add(null);
            col2.add(null);
        }
        col.set(cons.getRow(), comp);
        col2.set(cons.getRow(), cons);

    }

    /*
     * (non-Javadoc)
     * @see java.awt.LayoutManager#layoutContainer(java.awt.Container)
     */
    @Override
    public void layoutContainer(Container parent) {
        int w = parent.getWidth();
        int h = parent.getHeight();
        // These whole-container values are replaced inside the loop by per-column heights and
        // per-row widths.
        int prefW = (int) (preferredLayoutSize(parent).getWidth());
        int prefH = (int) (preferredLayoutSize(parent).getHeight());
        int dif = w - prefW;
        int difH = h - prefH;
        if (dif < 0) {
            dif = 0;
        }
        int currentX = startHBorder;
        int startY = startVBorder;
        int currentY = startY;
        int maxY = currentY;
        int col = 0;
        for (ArrayList<Component> columns : components) {

            Dimension prefColumn = preferredLayoutColumnSize(parent, col);
            // Height slack is per column: the container height minus that column's preferred
            // height, start borders included.
            prefH = (int) (prefColumn.getHeight());
            difH = h - prefH;

            int rowC = 0;
            for (Component row : columns) {
                if (row != null) {
                    // x depends on the left neighbour already placed in this pass, so columns must
                    // be laid out left to right.
                    currentX = getCurrentX(rowC, col);
                    TableLayoutConstraint cons = constrains.get(col).get(rowC);

                    row.setLocation(currentX, currentY);
                    int tw = (int) row.getPreferredSize().getWidth();
                    int th = (int) row.getPreferredSize().getHeight();

                    // Width slack is per row. Example: w=500, row widths 200 and 150, gaps and
                    // start borders 15: 200+15+150=365, plus 30 gives 395, so dif=105. An xExpand
                    // of 0.5 adds 52, since the cast truncates 52.5.
                    Dimension prefRow = preferredLayoutRowSize(parent, rowC);
                    prefW = (int) (prefRow.getWidth());
                    prefW += startHBorder * 2;
                    dif = w - prefW;
                    // An expand factor of -1 means no growth. A negative slack shrinks the
                    // component.
                    if ((dif != 0) && (cons.getxExpand() != -1)) {
                        double factor = cons.getxExpand();
                        int add = (int) (((double) dif) * factor);
                        tw += add;
                    }
                    if ((difH != 0) && (cons.getyExpand() != -1)) {
                        double factor = cons.getyExpand();
                        int add = (int) (((double) difH) * factor);
                        th += add;
                        // The cell is shortened to leave room for a cell in the next row of an
                        // earlier column whose span reaches into this column.
                        int spanH = getSpanHeight((rowC + 1), col);
                        th -= spanH;
                    }
                    // Width is capped at the container width, but height is not capped.
                    if (tw > w) {
                        tw = w;
                    }
                    row.setSize(tw, th);
                    if (altenativeTabView != null) {
                        Component altComponent = altenativeTabView.getAlternativeComponent(rowC, col);
                        if (altComponent != null) {
                            altComponent.setLocation(currentX, currentY);
                            altComponent.setSize(tw, th);
                        }
                    }

                    // The next cell starts below the height actually set, so expanded cells push
                    // later rows down; empty cells add no gap.
                    currentY = currentY + row.getHeight() + vertical_border;

                }

                rowC++;
            }
            col++;
            if (maxY < currentY) {
                maxY = currentY;
            }
            currentY = startY;
        }

    }

    /**
     * @param currentRow
     * @param currentColumn
     * @return
     */
    public int getCurrentX(int currentRow, int currentColumn) {
        // Column 0 starts at the start border. Other columns start at the right edge of the same
        // row's cell in the previous column plus the gap. If that cell is empty or missing, the
        // result is 0.
        if (currentColumn == 0) {
            return startHBorder;
        }
        int column = 0;
        for (ArrayList<Component> columns : components) {
            int rowC = 0;
            for (Component row : columns) {
                if ((rowC == currentRow) && (column == (currentColumn - 1)) && (row != null)) {
                    return (row.getX() + row.getWidth() + horizontal_border);
                }
                rowC++;
            }
            column++;
        }
        return 0;
    }

    private int getSpanHeight(int row, int startingColumn) {
        int currentColumn = (startingColumn - 1);
        // Scans leftward from the column before startingColumn, and the first cell in the given
        // row whose xSpan reaches startingColumn wins. Example: startingColumn 2 and a column-0
        // cell with xSpan 3 gives 3 > 2, so it counts; with xSpan 2 it does not.
        while ((currentColumn < components.size()) && (currentColumn >= 0)) {
            ArrayList<Component> l = components.get(currentColumn);
            if ((row < l.size()) && (row >= 0)) {
                TableLayoutConstraint currentConstrain = constrains.get(currentColumn).get(row);
                if ((currentConstrain != null) && (currentConstrain.getxSpan() > (startingColumn - currentColumn))) {
                    return ((int) (components.get(currentColumn).get(row).getPreferredSize().getHeight()))
                            + vertical_border;
                }
            }
            currentColumn--;
        }
        return 0;
    }

    /**
     * @param parent
     * @param effectedColumn
     */
    public Dimension preferredLayoutColumnSize(Container parent, int effectedColumn) {
        // The result is the start border, then each non-null cell's height with a gap after it,
        // minus the last gap, plus the start border again. Example: heights 20 and 30 with borders
        // 15 give 15+20+15+30+15-15+15=95. An empty column gives 2*startVBorder-vertical_border.
        int prefH = startVBorder;
        int colC = 0;
        for (ArrayList<Component> columns : components) {
            int rowC = 0;
            for (Component row : columns) {
                if ((row != null) && (colC == effectedColumn)) {
                    prefH = (int) (prefH + row.getPreferredSize().getHeight());
                    prefH += vertical_border;
                }
                rowC++;
            }
            colC++;
        }
        prefH -= vertical_border;
        prefH += startVBorder;
        return new Dimension(0, prefH);
    }

    /**
     * @param parent
     * @param effectedRow
     * @return
     */
    public Dimension preferredLayoutRowSize(Container parent, int effectedRow) {
        // Sums the preferred widths of the non-null cells at this row index across all columns,
        // with gaps between but no start borders. An empty row gives -horizontal_border.
        int prefW = 0;
        int colC = 0;
        for (ArrayList<Component> columns : components) {
            int rowC = 0;
            for (Component row : columns) {
                if ((row != null) && (rowC == effectedRow)) {
                    prefW = (int) (prefW + row.getPreferredSize().getWidth());
                    prefW += horizontal_border;
                }
                rowC++;
            }
            colC++;
        }
        prefW -= horizontal_border;
        return new Dimension(prefW, 0);
    }

    /*
     * (non-Javadoc)
     * @see java.awt.LayoutManager#preferredLayoutSize(java.awt.Container)
     */
    @Override
    public Dimension preferredLayoutSize(Container parent) {
        // Width is each column's widest cell plus gaps, with start borders on both sides; height
        // is the tallest column computed like preferredLayoutColumnSize. Example: widest cells 100
        // and 80 with borders 15 give 15+100+15+80+15-15+15=225.
        int currentX = startHBorder;
        int startY = startVBorder;
        int currentY = startY;
        int maxY = 0;

        for (ArrayList<Component> columns : components) {
            int maxWidth = 0;
            for (Component row : columns) {
                if (row != null) {
                    if (maxWidth < row.getPreferredSize().getWidth()) {
                        maxWidth = (int) (row.getPreferredSize().getWidth());
                    }
                    currentY = (int) (currentY + ((row.getPreferredSize().getHeight()) + vertical_border));
                }

            }
            currentY -= vertical_border;
            currentY += startVBorder;
            if (maxY < currentY) {
                maxY = currentY;
            }
            currentX += maxWidth + horizontal_border;
            currentY = startY;
        }
        currentX -= horizontal_border;
        currentX += startHBorder;
        // The final height is one pixel larger than the tallest column.
        maxY++;
        return new Dimension(currentX, maxY);
    }

    /*
     * (non-Javadoc)
     * @see java.awt.LayoutManager#removeLayoutComponent(java.awt.Component)
     */
    @Override
    public void removeLayoutComponent(Component comp) {
        int colC = 0;
        for (ArrayList<Component> column : components) {
            int index = column.indexOf(comp);
            if (index >= 0) {
                // Only the first match is cleared; the slot is emptied in both the row list and the
                // constraints list, so later cells keep their positions.
                column.set(index, null);
                constrains.get(colC).set(index, null);
            }
            colC++;
        }
    }

    /*
     * (non-Javadoc)
     * @see ch.selsalia.pegasus.client.attributes.AttributeListener#attributeChanged(java.lang.String)
     */
    @Override
    public void attributeChanged(String attributeName) {
        // Reacts only to the all-attributes event. The start borders are set equal to the gaps,
        // which overwrites values from setVerticalStartBorder and setHorizontalStartBorder.
        if ("All attributes changed".equals(attributeName)) {
            vertical_border = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                    "table_editor_paragraph_vertical_gap"));
            horizontal_border = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader()
                    .getAttribute("table_editor_paragraph_horizontal_gap"));
            startVBorder = vertical_border;
            startHBorder = horizontal_border;
        }
    }

}
