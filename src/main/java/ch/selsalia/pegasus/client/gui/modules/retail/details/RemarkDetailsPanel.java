/*
 * Shows and edits the invoice remark of a flight as one titled text area filling the panel.
 * setNode binds the text area to the flight's invoiceRemark child node and, the first time the
 * provider lacks one, installs a rule built from the flight value. setEnabled lets the flight
 * checker decide the final enabled state. kill releases the text area.
 */
package ch.selsalia.pegasus.client.gui.modules.retail.details;

import ch.selsalia.pegasus.client.gui.modules.flight.details.utils.FlightProviderRule;
import ch.selsalia.pegasus.client.gui.modules.flight.utils.FlightEditableChecker;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextArea;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class RemarkDetailsPanel extends DefaultDetailsPanel<FlightLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Text area bound to the invoiceRemark child of the current node; set to null by kill.
     */
    private TitledItem<RDTextArea> invoiceRemark;

    /**
     * Flight node from the latest setNode call; setEnabled passes it to the checker, and it is
     * null until setNode runs.
     */
    private Node<FlightComplete> root;

    private FlightEditableChecker checker = new FlightEditableChecker();

    /***
     * @see DefaultDetailsPanel#DefaultDetailsPanel(RowEditor, RDProvider, boolean, boolean, boolean)
     */
    public RemarkDetailsPanel(RowEditor<FlightLight> editor, RDProvider provider) {
        super(editor, provider, true, true, true);
        this.setTitleText(Words.Remark);
        invoiceRemark = new TitledItem<RDTextArea>(new RDTextArea(provider), Words.InvoiceRemark,
                TitledItem.TitledItemOrientation.NORTH);
        invoiceRemark.setIgnorePrefHeight(true);
        this.setCustomLayouter(new Layout());
        addToView(invoiceRemark);
    }

    @Override
    public void requestFocusInWindowNow() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setNode(Node<?> node) {
        // Unchecked cast: callers must pass a node holding a FlightComplete, or root.getValue
        // fails later.
        this.root = (Node<FlightComplete>) node;
        // The rule is installed only while the provider has none, so the first flight bound wins
        // and later setNode calls keep that rule.
        if (provider.getAdditionalRule() == null) {
            provider.setAdditionalRule(new FlightProviderRule(root.getValue(FlightComplete.class)));
        }
        // The text area now reads and edits the remark child, not the flight node itself.
        this.invoiceRemark.getElement().setNode(node.getChildNamed(FlightComplete_.invoiceRemark));
        super.setNode(node);
    }

    @Override
    public boolean hasExpandableContent() {
        // With no element or no node the paragraph counts as expandable; a null or empty remark
        // returns false.
        if (!(invoiceRemark.getElement() == null ||
                invoiceRemark.getElement().getNode() == null)) {
            // The cast assumes the remark value is a String; "x" gives true, while null or ""
            // gives false.
            return invoiceRemark.getElement().getNode().getValue() != null
                    && !((String) invoiceRemark.getElement().getNode().getValue()).isEmpty();
        }
        return true;
    }

    @Override
    public void switchState(Button.ButtonState newState) {
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // The caller's flag is replaced by the checker's verdict for this flight and provider, and
        // that verdict is applied to both the panel and the text area.
        isEnabled = checker.canEditFlight(root, provider, isEnabled);
        super.setEnabled(isEnabled);
        invoiceRemark.setEnabled(isEnabled);
    }

    @Override
    public void kill() {
        // A second kill returns here, so the nulled text area is never killed twice.
        if (isKilled()) {
            return;
        }
        super.kill();
        invoiceRemark.kill();
        invoiceRemark = null;
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, invoiceRemark);
        return focusList;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // Example: a 400x200 parent with borders of 5 places the area at (5,5) with size
            // 390x190.
            invoiceRemark.setLocation(horizontalBorder, verticalBorder);
            invoiceRemark.setSize(parent.getWidth() - 2 * horizontalBorder,
                    parent.getHeight() - 2 * verticalBorder);

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Fixed preferred height of 75; the width of 0 leaves the width to the parent.
            return new Dimension(0, 75);
        }

    }
}
