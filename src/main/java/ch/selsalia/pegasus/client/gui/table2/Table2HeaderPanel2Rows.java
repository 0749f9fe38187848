/*
 * A header variant that shows each column name in a MultiLineTextLabel and uses its own layout,
 * which aligns the labels near the bottom edge and reports the default row height as its preferred
 * height. The super constructor already calls this class's updateHeaderValues, so the labels are
 * multi-line from the start; this constructor then replaces the parent's layout. No alignment is
 * applied to these labels.
 */
package ch.selsalia.pegasus.client.gui.table2;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Killable;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;

import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JComponent;

public class Table2HeaderPanel2Rows extends Table2HeaderPanel {
    
    private static final long serialVersionUID = 1L;
    
    public Table2HeaderPanel2Rows(Table2RowModel rowModel, int style, int alignment) {
        super(rowModel, style, alignment);
        setLayout(new TableHeaderPanelLayout());
    }
    
    @Override
    public void updateHeaderValues(int alignment) {
        for (JComponent label : headerValues) {
            if (label instanceof Killable) {
                ((Killable) label).kill();
            }
        }
        headerValues.clear();
        
        for (int i = 0; i < model.getParentModel().getColumnCount(); i++) {
            String name = model.getParentModel().getColumnName(i);
            MultiLineTextLabel label = new MultiLineTextLabel(name);
            headerValues.add(label);
            add(label);
            label.setProgress(1.0f);
        }
        
        lafAttributeChanged("All attribues changed");
    }
    
    public Table2HeaderPanel2Rows(Table2RowModel rowModel, int style) {
        this(rowModel, style, 2);
    }
    
    private class TableHeaderPanelLayout extends DefaultLayout {
        
        @Override
        public void layoutContainer(Container parent) {
            int currentIndex = 0;
            int currentWidth = 0;
            int width, height;
            height = parent.getHeight();
            for (JComponent label : headerValues) {
                width = model.getParentModel().getColumnWidth(currentIndex);
                // Bottom-aligns each label 5 px above the bottom: height 40 and a label 24 high
                // give y = 11.
                label.setLocation(currentWidth + getCellPadding(), (int) (parent.getHeight() - (5.0 + label.getPreferredSize().getHeight())));
                label.setSize(width - (getCellPadding() + getCellPadding()), (int) label.getPreferredSize().getHeight());
                currentWidth += width;
                currentIndex++;
            }
        }
        
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Preferred size is width 0 with the default row height.
            return new Dimension(0, getDefaultRowHeight());
        }
        
    }
    
    /**
     * Always reports a set preferred size.
     */
    @Override
    public boolean isPrefSizeSet() {
        return true;
    }
    
}
