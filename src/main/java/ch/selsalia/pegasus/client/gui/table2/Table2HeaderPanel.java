/*
 * The header row of a table: one label per column, named from the parent model and placed by an
 * inner layout using the model's column widths. paint draws an optional gradient background, then
 * the vertical column separators (tripled for fat lines), a top line for table type 3, and the
 * sort icon at the right edge of the sorted column, with the labels last. A click is hit-tested
 * against the labels and asks the table to sort by that column, refreshing pageable tables.
 * Look-and-feel changes reload the label font and colour and the gradient colours from LafLoader.
 */
package ch.selsalia.pegasus.client.gui.table2;

import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Killable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.ToggleSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

public class Table2HeaderPanel extends Table2RowPanel implements LafListener {
    
    private static final long serialVersionUID = 1L;
    protected ArrayList<JComponent> headerValues = new ArrayList<JComponent>();
    /**
     * paint draws only for STYLE_BACK_COLOR and STYLE_DEFAULT; any other style, such as
     * STYLE_WITHOUT_OUTLINE, draws no background or lines, just the sort icon and children.
     */
    public static final int STYLE_DEFAULT = 3;
    public static final int STYLE_WITHOUT_OUTLINE = 5;
    public static final int STYLE_BACK_COLOR = 7;
    
    /**
     * Static, so setGradientColors on any header changes the gradient for every header.
     */
    private static Color gradient_color_start;
    private static Color gradient_color_end;
    private ToggleSkin1Field sortSkin;
    /**
     * -1 means no column is sorted, and paint skips the icon.
     */
    private int currentSortedColumn = -1;
    private boolean isSortable = true;
    private boolean ignoreLineOverTitle;
    private boolean printLastLine;
    
    /**
     * The layout is set before updateHeaderValues adds the labels. lafAttributeChanged ignores its
     * argument and reloads every attribute.
     */
    public Table2HeaderPanel(Table2RowModel rowModel, int style, int alignment) {
        super(rowModel);
        this.style = style;
        sortSkin = (ToggleSkin1Field) DefaultSkins.TableSortIcon.createDynamicSkin();
        setLayout(new TableHeaderPanelLayout());
        updateHeaderValues(alignment);
        addMouseListener(this);
        lafAttributeChanged("All attribues changed");
    }
    
    public void setIgnoreLineOverTitle(boolean ignoreLineOverTitle) {
        this.ignoreLineOverTitle = ignoreLineOverTitle;
    }
    
    public void setPrintLastLine(boolean printLastLine) {
        this.printLastLine = printLastLine;
    }
    
    /**
     * Old labels are killed if they are Killable and the list is cleared, then one new label is
     * made and added for each model column, in column order.
     */
    public void updateHeaderValues(int alignment) {
        for (JComponent label : headerValues) {
            if (label instanceof Killable) {
                ((Killable) label).kill();
            }
        }
        headerValues.clear();
        
        for (int i = 0; i < model.getParentModel().getColumnCount(); i++) {
            String name = model.getParentModel().getColumnName(i);
            TextLabel label = new TextLabel(name);
            label.setAlignment(alignment);
            headerValues.add(label);
            add(label);
            label.setProgress(1.0f);
        }
        
        lafAttributeChanged("All attribues changed");
    }
    
    /**
     * Header labels count as inner components as well as whatever the parent class recognises.
     */
    @Override
    public boolean isInnerComponent(Component component) {
        for (JComponent label : headerValues) {
            if (label == component) {
                return true;
            }
        }
        return super.isInnerComponent(component);
    }
    
    public void setSortable(boolean isSortable) {
        this.isSortable = isSortable;
    }
    
    /**
     * Each label's hit band runs from its x minus cell padding to its right edge plus two
     * paddings, so neighbouring bands overlap and the later column wins. Example: padding 5 and
     * column widths 60, 60 give bands (0, 65) and (60, 125), so x = 62 selects column 1.
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        super.mouseClicked(e);
        if (!isSortable) {
            return;
        }
        int count = 0;
        int column = -1;
        for (JComponent label : headerValues) {
            if (e.getX() > label.getX() - getCellPadding() && e.getX() < label.getX() + label.getWidth() + 2 * getCellPadding()) {
                column = count;
            }
            count++;
        }
        
        if (column != -1) {
            TableColumnInfo columnInfo = model.getParentModel().getColumn(column);
            // Non-pageable tables sort on any column; pageable tables only on columns with an
            // attribute, and then valueChanged is called with nulls so the table refreshes.
            if (columnInfo.getColumnAttribute() != null || !(model.getParentModel().getTable() instanceof PageableTable2)) {
                model.getParentModel().getTable().setSortedColumn(column);
                if (model.getParentModel().getTable() instanceof PageableTable2) {
                    ((PageableTable2) model.getParentModel().getTable()).valueChanged(null, null, null);
                }
            }
        }
    }
    
    /**
     * Final and null, because a header has no row values.
     */
    @Override
    public final Object getObject4Column(int column) {
        return null;
    }
    
    /**
     * Uses alignment value 2 for the labels.
     */
    public Table2HeaderPanel(Table2RowModel rowModel, int style) {
        this(rowModel, style, 2);
    }
    
