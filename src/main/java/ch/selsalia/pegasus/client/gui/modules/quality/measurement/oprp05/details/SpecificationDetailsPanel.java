/*
 * Shows and edits a measurement node's settings: a name, a flight period, flight category and
 * department combos, a default-department box, a halal choice, five include checkboxes, a customer
 * table and an all-customers box. setNode must run first. It stores the node, fills both combos'
 * choices and binds each editor to a child of the node, mostly under the base config. Halal is the
 * one setting not bound through a node: setNode turns the config's nullable Boolean into a combo
 * item, and commitParagraph writes the selected item back to the node. The inner Layout stacks
 * every component in one left-aligned column and reports a matching height.
 */
package ch.selsalia.pegasus.client.gui.modules.quality.measurement.oprp05.details;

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
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledDateTimePeriodChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.tables.CustomerSearchTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102ConfigComplete_;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05ConfigComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05ConfigComplete_;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementComplete_;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Details panel for one measurement row; the RowEditor and RDProvider passed in go to the
 * superclass, and each editor gets the same right provider.
 */
public class SpecificationDetailsPanel extends DefaultDetailsPanel<OPRP05MeasurementLight> {

    private static final long serialVersionUID = 1L;

    private TitledItem<RDTextField> name;

    private TitledDateTimePeriodChooser period;

    private TitledItem<RDComboBox> flightCategory;

    private TitledItem<RDComboBox> department;

    private TitledItem<RDCheckBox> useDefaultDepartment;

    private TitledItem<RDComboBox> halal;

    private TitledItem<RDCheckBox> includeSPML;

    private TitledItem<RDCheckBox> includeAdditional;

    private TitledItem<RDCheckBox> includeAlaCarte;

    private TitledItem<RDCheckBox> includeRegular;

    private TitledItem<RDCheckBox> includeStandard;

    private CustomerSearchTable customers;

    private TitledItem<RDCheckBox> allCustomers;

    /**
     * Measurement node given to setNode; commitParagraph uses it to write the halal value, so it
     * must be set before any commit.
     */
    private Node<?> node;

