/*
 * Shows the handling costs of a flight schedule, a flight or a stowing list in one table that
 * fills the panel. The constructor picks the table variant and title from the two flags. Each
 * variant finds its customer through the node stored by setNode, so that node must be set before
 * the table asks for it. setEnabled combines the enabled flag with the accepted state for
 * schedules, or with FlightEditableChecker for flights, and passes the result to the panel and the
 * table.
 */
package ch.selsalia.pegasus.client.gui.modules.flightschedule.details;

import ch.selsalia.pegasus.client.gui.modules.flight.details.utils.FlightHandlingCostTable;
import ch.selsalia.pegasus.client.gui.modules.flight.details.utils.StowinglistHandlingCostTable;
import ch.selsalia.pegasus.client.gui.modules.flight.utils.FlightEditableChecker;
import ch.selsalia.pegasus.client.gui.modules.flightschedule.details.utils.HandlingCostTable;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HandlingCostDetailsPanel<T extends IDTO> extends DefaultDetailsPanel<T> {

    private static final Logger log = LoggerFactory.getLogger(HandlingCostDetailsPanel.class);

    private static final long serialVersionUID = 1L;

    private HandlingCostTable table;
    private Node<?> node;
    /**
     * True whenever the panel is not built for a flight schedule, so a stowing-list panel also
     * counts as a flight here.
     */
    private boolean isFlight;
    private boolean fromStowingList;

    private FlightEditableChecker checker = new FlightEditableChecker();

    public HandlingCostDetailsPanel(final RowEditor<T> editor, final RDProvider provider, final boolean isFlightSchedule,
            boolean fromStowingList) {
        super(editor, provider, true, true, !isFlightSchedule);
        // Derived from the schedule flag alone, so the stowing-list case also takes the flight
        // paths in hasExpandableContent and setEnabled.
        isFlight = !isFlightSchedule;
        this.fromStowingList = fromStowingList;
        this.setTitleText(Words.HandlingCosts);
        if (isFlightSchedule) {
            // The anonymous tables read the outer node field on each call, not a copy, so they
            // always use the node most recently given to setNode; before that the field is null.
            table = new HandlingCostTable(provider, false, false, null) {
                @Override
                public Node getCustomerNode() {
                    return HandlingCostDetailsPanel.this.node.getChildNamed(HandlingCostComplete_.customer);
                }

                @Override
                public DtoField[] getAttributeName() {
                    return new DtoField[] { FlightScheduleComplete_.handlingCosts };
                }
            };
        }
        else if (fromStowingList) {
            this.setTitleText(Words.HandlingCostStw);
            table = new StowinglistHandlingCostTable(provider, false) {
                @Override
                public Node getCustomerNode() {
                    return HandlingCostDetailsPanel.this.node.getChildNamed(StowingListTemplateComplete_.customer);
                }
            };
            // Made read-only here for good, because setEnabled never calls setEditable when
            // fromStowingList is set.
            table.setEditable(false);
        }
        else {
            table = new FlightHandlingCostTable(provider, false) {
                @Override
                public Node getCustomerNode() {
                    return HandlingCostDetailsPanel.this.node.getChildNamed(FlightLight_.customer);
                }
            };
        }
        setCustomLayouter(new Layout());
        addToView(table);
    }

    @Override
    public boolean hasExpandableContent() {
        // For flights, the panel reports expandable content only when the table has at least one
        // row, and reports none after kill has cleared the table.
        if (isFlight) {
            if (table != null) {
                return !table.getTable().getRows().isEmpty();
            }
            return false;
        }
        else {
            return super.hasExpandableContent();
        }
    }

    @Override
    public void setNode(Node<?> node) {
        // Stored before the table gets the node, so the getCustomerNode overrides resolve against
        // the new node while the table binds.
        this.node = node;
        table.setNode(node);
        super.setNode(node);
    }

    @Override
    public void switchState(Button.ButtonState newState) {
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, table);
        return focusList;
    }

    @Override
    public void kill() {
        // kill can be called more than once; only the first call releases the table.
        if (isKilled()) {
            return;
        }
        super.kill();
        table.kill();
        table = null;

    }

    @Override
    public void setEnabled(boolean isEnabled) {
        boolean editable = isEnabled;
        // Defaults to true, so draft gating never blocks a flight, a missing node or a state
        // lookup that throws; for a schedule it is false only when the state is ACCEPTED.
        boolean isDraft = true;
        if (node != null) {
            if (!isFlight) {
                try {
                    isDraft = node.getChildNamed(FlightScheduleComplete_.state).getValue() != ModificationStateE.ACCEPTED;
                }
                catch (Exception e) {
                    log.error("Error while setEnable", e);
                }
            }
        }
        if (isFlight) {
            // For flights, FlightEditableChecker decides from the node, the provider and the
            // incoming flag; for example, enabled true but a non-editable flight yields false.
            editable = checker.canEditFlight((Node<FlightComplete>) node, provider, isEnabled);
        }
        // Example: a schedule in state ACCEPTED with isEnabled true gives editable false, so the
        // panel is disabled while the table below stays enabled but not editable.
        editable = editable && isDraft;
        super.setEnabled(editable);
        // The table follows the raw enabled flag, but its editability is only updated while
        // enabled and never for a stowing list, so a disable keeps the last editable setting.
        if (table != null) {
            table.setEnabled(isEnabled);
            if (isEnabled && !fromStowingList) {
                table.setEditable(editable);
            }
        }
    }

    private class Layout extends DefaultLayout {

        /**
         * The table takes the whole panel with no border.
         */
        @Override
        public void layoutContainer(Container parent) {
            table.setLocation(0, 0);
            table.setSize(parent.getWidth(), parent.getHeight());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Width 0 leaves the width to the parent; the height is fixed at 200 whatever the
            // table holds.
            return new Dimension(0, 200);
        }

    }

    @Override
    public void requestFocusInWindowNow() {
    }

    @Override
    public void addFocusCycleChangeListener(MutableFocusContainerListener mutableFocusContainerListener) {
        super.addFocusCycleChangeListener(mutableFocusContainerListener);
        // Also registered on the table's model so that focus cycle changes inside the table reach
        // the listener; the table must not have been released by kill.
        table.getTable().getModel().addFocusCycleChangeListener(mutableFocusContainerListener);
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<>();
        // Validation comes only from the table; its results are copied into a new list.
        validationObjects.addAll(table.validateTable(true));
        return validationObjects;
    }

}
