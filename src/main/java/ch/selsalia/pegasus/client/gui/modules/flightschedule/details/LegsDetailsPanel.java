/*
 * Shows the legs of a flight schedule in a LegTable, with the inherited shape laid over the whole
 * panel. Editing depends on the schedule state, which the state-dependant superclass reads from
 * the field that getStateChildName returns. setNode binds the table to the legs child of the given
 * node, and resetParagraph binds it again from the editor's current node. The panel and the table
 * are enabled only when the incoming flag is set and the state counts as draft.
 */
package ch.selsalia.pegasus.client.gui.modules.flightschedule.details;

import ch.selsalia.pegasus.client.gui.modules.flightschedule.details.utils.LegTable;
import ch.selsalia.pegasus.client.gui.modules.mealplan.details.FixPriceDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class LegsDetailsPanel extends StateDependantDetailsPanel<FlightScheduleLight> implements LafListener {

    private static final long serialVersionUID = 1L;

    private LegTable table;

    public LegsDetailsPanel(final RowEditor<FlightScheduleLight> editor, final RDProvider provider, final FixPriceDetailsPanel panel) {
        super(editor, provider);
        setCustomLayouter(new FlightScheduleDetailsLayout());
        setTitleText(Words.Legs);
        table = new LegTable(panel, provider, LegTable.LegTableType.FLIGHTSCHEDULE, false, true);
        // Applies the look-and-feel attributes once, before the table is added to the view.
        lafAttributeChanged("All attribues changed");
        addToView(table);
        addToView(shape);

        // The panel starts in the selected button state.
        switchState(Button.ButtonState.STATE_SELECTED);
    }

    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        return FlightScheduleComplete_.state;
    }

    @Override
    public void setNode(Node<?> node) {
        // The superclass sees the node first; the node must not be null because its legs child is
        // read right after.
        super.setNode(node);
        this.node = (Node<FlightScheduleLight>) node;
        table.setNode(node.getChildNamed(FlightScheduleComplete_.legs));
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, table);
        return focusList;
    }

    @Override
    public void resetParagraph() {
        // Takes the node from the editor's model, not from the stored field, so the table shows
        // the legs the editor currently holds.
        table.getTable().getModel().setNode(editor.getModel().getNode().getChildNamed(FlightScheduleComplete_.legs));
    }

    private class FlightScheduleDetailsLayout extends DefaultLayout {
        @Override
        public void layoutContainer(Container parent) {
            int w = parent.getWidth();
            int h = parent.getHeight();
            table.setLocation(0, 0);
            // The table stops one pixel short of the bottom, while the shape covers the full
            // panel.
            table.setSize(w, h - 1);
            shape.setSize(parent.getWidth(), parent.getHeight());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Example: a table preferred height of 300 and a verticalBorder of 5 give a preferred
            // height of 310 at a fixed width of 200.
            return new Dimension(200, (int) (table.getPreferredSize().getHeight() + 2 * verticalBorder));
        }
    }

    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        table.kill();
        table = null;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // Whatever the branches below do, the last call leaves the table enabled only when both
        // the flag and the draft state hold; for example, enabled in a non-draft state ends with
        // the table disabled.
        boolean isDraft = isStateDraft();
        boolean b = isEnabled && isDraft;
        super.setEnabled(b);
        if (isEnabled) {
            if (isDraft) {
                table.setEnabled(isEnabled);
            } else {
                table.setLocked(isDraft);
            }
        } else {
            table.setEnabled(isEnabled);
        }
        table.setEnabled(b);
    }

    @Override
    public void addFocusCycleChangeListener(MutableFocusContainerListener mutableFocusContainerListener) {
        super.addFocusCycleChangeListener(mutableFocusContainerListener);
        table.getTable().getModel().addFocusCycleChangeListener(mutableFocusContainerListener);
    }

    @Override
    public void requestFocusInWindowNow() {

    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        // Validation comes only from the legs table.
        return table.validateTable();
    }

}
