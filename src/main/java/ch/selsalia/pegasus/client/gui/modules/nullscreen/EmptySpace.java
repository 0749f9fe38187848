/*
 * Module screen with no content of its own that paints a single light-gray message centered in its
 * area, using a font built from look-and-feel attributes. Subclasses change the message through
 * the protected text field. Undo, redo and key handling do nothing, and screenSet uses the frame
 * stored by setMainFrame, so setMainFrame must be called first.
 */
package ch.selsalia.pegasus.client.gui.modules.nullscreen;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.ScreenInsert;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class EmptySpace extends ScreenInsert implements Module {

    private static final long serialVersionUID = 1L;

    /**
     * Set only by setMainFrame; screenSet dereferences it.
     */
    private MainFrame frame;
    /**
     * Built once in the constructor from the default font and the screen-message size and type
     * attributes.
     */
    private Font f;

    /**
     * Message that paint draws; subclasses overwrite it after super().
     */
    protected String text;

    public EmptySpace() {
        setOpaque(false);
        f = AttributesConverter.getFont4String(
                LafLoader.getLafLoader().getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("screen_message_font_size"),
                LafLoader.getLafLoader().getAttribute("screen_message_font_type")
                );
        text = Words.UnableToOpenModule;
    }

    public void stopAnimationsImmediately() {

    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(Color.LIGHT_GRAY);
        g2.setFont(f);
        String t = text;
        // Centers the string horizontally, e.g. width 400 and string width 100 give x 150; the
        // baseline at (height + font size) / 2 puts the text roughly in the vertical middle.
        g2.drawString(t, (this.getWidth() - g2.getFontMetrics().stringWidth(t)) / 2, (this.getHeight() + g2.getFont().getSize()) / 2);

        // Children are painted after the message, so they sit on top of it; super.paint is not
        // called, and the component draws nothing else.
        paintChildren(g2);
    }

    @Override
    public void redo() {}

    @Override
    public void undo() {}

    public void setMainFrame(MainFrame main) {
        frame = main;
    }

    @Override
    public void escapeKeyPressed() {

    }

    @Override
    public void saveKeyPressed() {

    }

    @Override
    public void screenSet() {
        // Would throw if setMainFrame has not run yet, because frame starts out null.
        frame.getTitleBar().setHUDButtonsEnabled(true, 1155);
    }
}