    @SuppressWarnings("unchecked")
    public SpecificationDetailsPanel(final RowEditor<OPRP05MeasurementLight> editor, final RDProvider rightProvider) {
        super(editor, rightProvider);
        this.setTitleText(Words.Specification);
        this.setOpaque(false);
        // The inner Layout positions every child by hand, so each component added below needs a
        // matching entry in Layout.layoutContainer and in preferredLayoutSize.
        this.setCustomLayouter(new Layout());

        this.name = new TitledItem<RDTextField>(new RDTextField(rightProvider, TextFieldType.NORMAL), Words.Name, TitledItem.TitledItemOrientation.NORTH);
        this.period = new TitledDateTimePeriodChooser();
        this.period.setTitleText(Words.FlightsFrom, Words.To2);
        this.flightCategory = new TitledItem<RDComboBox>(new RDComboBox(rightProvider,
                ConverterRegistry.getConverter(FlightCategoryConverter.class)), Words.FlightCategory, TitledItem.TitledItemOrientation.NORTH);
        this.department = new TitledItem<RDComboBox>(new RDComboBox(rightProvider,
                ConverterRegistry.getConverter(DepartmentConverter.class)), Words.Department, TitledItem.TitledItemOrientation.NORTH);
        this.useDefaultDepartment = new TitledItem<RDCheckBox>(new RDCheckBox(rightProvider), Words.UseDefaultDepartmentIfNoneIsSet,
                TitledItem.TitledItemOrientation.EAST);
        this.halal = new TitledItem<RDComboBox>(new RDComboBox(rightProvider, ConverterRegistry.getConverter(StringConverter.class)),
                Words.Halal, TitledItem.TitledItemOrientation.NORTH);
        // These three items are the only values commitParagraph and setNode map to the halal
        // child: All stands for null, HalalOnly for true and NotHalalOnly for false.
        this.halal.getElement().addItem(Words.All);
        this.halal.getElement().addItem(Words.HalalOnly);
        this.halal.getElement().addItem(Words.NotHalalOnly);
        // The halal combo is given an override name under the CCP0102 config metamodel's halal
        // attribute. commitParagraph looks up the halal child under the measurement's base config.
        this.halal.getElement().setOverrideName(CCP0102ConfigComplete_.halal);

        this.includeSPML = new TitledItem<RDCheckBox>(new RDCheckBox(rightProvider), Words.IncludeSpml2, TitledItem.TitledItemOrientation.EAST);
        this.includeAdditional = new TitledItem<RDCheckBox>(new RDCheckBox(rightProvider), Words.IncludeAdditional, TitledItem.TitledItemOrientation.EAST);
        this.includeAlaCarte = new TitledItem<RDCheckBox>(new RDCheckBox(rightProvider), Words.IncludeAlacarte, TitledItem.TitledItemOrientation.EAST);
        this.includeRegular = new TitledItem<RDCheckBox>(new RDCheckBox(rightProvider), Words.IncludeRegularMeals2, TitledItem.TitledItemOrientation.EAST);
        this.includeStandard = new TitledItem<RDCheckBox>(new RDCheckBox(rightProvider), Words.IncludeStandards, TitledItem.TitledItemOrientation.EAST);
        // Unlike the other editors, the customer table is built without the right provider and
        // gets a literal title string instead of a Words entry.
        this.customers = new CustomerSearchTable("Customers");
        this.allCustomers = new TitledItem<RDCheckBox>(new RDCheckBox(rightProvider), Words.AllCustomers, TitledItem.TitledItemOrientation.EAST);

        // Components are added in the same top-to-bottom order in which Layout stacks them.
        this.addToView(this.name);
        this.addToView(this.period);
        this.addToView(this.flightCategory);
        this.addToView(this.department);
        this.addToView(this.useDefaultDepartment);
        this.addToView(this.halal);

        this.addToView(this.includeSPML);
        this.addToView(this.includeAdditional);
        this.addToView(this.includeAlaCarte);
        this.addToView(this.includeRegular);
        this.addToView(this.includeStandard);

        this.addToView(this.customers);
        this.addToView(this.allCustomers);

    }

