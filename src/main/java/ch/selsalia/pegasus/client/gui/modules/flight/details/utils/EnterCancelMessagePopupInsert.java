/*
 * Asks for a remark when a flight is cancelled: a multi-line explanatory label sits above a
 * scrollable text area bound to the flight's cancelRemark child. On CANCEL getValues returns null;
 * for any other action it returns the typed text as a one-element array. validateContent rejects
 * an empty text. Focus goes to the text area, and Enter does not close the popup.
 */
package ch.selsalia.pegasus.client.gui.modules.flight.details.utils;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.ScrollableTextArea;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.myway.PopupInsert1;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class EnterCancelMessagePopupInsert extends PopupInsert1 {
    
    private static final long serialVersionUID = 1L;
    
    private ScrollableTextArea msg = new ScrollableTextArea();
    private MultiLineTextLabel text;
    private Node<FlightComplete> node;
    
    public EnterCancelMessagePopupInsert(final Node<FlightComplete> node) {
	setOpaque(false);
	setLayout(new Layout());
	// Binding the area to the cancelRemark child ties its content to that field of the flight
	// node.
	this.msg.setNode(node.getChildNamed(FlightComplete_.cancelRemark));
	this.text = new MultiLineTextLabel(Words.CancelFlightMessage);
	this.node = node;
	add(this.text);
	add(this.msg);
    }
    
    @Override
    public Object[] getValues(final PopupAction isOK) {
	// Cancelling yields no values; every other action returns the current text.
	if (isOK == PopupAction.CANCEL) {
	    return null;
	}
	
	final Object[] o = new Object[1];
	o[0] = this.msg.getText();
	return o;
    }
    
    @Override
    public boolean isInnerComponent(final Component c) {
	return false;
    }
    
    @Override
    public boolean tryToGrabFocus() {
	// Focus is forwarded to the text area, and success is reported whatever that call returns.
	this.msg.tryToGrabFocus();
	return true;
    }
    
    private class Layout extends DefaultLayout {
	
	@Override
	public void layoutContainer(final Container parent) {
	    // The label sits 10 px in from the top and sides. The text area starts 10 px below the
	    // label and fills the rest with a 10 px margin. Example: a 300x200 parent and a 40 px
	    // label give the area y 60, width 280 and height 130.
	    EnterCancelMessagePopupInsert.this.text.setLocation(10, 10);
	    EnterCancelMessagePopupInsert.this.text.setSize(parent.getWidth() - 20,
		    (int) EnterCancelMessagePopupInsert.this.text.getPreferredSize().getHeight());
	    EnterCancelMessagePopupInsert.this.msg.setLocation(10, EnterCancelMessagePopupInsert.this.text.getY()
		    + EnterCancelMessagePopupInsert.this.text.getHeight() + 10);
	    EnterCancelMessagePopupInsert.this.msg.setSize(parent.getWidth() - 20, parent.getHeight()
		    - (EnterCancelMessagePopupInsert.this.msg.getY() + 10));
	}
	
	@Override
	public Dimension preferredLayoutSize(final Container parent) {
	    // A fixed 300x200 is requested regardless of the label or text length.
	    return new Dimension(300, 200);
	}
	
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
    public boolean validateContent() {
	// Only an empty string fails; text made of spaces alone still passes.
	if (this.msg.getText().isEmpty()) {
	    return false;
	} else {
	    return true;
	}
    }
}