    @Override
    public void paint(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        switch (style) {
        case Table2HeaderPanel.STYLE_BACK_COLOR:
            // The last argument makes the vertical gradient cyclic; this case then falls through
            // to draw the lines as STYLE_DEFAULT does.
            GradientPaint gradient = new GradientPaint(0.0f, 0.0f, gradient_color_start, 0.0f, getHeight(), gradient_color_end, true);
            g2d.setPaint(gradient);
            g2d.fillRect(0, 0, getWidth(), getHeight());
            //$FALL-THROUGH$
        case Table2HeaderPanel.STYLE_DEFAULT:
            g2d.setColor(model.getParentModel().getTable().getLineColor());
            int currentX = 0;
            // With ignoreLineOverTitle, only the right edge line is drawn, and only when
            // printLastLine is set.
            if (this.ignoreLineOverTitle) {
                if (this.printLastLine) {
                    g2d.drawLine(getWidth() - 1, getLineStart(), getWidth() - 1, getHeight());
                }
            } else {
                // A separator goes at each column's right edge, the last one only when
                // printLastLine. Example: widths 60, 80, 120 give lines at 60 and 140, plus 260
                // with printLastLine. A fat-line column also gets lines at x ± 1 drawn from the
                // top; normal lines start at getLineStart.
                for (int i = 0; i < (!this.printLastLine ? model.getParentModel().getColumnCount() - 1 : model.getParentModel().getColumnCount()); i++) {
                    currentX += model.getParentModel().getColumnWidth(i);
                    boolean fatLine = false;
                    if (model.getParentModel().getTable().getFatLines() != null && model.getParentModel().getTable().getFatLines().contains(i)) {
                        fatLine = true;
                        g2d.drawLine(currentX + 1, 0, currentX + 1, getHeight());
                        g2d.drawLine(currentX - 1, 0, currentX - 1, getHeight());
                    }
                    g2d.drawLine(currentX, fatLine ? 0 : getLineStart(), currentX, getHeight());
                }
            }
            if (model.getParentModel().getTable().getType() == 3) {
                g2d.drawLine(0, 0, getWidth() - 1, 0);
            }
            break;
        default:
            break;
        }
        // The icon ends 5 px before the right edge of the sorted column; its width is taken from
        // the image height. Example: widths 60, 80, column 1 and an image 10 high give x = 140 −
        // 15 = 125, centred vertically.
        if (currentSortedColumn != -1) {
            int currentX = 0;
            for (int column = 0; column <= currentSortedColumn; column++) {
                currentX += model.getParentModel().getColumnWidth(column);
            }
            sortSkin.paint(g2d, currentX - (5 + sortSkin.getImage(Button.ButtonState.UP).getHeight()), (getHeight() - sortSkin.getImage(Button.ButtonState.UP).getHeight()) / 2, Button.ButtonState.UP, !model.getParentModel().getTable().getIsSearchToggled());
        }
        // Children are painted last, so the labels lie over the background and lines.
        paintChildren(g2d);
    }
    
    public int getLineStart() {
        return 0;
    }
    
    /**
     * Stores the column and asks for a repaint within 32 ms.
     */
    public void setSortedColumn(int column) {
        currentSortedColumn = column;
        repaint(32);
    }
    
    public int getSortedColumn() {
        return currentSortedColumn;
    }
    
    public void setGradientColors(Color start, Color end) {
        gradient_color_start = start;
        gradient_color_end = end;
    }
    
    /**
     * Returns null, where the sortable row returns an empty list.
     */
    @Override
    public List<Component> getFocusComponents() {
        return null;
    }
    
    /**
     * Each label sits inside its column with cell padding on both sides and is centred vertically,
     * e.g. a 60-wide column with padding 5 puts it at x + 5 with width 50.
     */
    private class TableHeaderPanelLayout extends DefaultLayout {
        
        @Override
        public void layoutContainer(Container parent) {
            int currentIndex = 0;
            int currentWidth = 0;
            int width, height;
            height = parent.getHeight();
            for (JComponent label : headerValues) {
                width = model.getParentModel().getColumnWidth(currentIndex);
                label.setLocation(currentWidth + getCellPadding(), (int) ((height - label.getPreferredSize().getHeight()) / 2.0));
                label.setSize(width - (getCellPadding() + getCellPadding()), (int) label.getPreferredSize().getHeight());
                currentWidth += width;
                currentIndex++;
            }
        }
        
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return null;
        }
        
    }
    
    /**
     * The argument is not read; font, foreground and the shared gradient colours are all reloaded
     * and applied to every current label.
     */
    @Override
    public void lafAttributeChanged(String att) {
        Font font = null;
        Color foreground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_table_header_foreground"));
        font = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_table_header_font"), LafLoader.getLafLoader().getAttribute("table_header_font_size"), LafLoader.getLafLoader()
                .getAttribute("default_font_type"));
        setGradientColors(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("table_header_background_gradient_color_start")), AttributesConverter.getColor4String(LafLoader.getLafLoader()
                .getAttribute("table_header_background_gradient_color_end")));
        for (JComponent label : headerValues) {
            label.setFont(font);
            label.setForeground(foreground);
        }
    }
    
    /**
     * Only the labels are enabled or disabled.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        for (JComponent label : headerValues) {
            label.setEnabled(isEnabled);
        }
    }
    
    /**
     * The isKilled guard makes a repeated kill a no-op; the labels are killed after super and the
     * list is emptied.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        for (JComponent label : headerValues) {
            if (label instanceof Killable) {
                ((Killable) label).kill();
            }
            label = null;
        }
        headerValues.clear();
    }
}
