/*
 * Paints a one-pixel horizontal line, faded by the inherited fader. Its colour comes from the
 * look-and-feel attribute table_editor_default_separator_color, or from the panel background when
 * useBackground is set.
 */
package ch.selsalia.pegasus.client.gui.utils;

import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class HorizontalSeparator extends JPanelFadable implements LafListener {

    private static final long serialVersionUID = 1L;
    private Color separatorColor;
    /**
     * Width reported by getPreferredSize. It stays 0 until setPreferredWidth is called.
     */
    private int customPrefWidth = 0;
    private boolean useBackground;

    /**
     * Constructor of class {@link HorizontalSeparator}
     */
    public HorizontalSeparator() {
        // Loads the separator colour through the same path a full look-and-feel change uses.
        lafAttributeChanged("All attribues changed");
    }

    /**
     * @return the useBackground
     */
    public boolean isUseBackground() {
        return this.useBackground;
    }

    /**
     * @param useBackground
     *            the useBackground to set
     */
    public void setUseBackground(boolean useBackground) {
        this.useBackground = useBackground;
    }

    /**
     * {@link JComponent#paint(Graphics)}
     * 
     * @param g the <code>Graphics</code>
     */
    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        DrawToolkit.setAlphaComposite(g2, getFader());
        if (useBackground) {
            g2.setColor(getBackground());
        } else {
            g2.setColor(this.separatorColor);
        }
        // The line at y 0 spans the full width, which fills the component's reported height of 1.
        // Children are not painted.
        g2.drawLine(0, 0, getWidth(), 0);
    }

    /**
     * @param w the preferred width
     */
    public void setPreferredWidth(int w) {
        // No revalidate is requested here, so the new width matters only at the next layout.
        customPrefWidth = w;
    }

    /**
     * {@link JComponent#getPreferredSize()}
     * 
     * @return the <code>Dimension</code>
     */
    @Override
    public Dimension getPreferredSize() {
        return new Dimension(this.customPrefWidth, 1);
    }

    /**
     * @param c the separator color
     */
    public void setSeparatorColor(Color c) {
        this.separatorColor = c;
    }

    /**
     * {@link LafListener#lafAttributeChanged(String)}
     * 
     * @param att
     *            the attribute that changed
     */
    @Override
    public void lafAttributeChanged(String att) {
        // Only the full-change notice reloads the colour; any other attribute name is ignored. A
        // reload overwrites any colour set through setSeparatorColor.
        if ("All attribues changed".equals(att)) {
            this.separatorColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("table_editor_default_separator_color"));

            repaint(32);
        }
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable#kill()
     */
    @Override
    public void kill() {
        // A separator that is already killed skips the parent's kill.
        if (isKilled()) {
            return;
        }
        super.kill();
    }

}
