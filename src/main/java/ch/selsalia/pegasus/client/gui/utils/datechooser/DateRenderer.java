package ch.selsalia.pegasus.client.gui.utils.datechooser;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Component;
import java.awt.Font;
import java.sql.Date;

public class DateRenderer extends TextLabel {

    private static final long serialVersionUID = 1L;

    /**
     * Cached across all instances: -1 means not yet measured, and the first component passed in
     * decides the width for the rest of the run.
     */
    private static int prefWidth = -1;

    private Date currentDate;

    public DateRenderer(Node node) {
        super(node, ConverterRegistry.getConverter(DateConverter.class));
    }

    public DateRenderer() {
        this((Node) null);
    }

    /**
     * Shows a fixed date as text and keeps it for getDate; the node-based constructors leave
     * currentDate null.
     */
    public DateRenderer(Date date) {
        super(ConverterRegistry.getConverter(DateConverter.class).convert(date, null));
        this.currentDate = date;
    }

    public Date getDate() {
        return this.currentDate;
    }

    public static int getPreferredWidth(Component c) {
        ensurePrefWidth(c);
        return DateRenderer.prefWidth;
    }

    private static void ensurePrefWidth(Component c) {
        if (DateRenderer.prefWidth == -1) {
            String text = AttributeLoader.getAttributeLoader().getAttribute("datechooser_min_text");
            Font font = AttributesConverter.getFont4String(
                    LafLoader.getLafLoader().getAttribute("default_font"),
                    LafLoader.getLafLoader().getAttribute("default_font_size"),
                    LafLoader.getLafLoader().getAttribute("default_font_type"));
            // Width of the configured sample text in the look-and-feel default font, so every date
            // renderer reserves the same space whatever date it shows.
            int width = c.getFontMetrics(font).stringWidth(text);
            DateRenderer.prefWidth = width;
        }
    }

    /**
     * Formats a date with the shared DateConverter, the same way the Date constructor does,
     * without building a label.
     */
    public static String getValueString(Date value) {
        return ConverterRegistry.getConverter(DateConverter.class).convert(value, null);
    }
}
