/*
 * Combo box UI built on BasicComboBoxUI. Most overrides only delegate to super. paintCurrentValue
 * draws the selected item as antialiased text, clipped to the bounds of the value area.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Adapter class to extend existing basic combobox ui.
 *
 */
public class ComboBoxUIAdapter extends BasicComboBoxUI {

    @Override
    protected JButton createArrowButton() {
        return super.createArrowButton();
    }

    @Override
    protected ComboPopup createPopup() {
        return super.createPopup();
    }

    @Override
    public Dimension getPreferredSize(final JComponent compo) {
        return super.getPreferredSize(compo);
    }

    @Override
    public void paintCurrentValue(final Graphics g, final Rectangle b, final boolean hasFocus) {
        // Antialiasing is set on the shared Graphics2D, so it stays on for any painting that
        // follows with the same object.
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // The clip is saved so it can be restored after drawing; without this, later painting
        // would stay confined to the value bounds.
        Shape oldClip = g2.getClip();
        g2.setClip(b);

        // With no selection nothing is drawn, and the item is cast to String, so a combo holding
        // other item types throws ClassCastException.
        if ((this.comboBox.getSelectedItem()) != null) {
            // The baseline is about vertically centred: for bounds at y 0 with height 20 and font
            // size 12, y = 0 + (20 + 12) / 2 - 2 = 14.
            g2.drawString((String) this.comboBox.getSelectedItem(), (int) b.getX(), (int) b.getY() + (int) (b.getHeight() + g2.getFont().getSize()) / 2 - 2);
        }

        // This restores the caller's clip so that the arrow and the border are painted unclipped.
        g2.setClip(oldClip);
    }

    @Override
    public void paintCurrentValueBackground(final Graphics g, final Rectangle bounds, final boolean hasFocus) {
        super.paintCurrentValueBackground(g, bounds, hasFocus);
    }

}
