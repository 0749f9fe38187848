/*
 * Base popup insert whose content sits in a vertically scrolling panel. Subclasses add their
 * components to `getViewContainer`, not to the insert itself. The insert's own layout only
 * stretches the scroll pane over the whole insert.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts.multiprint;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.ScrollPane;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

public abstract class ScrollablePopupInsert extends PopUpInsert {

    private static final long serialVersionUID = 1L;

    private ScrollPane scrollPane;

    /**
     * The inner panel scrolled by `scrollPane`. It is given the scroll pane's background so no
     * colour seam shows behind it.
     */
    private JComponent viewPort = new JPanel();

    public ScrollablePopupInsert() {
	super();
	scrollPane = new ScrollPane();
	Color background = AttributesConverter.getColor4String(LafLoader
		.getLafLoader().getAttribute(
			"innerpopup_extension_background"));
	scrollPane.setScrollPaneBackground(background);
	// Horizontal scrolling is turned off, so content wider than the popup is clipped rather than
	// scrolled. Vertical bars appear only when the content is taller than the insert.
	scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
	scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
	viewPort.setBackground(scrollPane.getBackground());
	scrollPane.setViewportView(viewPort);
	setLayout(new Layout());

	add(scrollPane);
    }
    
    public JComponent getViewContainer() {
	return viewPort;
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    private class Layout extends DefaultLayout {

	@Override
	public Dimension preferredLayoutSize(Container parent) {
	    // Asks for an empty size, which leaves the insert's size up to the popup. The scroll pane
	    // is then fitted to whatever size it gets.
	    return new Dimension();
	}

	@Override
	public void layoutContainer(Container parent) {
	    scrollPane.setLocation(0, 0);
	    scrollPane.setSize(parent.getWidth(), parent.getHeight());
	}
    }
}
