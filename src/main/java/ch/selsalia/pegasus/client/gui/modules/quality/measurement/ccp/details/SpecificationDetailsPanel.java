/*
 * Edits the specification of one CCP measurement: a vertical form whose widgets each read and
 * write one child of the measurement's base config node or its period node. The constructor builds
 * and registers the widgets, setNode hands each one its child node and fills the option lists, and
 * the inner Layout stacks them top to bottom at fixed or preferred sizes. The halal and type
 * combos are not tied to their fields directly: setNode turns the stored Boolean-or-null into a
 * selection, and commitParagraph turns the selection back into that value. setNode must run before
 * commitParagraph, because it stores the node that commitParagraph writes to, and kill drops every
 * widget reference, so no other method may follow it.
 */
package ch.selsalia.pegasus.client.gui.modules.quality.measurement.ccp.details;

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
import ch.selsalia.pegasus.server.core.dtos.kitchenforecast.CCPMeasurementComplete;
import ch.selsalia.pegasus.server.core.dtos.kitchenforecast.CCPMeasurementComplete_;
import ch.selsalia.pegasus.server.core.dtos.kitchenforecast.CCPMeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PreparationGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.CCPConfigComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.CCPConfigComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Details panel for CCPMeasurementLight rows, built on DefaultDetailsPanel with the row editor and
 * the right-dependent provider that every RD widget in the form also receives.
 */
public class SpecificationDetailsPanel extends DefaultDetailsPanel<CCPMeasurementLight> {

    private static final long serialVersionUID = 1L;

    private TitledItem<RDTextField> name;

    /**
     * Start and end of the flight period; setEnabled always turns off its two time choosers,
     * whatever flag it is given.
     */
    private TitledDateTimePeriodChooser period;

    private TitledItem<RDComboBox> preparationGroup;

    private TitledItem<RDComboBox> flightCategory;

    private TitledItem<RDComboBox> department;

    private TitledItem<RDCheckBox> useDefaultDepartment;

    /**
     * Three-way filter (all, halal only, not halal only). It holds a detached ViewNode, and
     * commitParagraph maps its selected text to null, true or false on the base config's halal
     * field.
     */
    private TitledItem<RDComboBox> halal;

    /**
     * First of four category levels shown in one row. Each lower level gets its options from the
     * subCategories child of the level above, which setNode fills in.
     */
    private TitledItem<RDComboBox> recipeCat1;

    private TitledItem<RDComboBox> recipeCat2;

    private TitledItem<RDComboBox> recipeCat3;

    private TitledItem<RDComboBox> recipeCat4;

    /**
     * Type filter whose items are the toString texts of KitchenForecastRecipeTypeSelection. Like
     * halal, commitParagraph turns its selection into null, true or false on directlyInProduct.
     */
    private TitledItem<RDComboBox> inProduct;

    private TitledItem<RDCheckBox> includeSPML;

    private TitledItem<RDCheckBox> includeAdditional;

    private TitledItem<RDCheckBox> includeAlaCarte;

    private TitledItem<RDCheckBox> includeRegular;

    private TitledItem<RDCheckBox> includeStandard;

    /**
     * Customer table, drawn at a fixed 300 by 300 and always disabled by setEnabled.
     */
    private CustomerSearchTable customers;

    private TitledItem<RDCheckBox> allCustomers;

    /**
     * Node last passed to setNode. It stays null until then, so commitParagraph called first would
     * throw a NullPointerException.
     */
    private Node<?> node;

