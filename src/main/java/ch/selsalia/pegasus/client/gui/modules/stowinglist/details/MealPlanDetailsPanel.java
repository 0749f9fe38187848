/*
 * Shows and edits the meal plan attached to a stowing list template variant. For an existing row
 * it shows the linked meal plan read-only, with buttons to detach it, open the meal plan editor,
 * switch it and edit the leg mapping; for a new row it shows a meal plan search field and the
 * mapping button. setNode binds the panel to a variant node and makes sure a meal plan
 * configuration exists. It picks the label or the search field depending on whether a meal plan is
 * set, and listens on the meal plan node so each value change re-runs setEnabled. buttonPressed
 * and remoteObjectLoaded need setNode to have run first, because they dereference currentNode
 * without a null check.
 */
package ch.selsalia.pegasus.client.gui.modules.stowinglist.details;

import ch.selsalia.pegasus.client.converter.MealPlanConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.stowinglist.details.utils.MealPlanSwitchPopup;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.panels.MappingTable2D;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.LegMappingPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.MealPlanConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.MealPlanConfigurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StowingListAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

/**
 * The editor row is typed as a template, but the node bound in setNode is read as a
 * StowingListTemplateVariantLight throughout.
 */
public class MealPlanDetailsPanel extends StateDependantDetailsPanel<StowingListTemplateLight> implements NodeListener {

    private static final long serialVersionUID = 1L;
    /**
     * Holds either a read-only TextLabel or an RDSearchTextField2; updateMealPlanSearch can
     * replace it, so code must read the field each time rather than keep the element.
     */
    private TitledItem<JComponent> mealPlan;
    /**
     * enterMealPlan, switchMealPlan and removeMealPlan stay null for an add row, which is why
     * every use of them is null-checked; mapping is created in both modes.
     */
    private TitledItem<TextButton> enterMealPlan;
    private TitledItem<TextButton> switchMealPlan;
    private TextButton removeMealPlan;
    private TitledItem<TextButton> mapping;

    private final TemplateDetailsPanel templatePanel;
    /**
     * Set when the enter button is pressed and cleared in remoteObjectLoaded, so only the load
     * that follows that click opens the editor screen.
     */
    private boolean isSaveAndEnter;
    private Object lastSelectedDTO;

    /**
     * Null until setNode runs; hasMealPlan and setEnabled tolerate that, most other methods do
     * not.
     */
    private Node currentNode;

    /**
     * Remembers the node this panel registered on, so the next setNode can unregister from it
     * first and the panel is never notified twice.
     */
    private Node<?> listenedMealPlanNode;

    public MealPlanDetailsPanel(final RowEditor<StowingListTemplateLight> editor, final RDProvider provider, final TemplateDetailsPanel tp) {
        super(editor, provider);
        this.templatePanel = tp;

        this.setCustomLayouter(new Layout());
        this.setTitleText(Words.MealPlan);

        // Existing rows get a read-only label plus detach, enter and switch buttons; add rows only
        // get a search field that can pick a meal plan.
        if (!editor.getModel().isAddRow()) {
            this.mealPlan = new TitledItem<JComponent>(
                new TextLabel(null, ConverterRegistry.getConverter(MealPlanConverter.class)), Words.MealPlan,
                TitledItem.TitledItemOrientation.NORTH);
            ((TextLabel) this.mealPlan.getElement()).setReadOnlyTextField(true);

            this.removeMealPlan = new TextButton(Words.Detach);
            this.removeMealPlan.addButtonListener(this);
            this.addToView(this.removeMealPlan);

            this.enterMealPlan = new TitledItem<TextButton>(new TextButton(Words.EnterMealPlanEditor),
                Words.EditMealPlan, TitledItem.TitledItemOrientation.NORTH);
            this.enterMealPlan.getElement().addButtonListener(this);
            this.addToView(this.enterMealPlan);

            this.switchMealPlan = new TitledItem<TextButton>(new TextButton(Words.SwitchMealPlan), Words.Change,
                TitledItem.TitledItemOrientation.NORTH);
            this.switchMealPlan.getElement().addButtonListener(this);
            this.addToView(this.switchMealPlan);

        } else {
            this.mealPlan = new TitledItem<JComponent>(new RDSearchTextField2<MealPlanConfigurationComplete>(provider,
                RDSearchTextField2.SearchTypes.MEALPLAN, true), Words.MealPlan, TitledItem.TitledItemOrientation.NORTH);
        }
        this.mapping = new TitledItem<TextButton>(new TextButton(Words.Edit), Words.LegMapping,
            TitledItem.TitledItemOrientation.NORTH);
        this.mapping.getElement().addButtonListener(this);
        this.addToView(this.mapping);

        this.addToView(this.mealPlan);

    }

