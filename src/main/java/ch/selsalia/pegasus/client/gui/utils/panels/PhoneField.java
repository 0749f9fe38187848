/*
 * Edits a phone number held as a string node by splitting it into two numeric fields after a fixed
 * plus sign. Changes flow both ways: a node value change goes through valueChanged and
 * processPhoneNr into the fields, and typing in either field triggers stringValueChanged, which
 * joins the parts as +first-second and writes them silently to the node. processPhoneNr detaches
 * the document listeners while it sets text, so filling the fields does not write back to the
 * node.
 */
package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class PhoneField extends JPanelFadable implements Focusable, DocumentListener, NodeListener, Nodable {

    private static final long serialVersionUID = 1L;

    private TextLabel plus;

    private TextField firstField;

    private TextField secondField;

    /**
     * The bound node, expected to hold a String value; while it is null, edits in the fields go
     * nowhere.
     */
    private Node phoneNr;

    public PhoneField(final Node node) {
        setOpaque(false);
        setLayout(new Layout());
        plus = new TextLabel("+");
        firstField = new NumberTextField(TextFieldType.INT);
        secondField = new NumberTextField(TextFieldType.INT);
        firstField.addDocumentListener(this);
        secondField.addDocumentListener(this);
        // Must run after both fields exist, since binding at once copies the node's value into
        // them.
        setNode(node);
        add(plus);
        add(firstField);
        add(secondField);
    }

    @Override
    public Node<?> getNode() {
        return phoneNr;
    }

    /**
     * Moves this listener from the old node to the new one and fills the fields from the new value
     * right away.
     */
    @Override
    public void setNode(final Node node) {
        if (phoneNr != null) {
            phoneNr.removeNodeListener(this);
        }
        phoneNr = node;
        if (phoneNr != null) {
            phoneNr.addNodeListener(this);
            valueChanged(phoneNr);
        }
    }

    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        // Detaching from the node stops later node changes from reaching the released fields.
        if (phoneNr != null) {
            phoneNr.removeNodeListener(this);
        }
        plus.kill();
        firstField.kill();
        secondField.kill();
        plus = null;
        firstField = null;
        secondField = null;
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> a = new ArrayList<Component>();
        CheckedListAdder.addToList(a, firstField);
        CheckedListAdder.addToList(a, secondField);
        return a;
    }

    private void stringValueChanged() {
        String orgValue = processTextValue();
        // Skipped while unbound; the instanceof test holds for any non-null node.
        if (phoneNr != null && phoneNr instanceof Node) {
            phoneNr.setValueSilent(orgValue, false, System.currentTimeMillis(), new NodeListener[] { this });
        }
    }

    @Override
    public void changedUpdate(final DocumentEvent e) {
        stringValueChanged();
    }

    @Override
    public void insertUpdate(final DocumentEvent e) {
        stringValueChanged();
    }

    @Override
    public void removeUpdate(final DocumentEvent e) {
        stringValueChanged();
    }

    public void childAdded(final Node<?> source, final Node<?> child) {
    }

    public void childRemoved(final Node<?> source, final Node<?> child) {
    }

    public void valueChanged(final Node<?> node) {
        final String t = (String) node.getValue();
        processPhoneNr(t);
    }

    /**
     * Splits the stored value at the first dash and drops the first character as the plus sign:
     * +41-123456 gives 41 and 123456, +123456 with no dash gives an empty first field and 123456,
     * and null or a value of one character or less clears both fields.
     */
    private void processPhoneNr(final String t) {
        firstField.removeDocumentListener(this);
        secondField.removeDocumentListener(this);
        boolean unableToWrite = false;
        if (t != null) {
            int i = t.indexOf("-");
            if (i != -1) {
                firstField.setText(t.substring(1, i));
                secondField.setText(t.substring(i + 1, t.length()));
            } else if (t.length() > 1) {
                firstField.setText("");
                secondField.setText(t.substring(1, t.length()));
            } else {
                unableToWrite = true;
            }
        } else {
            unableToWrite = true;
        }
        if (unableToWrite) {
            firstField.setText("");
            secondField.setText("");
        }
        firstField.addDocumentListener(this);
        secondField.addDocumentListener(this);
    }

    /**
     * Always includes the dash, so two empty fields produce +-, which processPhoneNr reads back as
     * two empty fields.
     */
    private String processTextValue() {
        return plus.getText() + firstField.getText() + "-" + secondField.getText();
    }

    private class Layout extends DefaultLayout {

        /**
         * Plus sign at its preferred width, a 5-pixel gap, the first field at a fixed width of 40,
         * another gap, then the second field filling the rest of the width; all three are centred
         * vertically.
         */
        @Override
        public void layoutContainer(final Container parent) {
            plus.setLocation(0, (int) ((parent.getHeight() - plus.getPreferredSize().getHeight()) / 2d));
            plus.setSize((int) plus.getPreferredSize().getWidth(), (int) plus.getPreferredSize().getHeight());
            firstField.setLocation(plus.getX() + plus.getWidth() + 5, (int) ((parent.getHeight() - firstField.getPreferredSize().getHeight()) / 2d));
            firstField.setSize(40, (int) firstField.getPreferredSize().getHeight());
            secondField
                    .setLocation(firstField.getX() + firstField.getWidth() + 5, (int) ((parent.getHeight() - secondField.getPreferredSize().getHeight()) / 2d));
            secondField.setSize(parent.getWidth() - secondField.getX(), (int) secondField.getPreferredSize().getHeight());
        }

        /**
         * Claims no width of its own and the height of the second field.
         */
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            int h = (int) secondField.getPreferredSize().getHeight();
            return new Dimension(0, h);
        }

    }

    public void childrenAdded(final Node<?> source, final Node<?>... nodes) {
    }

    @Override
    public void setVisibleContainer(final VisibleContainer pane) {
        firstField.setVisibleContainer(pane);
        secondField.setVisibleContainer(pane);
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
