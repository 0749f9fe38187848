/*
 * Edits an invoice number format string with a TextField and an InfoButton placed side by side.
 * Each edit the TextField reports through valueChanged is checked by validateFormat and, when it
 * passes, written unchanged into the bound Node. setNode fills the field from the node's value,
 * and the validity, enable and permanent calls all pass through to the inner TextField, while the
 * button shows the text built by InvoiceToolkit.
 */
package ch.selsalia.pegasus.client.gui.utils.textfield;

import ch.selsalia.pegasus.client.gui.modules.invoice.InvoiceToolkit;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.TextFieldListener;
import ch.selsalia.pegasus.client.gui.utils.Validatable;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class InvoiceNoFormatEditor extends DefaultPanel implements Nodable, TextFieldListener, Validatable {

    private static final long  serialVersionUID = 1L;

    private TextField          text;

    private InfoButton         info;

    /**
     * Bound node; it stays null until setNode runs, and valueChanged writes nothing while it is
     * null.
     */
    private Node<String>       node;

    public InvoiceNoFormatEditor() {
        this.text = new TextField();
        // Registering this panel as listener is what routes every edit into valueChanged.
        this.text.addTextFieldListener(this);
        this.info = new InfoButton();
        this.info.installStringViewer(InvoiceToolkit.createInvoiceNumberConfigInfoText());
        this.setLayout(new Layout());
        this.add(this.text);
        this.add(this.info);
    }

    @Override
    public List<Component> getFocusComponents() {
        return this.text.getFocusComponents();
    }

    @Override
    public Node<?> getNode() {
        return this.node;
    }

    @Override
    public void setVisibleContainer(VisibleContainer pane) {
    }

    @Override
    public void requestFocusInWindowNow() {
        this.text.requestFocusInWindowNow();
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.text.setEnabled(isEnabled);
        this.info.setEnabled(isEnabled);
    }

    /**
     * Returns early on a second call; otherwise kills both children and then sets both fields to
     * null.
     */
    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }
        super.kill();
        this.text.kill();
        this.text = null;
        this.info.kill();
        this.info = null;
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return InvoiceNoFormatEditor.this.text.getPreferredSize();
        }

        @Override
        public void layoutContainer(Container parent) {
            InvoiceNoFormatEditor.this.text.setLocation(0, 0);
            // The text takes the panel width minus the button's preferred width and a 3-pixel gap;
            // a 200-wide panel and a 20-wide button give it 177 pixels.
            InvoiceNoFormatEditor.this.text.setSize(
                    (int) (parent.getWidth() - (3.0 + InvoiceNoFormatEditor.this.info.getPreferredSize().getWidth())),
                    (int) InvoiceNoFormatEditor.this.text.getPreferredSize().getHeight());
            // The button goes 3 pixels right of the text and is centred vertically: with panel
            // height 30 and button height 16 it lands at x 180, y 7.
            InvoiceNoFormatEditor.this.info.setLocation(InvoiceNoFormatEditor.this.text.getWidth() + 3, (int) ((parent
                    .getHeight() - InvoiceNoFormatEditor.this.info.getPreferredSize().getHeight()) / 2.0));
            InvoiceNoFormatEditor.this.info.setSize(InvoiceNoFormatEditor.this.info.getPreferredSize());
        }
    }

    /**
     * The node must not be null, since its value is read at once; a null value leaves the current
     * text as it is.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void setNode(Node<?> node) {
        this.node = (Node<String>) node;
        if (this.node.getValue() == null) {
            return;
        }
        String t = this.node.getValue();
        this.text.setText(t);
    }

    /**
     * Returns one FATAL entry, and marks the field invalid, when the text is empty or lacks the
     * literal {No}; "INV-{No}" passes and sets the field valid, "INV-" fails. An empty list means
     * valid.
     */
    public List<ScreenValidationObject> validateFormat() {

        List<ScreenValidationObject> errors = new ArrayList<ScreenValidationObject>();
        String nodeValue = this.text.getText();

        if (!nodeValue.isEmpty()) {
            boolean hasNo = nodeValue.contains("{No}");
            if (!hasNo) {
                errors.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        "Ensure Invoice Number Format is defined correctly"));
                this.text.setInvalid();
            }
            else {
                this.text.setValid();
            }
        }
        else {
            errors.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    "Ensure Invoice Number Format is defined correctly"));
            this.text.setInvalid();
        }
        return errors;
    }

    @Override
    public void valueChanged(AbstractTextField field) {

        String t = field.getText();
        List<ScreenValidationObject> errors = this.validateFormat();
        // The node is written only when its value differs from the text; the same text again
        // returns without calling setValue.
        if (errors.isEmpty()) {
            this.text.setValid();
            if (this.node != null) {
                String nv = this.node.getValue();
                if ((nv != null) && nv.equals(t)) {
                    // no change
                    return;
                }
                nv = t;
                this.node.setValue(nv, 0L);

            }
        }
        else {
            // invalid
            this.text.setInvalid();
        }
    }

    @Override
    public void setValid() {
        this.text.setValid();
    }

    @Override
    public void setInvalid() {
        this.text.setInvalid();
    }

    @Override
    public void setWarning() {
        this.text.setWarning();
    }

    @Override
    public void setPermanent(boolean isPermantent) {
        this.text.setPermanent(isPermantent);
    }

}
