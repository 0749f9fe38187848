/*
 * Shows a java.sql.Date as formatted text in a table cell, using a TextLabel that has no layout
 * manager and is positioned by hand. A null date leaves the label empty. The constructor sets the
 * fonts first and then runs attributeChanged, which loads the first-column inset and places the
 * label with layoutCell. The label's width is set in setSize from its current x, so the left
 * padding is mirrored on the right. Header cells get their own font and foreground colour.
 */
package ch.selsalia.pegasus.client.gui.table.renderer;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.gui.table.CellRenderer;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.Component;
import java.sql.Date;

public class CellViewSQLDateRenderer extends CellRenderer {
    
    private Date currentDate;
    
    private TextLabel label;
    
    private boolean isHeader;
    
    public CellViewSQLDateRenderer(Date date, boolean isHeader, Component component) {
        currentDate = date;
        this.isHeader = isHeader;
        
        String t = "";
        if (date != null) {
            // The DateConverter output becomes the label text and therefore also the value
            // returned by getStringValue.
            t = new DateConverter().convert(date, null);
        }
        label = new TextLabel(t);
        label.setDelegateComponent(component);
        
        // The key passed here is the same one lafAttributeChanged compares against, so the fonts
        // are set during construction.
        lafAttributeChanged("All attribues changed");
        attributeChanged("All attributes changed");
        setLayout(null);
        setOpaque(false);
        
        add(label);
    }
    
    @Override
    public String getStringValue() {
        return label.getText();
    }
    
    public Date getDate() {
        return currentDate;
    }
    
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        label.kill();
        // The label is released here, so setSize, getStringValue and layoutCell must not be called
        // after kill.
        label = null;
    }
    
    @Override
    public void setSize(int w, int h) {
        // Mirrors the label's x offset on the right; a width of 100 with the label at x = 5 gives
        // a label width of 90.
        label.setSize(w - 2 * label.getX(), h);
        super.setSize(w, h);
    }
    
    @Override
    protected void layoutCell() {
        // The first column uses firstColumnInset; other columns read the padding attribute again
        // on each layout.
        if (isFirstColumn) {
            label.setLocation(firstColumnInset, 0);
        } else {
            label.setLocation(AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                    "table_cell_horizontal_padding")), 0);
        }
    }
    
    public void attributeChanged(String attributeName) {
        if ("All attributes changed".equals(attributeName)) {
            setSize(getWidth(), getHeight());
            firstColumnInset = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                    "table_first_column_inset"));
            layoutCell();
        }
    }
    
    public void lafAttributeChanged(String att) {
        if ("All attribues changed".equals(att)) {
            // Body cells change only the font; header cells also take the header foreground
            // colour.
            if (!isHeader) {
                label.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"), LafLoader.getLafLoader()
                        .getAttribute("default_font_size"), LafLoader.getLafLoader().getAttribute("table_default_font_style")));
            } else {
                label.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_table_header_font"),
                        LafLoader.getLafLoader().getAttribute("table_header_font_size"), LafLoader.getLafLoader().getAttribute(
                                "table_default_font_style")));
                label.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                        "default_table_header_foreground")));
            }
        }
    }
}
