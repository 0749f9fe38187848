/*
 * Base for print popups whose content scrolls vertically but never horizontally. Subclasses add
 * their content to a plain panel that is the scroll pane's viewport and is registered as the view
 * container. The private layout makes the scroll pane fill the insert, and kill tears both parts
 * down once.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.ScrollPane;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

public abstract class ScrollablePrintPopupInsert extends PrintPopupInsert {
    
    private static final long serialVersionUID = 1L;
    private ScrollPane scrollPane;
    private JPanel viewPort = new JPanel();
    
    public ScrollablePrintPopupInsert() {
        super(false);
        scrollPane = new ScrollPane();
        Color color = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "innerpopup_extension_background"));
        scrollPane.setScrollPaneBackground(color);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        viewPort.setBackground(scrollPane.getBackground());
        scrollPane.setViewportView(viewPort);
        setLayout(new Layout());
        setViewContainer(viewPort);
        add(scrollPane);
    }
    
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        // The null check covers calls made before scrollPane is assigned or after kill has cleared
        // it.
        if (this.scrollPane != null) {
            this.scrollPane.setEnabled(isEnabled);
        }
    }
    
    @Override
    public void setInnerPopUp(InnerPopUp2 innerPopUp) {
        // The right alignment of 5 is set on the popup before it is handed to the base class.
        innerPopUp.setRightAlignment(5);
        super.setInnerPopUp(innerPopUp);
    }
    
    @Override
    public void kill() {
        // Guards against a second kill, which would otherwise fail on the already cleared fields.
        if (isKilled()) {
            return;
        }
        super.kill();
        scrollPane.kill();
        scrollPane = null;
        remove(viewPort);
        viewPort = null;
    }
    
    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(Container parent) {
            scrollPane.setLocation(0, 0);
            scrollPane.setSize(parent.getSize());
        }
        
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // A zero preferred size means the content does not drive the popup's size; the scroll
            // pane just fills whatever size it is given.
            return new Dimension(0, 0);
        }
    }
}
