/*
 * Provides a popup body holding a single scrollable text area, optionally bound to a node, and
 * hands back the typed text when the popup is confirmed; it also offers a static helper that
 * renders a throwable's stack trace as a string.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.ScrollableTextArea;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

public class EnterMessagePopupInsert extends PopUpInsert {
    
    private static final long serialVersionUID = 1L;
    
    private class Layout extends DefaultLayout {
        
        @Override
        public void layoutContainer(final Container parent) {
            // The text area fills the full width and all but the bottom 20 pixels of the
            // container; the preferred size is a fixed 300 by 200.
            EnterMessagePopupInsert.this.msg.setLocation(0, 0);
            EnterMessagePopupInsert.this.msg.setSize(parent.getWidth(), parent.getHeight() - 20);
        }
        
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension(300, 200);
        }
        
    }
    
    private ScrollableTextArea msg = new ScrollableTextArea();
    
    public EnterMessagePopupInsert() {
        // Passes a null node, leaving the text area unbound.
        this(null);
    }
    
    public EnterMessagePopupInsert(final Node msg) {
        setOpaque(false);
        setLayout(new Layout());
        this.msg.setNode(msg);
        add(this.msg);
    }
    
    @Override
    public Object[] getValues(final PopupAction isOK) {
        // Cancel yields null; otherwise a one-element array with the current text.
        if (isOK == PopupAction.CANCEL) {
            return null;
        }
        Object[] o = new Object[1];
        o[0] = this.msg.getText();
        return o;
    }
    
    @Override
    public boolean isInnerComponent(final Component c) {
        return false;
    }
    
    public static String stackTraceAsString(final Throwable t) {
        // Prints the trace into an in-memory writer and returns the collected text, including
        // causes as printStackTrace formats them.
        StringWriter result = new StringWriter();
        PrintWriter pw = new PrintWriter(result);
        t.printStackTrace(pw);
        return result.toString();
    }
    
    @Override
    public List<Component> getFocusComponents() {
        return this.msg.getFocusComponents();
    }
    
    @Override
    public boolean isClosableWithEnter() {
        return false;
    }
    
    @Override
    public boolean tryToGrabFocus() {
        // Delegates focus to the text area and always reports success.
        this.msg.tryToGrabFocus();
        return true;
    }
    
}
