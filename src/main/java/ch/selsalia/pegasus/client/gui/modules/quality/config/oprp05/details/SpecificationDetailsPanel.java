/*
 * Shows and edits one OPRP05ConfigComplete record as a titled details panel inside a row editor.
 * The constructor builds each titled widget and registers it with addToView. setNode then binds
 * each widget to the matching child of the record's node and keeps that node for validateParagraph
 * and commitParagraph. The halal choice is the exception: it is not bound. setNode maps the
 * record's Boolean onto a combo box, and commitParagraph writes the choice back to the node. Two
 * check boxes re-run setEnabled when pressed, so their dependent fields follow their state. The
 * inner Layout stacks every widget in one column, and kill releases them all.
 */
package ch.selsalia.pegasus.client.gui.modules.quality.config.oprp05.details;

import ch.selsalia.pegasus.client.converter.FlightCategoryConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.submodules.tool.flight.rcdrawerbased.utils.DepartmentConverter;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.panels.OperationDaysPanel;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.tables.CabinClassTable;
import ch.selsalia.pegasus.client.gui.utils.tables.CustomerSearchTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102ConfigComplete_;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05ConfigComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05ConfigComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends DefaultDetailsPanel<OPRP05ConfigComplete> implements ButtonListener {

    /**
     * Only needed because the Swing superclass is Serializable; the value does not change
     * behaviour here.
     */
    private static final long serialVersionUID = 1L;

    private TitledItem<RDTextField> name;

    private TitledItem<RDCheckBox> inUse;

    /**
     * Start and end date choosers for the record's validity. It is bound as a whole in setNode to
     * the validity child, not through getElement like the TitledItem fields.
     */
    private TitledPeriodEditor period;

    /**
     * Its bound value is read back in validateParagraph as a List<Boolean>, and at least one entry
     * must be TRUE for the record to pass.
     */
    private TitledItem<OperationDaysPanel> operationDays;

    /**
     * Created as an INT text field; validateParagraph rejects a null or non-positive value, so the
     * lowest accepted entry is 1.
     */
    private TitledItem<RDTextField> productionDays;

    private TitledItem<RDComboBox> flightCategory;

    private TitledItem<RDComboBox> department;

    /**
     * Disabled by setEnabled whenever preProcess is checked, so the two options are never editable
     * together.
     */
    private TitledItem<RDCheckBox> useDefaultDepartment;

    /**
     * Pressing this box re-runs setEnabled, which toggles whether useDefaultDepartment can be
     * edited.
     */
    private TitledItem<RDCheckBox> preProcess;

    private TitledItem<RDCheckBox> oprp05MergeProductsByIngredients;

    /**
     * Not bound to the record's halal child. It holds one of three fixed strings that setNode and
     * commitParagraph translate to and from a nullable Boolean.
     */
    private TitledItem<RDComboBox> halal;

    /**
     * A table rather than a TitledItem, bound through its model in setNode. Layout gives it a
     * fixed 300 by 300 pixel box.
     */
    private CabinClassTable cabinClassTable;

    private TitledItem<RDCheckBox> includeSPML;

    private TitledItem<RDCheckBox> includeAdditional;

    private TitledItem<RDCheckBox> includeAlaCarte;

    private TitledItem<RDCheckBox> includeRegular;

    private TitledItem<RDCheckBox> includeStandard;

    /**
     * Bound to the customers child in setNode. Like cabinClassTable it is laid out in a fixed 300
     * by 300 box.
     */
    private CustomerSearchTable customers;

    private TitledItem<RDCheckBox> allCustomers;

    /**
     * Controls spotCheckMail: setEnabled enables the mail field only while this box is checked and
     * the panel itself is enabled.
     */
    private TitledItem<RDCheckBox> useSpotCheckMail;

    private TitledItem<RDTextField> spotCheckMail;

    /**
     * Builds every widget, wires the two check box listeners and registers the widgets with
     * addToView. No data is shown until setNode supplies a record node.
     */
    public SpecificationDetailsPanel(RowEditor<OPRP05ConfigComplete> editor, RDProvider rdProvider) {
        super(editor, rdProvider);
        setTitleText(Words.Specification);
        setOpaque(false);
        // Installs the inner Layout, which places every widget by absolute coordinates. A widget
        // added here but left out of Layout would get no position or size.
        setCustomLayouter(new Layout());

        this.name = new TitledItem<>(new RDTextField(rdProvider, TextFieldType.NORMAL), Words.Name,
                        TitledItemOrientation.NORTH);
        this.inUse = new TitledItem<>(new RDCheckBox(rdProvider), Words.InUse, TitledItemOrientation.EAST);
        // Both date choosers below receive the same override name, OPRP05ConfigComplete_.validity,
        // the same child the editor is bound to in setNode.
        this.period = new TitledPeriodEditor(null, rdProvider);
        this.period.getStartDateChooser().setOverrideName(OPRP05ConfigComplete_.validity);
        this.period.getEndDateChooser().setOverrideName(OPRP05ConfigComplete_.validity);
        this.period.setTitleText(Words.ValidityFrom, Words.To2);
        this.operationDays = new TitledItem<>(new OperationDaysPanel(rdProvider), Words.OperationDays,
                        TitledItemOrientation.NORTH);
        this.productionDays = new TitledItem<>(new RDTextField(rdProvider, TextFieldType.INT),
                        Words.ProductionDays, TitledItemOrientation.NORTH);
        // Its converter comes from ConverterRegistry. The possible values are not set here but
        // refreshed on every setNode call.
        this.flightCategory = new TitledItem<>(
                        new RDComboBox(rdProvider, ConverterRegistry.getConverter(FlightCategoryConverter.class), true),
                        Words.FlightCategory, TitledItemOrientation.NORTH);
        this.department = new TitledItem<>(
                        new RDComboBox(rdProvider, ConverterRegistry.getConverter(DepartmentConverter.class), true),
                        Words.Department, TitledItemOrientation.NORTH);
        this.useDefaultDepartment = new TitledItem<>(new RDCheckBox(rdProvider),
                        Words.UseDefaultDepartmentIfNoneIsSet,
                        TitledItemOrientation.EAST);
        this.preProcess = new TitledItem<>(new RDCheckBox(rdProvider),
                        Words.usePreProcessDepartment,
                        TitledItemOrientation.EAST);
        // Re-applies the current enabled state after each press. setEnabled reads the check box
        // afresh, so useDefaultDepartment follows the new preProcess value at once.
        this.preProcess.getElement().addButtonListener(new ButtonListener() {

            @Override
            public void buttonPressed(Button source, int clickCount, int mouseButton) {
                SpecificationDetailsPanel.this.setEnabled(SpecificationDetailsPanel.this.isEnabled());
            }
        });
        this.oprp05MergeProductsByIngredients = new TitledItem<>(new RDCheckBox(rdProvider),
                        Words.OPRP05_MergeProductByIngredients, TitledItemOrientation.EAST);
        // Uses a plain StringConverter because its items are the three Words constants themselves,
        // not domain objects.
        this.halal = new TitledItem<>(new RDComboBox(rdProvider, ConverterRegistry.getConverter(StringConverter.class)),
                        Words.Halal, TitledItemOrientation.NORTH);
        // These three constants are the only values setNode selects and the only ones
        // commitParagraph recognises. A new item would also need a branch in both methods.
        this.halal.getElement().addItem(Words.All);
        this.halal.getElement().addItem(Words.HalalOnly);
        this.halal.getElement().addItem(Words.NotHalalOnly);
        this.halal.getElement().setOverrideName(OPRP05ConfigComplete_.halal);
        this.cabinClassTable = new CabinClassTable();
        this.includeSPML = new TitledItem<>(new RDCheckBox(rdProvider), Words.IncludeSpml2, TitledItemOrientation.EAST);
        this.includeAdditional = new TitledItem<>(new RDCheckBox(rdProvider), Words.IncludeAdditional,
                        TitledItemOrientation.EAST);
        this.includeAlaCarte = new TitledItem<>(new RDCheckBox(rdProvider), Words.IncludeAlacarte,
                        TitledItemOrientation.EAST);
        this.includeRegular = new TitledItem<>(new RDCheckBox(rdProvider), Words.IncludeRegularMeals2,
                        TitledItemOrientation.EAST);
        this.includeStandard = new TitledItem<>(new RDCheckBox(rdProvider), Words.IncludeStandards,
                        TitledItemOrientation.EAST);
        this.customers = new CustomerSearchTable(Words.Customers);
        this.allCustomers = new TitledItem<>(new RDCheckBox(rdProvider), Words.AllCustomers,
                        TitledItemOrientation.EAST);
        this.useSpotCheckMail = new TitledItem<>(new RDCheckBox(rdProvider), Words.OverrideSpotCheckNotificationMail,
                        TitledItemOrientation.EAST);
        this.spotCheckMail = new TitledItem<>(new RDTextField(rdProvider), Words.SpotCheckNotificationMail,
                        TitledItemOrientation.NORTH);
        // Same re-evaluation as the preProcess listener: pressing the override box runs setEnabled
        // so spotCheckMail becomes editable or not.
        this.useSpotCheckMail.getElement().addButtonListener((b, clickCount, mouseButton) -> setEnabled(isEnabled()));
        // Registration order here differs from the visual order. Position comes only from Layout,
        // and focus order only from getFocusComponents.
        addToView(this.name);
        addToView(this.inUse);
        addToView(this.period);
        addToView(this.operationDays);
        addToView(this.productionDays);
        addToView(this.cabinClassTable);
        addToView(this.flightCategory);
        addToView(this.department);
        addToView(this.useDefaultDepartment);
        addToView(this.preProcess);
        addToView(this.oprp05MergeProductsByIngredients);
        addToView(this.halal);
        addToView(this.includeSPML);
        addToView(this.includeAdditional);
        addToView(this.includeAlaCarte);
        addToView(this.includeRegular);
        addToView(this.includeStandard);
        addToView(this.customers);
        addToView(this.allCustomers);
        addToView(this.useSpotCheckMail);
        addToView(this.spotCheckMail);
    }

    /**
     * Builds the focus sequence from top to bottom, in the same order Layout stacks the widgets.
     * For example, cabinClassTable comes after halal here, matching its place on screen rather
     * than its place in the constructor.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<>();
        CheckedListAdder.addToList(focusList, this.name);
        CheckedListAdder.addToList(focusList, this.inUse);
        CheckedListAdder.addToList(focusList, this.period);
        CheckedListAdder.addToList(focusList, this.operationDays);
        CheckedListAdder.addToList(focusList, this.productionDays);
        CheckedListAdder.addToList(focusList, this.flightCategory);
        CheckedListAdder.addToList(focusList, this.department);
        CheckedListAdder.addToList(focusList, this.useDefaultDepartment);
        CheckedListAdder.addToList(focusList, this.preProcess);
        CheckedListAdder.addToList(focusList, this.oprp05MergeProductsByIngredients);
        CheckedListAdder.addToList(focusList, this.halal);
        CheckedListAdder.addToList(focusList, this.cabinClassTable);
        CheckedListAdder.addToList(focusList, this.includeSPML);
        CheckedListAdder.addToList(focusList, this.includeAdditional);
        CheckedListAdder.addToList(focusList, this.includeAlaCarte);
        CheckedListAdder.addToList(focusList, this.includeRegular);
        CheckedListAdder.addToList(focusList, this.includeStandard);
        CheckedListAdder.addToList(focusList, this.customers);
        CheckedListAdder.addToList(focusList, this.allCustomers);
        CheckedListAdder.addToList(focusList, this.useSpotCheckMail);
        CheckedListAdder.addToList(focusList, this.spotCheckMail);
        return focusList;
    }

    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        // The superclass is killed first, then each child widget, and only then are the references
        // cleared. Clearing earlier would leave no reference to call kill on.
        super.kill();
        this.name.kill();
        this.inUse.kill();
        this.period.kill();
        this.operationDays.kill();
        this.productionDays.kill();
        this.cabinClassTable.kill();
        this.flightCategory.kill();
        this.department.kill();
        this.useDefaultDepartment.kill();
        this.preProcess.kill();
        this.oprp05MergeProductsByIngredients.kill();
        this.halal.kill();
        this.includeSPML.kill();
        this.includeAdditional.kill();
        this.includeAlaCarte.kill();
        this.includeRegular.kill();
        this.includeStandard.kill();
        this.customers.kill();
        this.allCustomers.kill();
        this.useSpotCheckMail.kill();
        this.spotCheckMail.kill();
        // After this point every widget field is null. Any method here that touches the widgets,
        // such as setEnabled, setNode or Layout, has to run before kill.
        this.name = null;
        this.inUse = null;
        this.period = null;
        this.operationDays = null;
        this.productionDays = null;
        this.cabinClassTable = null;
        this.flightCategory = null;
        this.department = null;
        this.useDefaultDepartment = null;
        this.preProcess = null;
        this.oprp05MergeProductsByIngredients = null;
        this.halal = null;
        this.includeSPML = null;
        this.includeAdditional = null;
        this.includeAlaCarte = null;
        this.includeRegular = null;
        this.includeStandard = null;
        this.customers = null;
        this.allCustomers = null;
        this.useSpotCheckMail = null;
        this.spotCheckMail = null;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The superclass is updated first, so isEnabled() already returns the new state when a
        // listener later calls back into this method.
        super.setEnabled(enabled);
        this.name.setEnabled(enabled);
        this.inUse.setEnabled(enabled);
        this.period.setEnabled(enabled);
        this.operationDays.setEnabled(enabled);
        this.productionDays.setEnabled(enabled);
        this.cabinClassTable.setEnabled(enabled);
        this.flightCategory.setEnabled(enabled);
        this.department.setEnabled(enabled);
        this.preProcess.setEnabled(enabled);
        // Example: enabled is true and preProcess is checked, so this evaluates true && !true,
        // which is false and disables the field. Unchecking preProcess re-runs this and enables it
        // again.
        this.useDefaultDepartment.setEnabled(enabled && !this.preProcess.getElement().isChecked());
        this.oprp05MergeProductsByIngredients.setEnabled(enabled);
        this.halal.setEnabled(enabled);
        this.includeSPML.setEnabled(enabled);
        this.includeAdditional.setEnabled(enabled);
        this.includeAlaCarte.setEnabled(enabled);
        this.includeRegular.setEnabled(enabled);
        this.includeStandard.setEnabled(enabled);
        this.customers.setEnabled(enabled);
        this.allCustomers.setEnabled(enabled);
        this.useSpotCheckMail.setEnabled(enabled);
        // The mail field is editable only when both the panel and the override box allow it. For
        // example, enabled=true with the box unchecked gives false.
        boolean overridePresent = enabled && this.useSpotCheckMail.getElement().isChecked();
        this.spotCheckMail.setEnabled(overridePresent);
    }

    /**
     * Places each widget at x = horizontalBorder. Each y is the previous widget's bottom edge plus
     * verticalBorder, so a widget's position depends on everything above it. preferredLayoutSize
     * sums the same column, so the two methods must list the widgets in the same order with the
     * same heights.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // The first widget sits one verticalBorder below the top. Every later setLocation
            // reads getY() and getHeight() of the widget before it, so the order of these
            // statements matters.
            SpecificationDetailsPanel.this.name.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                            SpecificationDetailsPanel.this.verticalBorder);
            // Width is fixed at 250 and only the height comes from the preferred size. Other
            // widgets use 300, 120 or 500, or their full preferred size.
            SpecificationDetailsPanel.this.name.setSize(250,
                            (int) SpecificationDetailsPanel.this.name.getPreferredSize().getHeight());
            SpecificationDetailsPanel.this.inUse.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                            SpecificationDetailsPanel.this.name.getY() + SpecificationDetailsPanel.this.name.getHeight()
                                            + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.inUse.setSize(250,
                            (int) SpecificationDetailsPanel.this.inUse.getPreferredSize().getHeight());
            SpecificationDetailsPanel.this.period.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                            SpecificationDetailsPanel.this.inUse.getY()
                                            + SpecificationDetailsPanel.this.inUse.getHeight()
                                            + SpecificationDetailsPanel.this.verticalBorder);
            // The period editor takes its full preferred width and height, because it holds two
            // date choosers side by side.
            SpecificationDetailsPanel.this.period.setSize(SpecificationDetailsPanel.this.period.getPreferredSize());
            SpecificationDetailsPanel.this.operationDays.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                            SpecificationDetailsPanel.this.period.getY()
                                            + SpecificationDetailsPanel.this.period.getHeight()
                                            + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.operationDays.setSize(250,
                            (int) SpecificationDetailsPanel.this.operationDays.getPreferredSize().getHeight());
            SpecificationDetailsPanel.this.productionDays.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                            SpecificationDetailsPanel.this.operationDays.getY()
                                            + SpecificationDetailsPanel.this.operationDays.getHeight()
                                            + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.productionDays
                            .setSize(SpecificationDetailsPanel.this.productionDays.getPreferredSize());
            // Example with verticalBorder 5, where productionDays sits at y=200 with height 40:
            // this combo box is placed at y = 200 + 40 + 5 = 245.
            SpecificationDetailsPanel.this.flightCategory.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                            SpecificationDetailsPanel.this.productionDays.getY()
                                            + SpecificationDetailsPanel.this.productionDays.getHeight()
                                            + SpecificationDetailsPanel.this.verticalBorder);
            // The two combo boxes share a width of 300, wider than the 250 used for the text
            // fields above.
            SpecificationDetailsPanel.this.flightCategory.setSize(300,
                            (int) SpecificationDetailsPanel.this.flightCategory.getPreferredSize().getHeight());
            SpecificationDetailsPanel.this.department.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                            SpecificationDetailsPanel.this.flightCategory.getY()
                                            + SpecificationDetailsPanel.this.flightCategory.getHeight()
                                            + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.department.setSize(300,
                            (int) SpecificationDetailsPanel.this.department.getPreferredSize().getHeight());
            SpecificationDetailsPanel.this.useDefaultDepartment.setLocation(
                            SpecificationDetailsPanel.this.horizontalBorder,
                            SpecificationDetailsPanel.this.department.getY()
                                            + SpecificationDetailsPanel.this.department.getHeight()
                                            + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.useDefaultDepartment
                            .setSize(SpecificationDetailsPanel.this.useDefaultDepartment.getPreferredSize());
            SpecificationDetailsPanel.this.preProcess.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                            SpecificationDetailsPanel.this.useDefaultDepartment.getY()
                                            + SpecificationDetailsPanel.this.useDefaultDepartment.getHeight()
                                            + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.preProcess
                            .setSize(SpecificationDetailsPanel.this.preProcess.getPreferredSize());

            SpecificationDetailsPanel.this.oprp05MergeProductsByIngredients
                            .setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                                            SpecificationDetailsPanel.this.preProcess.getY()
                                                            + SpecificationDetailsPanel.this.preProcess.getHeight()
                                                            + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.oprp05MergeProductsByIngredients
                            .setSize(SpecificationDetailsPanel.this.oprp05MergeProductsByIngredients
                                            .getPreferredSize());

            SpecificationDetailsPanel.this.halal.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                            SpecificationDetailsPanel.this.oprp05MergeProductsByIngredients.getY()
                                            + SpecificationDetailsPanel.this.oprp05MergeProductsByIngredients
                                                            .getHeight()
                                            + SpecificationDetailsPanel.this.verticalBorder);
            // The halal combo box is only 120 wide, enough for its three short fixed items.
            SpecificationDetailsPanel.this.halal.setSize(120,
                            (int) SpecificationDetailsPanel.this.halal.getPreferredSize().getHeight());
            SpecificationDetailsPanel.this.cabinClassTable.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                            SpecificationDetailsPanel.this.halal.getY()
                                            + SpecificationDetailsPanel.this.halal.getHeight()
                                            + SpecificationDetailsPanel.this.verticalBorder);
            // A fixed 300 by 300 box, not the table's preferred size. preferredLayoutSize adds the
            // constant 300 for this table, so both numbers must change together.
            SpecificationDetailsPanel.this.cabinClassTable.setSize(300, 300);
            SpecificationDetailsPanel.this.includeSPML.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                            SpecificationDetailsPanel.this.cabinClassTable.getY()
                                            + SpecificationDetailsPanel.this.cabinClassTable.getHeight()
                                            + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.includeSPML
                            .setSize(SpecificationDetailsPanel.this.includeSPML.getPreferredSize());
            SpecificationDetailsPanel.this.includeAdditional.setLocation(
                            SpecificationDetailsPanel.this.horizontalBorder,
                            SpecificationDetailsPanel.this.includeSPML.getY()
                                            + SpecificationDetailsPanel.this.includeSPML.getHeight()
                                            + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.includeAdditional
                            .setSize(SpecificationDetailsPanel.this.includeAdditional.getPreferredSize());
            SpecificationDetailsPanel.this.includeAlaCarte.setLocation(
                            SpecificationDetailsPanel.this.horizontalBorder,
                            SpecificationDetailsPanel.this.includeAdditional.getY()
                                            + SpecificationDetailsPanel.this.includeAdditional.getHeight()
                                            + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.includeAlaCarte
                            .setSize(SpecificationDetailsPanel.this.includeAlaCarte.getPreferredSize());
            SpecificationDetailsPanel.this.includeRegular.setLocation(
                            SpecificationDetailsPanel.this.horizontalBorder,
                            SpecificationDetailsPanel.this.includeAlaCarte.getY()
                                            + SpecificationDetailsPanel.this.includeAlaCarte.getHeight()
                                            + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.includeRegular
                            .setSize(SpecificationDetailsPanel.this.includeRegular.getPreferredSize());
            SpecificationDetailsPanel.this.includeStandard.setLocation(
                            SpecificationDetailsPanel.this.horizontalBorder,
                            SpecificationDetailsPanel.this.includeRegular.getY()
                                            + SpecificationDetailsPanel.this.includeRegular.getHeight()
                                            + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.includeStandard
                            .setSize(SpecificationDetailsPanel.this.includeStandard.getPreferredSize());
            SpecificationDetailsPanel.this.customers.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                            SpecificationDetailsPanel.this.includeStandard.getY()
                                            + SpecificationDetailsPanel.this.includeStandard.getHeight()
                                            + SpecificationDetailsPanel.this.verticalBorder);
            // Same fixed 300 by 300 box as cabinClassTable, and it is also mirrored by a constant
            // 300 in preferredLayoutSize.
            SpecificationDetailsPanel.this.customers.setSize(300, 300);
            SpecificationDetailsPanel.this.allCustomers.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                            SpecificationDetailsPanel.this.customers.getY()
                                            + SpecificationDetailsPanel.this.customers.getHeight()
                                            + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.allCustomers
                            .setSize(SpecificationDetailsPanel.this.allCustomers.getPreferredSize());

            SpecificationDetailsPanel.this.useSpotCheckMail.setLocation(
                            SpecificationDetailsPanel.this.horizontalBorder,
                            SpecificationDetailsPanel.this.allCustomers.getY()
                                            + SpecificationDetailsPanel.this.allCustomers.getHeight()
                                            + SpecificationDetailsPanel.this.verticalBorder);

            SpecificationDetailsPanel.this.useSpotCheckMail
                            .setSize(SpecificationDetailsPanel.this.useSpotCheckMail.getPreferredSize());

            SpecificationDetailsPanel.this.spotCheckMail.setLocation(
                            SpecificationDetailsPanel.this.horizontalBorder,
                            SpecificationDetailsPanel.this.useSpotCheckMail.getY()
                                            + SpecificationDetailsPanel.this.useSpotCheckMail.getHeight()
                                            + SpecificationDetailsPanel.this.verticalBorder);
            // The mail field is the widest widget at 500 pixels and is the last in the column.
            SpecificationDetailsPanel.this.spotCheckMail.setSize(500,
                            (int) SpecificationDetailsPanel.this.spotCheckMail.getPreferredSize().getHeight());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = SpecificationDetailsPanel.this.verticalBorder;
            // The double height is added with +=, which in Java converts the result back to int.
            // Any fractional part is dropped at each step.
            h += SpecificationDetailsPanel.this.name.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.inUse.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.period.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.operationDays.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.productionDays.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.flightCategory.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.department.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.useDefaultDepartment.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.preProcess.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.oprp05MergeProductsByIngredients.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.halal.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            // Height of cabinClassTable. It must equal the 300 passed to setSize in
            // layoutContainer, or the panel reports the wrong size.
            h += 300;
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.includeSPML.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.includeAdditional.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.includeAlaCarte.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.includeRegular.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.includeStandard.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            // Height of the customers table, matching its fixed setSize(300, 300) in
            // layoutContainer.
            h += 300;
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.allCustomers.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.useSpotCheckMail.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.spotCheckMail.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            // The final verticalBorder added above leaves a gap under spotCheckMail that
            // layoutContainer itself does not place.
            return new Dimension(0, h);
        }

    }

    /**
     * The record node from the last setNode call. validateParagraph and commitParagraph read and
     * write its children, so they rely on setNode having run first.
     */
    private Node<?> node;

    @Override
    public void setNode(Node<?> node) {
        this.name.getElement().setNode(node.getChildNamed(OPRP05ConfigComplete_.name));
        this.inUse.getElement().setNode(node.getChildNamed(CCP0102ConfigComplete_.active));
        this.period.setNode(node.getChildNamed(OPRP05ConfigComplete_.validity));
        this.operationDays.getElement().setNode(node.getChildNamed(OPRP05ConfigComplete_.operationDays));
        this.productionDays.getElement().setNode(node.getChildNamed(OPRP05ConfigComplete_.productionDays));
        // The choice list is refilled from NodeToolkit.getAffixList before the combo box is bound,
        // so each record is shown against the current list. The department combo box follows the
        // same order.
        this.flightCategory.getElement().refreshPossibleValues(NodeToolkit.getAffixList(FlightCategoryComplete.class));
        this.flightCategory.getElement().setNode(node.getChildNamed(OPRP05ConfigComplete_.flightCategory));
        this.department.getElement()
                        .refreshPossibleValues(NodeToolkit.getAffixList(InternalCostCenterComplete.class));
        this.department.getElement().setNode(node.getChildNamed(OPRP05ConfigComplete_.department));
        this.useDefaultDepartment.getElement().setNode(node.getChildNamed(OPRP05ConfigComplete_.useDefaultDepartment));
        this.preProcess.getElement().setNode(node.getChildNamed(OPRP05ConfigComplete_.usePreProcessDepartment));
        this.oprp05MergeProductsByIngredients.getElement()
                        .setNode(node.getChildNamed(OPRP05ConfigComplete_.oprp05MergeProductsByIngredients));
        // Stored before halal is resolved because the halal mapping and the later validate and
        // commit calls all read from this field.
        this.node = node;
        OPRP05ConfigComplete value = this.node.getValue(OPRP05ConfigComplete.class);
        // the halal combo box works on a detached node; its choice is written back in commitParagraph
        this.halal.getElement().setNode(new ViewNode(""));
        // Maps the nullable Boolean onto the three items: null selects All, TRUE selects
        // HalalOnly, and FALSE selects NotHalalOnly. commitParagraph applies the reverse mapping,
        // so the value survives a round trip unchanged.
        if (value.getHalal() == null) {
            this.halal.getElement().setSelectedItem(Words.All);
        } else if (Boolean.TRUE.equals(value.getHalal())) {
            this.halal.getElement().setSelectedItem(Words.HalalOnly);
        } else {
            this.halal.getElement().setSelectedItem(Words.NotHalalOnly);
        }
        // The cabin class table is bound through its model rather than directly, unlike the
        // TitledItem widgets.
        this.cabinClassTable.getModel().setNode(node.getChildNamed(OPRP05ConfigComplete_.cabinClasses));
        this.includeSPML.getElement().setNode(node.getChildNamed(OPRP05ConfigComplete_.includeSPML));
        this.includeAdditional.getElement().setNode(node.getChildNamed(OPRP05ConfigComplete_.includeAdditional));
        this.includeAlaCarte.getElement().setNode(node.getChildNamed(OPRP05ConfigComplete_.includeAlaCarte));
        this.includeRegular.getElement().setNode(node.getChildNamed(OPRP05ConfigComplete_.includeRegularProduct));
        this.includeStandard.getElement().setNode(node.getChildNamed(OPRP05ConfigComplete_.includeStandards));
        // The customer table takes the node itself, while allCustomers below is bound separately
        // to its own Boolean child.
        this.customers.setNode(node.getChildNamed(OPRP05ConfigComplete_.customers));
        this.allCustomers.getElement().setNode(node.getChildNamed(OPRP05ConfigComplete_.allCustomers));
        this.useSpotCheckMail.getElement().setNode(node.getChildNamed(CCP0102ConfigComplete_.useSpotCheckMail));
        this.spotCheckMail.getElement().setNode(node.getChildNamed(CCP0102ConfigComplete_.spotCheckMail));

    }

    @Override
    public void requestFocusInWindowNow() {
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = super.validateParagraph();
        Integer productionDaysValue = this.node.getChildNamed(OPRP05ConfigComplete_.productionDays)
                        .getValue();
        // Rejects null as well as zero and negatives. For example, a value of 0 fails, and 1 is
        // the smallest value that passes.
        if (productionDaysValue == null || productionDaysValue <= 0) {
            validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, "Production Days must be >= 1"));
        }

        // The record passes only if at least one entry is Boolean.TRUE. Entries that are null or
        // FALSE do not count, so a list of all FALSE values fails.
        List<Boolean> opDays = this.node.getChildNamed(OPRP05ConfigComplete_.operationDays).getValue();
        boolean hasOpDays = false;
        for (Boolean opDay : opDays) {
            if (Boolean.TRUE.equals(opDay)) {
                hasOpDays = true;
            }
        }

        // The same FATAL state is used as for production days, so each rule fails on its own and
        // both messages can appear together.
        if (!hasOpDays) {
            validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, "Select atleast on Ops Day"));
        }

        return validationObjects;
    }

    @Override
    public List<RemoteCommitter> commitParagraph() {
        String selectedItem = (String) this.halal.getElement().getSelectedItem();
        // Equality is checked against the same Words constants added to the combo box. A selection
        // matching none of them leaves the halal child unchanged.
        if (Words.All.equals(selectedItem)) {
            // All becomes null, meaning no halal restriction is stored. The two branches below
            // store true for HalalOnly and false for NotHalalOnly.
            this.node.getChildNamed(OPRP05ConfigComplete_.halal).setValue(null, 0L);
        } else if (Words.HalalOnly.equals(selectedItem)) {
            this.node.getChildNamed(OPRP05ConfigComplete_.halal).setValue(true, 0L);
        } else if (Words.NotHalalOnly.equals(selectedItem)) {
            this.node.getChildNamed(OPRP05ConfigComplete_.halal).setValue(false, 0L);
        }

        return new ArrayList<>();
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        this.editor.hideCommittingAnimation();
        this.editor.setEnabled(true);
    }

}
