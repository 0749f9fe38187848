/*
 * A Swing details panel that shows and edits the header fields of an article price calculation
 * node: name, a read-only number, effective date, departments, state, a tender flag with its
 * customer, and an order-date flag with a currency validity date. setNode binds each field to a
 * child of the given node and records whether the calculation is a draft. setEnabled combines that
 * draft flag, the two checkboxes and the current state value to decide which fields accept input,
 * and toggling either checkbox routes through buttonPressed back to the editor. validateParagraph
 * reports missing required values, the inner Layout stacks the fields vertically with fixed
 * borders, and kill releases every field and drops its reference.
 */
package ch.selsalia.pegasus.client.gui.modules.articlepricecalculator.details;

import ch.selsalia.pegasus.client.converter.ArticlePriceCalculationModificationStateConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button.ButtonState;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDDateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiOwnerSelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticlePriceModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArticlePriceCalculationAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationLight;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends DefaultDetailsPanel<ArticlePriceCalculationLight> {

    private static final long serialVersionUID = 1L;
    private TitledItem<RDTextField> name;
    private TitledItem<TextLabel> number;
    private TitledItem<RDDateChooser> date;
    private TitledItem<RDDateChooser> currencyDate;
    private TitledItem<RDCheckBox> useTransactionDate;
    private TitledItem<RDMultiOwnerSelectionComboBox> department;
    private TitledItem<RDComboBox> state;
    private TitledItem<RDCheckBox> tenderUpdate;
    private TitledItem<RDSearchComboBox> customer;
    /**
     * Starts true and is recomputed from the node's state in setNode; setEnabled opens the
     * ordinary fields only while this is true.
     */
    private boolean isDraft = true;
    private boolean canRedraft = false;

    /**
     * Builds every titled field against the same right provider, wires the two checkboxes to this
     * panel, installs the custom layout and adds the fields to the view.
     */
    public SpecificationDetailsPanel(final RowEditor<ArticlePriceCalculationLight> editor, final RDProvider rdProvider) {
        super(editor, rdProvider);
        this.canRedraft = rdProvider.isWritable(ArticlePriceCalculationAccess.REDRAFT_ACCEPTED);
        this.setTitleText(Words.Specification);
        this.name = new TitledItem<RDTextField>(new RDTextField(rdProvider), Words.Name, TitledItemOrientation.NORTH);
        this.number = new TitledItem<TextLabel>(new TextLabel(), Words.Number, TitledItemOrientation.NORTH);
        // The number is shown but never edited, so its label is switched to a read-only text
        // field.
        this.number.getElement().setReadOnlyTextField(true);
        this.date = new TitledItem<RDDateChooser>(new RDDateChooser(rdProvider), Words.EffectiveFrom,
                TitledItemOrientation.NORTH);
        this.department = new TitledItem<RDMultiOwnerSelectionComboBox>(new RDMultiOwnerSelectionComboBox(rdProvider),
                Words.Departments, TitledItemOrientation.NORTH);
        this.department.getElement().setOverrideName(ArticlePriceCalculationComplete_.departments);
        this.state = new TitledItem<RDComboBox>(new RDComboBox(rdProvider,
                ConverterRegistry.getConverter(ArticlePriceCalculationModificationStateConverter.class)), Words.State,
                TitledItemOrientation.NORTH);
        this.tenderUpdate = new TitledItem<RDCheckBox>(new RDCheckBox(rdProvider), Words.Tender,
                TitledItemOrientation.EAST);
        this.customer = new TitledItem<RDSearchComboBox>(new RDSearchComboBox(rdProvider,
                RDSearchComboBox.BoxSearchTypes.CUSTOMER), Words.Customer, TitledItemOrientation.NORTH);
        // Registering this panel as listener makes a click on the tender checkbox arrive in
        // buttonPressed, where enabling is re-applied so the customer field follows the box.
        this.tenderUpdate.getElement().addButtonListener(this);

        this.currencyDate = new TitledItem<RDDateChooser>(new RDDateChooser(rdProvider), Words.CurrencyValidity,
                TitledItemOrientation.NORTH);
        this.useTransactionDate = new TitledItem<RDCheckBox>(new RDCheckBox(rdProvider), Words.UseOrderDate,
                TitledItemOrientation.EAST);

        // Same wiring for the order-date checkbox, whose state decides whether the currency
        // validity date can be edited.
        this.useTransactionDate.getElement().addButtonListener(this);

        // Layout reads the field references directly, so every field must exist before the
        // layouter is set and the view laid out.
        this.setCustomLayouter(new Layout());
        this.addToView(this.name);
        this.addToView(this.number);
        this.addToView(this.date);
        this.addToView(this.department);
        this.addToView(this.state);
        this.addToView(this.tenderUpdate);
        this.addToView(this.customer);
        this.addToView(this.currencyDate);
        this.addToView(this.useTransactionDate);
    }

    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        // Sources are matched by identity against the checkbox editors; any other button falls
        // through to the default handling below.
        if (source == this.tenderUpdate.getElement().getEditor()
                || source == this.useTransactionDate.getElement().getEditor()) {
            // Passes the panel's current enabled flag back through the editor, so the enablement
            // is recomputed from the new checkbox state without changing whether the panel as a
            // whole is enabled.
            this.editor.setEnabled(this.isEnabled());
        } else {
            super.buttonPressed(source, x, y);
        }
    }

    @Override
    public void requestFocusInWindowNow() {
        this.name.requestFocusInWindowNow();
    }

    @Override
    public void switchState(final ButtonState newState) {
    }

    /**
     * Returns an empty list when everything is valid; each check runs only if its field is
     * writable and a node is loaded, and each missing value adds one FATAL entry. For example, a
     * writable name holding "" plus a null date yields two entries. The node must have name, date
     * and state children, since getValue is called on them directly, and their values must be a
     * String, a java.sql.Date and the state enum respectively.
     */
    @Override
    public List<ScreenValidationObject> validateParagraph() {
        final List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        if (this.name.getElement().isWritable() && this.editor.getModel().getNode() != null) {
            final String name = (String) (this.editor.getModel().getNode()
                    .getChildNamed(ArticlePriceCalculationComplete_.name)).getValue();
            // An empty string counts as missing just like null.
            if (name == null || name.isEmpty()) {
                validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, Words.EnsureNameIsSet));
            }
        }
        if (this.date.getElement().isWritable() && this.editor.getModel().getNode() != null) {
            final java.sql.Date date = (java.sql.Date) (this.editor.getModel().getNode()
                    .getChildNamed(ArticlePriceCalculationComplete_.date)).getValue();
            if (date == null) {
                validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, Words.EnsureDateIsSet));
            }
        }
        if (this.state.getElement().isWritable() && this.editor.getModel().getNode() != null) {
            final ArticlePriceModificationStateE state = (ArticlePriceModificationStateE) (this.editor
                    .getModel().getNode().getChildNamed(ArticlePriceCalculationComplete_.state)).getValue();
            if (state == null) {
                validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, Words.EnsureStateIsSet));
            }
        }

        return validationObjects;
    }

    /**
     * The ordinary fields open only when the panel is enabled and the calculation is a draft: with
     * isEnabled true but a non-draft node, name, number, date, departments and both checkboxes
     * stay disabled. The state combo follows its own rule below and can stay editable for
     * non-draft nodes.
     */
    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        final boolean enable = isEnabled && this.isDraft;
        this.name.setEnabled(enable);
        this.number.setEnabled(enable);
        this.date.setEnabled(enable);
        this.department.setEnabled(enable);
        // The checkbox value is read to gate the customer: the customer is editable only when the
        // fields are open and the tender box is checked.
        boolean tenderUpdateSelected = this.tenderUpdate.getElement().isChecked();
        this.tenderUpdate.setEnabled(enable);
        this.customer.setEnabled(enable && tenderUpdateSelected);

        // The variable is reused for the order-date box; here the dependency is inverted, so the
        // currency validity date is editable only while that box is unchecked.
        tenderUpdateSelected = this.useTransactionDate.getElement().isChecked();
        this.useTransactionDate.setEnabled(enable);
        this.currencyDate.setEnabled(enable && !tenderUpdateSelected);

        boolean isUpdated = false;
        // The null checks let this run before any node has been set, in which case isUpdated stays
        // false.
        if (this.editor.getModel().getNode() != null
                && this.editor.getModel().getNode().getChildNamed(ArticlePriceCalculationComplete_.state) != null) {
            isUpdated = this.editor.getModel().getNode()
                    .getChildNamed(ArticlePriceCalculationComplete_.state).getValue() == ArticlePriceModificationStateE.UPDATED;
        }
        // A calculation already in UPDATED state keeps its state locked; otherwise the state
        // follows isEnabled alone and ignores isDraft.
        this.state.setEnabled(!isUpdated && isEnabled);
    }

    @Override
    public void kill() {
        // The guard matters because the fields are nulled below; a second pass would otherwise
        // dereference null.
        if (isKilled()) {
            return;
        }
        super.kill();
        this.name.kill();
        this.name = null;
        this.number.kill();
        this.number = null;
        this.date.kill();
        this.date = null;
        this.department.kill();
        this.department = null;
        this.state.kill();
        this.state = null;
        this.tenderUpdate.kill();
        this.tenderUpdate = null;
        this.customer.kill();
        this.customer = null;

        this.currencyDate.kill();
        this.currencyDate = null;

        this.useTransactionDate.kill();
        this.useTransactionDate = null;
    }

    /**
     * Focus order follows the on-screen top-to-bottom order from Layout rather than the order the
     * fields were added; the read-only number is left out.
     */
    @Override
    public List<Component> getFocusComponents() {
        final List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, this.name);
        CheckedListAdder.addToList(focusList, this.date);
        CheckedListAdder.addToList(focusList, this.useTransactionDate);
        CheckedListAdder.addToList(focusList, this.currencyDate);
        CheckedListAdder.addToList(focusList, this.department);
        CheckedListAdder.addToList(focusList, this.state);
        CheckedListAdder.addToList(focusList, this.tenderUpdate);
        CheckedListAdder.addToList(focusList, this.customer);

        return focusList;
    }

    /**
     * The node must be non-null and carry a state child, because its value is read before any
     * field is bound. isDraft is only stored here; field enablement reflects it the next time
     * setEnabled runs.
     */
    @Override
    public void setNode(final Node<?> node) {
        super.setNode(node);
        this.isDraft = node.getChildNamed(ArticlePriceCalculationLight_.state)
                .getValue() == ArticlePriceModificationStateE.DRAFT;

        this.name.getElement().setNode(node.getChildNamed(ArticlePriceCalculationLight_.name));
        this.number.getElement().setNode(node.getChildNamed(ArticlePriceCalculationLight_.number));
        this.date.getElement().setNode(node.getChildNamed(ArticlePriceCalculationLight_.date));
        this.department.getElement().setNode(node.getChildNamed(ArticlePriceCalculationLight_.departments));
        // For an UPDATED node the combo is bound and only the UPDATED entry is added to it; every
        // other state gets the full list of enum values as choices.
        if (node.getChildNamed(ArticlePriceCalculationLight_.state)
                .getValue() == ArticlePriceModificationStateE.UPDATED) {
            this.state.getElement().setNode(node.getChildNamed(ArticlePriceCalculationLight_.state));
            this.state.getElement().addItem(ArticlePriceModificationStateE.UPDATED);
        } else {
            this.state.getElement().setNode(node.getChildNamed(ArticlePriceCalculationLight_.state));

            this.state.getElement().refreshPossibleValues(NodeToolkit.getAffixList(ArticlePriceModificationStateE.class));
        }

        // These four children are looked up with the complete-DTO names, so the bound node has to
        // provide the tender, tender customer, order-date and currency validity children as well.
        this.tenderUpdate.getElement().setNode(node.getChildNamed(ArticlePriceCalculationComplete_.tenderPrice));
        this.customer.getElement().setNode(node.getChildNamed(ArticlePriceCalculationComplete_.tenderCustomer));
        this.useTransactionDate.getElement().setNode(node.getChildNamed(ArticlePriceCalculationComplete_.useOrderDate));
        this.currencyDate.getElement()
                .setNode(node.getChildNamed(ArticlePriceCalculationComplete_.currencyValidityDate));
    }

    /**
     * Positions the outer panel's fields by reading them through the enclosing instance, so it
     * must not run after kill has nulled them.
     */
    private class Layout extends DefaultLayout {

        /**
         * Only the height is computed, and the width is returned as 0. The number label is not
         * counted because it shares the first row with the name. With a vertical border of 5 and
         * every item 40 high, the borders sum to 5+5+10+5+5+10+5 = 45 and the eight items to 320,
         * giving 365. Each double height is narrowed to int by the compound assignment as it is
         * added.
         */
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            int h = SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.name.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.date.getPreferredSize().getHeight();
            // The double border matches the larger gap that layoutContainer leaves above the
            // order-date checkbox.
            h += SpecificationDetailsPanel.this.verticalBorder * 2;
            h += SpecificationDetailsPanel.this.useTransactionDate.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.currencyDate.getPreferredSize().getHeight();

            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.department.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.state.getPreferredSize().getHeight();
            // Again a double gap, matching the space above the tender checkbox.
            h += SpecificationDetailsPanel.this.verticalBorder * 2;
            h += SpecificationDetailsPanel.this.tenderUpdate.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.customer.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(final Container parent) {
            // The name gets two thirds of the width left after three horizontal borders, and the
            // number takes the rest of the row. With a parent 600 wide and a border of 10: w =
            // (600 - 30) * 2 / 3 = 380, so the name spans x 10 to 390, and the number starts at
            // 400 with width 600 - (400 + 10) = 190.
            final int w = (parent.getWidth() - 3 * SpecificationDetailsPanel.this.horizontalBorder) * 2 / 3;
            SpecificationDetailsPanel.this.name.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.name.setSize(w,
                    (int) SpecificationDetailsPanel.this.name.getPreferredSize().getHeight());
            SpecificationDetailsPanel.this.number.setLocation(SpecificationDetailsPanel.this.name.getX()
                    + SpecificationDetailsPanel.this.name.getWidth() + SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.number.setSize(parent.getWidth()
                    - (SpecificationDetailsPanel.this.number.getX() + SpecificationDetailsPanel.this.horizontalBorder),
                    (int) SpecificationDetailsPanel.this.number.getPreferredSize().getHeight());

            SpecificationDetailsPanel.this.date.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.name.getY() + SpecificationDetailsPanel.this.name.getHeight()
                            + SpecificationDetailsPanel.this.verticalBorder);

            // The date keeps its preferred size instead of stretching across the panel.
            SpecificationDetailsPanel.this.date.setSize(SpecificationDetailsPanel.this.date.getPreferredSize());

            // A double vertical border separates the date from the order-date group.
            SpecificationDetailsPanel.this.useTransactionDate.setLocation(
                    SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.date.getY() + SpecificationDetailsPanel.this.date.getHeight()
                            + SpecificationDetailsPanel.this.verticalBorder * 2);
            SpecificationDetailsPanel.this.useTransactionDate
                    .setSize(SpecificationDetailsPanel.this.useTransactionDate.getPreferredSize());

            // The currency date sits directly under its checkbox with no border, so the pair reads
            // as one group.
            SpecificationDetailsPanel.this.currencyDate.setLocation(
                    SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.useTransactionDate.getY()
                            + SpecificationDetailsPanel.this.useTransactionDate.getHeight());

            SpecificationDetailsPanel.this.currencyDate
                    .setSize(SpecificationDetailsPanel.this.currencyDate.getPreferredSize());

            SpecificationDetailsPanel.this.department.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.currencyDate.getY()
                            + SpecificationDetailsPanel.this.currencyDate.getHeight()
                            + SpecificationDetailsPanel.this.verticalBorder);
            // Departments, state and customer stretch to the full width minus a border on each
            // side.
            SpecificationDetailsPanel.this.department.setSize(
                    parent.getWidth() - 2 * SpecificationDetailsPanel.this.horizontalBorder,
                    (int) SpecificationDetailsPanel.this.department.getPreferredSize().getHeight());
            SpecificationDetailsPanel.this.state.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.department.getY()
                            + SpecificationDetailsPanel.this.department.getHeight()
                            + SpecificationDetailsPanel.this.verticalBorder);

            SpecificationDetailsPanel.this.state.setSize(
                    parent.getWidth() - 2 * SpecificationDetailsPanel.this.horizontalBorder,
                    (int) SpecificationDetailsPanel.this.state.getPreferredSize().getHeight());
            // Another double border opens the tender group below the state.
            SpecificationDetailsPanel.this.tenderUpdate.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.state.getY() + SpecificationDetailsPanel.this.state.getHeight()
                            + SpecificationDetailsPanel.this.verticalBorder * 2);
            SpecificationDetailsPanel.this.tenderUpdate
                    .setSize(SpecificationDetailsPanel.this.tenderUpdate.getPreferredSize());
            // The customer is placed directly under the tender checkbox, mirroring the currency
            // date under the order-date checkbox.
            SpecificationDetailsPanel.this.customer.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.tenderUpdate.getY()
                            + SpecificationDetailsPanel.this.tenderUpdate.getHeight());
            SpecificationDetailsPanel.this.customer.setSize(
                    parent.getWidth() - 2 * SpecificationDetailsPanel.this.horizontalBorder,
                    (int) SpecificationDetailsPanel.this.customer.getPreferredSize().getHeight());
        }

    }
}
