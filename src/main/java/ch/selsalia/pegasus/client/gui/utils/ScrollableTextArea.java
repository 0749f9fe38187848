/*
 * Wraps a JTextArea in a scroll pane and keeps its text in two-way sync with a string Node: node
 * changes arrive through valueChanged and are written into the area, while document events from
 * user edits call stringChanged, which writes the whole text back into the node. Edits that would
 * push the text past maxStringLength are dropped by a custom PlainDocument. Fading is forwarded to
 * an AlphaFader that holds this component. kill detaches both listeners and drops the text area
 * and node, so methods that use the text area cannot be called after it.
 */
package ch.selsalia.pegasus.client.gui.utils;

import ch.selsalia.pegasus.client.gui.utils.animators.AlphaFader;
import ch.selsalia.pegasus.client.gui.utils.animators.Fadable;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class ScrollableTextArea extends ScrollPane implements Focusable, NodeListener, DocumentListener, Killable,
        Fadable, Nodable {

    private static final long serialVersionUID = 1L;

    /**
     * Inner text component that holds the text; text, selection and focus calls are forwarded to
     * it, and it is null after kill.
     */
    private JTextArea userMsg;
    /**
     * Bound node, null when unbound; its listener registration changes only through setNode and
     * kill.
     */
    private Node<String> node;

    private AlphaFader<ScrollableTextArea> fader;

    private boolean isEditable = true;

    /**
     * Upper bound on text length, checked in the document's replace; lowering it later does not
     * shorten text that is already present.
     */
    private int maxStringLength = 255;

    /**
     * Set while valueChanged writes the node's value into the area, so that value is shown in full.
     */
    private boolean isWritingNodeValue = false;

    /**
     * Builds the area through the no-argument constructor first, so the editable flag is applied
     * to an existing text area and setNode can then load the node's value into it.
     */
    public ScrollableTextArea(Node<String> node, boolean isEditable) {
        this();
        this.isEditable = isEditable;
        userMsg.setEditable(isEditable);
        setNode(node);
    }

    public ScrollableTextArea(Node<String> node) {
        this(node, true);
    }

    /**
     * Starts the fader at progress 1.0 and styles the area from LafLoader attributes; the area
     * begins in the enabled foreground color, which is also copied to the caret.
     */
    public ScrollableTextArea() {
        this.fader = new AlphaFader<ScrollableTextArea>(this);
        this.fader.setProgress(1.0f);
        this.userMsg = new JTextArea();
        this.userMsg.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("default_font_size"),
                LafLoader.getLafLoader().getAttribute("default_font_type")));
        ensureForeground(true);
        this.userMsg.setCaretColor(this.userMsg.getForeground());

        final ScrollableTextArea myTextArea = this;
        // rejects edits that would make the text longer than maxStringLength
        this.userMsg.setDocument(new PlainDocument() {
            private static final long serialVersionUID = 1L;

            @Override
            public void replace(final int offset, final int length, final String text, final AttributeSet attrs)
                    throws BadLocationException {
                // A null replacement is ignored entirely, so nothing is removed either.
                if (text == null) { return; }
                String testString = text;
                // Length after the edit is current length plus inserted length minus replaced
                // length: 250 characters with 2 replaced by 10 gives 258, which the default limit
                // of 255 rejects, leaving the text unchanged without any error.
                int newLength = testString.length() + myTextArea.userMsg.getText().length() - length;
                if (!myTextArea.isWritingNodeValue && newLength > myTextArea.maxStringLength) { return; }
                super.replace(offset, length, text, attrs);
            }
        });

        setViewportView(this.userMsg);
        setBorder(BorderFactory.createLineBorder(AttributesConverter.getColor4String(LafLoader.getLafLoader()
                .getAttribute("default_background_color"))));
        this.userMsg.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "inner_panel_background_color")));
        // The listener must be added after setDocument, because it attaches to the document object
        // that is current at the time of the call.
        this.userMsg.getDocument().addDocumentListener(this);
        setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "inner_panel_background_color")));
        getHorizontalScrollBar().setBackground(
                AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                        "inner_panel_background_color")));
        getVerticalScrollBar().setBackground(
                AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                        "inner_panel_background_color")));
        setOpaque(false);
    }

    public JTextArea getTextArea() {
        return this.userMsg;
    }

    public String getSelectedText() {
        return this.userMsg.getSelectedText();
    }

    public int getSelectedTextStart() {
        return this.userMsg.getSelectionStart();
    }

    public int getSelectedTextEnd() {
        return this.userMsg.getSelectionEnd();
    }

    @Override
    public Node<?> getNode() {
        return this.node;
    }

    public void setMaxStringLength(int maxStringLength) {
        this.maxStringLength = maxStringLength;
    }

    public int getMaxStringLength() {
        return this.maxStringLength;
    }

    public boolean hasInnerFocus() {
        return this.userMsg.hasFocus();
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // Switches the text color between the enabled and disabled LafLoader colors, then enables
        // or disables both the scroll pane and the inner area.
        ensureForeground(isEnabled);
        super.setEnabled(isEnabled);
        this.userMsg.setEnabled(isEnabled);
    }

    private void ensureForeground(boolean isEnabled) {
        if (isEnabled) {
            this.userMsg.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "default_foreground_color")));
        } else {
            this.userMsg.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "default_foreground_disabled_color")));
        }
    }

    @Override
    public void setNode(final Node<?> node) {
        // Only a different old node loses this listener; passing the same node again skips removal
        // and calls addNodeListener on it once more.
        if (this.node != null && this.node != node) {
            this.node.removeNodeListener(this);
        }
        // Unchecked cast: the node is expected to hold String values, since valueChanged reads
        // getValue into a String.
        this.node = (Node<String>) node;
        if (this.node != null) {
            this.node.addNodeListener(this);
            // Pulls the new node's current value into the text area right away, then revalidates
            // the layout; binding to null only detaches and leaves the text as it is.
            valueChanged(this.node);
            invalidate();
            revalidate();
            validate();
        }
    }

    public void tryToGrabFocus() {
        this.userMsg.requestFocusInWindow();
    }

    public String getText() {
        return this.userMsg.getText();
    }

    public void setText(String text) {
        this.userMsg.setText(text);
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> components = new ArrayList<Component>();
        components.add(this.userMsg);
        return components;
    }

    @Override
    public void setVisibleContainer(VisibleContainer pane) {
    }

    public void childAdded(Node<?> source, Node<?> child) {
    }

    public void childRemoved(Node<?> source, Node<?> child) {
    }

    public void childrenAdded(Node<?> source, Node<?>... nodes) {
    }

    /**
     * Does nothing once killed or while unbound; otherwise the area text becomes the node value,
     * with null shown as an empty string.
     */
    public void valueChanged(Node<?> node) {
        if (this.node != null && !isKilled()) {
            String value = this.node.getValue();
            String currentText = this.userMsg.getText();
            String newTextValue = "";
            if (value != null && currentText != null && !value.equals(currentText)) {
                newTextValue = value;
            } else if (value == null) {
                newTextValue = "";
            } else {
                newTextValue = value;
            }
            // The document listener is removed around setText so that writing the node's value
            // into the area does not fire stringChanged and push the same value back into the
            // node.
            this.userMsg.getDocument().removeDocumentListener(this);
            this.isWritingNodeValue = true;
            try {
                this.userMsg.setText(newTextValue);
            } finally {
                this.isWritingNodeValue = false;
            }
            this.userMsg.getDocument().addDocumentListener(this);
        }
    }

    /**
     * Copies the full current text into the node with setValueSilent, stamped with the current
     * time and passing this component in the listener array; nothing happens while unbound.
     */
    private void stringChanged() {
        if (this.node != null) {
            this.node.setValueSilent(this.userMsg.getText(), false, System.currentTimeMillis(), new NodeListener[] { this });
        }
    }

    /**
     * Any document change, including attribute changes, re-sends the whole text to the node.
     */
    @Override
    public void changedUpdate(DocumentEvent e) {
        stringChanged();
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        stringChanged();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        stringChanged();
    }

    @Override
    public void fadeIn() {
        this.fader.fadeIn();
    }

    @Override
    public void fadeIn(long animationTime) {
        this.fader.fadeIn(animationTime);
    }

    @Override
    public void fadeOut(boolean destroy, long animationTime) {
        this.fader.fadeOut(animationTime, destroy);
    }

    @Override
    public void fadeOut(boolean destroy) {
        this.fader.fadeOut(destroy);
    }

    @Override
    public AlphaFader<ScrollableTextArea> getFader() {
        return this.fader;
    }

    @Override
    public float getProgress() {
        return this.fader.getProgress();
    }

    @Override
    public boolean isAnimating(AlphaFader.FadeType fadeIn) {
        return this.fader.isAnimating(fadeIn);
    }

    @Override
    public void setProgress(float progress) {
        this.fader.setProgress(progress);
    }

    @Override
    public void kill() {
        // Guards against a second kill, which would otherwise dereference the already null text
        // area.
        if (this.isKilled) { return; }
        super.kill();
        this.userMsg.getDocument().removeDocumentListener(this);
        // The document listener goes first so no late edit writes to the node, then setNode(null)
        // removes this listener from the bound node before the fields are cleared.
        setNode(null);
        this.userMsg = null;
        this.node = null;
    }

    @Override
    public Selectable getSelectDelegationComponent() {
        // No selectable is delegated, so when SelectionManager.focusGained receives this component
        // it leaves the current selection unchanged.
        return null;
    }

    @Override
    public void requestFocusInWindowNow() {
        this.userMsg.requestFocusInWindow();
    }

    public boolean isSwingOnly() {
        return true;
    }

}
