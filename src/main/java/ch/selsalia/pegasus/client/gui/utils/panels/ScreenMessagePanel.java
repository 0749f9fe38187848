/*
 * Shows one message label centered over a transparent, fadable panel, using a font built from
 * look-and-feel attributes. The inner layout keeps the label at its preferred size in the middle.
 * setText swaps the text and revalidates, and kill releases the label once.
 */
package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.Container;
import java.awt.Dimension;

/**
 *         Panel that is displayed on top of the whole Window. Typically to show
 *         that the current screen awaits the given dto, or an action is being
 *         performed
 */
public class ScreenMessagePanel extends JPanelFadable {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * the label showing the message
     */
    private TextLabel msg;
    
    /**
     * @param message
     *            the message to show
     */
    public ScreenMessagePanel(final String message) {
        // Not opaque, so the screen underneath stays visible around the centered message.
        setOpaque(false);
        msg = new TextLabel(message);
        msg.setProgress(1.0f);
        // The font comes from three look-and-feel attributes: the default font name, the screen
        // message size and the screen message type.
        msg.setFont(AttributesConverter.getFont4String(
                LafLoader.getLafLoader().getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("screen_message_font_size"),
                LafLoader.getLafLoader().getAttribute("screen_message_font_type")));
        setLayout(new Layout());
        add(msg);
    }
    
    @Override
    public void kill() {
        // This guard makes kill idempotent; without it a second call would reach msg after it was
        // set to null.
        if (isKilled()) {
            return;
        }
        super.kill();
        msg.kill();
        msg = null;
    }
    
    /**
     * Centers the component in the center
     */
    private class Layout extends DefaultLayout {
        
        @Override
        public void layoutContainer(final Container parent) {
            // Example: a 400x300 parent and a label preferring 100x20 put the label at (150, 140).
            msg.setLocation((int) (parent.getWidth() - msg.getPreferredSize().getWidth()) / 2,
                    (int) (parent.getHeight() - msg.getPreferredSize().getHeight()) / 2);
            msg.setSize(msg.getPreferredSize());
        }
        
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // A zero preferred size means the panel adds no size of its own and is sized by
            // whatever hosts it.
            return new Dimension();
        }
    }
    
    /**
     * set a new text
     * 
     * @param text
     */
    public void setText(final String text) {
        msg.setText(text);
        // Revalidates so the layout can resize and recenter the label for the new text.
        validate();
    }
}
