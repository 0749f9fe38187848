/*
 * Thin vertical line whose color comes from the look-and-feel attribute
 * "table_editor_default_separator_color". The constructor loads that color through
 * lafAttributeChanged, and later full look-and-feel changes reload it. setBackground and
 * setSeparatorColor both replace the line color instead of the panel background.
 */
package ch.selsalia.pegasus.client.gui.utils;

import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelKillable;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class VerticalSeparator extends JPanelKillable implements LafListener {

    private static final long serialVersionUID = 1L;

    private Color separatorColor;

    private int customPrefHeight = 0;

    public VerticalSeparator() {
        lafAttributeChanged("All attribues changed");
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(separatorColor);
        // Components two or more pixels wide are filled entirely; narrower ones get a single line
        // at x = 0.
        if (getWidth() >= 2) {
            g2.fillRect(0, 0, getWidth(), getHeight());
        } else {
            g2.drawLine(0, 0, 0, getHeight());
        }
    }

    @Override
    public void setBackground(Color c) {
        separatorColor = c;
    }

    public void setPreferredHeight(int h) {
        customPrefHeight = h;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
    }

    @Override
    public Dimension getPreferredSize() {
        // The preferred width is fixed at 1; the height is 0 until setPreferredHeight sets it.
        return new Dimension(1, customPrefHeight);
    }

    @Override
    public void lafAttributeChanged(String att) {
        // Only the exact string "All attribues changed" triggers a reload and repaint; any other
        // attribute name is ignored.
        if ("All attribues changed".equals(att)) {
            separatorColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "table_editor_default_separator_color"));
            this.repaint(32);
        }
    }

    public void setSeparatorColor(Color s) {
        separatorColor = s;
    }

    public Color getSeparatorColor() {
        return separatorColor;
    }

}
