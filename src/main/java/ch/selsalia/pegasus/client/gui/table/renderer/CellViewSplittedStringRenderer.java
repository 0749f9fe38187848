/*
 * Abstract table cell that joins an array of strings into one label, placing the separator
 * supplied by the subclass between the parts. Its inner layout places the label with the
 * configured horizontal padding on both sides and centres it vertically. The constructor sets the
 * label font and loads the padding before installing the layout. Header cells use the header font
 * size.
 */
package ch.selsalia.pegasus.client.gui.table.renderer;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.table.CellRenderer;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

public abstract class CellViewSplittedStringRenderer extends CellRenderer implements AttributeListener, LafListener {
    
    private static final long serialVersionUID = 1L;
    
    private boolean isHeader;
    
    private TextLabel label;
    
    /**
     * Padding applied on both sides of the label by the layout, loaded from
     * table_cell_horizontal_padding.
     */
    private int cellHorizontalPadding;
    
    private String[] texts;
    
    public CellViewSplittedStringRenderer(String[] texts, boolean isHeader, Component delegate) {
        this.isHeader = isHeader;
        
        label = new TextLabel();
        label.setDelegateComponent(delegate);
        this.texts = texts;
        
        String t = null;
        // Joins the parts; {"A","B","C"} with separator "/" gives "A/B/C". An empty array leaves
        // the text null, and a null array throws.
        for (int i = 0; i < texts.length; i++) {
            if (t != null) {
                // getSeparatorToken runs during the superclass constructor, so a subclass
                // implementation cannot rely on fields set in its own constructor.
                t = t + getSeparatorToken() + texts[i];
            } else {
                t = texts[i];
            }
        }
        
        label.setText(t);
        
        // Sets the font before the first layout, so the label's preferred size already reflects
        // it.
        this.lafAttributeChanged("All attribues changed");
        this.attributeChanged("All attributes changed");
        setLayout(new CellViewSplittedStringLayout());
        setOpaque(false);
        
        add(label);
    }
    
    @Override
    public String getStringValue() {
        return label.getText();
    }
    
    public abstract String getSeparatorToken();
    
    public String[] getTexts() {
        return texts;
    }
    
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        label.kill();
        label = null;
    }
    
    @Override
    public void setSize(int w, int h) {
        super.setSize(w, h);
    }
    
    public void attributeChanged(String attributeName) {
        if ("All attributes changed".equals(attributeName)) {
            cellHorizontalPadding = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                    "table_cell_horizontal_padding"));
            // validate makes the layout run again with the new padding.
            validate();
        }
    }
    
    public void lafAttributeChanged(String att) {
        // Runs for any attribute name; header and body cells share default_font and differ only in
        // the size attribute.
        if (!isHeader) {
            label.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"), LafLoader.getLafLoader()
                    .getAttribute("default_font_size"), LafLoader.getLafLoader().getAttribute("table_default_font_style")));
        } else {
            label.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"), LafLoader.getLafLoader()
                    .getAttribute("table_header_font_size"), LafLoader.getLafLoader().getAttribute("table_default_font_style")));
        }
    }
    
    private class CellViewSplittedStringLayout extends DefaultLayout {
        
        @Override
        public void layoutContainer(Container parent) {
            int h = parent.getHeight();
            int w = parent.getWidth();
            int currentX = cellHorizontalPadding;
            
            // Centres the label vertically; a 24-pixel cell with a 14-pixel label gives y = 5.
            label.setLocation(currentX, (int) ((h - label.getPreferredSize().getHeight()) / 2d));
            // Padding is taken from both sides; a 100-pixel cell with padding 4 leaves 92 pixels
            // for the label.
            label.setSize(w - (2 * cellHorizontalPadding), (int) label.getPreferredSize().getHeight());
        }
        
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int currentX = cellHorizontalPadding;
            
            // The compound assignment truncates the double width to int.
            currentX += label.getPreferredSize().getWidth();
            
            currentX += cellHorizontalPadding;
            
            // The width is padding plus label plus padding, for example 4+50+4 = 58; the preferred
            // height is 0, so the height comes from the table row.
            return new Dimension(currentX, 0);
        }
    }
}
