/*
 * Dark tooltip that shows its text in a TextLabel child instead of the default rendering.
 * setTipText feeds the label, the inner layout centres the label inside a 5-pixel border, and
 * paint fills the background, draws a grey frame and then paints only the children.
 */
package ch.selsalia.pegasus.client.gui.utils;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JToolTip;

public class ToolTip extends JToolTip {
    
    private static final long serialVersionUID = 1L;
    private TextLabel text = new TextLabel();
    private Color background;

    public ToolTip() {
        this.setOpaque(false);
        this.setLayout(new Layout());
        loadBackground();
        add(text);
    }

    private void loadBackground() {
        // The background is a fixed colour and is not read from the look-and-feel.
        this.background = new Color(35, 35, 35);
    }

    @Override
    public void setTipText(String tipText) {
        text.setText(tipText);
        validate();
        // The label is updated and validated first; the super call keeps JToolTip's own tip text
        // in step.
        super.setTipText(tipText);
    }
    
    
    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D)g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(background);
        g2.fillRect(0, 0, this.getWidth(), this.getHeight());
        g2.setColor(new Color(110, 110, 110));
        g2.drawRect(0, 0, this.getWidth() - 1, this.getHeight() - 1);
        // Because paint is overridden completely, the UI delegate and border never paint; only the
        // children appear over the filled rectangle.
        paintChildren(g2);
    }
    
    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(Container parent) {
            int border = 5;
            int w = (int) text.getPreferredSize().getWidth();
            // The label width is capped at the panel width minus 10. Example: a 100-wide tooltip
            // allows at most 90, centred at x 5.
            if (w > (parent.getWidth() - (2 * border))) {
                w = (parent.getWidth() - (2 * border));
            }
            text.setLocation((parent.getWidth() - w) / 2, (int) ((parent.getHeight() - text.getPreferredSize().getHeight()) / 2.0));
            text.setSize(w, (int) text.getPreferredSize().getHeight());
            
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The preferred size is the label's size plus the 5-pixel border on each side, so at
            // that size the layout keeps an 80-wide label at 80.
            Dimension d = text.getPreferredSize();
            return new Dimension(d.width + 10, d.height + 10);
        }
        
    }

}
