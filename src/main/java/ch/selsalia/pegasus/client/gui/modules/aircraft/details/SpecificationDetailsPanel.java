/*
 * Edits an aircraft's basic data through titled fields stacked with their titles above. The fields
 * are a read-only number, a customer search field, type and equipment-system combo boxes, and
 * matriculation and description text fields. setNode binds each field to the matching child of the
 * aircraft node and fills both combos from global lists held by NodeToolkit. resetParagraph
 * rebinds only type, customer, matriculation and description from the editor model's node.
 * Validation flags a writable customer with no value and a writable matriculation that is null or
 * empty. The inner Layout places customer and number side by side on the first row and stacks the
 * rest below; kill releases every field once.
 */
package ch.selsalia.pegasus.client.gui.modules.aircraft.details;

import ch.selsalia.pegasus.client.converter.AircraftTypeConverter;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.GalleyEquipmentSystemConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AircraftTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentSystemComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends DefaultDetailsPanel<AircraftLight> {

    private static final long serialVersionUID = 1L;

    private TitledItem<TextLabel> number;

    private TitledItem<RDSearchTextField2> customer;

    private TitledItem<RDComboBox> type;

    private TitledItem<RDTextField> matriculationField;

    private TitledItem<RDTextField> description;

    private TitledItem<RDComboBox> equipmentSystem;

    public SpecificationDetailsPanel(final RowEditor<AircraftLight> editor, final RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.BasicData);
        setCustomLayouter(new Layout());
        // The number is shown through IntegerConverter in a read-only label. It is left out of
        // getFocusComponents, so focus traversal never reaches it.
        this.number = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry.getConverter(IntegerConverter.class)), WordsToolkit.toCapitalLetter(Words.Number),
                TitledItem.TitledItemOrientation.NORTH);
        this.number.getElement().setReadOnlyTextField(true);
        this.customer = new TitledItem<RDSearchTextField2>(new RDSearchTextField2<>(provider, RDSearchTextField2.SearchTypes.CUSTOMER), WordsToolkit.toCapitalLetter(Words.Customer),
                TitledItem.TitledItemOrientation.NORTH);
        final Converter<AircraftTypeComplete, String> typeConverter = ConverterRegistry.getConverter(AircraftTypeConverter.class);
        this.type = new TitledItem<RDComboBox>(new RDComboBox(provider, typeConverter), WordsToolkit.toCapitalLetter(Words.Type), TitledItem.TitledItemOrientation.NORTH);
        this.matriculationField = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.NORMAL), Words.getFirstCapitalLetter(Words.MatriculationNumber), TitledItem.TitledItemOrientation.NORTH);
        this.description = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.NORMAL), WordsToolkit.toCapitalLetter(Words.Description), TitledItem.TitledItemOrientation.NORTH);
        final Converter<GalleyEquipmentSystemComplete, String> equipmentViewConverter = ConverterRegistry.getConverter(GalleyEquipmentSystemConverter.class);
        this.equipmentSystem = new TitledItem<RDComboBox>(new RDComboBox(provider, equipmentViewConverter), Words.EquipmentSystem, TitledItem.TitledItemOrientation.NORTH);
        // The order of addition does not decide placement; Layout sets every location explicitly.
        addToView(this.number);
        addToView(this.customer);
        addToView(this.type);
        addToView(this.matriculationField);
        addToView(this.description);
        addToView(this.equipmentSystem);

    }

    @Override
    public void setNode(final Node<?> node) {
        this.number.getElement().setNode(node.getChildNamed(AircraftLight_.number));
        final Node<?> customerValue = node.getChildNamed(AircraftLight_.customer);
        this.customer.getElement().setNode(customerValue);

        Node<List<AircraftTypeComplete>> possibleTypes = NodeToolkit.getAffixList(AircraftTypeComplete.class);
        final Node<?> typeValue = node.getChildNamed(AircraftLight_.type);

        // The type combo gets its node before its possible values, while the equipment-system
        // combo below is filled first and bound afterwards.
        this.type.getElement().setNode(typeValue);
        this.type.getElement().refreshPossibleValues(possibleTypes);

        this.matriculationField.getElement().setNode(node.getChildNamed(AircraftLight_.matriculation));
        this.description.getElement().setNode(node.getChildNamed(AircraftLight_.description));

        final Node<List<GalleyEquipmentSystemComplete>> pSystems = NodeToolkit.getAffixList(GalleyEquipmentSystemComplete.class);
        // The equipment-system value is read from the editor model's node, not from the node
        // argument, unlike every other field here.
        final Node<?> pValue = this.editor.getModel().getNode().getChildNamed(AircraftLight_.equipmentSystem);
        this.equipmentSystem.getElement().refreshPossibleValues(pSystems);
        this.equipmentSystem.getElement().setNode(pValue);

    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        // Enables or disables every titled field together with the panel itself.
        super.setEnabled(isEnabled);
        this.number.setEnabled(isEnabled);
        this.customer.setEnabled(isEnabled);
        this.type.setEnabled(isEnabled);
        this.matriculationField.setEnabled(isEnabled);
        this.description.setEnabled(isEnabled);
        if (this.equipmentSystem != null) {
            this.equipmentSystem.setEnabled(isEnabled);
        }
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        final List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        // Only writable fields are checked, so a read-only customer never produces an error.
        // Example: writable with a null customer value, the field is marked invalid and a FATAL
        // EnsureCustomer entry is added.
        if (this.customer.getElement().isWritable() && this.customer.getElement().getNode().getValue() == null) {
            this.customer.getElement().setInvalid();
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureCustomer));
        }
        // Both null and "" count as missing. A value of only spaces passes, since only equality
        // with "" is tested.
        if (this.matriculationField.getElement().isWritable()
                && (this.matriculationField.getElement().getNode().getValue() == null || this.matriculationField.getElement().getNode().getValue().equals(""))) {
            this.matriculationField.getElement().setInvalid();
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.MatriculationMustBeSet));
        }
        return validationObjects;
    }

    @Override
    public boolean grabsFocus() {
        // The panel does not take focus while the editor model is adding a new row.
        return !this.editor.getModel().isAddRow();
    }

    @Override
    public List<Component> getFocusComponents() {
        // The list order is customer, type, matriculation, description, then equipment system; the
        // read-only number is never included.
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, this.customer);
        CheckedListAdder.addToList(focusList, this.type);
        CheckedListAdder.addToList(focusList, this.matriculationField);
        CheckedListAdder.addToList(focusList, this.description);
        CheckedListAdder.addToList(focusList, this.equipmentSystem);
        return focusList;
    }

    @Override
    public void resetParagraph() {
        // initNodeBindings does not rebind the number or the equipment system and does not refresh
        // the combos' possible values.
        initNodeBindings(this.editor.getModel().getNode());
    }

    private void initNodeBindings(final Node<?> node) {
        final Node<?> typeValue = node.getChildNamed(AircraftLight_.type);
        final Node<?> customerValue = node.getChildNamed(AircraftLight_.customer);
        this.type.getElement().setNode(typeValue);
        this.customer.getElement().setNode(customerValue);
        this.matriculationField.getElement().setNode(node.getChildNamed(AircraftLight_.matriculation));
        this.description.getElement().setNode(node.getChildNamed(AircraftLight_.description));

    }

    @Override
    public void kill() {
        // A second call returns at once, so each field is killed only once. Fields are killed and
        // cleared only after super.kill has run.
        if (isKilled()) {
            return;
        }
        super.kill();

        this.number.kill();
        this.number = null;
        this.customer.kill();
        this.customer = null;
        this.type.kill();
        this.type = null;
        this.matriculationField.kill();
        this.matriculationField = null;
        this.description.kill();
        this.description = null;
        if (this.equipmentSystem != null) {
            this.equipmentSystem.kill();
            this.equipmentSystem = null;
        }
    }

    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(final Container parent) {

            int currentY = SpecificationDetailsPanel.this.verticalBorder;
            // The usable width is the parent width minus the horizontal border on both sides.
            final int w = parent.getWidth() - 2 * SpecificationDetailsPanel.this.horizontalBorder;

            SpecificationDetailsPanel.this.customer.setLocation(SpecificationDetailsPanel.this.horizontalBorder, currentY);
            // Customer and number share the first row: customer gets the width left after the
            // inner border and 80 pixels. Example: parent width 500, horizontalBorder 10, inner
            // border 5 gives w 480 and a customer 395 wide at x 10. The number then sits at x 410
            // with width 80, ending at 490, which is 500 minus the right border.
            SpecificationDetailsPanel.this.customer.setSize(w - (SpecificationDetailsPanel.this.inner_horizontalBorder + 80),
                    (int) SpecificationDetailsPanel.this.customer.getPreferredSize().getHeight());

            SpecificationDetailsPanel.this.number.setLocation(SpecificationDetailsPanel.this.customer.getX() + SpecificationDetailsPanel.this.customer.getWidth()
                    + SpecificationDetailsPanel.this.inner_horizontalBorder, currentY);
            SpecificationDetailsPanel.this.number.setSize(80, (int) SpecificationDetailsPanel.this.number.getPreferredSize().getHeight());

            // Each following row starts below the previous one plus verticalBorder, and takes the
            // full width and its own preferred height.
            currentY += SpecificationDetailsPanel.this.customer.getHeight() + SpecificationDetailsPanel.this.verticalBorder;
            SpecificationDetailsPanel.this.type.setLocation(SpecificationDetailsPanel.this.horizontalBorder, currentY);
            SpecificationDetailsPanel.this.type.setSize(w, (int) SpecificationDetailsPanel.this.type.getPreferredSize().getHeight());

            currentY += SpecificationDetailsPanel.this.type.getHeight() + SpecificationDetailsPanel.this.verticalBorder;
            SpecificationDetailsPanel.this.matriculationField.setLocation(SpecificationDetailsPanel.this.horizontalBorder, currentY);
            SpecificationDetailsPanel.this.matriculationField.setSize(w, (int) SpecificationDetailsPanel.this.matriculationField.getPreferredSize().getHeight());

            currentY += SpecificationDetailsPanel.this.matriculationField.getHeight() + SpecificationDetailsPanel.this.verticalBorder;
            SpecificationDetailsPanel.this.description.setLocation(SpecificationDetailsPanel.this.horizontalBorder, currentY);
            SpecificationDetailsPanel.this.description.setSize(w, (int) SpecificationDetailsPanel.this.description.getPreferredSize().getHeight());

            currentY += SpecificationDetailsPanel.this.description.getHeight() + SpecificationDetailsPanel.this.verticalBorder;
            SpecificationDetailsPanel.this.equipmentSystem.setLocation(SpecificationDetailsPanel.this.horizontalBorder, currentY);
            SpecificationDetailsPanel.this.equipmentSystem.setSize(w, (int) SpecificationDetailsPanel.this.equipmentSystem.getPreferredSize().getHeight());

            currentY += SpecificationDetailsPanel.this.equipmentSystem.getHeight() + SpecificationDetailsPanel.this.verticalBorder;

        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Adds the same row heights that layoutContainer uses; the number adds nothing because
            // it shares the first row with the customer. The compound assignment narrows each
            // double sum back to int. Example: five rows 40 high with a border of 8 give 8 + 5 ×
            // 48 = 248.
            int currentY = SpecificationDetailsPanel.this.verticalBorder;
            currentY += SpecificationDetailsPanel.this.customer.getPreferredSize().getHeight() + SpecificationDetailsPanel.this.verticalBorder;
            currentY += SpecificationDetailsPanel.this.type.getPreferredSize().getHeight() + SpecificationDetailsPanel.this.verticalBorder;
            currentY += SpecificationDetailsPanel.this.matriculationField.getPreferredSize().getHeight() + SpecificationDetailsPanel.this.verticalBorder;
            currentY += SpecificationDetailsPanel.this.description.getPreferredSize().getHeight() + SpecificationDetailsPanel.this.verticalBorder;
            currentY += SpecificationDetailsPanel.this.equipmentSystem.getPreferredSize().getHeight() + SpecificationDetailsPanel.this.verticalBorder;
            // The preferred width is fixed at 260 pixels whatever the fields contain.
            return new Dimension(260, currentY);
        }
    }

    @Override
    public void requestFocusInWindowNow() {
        // Initial focus always goes to the customer field.
        this.customer.requestFocusInWindowNow();
    }
}
