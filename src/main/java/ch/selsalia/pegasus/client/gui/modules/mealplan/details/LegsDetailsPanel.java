/*
 * Shows the legs of a meal plan in a leg table, which receives the fixed-price panel and the
 * rights provider at construction. setNode binds the table to the plan's legs child. Validation
 * and focus components are delegated to the table. setEnabled decides editing from the caller's
 * flag together with the plan's draft state. The table fills the whole panel area.
 */
package ch.selsalia.pegasus.client.gui.modules.mealplan.details;

import ch.selsalia.pegasus.client.gui.modules.flightschedule.details.utils.LegTable;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class LegsDetailsPanel extends StateDependantDetailsPanel<MealPlanLight> {

    private static final long serialVersionUID = 1L;

    private LegTable table;

    public LegsDetailsPanel(RowEditor<MealPlanLight> editor, RDProvider provider, FixPriceDetailsPanel fixPanel) {
        super(editor, provider);
        setTitleText(Words.Legs);
        setCustomLayouter(new Layout());

        table = new LegTable(fixPanel, provider, LegTable.LegTableType.MEALPLAN, false);
        table.getTable().setProgress(1.0f);
        addToView(table);
    }

    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        return MealPlanComplete_.state;
    }

    @Override
    public void addFocusCycleChangeListener(MutableFocusContainerListener listener) {
        // The listener is registered on the table model as well as on the panel, so focus-cycle
        // changes raised inside the table also reach it.
        table.getTable().getModel().addFocusCycleChangeListener(listener);
        super.addFocusCycleChangeListener(listener);
    }

    /**
     * Does not move focus; the focusable parts come from the table through getFocusComponents.
     */
    @Override
    public void requestFocusInWindowNow() {
        // do nothing
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        return table.validateTable();
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        boolean isDraft = isStateDraft();
        // There are three cases. A disabled panel disables the table, and an enabled draft enables
        // it. An enabled non-draft goes through setLocked with the draft flag, which is false on
        // that path.
        if (isEnabled) {
            if (isDraft) {
                table.setEnabled(isEnabled);
            } else {
                table.setLocked(isDraft);
            }
        } else {
            table.setEnabled(isEnabled);
        }

    }

    @Override
    public void kill() {
        // This guard prevents a second run, which would call kill on the table after it has been
        // set to null.
        if (isKilled()) {
            return;
        }
        super.kill();
        table.kill();
        table = null;
    }

    @Override
    public List<Component> getFocusComponents() {
        return table.getFocusComponents();
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Preferred size is the table's own preferred size, with one extra pixel of height.
            return new Dimension((int) table.getPreferredSize().getWidth(), (int) (table.getPreferredSize()
                    .getHeight() + 1));
        }

        @Override
        public void layoutContainer(Container parent) {
            // The table takes the entire parent area, starting at the origin.
            int w = parent.getWidth();
            int h = parent.getHeight();

            table.setLocation(0, 0);
            table.setSize(w, h);
        }

    }

    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
        // Binds the table to the legs collection of the meal plan node, after the superclass has
        // taken the node.
        table.setNode(node.getChildNamed(MealPlanComplete_.legs));
    }

}
