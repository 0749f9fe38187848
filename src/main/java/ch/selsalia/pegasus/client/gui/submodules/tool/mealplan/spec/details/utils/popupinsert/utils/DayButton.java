/*
 * Toggle that draws a day label over a highlight image and keeps its on/off state in a Boolean
 * node. The constructor reads the first state from the node and registers the button as its own
 * listener. Each press then flips the state, writes it back to the node with the current time and
 * asks for a repaint. Painting picks the image and text colour from that state, or from hover when
 * the button is not chosen.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.utils.popupinsert.utils;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public class DayButton extends Button implements ButtonListener {
    
    private static final long serialVersionUID = 1L;
    
    private String text;
    
    /**
     * Mirrors the node's value, which is read once at construction; after that it is changed only
     * by presses, not by later changes to the node.
     */
    private boolean isChoosen = false;
    
    private Node<Boolean> node;
    
    private BufferedImage image_selected;
    private BufferedImage image_over;
    
    private Color foreground_used;
    private Color foreground_unused;
    
    private static Font selected_date_font;
    
    public DayButton(String text, Node<Boolean> nd) {
        node = nd;
        this.text = text;
        this.image_selected = AttributesConverter.getBufferedImage4String(
            LafLoader.getLafLoader().getAttribute("calendar_widget_dayunterline_selected"));
        this.image_over = AttributesConverter.getBufferedImage4String(
            LafLoader.getLafLoader().getAttribute("calendar_widget_dayunterline_over"));
        this.foreground_used = AttributesConverter.getColor4String(
            LafLoader.getLafLoader().getAttribute("calendar_foreground_dates_used"));
        this.foreground_unused = AttributesConverter.getColor4String(
            LafLoader.getLafLoader().getAttribute("calendar_foreground_dates_unused"));
        
        // The font field is static, so each new button replaces the font that every existing
        // button draws with.
        DayButton.selected_date_font = AttributesConverter.getFont4String(
            LafLoader.getLafLoader().getAttribute("default_font"),
            LafLoader.getLafLoader().getAttribute("calendar_font_size_dates"),
            LafLoader.getLafLoader().getAttribute("calendar_selected_date_font_type"));
        
        // Unboxing the node value means the node must already hold a non-null Boolean here.
        isChoosen = node.getValue();
        
        this.addButtonListener(this);
        setForeground(AttributesConverter.getColor4String(
            LafLoader.getLafLoader().getAttribute("default_foreground_color")));
    }
    
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        text = null;
        image_selected = null;
        image_over = null;
        foreground_used = null;
        foreground_unused = null;
    }
    
    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // When the button is neither chosen nor hovered, no image is drawn and no colour is set,
        // so the text uses whatever colour the graphics context already carries.
        if (isChoosen) {
            g2.drawImage(image_selected, new AffineTransform(1f, 0f, 0f, 1f, 0, 0), null);
            
            g2.setColor(foreground_used);
        }
        else if (isOver) {
            g2.drawImage(image_over, new AffineTransform(1f, 0f, 0f, 1f, 0, 0), null);
            g2.setColor(foreground_unused);
        }
        
        g2.setFont(DayButton.selected_date_font);
        // The text is centred horizontally by its measured width. The baseline sits half the font
        // size below the middle, less one pixel; for example, height 20 and size 12 give y = 15.
        g2.drawString(text, (getWidth() - g2.getFontMetrics().stringWidth(text)) / 2,
            ((getHeight() + g2.getFont().getSize()) / 2) - 1);
    }
    
    @Override
    public void buttonPressed(Button source, int x, int y) {
        isChoosen = !isChoosen;
        node.setValue(isChoosen, System.currentTimeMillis());
        
        // The repaint is requested within 32 ms rather than forced at once.
        repaint(32L);
    }
    
    @Override
    public Dimension getPreferredSize() {
        // With no selected image the button asks for no space; otherwise it is sized exactly to
        // that image.
        if (image_selected == null) {
            return new Dimension(0, 0);
        }
        return new Dimension(image_selected.getWidth(), image_selected.getHeight());
    }
}
