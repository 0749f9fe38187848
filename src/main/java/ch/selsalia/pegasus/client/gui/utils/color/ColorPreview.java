/*
 * Fills the whole component with a rounded rectangle in a settable colour, with 10-pixel corner
 * arcs and antialiasing turned on. Nothing is drawn while the colour is null.
 */
package ch.selsalia.pegasus.client.gui.utils.color;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;

public class ColorPreview extends JComponent {

    private static final long serialVersionUID = 1L;
    private Color color;

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        if (getColor() != null) {
            g2.setColor(getColor());
            g2.fillRoundRect(0, 0, getWidth(), getHeight(), 10, 10);
        }
    }

    /**
     * Only stores the colour; nothing here triggers a repaint, so the new colour shows on the next
     * paint.
     */
    public void setColor(Color color) {
        this.color = color;
    }

    public Color getColor() {
        return color;
    }

}