    /**
     * Builds every widget with its caption and converter, then registers each with the view. Nodes
     * and option lists come later, in setNode.
     */
    public SpecificationDetailsPanel(RowEditor<CCPMeasurementLight> editor, RDProvider provider) {
        super(editor, provider);

        this.setTitleText(Words.SPECIFICATION);
        this.setOpaque(false);

        // Layout gives every child an explicit location and size, so the order of the addToView
        // calls below does not set where things appear.
        this.setCustomLayouter(new SpecificationDetailsPanel.Layout());

        this.name = new TitledItem<>(new RDTextField(provider, TextFieldType.NORMAL), "Name",
                TitledItemOrientation.NORTH);

        this.period = new TitledDateTimePeriodChooser();
        // Captions for the two ends of the period chooser.
        this.period.setTitleText("Flights from", "to");

        this.preparationGroup = new TitledItem<>(new RDComboBox(provider,
                ConverterRegistry.getConverter(PreparationGroupConverter.class)), "Preparation Group",
                TitledItemOrientation.NORTH);

        this.flightCategory = new TitledItem<RDComboBox>(new RDComboBox(provider,
                ConverterRegistry.getConverter(FlightCategoryConverter.class)), "Flight Category",
                TitledItemOrientation.NORTH);

        this.department = new TitledItem<RDComboBox>(new RDComboBox(provider,
                ConverterRegistry.getConverter(DepartmentConverter.class)), "Department", TitledItemOrientation.NORTH);

        this.useDefaultDepartment = new TitledItem<RDCheckBox>(new RDCheckBox(provider),
                "Use Default Department if none is set", TitledItemOrientation.EAST);

        this.halal = new TitledItem<RDComboBox>(new RDComboBox(provider,
                ConverterRegistry.getConverter(StringConverter.class)), "Halal", TitledItemOrientation.NORTH);
        // The three options are plain strings. setNode and commitParagraph compare against these
        // same Words constants, so changing one text means changing all three places.
        this.halal.getElement().addItem(Words.ALL);
        this.halal.getElement().addItem(Words.HALAL_ONLY);
        this.halal.getElement().addItem(Words.NOT_HALAL_ONLY);
        this.halal.getElement().setOverrideName(CCPConfigComplete_.halal);

        this.recipeCat1 = new TitledItem<RDComboBox>(new RDComboBox(provider,
                ConverterRegistry.getConverter(SingleCategoryConverter.class)), "Recipe Category",
                TitledItemOrientation.NORTH);
        this.recipeCat2 = new TitledItem<RDComboBox>(new RDComboBox(provider,
                ConverterRegistry.getConverter(SingleCategoryConverter.class)), "Main Group",
                TitledItemOrientation.NORTH);
        this.recipeCat3 = new TitledItem<RDComboBox>(new RDComboBox(provider,
                ConverterRegistry.getConverter(SingleCategoryConverter.class)), "Sub Group",
                TitledItemOrientation.NORTH);
        this.recipeCat4 = new TitledItem<RDComboBox>(new RDComboBox(provider,
                ConverterRegistry.getConverter(SingleCategoryConverter.class)), "Sub Group",
                TitledItemOrientation.NORTH);

        this.recipeCat1.getElement().setOverrideName(CCPConfigComplete_.recipeMainCat);
        this.recipeCat2.getElement().setOverrideName(CCPConfigComplete_.recipeMainCat);
        this.recipeCat3.getElement().setOverrideName(CCPConfigComplete_.recipeMainCat);
        this.recipeCat4.getElement().setOverrideName(CCPConfigComplete_.recipeMainCat);

        this.inProduct = new TitledItem<RDComboBox>(new RDComboBox(provider,
                ConverterRegistry.getConverter(StringConverter.class)), "Type", TitledItemOrientation.NORTH);

        // The items are the enum constants' toString texts, and commitParagraph parses the
        // selection back with valueOf. That only works while toString returns the constant name;
        // any other text would make valueOf throw IllegalArgumentException.
        for (KitchenForecastRecipeTypeSelection t: KitchenForecastRecipeTypeSelection.values()) {
            this.inProduct.getElement().addItem(t.toString());
        }
        this.inProduct.getElement().setOverrideName(CCPConfigComplete_.directlyInProduct);

        this.includeSPML = new TitledItem<RDCheckBox>(new RDCheckBox(provider), "Include SPML",
                TitledItemOrientation.EAST);

        this.includeAdditional = new TitledItem<RDCheckBox>(new RDCheckBox(provider), "Include Additional",
                TitledItemOrientation.EAST);

        this.includeAlaCarte = new TitledItem<RDCheckBox>(new RDCheckBox(provider), "Include a la Carte",
                TitledItemOrientation.EAST);

        this.includeRegular = new TitledItem<RDCheckBox>(new RDCheckBox(provider), "Include regular Meals",
                TitledItemOrientation.EAST);

        this.includeStandard = new TitledItem<RDCheckBox>(new RDCheckBox(provider), "Include Standards",
                TitledItemOrientation.EAST);

        this.customers = new CustomerSearchTable("Customers");

        this.allCustomers = new TitledItem<RDCheckBox>(new RDCheckBox(provider), "All Customers",
                TitledItemOrientation.EAST);

        // Positions are set by Layout; these calls only make the widgets part of the view.
        addToView(this.name);
        addToView(this.period);
        addToView(this.preparationGroup);
        addToView(this.flightCategory);
        addToView(this.department);
        addToView(this.useDefaultDepartment);
        addToView(this.halal);

        addToView(this.recipeCat1);
        addToView(this.recipeCat2);
        addToView(this.recipeCat3);
        addToView(this.recipeCat4);

        addToView(this.inProduct);

        addToView(this.includeSPML);
        addToView(this.includeAdditional);
        addToView(this.includeAlaCarte);
        addToView(this.includeRegular);
        addToView(this.includeStandard);
        addToView(this.customers);
        addToView(this.allCustomers);
    }

