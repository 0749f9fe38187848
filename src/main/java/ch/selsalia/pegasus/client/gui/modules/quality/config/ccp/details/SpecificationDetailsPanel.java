/*
 * Shows and edits one CCP configuration as a stack of bound form fields, most of them wrapped in
 * titled items built in the constructor and registered with the base details panel. setNode binds
 * each field to the matching child of the configuration node and must run before commitParagraph,
 * which reads the stored node. The halal and product-type combos are not bound directly; their
 * three-way selection is translated to and from a nullable Boolean in setNode and commitParagraph.
 * Four recipe category combos form a cascade: picking a category in one level reloads the next
 * level's choices through itemStateChanged. The inner Layout class places every field by hand and
 * reports the matching preferred height.
 */
package ch.selsalia.pegasus.client.gui.modules.quality.config.ccp.details;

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
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.panels.KitchenForecastConfigPanel_ComboStyle.KitchenForecastRecipeTypeSelection;
import ch.selsalia.pegasus.client.gui.utils.panels.OperationDaysPanel;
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
import ch.selsalia.pegasus.server.core.dtos.quality.CCPConfigComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.CCPConfigComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own item listener for the recipe category cascade. The listener is attached in
 * setNode, not in the constructor, so that binding the combos comes first.
 */
public class SpecificationDetailsPanel extends DefaultDetailsPanel<CCPConfigComplete> implements ButtonListener,
	ItemListener {
    
    private static final long serialVersionUID = 1L;
    
    private TitledItem<RDTextField> name;
    private TitledPeriodEditor period;
    
    private TitledItem<OperationDaysPanel> operationDays;
    
    private TitledItem<RDTextField> productionDays;
    private TitledItem<RDComboBox> preparationGroup;
    private TitledItem<RDComboBox> flightCategory;
    
    private TitledItem<RDComboBox> department;
    private TitledItem<RDCheckBox> useDefaultDepartment;
    
    private TitledItem<RDComboBox> halal;
    
    private TitledItem<RDComboBox> recipeCat1;
    private TitledItem<RDComboBox> recipeCat2;
    private TitledItem<RDComboBox> recipeCat3;
    private TitledItem<RDComboBox> recipeCat4;
    private TitledItem<RDComboBox> inProduct;
    
    private TitledItem<RDCheckBox> includeSPML;
    private TitledItem<RDCheckBox> includeAdditional;
    private TitledItem<RDCheckBox> includeAlaCarte;
    private TitledItem<RDCheckBox> includeRegular;
    private TitledItem<RDCheckBox> includeStandard;
    private CustomerSearchTable customers;
    private TitledItem<RDCheckBox> allCustomers;
    
    /**
     * Configuration node from the last setNode call. It stays null until the first call, which
     * setNode uses to tell the first binding from a rebinding, and commitParagraph writes the
     * halal and product-type children through it.
     */
    private Node<?> node;
    
    public SpecificationDetailsPanel(RowEditor<CCPConfigComplete> editor, RDProvider provider) {
	super(editor, provider);
	
	setTitleText(Words.SPECIFICATION);
	setOpaque(false);
	setCustomLayouter(new Layout());
	
	this.name = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.NORMAL), "Name",
	    TitledItemOrientation.NORTH);
	// Both date choosers of the period get the same validity override name, so the start and end
	// dates refer to the one validity property.
	this.period = new TitledPeriodEditor(null, provider);
	
	period.getStartDateChooser().setOverrideName(CCPConfigComplete_.validity);
	period.getEndDateChooser().setOverrideName(CCPConfigComplete_.validity);
	period.setTitleText("Validity from", "to");
	
	this.operationDays = new TitledItem<OperationDaysPanel>(new OperationDaysPanel(provider), "Operation Days",
	    TitledItemOrientation.NORTH);
	
	this.productionDays = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.INT),
	    "Production Days", TitledItemOrientation.NORTH);
	this.preparationGroup = new TitledItem<RDComboBox>(new RDComboBox(provider,
	    ConverterRegistry.getConverter(PreparationGroupConverter.class), true), "Preparation Group",
	    TitledItemOrientation.NORTH);
	this.flightCategory = new TitledItem<RDComboBox>(new RDComboBox(provider,
	    ConverterRegistry.getConverter(FlightCategoryConverter.class), true), "Flight Category",
	    TitledItemOrientation.NORTH);
	this.department = new TitledItem<RDComboBox>(new RDComboBox(provider,
	    ConverterRegistry.getConverter(DepartmentConverter.class), true), "Department",
	    TitledItemOrientation.NORTH);
	this.useDefaultDepartment = new TitledItem<RDCheckBox>(new RDCheckBox(provider),
	    "Use Default Department if none is set", TitledItemOrientation.EAST);
	// The halal combo offers exactly three String items; commitParagraph matches the selection
	// against these same three constants with equals, so any other item would leave the stored
	// halal value untouched on commit.
	this.halal = new TitledItem<RDComboBox>(
	    new RDComboBox(provider, ConverterRegistry.getConverter(StringConverter.class)), "Halal",
	    TitledItemOrientation.NORTH);
	this.halal.getElement().addItem(Words.ALL);
	this.halal.getElement().addItem(Words.HALAL_ONLY);
	this.halal.getElement().addItem(Words.NOT_HALAL_ONLY);
	this.halal.getElement().setOverrideName(CCPConfigComplete_.halal);
	
	// The four category levels are Recipe Category, Main Group and two Sub Groups; setNode binds
	// them to recipeMainCat, recipeGroup, recipeSubGroup and recipeSubSubGroup in that order.
	this.recipeCat1 = new TitledItem<RDComboBox>(new RDComboBox(provider,
	    ConverterRegistry.getConverter(SingleCategoryConverter.class)), "Recipe Category",
	    TitledItemOrientation.NORTH);
	this.recipeCat2 = new TitledItem<RDComboBox>(new RDComboBox(provider,
	    ConverterRegistry.getConverter(SingleCategoryConverter.class)), "Main Group", TitledItemOrientation.NORTH);
	this.recipeCat3 = new TitledItem<RDComboBox>(new RDComboBox(provider,
	    ConverterRegistry.getConverter(SingleCategoryConverter.class)), "Sub Group", TitledItemOrientation.NORTH);
	this.recipeCat4 = new TitledItem<RDComboBox>(new RDComboBox(provider,
	    ConverterRegistry.getConverter(SingleCategoryConverter.class)), "Sub Group", TitledItemOrientation.NORTH);
	
	// All four levels get the same override name, recipeMainCat, even though setNode binds each to
	// a different child.
	recipeCat1.getElement().setOverrideName(CCPConfigComplete_.recipeMainCat);
	recipeCat2.getElement().setOverrideName(CCPConfigComplete_.recipeMainCat);
	recipeCat3.getElement().setOverrideName(CCPConfigComplete_.recipeMainCat);
	recipeCat4.getElement().setOverrideName(CCPConfigComplete_.recipeMainCat);
	
	// The product-type combo is filled with every KitchenForecastRecipeTypeSelection constant and
	// starts on ALL; setNode later replaces the selection with the one that matches the loaded
	// value.
	inProduct = new TitledItem<RDComboBox>(
	    (new RDComboBox(provider, ConverterRegistry.getConverter(StringConverter.class), true)), "Type",
	    TitledItemOrientation.NORTH);
	for (KitchenForecastRecipeTypeSelection t : KitchenForecastRecipeTypeSelection.values()) {
	    inProduct.getElement().addItem(t);
	}
	inProduct.getElement().setSelectedItem(KitchenForecastRecipeTypeSelection.ALL);
	inProduct.getElement().setOverrideName(CCPConfigComplete_.directlyInProduct);
	
	includeSPML = new TitledItem<RDCheckBox>(new RDCheckBox(provider), "Include SPML", TitledItemOrientation.EAST);
	includeAdditional = new TitledItem<RDCheckBox>(new RDCheckBox(provider), "Include Additional",
	    TitledItemOrientation.EAST);
	includeAlaCarte = new TitledItem<RDCheckBox>(new RDCheckBox(provider), "Include a la Carte",
	    TitledItemOrientation.EAST);
	includeRegular = new TitledItem<RDCheckBox>(new RDCheckBox(provider), "Include regular Meals",
	    TitledItemOrientation.EAST);
	includeStandard = new TitledItem<RDCheckBox>(new RDCheckBox(provider), "Include Standards",
	    TitledItemOrientation.EAST);
	
	// The customer table is the only field not wrapped in a TitledItem, so its size is fixed by
	// the layout instead of coming from a preferred size.
	customers = new CustomerSearchTable("Customers");
	
	allCustomers = new TitledItem<RDCheckBox>(new RDCheckBox(provider), "All Customers", TitledItemOrientation.EAST);
	
	// Every field is registered with the base panel here; getFocusComponents, kill and setEnabled
	// each repeat the same 21 fields in the same order, so a field added here needs an entry in
	// all four places.
	addToView(name);
	addToView(period);
	addToView(operationDays);
	addToView(productionDays);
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
    
    @Override
    public void requestFocusInWindowNow() {
	// NOTHING TODO HERE!
    }
    
    @Override
    public List<Component> getFocusComponents() {
	// Builds the focus list freshly on each call from the same 21 fields, in the order they appear
	// on screen.
	List<Component> focusList = new ArrayList<Component>();
	CheckedListAdder.addToList(focusList, name);
	CheckedListAdder.addToList(focusList, period);
	CheckedListAdder.addToList(focusList, operationDays);
	CheckedListAdder.addToList(focusList, productionDays);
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
    
    @Override
    public void kill() {
	// The guard makes kill safe to call twice. After the first call every field is null, so
	// setEnabled, setNode and the layout must not run on a killed panel.
	if (isKilled()) {
	    return;
	}
	// The base panel is killed first, then each field is killed and its reference dropped.
	super.kill();
	name.kill();
	period.kill();
	operationDays.kill();
	productionDays.kill();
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
	name = null;
	period = null;
	operationDays = null;
	productionDays = null;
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
    
    @Override
    public void setEnabled(boolean isEnabled) {
	// Passes the state to the base panel and then to each field one by one, so a field that is not
	// listed here does not follow the panel's enabled state.
	super.setEnabled(isEnabled);
	name.setEnabled(isEnabled);
	period.setEnabled(isEnabled);
	operationDays.setEnabled(isEnabled);
	productionDays.setEnabled(isEnabled);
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
	customers.setEnabled(isEnabled);
	allCustomers.setEnabled(isEnabled);
    }
    
    @Override
    public List<RemoteCommitter> commitParagraph() {
	// map the combo selections back to the tri-state Boolean values of the config
	String selectedItem = (String) halal.getElement().getSelectedItem();
	if (Words.ALL.equals(selectedItem)) {
	    node.getChildNamed(CCPConfigComplete_.halal).setValue(null, 0L);
	} else if (Words.HALAL_ONLY.equals(selectedItem)) {
	    node.getChildNamed(CCPConfigComplete_.halal).setValue(true, 0L);
	} else if (Words.NOT_HALAL_ONLY.equals(selectedItem)) {
	    node.getChildNamed(CCPConfigComplete_.halal).setValue(false, 0L);
	}
	// Same mapping for the product type: ALL stores null, TOP_LEVEL stores true for directly in
	// the product, BASE stores false.
	KitchenForecastRecipeTypeSelection selectedItem2 = (KitchenForecastRecipeTypeSelection) inProduct.getElement()
	    .getSelectedItem();
	if (selectedItem2 == KitchenForecastRecipeTypeSelection.ALL) {
	    node.getChildNamed(CCPConfigComplete_.directlyInProduct).setValue(null, 0L);
	} else if (selectedItem2 == KitchenForecastRecipeTypeSelection.TOP_LEVEL) {
	    node.getChildNamed(CCPConfigComplete_.directlyInProduct).setValue(true, 0L);
	} else if (selectedItem2 == KitchenForecastRecipeTypeSelection.BASE) {
	    node.getChildNamed(CCPConfigComplete_.directlyInProduct).setValue(false, 0L);
	}
	// All values are written into the node tree above, so this panel adds no remote committers of
	// its own.
	return new ArrayList<>();
    }
    
    /**
     * Stacks the fields vertically at the left border, each one verticalBorder below the bottom of
     * the one before it. The four recipe category combos share one row.
     */
    private class Layout extends DefaultLayout {
	@Override
	public void layoutContainer(Container parent) {
	    // The first row starts at (horizontalBorder, verticalBorder). Each later y is the previous
	    // y plus its height plus verticalBorder.
	    name.setLocation(horizontalBorder, verticalBorder);
	    // Text and day fields are fixed at 250 pixels wide, combos at 120, and checkboxes and the
	    // period editor take their preferred size.
	    name.setSize(250, (int) name.getPreferredSize().getHeight());
	    
	    period.setLocation(horizontalBorder, name.getY() + name.getHeight() + verticalBorder);
	    period.setSize(period.getPreferredSize());
	    
	    operationDays.setLocation(horizontalBorder, period.getY() + period.getHeight() + verticalBorder);
	    operationDays.setSize(250, (int) operationDays.getPreferredSize().getHeight());
	    
	    productionDays
	    .setLocation(horizontalBorder, operationDays.getY() + operationDays.getHeight() + verticalBorder);
	    productionDays.setSize(productionDays.getPreferredSize());
	    
	    preparationGroup.setLocation(horizontalBorder, productionDays.getY() + productionDays.getHeight()
		+ verticalBorder);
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
	    
	    // Levels two to four sit to the right of the level before them on recipeCat1's row.
	    // Example with horizontalBorder 10 and inner_horizontalBorder 5: x is 10, 135, 260 and
	    // 385.
	    recipeCat2.setLocation(recipeCat1.getX() + recipeCat1.getWidth() + inner_horizontalBorder, recipeCat1.getY());
	    recipeCat2.setSize(120, (int) recipeCat2.getPreferredSize().getHeight());
	    
	    recipeCat3.setLocation(recipeCat2.getX() + recipeCat2.getWidth() + inner_horizontalBorder, recipeCat1.getY());
	    recipeCat3.setSize(120, (int) recipeCat3.getPreferredSize().getHeight());
	    
	    recipeCat4.setLocation(recipeCat3.getX() + recipeCat3.getWidth() + inner_horizontalBorder, recipeCat1.getY());
	    recipeCat4.setSize(120, (int) recipeCat4.getPreferredSize().getHeight());
	    
	    // The next row is placed below recipeCat1 only, so the row is assumed to be as tall as its
	    // first combo.
	    inProduct.setLocation(horizontalBorder, recipeCat1.getY() + recipeCat1.getHeight() + verticalBorder);
	    inProduct.setSize(120, (int) inProduct.getPreferredSize().getHeight());
	    
	    includeSPML.setLocation(horizontalBorder, inProduct.getY() + inProduct.getHeight() + verticalBorder);
	    includeSPML.setSize(includeSPML.getPreferredSize());
	    
	    includeAdditional
	    .setLocation(horizontalBorder, includeSPML.getY() + includeSPML.getHeight() + verticalBorder);
	    includeAdditional.setSize(includeAdditional.getPreferredSize());
	    
	    includeAlaCarte.setLocation(horizontalBorder,
		includeAdditional.getY() + includeAdditional.getHeight() + verticalBorder);
	    includeAlaCarte.setSize(includeAlaCarte.getPreferredSize());
	    
	    includeRegular.setLocation(horizontalBorder,
		includeAlaCarte.getY() + includeAlaCarte.getHeight() + verticalBorder);
	    includeRegular.setSize(includeRegular.getPreferredSize());
	    
	    includeStandard.setLocation(horizontalBorder, includeRegular.getY() + includeRegular.getHeight()
		+ verticalBorder);
	    includeStandard.setSize(includeStandard.getPreferredSize());
	    
	    customers.setLocation(horizontalBorder, includeStandard.getY() + includeStandard.getHeight() + verticalBorder);
	    // The customer table has a fixed 300 by 300 size; preferredLayoutSize adds the same 300
	    // for it, so the two must change together.
	    customers.setSize(300, 300);
	    allCustomers.setLocation(horizontalBorder, customers.getY() + customers.getHeight() + verticalBorder);
	    allCustomers.setSize(allCustomers.getPreferredSize());
	}
	
	@Override
	public Dimension preferredLayoutSize(Container parent) {
	    // Adds the preferred heights of the 18 rows plus 19 vertical borders: one above the first
	    // row and one below each row. Example: with verticalBorder 5 the borders alone add 95
	    // pixels. The category row counts only recipeCat1's height, matching layoutContainer.
	    int h = verticalBorder;
	    
	    h += name.getPreferredSize().getHeight();
	    h += verticalBorder;
	    h += period.getPreferredSize().getHeight();
	    h += verticalBorder;
	    h += operationDays.getPreferredSize().getHeight();
	    h += verticalBorder;
	    h += productionDays.getPreferredSize().getHeight();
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
	    h += 300;
	    h += verticalBorder;
	    h += allCustomers.getPreferredSize().getHeight();
	    h += verticalBorder;
	    // The width is reported as 0, so only the height from this layout feeds the parent's
	    // sizing.
	    return new Dimension(0, h);
	}
    }
    
    @Override
    public void itemStateChanged(ItemEvent e) {
	// Only SELECTED events are handled, so the DESELECTED event for the previous item does not
	// refresh the next level a second time.
	if (e.getStateChange() == ItemEvent.SELECTED) {
	    // The event source is compared with each combo's editor to find which level changed. Only
	    // levels one to three are checked, because the fourth level has no level below it to
	    // reload.
	    if (e.getSource() == recipeCat1.getElement().getEditor()) {
		// The chosen category is read from the level's bound node. Its subcategories become the
		// next level's choices; when the node holds no category, the next level gets an empty
		// list.
		RecipeCategoryComplete cat = (RecipeCategoryComplete) recipeCat1.getElement().getNode()
		    .getValue(RecipeCategoryComplete.class);
		if (cat != null) {
		    recipeCat2.getElement().refreshPossibleValues(
			INodeCreator.getDefaultImpl().createNodes(cat.getSubCategories(), false));
		} else {
		    recipeCat2.getElement().refreshPossibleValues(
			INodeCreator.getDefaultImpl().createNodes(new ArrayList<RecipeCategoryComplete>(), false));
		}
		// ALL is appended after the reload and then selected, so after any change in a parent
		// level the child level drops its old pick and reads as no restriction.
		recipeCat2.getElement().addItem(Words.ALL);
		recipeCat2.getElement().setSelectedItem(Words.ALL);
	    } else if (e.getSource() == recipeCat2.getElement().getEditor()) {
		RecipeCategoryComplete cat = (RecipeCategoryComplete) recipeCat2.getElement().getNode()
		    .getValue(RecipeCategoryComplete.class);
		if (cat != null) {
		    recipeCat3.getElement().refreshPossibleValues(
			INodeCreator.getDefaultImpl().createNodes(cat.getSubCategories(), false));
		} else {
		    recipeCat3.getElement().refreshPossibleValues(
			INodeCreator.getDefaultImpl().createNodes(new ArrayList<RecipeCategoryComplete>(), false));
		}
		recipeCat3.getElement().addItem(Words.ALL);
		recipeCat3.getElement().setSelectedItem(Words.ALL);
	    } else if (e.getSource() == recipeCat3.getElement().getEditor()) {
		RecipeCategoryComplete cat = (RecipeCategoryComplete) recipeCat3.getElement().getNode()
		    .getValue(RecipeCategoryComplete.class);
		if (cat != null) {
		    recipeCat4.getElement().refreshPossibleValues(
			INodeCreator.getDefaultImpl().createNodes(cat.getSubCategories(), false));
		} else {
		    recipeCat4.getElement().refreshPossibleValues(
			INodeCreator.getDefaultImpl().createNodes(new ArrayList<RecipeCategoryComplete>(), false));
		}
		recipeCat4.getElement().addItem(Words.ALL);
		recipeCat4.getElement().setSelectedItem(Words.ALL);
	    }
	}
    }
    
    @Override
    public void remoteObjectLoaded(Node<?> node) {
	// The loaded node is not used. The method only ends the committing state by hiding the
	// animation and enabling the editor again.
	editor.hideCommittingAnimation();
	editor.setEnabled(true);
    }
    
    @Override
    public void setNode(Node<?> node) {
	// Each plain field is bound straight to the same-named child of the configuration node, so
	// edits go into the node tree without a separate commit step.
	name.getElement().setNode(node.getChildNamed(CCPConfigComplete_.name));
	period.setNode(node.getChildNamed(CCPConfigComplete_.validity));
	operationDays.getElement().setNode(node.getChildNamed(CCPConfigComplete_.operationDays));
	productionDays.getElement().setNode(node.getChildNamed(CCPConfigComplete_.productionDays));
	// Combo choices are reloaded before each binding, presumably so that the bound value can be
	// shown among them.
	preparationGroup.getElement().refreshPossibleValues(
	    NodeToolkit.getAffixList(PreparationGroupComplete.class));
	preparationGroup.getElement().setNode(node.getChildNamed(CCPConfigComplete_.preparationGroup));
	flightCategory.getElement().refreshPossibleValues(NodeToolkit.getAffixList(FlightCategoryComplete.class));
	flightCategory.getElement().setNode(node.getChildNamed(CCPConfigComplete_.flightCategory));
	department.getElement().refreshPossibleValues(NodeToolkit.getAffixList(InternalCostCenterComplete.class));
	department.getElement().setNode(node.getChildNamed(CCPConfigComplete_.department));
	useDefaultDepartment.getElement().setNode(node.getChildNamed(CCPConfigComplete_.useDefaultDepartment));
	// On a rebinding, the panel stops listening to the category combos before they are rebound. On
	// the first call no listener has been added yet, so there is nothing to remove.
	if (this.node != null) {
	    recipeCat1.getElement().removeItemListener(this);
	    recipeCat2.getElement().removeItemListener(this);
	    recipeCat3.getElement().removeItemListener(this);
	}
	this.node = node;
	// The node must carry a CCPConfigComplete value, because its halal and directlyInProduct
	// values are read below.
	CCPConfigComplete value = this.node.getValue(CCPConfigComplete.class);
	// The halal combo is given a detached empty ViewNode, so its selection is not written to the
	// config's halal child; commitParagraph does that conversion instead.
	halal.getElement().setNode(new ViewNode(""));
	// Maps the stored nullable Boolean to a combo item: null selects ALL, true selects HALAL_ONLY
	// and false selects NOT_HALAL_ONLY.
	if (value.getHalal() == null) {
	    halal.getElement().setSelectedItem(Words.ALL);
	} else if (Boolean.TRUE.equals(value.getHalal())) {
	    halal.getElement().setSelectedItem(Words.HALAL_ONLY);
	} else {
	    halal.getElement().setSelectedItem(Words.NOT_HALAL_ONLY);
	}
	// Level one lists all recipe categories. Each lower level lists the subCategories child of the
	// level above when that level holds a value, and otherwise an empty list. This mirrors
	// itemStateChanged, but reads from the node tree instead of the DTO.
	recipeCat1.getElement().refreshPossibleValues(NodeToolkit.getAffixClass(RecipeCategoryComplete.class));
	recipeCat1.getElement().setNode(node.getChildNamed(CCPConfigComplete_.recipeMainCat));
	// ALL is added after setNode on every level, so it is always an extra choice next to the
	// loaded categories.
	recipeCat1.getElement().addItem(Words.ALL);
	if (recipeCat1.getElement().getNode().getValue() != null) {
	    recipeCat2.getElement().refreshPossibleValues(
		recipeCat1.getElement().getNode().getChildNamed(RecipeCategoryComplete_.subCategories));
	} else {
	    recipeCat2.getElement().refreshPossibleValues(
		INodeCreator.getDefaultImpl().createNodes(new ArrayList<RecipeCategoryComplete>(), false));
	}
	recipeCat2.getElement().setNode(node.getChildNamed(CCPConfigComplete_.recipeGroup));
	recipeCat2.getElement().addItem(Words.ALL);
	if (recipeCat2.getElement().getNode().getValue() != null) {
	    recipeCat3.getElement().refreshPossibleValues(
		recipeCat2.getElement().getNode().getChildNamed(RecipeCategoryComplete_.subCategories));
	} else {
	    recipeCat3.getElement().refreshPossibleValues(
		INodeCreator.getDefaultImpl().createNodes(new ArrayList<RecipeCategoryComplete>(), false));
	}
	recipeCat3.getElement().setNode(node.getChildNamed(CCPConfigComplete_.recipeSubGroup));
	recipeCat3.getElement().addItem(Words.ALL);
	if (recipeCat3.getElement().getNode().getValue() != null) {
	    recipeCat4.getElement().refreshPossibleValues(
		recipeCat3.getElement().getNode().getChildNamed(RecipeCategoryComplete_.subCategories));
	} else {
	    recipeCat4.getElement().refreshPossibleValues(
		INodeCreator.getDefaultImpl().createNodes(new ArrayList<RecipeCategoryComplete>(), false));
	}
	recipeCat4.getElement().setNode(node.getChildNamed(CCPConfigComplete_.recipeSubSubGroup));
	recipeCat4.getElement().addItem(Words.ALL);
	
	// Listeners are attached only after all four levels are bound, so this panel does not handle
	// item events while setNode fills and selects the combos.
	recipeCat1.getElement().addItemListener(this);
	recipeCat2.getElement().addItemListener(this);
	recipeCat3.getElement().addItemListener(this);
	
	// The product-type combo also gets a detached ViewNode: null selects ALL, true selects
	// TOP_LEVEL and false selects BASE, and commitParagraph writes the result back.
	inProduct.getElement().setNode(new ViewNode(""));
	if (value.getDirectlyInProduct() == null) {
	    inProduct.getElement().setSelectedItem(KitchenForecastRecipeTypeSelection.ALL);
	} else if (Boolean.TRUE.equals(value.getDirectlyInProduct())) {
	    inProduct.getElement().setSelectedItem(KitchenForecastRecipeTypeSelection.TOP_LEVEL);
	} else {
	    inProduct.getElement().setSelectedItem(KitchenForecastRecipeTypeSelection.BASE);
	}
	// The include flags, customers and all-customers flag bind directly to their children.
	// includeRegular uses the includeRegularProduct child.
	includeSPML.getElement().setNode(node.getChildNamed(CCPConfigComplete_.includeSPML));
	includeAdditional.getElement().setNode(node.getChildNamed(CCPConfigComplete_.includeAdditional));
	includeAlaCarte.getElement().setNode(node.getChildNamed(CCPConfigComplete_.includeAlaCarte));
	includeRegular.getElement().setNode(node.getChildNamed(CCPConfigComplete_.includeRegularProduct));
	includeStandard.getElement().setNode(node.getChildNamed(CCPConfigComplete_.includeStandards));
	customers.setNode(node.getChildNamed(CCPConfigComplete_.customers));
	allCustomers.getElement().setNode(node.getChildNamed(CCPConfigComplete_.allCustomers));
    }
}
