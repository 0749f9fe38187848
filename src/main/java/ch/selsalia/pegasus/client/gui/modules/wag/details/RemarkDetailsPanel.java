/*
 * Shows and edits a flight's crew remark in a details panel made of a single text area that fills
 * the panel. setNode stores the flight node, installs a provider rule on the first call and binds
 * the text area to the remark child node before the base class takes the node. setEnabled asks
 * WAGEditableChecker, using that stored node, whether editing is really allowed. The inner layout
 * stretches the text area over the whole panel inside the borders and asks for a fixed height of
 * 75.
 */
package ch.selsalia.pegasus.client.gui.modules.wag.details;

import ch.selsalia.pegasus.client.gui.modules.flight.details.utils.FlightProviderRule;
import ch.selsalia.pegasus.client.gui.modules.flight.utils.WAGEditableChecker;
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

    private TitledItem<RDTextArea> invoiceRemark;

    private Node<FlightComplete> root;

    private WAGEditableChecker checker = new WAGEditableChecker();

    public RemarkDetailsPanel(RowEditor<FlightLight> editor, RDProvider provider) {
        super(editor, provider, true, true, true);
        setTitleText(Words.Remark);
        this.invoiceRemark = new TitledItem<RDTextArea>(new RDTextArea(provider), Words.Description,
                TitledItem.TitledItemOrientation.NORTH);
        // The inner Layout sets the text area's size directly from the parent's size, so its own
        // preferred height is not used for sizing.
        this.invoiceRemark.setIgnorePrefHeight(true);
        setCustomLayouter(new Layout());
        addToView(this.invoiceRemark);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setNode(Node<?> node) {
        // The node is kept so setEnabled can pass it to the checker; the unchecked cast assumes
        // every node given here wraps a FlightComplete.
        this.root = (Node<FlightComplete>) node;
        // PROVIDER
        if (this.provider.getAdditionalRule() == null) {
            this.provider.setAdditionalRule(new FlightProviderRule(node.getValue(FlightComplete.class)));
        }
        // CREW REMARK
        this.invoiceRemark.getElement().setNode(node.getChildNamed(FlightComplete_.crewRemark));
        super.setNode(node);
    }

    @Override
    public boolean hasExpandableContent() {
        // Without a bound element or node this returns true; otherwise it returns true only for a
        // non-empty string, so null or "" gives false. The cast assumes the remark value is a
        // String.
        if (this.invoiceRemark.getElement() != null && this.invoiceRemark.getElement().getNode() != null) {
            return this.invoiceRemark.getElement().getNode().getValue() != null
                    && !((String) this.invoiceRemark.getElement().getNode().getValue()).isEmpty();
        }
        return true;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // The checker may override the requested flag, and its result is applied to both the panel
        // and the text area.
        isEnabled = this.checker.canEditFlight(this.root, this.provider, isEnabled);
        super.setEnabled(isEnabled);
        this.invoiceRemark.setEnabled(isEnabled);
    }

    @Override
    public void switchState(Button.ButtonState newState) {
    }

    @Override
    public void kill() {
        // The guard is needed because invoiceRemark is set to null below, so a second kill would
        // otherwise fail when it calls kill on null.
        if (isKilled()) {
            return;
        }
        super.kill();
        this.invoiceRemark.kill();
        this.invoiceRemark = null;
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, this.invoiceRemark);
        return focusList;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // Insets the text area by the borders on every side; for example, a 400x100 parent
            // with borders of 5 and 5 gives a 390x90 area at (5,5).
            RemarkDetailsPanel.this.invoiceRemark.setLocation(RemarkDetailsPanel.this.horizontalBorder,
                    RemarkDetailsPanel.this.verticalBorder);
            RemarkDetailsPanel.this.invoiceRemark.setSize(
                    parent.getWidth() - 2 * RemarkDetailsPanel.this.horizontalBorder,
                    parent.getHeight() - 2 * RemarkDetailsPanel.this.verticalBorder);
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // A width of 0 leaves the width to the container; only the height of 75 is a real
            // request.
            return new Dimension(0, 75);
        }
    }

    @Override
    public void requestFocusInWindowNow() {
    }

}
