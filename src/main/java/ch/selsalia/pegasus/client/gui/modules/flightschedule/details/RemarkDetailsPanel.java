/*
 * Edits the crew remark of a flight schedule in one right-dependant text area bound to the
 * crewRemark child of the node. The text area fills the panel inside the layout borders. The panel
 * itself follows the raw enabled flag, but the text area is enabled only when that flag is set and
 * the schedule state, read from the field that getStateChildName returns, counts as draft.
 */
package ch.selsalia.pegasus.client.gui.modules.flightschedule.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextArea;
import ch.selsalia.pegasus.client.node.impls.Node;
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

public class RemarkDetailsPanel extends StateDependantDetailsPanel<FlightScheduleLight> {

    private static final long serialVersionUID = 1L;

    private RDTextArea remark;

    public RemarkDetailsPanel(final RowEditor<FlightScheduleLight> editor, final RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.CrewRemark);
        remark = new RDTextArea(provider);
        setCustomLayouter(new Layout());
        addToView(remark);
    }

    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        return FlightScheduleComplete_.state;
    }

    @Override
    public void requestFocusInWindowNow() {
        remark.requestFocusInWindowNow();
    }

    @Override
    public List<Component> getFocusComponents() {
        // After kill has cleared the text area, an empty list is returned instead of its focus
        // components.
        if (remark != null) {
            return remark.getFocusComponents();
        }
        else {
            return new ArrayList<>();
        }
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // The superclass gets the raw flag; only the text area is held back when the state is not
        // draft.
        super.setEnabled(isEnabled);
        boolean isDraft = isStateDraft();
        isDraft = isDraft && isEnabled;
        remark.setEnabled(isDraft);
    }

    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        if (remark != null) {
            remark.kill();
        }
        // Cleared after the text area is killed, so it cannot be killed twice.
        remark = null;
    }

    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
        // The node must not be null because its crewRemark child is read.
        remark.setNode(node.getChildNamed(FlightScheduleComplete_.crewRemark));
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Width 0 leaves the width to the parent; the height is fixed at 150.
            return new Dimension(0, 150);
        }

        @Override
        public void layoutContainer(Container parent) {
            remark.setLocation(horizontalBorder, verticalBorder);
            // Example: a 400 by 150 panel with borders of 10 and 5 gives a 380 by 140 text area at
            // (10, 5).
            remark.setSize(parent.getWidth() - (2 * horizontalBorder), parent.getHeight() - (2 * verticalBorder));
        }

    }
}
