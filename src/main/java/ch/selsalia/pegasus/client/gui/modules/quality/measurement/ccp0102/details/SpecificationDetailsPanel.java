/*
 * Shows and edits the specification of one quality measurement: its name, its flight period and
 * the filter settings of its base configuration. The constructor builds titled right-dependent
 * widgets and adds them to the view, and an inner layout stacks them in one column. setNode binds
 * most widgets to child nodes of the measurement's base configuration. The halal and recipe-type
 * choices are not bound directly: setNode turns their three-state Boolean values into combo
 * selections, and commitParagraph writes the selections back into the node. setNode must therefore
 * run before commitParagraph, and kill ends the panel's use by releasing each widget.
 */
package ch.selsalia.pegasus.client.gui.modules.quality.measurement.ccp0102.details;

import ch.selsalia.pegasus.client.converter.FlightCategoryConverter;
import ch.selsalia.pegasus.client.converter.PreparationGroupConverter;
import ch.selsalia.pegasus.client.converter.SingleCategoryConverter;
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
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledDateTimePeriodChooser;
import ch.selsalia.pegasus.client.gui.utils.panels.KitchenForecastConfigPanel_ComboStyle.KitchenForecastRecipeTypeSelection;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.tables.CustomerSearchTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PreparationGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102ConfigComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102ConfigComplete_;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementComplete_;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Typed on the light measurement type for the row editor, while setNode reads the full measurement
 * and its base configuration from the bound node.
 */
public class SpecificationDetailsPanel extends DefaultDetailsPanel<CCP0102MeasurementLight> {

    private static final long serialVersionUID = 1L;

    private TitledItem<RDTextField> name;

    /**
     * Holds the start and end of the flight period; its two time choosers stay disabled whatever
     * setEnabled receives.
     */
    private TitledDateTimePeriodChooser period;

    private TitledItem<RDComboBox> preparationGroup;

    private TitledItem<RDComboBox> flightCategory;

    private TitledItem<RDComboBox> department;

    private TitledItem<RDCheckBox> useDefaultDepartment;

    /**
     * Three fixed text entries stand for the config's nullable halal flag: All for null, HalalOnly
     * for true, NotHalalOnly for false. setNode applies this mapping and commitParagraph reverses
     * it.
     */
    private TitledItem<RDComboBox> halal;

    /**
     * First of four cascading recipe category combos; each lower level offers only the
     * subcategories of the category chosen one level up, as set up in setNode.
     */
    private TitledItem<RDComboBox> recipeCat1;

    private TitledItem<RDComboBox> recipeCat2;

    private TitledItem<RDComboBox> recipeCat3;

    private TitledItem<RDComboBox> recipeCat4;

    /**
     * Offers one entry per KitchenForecastRecipeTypeSelection constant and maps ALL, TOP_LEVEL and
     * BASE to the config's directlyInProduct value null, true and false.
     */
    private TitledItem<RDComboBox> inProduct;

    private TitledItem<RDCheckBox> includeSPML;

    private TitledItem<RDCheckBox> includeAdditional;

    private TitledItem<RDCheckBox> includeAlaCarte;

    private TitledItem<RDCheckBox> includeRegular;

    private TitledItem<RDCheckBox> includeStandard;

    /**
     * Customer list of the base configuration; setEnabled always disables it, whatever the edit
     * state.
     */
    private CustomerSearchTable customers;

    private TitledItem<RDCheckBox> allCustomers;

    /**
     * Measurement node passed to setNode; commitParagraph writes into its base configuration
     * children, so it is null until setNode has run.
     */
    private Node<?> node;

    /**
     * Builds every widget with the shared right provider, gives the combos their converters and
     * fixed items, and adds them all to the view in the same top-to-bottom order that Layout uses.
     */
    public SpecificationDetailsPanel(RowEditor<CCP0102MeasurementLight> editor, RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.Specification);
        setOpaque(false);
        // Positions come entirely from the inner Layout class, which mostly uses fixed widths
        // rather than the widgets' own preferred widths.
        this.setCustomLayouter(new Layout());

