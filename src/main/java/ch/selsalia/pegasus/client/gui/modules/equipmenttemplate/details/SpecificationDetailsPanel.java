/*
 * Builds the specification section of the equipment-template editor: a customer search field, a
 * read-only number label, a validity period editor, an optional multi-location box and a galley
 * equipment type combo. The constructor creates the widgets and registers them with the view.
 * setNode later binds each widget to a child of the editor's current template node, and
 * validateParagraph checks the customer, the locations and the period. The location box exists
 * only when viewSettings.getShowLocation() is Boolean.TRUE, so every method that touches it
 * repeats that test. The inner Layout puts number and customer on the first row, the period on the
 * second, and locations and type side by side on the third.
 */
package ch.selsalia.pegasus.client.gui.modules.equipmenttemplate.details;

import ch.selsalia.pegasus.client.converter.GalleyEquipmentTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.LocationUtil;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.validator.ValidationUtil;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends StateDependantDetailsPanel<EquipmentTemplateComplete> {

    private static final long serialVersionUID = 1L;

    /**
     * Bound in setNode to the template's customer child and required by validateParagraph whenever
     * it is writable.
     */
    private TitledItem<RDSearchTextField2<CustomerLight>> customer;

    /**
     * Display-only; bound to the template's number child and left out of the focus list.
     */
    private TitledItem<TextLabel> number;

    /**
     * Its start and end dates are bound as two separate child nodes of the template's period in
     * setNode.
     */
    private TitledPeriodEditor period;

    /**
     * Stays null unless the show-location setting is Boolean.TRUE; a null or FALSE setting skips
     * creation, adding, binding and killing.
     */
    private TitledItem<RDMultiLocationComboBox> locations;

    private TitledItem<RDComboBox> equipmentType;

    public SpecificationDetailsPanel(final RowEditor<EquipmentTemplateComplete> editor, final RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.Specification);
        // A null setting counts as false here, because only Boolean.TRUE passes equals.
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            this.locations = new TitledItem<RDMultiLocationComboBox>(new RDMultiLocationComboBox(provider),
                    Words.Locations, TitledItem.TitledItemOrientation.NORTH);

        }
        this.customer = new TitledItem<RDSearchTextField2<CustomerLight>>(new RDSearchTextField2<CustomerLight>(
                provider, RDSearchTextField2.SearchTypes.CUSTOMER), Words.Customer,
                TitledItem.TitledItemOrientation.NORTH);
        this.number = new TitledItem<TextLabel>(new TextLabel(), Words.Number, TitledItem.TitledItemOrientation.NORTH);
        this.number.getElement().setReadOnlyTextField(true);
        // The combo shows its values through the registered GalleyEquipmentTypeConverter; its
        // options are filled later in setNode.
        this.equipmentType = new TitledItem<RDComboBox>(new RDComboBox(provider,
                ConverterRegistry.getConverter(GalleyEquipmentTypeConverter.class)), Words.GalleyEquipmentType,
                TitledItem.TitledItemOrientation.NORTH);

        // Created without date nodes; setNode supplies the start and end nodes once a template is
        // bound.
        this.period = new TitledPeriodEditor(null, null, true, provider, EquipmentTemplateComplete_.period.getFieldName());
        this.period.enableInfinity(false, true);
        // Installed before the widgets are added, so Layout and not the default layouter positions
        // them.
        setCustomLayouter(new Layout());
        addToView(this.customer);
        addToView(this.number);
        addToView(this.period);
        // Uses the same test as creation, so a null locations field is never added.
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            addToView(this.locations);

        }
        addToView(this.equipmentType);

    }

    /**
     * Button state changes have no effect on this panel.
     */
    @Override
    public void switchState(final Button.ButtonState newState) {
    }

    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        // The modification state is read from the variant's state field.
        return EquipmentTemplateVariantLight_.state;
    }

    @Override
    public List<Component> getFocusComponents() {
        // Focus runs from customer to period, then locations, then type. locations may be null
        // here when hidden, and it goes through CheckedListAdder like the other widgets.
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, this.customer);
        CheckedListAdder.addToList(focusList, this.period);
        CheckedListAdder.addToList(focusList, this.locations);
        CheckedListAdder.addToList(focusList, this.equipmentType);
        return focusList;
    }

    @Override
    public boolean grabsFocus() {
        return true;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            int w = parent.getWidth() - (2 * horizontalBorder + inner_horizontalBorder);
            w -= horizontalBorder + 75;

            // Number sits at the top-left corner inside the borders with a fixed width of 75 and
            // its preferred height.
            SpecificationDetailsPanel.this.number.setLocation(horizontalBorder, verticalBorder);
            SpecificationDetailsPanel.this.number.setSize(75, (int) SpecificationDetailsPanel.this.number
                    .getPreferredSize().getHeight());

            // Customer follows number on the same row, offset by horizontalBorder, with a fixed
            // width of 170.
            SpecificationDetailsPanel.this.customer.setLocation(SpecificationDetailsPanel.this.number.getX()
                    + SpecificationDetailsPanel.this.number.getWidth() + horizontalBorder, verticalBorder);
            SpecificationDetailsPanel.this.customer.setSize(170,
                    (int) SpecificationDetailsPanel.this.customer.getPreferredSize().getHeight());

            // The second row's y comes from number's height, not customer's, plus
            // inner_verticalBorder.
            SpecificationDetailsPanel.this.period.setLocation(horizontalBorder, SpecificationDetailsPanel.this.number
                    .getY() + SpecificationDetailsPanel.this.number.getHeight() + inner_verticalBorder);
            SpecificationDetailsPanel.this.period.setSize(
                    (int) SpecificationDetailsPanel.this.period.getPreferredSize().getWidth(),
                    (int) SpecificationDetailsPanel.this.period.getPreferredSize().getHeight());

            // The type combo starts at the left border unless locations are shown. For example,
            // with horizontalBorder 10, a locations width of 200 and inner_horizontalBorder 5, cx
            // becomes 10 + 200 + 5 = 215.
            int cx = horizontalBorder;
            if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
                SpecificationDetailsPanel.this.locations.setLocation(horizontalBorder,
                        SpecificationDetailsPanel.this.period.getY() + SpecificationDetailsPanel.this.period.getHeight()
                        + inner_verticalBorder);
                SpecificationDetailsPanel.this.locations
                        .setSize(SpecificationDetailsPanel.this.locations.getPreferredSize());
                cx = SpecificationDetailsPanel.this.locations.getX()
                        + SpecificationDetailsPanel.this.locations.getWidth() + inner_horizontalBorder;

            }

            // Type shares the third row's y with locations, below the period plus
            // inner_verticalBorder.
            SpecificationDetailsPanel.this.equipmentType.setLocation(cx,
                    SpecificationDetailsPanel.this.period.getY() + SpecificationDetailsPanel.this.period.getHeight()
                    + inner_verticalBorder);
            SpecificationDetailsPanel.this.equipmentType.setSize(SpecificationDetailsPanel.this.equipmentType
                    .getPreferredSize());

        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {

            // The height adds both outer borders, three inner gaps and the heights of customer,
            // period and type. For example, borders of 5, gaps of 3 and heights of 40, 50 and 40
            // give 5+40+3+50+3+40+3+5 = 149. The width of 0 leaves sizing along that axis to the
            // container.
            int h = verticalBorder;
            h += SpecificationDetailsPanel.this.customer.getPreferredSize().getHeight();
            h += inner_verticalBorder;
            h += SpecificationDetailsPanel.this.period.getPreferredSize().getHeight();
            h += inner_verticalBorder;
            h += SpecificationDetailsPanel.this.equipmentType.getPreferredSize().getHeight();
            h += inner_verticalBorder;
            h += verticalBorder;

            return new Dimension(0, h);
        }

    }

    /**
     * Passes the enabled flag to the panel and to every widget; locations is touched only when it
     * exists.
     */
    @Override
    public void setEnabled(final boolean isEnabled) {
        boolean draft = true;
        boolean enabledAndDraft = isEnabled && draft;
        super.setEnabled(enabledAndDraft);

        this.customer.setEnabled(enabledAndDraft);
        this.number.setEnabled(enabledAndDraft);
        this.period.setEnabled(isEnabled);
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            this.locations.setEnabled(enabledAndDraft);
        }
        this.equipmentType.setEnabled(enabledAndDraft);

    }

    @Override
    public void setNode(final Node<?> node) {
        // For a new row, LocationUtil.ensureCurrentLocation runs on the new DTO before the
        // children are bound, so the locations box binds to the DTO as it stands after that call.
        super.setNode(node);
        if (this.editor.getModel().isAddRow()) {
            EquipmentTemplateComplete dto = (EquipmentTemplateComplete) this.editor.getModel().getNode().getValue();
            LocationUtil.ensureCurrentLocation(dto);
        }

        // The bound node is taken from the editor model, not from the parameter, and every binding
        // below uses it.
        this.node = this.editor.getModel().getNode();

        this.customer.getElement().setNode(this.node.getChildNamed(EquipmentTemplateComplete_.customer));
        this.number.getElement().setNode(this.node.getChildNamed(EquipmentTemplateComplete_.number));
        this.period.setStartDateNode(this.node.getChildNamed(EquipmentTemplateComplete_.period,
                PeriodComplete_.startDate));
        this.period.setEndDateNode(this.node.getChildNamed(EquipmentTemplateComplete_.period, PeriodComplete_.endDate));
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            this.locations.getElement()
            .setNode(this.node.getChildNamed(EquipmentTemplateComplete_.eligibleLocations));
        }
        // Options are reloaded from NodeToolkit's GalleyEquipmentTypeComplete list on each
        // setNode, before the combo is bound to the template's type child.
        this.equipmentType.getElement().refreshPossibleValues(NodeToolkit.getAffixList(GalleyEquipmentTypeComplete.class));
        this.equipmentType.getElement()
        .setNode(this.node.getChildNamed(EquipmentTemplateComplete_.galleyEquipmentType));

    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();

        // The customer check applies only to a writable field. A null value marks the field
        // invalid and adds a FATAL entry.
        if (this.customer.getElement().isWritable() && this.customer.getElement().getNode().getValue() == null) {
            this.customer.getElement().setInvalid();
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.CustomerNotSet));
        }
        // A writable location box with no child entries is marked invalid with a FATAL entry. In
        // every other case where the box is shown, the else branch resets it to valid, which
        // clears a mark left by an earlier run.
        if (Boolean.TRUE.equals(viewSettings.getShowLocation()) && this.locations.getElement().isWritable()
                && this.locations.getElement().getNode().getChildCount() < 1) {
            this.locations.getElement().setInvalid();
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.AtLeastOneLocationMustBeSet));
        } else if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            this.locations.getElement().setValid();
        }

        // The period check goes to ValidationUtil with the start and end nodes and the editor
        // widget, and all its results are appended.
        validationObjects.addAll(ValidationUtil.validatePeriod(this.editor.getModel().getNode()
                .getChildNamed(EquipmentTemplateComplete_.period, PeriodComplete_.startDate), this.editor.getModel()
                .getNode().getChildNamed(EquipmentTemplateComplete_.period, PeriodComplete_.endDate), this.period));

        return validationObjects;
    }

    @Override
    public void kill() {
        // The guard makes repeated calls harmless; without it, a second call would dereference the
        // fields that were nulled below.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        this.customer.kill();
        this.customer = null;
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            this.locations.kill();
        }
        // Nulled in both cases; when hidden it was never created.
        this.locations = null;
        this.number.kill();
        this.number = null;
        this.period.kill();
        this.period = null;
        this.equipmentType.kill();
        this.equipmentType = null;
    }

    @Override
    public void requestFocusInWindowNow() {
        // Initial focus goes to customer only when a new row is being added.
        if (this.editor.getModel().isAddRow()) {
            this.customer.requestFocusInWindowNow();
        }
    }

}
