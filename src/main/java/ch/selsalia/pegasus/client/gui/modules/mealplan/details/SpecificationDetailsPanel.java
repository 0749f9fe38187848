/*
 * Edits a meal plan's specification: a read-only number, name, customer, state, validity period,
 * optional locations, internal comment, report name and image, each bound in setNode to one child
 * of the meal plan node. Most fields are editable only while the plan is in draft state. The state
 * combo stays editable while redrafting is permitted or the state was just changed. The panel
 * listens to the state child so that a state change triggers the editor's enablement again.
 * validateParagraph checks writable fields against the node's current values, and commitParagraph
 * hands over only the image chooser's committers. Whether the locations field exists is decided by
 * viewSettings.getShowLocation().
 */
package ch.selsalia.pegasus.client.gui.modules.mealplan.details;

import ch.selsalia.pegasus.client.converter.ModificationStateEConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.LocationUtil;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDImageChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextArea;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.validator.ValidationUtil;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MealPlanAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends StateDependantDetailsPanel<MealPlanLight>
        implements NodeListener {

    private static final long serialVersionUID = 1L;

    private TitledItem<TextLabel> no;
    private TitledItem<RDTextField> name;
    private TitledItem<RDSearchTextField2> customer;
    private TitledItem<RDComboBox> state;
    private TitledPeriodEditor periodChooser;
    private TitledItem<RDMultiLocationComboBox> locations;
    private TitledItem<RDTextField> reportName;
    private TitledItem<RDImageChooser> imageChooser;
    private TitledItem<RDTextArea> internalComment;
    /**
     * True once the state child has changed since the last setNode; it lets setEnabled keep the
     * state combo enabled without the CAN_REDRAFT right, until setNode resets it.
     */
    private boolean stateChangeNow;

    /**
     * Represents the constructor for details panel with the given editor and provider for right dependent fields
     * 
     * @param editor the editor that wraps this panel
     * @param provider the provider for right dependent fields
     */
    public SpecificationDetailsPanel(RowEditor<MealPlanLight> editor, RDProvider provider) {
        super(editor, provider);
        this.setTitleText(Words.Specification);

        this.no = new TitledItem<TextLabel>(new TextLabel(), Words.NoNumber, TitledItem.TitledItemOrientation.NORTH);
        this.no.getElement().setReadOnlyTextField(true);

        this.name = new TitledItem<RDTextField>(new RDTextField(provider), Words.Name,
                TitledItem.TitledItemOrientation.NORTH);
        this.customer = new TitledItem<RDSearchTextField2>(
                new RDSearchTextField2<CustomerLight>(provider, RDSearchTextField2.SearchTypes.CUSTOMER),
                Words.Customer, TitledItem.TitledItemOrientation.NORTH);
        this.state = new TitledItem<RDComboBox>(
                new RDComboBox(provider, ConverterRegistry.getConverter(ModificationStateEConverter.class)),
                Words.State, TitledItem.TitledItemOrientation.NORTH);
        // Period editor bound to MealPlanLight_.period; its start and end date nodes are attached
        // later in setNode.
        this.periodChooser = new TitledPeriodEditor(null, null, true, provider, MealPlanLight_.period);
        this.periodChooser.enableInfinity(false, true);
        // Locations exist only when the view settings show locations; otherwise the field stays
        // null, and later uses repeat the same check before touching it.
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            this.locations = new TitledItem<RDMultiLocationComboBox>(new RDMultiLocationComboBox(provider),
                    Words.Locations, TitledItem.TitledItemOrientation.NORTH);
        }
        this.reportName = new TitledItem<RDTextField>(new RDTextField(provider), Words.ReportName,
                TitledItem.TitledItemOrientation.NORTH);
        this.imageChooser = new TitledItem<RDImageChooser>(new RDImageChooser(provider), Words.Image,
                TitledItem.TitledItemOrientation.NORTH);
        this.internalComment = new TitledItem<RDTextArea>(new RDTextArea(provider), Words.InternalComment,
                TitledItem.TitledItemOrientation.NORTH);
        // Its preferred height is ignored because the layout gives the comment a fixed height of
        // 120.
        this.internalComment.setIgnorePrefHeight(true);

        setCustomLayouter(new Layout());

        this.addToView(this.no);
        this.addToView(this.name);
        this.addToView(this.customer);
        this.addToView(this.state);
        this.addToView(this.periodChooser);
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            this.addToView(this.locations);
        }
        this.addToView(this.internalComment);
        this.addToView(this.reportName);
        this.addToView(this.imageChooser);
    }

    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        return MealPlanComplete_.state;
    }

    @Override
    public List<RemoteCommitter> commitParagraph() {
        // The returned committers come solely from the image chooser; no other field contributes
        // any.
        return this.imageChooser.getElement().commitImage();
    }

    @Override
    public void requestFocusInWindowNow() {
        this.name.requestFocusInWindowNow();
    }

    /**
     * Collects FATAL messages for a missing name, customer or location, then appends the period
     * checks; each checked field is also marked valid or invalid.
     */
    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> a = new ArrayList<ScreenValidationObject>();
        // Checks run only for writable fields, so a read-only empty name yields no message; the
        // value is read from the model's node, not from the text field.
        if (this.name.getElement().isWritable()) {
            String t = (String) editor.getModel().getNode().getChildNamed(MealPlanComplete_.name).getValue();
            // Both null and "" fail, but a whitespace-only name such as "  " passes because
            // isEmpty does not trim.
            if (t == null || t.isEmpty()) {
                this.name.getElement().setInvalid();
                a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Words.EnsureNameIsSet));
            }
            else {
                this.name.getElement().setValid();
            }
        }
        if (this.customer.getElement().isWritable()) {
            CustomerLight c = (CustomerLight) editor.getModel().getNode().getChildNamed(MealPlanComplete_.customer)
                    .getValue();
            // Only a null customer fails; any CustomerLight value counts as set.
            if (c == null) {
                this.customer.getElement().setInvalid();
                a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Words.CustomerNotSet));
            }
            else {
                this.customer.getElement().setValid();
            }
        }

        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            if (this.locations.getElement().isWritable()) {
                // A writable locations list needs at least one entry. A valid list is reset to
                // valid here.
                if (this.locations.getElement().getNode().getChildCount() < 1) {
                    this.locations.getElement().setInvalid();
                    a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                            Words.EnsureLocationIsSet));
                }
                else {
                    this.locations.getElement().setValid();
                }
            }
        }

        // The period is validated whatever the fields' writability, and its messages come after
        // the field messages in the list.
        a.addAll(ValidationUtil.validatePeriod(
                editor.getModel().getNode().getChildNamed(MealPlanComplete_.period, PeriodComplete_.startDate),
                editor.getModel().getNode().getChildNamed(MealPlanComplete_.period, PeriodComplete_.endDate),
                this.periodChooser));
        return a;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // Worked cases: in draft, all fields follow isEnabled. Outside draft, b is false, so most
        // fields are disabled. The state combo is then enabled only if isEnabled holds and either
        // CAN_REDRAFT is writable or the state changed since the last setNode.
        boolean isDraft = isStateDraft();
        boolean b = isDraft && isEnabled;
        // Stays true in draft state, so the state combo then follows isEnabled alone.
        boolean canRedraft = true;

        if (!isDraft) {
            if (stateChangeNow) {
                canRedraft = true;
            }
            else {
                canRedraft = provider.isWritable(MealPlanAccess.CAN_REDRAFT);
            }
        }
        super.setEnabled(b);
        this.no.setEnabled(b);
        this.name.setEnabled(b);
        this.customer.setEnabled(b);
        this.state.setEnabled(isEnabled && canRedraft);
        this.periodChooser.setEdit(b);
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            this.locations.setEnabled(b);
        }
        this.internalComment.setEnabled(b);
        this.reportName.setEnabled(b);
        // The image chooser follows isEnabled alone, not the draft state, and its preview is
        // switched together with it.
        this.imageChooser.setEnabled(isEnabled);
        this.imageChooser.getElement().enablePreviewAnyWay(isEnabled);
    }

    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();

        // Detaches from the state child before the fields are dropped, so a later state change
        // does not reach this killed panel through valueChanged.
        if (node != null) {
            node.getChildNamed(MealPlanComplete_.state).removeNodeListener(this);
        }

        no.kill();
        name.kill();
        customer.kill();
        state.kill();
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            locations.kill();
        }
        periodChooser.kill();
        internalComment.kill();
        reportName.kill();
        imageChooser.kill();

        no = null;
        name = null;
        customer = null;
        state = null;
        periodChooser = null;
        // Set to null unconditionally, which also covers the case where locations were never
        // created.
        locations = null;
        internalComment = null;
        reportName = null;
        imageChooser = null;
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, this.name);
        CheckedListAdder.addToList(focusList, this.reportName);
        CheckedListAdder.addToList(focusList, this.customer);
        CheckedListAdder.addToList(focusList, this.periodChooser);
        CheckedListAdder.addToList(focusList, this.state);
        // Added without the show-location check; when locations are hidden this passes null to
        // CheckedListAdder.
        CheckedListAdder.addToList(focusList, this.locations);
        CheckedListAdder.addToList(focusList, this.imageChooser);
        CheckedListAdder.addToList(focusList, this.internalComment);
        return focusList;
    }

    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
        // For a row being added, the current location is put on the DTO before the fields are
        // bound to its children.
        if (editor.getModel().isAddRow()) {
            MealPlanLight dto = (MealPlanLight) node.getValue();
            LocationUtil.ensureCurrentLocation(dto);
        }

        // Removes this listener from the state child of the node currently held before the field
        // is replaced, so an earlier node cannot keep triggering valueChanged.
        if (this.node != null) {
            this.node.getChildNamed(MealPlanComplete_.state).removeNodeListener(this);
        }
        this.node = (Node<MealPlanLight>) node;
        // A new node starts without a recorded state change, so CAN_REDRAFT applies again.
        stateChangeNow = false;

        // A missing period is replaced by one that starts and ends at the current time, so the
        // period editor always finds start and end date children to bind.
        if (node.getChildNamed(MealPlanComplete_.period).getValue() == null) {
            PeriodComplete p = new PeriodComplete(new Date(System.currentTimeMillis()),
                    new Date(System.currentTimeMillis()));
            node.getChildNamed(MealPlanComplete_.period).setValue(p, 0L);
        }

        this.no.getElement().setNode(node.getChildNamed(MealPlanComplete_.number));
        this.name.getElement().setNode(node.getChildNamed(MealPlanComplete_.name));
        this.customer.getElement().setNode(node.getChildNamed(MealPlanComplete_.customer));
        // The combo's choices are filled from ModificationStateE before the state child is bound.
        this.state.getElement().refreshPossibleValues(NodeToolkit.getAffixList(ModificationStateE.class));
        this.state.getElement().setNode(node.getChildNamed(MealPlanComplete_.state));
        this.periodChooser.setStartDateNode(
                node.getChildNamed(MealPlanComplete_.period, PeriodComplete_.startDate));
        this.periodChooser.setEndDateNode(node.getChildNamed(MealPlanComplete_.period, PeriodComplete_.endDate));
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            this.locations.getElement().setNode(node.getChildNamed(MealPlanComplete_.eligibleLocations));
        }
        this.internalComment.getElement().setNode(node.getChildNamed(MealPlanComplete_.comment));
        this.imageChooser.getElement().setNode(node.getChildNamed(MealPlanComplete_.image));
        this.reportName.getElement().setNode(node.getChildNamed(MealPlanComplete_.reportName));

        // Registered after all bindings, so changes made while binding happen before the listener
        // is added.
        this.node.getChildNamed(MealPlanComplete_.state).addNodeListener(this);
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Sums the heights of name, report name, customer, period, state and image plus 120
            // for the comment, with eight vertical borders; number and locations share rows with
            // name and state, so their heights are not added.
            int h = verticalBorder;
            h += name.getPreferredSize().getHeight();
            h += verticalBorder;
            h += reportName.getPreferredSize().getHeight();
            h += verticalBorder;
            h += customer.getPreferredSize().getHeight();
            h += verticalBorder;
            h += periodChooser.getPreferredSize().getHeight();
            h += verticalBorder;
            h += state.getPreferredSize().getHeight();
            h += verticalBorder;
            h += imageChooser.getPreferredSize().getHeight();
            h += verticalBorder;
            h += 120;
            h += verticalBorder;
            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(Container parent) {
            // A third of the width left after three borders; for example, width 630 and border 10
            // give 200 for the number field.
            int w3tl = (parent.getWidth() - 3 * horizontalBorder) / 3;

            no.setLocation(horizontalBorder, verticalBorder);
            no.setSize(w3tl, (int) no.getPreferredSize().getHeight());

            // The name starts one border to the right of the number and stretches to one border
            // before the right edge.
            name.setLocation(no.getX() + no.getWidth() + horizontalBorder, verticalBorder);
            name.setSize(parent.getWidth() - (name.getX() + horizontalBorder),
                    (int) name.getPreferredSize().getHeight());

                reportName.setLocation(horizontalBorder, name.getY() + name.getHeight() + verticalBorder);
                reportName.setSize(parent.getWidth() - 2 * horizontalBorder,
                        (int) reportName.getPreferredSize().getHeight());

            customer.setLocation(horizontalBorder, reportName.getY() + reportName.getHeight() + verticalBorder);
            customer.setSize(parent.getWidth() - 2 * horizontalBorder,
                    (int) customer.getPreferredSize().getHeight());

            periodChooser.setLocation(horizontalBorder, customer.getY() + customer.getHeight() + verticalBorder);
            periodChooser.setSize(periodChooser.getPreferredSize());

            // State is aligned under the customer's left edge and has a fixed width of 150,
            // leaving room for locations to its right.
            state.setLocation(customer.getX(),
                    periodChooser.getY() + periodChooser.getHeight() + verticalBorder);
            state.setSize(150, (int) state.getPreferredSize().getHeight());
            // cy is the bottom of the state row; when locations are shown, their bottom is used
            // instead, even if the state combo is taller.
            int cy = state.getY() + state.getHeight();

            if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
                locations.setLocation(state.getX() + state.getWidth() + horizontalBorder, state.getY());
                locations.setSize(locations.getPreferredSize());
                cy = locations.getY() + locations.getHeight();
            }
            imageChooser.setLocation(horizontalBorder, cy + verticalBorder);
            imageChooser.setSize(parent.getWidth() - 2 * horizontalBorder,
                    (int) imageChooser.getPreferredSize().getHeight());

            internalComment.setLocation(horizontalBorder, imageChooser.getY() + imageChooser.getHeight() + verticalBorder);
            // Height 120 matches the constant in preferredLayoutSize.
            internalComment.setSize(parent.getWidth() - 2 * horizontalBorder, 120);

        }

    }

    @Override
    public void valueChanged(Node<?> node) {
        // Records the state change and passes the editor's own current enabled value back to
        // editor.setEnabled, re-triggering enablement without changing that value.
        stateChangeNow = true;
        editor.setEnabled(editor.isEnabled());
    }

    @Override
    public void childAdded(Node<?> source, Node<?> child) {}

    @Override
    public void childRemoved(Node<?> source, Node<?> child) {}

    @Override
    public void childrenAdded(Node<?> source, Node<?>... nodes) {}

    @Override
    public boolean isSwingOnly() {
        return true;
    }
}
