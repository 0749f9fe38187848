/*
 * Shows one line of text in a table cell through a child TextLabel that is placed by hand, since
 * the layout is null. The constructor runs both change handlers with their all-attributes strings,
 * so the label has its font and position before it is added. layoutCell picks the label's x
 * offset: the inherited firstColumnInset for the first column, otherwise the
 * table_cell_horizontal_padding attribute. setSize then narrows the label by that offset on both
 * sides. kill sets the label to null, and getText and getStringValue both read through it.
 */
package ch.selsalia.pegasus.client.gui.table.renderer;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.table.CellRenderer;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.Component;

public class CellViewStringRenderer extends CellRenderer implements AttributeListener, LafListener {

    private TextLabel   label;
    private boolean     isHeader;

    public CellViewStringRenderer(String text, boolean isHeader, Component mouseDelegate) {
        this.isHeader = isHeader;
        label = new TextLabel(text);
        label.setProgress(1);
        label.setDelegateComponent(mouseDelegate);
        // The two strings differ, and each must match exactly the one its handler compares
        // against; any other string leaves the label unstyled or unplaced.
        lafAttributeChanged("All attribues changed");
        attributeChanged("All attributes changed");
        // With no layout manager, the label keeps only the bounds that layoutCell and setSize give
        // it.
        setLayout(null);
        setOpaque(false);
        add(label);

    }

    @Override
    public void kill() {

        // A second kill returns here, so label.kill is never reached on a null label.
        if (isKilled()) {
            return;
        }
        super.kill();
        label.kill();
        label = null;

    }

    public String getText() {
        return label.getText();
    }

    @Override
    protected void layoutCell() {
        if (isFirstColumn) {
            label.setLocation(firstColumnInset, 0);
        } else{
            label.setLocation(AttributesConverter.getInteger4String(
                    AttributeLoader.getAttributeLoader().getAttribute("table_cell_horizontal_padding")), 0);
        }
    }

    @Override
    public void setSize(int w, int h) {
        // The label is null after kill, and this check keeps a later resize from dereferencing it.
        if (label != null) {
            // The label's x offset is taken off both sides, e.g. x = 5 in a 100-pixel cell gives a
            // 90-pixel label with 5 pixels free at either end.
            label.setSize(w - (2 * label.getX()), h);
        }
        super.setSize(w, h);
    }

    public void attributeChanged(String attributeName) {
        if ("All attributes changed".equals(attributeName)) {
            // The label is first fitted to the current cell size, then the first-column inset is
            // reloaded and the label is moved to its offset.
            setSize(getWidth(), getHeight());
            firstColumnInset = AttributesConverter.getInteger4String(
                    AttributeLoader.getAttributeLoader().getAttribute("table_first_column_inset"));
            layoutCell();
        }
    }

    public void lafAttributeChanged(String att) {

        if ("All attribues changed".equals(att)) {

            // Body cells use the default font. Header cells use the header font and also the
            // header foreground colour. Both share table_default_font_style.
            if (!isHeader) {
                label.setFont(AttributesConverter.getFont4String(
                        LafLoader.getLafLoader().getAttribute("default_font"),
                        LafLoader.getLafLoader().getAttribute("default_font_size"),
                        LafLoader.getLafLoader().getAttribute("table_default_font_style")));
            } else {
                label.setFont(AttributesConverter.getFont4String(
                        LafLoader.getLafLoader().getAttribute("default_table_header_font"),
                        LafLoader.getLafLoader().getAttribute("table_header_font_size"),
                        LafLoader.getLafLoader().getAttribute("table_default_font_style")));
                label.setForeground(AttributesConverter.getColor4String(
                        LafLoader.getLafLoader().getAttribute("default_table_header_foreground")));
            }
        }

    }

    @Override
    public String getStringValue() {
        return label.getText();
    }

}