    /**
     * Lists the focusable widgets in the same top-to-bottom order Layout uses, with the four
     * category levels in left-to-right order.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, this.name);
        CheckedListAdder.addToList(focusList, this.period);
        CheckedListAdder.addToList(focusList, this.preparationGroup);
        CheckedListAdder.addToList(focusList, this.flightCategory);
        CheckedListAdder.addToList(focusList, this.department);
        CheckedListAdder.addToList(focusList, this.useDefaultDepartment);
        CheckedListAdder.addToList(focusList, this.halal);
        CheckedListAdder.addToList(focusList, this.recipeCat1);
        CheckedListAdder.addToList(focusList, this.recipeCat2);
        CheckedListAdder.addToList(focusList, this.recipeCat3);
        CheckedListAdder.addToList(focusList, this.recipeCat4);
        CheckedListAdder.addToList(focusList, this.inProduct);
        CheckedListAdder.addToList(focusList, this.includeSPML);
        CheckedListAdder.addToList(focusList, this.includeAdditional);
        CheckedListAdder.addToList(focusList, this.includeAlaCarte);
        CheckedListAdder.addToList(focusList, this.includeRegular);
        CheckedListAdder.addToList(focusList, this.includeStandard);
        CheckedListAdder.addToList(focusList, this.customers);
        CheckedListAdder.addToList(focusList, this.allCustomers);
        return focusList;
    }

    /**
     * The isKilled guard makes a second call a no-op. Otherwise the base panel is killed first,
     * then each widget, and then each reference is cleared. After this, setEnabled, setNode,
     * commitParagraph and the layout would all dereference null fields.
     */
    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }
        super.kill();
        this.name.kill();
        this.period.kill();
        this.preparationGroup.kill();
        this.flightCategory.kill();
        this.department.kill();
        this.useDefaultDepartment.kill();
        this.halal.kill();
        this.recipeCat1.kill();
        this.recipeCat2.kill();
        this.recipeCat3.kill();
        this.recipeCat4.kill();
        this.inProduct.kill();
        this.includeSPML.kill();
        this.includeAdditional.kill();
        this.includeAlaCarte.kill();
        this.includeRegular.kill();
        this.includeStandard.kill();
        this.customers.kill();
        this.allCustomers.kill();
        this.name = null;
        this.period = null;
        this.preparationGroup = null;
        this.flightCategory = null;
        this.department = null;
        this.useDefaultDepartment = null;
        this.halal = null;
        this.recipeCat1 = null;
        this.recipeCat2 = null;
        this.recipeCat3 = null;
        this.recipeCat4 = null;
        this.inProduct = null;
        this.includeSPML = null;
        this.includeAdditional = null;
        this.includeAlaCarte = null;
        this.includeRegular = null;
        this.includeStandard = null;
        this.customers = null;
        this.allCustomers = null;
    }

    /**
     * Passes the flag to each widget, with three exceptions that stay off whatever the flag is:
     * the period's start and end time choosers, and the customer table.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.name.setEnabled(isEnabled);
        this.period.setEnabled(isEnabled);
        // These run after period.setEnabled, so the time choosers stay disabled whatever that call
        // did to them.
        this.period.getEndTimeChooser().setEnabled(false);
        this.period.getStartTimeChooser().setEnabled(false);
        this.preparationGroup.setEnabled(isEnabled);
        this.flightCategory.setEnabled(isEnabled);
        this.department.setEnabled(isEnabled);
        this.useDefaultDepartment.setEnabled(isEnabled);
        this.halal.setEnabled(isEnabled);
        this.recipeCat1.setEnabled(isEnabled);
        this.recipeCat2.setEnabled(isEnabled);
        this.recipeCat3.setEnabled(isEnabled);
        this.recipeCat4.setEnabled(isEnabled);
        this.inProduct.setEnabled(isEnabled);
        this.includeSPML.setEnabled(isEnabled);
        this.includeAdditional.setEnabled(isEnabled);
        this.includeAlaCarte.setEnabled(isEnabled);
        this.includeRegular.setEnabled(isEnabled);
        this.includeStandard.setEnabled(isEnabled);
        this.customers.setEnabled(false);
        this.allCustomers.setEnabled(isEnabled);
    }

    /**
     * Stacks the widgets in one column at the left border, with verticalBorder between rows. The
     * only exception is the four category combos, which share a single row. Combo widths are fixed
     * at 120, the name field at 250 and the customer table at 300; the other widgets use their
     * preferred size.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // h is the running y of the next row. Example: with verticalBorder 5 and a name height
            // of 40, the period is placed at y = 5 + 40 + 5 = 50.
            int h = SpecificationDetailsPanel.this.verticalBorder;

            SpecificationDetailsPanel.this.name.setLocation(SpecificationDetailsPanel.this.horizontalBorder, h);
            SpecificationDetailsPanel.this.name.setSize(250, (int) SpecificationDetailsPanel.this.name
                    .getPreferredSize().getHeight());
            // Each row's actual height is added here, and the next row adds verticalBorder before
            // it is placed.
            h += SpecificationDetailsPanel.this.name.getHeight();

            h += SpecificationDetailsPanel.this.verticalBorder;
            SpecificationDetailsPanel.this.period.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    h);
            SpecificationDetailsPanel.this.period
                    .setSize(SpecificationDetailsPanel.this.period.getPreferredSize());
            h += SpecificationDetailsPanel.this.period.getHeight();

            h += SpecificationDetailsPanel.this.verticalBorder;
            SpecificationDetailsPanel.this.preparationGroup.setLocation(
                    SpecificationDetailsPanel.this.horizontalBorder, h);
            SpecificationDetailsPanel.this.preparationGroup.setSize(120,
                    (int) SpecificationDetailsPanel.this.preparationGroup.getPreferredSize().getHeight());
            h += SpecificationDetailsPanel.this.preparationGroup.getHeight();

            h += SpecificationDetailsPanel.this.verticalBorder;
            SpecificationDetailsPanel.this.flightCategory.setLocation(
                    SpecificationDetailsPanel.this.horizontalBorder, h);
            SpecificationDetailsPanel.this.flightCategory.setSize(120,
                    (int) SpecificationDetailsPanel.this.flightCategory.getPreferredSize().getHeight());
            h += SpecificationDetailsPanel.this.flightCategory.getHeight();

            h += SpecificationDetailsPanel.this.verticalBorder;
            SpecificationDetailsPanel.this.department.setLocation(SpecificationDetailsPanel.this.horizontalBorder, h);
            SpecificationDetailsPanel.this.department.setSize(120,
                    (int) SpecificationDetailsPanel.this.department.getPreferredSize().getHeight());
            h += SpecificationDetailsPanel.this.department.getHeight();

            h += SpecificationDetailsPanel.this.verticalBorder;
            SpecificationDetailsPanel.this.useDefaultDepartment.setLocation(
                    SpecificationDetailsPanel.this.horizontalBorder, h);
            SpecificationDetailsPanel.this.useDefaultDepartment.setSize(SpecificationDetailsPanel.this.useDefaultDepartment
                    .getPreferredSize());
            h += SpecificationDetailsPanel.this.useDefaultDepartment.getHeight();

            h += SpecificationDetailsPanel.this.verticalBorder;
            SpecificationDetailsPanel.this.halal.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    h);
            SpecificationDetailsPanel.this.halal.setSize(120,
                    (int) SpecificationDetailsPanel.this.halal.getPreferredSize().getHeight());
            h += SpecificationDetailsPanel.this.halal.getHeight();

            h += SpecificationDetailsPanel.this.verticalBorder;
            SpecificationDetailsPanel.this.recipeCat1.setLocation(
                    SpecificationDetailsPanel.this.horizontalBorder, h);
            SpecificationDetailsPanel.this.recipeCat1.setSize(120,
                    (int) SpecificationDetailsPanel.this.recipeCat1.getPreferredSize().getHeight());
            // Each later category level sits inner_horizontalBorder to the right of the one before
            // it and takes recipeCat1's y. Example: with horizontalBorder 10 and
            // inner_horizontalBorder 5, the x values are 10, 135, 260 and 385.
            SpecificationDetailsPanel.this.recipeCat2.setLocation(SpecificationDetailsPanel.this.recipeCat1.getX()
                    + SpecificationDetailsPanel.this.recipeCat1.getWidth()
                    + SpecificationDetailsPanel.this.inner_horizontalBorder, SpecificationDetailsPanel.this.recipeCat1
                    .getY());
            SpecificationDetailsPanel.this.recipeCat2.setSize(120,
                    (int) SpecificationDetailsPanel.this.recipeCat2.getPreferredSize().getHeight());
            SpecificationDetailsPanel.this.recipeCat3.setLocation(SpecificationDetailsPanel.this.recipeCat2.getX()
                    + SpecificationDetailsPanel.this.recipeCat2.getWidth()
                    + SpecificationDetailsPanel.this.inner_horizontalBorder, SpecificationDetailsPanel.this.recipeCat1
                    .getY());
            SpecificationDetailsPanel.this.recipeCat3.setSize(120,
                    (int) SpecificationDetailsPanel.this.recipeCat3.getPreferredSize().getHeight());
            SpecificationDetailsPanel.this.recipeCat4.setLocation(SpecificationDetailsPanel.this.recipeCat3.getX()
                    + SpecificationDetailsPanel.this.recipeCat3.getWidth()
                    + SpecificationDetailsPanel.this.inner_horizontalBorder, SpecificationDetailsPanel.this.recipeCat1
                    .getY());
            SpecificationDetailsPanel.this.recipeCat4.setSize(120,
                    (int) SpecificationDetailsPanel.this.recipeCat4.getPreferredSize().getHeight());
            // The category row advances h by recipeCat1's height only, so all four levels are
            // assumed to be the same height.
            h += SpecificationDetailsPanel.this.recipeCat1.getHeight();

            h += SpecificationDetailsPanel.this.verticalBorder;
            SpecificationDetailsPanel.this.inProduct.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    h);
            SpecificationDetailsPanel.this.inProduct.setSize(120,
                    (int) SpecificationDetailsPanel.this.inProduct.getPreferredSize().getHeight());
            h += SpecificationDetailsPanel.this.inProduct.getHeight();

            h += SpecificationDetailsPanel.this.verticalBorder;
            SpecificationDetailsPanel.this.includeSPML.setLocation(
                    SpecificationDetailsPanel.this.horizontalBorder, h);
            SpecificationDetailsPanel.this.includeSPML.setSize(SpecificationDetailsPanel.this.includeSPML
                    .getPreferredSize());
            h += SpecificationDetailsPanel.this.includeSPML.getHeight();

            h += SpecificationDetailsPanel.this.verticalBorder;
            SpecificationDetailsPanel.this.includeAdditional.setLocation(
                    SpecificationDetailsPanel.this.horizontalBorder, h);
            SpecificationDetailsPanel.this.includeAdditional.setSize(SpecificationDetailsPanel.this.includeAdditional
                    .getPreferredSize());
            h += SpecificationDetailsPanel.this.includeAdditional.getHeight();

            h += SpecificationDetailsPanel.this.verticalBorder;
            SpecificationDetailsPanel.this.includeAlaCarte.setLocation(
                    SpecificationDetailsPanel.this.horizontalBorder, h);
            SpecificationDetailsPanel.this.includeAlaCarte.setSize(SpecificationDetailsPanel.this.includeAlaCarte
                    .getPreferredSize());
            h += SpecificationDetailsPanel.this.includeAlaCarte.getHeight();

            h += SpecificationDetailsPanel.this.verticalBorder;
            SpecificationDetailsPanel.this.includeRegular.setLocation(
                    SpecificationDetailsPanel.this.horizontalBorder, h);
            SpecificationDetailsPanel.this.includeRegular.setSize(SpecificationDetailsPanel.this.includeRegular
                    .getPreferredSize());
            h += SpecificationDetailsPanel.this.includeRegular.getHeight();

            h += SpecificationDetailsPanel.this.verticalBorder;
            SpecificationDetailsPanel.this.includeStandard.setLocation(
                    SpecificationDetailsPanel.this.horizontalBorder, h);
            SpecificationDetailsPanel.this.includeStandard.setSize(SpecificationDetailsPanel.this.includeStandard
                    .getPreferredSize());
            h += SpecificationDetailsPanel.this.includeStandard.getHeight();

            h += SpecificationDetailsPanel.this.verticalBorder;
            SpecificationDetailsPanel.this.customers.setLocation(
                    SpecificationDetailsPanel.this.horizontalBorder, h);
            // The size is fixed no matter what the table prefers; preferredLayoutSize adds the
            // same 300 so both calculations agree.
            SpecificationDetailsPanel.this.customers.setSize(300, 300);
            h += SpecificationDetailsPanel.this.customers.getHeight();

            h += SpecificationDetailsPanel.this.verticalBorder;
            SpecificationDetailsPanel.this.allCustomers.setLocation(
                    SpecificationDetailsPanel.this.horizontalBorder, h);
            // Last row. The border below it appears only in preferredLayoutSize, as a trailing
            // margin.
            SpecificationDetailsPanel.this.allCustomers.setSize(SpecificationDetailsPanel.this.allCustomers
                    .getPreferredSize());
        }

        /**
         * Repeats the row sequence of layoutContainer using preferred heights, with the category
         * row counted once and the table as 300. It reports width 0 and leaves the width to the
         * parent. The compound += casts the sum back to int at each step, so fractional heights
         * are truncated one by one.
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.name.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.period.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.preparationGroup.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.flightCategory.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.department.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.useDefaultDepartment.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.halal.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.recipeCat1.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.inProduct.getPreferredSize().getHeight();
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
            // This trailing border makes 17 in total: one above each of the 16 rows plus one below
            // the last. With verticalBorder 5 that adds 85 pixels.
            h += SpecificationDetailsPanel.this.verticalBorder;
            return new Dimension(0, h);
        }
    }

    /**
     * Hands each widget its child of the measurement node, mostly under baseConfig, with the
     * period under its own child. For each combo the option list is loaded before the node is set,
     * so the current value can be found among the options.
     */
    @Override
    public void setNode(Node<?> node) {
        this.name.getElement().setNode(
                node.getChildNamed(CCPMeasurementComplete_.baseConfig, CCPConfigComplete_.name));
        this.period.setNode(node.getChildNamed(CCPMeasurementComplete_.period));

        this.preparationGroup.getElement().refreshPossibleValues(
                NodeToolkit.getAffixList(PreparationGroupComplete.class));
        this.preparationGroup.getElement().setNode(
                node.getChildNamed(CCPMeasurementComplete_.baseConfig, CCPConfigComplete_.preparationGroup));

        this.flightCategory.getElement().refreshPossibleValues(
                NodeToolkit.getAffixList(FlightCategoryComplete.class));
        this.flightCategory.getElement().setNode(
                node.getChildNamed(CCPMeasurementComplete_.baseConfig, CCPConfigComplete_.flightCategory));

        this.department.getElement().refreshPossibleValues(
                NodeToolkit.getAffixList(InternalCostCenterComplete.class));
        this.department.getElement().setNode(
                node.getChildNamed(CCPMeasurementComplete_.baseConfig, CCPConfigComplete_.department));

        this.useDefaultDepartment.getElement().setNode(
                node.getChildNamed(CCPMeasurementComplete_.baseConfig, CCPConfigComplete_.useDefaultDepartment));

        // Stored here for commitParagraph. The line below needs the node's value to be a
        // CCPMeasurementComplete with a non-null base config; otherwise the halal and type reads
        // throw a NullPointerException.
        this.node = node;

        CCPConfigComplete value = this.node.getValue(CCPMeasurementComplete.class).getBaseConfig();

        // The combo gets a throwaway ViewNode, so picking an entry changes nothing in the model.
        // The stored Boolean becomes a selection: null gives ALL, true gives HALAL_ONLY and false
        // gives NOT_HALAL_ONLY.
        this.halal.getElement().setNode(new ViewNode(""));
        if (value.getHalal() == null) {
            this.halal.getElement().setSelectedItem(Words.ALL);
        } else if (Boolean.TRUE.equals(value.getHalal())) {
            this.halal.getElement().setSelectedItem(Words.HALAL_ONLY);
        } else {
            this.halal.getElement().setSelectedItem(Words.NOT_HALAL_ONLY);
        }

        // The top level takes its options from getAffixClass, unlike the other combos, which use
        // getAffixList. ALL is appended after the node is set.
        this.recipeCat1.getElement().refreshPossibleValues(
                NodeToolkit.getAffixClass(RecipeCategoryComplete.class));
        this.recipeCat1.getElement().setNode(
                node.getChildNamed(CCPMeasurementComplete_.baseConfig, CCPConfigComplete_.recipeMainCat));
        this.recipeCat1.getElement().addItem(Words.ALL);

        // Cascade step. If a main category is stored, level two offers that category's
        // subCategories child. If not, level two gets an empty node list and so offers no
        // categories to pick.
        if (this.recipeCat1.getElement().getNode().getValue() != null) {
            this.recipeCat2.getElement().refreshPossibleValues(
                    this.recipeCat1.getElement().getNode().getChildNamed(RecipeCategoryComplete_.subCategories));
        } else {
            this.recipeCat2.getElement().refreshPossibleValues(
                    INodeCreator.getDefaultImpl().createNodes(new ArrayList<>(), false));
        }

        this.recipeCat2.getElement().setNode(
                node.getChildNamed(CCPMeasurementComplete_.baseConfig, CCPConfigComplete_.recipeGroup));
        this.recipeCat2.getElement().addItem(Words.ALL);

        // The same rule one level down: level three's options are the subCategories of the group
        // stored in level two, or an empty list when none is stored.
        if (this.recipeCat2.getElement().getNode().getValue() != null) {
            this.recipeCat3.getElement().refreshPossibleValues(
                    this.recipeCat2.getElement().getNode().getChildNamed(RecipeCategoryComplete_.subCategories));
        } else {
            this.recipeCat3.getElement().refreshPossibleValues(
                    INodeCreator.getDefaultImpl().createNodes(new ArrayList<>(), false));
        }

        this.recipeCat3.getElement().setNode(
                node.getChildNamed(CCPMeasurementComplete_.baseConfig, CCPConfigComplete_.recipeSubGroup));
        this.recipeCat3.getElement().addItem(Words.ALL);

        // Level four follows level three in the same way. Each list is built from the stored
        // values at the moment setNode runs.
        if (this.recipeCat3.getElement().getNode().getValue() != null) {
            this.recipeCat4.getElement().refreshPossibleValues(
                    this.recipeCat3.getElement().getNode().getChildNamed(RecipeCategoryComplete_.subCategories));
        } else {
            this.recipeCat4.getElement().refreshPossibleValues(
                    INodeCreator.getDefaultImpl().createNodes(new ArrayList<>(), false));
        }

        this.recipeCat4.getElement().setNode(
                node.getChildNamed(CCPMeasurementComplete_.baseConfig, CCPConfigComplete_.recipeSubSubGroup));
        this.recipeCat4.getElement().addItem(Words.ALL);

        // Same pattern as halal: null becomes ALL, true becomes TOP_LEVEL and false becomes BASE.
        // This always leaves an enum name selected, which commitParagraph relies on.
        this.inProduct.getElement().setNode(new ViewNode(""));
        if (value.getDirectlyInProduct() == null) {
            this.inProduct.getElement().setSelectedItem(KitchenForecastRecipeTypeSelection.ALL.toString());
        } else if (Boolean.TRUE.equals(value.getDirectlyInProduct())) {
            this.inProduct.getElement().setSelectedItem(KitchenForecastRecipeTypeSelection.TOP_LEVEL.toString());
        } else {
            this.inProduct.getElement().setSelectedItem(KitchenForecastRecipeTypeSelection.BASE.toString());
        }

        // The remaining checkboxes and the customer table read their base config fields directly;
        // includeRegular maps to includeRegularProduct.
        this.includeSPML.getElement().setNode(
                node.getChildNamed(CCPMeasurementComplete_.baseConfig, CCPConfigComplete_.includeSPML));
        this.includeAdditional.getElement().setNode(
                node.getChildNamed(CCPMeasurementComplete_.baseConfig, CCPConfigComplete_.includeAdditional));
        this.includeAlaCarte.getElement().setNode(
                node.getChildNamed(CCPMeasurementComplete_.baseConfig, CCPConfigComplete_.includeAlaCarte));
        this.includeRegular.getElement().setNode(
                node.getChildNamed(CCPMeasurementComplete_.baseConfig, CCPConfigComplete_.includeRegularProduct));
        this.includeStandard.getElement().setNode(
                node.getChildNamed(CCPMeasurementComplete_.baseConfig, CCPConfigComplete_.includeStandards));
        this.customers.setNode(node.getChildNamed(CCPMeasurementComplete_.baseConfig, CCPConfigComplete_.customers));
        this.allCustomers.getElement().setNode(
                node.getChildNamed(CCPMeasurementComplete_.baseConfig, CCPConfigComplete_.allCustomers));
    }

    /**
     * Writes the two detached selections back into the base config node that setNode stored,
     * passing 0L as the second argument of setValue, and returns no committers.
     */
    @Override
    public List<RemoteCommitter> commitParagraph() {
        String t = null;

        t = (String) this.halal.getElement().getSelectedItem();
        // If the selected text matches none of the three words, for example when nothing is
        // selected, the halal field is left unchanged.
        if (Words.ALL.equals(t)) {
            this.node.getChildNamed(CCPMeasurementComplete_.baseConfig, CCPConfigComplete_.halal).setValue(null, 0L);
        } else if (Words.HALAL_ONLY.equals(t)) {
            this.node.getChildNamed(CCPMeasurementComplete_.baseConfig, CCPConfigComplete_.halal).setValue(true, 0L);
        } else if (Words.NOT_HALAL_ONLY.equals(t)) {
            this.node.getChildNamed(CCPMeasurementComplete_.baseConfig, CCPConfigComplete_.halal).setValue(false, 0L);
        }

        t = (String) this.inProduct.getElement().getSelectedItem();
        // valueOf throws NullPointerException on a null selection and IllegalArgumentException on
        // text that is not a constant name. setNode always selects a valid name, so it must have
        // run first.
        KitchenForecastRecipeTypeSelection selectedItem = KitchenForecastRecipeTypeSelection.valueOf(t);
        if (selectedItem == KitchenForecastRecipeTypeSelection.ALL) {
            this.node.getChildNamed(CCPMeasurementComplete_.baseConfig, CCPConfigComplete_.directlyInProduct).setValue(null, 0L);
        } else if (selectedItem == KitchenForecastRecipeTypeSelection.TOP_LEVEL) {
            this.node.getChildNamed(CCPMeasurementComplete_.baseConfig, CCPConfigComplete_.directlyInProduct).setValue(true, 0L);
        } else if (selectedItem == KitchenForecastRecipeTypeSelection.BASE) {
            this.node.getChildNamed(CCPMeasurementComplete_.baseConfig, CCPConfigComplete_.directlyInProduct).setValue(false, 0L);
        }

        // Empty list: the only effect of this method is the two field updates above.
        return new ArrayList<>();
    }

    /**
     * Ignores the loaded node. It only hides the editor's commit animation and enables the editor
     * again.
     */
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        this.editor.hideCommittingAnimation();
        this.editor.setEnabled(true);
    }

    /**
     * Does nothing, so this panel never moves focus into itself when asked.
     */
    @Override
    public void requestFocusInWindowNow() {
        return;
    }

}