        name = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.NORMAL), Words.Name,
                TitledItemOrientation.NORTH);
        period = new TitledDateTimePeriodChooser();
        period.setTitleText(Words.FlightsFrom, Words.To2);
        preparationGroup = new TitledItem<RDComboBox>(new RDComboBox(provider,
                ConverterRegistry.getConverter(PreparationGroupConverter.class)), Words.PreparationGroup,
                TitledItemOrientation.NORTH);
        flightCategory = new TitledItem<RDComboBox>(new RDComboBox(provider, ConverterRegistry
                .getConverter(FlightCategoryConverter.class)), Words.FlightCategory, TitledItemOrientation.NORTH);
        department = new TitledItem<RDComboBox>(new RDComboBox(provider, ConverterRegistry
                .getConverter(DepartmentConverter.class)), Words.Department, TitledItemOrientation.NORTH);
        useDefaultDepartment = new TitledItem<RDCheckBox>(new RDCheckBox(provider),
                Words.UseDefaultDepartmentIfNoneIsSet, TitledItemOrientation.EAST);
        halal = new TitledItem<RDComboBox>(new RDComboBox(provider,
                ConverterRegistry.getConverter(StringConverter.class)), Words.Halal, TitledItemOrientation.NORTH);
        // setNode selects these exact Words values and commitParagraph compares against them, so
        // all three places must stay in step.
        halal.getElement().addItem(Words.All);
        halal.getElement().addItem(Words.HalalOnly);
        halal.getElement().addItem(Words.NotHalalOnly);
        halal.getElement().setOverrideName(CCP0102ConfigComplete_.halal);
        recipeCat1 = new TitledItem<RDComboBox>(new RDComboBox(provider,
                ConverterRegistry.getConverter(SingleCategoryConverter.class)), Words.RecipeCategory,
                TitledItemOrientation.NORTH);
        recipeCat2 = new TitledItem<RDComboBox>(new RDComboBox(provider,
                ConverterRegistry.getConverter(SingleCategoryConverter.class)), Words.MainGroup, TitledItemOrientation.NORTH);
        recipeCat3 = new TitledItem<RDComboBox>(new RDComboBox(provider,
                ConverterRegistry.getConverter(SingleCategoryConverter.class)), Words.SubGroup,
                TitledItemOrientation.NORTH);
        recipeCat4 = new TitledItem<RDComboBox>(new RDComboBox(provider,
                ConverterRegistry.getConverter(SingleCategoryConverter.class)), Words.SubGroup,
                TitledItemOrientation.NORTH);
        recipeCat1.getElement().setOverrideName(CCP0102ConfigComplete_.recipeMainCat);
        recipeCat2.getElement().setOverrideName(CCP0102ConfigComplete_.recipeMainCat);
        recipeCat3.getElement().setOverrideName(CCP0102ConfigComplete_.recipeMainCat);
        recipeCat4.getElement().setOverrideName(CCP0102ConfigComplete_.recipeMainCat);
        inProduct = new TitledItem<RDComboBox>(new RDComboBox(provider,
                ConverterRegistry.getConverter(StringConverter.class)), Words.Type, TitledItemOrientation.NORTH);
        // Adds each constant's toString text; commitParagraph turns the selected entry back into a
        // constant with valueOf, which accepts only constant names.
        for (KitchenForecastRecipeTypeSelection t : KitchenForecastRecipeTypeSelection.values()) {
            inProduct.getElement().addItem(t.toString());
        }
        inProduct.getElement().setOverrideName(CCP0102ConfigComplete_.directlyInProduct);
        includeSPML = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.IncludeSpml2, TitledItemOrientation.EAST);
        includeAdditional = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.IncludeAdditional,
                TitledItemOrientation.EAST);
        includeAlaCarte = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.IncludeAlacarte,
                TitledItemOrientation.EAST);
        includeRegular = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.IncludeRegularMeals2,
                TitledItemOrientation.EAST);
        includeStandard = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.IncludeStandards,
                TitledItemOrientation.EAST);
        customers = new CustomerSearchTable("Customers");
        allCustomers = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.AllCustomers,
                TitledItemOrientation.EAST);

        // The order here matches the top-to-bottom order of Layout and of getFocusComponents.
        addToView(name);
        addToView(period);
        addToView(preparationGroup);
        addToView(flightCategory);
        addToView(department);
        addToView(useDefaultDepartment);
        addToView(halal);
        addToView(recipeCat1);
        addToView(recipeCat2);
        addToView(recipeCat3);
        addToView(recipeCat4);
        addToView(inProduct);
        addToView(includeSPML);
        addToView(includeAdditional);
        addToView(includeAlaCarte);
        addToView(includeRegular);
        addToView(includeStandard);
        addToView(customers);
        addToView(allCustomers);
    }

    /**
     * Returns the widgets in the same top-to-bottom order in which they are laid out, which sets
     * the sequence for focus handling; a new list is built on each call.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, name);
        CheckedListAdder.addToList(focusList, period);
        CheckedListAdder.addToList(focusList, preparationGroup);
        CheckedListAdder.addToList(focusList, flightCategory);
        CheckedListAdder.addToList(focusList, department);
        CheckedListAdder.addToList(focusList, useDefaultDepartment);
        CheckedListAdder.addToList(focusList, halal);
        CheckedListAdder.addToList(focusList, recipeCat1);
        CheckedListAdder.addToList(focusList, recipeCat2);
        CheckedListAdder.addToList(focusList, recipeCat3);
        CheckedListAdder.addToList(focusList, recipeCat4);
        CheckedListAdder.addToList(focusList, inProduct);
        CheckedListAdder.addToList(focusList, includeSPML);
        CheckedListAdder.addToList(focusList, includeAdditional);
        CheckedListAdder.addToList(focusList, includeAlaCarte);
        CheckedListAdder.addToList(focusList, includeRegular);
        CheckedListAdder.addToList(focusList, includeStandard);
        CheckedListAdder.addToList(focusList, customers);
        CheckedListAdder.addToList(focusList, allCustomers);
        return focusList;
    }

    /**
     * Left empty, so this panel takes no focus of its own when asked to focus at once.
     */
    @Override
    public void requestFocusInWindowNow() {
    }

    /**
     * Releases the base panel, then each widget, then clears the fields. After this, setEnabled,
     * layout, setNode and commitParagraph must not run, because they dereference these fields.
     */
    @Override
    public void kill() {
        // Guards against a second call, which would otherwise call kill on fields already set to
        // null.
        if (isKilled()) {
            return;
        }
        super.kill();
        name.kill();
        period.kill();
        preparationGroup.kill();
        flightCategory.kill();
        department.kill();
        useDefaultDepartment.kill();
        halal.kill();
        recipeCat1.kill();
        recipeCat2.kill();
        recipeCat3.kill();
        recipeCat4.kill();
        inProduct.kill();
        includeSPML.kill();
        includeAdditional.kill();
        includeAlaCarte.kill();
        includeRegular.kill();
        includeStandard.kill();
        customers.kill();
        allCustomers.kill();

        // Dropping the references lets the widgets be collected even if the panel object itself
        // stays referenced.
        name = null;
        period = null;
        preparationGroup = null;
        flightCategory = null;
        department = null;
        useDefaultDepartment = null;
        halal = null;
        recipeCat1 = null;
        recipeCat2 = null;
        recipeCat3 = null;
        recipeCat4 = null;
        inProduct = null;
        includeSPML = null;
        includeAdditional = null;
        includeAlaCarte = null;
        includeRegular = null;
        includeStandard = null;
        customers = null;
        allCustomers = null;
    }

    /**
     * Applies the edit state to each widget, with two exceptions that hold regardless of the flag.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        name.setEnabled(isEnabled);
        period.setEnabled(isEnabled);
        // Both time choosers are switched off after the period as a whole has been enabled, so
        // only the rest of the period chooser follows the flag.
        period.getEndTimeChooser().setEnabled(false);
        period.getStartTimeChooser().setEnabled(false);
        preparationGroup.setEnabled(isEnabled);
        flightCategory.setEnabled(isEnabled);
        department.setEnabled(isEnabled);
        useDefaultDepartment.setEnabled(isEnabled);
        halal.setEnabled(isEnabled);
        recipeCat1.setEnabled(isEnabled);
        recipeCat2.setEnabled(isEnabled);
        recipeCat3.setEnabled(isEnabled);
        recipeCat4.setEnabled(isEnabled);
        inProduct.setEnabled(isEnabled);
        includeSPML.setEnabled(isEnabled);
        includeAdditional.setEnabled(isEnabled);
        includeAlaCarte.setEnabled(isEnabled);
        includeRegular.setEnabled(isEnabled);
        includeStandard.setEnabled(isEnabled);
        // The customer table stays read-only here even when the panel is enabled; the allCustomers
        // check box still follows the flag.
        customers.setEnabled(false);
        allCustomers.setEnabled(isEnabled);
    }

    /**
     * Lays every widget out in one column at the left border, each one vertical border below the
     * one above. The four recipe combos are the exception and share one row.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // Positions are chained: each Y depends on the previous widget's Y and height, so the
            // set calls must keep this top-down order. For example, with verticalBorder 5 and a
            // name height of 40, period sits at y = 5 + 40 + 5 = 50.
            name.setLocation(horizontalBorder, verticalBorder);
            // Name gets a fixed width of 250 and its preferred height; the combos below use a
            // width of 120.
            name.setSize(250, (int) name.getPreferredSize().getHeight());
            period.setLocation(horizontalBorder, name.getY() + name.getHeight() + verticalBorder);
            period.setSize(period.getPreferredSize());
            preparationGroup.setLocation(horizontalBorder, period.getY() + period.getHeight() + verticalBorder);
            preparationGroup.setSize(120, (int) preparationGroup.getPreferredSize().getHeight());
            flightCategory.setLocation(horizontalBorder, preparationGroup.getY() + preparationGroup.getHeight()
                    + verticalBorder);
            flightCategory.setSize(120, (int) flightCategory.getPreferredSize().getHeight());
            department.setLocation(horizontalBorder, flightCategory.getY() + flightCategory.getHeight() + verticalBorder);
            department.setSize(120, (int) department.getPreferredSize().getHeight());
            useDefaultDepartment.setLocation(horizontalBorder, department.getY() + department.getHeight() + verticalBorder);
            useDefaultDepartment.setSize(useDefaultDepartment.getPreferredSize());
            halal.setLocation(horizontalBorder, useDefaultDepartment.getY() + useDefaultDepartment.getHeight()
                    + verticalBorder);
            halal.setSize(120, (int) halal.getPreferredSize().getHeight());
            recipeCat1.setLocation(horizontalBorder, halal.getY() + halal.getHeight() + verticalBorder);
            recipeCat1.setSize(120, (int) recipeCat1.getPreferredSize().getHeight());
            // The recipe combos run left to right, each starting one inner border to the right of
            // the previous one, and all sit at recipeCat1's Y. With horizontalBorder h and inner
            // border i, recipeCat2 starts at h + 120 + i and recipeCat4 at h + 3 * (120 + i).
            recipeCat2.setLocation(recipeCat1.getX() + recipeCat1.getWidth() + inner_horizontalBorder, recipeCat1.getY());
            recipeCat2.setSize(120, (int) recipeCat2.getPreferredSize().getHeight());
            recipeCat3.setLocation(recipeCat2.getX() + recipeCat2.getWidth() + inner_horizontalBorder, recipeCat1.getY());
            recipeCat3.setSize(120, (int) recipeCat3.getPreferredSize().getHeight());
            recipeCat4.setLocation(recipeCat3.getX() + recipeCat3.getWidth() + inner_horizontalBorder, recipeCat1.getY());
            recipeCat4.setSize(120, (int) recipeCat4.getPreferredSize().getHeight());
            // The next row is placed from recipeCat1's height alone, so the other three recipe
            // combos must not be taller than recipeCat1.
            inProduct
                    .setLocation(horizontalBorder, recipeCat1.getY() + recipeCat1.getHeight() + verticalBorder);
            inProduct.setSize(120, (int) inProduct.getPreferredSize().getHeight());
            includeSPML.setLocation(horizontalBorder, inProduct.getY() + inProduct.getHeight() + verticalBorder);
            includeSPML.setSize(includeSPML.getPreferredSize());
            includeAdditional.setLocation(horizontalBorder, includeSPML.getY() + includeSPML.getHeight() + verticalBorder);
            includeAdditional.setSize(includeAdditional.getPreferredSize());
            includeAlaCarte
                    .setLocation(horizontalBorder, includeAdditional.getY() + includeAdditional.getHeight()
                            + verticalBorder);
            includeAlaCarte.setSize(includeAlaCarte.getPreferredSize());
            includeRegular
                    .setLocation(horizontalBorder, includeAlaCarte.getY() + includeAlaCarte.getHeight() + verticalBorder);
            includeRegular.setSize(includeRegular.getPreferredSize());
            includeStandard
                    .setLocation(horizontalBorder, includeRegular.getY() + includeRegular.getHeight() + verticalBorder);
            includeStandard.setSize(includeStandard.getPreferredSize());
            customers.setLocation(horizontalBorder, includeStandard.getY() + includeStandard.getHeight() + verticalBorder);
            // Fixed 300 by 300 size; preferredLayoutSize adds the same 300 for the table's height,
            // so both values must change together.
            customers.setSize(300, 300);
            allCustomers.setLocation(horizontalBorder, customers.getY() + customers.getHeight() + verticalBorder);
            allCustomers.setSize(allCustomers.getPreferredSize());
        }

        /**
         * Sums the preferred heights of the sixteen rows plus seventeen vertical borders, one
         * above the first row and one after each row. The recipe row counts once, through
         * recipeCat1. The returned width is 0; only the height is computed.
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = verticalBorder;
            // Each compound addition converts the double height back to int; Dimension heights are
            // whole numbers, so nothing is lost.
            h += name.getPreferredSize().getHeight();
            h += verticalBorder;
            h += period.getPreferredSize().getHeight();
            h += verticalBorder;
            h += preparationGroup.getPreferredSize().getHeight();
            h += verticalBorder;
            h += flightCategory.getPreferredSize().getHeight();
            h += verticalBorder;
            h += department.getPreferredSize().getHeight();
            h += verticalBorder;
            h += useDefaultDepartment.getPreferredSize().getHeight();
            h += verticalBorder;
            h += halal.getPreferredSize().getHeight();
            h += verticalBorder;
            // Only the first recipe combo is counted, matching the single row in layoutContainer.
            h += recipeCat1.getPreferredSize().getHeight();
            h += verticalBorder;
            h += inProduct.getPreferredSize().getHeight();
            h += verticalBorder;
            h += includeSPML.getPreferredSize().getHeight();
            h += verticalBorder;
            h += includeAdditional.getPreferredSize().getHeight();
            h += verticalBorder;
            h += includeAlaCarte.getPreferredSize().getHeight();
            h += verticalBorder;
            h += includeRegular.getPreferredSize().getHeight();
            h += verticalBorder;
            h += includeStandard.getPreferredSize().getHeight();
            h += verticalBorder;
            // fixed height of the customer table
            h += 300;
            h += verticalBorder;
            h += allCustomers.getPreferredSize().getHeight();
            h += verticalBorder;
            return new Dimension(0, h);
        }
    }

    /**
     * Writes the halal and recipe-type selections into the base configuration children of the
     * bound node, then returns an empty list, so this panel adds no remote committer. setNode must
     * have run first, since node is read without a check.
     */
    @Override
    public List<RemoteCommitter> commitParagraph() {
        String selectedItem = (String) halal.getElement().getSelectedItem();
        // A selection that matches none of the three entries, such as no selection at all, leaves
        // the halal value as it was.
        if (Words.All.equals(selectedItem)) {
            node.getChildNamed(CCP0102MeasurementComplete_.baseConfig, CCP0102ConfigComplete_.halal).setValue(null, 0L);
        } else if (Words.HalalOnly.equals(selectedItem)) {
            node.getChildNamed(CCP0102MeasurementComplete_.baseConfig, CCP0102ConfigComplete_.halal).setValue(true, 0L);
        } else if (Words.NotHalalOnly.equals(selectedItem)) {
            node.getChildNamed(CCP0102MeasurementComplete_.baseConfig, CCP0102ConfigComplete_.halal).setValue(false, 0L);
        }
        // The selected entry is cast to a ViewNode and its value to a String. An entry must be
        // selected, and that string must be a constant name for valueOf, which otherwise throws
        // IllegalArgumentException.
        String selectedValue = (String) ((ViewNode) inProduct.getElement().getSelectedItem()).getValue();
        KitchenForecastRecipeTypeSelection selectedRecipeType = KitchenForecastRecipeTypeSelection
                .valueOf(selectedValue);
        // For example, a selected TOP_LEVEL stores true in directlyInProduct, ALL stores null and
        // BASE stores false.
        if (selectedRecipeType == KitchenForecastRecipeTypeSelection.ALL) {
            node.getChildNamed(CCP0102MeasurementComplete_.baseConfig, CCP0102ConfigComplete_.directlyInProduct).setValue(null, 0L);
        } else if (selectedRecipeType == KitchenForecastRecipeTypeSelection.TOP_LEVEL) {
            node.getChildNamed(CCP0102MeasurementComplete_.baseConfig, CCP0102ConfigComplete_.directlyInProduct).setValue(true, 0L);
        } else if (selectedRecipeType == KitchenForecastRecipeTypeSelection.BASE) {
            node.getChildNamed(CCP0102MeasurementComplete_.baseConfig, CCP0102ConfigComplete_.directlyInProduct).setValue(false, 0L);
        }
        return new ArrayList<RemoteCommitter>();
    }

    /**
     * Stores the node, then binds the widgets only when the measurement has a base configuration.
     * With none, node is still replaced, but the widgets keep whatever they showed before.
     */
    @Override
    public void setNode(Node<?> node) {
        this.node = node;
        // Reads the measurement from the node; getBaseConfig may return null, which skips all the
        // binding below.
        CCP0102ConfigComplete value = this.node.getValue(CCP0102MeasurementComplete.class)
                .getBaseConfig();
        if (value != null) {
            name.getElement().setNode(
                    node.getChildNamed(CCP0102MeasurementComplete_.baseConfig, CCP0102ConfigComplete_.name));
            period.setNode(node.getChildNamed(CCP0102MeasurementComplete_.period));
            // Options come from the affix list of the entity type before the combo is bound to its
            // config child; flight category and department follow the same pattern.
            preparationGroup.getElement().refreshPossibleValues(
                    NodeToolkit.getAffixList(PreparationGroupComplete.class));
            preparationGroup.getElement().setNode(
                    node.getChildNamed(CCP0102MeasurementComplete_.baseConfig, CCP0102ConfigComplete_.preparationGroup));
            flightCategory.getElement().refreshPossibleValues(NodeToolkit.getAffixList(FlightCategoryComplete.class));
            flightCategory.getElement().setNode(
                    node.getChildNamed(CCP0102MeasurementComplete_.baseConfig, CCP0102ConfigComplete_.flightCategory));
            department.getElement().refreshPossibleValues(NodeToolkit.getAffixList(InternalCostCenterComplete.class));
            department.getElement().setNode(
                    node.getChildNamed(CCP0102MeasurementComplete_.baseConfig, CCP0102ConfigComplete_.department));
            useDefaultDepartment.getElement().setNode(
                    node.getChildNamed(CCP0102MeasurementComplete_.baseConfig,
                            CCP0102ConfigComplete_.useDefaultDepartment));
            // The halal Boolean is shown through the fixed entries because the combo has no node
            // binding for it: null selects All, TRUE selects HalalOnly, FALSE selects
            // NotHalalOnly.
            if (value.getHalal() == null) {
                halal.getElement().setSelectedItem(Words.All);
            } else if (Boolean.TRUE.equals(value.getHalal())) {
                halal.getElement().setSelectedItem(Words.HalalOnly);
            } else {
                halal.getElement().setSelectedItem(Words.NotHalalOnly);
            }
            // The recipe cascade must run top-down: each level is bound first, and its bound value
            // then decides the options of the next level.
            recipeCat1.getElement().refreshPossibleValues(NodeToolkit.getAffixClass(RecipeCategoryComplete.class));
            recipeCat1
                    .getElement()
                    .setNode(
                            node.getChildNamed(CCP0102MeasurementComplete_.baseConfig,
                                    CCP0102ConfigComplete_.recipeMainCat));
            // All is added after each binding, on top of the options refreshed for that level.
            recipeCat1.getElement().addItem(Words.All);
            // When a category is chosen, the next level offers that category's subCategories
            // child. Otherwise it gets an empty node list built from an empty ArrayList, so it
            // offers nothing beyond the All entry added after binding.
            if (recipeCat1.getElement().getNode().getValue() != null) {
                recipeCat2.getElement().refreshPossibleValues(
                        recipeCat1.getElement().getNode().getChildNamed(RecipeCategoryComplete_.subCategories));
            } else {
                recipeCat2.getElement().refreshPossibleValues(
                        INodeCreator.getDefaultImpl().createNodes(new ArrayList<RecipeCategoryComplete>(), false));
            }
            recipeCat2
                    .getElement()
                    .setNode(
                            node.getChildNamed(CCP0102MeasurementComplete_.baseConfig,
                                    CCP0102ConfigComplete_.recipeGroup));
            recipeCat2.getElement().addItem(Words.All);
            if (recipeCat2.getElement().getNode().getValue() != null) {
                recipeCat3.getElement().refreshPossibleValues(
                        recipeCat2.getElement().getNode().getChildNamed(RecipeCategoryComplete_.subCategories));
            } else {
                recipeCat3.getElement().refreshPossibleValues(
                        INodeCreator.getDefaultImpl().createNodes(new ArrayList<RecipeCategoryComplete>(), false));
            }
            recipeCat3
                    .getElement()
                    .setNode(
                            node.getChildNamed(CCP0102MeasurementComplete_.baseConfig,
                                    CCP0102ConfigComplete_.recipeSubGroup));
            recipeCat3.getElement().addItem(Words.All);
            if (recipeCat3.getElement().getNode().getValue() != null) {
                recipeCat4.getElement().refreshPossibleValues(
                        recipeCat3.getElement().getNode().getChildNamed(RecipeCategoryComplete_.subCategories));
            } else {
                recipeCat4.getElement().refreshPossibleValues(
                        INodeCreator.getDefaultImpl().createNodes(new ArrayList<RecipeCategoryComplete>(), false));
            }
            recipeCat4
                    .getElement()
                    .setNode(
                            node.getChildNamed(CCP0102MeasurementComplete_.baseConfig,
                                    CCP0102ConfigComplete_.recipeSubSubGroup));
            recipeCat4.getElement().addItem(Words.All);
            // inProduct gets a fresh ViewNode instead of a config child; its shown value comes
            // from the explicit selection below, and commitParagraph writes it back.
            inProduct.getElement().setNode(new ViewNode(""));
            // Null selects ALL, TRUE selects TOP_LEVEL and FALSE selects BASE, the reverse of the
            // mapping in commitParagraph.
            if (value.getDirectlyInProduct() == null) {
                inProduct.getElement().setSelectedItem(KitchenForecastRecipeTypeSelection.ALL.toString());
            } else if (Boolean.TRUE.equals(value.getDirectlyInProduct())) {
                inProduct.getElement().setSelectedItem(KitchenForecastRecipeTypeSelection.TOP_LEVEL.toString());
            } else {
                inProduct.getElement().setSelectedItem(KitchenForecastRecipeTypeSelection.BASE.toString());
            }
            includeSPML.getElement().setNode(
                    node.getChildNamed(CCP0102MeasurementComplete_.baseConfig, CCP0102ConfigComplete_.includeSPML));
            includeAdditional
                    .getElement()
                    .setNode(
                            node.getChildNamed(CCP0102MeasurementComplete_.baseConfig,
                                    CCP0102ConfigComplete_.includeAdditional));
            includeAlaCarte.getElement().setNode(
                    node.getChildNamed(CCP0102MeasurementComplete_.baseConfig, CCP0102ConfigComplete_.includeAlaCarte));
            includeRegular.getElement().setNode(
                    node.getChildNamed(CCP0102MeasurementComplete_.baseConfig,
                            CCP0102ConfigComplete_.includeRegularProduct));
            includeStandard.getElement().setNode(
                    node.getChildNamed(CCP0102MeasurementComplete_.baseConfig, CCP0102ConfigComplete_.includeStandards));
            // The customer table is bound to the config's customers child even though setEnabled
            // keeps it disabled.
            customers.setNode(node.getChildNamed(CCP0102MeasurementComplete_.baseConfig, CCP0102ConfigComplete_.customers));
            allCustomers.getElement().setNode(
                    node.getChildNamed(CCP0102MeasurementComplete_.baseConfig, CCP0102ConfigComplete_.allCustomers));
        }
    }

    /**
     * Runs once a remote object has loaded; it stops the editor's committing animation first and
     * then turns the editor back on.
     */
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        editor.hideCommittingAnimation();
        editor.setEnabled(true);
    }

}
