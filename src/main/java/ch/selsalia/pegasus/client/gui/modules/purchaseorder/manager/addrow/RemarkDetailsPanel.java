/*
 * Shows a purchase order's remark in a single RDTextArea bound to the "remark" child of the row's
 * node. The constructor binds it to the editor model's current node, setNode rebinds it when
 * another row is shown, and enabled state and kill are passed on to the text area. A private
 * layout fills the panel with the text area inside the borders.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.addrow;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextArea;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class RemarkDetailsPanel extends DefaultDetailsPanel<PurchaseOrderLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Set to null by kill, so it must not be used after the panel is killed.
     */
    private RDTextArea additionalInfo;

    public RemarkDetailsPanel(final RowEditor<PurchaseOrderLight> model, final RDProvider rdProvider) {
        super(model, rdProvider);
        setTitleText(Words.Remark);
        additionalInfo = new RDTextArea(rdProvider);
        // Initial binding only; setNode replaces it whenever the panel gets a new node.
        additionalInfo.setNode(model.getModel().getNode().getChildNamed(PurchaseOrderComplete_.remark));
        setCustomLayouter(new Layout());
        addToView(additionalInfo);
    }

    @Override
    public void setNode(Node t) {
        super.setNode(t);
        // Rebinds after super.setNode so the text area edits the new row's remark, not the
        // previous one.
        additionalInfo.setNode(t.getChildNamed(PurchaseOrderComplete_.remark));
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        additionalInfo.setEnabled(isEnabled);
    }

    @Override
    public void kill() {
        // Makes kill idempotent; a second call would otherwise reach additionalInfo.kill() on the
        // nulled field.
        if (isKilled()) {
            return;
        }
        super.kill();
        additionalInfo.kill();
        additionalInfo = null;
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<>();
        CheckedListAdder.addToList(focusList, additionalInfo);
        return focusList;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            additionalInfo.setLocation(horizontalBorder, verticalBorder);
            // With a 400x200 parent and borders of 10 and 5, the area sits at (10,5) and is
            // 380x190.
            additionalInfo.setSize(parent.getWidth() - (2 * horizontalBorder), parent.getHeight() - (2 * verticalBorder));
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Zero means the panel's size comes only from its container, not from the text area's
            // content.
            return new Dimension(0, 0);
        }

    }

    @Override
    public void switchState(Button.ButtonState newState) {
    }

    @Override
    public void requestFocusInWindowNow() {
    }

}
