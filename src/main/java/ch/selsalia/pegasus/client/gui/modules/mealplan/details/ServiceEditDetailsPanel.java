/*
 * Shows a meal plan details panel with one titled button that opens the specification sub-module
 * through the row editor. Pressing the button sets a flag and asks the editor for access. When the
 * remote object later arrives in remoteObjectLoaded, the flag makes the panel hand the node to the
 * editor's model, reset the cursor and show the editor's screen, and then the flag is cleared. The
 * button is enabled only with the specification sub-right. The layout pins the button to the
 * bottom-right corner. Validation returns an empty list, so this panel adds no errors.
 */
package ch.selsalia.pegasus.client.gui.modules.mealplan.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MealPlanAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ServiceEditDetailsPanel extends StateDependantDetailsPanel<MealPlanLight> {

    private static final long serialVersionUID = 1L;
    private TitledItem<TextButton> enterSpec;
    /**
     * Set when this panel's button asks for the sub-module; remoteObjectLoaded acts only while it
     * is true and clears it afterwards, so object loads that this button did not start are
     * ignored.
     */
    private boolean isSaveAndEnter;

    /**
     * Represents the constructor for details panel with the given editor and provider for right dependent fields
     * 
     * @param editor the editor that wraps this panel
     * @param provider the provider for right dependent fields
     */
    public ServiceEditDetailsPanel(RowEditor<MealPlanLight> editor, RDProvider provider) {
        super(editor, provider);
        this.setTitleText(Words.Services);
        this.setCustomLayouter(new Layout());
        this.enterSpec = new TitledItem<TextButton>(new TextButton(Words.EnterSpecification), Words.EditServices,
                TitledItem.TitledItemOrientation.NORTH);
        // The panel listens to its own button, so buttonPressed must tell this button apart from
        // the ones the superclass handles.
        this.enterSpec.getElement().addButtonListener(this);
        this.addToView(this.enterSpec);
    }

    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        return MealPlanComplete_.state;
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        if (source == this.enterSpec.getElement()) {
            // The flag is raised before the access request, so a load callback arriving for this
            // request already finds it set; the current MealPlanLight value of the model's node is
            // passed along.
            isSaveAndEnter = true;
            editor.tryToAccessSubModule(this, MealPlanAccess.TOOL_MEAL_PLAN_MEAL_PLAN_SPECIFICATION,
                    editor.getModel().getTypeSafeNode().getValue(MealPlanLight.class), null);
        }
        else {
            // Any other source goes to the superclass unchanged.
            super.buttonPressed(source, x, y);
        }
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        return new ArrayList<ScreenValidationObject>();
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // Starts false and is ANDed with isEnabled, so the result is true only with both the
        // sub-right and an enabling caller; for example, isEnabled true without the right gives
        // false, and the superclass is disabled too.
        boolean enabled = false;
        if (provider.hasSubRight(MealPlanAccess.TOOL_MEAL_PLAN_MEAL_PLAN_SPECIFICATION)) {
            enabled = true;
        }
        enabled &= isEnabled;
        super.setEnabled(enabled);
        this.enterSpec.setEnabled(enabled);
    }

    @Override
    public void kill() {
        // Guard against a second kill, which would otherwise dereference the enterSpec field after
        // it was set to null below.
        if (isKilled()) {
            return;
        }
        super.kill();
        this.enterSpec.kill();
        this.enterSpec = null;
    }

    @Override
    public List<Component> getFocusComponents() {
        return this.enterSpec.getFocusComponents();
    }

    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
    }

    @Override
    public void requestFocusInWindowNow() {
        this.enterSpec.requestFocusInWindowNow();
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Preferred height is four vertical borders plus the button's height; width 0 leaves
            // the width to the parent.
            return new Dimension(0, (int) (verticalBorder * 4 + enterSpec.getElement().getPreferredSize().getHeight()));
        }

        @Override
        public void layoutContainer(Container parent) {

            // Puts the titled item at its preferred size so that its right and bottom edges sit
            // one border inside the parent's right and bottom edges.
            enterSpec.setLocation(
                    (int) (parent.getWidth() - (enterSpec.getPreferredSize().getWidth() + horizontalBorder)),
                    (int) (parent.getHeight() - (enterSpec.getPreferredSize().getHeight() + verticalBorder)));
            enterSpec.setSize(enterSpec.getPreferredSize());
        }

    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // Only a load started by this panel's button leads to the model update and the screen
        // switch.
        if (isSaveAndEnter) {
            editor.getModel().remoteObjectLoaded(node);
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            showScreen();
            // Cleared last, so one button press causes at most one screen switch.
            isSaveAndEnter = false;
        }
    }

    private void showScreen() {
        editor.showScreen();
    }
}