    @Override
    public List<Component> getFocusComponents() {
        // Focus components are collected in the same order as the visual column, from the name
        // field down to the all-customers box.
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, this.name);
        CheckedListAdder.addToList(focusList, this.period);
        CheckedListAdder.addToList(focusList, this.flightCategory);
        CheckedListAdder.addToList(focusList, this.department);
        CheckedListAdder.addToList(focusList, this.useDefaultDepartment);
        CheckedListAdder.addToList(focusList, this.halal);
        CheckedListAdder.addToList(focusList, this.includeSPML);
        CheckedListAdder.addToList(focusList, this.includeAdditional);
        CheckedListAdder.addToList(focusList, this.includeAlaCarte);
        CheckedListAdder.addToList(focusList, this.includeRegular);
        CheckedListAdder.addToList(focusList, this.includeStandard);
        CheckedListAdder.addToList(focusList, this.customers);
        CheckedListAdder.addToList(focusList, this.allCustomers);
        return focusList;
    }

    @Override
    public void kill() {
        // The isKilled guard makes repeated calls harmless, because the second call would
        // otherwise call kill on fields that were already set to null.
        if (this.isKilled()) {
            return;
        }
        // The superclass is killed before the child editors.
        super.kill();
        this.name.kill();
        this.period.kill();
        this.flightCategory.kill();
        this.department.kill();
        this.useDefaultDepartment.kill();
        this.halal.kill();
        this.includeSPML.kill();
        this.includeAdditional.kill();
        this.includeAlaCarte.kill();
        this.includeRegular.kill();
        this.includeStandard.kill();
        this.customers.kill();
        this.allCustomers.kill();
        // After this point every editor field is null, so setEnabled, getFocusComponents, setNode
        // and the layout would throw NullPointerException if called on a killed panel.
        this.name = null;
        this.period = null;
        this.flightCategory = null;
        this.department = null;
        this.useDefaultDepartment = null;
        this.halal = null;
        this.includeSPML = null;
        this.includeAdditional = null;
        this.includeAlaCarte = null;
        this.includeRegular = null;
        this.includeStandard = null;
        this.customers = null;
        this.allCustomers = null;
    }

    /**
     * Reacts to the remote object being loaded by ending the editor's committing animation and
     * enabling the editor again; the node argument is not used.
     */
    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        editor.hideCommittingAnimation();
        editor.setEnabled(true);
    }

    @Override
    public void requestFocusInWindowNow() {
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        // Most editors follow isEnabled, but three components are forced off below whatever the
        // flag is.
        super.setEnabled(isEnabled);
        this.name.setEnabled(isEnabled);
        this.period.setEnabled(isEnabled);
        // Both time choosers of the period are disabled in every case, so only the period's date
        // part follows isEnabled. This runs after period.setEnabled, which would otherwise
        // re-enable them.
        this.period.getEndTimeChooser().setEnabled(false);
        this.period.getStartTimeChooser().setEnabled(false);

        this.flightCategory.setEnabled(isEnabled);
        this.department.setEnabled(isEnabled);
        this.useDefaultDepartment.setEnabled(isEnabled);
        this.halal.setEnabled(isEnabled);
        this.includeSPML.setEnabled(isEnabled);
        this.includeAdditional.setEnabled(isEnabled);
        this.includeAlaCarte.setEnabled(isEnabled);
        this.includeRegular.setEnabled(isEnabled);
        this.includeStandard.setEnabled(isEnabled);
        // The customer table stays disabled whatever isEnabled is, while the allCustomers box next
        // to it does follow the flag.
        this.customers.setEnabled(false);
        this.allCustomers.setEnabled(isEnabled);

    }

    /**
     * Places the panel's children in a single column at x = horizontalBorder, each one
     * verticalBorder below the bottom of the one above it, starting verticalBorder from the top.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            // Each row's y comes from the previous component's actual y and height after it has
            // been sized, so the order of these statements matters. Moving a component's setSize
            // after the next row's setLocation would place that row using the stale height.
            SpecificationDetailsPanel.this.name.setLocation(SpecificationDetailsPanel.this.horizontalBorder, SpecificationDetailsPanel.this.verticalBorder);
            // The name field is fixed at 250 pixels wide, and the three combos below are fixed at
            // 120. Their heights, like those of the other rows, come from their preferred sizes.
            SpecificationDetailsPanel.this.name.setSize(250, (int) SpecificationDetailsPanel.this.name.getPreferredSize().getHeight());
            SpecificationDetailsPanel.this.period.setLocation(SpecificationDetailsPanel.this.horizontalBorder, SpecificationDetailsPanel.this.name.getY() + SpecificationDetailsPanel.this.name.getHeight()
                    + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.period.setSize(SpecificationDetailsPanel.this.period.getPreferredSize());
            SpecificationDetailsPanel.this.flightCategory.setLocation(SpecificationDetailsPanel.this.horizontalBorder, SpecificationDetailsPanel.this.period.getY() + SpecificationDetailsPanel.this.period.getHeight()
                    + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.flightCategory.setSize(120, (int) SpecificationDetailsPanel.this.flightCategory.getPreferredSize().getHeight());
            SpecificationDetailsPanel.this.department.setLocation(SpecificationDetailsPanel.this.horizontalBorder, SpecificationDetailsPanel.this.flightCategory.getY() + SpecificationDetailsPanel.this.flightCategory.getHeight()
                    + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.department.setSize(120, (int) SpecificationDetailsPanel.this.department.getPreferredSize().getHeight());
            SpecificationDetailsPanel.this.useDefaultDepartment.setLocation(SpecificationDetailsPanel.this.horizontalBorder, SpecificationDetailsPanel.this.department.getY() + SpecificationDetailsPanel.this.department.getHeight()
                    + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.useDefaultDepartment.setSize(SpecificationDetailsPanel.this.useDefaultDepartment.getPreferredSize());
            SpecificationDetailsPanel.this.halal.setLocation(SpecificationDetailsPanel.this.horizontalBorder, SpecificationDetailsPanel.this.useDefaultDepartment.getY()
                    + SpecificationDetailsPanel.this.useDefaultDepartment.getHeight() + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.halal.setSize(120, (int) SpecificationDetailsPanel.this.halal.getPreferredSize().getHeight());
            SpecificationDetailsPanel.this.includeSPML.setLocation(SpecificationDetailsPanel.this.horizontalBorder, SpecificationDetailsPanel.this.halal.getY() + SpecificationDetailsPanel.this.halal.getHeight()
                    + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.includeSPML.setSize(SpecificationDetailsPanel.this.includeSPML.getPreferredSize());
            SpecificationDetailsPanel.this.includeAdditional.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.includeSPML.getY() + SpecificationDetailsPanel.this.includeSPML.getHeight() + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.includeAdditional.setSize(SpecificationDetailsPanel.this.includeAdditional.getPreferredSize());
            SpecificationDetailsPanel.this.includeAlaCarte.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.includeAdditional.getY() + SpecificationDetailsPanel.this.includeAdditional.getHeight() + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.includeAlaCarte.setSize(SpecificationDetailsPanel.this.includeAlaCarte.getPreferredSize());
            SpecificationDetailsPanel.this.includeRegular.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.includeAlaCarte.getY() + SpecificationDetailsPanel.this.includeAlaCarte.getHeight() + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.includeRegular.setSize(SpecificationDetailsPanel.this.includeRegular.getPreferredSize());
            SpecificationDetailsPanel.this.includeStandard.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.includeRegular.getY() + SpecificationDetailsPanel.this.includeRegular.getHeight() + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.includeStandard.setSize(SpecificationDetailsPanel.this.includeStandard.getPreferredSize());

            SpecificationDetailsPanel.this.customers.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.includeStandard.getY() + SpecificationDetailsPanel.this.includeStandard.getHeight() + SpecificationDetailsPanel.this.verticalBorder);
            // The customer table gets a fixed 300 by 300 box. preferredLayoutSize adds the same
            // literal 300, so the two values must change together.
            SpecificationDetailsPanel.this.customers.setSize(300, 300);

            SpecificationDetailsPanel.this.allCustomers.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.customers.getY() + SpecificationDetailsPanel.this.customers.getHeight() + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.allCustomers.setSize(SpecificationDetailsPanel.this.allCustomers.getPreferredSize());

        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Sums the same column that layoutContainer builds: 14 verticalBorder gaps (top, 12
            // between rows, bottom), the preferred heights of the 12 other components, and 300 for
            // the customer table. With verticalBorder 5 and every preferred height 20, for
            // example, h = 14*5 + 12*20 + 300 = 610.
            int h = 0;
            h += SpecificationDetailsPanel.this.verticalBorder;
            // Compound assignment casts the double height back to int at every step, so fractional
            // heights are truncated row by row rather than once at the end.
            h += SpecificationDetailsPanel.this.name.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.period.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.flightCategory.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.department.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.useDefaultDepartment.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.halal.getPreferredSize().getHeight();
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
            h += 300;
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.allCustomers.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;

            // Only the height is reported. Width 0 leaves the horizontal size to the container,
            // even though the widest fixed child here is the 300-pixel table.
            return new Dimension(0, h);
        }
    }

    @Override
    public List<RemoteCommitter> commitParagraph() {
        // Translates the halal combo back into the base config's nullable halal Boolean on the
        // stored node. If nothing is selected or the item is not one of the three constants, the
        // node is left unchanged.
        String selectedItem = (String) this.halal.getElement().getSelectedItem();
        if (Words.All.equals(selectedItem)) {
            // The fields are reached by their path from the measurement through baseConfig. This
            // assumes setNode has already stored the node; before that, node is null.
            this.node.getChildNamed(OPRP05MeasurementComplete_.baseConfig, OPRP05ConfigComplete_.halal).setValue(null, 0L);
        } else if (Words.HalalOnly.equals(selectedItem)) {
            this.node.getChildNamed(OPRP05MeasurementComplete_.baseConfig, OPRP05ConfigComplete_.halal).setValue(true, 0L);
        } else if (Words.NotHalalOnly.equals(selectedItem)) {
            this.node.getChildNamed(OPRP05MeasurementComplete_.baseConfig, OPRP05ConfigComplete_.halal).setValue(false, 0L);
        }
        // Returns an empty list, so this panel hands no remote committers back. The halal change
        // only exists as the value set on the node above.
        return new ArrayList<RemoteCommitter>();
    }

    @Override
    public void setNode(final Node<?> node) {
        this.node = node;
        OPRP05ConfigComplete value = this.node.getValue(OPRP05MeasurementComplete.class).getBaseConfig();
        if (value != null) {
            this.name.getElement().setNode(node.getChildNamed(OPRP05MeasurementComplete_.baseConfig, OPRP05ConfigComplete_.name));
            // The period is bound to the measurement's own period child, not to a child under
            // baseConfig like the rest of the fields.
            this.period.setNode(node.getChildNamed(OPRP05MeasurementComplete_.period));

            // The possible values are refreshed before the combo is bound, so the choice list
            // already holds the current flight categories when the bound value is shown. The
            // department combo below is filled the same way, with internal cost centers.
            this.flightCategory.getElement().refreshPossibleValues(NodeToolkit.getAffixList(FlightCategoryComplete.class));
            this.flightCategory.getElement().setNode(
                    node.getChildNamed(OPRP05MeasurementComplete_.baseConfig, OPRP05ConfigComplete_.flightCategory));
            this.department.getElement().refreshPossibleValues(NodeToolkit.getAffixList(InternalCostCenterComplete.class));
            this.department.getElement()
                    .setNode(node.getChildNamed(OPRP05MeasurementComplete_.baseConfig, OPRP05ConfigComplete_.department));
            this.useDefaultDepartment.getElement().setNode(
                    node.getChildNamed(OPRP05MeasurementComplete_.baseConfig, OPRP05ConfigComplete_.useDefaultDepartment));

            // The halal selection is read from the base config value itself, not from a child
            // node. Null maps to All, TRUE to HalalOnly, and FALSE to NotHalalOnly, which is the
            // reverse of the mapping in commitParagraph.
            if (value.getHalal() == null) {
                this.halal.getElement().setSelectedItem(Words.All);
            } else if (Boolean.TRUE.equals(value.getHalal())) {
                this.halal.getElement().setSelectedItem(Words.HalalOnly);
            } else {
                this.halal.getElement().setSelectedItem(Words.NotHalalOnly);
            }

            this.includeSPML.getElement().setNode(node.getChildNamed(OPRP05MeasurementComplete_.baseConfig, OPRP05ConfigComplete_.includeSPML));
            this.includeAdditional.getElement().setNode(
                    node.getChildNamed(OPRP05MeasurementComplete_.baseConfig, OPRP05ConfigComplete_.includeAdditional));
            this.includeAlaCarte.getElement().setNode(
                    node.getChildNamed(OPRP05MeasurementComplete_.baseConfig, OPRP05ConfigComplete_.includeAlaCarte));
            // The Regular checkbox is bound to the includeRegularProduct attribute, and the
            // Standard checkbox to includeStandards.
            this.includeRegular.getElement().setNode(
                    node.getChildNamed(OPRP05MeasurementComplete_.baseConfig, OPRP05ConfigComplete_.includeRegularProduct));
            this.includeStandard.getElement().setNode(
                    node.getChildNamed(OPRP05MeasurementComplete_.baseConfig, OPRP05ConfigComplete_.includeStandards));

            // The customer table is bound to the base config's customers child even though it
            // stays disabled, so it displays the configured customers but cannot be edited here.
            this.customers.setNode(node.getChildNamed(OPRP05MeasurementComplete_.baseConfig, OPRP05ConfigComplete_.customers));
            this.allCustomers.getElement().setNode(
                    node.getChildNamed(OPRP05MeasurementComplete_.baseConfig, OPRP05ConfigComplete_.allCustomers));
        }
    }
}
