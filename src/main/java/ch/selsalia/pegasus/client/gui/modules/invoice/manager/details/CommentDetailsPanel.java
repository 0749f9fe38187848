/*
 * Shows an invoice's payment remark in one text area that fills the panel inside its borders.
 * setNode binds the area to the paymentRemark child of the given node, so edits land in that
 * field. Focus, enabling and disposal are all passed on to the text area.
 */
package ch.selsalia.pegasus.client.gui.modules.invoice.manager.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextArea;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceComplete_;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class CommentDetailsPanel extends DefaultDetailsPanel<InvoiceLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Bound to the paymentRemark child in setNode and set to null in kill, so the other methods
     * here expect a panel that has not been killed.
     */
    private RDTextArea textArea;

    public CommentDetailsPanel(RowEditor<InvoiceLight> editor, RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.Remark);
        this.textArea = new RDTextArea(provider);
        // The inner Layout places only this text area, sizing it from the parent's current bounds
        // on every layout pass.
        setCustomLayouter(new Layout());
        addToView(textArea);
    }

    @Override
    public void requestFocusInWindowNow() {
        textArea.requestFocusInWindowNow();
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        textArea.setEnabled(isEnabled);
    }

    @Override
    public void kill() {
        // The guard makes kill safe to call twice; without it a second call would reach
        // textArea.kill() after the field was set to null.
        if (isKilled()) {
            return;
        }
        super.kill();
        textArea.kill();
        textArea = null;
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, this.textArea);
        return focusList;
    }

    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
        // The parent class gets the whole invoice node first; the text area is then bound only to
        // its paymentRemark child.
        textArea.setNode(node.getChildNamed(InvoiceComplete_.paymentRemark));
    }

    /**
     * Left empty: nothing in this panel depends on the button state.
     */
    @Override
    public void switchState(Button.ButtonState newState) {
    }
    
    private class Layout extends DefaultLayout {
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Width 0 leaves the width to the enclosing container, while the height is fixed at
            // 200 pixels.
            return new Dimension(0, 200);
        }

        @Override
        public void layoutContainer(Container parent) {
            // With horizontal and vertical borders of 5 and a 300x200 parent, the area sits at
            // (5,5) and is 290x190.
            textArea.setLocation(horizontalBorder, verticalBorder);
            textArea.setSize(parent.getWidth() - 2 * horizontalBorder, parent.getHeight() - 2 * verticalBorder);
        }
    }

}
