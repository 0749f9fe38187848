/*
 * Paints a header row for seven columns: a black background, one Words label per column and
 * vertical dividers between columns. Colors, font and height come from look-and-feel and attribute
 * settings when the panel is created. Labels appear only after setColumnWidths has stored the
 * widths, and every paint reads them again.
 */
package ch.selsalia.pegasus.client.gui.modules.radar.view.utils;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.List;

public class RadarHeader extends DefaultPanel {
    
    private static final long serialVersionUID = 1L;

    /**
     * Resolved once per instance, so later attribute changes do not reach a header that already
     * exists.
     */
    private Color lineColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("leg_table_line_color"));
    private Color fontColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_table_header_foreground"));
    private Font font = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_table_header_font"), LafLoader.getLafLoader().getAttribute("table_header_font_size"), LafLoader.getLafLoader().getAttribute("default_font_type"));
    /**
     * Taken from AttributeLoader, not LafLoader, and used only by getPreferredSize.
     */
    private int headerHeight = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute("table_header_rowheight"));

    /**
     * Column widths in pixels, left to right; null until setColumnWidths is called.
     */
    private int widths[];

    public List<Component> getFocusComponents() {
        return null;
    }

    /**
     * The assert runs only when assertions are enabled; otherwise an array of any length is
     * stored. The array is kept by reference, so later edits by the caller show at the next paint.
     */
    public void setColumnWidths(int widths[]) {
        assert(widths.length == 7);
        this.widths = widths;
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        DrawToolkit.setAlphaComposite(g2, getFader());
        g2.setColor(Color.black);
        g2.fillRect(0, 0, getWidth(), getHeight());
        g2.setFont(font);
        int cx = 0;
        // Without widths, only the background and the children are drawn.
        if (widths != null) {
            for (int i = 0; i < widths.length; i++) {
                g2.setColor(fontColor);
                switch (i) 
                {
                    case 0:
                        // The first label is left-aligned 5 px in, and all labels share a baseline
                        // 3 px above the bottom edge.
                        g2.drawString(Words.Hour, cx + 5, getHeight() - 3);
                        break;
                    case 1:
                        // Right-aligned with a 3 px margin: a column that starts at 60 and is 50
                        // wide, with a 20 px label, gives sw1 = 23 and x = 60 + 50 - 23 = 87.
                        int sw1 = g2.getFontMetrics().stringWidth(Words.Time10) + 3;
                        g2.drawString(Words.Time10, (cx + widths[i]) - sw1, getHeight() - 3);
                        break;
                    case 2:
                        int sw2 = g2.getFontMetrics().stringWidth(Words.Time20) + 3;
                        g2.drawString(Words.Time20, (cx + widths[i]) - sw2, getHeight() - 3);
                        break;
                    case 3:
                        int sw3 = g2.getFontMetrics().stringWidth(Words.Time30) + 3;
                        g2.drawString(Words.Time30, (cx + widths[i]) - sw3, getHeight() - 3);
                        break;
                    case 4:
                        int sw4 = g2.getFontMetrics().stringWidth(Words.Time40) + 3;
                        g2.drawString(Words.Time40, (cx + widths[i]) - sw4, getHeight() - 3);
                        break;
                    case 5:
                        int sw5 = g2.getFontMetrics().stringWidth(Words.Time50) + 3;
                        g2.drawString(Words.Time50, (cx + widths[i]) - sw5, getHeight() - 3);
                        break;
                    case 6:
                        // The last label keeps 15 px more from its right edge than the other
                        // right-aligned labels.
                        int sw6 = g2.getFontMetrics().stringWidth(Words.Time60) + 3 + 15;
                        g2.drawString(Words.Time60, (cx + widths[i]) - sw6, getHeight() - 3);
                        break;
                }
                cx += widths[i];
                // Each divider sits on a column's right edge, and none is drawn after the seventh
                // column; widths 60 and 50 put the first two dividers at x = 60 and x = 110.
                if (i != 6) {
                    g2.setColor(lineColor);
                    g2.drawLine(cx, 0, cx, getHeight());
                }
            }
        }

        paintChildren(g2);
    }

    public Dimension getPreferredSize() {
        // Width 0 asks only for the header height.
        return new Dimension(0, headerHeight);
    }

    public void requestFocusInWindowNow() {
    }

    public void setVisibleContainer(VisibleContainer pane) {
    }

}