    /**
     * Points the state-dependent base at the variant's state field, matching the variant node that
     * setNode binds.
     */
    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        return StowingListTemplateVariantLight_.state;
    }

    /**
     * Routes a click by comparing identity with each item's element; the null checks cover the
     * buttons that are absent on add rows, and any other source falls through to the base class.
     */
    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        if ((this.enterMealPlan != null) && (source == this.enterMealPlan.getElement())) {

            // The flag tells the next remoteObjectLoaded to open the editor screen; sub-module
            // access is only requested when the variant actually has a meal plan configuration.
            this.isSaveAndEnter = true;
            MealPlanConfigurationComplete mealplan = ((StowingListTemplateVariantLight) this.currentNode
                .getValue(StowingListTemplateVariantLight.class)).getMealplan();
            if (mealplan != null) {
                this.lastSelectedDTO = mealplan.getMealplan();
                // Requests the meal plan specification sub-module with the template DTO and this
                // panel as the requester; the flow finishes in remoteObjectLoaded.
                this.editor.tryToAccessSubModule(this,
                    StowingListAccess.TOOL_STOWING_LIST_TEMPLATE_MEAL_PLAN_SPECIFICATION,
                    this.editor.getModel().getDTO(StowingListTemplateLight.class), null);
            }

        } else if ((this.switchMealPlan != null) && (source == this.switchMealPlan.getElement())) {

            InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
            popUp.setAttributes(source, true, true, Words.SwitchMealPlan);
            // The popup gets the variant's meal plan child node itself, so a switch made there
            // writes straight into the bound node.
            popUp.setView(new MealPlanSwitchPopup(this.currentNode
                .getChildNamed(StowingListTemplateVariantLight_.mealplan)));
            popUp.showPopUp(x, y, 480, 300, null, source);

            return;

        } else if (source == this.mapping.getElement()) {

            // Refuses the mapping popup unless the configuration node, its meal plan node and a
            // non-null meal plan value all exist; for example, a fresh configuration created by
            // setNode with a null meal plan ends here with the error dialog.
            if ((this.currentNode.getChildNamed(StowingListTemplateVariantLight_.mealplan) == null)
                || (this.currentNode
                    .getChildNamed(StowingListTemplateVariantLight_.mealplan,
                        MealPlanConfigurationComplete_.mealplan) == null) || !hasMealPlan()) {
                InnerPopupFactory.showErrorDialog(Words.NoMealPlanDefined, this);
                return;
            }

            InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
            popUp.setAttributes(source, true, true, Words.DefineMealPlanMapping);

            List<Node<ALegComplete>> sourceLeg = new ArrayList<Node<ALegComplete>>();
            // The meal plan's legs node is committed before its children are copied out, and the
            // variant's legs node is committed with commitThis before its list is built, so the
            // popup starts from committed node content.
            this.currentNode
                .getChildNamed(StowingListTemplateVariantLight_.mealplan,
                    MealPlanConfigurationComplete_.mealplan, MealPlanLight_.legs)
                .commit();
            // The fail-safe iterator is walked and each child is cast unchecked to a leg node to
            // form the source side of the mapping.
            Iterator<Node<?>> it = this.currentNode
                .getChildNamed(StowingListTemplateVariantLight_.mealplan,
                    MealPlanConfigurationComplete_.mealplan, MealPlanLight_.legs)
                .getFailSafeChildIterator();
            while (it.hasNext()) {
                ch.selsalia.pegasus.client.node.impls.Node<ALegComplete> n = (ch.selsalia.pegasus.client.node.impls.Node<ALegComplete>) it
                    .next();
                sourceLeg.add(n);
            }

            this.currentNode.getChildNamed(StowingListTemplateVariantLight_.legs).commitThis();

            // Meal plan legs are the rows to replace and the variant's legs are the replacements;
            // the result is edited in the configuration's legMapping child node.
            popUp.setView(new LegMappingPopupInsert(sourceLeg, MappingTable2D.createList(this.currentNode
                .getChildNamed(StowingListTemplateVariantLight_.legs)), this.currentNode.getChildNamed(
                StowingListTemplateVariantLight_.mealplan, MealPlanConfigurationComplete_.legMapping),
                "Leg (from Meal Plan)", "is replaced by Leg (from Stowing List)", false));
            popUp.showPopUp(x, y, 480, 200, null, source);

            // The popup view is enabled only when this panel is, so a disabled panel opens a
            // read-only mapping.
            popUp.getView().setEnabled(this.isEnabled());

        } else if (source == this.removeMealPlan) {
            // Detaching clears the meal plan value (the configuration itself stays); re-running
            // setNode on the model's node then finds a configuration without a meal plan and swaps
            // the label for a search field.
            this.currentNode.getChildNamed(StowingListTemplateVariantLight_.mealplan,
                MealPlanConfigurationComplete_.mealplan).setValue(null, 0l);
            this.setNode(this.editor.getModel().getNode());

        } else {
            super.buttonPressed(source, x, y);
        }
    }

    /**
     * Intentionally empty: the panel never takes focus on request.
     */
    @Override
    public void requestFocusInWindowNow() {
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        // Stays empty when the row is new or has no meal plan; otherwise the mapping button's
        // valid mark follows whether this list holds any entries.
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        if (!this.editor.getModel().isAddRow()) {
            if (this.hasMealPlan()) {

                @SuppressWarnings("unused")
                ModificationStateE newState = (ModificationStateE) this.currentNode.getChildNamed(
                    StowingListTemplateVariantLight_.state).getValue();
                @SuppressWarnings("unused")
                ModificationStateE state = ((StowingListTemplateVariantLight) this.currentNode
                    .getValue(StowingListTemplateVariantLight.class)).getState();

                this.currentNode.getChildNamed(StowingListTemplateVariantLight_.legs);
                this.currentNode.getChildNamed(StowingListTemplateVariantLight_.mealplan,
                    MealPlanConfigurationComplete_.legMapping);
                this.currentNode.getChildNamed(StowingListTemplateVariantLight_.mealplan,
                    MealPlanConfigurationComplete_.mealplan, MealPlanLight_.legs);

                if ((validationObjects == null) || validationObjects.isEmpty()) {
                    this.mapping.getElement().setValid();
                } else {
                    this.mapping.getElement().setInvalid();
                }
            }
        }
        return validationObjects;
    }

    /**
     * Follows variant, then configuration node, then meal plan node, returning false at the first
     * missing link, and true only when the meal plan value is non-null; safe to call before
     * setNode.
     */
    private boolean hasMealPlan() {
        if (this.currentNode == null) {
            return false;
        }
        if (this.currentNode.getChildNamed(StowingListTemplateVariantLight_.mealplan) == null) {
            return false;
        }
        if (this.currentNode.getChildNamed(StowingListTemplateVariantLight_.mealplan,
            MealPlanConfigurationComplete_.mealplan) == null) {
            return false;
        }
        boolean c = this.currentNode.getChildNamed(StowingListTemplateVariantLight_.mealplan,
            MealPlanConfigurationComplete_.mealplan).getValue() != null;
        return c;
    }

    /**
     * Example: enabled, state not draft, sub-right granted, meal plan set and writable gives a
     * disabled field, an enabled enter button, disabled switch and detach buttons, and an enabled
     * mapping button.
     */
    @Override
    public void setEnabled(final boolean isEnabled) {
        // The panel and the meal plan field need both the requested enable and a draft state.
        boolean isDraft = this.isStateDraft();
        boolean b = isEnabled && isDraft;
        super.setEnabled(b);
        boolean e = true;

        b = b && e;
        this.mealPlan.setEnabled(b);

        // enter mealplan panel
        boolean b1 = false;
        // The enter button ignores the draft state: it needs only the sub-right, a meal plan and
        // the requested enable.
        if (this.provider.hasSubRight(StowingListAccess.TOOL_STOWING_LIST_TEMPLATE_MEAL_PLAN_SPECIFICATION)) {
            b1 = true;
        }
        boolean c = false;
        if ((this.currentNode != null)
            && (this.currentNode.getChildNamed(StowingListTemplateVariantLight_.mealplan,
                MealPlanConfigurationComplete_.mealplan) != null)) {
            c = this.hasMealPlan();
        }
        b1 = b1 && c && isEnabled;
        if (this.enterMealPlan != null) {
            this.enterMealPlan.setEnabled(b1);
        }

        // leg mapping
        boolean d = this.provider.isWritable(StowingListTemplateVariantLight_.mealplan);
        // Switch and detach need write access to the meal plan plus everything the field and the
        // enter button need, so in practice a draft state, the sub-right and a set meal plan.
        boolean d1 = d && b && b1;

        if (this.switchMealPlan != null) {
            this.switchMealPlan.setEnabled(d1);
        }
        if (this.removeMealPlan != null) {
            this.removeMealPlan.setEnabled(d1);
        }
        if (this.mapping != null) {
            // Mapping needs the requested enable, write access and a meal plan, regardless of
            // draft state.
            if (isEnabled) {
                this.mapping.setEnabled(d && c);
            } else {
                this.mapping.setEnabled(false);
            }
        }

    }

    @Override
    public void kill() {
        // Repeated calls return early, so child items are killed only once.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        this.mealPlan.kill();
        this.mealPlan = null;
        if (this.removeMealPlan != null) {
            this.removeMealPlan.kill();
        }
        this.removeMealPlan = null;
        // Any exception is swallowed, which covers a panel killed before setNode ever set
        // currentNode.
        try {
            if (this.currentNode.getChildNamed(StowingListTemplateVariantLight_.mealplan,
                MealPlanConfigurationComplete_.mealplan) != null) {
                this.currentNode.getChildNamed(StowingListTemplateVariantLight_.mealplan,
                    MealPlanConfigurationComplete_.mealplan).removeNodeListener(this);
            }
        } catch (Exception e) {
        }
        if (this.enterMealPlan != null) {
            this.enterMealPlan.kill();
        }
        this.enterMealPlan = null;
        if (this.switchMealPlan != null) {
            this.switchMealPlan.kill();
        }
        this.switchMealPlan = null;
        if (this.mapping != null) {
            this.mapping.kill();
        }
        this.mapping = null;
    }

    @Override
    public List<Component> getFocusComponents() {
        // Items absent on add rows or already killed are null here and go through
        // CheckedListAdder, not straight into the list.
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, this.mealPlan);
        CheckedListAdder.addToList(focusList, this.removeMealPlan);
        CheckedListAdder.addToList(focusList, this.mapping);
        CheckedListAdder.addToList(focusList, this.enterMealPlan);
        CheckedListAdder.addToList(focusList, this.switchMealPlan);
        return focusList;
    }

    @Override
    public void setNode(final Node<?> node) {
        // The base class is updated first, then the previous listener is dropped before the new
        // node is stored.
        super.setNode(node);
        if (this.listenedMealPlanNode != null) {
            this.listenedMealPlanNode.removeNodeListener(this);
            this.listenedMealPlanNode = null;
        }
        this.currentNode = node;
        // Does nothing more when the element cannot take a node or the node holds no variant; the
        // node itself must not be null here.
        if ((this.mealPlan.getElement() instanceof Nodable)
            && (this.currentNode.getValue(StowingListTemplateVariantLight.class) != null)) {
            MealPlanConfigurationComplete config = null;
            StowingListTemplateVariantLight stw = (StowingListTemplateVariantLight) this.currentNode.getValue();
            if (stw.getMealplan() != null) {
                // afterUnmarshal is called on the configuration before it is read from the node.
                stw.getMealplan().afterUnmarshal(null, null);
            }

            if ((this.currentNode != null)
                && (this.currentNode.getChildNamed(StowingListTemplateVariantLight_.mealplan) != null)) {
                config = (MealPlanConfigurationComplete) this.currentNode
                    .getChildNamed(StowingListTemplateVariantLight_.mealplan).getValue();
            }
            // When the variant has no configuration, a new one with a fresh client id and no meal
            // plan is written into the node, so later lookups of the configuration's children have
            // a parent to start from.
            if (config == null) {
                config = new MealPlanConfigurationComplete();
                config.setClientOId(ADTO.getNextId());
                config.setMealplan(null);
                this.currentNode.getChildNamed(StowingListTemplateVariantLight_.mealplan).setValue(config, 0);
            }
            // A set meal plan turns the field into a read-only label, a missing one into a search
            // field.
            this.updateMealPlanSearch(config.getMealplan() != null);

            // A failing lookup leaves mpNode null, so the field is not bound and no listener is
            // registered.
            Node<?> mpNode = null;
            try {
                mpNode = this.currentNode.getChildNamed(StowingListTemplateVariantLight_.mealplan,
                    MealPlanConfigurationComplete_.mealplan);
            } catch (Exception e) {
            }
            // Binds the element that updateMealPlanSearch left in place, and registers so meal
            // plan changes reach valueChanged.
            if (mpNode != null) {
                ((Nodable) this.mealPlan.getElement()).setNode(mpNode);
                mpNode.addNodeListener(this);
                this.listenedMealPlanNode = mpNode;

            }
        }

    }

    /**
     * Replaces the item only when its element type does not match, killing the old one before
     * adding the new one; the search field built here omits the third constructor argument used
     * for add rows.
     */
    private void updateMealPlanSearch(final boolean isSet) {
        if (isSet) {
            if (!(this.mealPlan.getElement() instanceof TextLabel)) {

                this.mealPlan.kill();
                this.mealPlan = new TitledItem<JComponent>(new TextLabel(null,
                    ConverterRegistry.getConverter(MealPlanConverter.class)), Words.MealPlan,
                    TitledItem.TitledItemOrientation.NORTH);
                ((TextLabel) this.mealPlan.getElement()).setReadOnlyTextField(true);
                this.addToView(this.mealPlan);

            }
        } else {
            if (!(this.mealPlan.getElement() instanceof RDSearchTextField2)) {

                this.mealPlan.kill();
                this.mealPlan = new TitledItem<JComponent>(new RDSearchTextField2<MealPlanConfigurationComplete>(
                    this.provider, RDSearchTextField2.SearchTypes.MEALPLAN), Words.MealPlan, TitledItem.TitledItemOrientation.NORTH);
                this.addToView(this.mealPlan);
            }
        }
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Width 0 leaves horizontal sizing to the parent; height is the meal plan element's
            // preferred height plus four vertical borders.
            return new Dimension(0, (int) (4 * verticalBorder + mealPlan.getElement().getPreferredSize().getHeight()));
        }

        @Override
        public void layoutContainer(final Container parent) {

            int w = 450;
            // x starts at the right edge and moves left past each button placed, so the buttons
            // line up right to left in the order switch, enter, mapping, detach.
            int x = parent.getWidth();

            if (switchMealPlan != null) {
                // Buttons sit on the bottom edge with a vertical border below them, 2 pixels
                // higher; only the switch button keeps a single horizontal border from the edge,
                // the others leave two. Example: width 800, border 5, switch width 100 gives x
                // 695, then an enter width of 120 gives 695 minus 130, so 565.
                switchMealPlan.setLocation((int) (x - (switchMealPlan.getPreferredSize().getWidth() + horizontalBorder)),
                    (int) (parent.getHeight() - (switchMealPlan.getPreferredSize().getHeight() + verticalBorder)) - 2);
                switchMealPlan.setSize(switchMealPlan.getPreferredSize());
                x = switchMealPlan.getX();
            }
            if (enterMealPlan != null) {
                enterMealPlan.setLocation((int) (x
                    - (enterMealPlan.getPreferredSize().getWidth() + (2 * horizontalBorder))), (int) (parent
                    .getHeight() - (enterMealPlan.getPreferredSize().getHeight() + verticalBorder)) - 2);
                enterMealPlan.setSize(enterMealPlan.getPreferredSize());
                x = enterMealPlan.getX();
            }

            if (mapping != null) {
                mapping.setLocation((int) (x - (mapping.getPreferredSize().getWidth() + (2 * horizontalBorder))),
                    (int) (parent.getHeight() - (mapping.getPreferredSize().getHeight() + verticalBorder)) - 2);
                mapping.setSize(mapping.getPreferredSize());
                x = mapping.getX();
            }

            if (removeMealPlan != null) {
                removeMealPlan.setLocation((int) (x
                    - (removeMealPlan.getPreferredSize().getWidth() + (2 * horizontalBorder))), (int) (parent
                    .getHeight() - (removeMealPlan.getPreferredSize().getHeight() + verticalBorder)) - 2);
                removeMealPlan.setSize(removeMealPlan.getPreferredSize());
                x = removeMealPlan.getX();
            }
            // The meal plan field starts at the left border and reaches to two borders short of
            // the leftmost placed button, or of the right edge on add rows without those buttons.
            mealPlan.setLocation(horizontalBorder, (int) (parent.getHeight() - (mealPlan.getPreferredSize().getHeight() + verticalBorder)));
            mealPlan.setSize(x - (2 * horizontalBorder), (int) mealPlan.getPreferredSize().getHeight());
        }

    }

    /**
     * Acts only after an enter click: hands the node to the model, restores the cursor, opens the
     * editor screen and clears the flag; any other load is ignored.
     */
    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        if (this.isSaveAndEnter) {
            this.editor.getModel().remoteObjectLoaded(node);
            this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            this.showScreen();
            this.isSaveAndEnter = false;
            return;
        }
    }

    private void showScreen() {
        this.editor.showScreen();

    }

    @Override
    public void valueChanged(final Node<?> node) {
        // After kill the items are null and setEnabled would fail on them, so late notifications
        // are dropped.
        if (!this.isKilled()) {
            this.setEnabled(this.isEnabled());
        }

    }

    /**
     * Child additions and removals do not affect the enabled states, so these callbacks do
     * nothing.
     */
    @Override
    public void childAdded(final Node<?> source, final Node<?> child) {
    }

    @Override
    public void childRemoved(final Node<?> source, final Node<?> child) {
    }

    @Override
    public void childrenAdded(final Node<?> source, final Node<?>... nodes) {
    }

    @Override
    public boolean isSwingOnly() {
        return true;
    }

}
