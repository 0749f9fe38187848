/*
 * Binds one text field to a string Node in both directions, so typing writes the text into the
 * node and a change of the node's value rewrites the field. Edits flow from the three document
 * callbacks through stringValueChanged into setValueSilent, with this panel passed in the listener
 * array. Node changes flow through valueChanged into processPhoneNr, which detaches the document
 * listener while it sets the text so the write does not come straight back as an edit. setNode
 * moves the node listener from the old node to the new one, and kill detaches from the node and
 * discards the field.
 */
package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Simple Phonenumber field containing a single textfield. 
 *
 */
public class PhoneField2 extends JPanelFadable implements Focusable, DocumentListener,
	 NodeListener, Nodable {

    private static final long serialVersionUID = 1L;
    
    private TextField firstField;
    
    private Node<String> phoneNr;

    /**
     * Creates simple Field pointing to string Node of a phoneNr.
     * @param string the phoneNr String
     */
    @SuppressWarnings("unchecked")
    public PhoneField2(Node<String> string) {
	setOpaque(false);
	setLayout(new Layout());
	firstField = new TextField();
	firstField.addDocumentListener(this);
	// Runs after the document listener is registered and pulls the node's current text into the
	// field at once; processPhoneNr suspends that listener, so this first fill is not written back
	// into the node.
	setNode((Node<?>)string);
	add(firstField);
    }

    
    /**
     * {@inheritDoc}
     */
    @Override
    public void setEnabled(boolean isEnabled) {
	// Only the inner text field is switched; the panel's own enabled flag is left as it was.
	firstField.setEnabled(isEnabled);
    }
    
    @Override
    public Node<?> getNode() {
        return phoneNr;
    }
    
    @SuppressWarnings("unchecked")
	@Override
	public void setNode(Node<?> node) {
		// The listener is moved off the previous node first, so a replaced node no longer pushes
		// its values into this field.
		if (phoneNr != null) {
		    this.phoneNr.removeNodeListener(this);
		}
		this.phoneNr = (Node<String>) node;
		if (phoneNr != null) {
		    this.phoneNr.addNodeListener(this);
		    // A non-null node's value is copied into the field immediately; a null node leaves the
		    // current text in place.
		    valueChanged((Node<?>) phoneNr);
		}
	}


    /**
     * {@inheritDoc}
     */
    @Override
    public void kill() {
	// Returns early on a second call, so the node listener removal and the field kill happen once.
	if (isKilled()) {
	    return;
	}
	super.kill();
	if (phoneNr != null) {
	    phoneNr.removeNodeListener(this);
	}
	firstField.kill();
	// With the field gone, processPhoneNr returns early on any node update that still arrives.
	firstField = null;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public List<Component> getFocusComponents() {
	List<Component> a = new ArrayList<Component> ();
	CheckedListAdder.addToList(a, firstField);
	return a;
    }
    
    
    private void stringValueChanged() {
	String orgValue = processTextValue();
	if (phoneNr != null) {
	    // Stamps the write with the current wall-clock time and hands this panel over in the
	    // listener array; nothing is written while no node is set.
	    phoneNr.setValueSilent(orgValue, false, System.currentTimeMillis(), new NodeListener[]{this});
	}
    }
    
    
    
    @Override
    public void changedUpdate(DocumentEvent e) {
	stringValueChanged();
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
	stringValueChanged();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
	stringValueChanged();
    }
    
    
    

    public void childAdded(Node<?> source, Node<?> child) {
    }

    public void childRemoved(Node<?> source, Node<?> child) {
    }

    public void valueChanged(Node<?> node) {
	// The node's value is cast to String, so the node is expected to hold text; the value is
	// passed to the field unchanged.
	String t = (String) node.getValue();
	processPhoneNr(t);
    }


    private void processPhoneNr(String t) {
	if (firstField == null) {
	    return;
	}
	// The listener is removed around setText because setText fires document events, which would
	// otherwise call stringValueChanged and write the same text back into the node.
	firstField.removeDocumentListener(this);
	firstField.setText(t);
	firstField.addDocumentListener(this);
    }
    
    private String processTextValue() {
	return firstField.getText();
    }
    


    private class Layout extends DefaultLayout {

	@Override
	public void layoutContainer(Container parent) {
	    // Centres the field vertically at its preferred height across the full width; a 40 pixel
	    // tall parent and a 24 pixel field give y = (40 - 24) / 2 = 8.
	    firstField.setLocation(0, (int) ((parent.getHeight() - firstField.getPreferredSize().getHeight()) / 2d));
	    firstField.setSize(parent.getWidth(), (int) firstField.getPreferredSize().getHeight());
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
	    int h = (int) firstField.getPreferredSize().getHeight();
	    // Reports width 0, so the width comes from whatever the parent container assigns.
	    return new Dimension(0, h);
	}

    }

    public void childrenAdded(Node<?> source, Node<?>... nodes) {
    }

    @Override
    public void setVisibleContainer(VisibleContainer pane) {
	firstField.setVisibleContainer(pane);
    }

    @Override
    public Selectable getSelectDelegationComponent() {
	return null;
    }

    @Override
    public void requestFocusInWindowNow() {
	firstField.requestFocusInWindowNow();
    }
    
    public boolean isSwingOnly() {
    	return true;
    }

}
