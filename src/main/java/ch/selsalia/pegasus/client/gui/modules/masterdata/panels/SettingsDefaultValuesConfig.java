/*
 * Swing panel that edits the system-wide default settings. It builds a scrollable form of category
 * choosers, unit and lookup combo boxes, number fields, checkboxes and a man-minutes table. Each
 * widget is bound to a named child of one SystemSettingsComplete node, and the edited node is
 * written back through SystemSettingsServiceManager. The expected sequence is: insertElements
 * creates the widgets and sets isInserted, loadData warms the lookup caches and fetches the
 * settings, remoteObjectLoaded hands the result to setNode for binding, and saveIt commits the
 * edits and replaces the node's value with the server's copy. Most methods check isInserted, so
 * calls made before insertElements leave the widgets untouched. Layout2 fills the panel with the
 * scroll pane, and the inner Layout stacks the widgets in a half-width column inside it.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.ArticleOriginConverter;
import ch.selsalia.pegasus.client.converter.CabinClassConverter;
import ch.selsalia.pegasus.client.converter.UnitConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.AbstractDataInsertModule;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.TitledCategoryChooser;
import ch.selsalia.pegasus.client.gui.utils.combobox.TitledCategoryChooser.CATEGORY_TYPE;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.ScrollableBackground;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTitledCategoryChooser;
import ch.selsalia.pegasus.client.gui.utils.tables.ManMinutesOverflowTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleOriginComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitSystemComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SettingsDefaultValuesConfig extends DefaultDataInsert {

	private static final long serialVersionUID = 1L;

	/**
	 * Settings tree received from the last LOAD result. It stays null until setNode runs, and
	 * saveIt reads from it and writes back into it, so saving before a load has completed has
	 * nothing to commit.
	 */
	private Node<SystemSettingsComplete> node;

	/**
	 * Sole direct child of this panel. Its viewport holds every settings widget and is arranged by
	 * the inner Layout, while Layout2 sizes the pane itself to the panel.
	 */
	private ScrollableBackground scrollPane;

	/**
	 * Each TitledItem wraps one editing widget with its caption. setNode binds the wrapped element
	 * to the SystemSettingsComplete child of matching meaning; a few are bound to children whose
	 * names differ from the field name.
	 */
	private TitledItem<RDTitledCategoryChooser> defaultArticleCategory;
	private TitledItem<RDTitledCategoryChooser> defaultRecipeCategory;
	private TitledItem<RDTitledCategoryChooser> defaultProductCategory;
	private TitledItem<ComboBox> defaultRecipeUnit;
	private TitledItem<ComboBox> defaultTimeUnit;
	private TitledItem<CheckBox> forceConversionToDefaultRecipeUnit;
	private TitledItem<CheckBox> useRecipeNetSumForYieldForNutrition;
	private TitledItem<TextField> recipeWarningThreshold;
	private TitledItem<ComboBox> defaultCustomsPenaltyUnit;
	private TitledItem<ComboBox> defaultAdditionalCabinClass;
	private TitledItem<ComboBox> defaultNutritionBaseUnit;
	private TitledItem<TextField> defaultNutritionBaseAmount;
	private TitledItem<CheckBox> useArticleTenderPrice;

	private TitledItem<CheckBox> recipeIsAutoHalal;
	private TitledItem<CheckBox> hightlightRecipeWhenNotHalal;
	private TitledItem<CheckBox> hightlightArticleWhenNotHalal;

	private TitledItem<CheckBox> forceGMC;

	private TitledItem<ComboBox> destinationCountry;

	private TitledItem<CheckBox> recipeEnglishNameMandatory;
	private TitledItem<CheckBox> articleEnglishNameMandatory;

	private TitledItem<CheckBox> articleDefaultProductionDepartmentMandatory;
	private TitledItem<CheckBox> articleDefaultRequisitionDepartmentMandatory;
	private TitledItem<CheckBox> recipeDefaultDepartmentMandatory;
	private TitledItem<CheckBox> productDefaultDepartmentMandatory;
	private TitledItem<CheckBox> productGroupDepartmentMandatory;
	private TitledItem<CheckBox> productComponentDepartmentMandatory;

	private TitledItem<CheckBox> showPickNPayCustomer;

	private TitledItem<CheckBox> allowMixedOrdersWithCustomerOwnedArticles;

	private TitledItem<TextField> defaultExpiryDateForAdditionals;

	private TitledItem<CheckBox> canChooseDeliveryContactForDeliverySlip;

	private TitledItem<CheckBox> allowThreeWayMatchOnlyBySapNumber;

	/**
	 * Table bound through its model, not through getElement, to the manMinutesOverFlow child. The
	 * inner Layout gives it a fixed height of 300 pixels.
	 */
	private ManMinutesOverflowTable manMinutesTable;

	/**
	 * The panel itself uses Layout2, which only positions the scroll pane. The widgets and the
	 * scroll pane are created later, in insertElements, so the constructor leaves all widget
	 * fields null.
	 */
	public SettingsDefaultValuesConfig(AbstractDataInsertModule parent) {
		super(parent);
		this.setLayout(new Layout2());
	}

	@Override
	public void insertElements() {

		// Every widget is constructed here, not in the constructor, and only after this method
		// runs do the other methods touch them, because each of those methods tests isInserted
		// first.
		scrollPane = new ScrollableBackground(false);

		articleDefaultProductionDepartmentMandatory = new TitledItem<CheckBox>(new CheckBox(),
				Words.ArticleDefaultProductionDepartmentMandatory, TitledItemOrientation.EAST);
		articleDefaultRequisitionDepartmentMandatory = new TitledItem<CheckBox>(new CheckBox(),
				Words.ArticleDefaultRequisitionDepartmentMandatory, TitledItemOrientation.EAST);
		recipeDefaultDepartmentMandatory = new TitledItem<CheckBox>(new CheckBox(),
				Words.RecipeDefaultDepartmentMandatory, TitledItemOrientation.EAST);
		productDefaultDepartmentMandatory = new TitledItem<CheckBox>(new CheckBox(),
				Words.ProductDefaultDepartmentMandatory, TitledItemOrientation.EAST);
		productGroupDepartmentMandatory = new TitledItem<CheckBox>(new CheckBox(),
				Words.ProductGroupDepartmentMandatory, TitledItemOrientation.EAST);
		productComponentDepartmentMandatory = new TitledItem<CheckBox>(new CheckBox(),
				Words.ProductComponentDepartmentMandatory, TitledItemOrientation.EAST);
		// The category choosers start with null arguments and a settings-specific category type
		// from getTypeForSettings. Their selectable values are supplied later by setNode through
		// setPossibles.
		defaultArticleCategory = new TitledItem<RDTitledCategoryChooser>(new RDTitledCategoryChooser(null, null,
				TitledCategoryChooser.getTypeForSettings(CATEGORY_TYPE.ARTICLE)), "Default Article Category",
				TitledItemOrientation.NORTH);
		defaultRecipeCategory = new TitledItem<RDTitledCategoryChooser>(new RDTitledCategoryChooser(null, null,
				TitledCategoryChooser.getTypeForSettings(CATEGORY_TYPE.RECIPE)), "Default Recipe Category",
				TitledItemOrientation.NORTH);
		defaultProductCategory = new TitledItem<RDTitledCategoryChooser>(new RDTitledCategoryChooser(null, null,
				TitledCategoryChooser.getTypeForSettings(CATEGORY_TYPE.PRODUCT)), "Default Product Category",
				TitledItemOrientation.NORTH);
		// The four unit combo boxes share UnitConverter and start with no values. setNode fills
		// each of them from the same list of units gathered across every unit system.
		defaultRecipeUnit = new TitledItem<ComboBox>(new ComboBox(null, null, ConverterRegistry
				.getConverter(UnitConverter.class)), "Default Recipe Unit", TitledItemOrientation.NORTH);
		defaultTimeUnit = new TitledItem<ComboBox>(new ComboBox(null, null, ConverterRegistry
				.getConverter(UnitConverter.class)), "Default Time Unit", TitledItemOrientation.NORTH);
		defaultCustomsPenaltyUnit = new TitledItem<ComboBox>(new ComboBox(null, null, ConverterRegistry
				.getConverter(UnitConverter.class)), "Mandatory Article Unit - Default Grammage/Penalty Unit",
				TitledItemOrientation.NORTH);
		defaultNutritionBaseUnit = new TitledItem<ComboBox>(new ComboBox(null, null, ConverterRegistry
				.getConverter(UnitConverter.class)), "Default Nutrition Base Unit", TitledItemOrientation.NORTH);
		// DOUBLE field type for the nutrition base amount. recipeWarningThreshold uses the same
		// type, while defaultExpiryDateForAdditionals further down uses INT.
		defaultNutritionBaseAmount = new TitledItem<TextField>(
				new TextField(null, TextFieldType.DOUBLE), "Default Nutrition Base Amount", TitledItemOrientation.NORTH);

		// The cabin-class and destination-country combos pass an extra true argument that the unit
		// combos do not. Their values are refreshed in setNode from the cached CabinClassComplete
		// and ArticleOriginComplete lists.
		defaultAdditionalCabinClass = new TitledItem<ComboBox>(new ComboBox(null, null, ConverterRegistry
				.getConverter(CabinClassConverter.class), true), "Default Additional Order Cabin Class",
				TitledItemOrientation.NORTH);

		forceGMC = new TitledItem<CheckBox>(new CheckBox(), Words.ForceGmc, TitledItemOrientation.EAST);

		forceConversionToDefaultRecipeUnit = new TitledItem<CheckBox>(new CheckBox(),
				Words.ForceRecipeConversionToDefaultUnit, TitledItemOrientation.EAST);
		useRecipeNetSumForYieldForNutrition = new TitledItem<CheckBox>(new CheckBox(),
				Words.UseRecipeNetSumForYieldForNutrition, TitledItemOrientation.EAST);
		recipeWarningThreshold = new TitledItem<TextField>(new TextField(null, TextFieldType.DOUBLE),
				Words.RecipeYieldThreshold, TitledItemOrientation.EAST);

		showPickNPayCustomer = new TitledItem<CheckBox>(new CheckBox(), Words.ShowPickNPayCustomer,
				TitledItemOrientation.EAST);

		recipeIsAutoHalal = new TitledItem<CheckBox>(new CheckBox(), Words.RecipeIsAutoHalal,
				TitledItemOrientation.EAST);
		hightlightRecipeWhenNotHalal = new TitledItem<CheckBox>(new CheckBox(), Words.HighLightRecipeWhenNotHalal,
				TitledItemOrientation.EAST);
		hightlightArticleWhenNotHalal = new TitledItem<CheckBox>(new CheckBox(), Words.HighLightArticleWhenNotHalal,
				TitledItemOrientation.EAST);
		recipeEnglishNameMandatory = new TitledItem<CheckBox>(new CheckBox(), Words.RecipeEnglishNameMandatory,
				TitledItemOrientation.EAST);
		articleEnglishNameMandatory = new TitledItem<CheckBox>(new CheckBox(), Words.ArticleEnglishNameMandatory,
				TitledItemOrientation.EAST);
		allowThreeWayMatchOnlyBySapNumber = new TitledItem<CheckBox>(new CheckBox(),
				Words.AllowOnlySapNoForTwmMatching, TitledItemOrientation.EAST);

		manMinutesTable = new ManMinutesOverflowTable();

		destinationCountry = new TitledItem<ComboBox>(new ComboBox(null, null, ConverterRegistry
				.getConverter(ArticleOriginConverter.class), true), Words.DefaultArticleDestinationCountry,
				TitledItemOrientation.NORTH);

		allowMixedOrdersWithCustomerOwnedArticles = new TitledItem<CheckBox>(new CheckBox(),
				Words.AllowMixedCustomerOwnedOrders, TitledItemOrientation.EAST);

		defaultExpiryDateForAdditionals = new TitledItem<TextField>(new TextField(null, TextFieldType.INT),
				Words.DefaultExpiryDateForAdditional, TitledItemOrientation.NORTH);

		canChooseDeliveryContactForDeliverySlip = new TitledItem<CheckBox>(new CheckBox(),
				Words.CanChooseDeliveryContactForDeliverySlip, TitledItemOrientation.EAST);

		useArticleTenderPrice = new TitledItem<>(new CheckBox(), Words.UseArticleTenderPrice,
				TitledItemOrientation.EAST);

		// The viewport gets the inner Layout, which sets every child's location and size
		// explicitly. The sequence of add calls below therefore does not decide where a widget
		// appears on screen.
		scrollPane.getViewPort().setLayout(new Layout());
		scrollPane.getViewPort().add(destinationCountry);
		scrollPane.getViewPort().add(defaultArticleCategory);
		scrollPane.getViewPort().add(defaultRecipeCategory);
		scrollPane.getViewPort().add(defaultProductCategory);
		scrollPane.getViewPort().add(defaultRecipeUnit);
		scrollPane.getViewPort().add(defaultTimeUnit);
		scrollPane.getViewPort().add(defaultCustomsPenaltyUnit);
		scrollPane.getViewPort().add(defaultNutritionBaseUnit);
		scrollPane.getViewPort().add(defaultNutritionBaseAmount);
		scrollPane.getViewPort().add(defaultAdditionalCabinClass);
		scrollPane.getViewPort().add(manMinutesTable);
		scrollPane.getViewPort().add(forceGMC);
		scrollPane.getViewPort().add(forceConversionToDefaultRecipeUnit);
		scrollPane.getViewPort().add(useRecipeNetSumForYieldForNutrition);
		scrollPane.getViewPort().add(recipeWarningThreshold);
		scrollPane.getViewPort().add(recipeIsAutoHalal);
		scrollPane.getViewPort().add(hightlightRecipeWhenNotHalal);
		scrollPane.getViewPort().add(hightlightArticleWhenNotHalal);
		scrollPane.getViewPort().add(recipeEnglishNameMandatory);
		scrollPane.getViewPort().add(articleEnglishNameMandatory);
		scrollPane.getViewPort().add(showPickNPayCustomer);
		scrollPane.getViewPort().add(articleDefaultProductionDepartmentMandatory);
		scrollPane.getViewPort().add(articleDefaultRequisitionDepartmentMandatory);
		scrollPane.getViewPort().add(recipeDefaultDepartmentMandatory);
		scrollPane.getViewPort().add(productDefaultDepartmentMandatory);
		scrollPane.getViewPort().add(productGroupDepartmentMandatory);
		scrollPane.getViewPort().add(productComponentDepartmentMandatory);
		scrollPane.getViewPort().add(defaultExpiryDateForAdditionals);
		scrollPane.getViewPort().add(allowMixedOrdersWithCustomerOwnedArticles);
		scrollPane.getViewPort().add(canChooseDeliveryContactForDeliverySlip);
		scrollPane.getViewPort().add(allowThreeWayMatchOnlyBySapNumber);
		scrollPane.getViewPort().add(useArticleTenderPrice);

		// isInserted is raised only after every widget exists and sits in the viewport. Layout,
		// setEnabled, kill and getFocusComponents all dereference the widget fields once this flag
		// is true.
		this.add(scrollPane);
		this.isInserted = true;
	}

	@Override
	public String getInsertName() {
		// Fixed caption under which the surrounding module lists this insert.
		return "Settings";
	}

	@Override
	public Node getNode() {
		// Returns the raw settings node, or null before the first LOAD result has reached setNode.
		return node;
	}

	@Override
	public void kill() {
		// Early return makes a repeated kill a no-op, so super.kill and the widget kills run at
		// most once.
		if (isKilled()) {
			return;
		}
		super.kill();

		// Widgets exist only after insertElements, so they are killed only when isInserted is
		// true. The null assignments below run either way, because clearing a field that is
		// already null is harmless.
		if (isInserted) {
			destinationCountry.kill();
			allowThreeWayMatchOnlyBySapNumber.kill();
			defaultArticleCategory.kill();
			defaultRecipeCategory.kill();
			defaultProductCategory.kill();
			defaultRecipeUnit.kill();
			defaultTimeUnit.kill();
			defaultCustomsPenaltyUnit.kill();
			defaultNutritionBaseUnit.kill();
			defaultNutritionBaseAmount.kill();
			defaultAdditionalCabinClass.kill();
			manMinutesTable.kill();
			forceGMC.kill();
			forceConversionToDefaultRecipeUnit.kill();
			useRecipeNetSumForYieldForNutrition.kill();
			showPickNPayCustomer.kill();
			recipeWarningThreshold.kill();
			recipeIsAutoHalal.kill();
			hightlightRecipeWhenNotHalal.kill();
			hightlightArticleWhenNotHalal.kill();
			recipeEnglishNameMandatory.kill();
			articleEnglishNameMandatory.kill();
			articleDefaultProductionDepartmentMandatory.kill();
			articleDefaultRequisitionDepartmentMandatory.kill();
			recipeDefaultDepartmentMandatory.kill();
			productDefaultDepartmentMandatory.kill();
			productGroupDepartmentMandatory.kill();
			productComponentDepartmentMandatory.kill();
			defaultExpiryDateForAdditionals.kill();
			allowMixedOrdersWithCustomerOwnedArticles.kill();
			canChooseDeliveryContactForDeliverySlip.kill();
			useArticleTenderPrice.kill();
		}
		// Dropping the widget references after the kills releases them from this panel. Any later
		// call that skips the isInserted check would hit a null field.
		useArticleTenderPrice = null;

		defaultExpiryDateForAdditionals = null;
		allowThreeWayMatchOnlyBySapNumber = null;
		destinationCountry = null;
		canChooseDeliveryContactForDeliverySlip = null;
		defaultArticleCategory = null;
		defaultRecipeCategory = null;
		defaultProductCategory = null;
		defaultRecipeUnit = null;
		defaultTimeUnit = null;
		defaultCustomsPenaltyUnit = null;
		defaultNutritionBaseUnit = null;
		defaultNutritionBaseAmount = null;
		defaultAdditionalCabinClass = null;
		manMinutesTable = null;
		forceGMC = null;
		forceConversionToDefaultRecipeUnit = null;
		useRecipeNetSumForYieldForNutrition = null;
		showPickNPayCustomer = null;
		recipeWarningThreshold = null;
		recipeIsAutoHalal = null;
		hightlightRecipeWhenNotHalal = null;
		hightlightArticleWhenNotHalal = null;
		recipeEnglishNameMandatory = null;
		articleEnglishNameMandatory = null;
		articleDefaultProductionDepartmentMandatory = null;
		articleDefaultRequisitionDepartmentMandatory = null;
		recipeDefaultDepartmentMandatory = null;
		productDefaultDepartmentMandatory = null;
		productGroupDepartmentMandatory = null;
		productComponentDepartmentMandatory = null;
		allowMixedOrdersWithCustomerOwnedArticles = null;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		// The enabled state is pushed to each widget one by one, after super handles the panel
		// itself. Before insertElements only the panel state changes.
		super.setEnabled(isEnabled);
		if (isInserted) {
			defaultArticleCategory.setEnabled(isEnabled);
			defaultRecipeCategory.setEnabled(isEnabled);
			defaultProductCategory.setEnabled(isEnabled);
			defaultRecipeUnit.setEnabled(isEnabled);
			defaultTimeUnit.setEnabled(isEnabled);
			defaultCustomsPenaltyUnit.setEnabled(isEnabled);
			defaultNutritionBaseUnit.setEnabled(isEnabled);
			defaultNutritionBaseAmount.setEnabled(isEnabled);
			defaultAdditionalCabinClass.setEnabled(isEnabled);
			manMinutesTable.setEnabled(isEnabled);
			forceGMC.setEnabled(isEnabled);
			forceConversionToDefaultRecipeUnit.setEnabled(isEnabled);
			useRecipeNetSumForYieldForNutrition.setEnabled(isEnabled);
			destinationCountry.setEnabled(isEnabled);
			recipeWarningThreshold.setEnabled(isEnabled);
			recipeIsAutoHalal.setEnabled(isEnabled);
			hightlightRecipeWhenNotHalal.setEnabled(isEnabled);
			hightlightArticleWhenNotHalal.setEnabled(isEnabled);
			recipeEnglishNameMandatory.setEnabled(isEnabled);
			articleEnglishNameMandatory.setEnabled(isEnabled);
			articleDefaultProductionDepartmentMandatory.setEnabled(isEnabled);
			articleDefaultRequisitionDepartmentMandatory.setEnabled(isEnabled);
			recipeDefaultDepartmentMandatory.setEnabled(isEnabled);
			productDefaultDepartmentMandatory.setEnabled(isEnabled);
			productGroupDepartmentMandatory.setEnabled(isEnabled);
			productComponentDepartmentMandatory.setEnabled(isEnabled);
			defaultExpiryDateForAdditionals.setEnabled(isEnabled);
			allowMixedOrdersWithCustomerOwnedArticles.setEnabled(isEnabled);
			canChooseDeliveryContactForDeliverySlip.setEnabled(isEnabled);
			allowThreeWayMatchOnlyBySapNumber.setEnabled(isEnabled);
			useArticleTenderPrice.setEnabled(isEnabled);
		}

	}

	@Override
	public List<Component> getFocusComponents() {
		// Returns null instead of an empty list when no widgets exist yet, so callers must handle
		// null. The list order shown here is independent of the on-screen order produced by
		// Layout.
		if (isInserted) {
			List<Component> focusList = new ArrayList<Component>();

			// Category choosers, the recipe unit, the conversion checkbox, the threshold field,
			// the customs unit and the cabin class add their focus components directly. The rest
			// go through CheckedListAdder.addToList, which takes the TitledItem itself.
			focusList.addAll(defaultArticleCategory.getFocusComponents());
			focusList.addAll(defaultRecipeCategory.getFocusComponents());
			focusList.addAll(defaultProductCategory.getFocusComponents());
			focusList.addAll(defaultRecipeUnit.getFocusComponents());
			CheckedListAdder.addToList(focusList, defaultTimeUnit);
			focusList.addAll(forceConversionToDefaultRecipeUnit.getFocusComponents());

			CheckedListAdder.addToList(focusList, useRecipeNetSumForYieldForNutrition);

			focusList.addAll(recipeWarningThreshold.getFocusComponents());
			focusList.addAll(defaultCustomsPenaltyUnit.getFocusComponents());
			CheckedListAdder.addToList(focusList, defaultNutritionBaseUnit);
			CheckedListAdder.addToList(focusList, defaultNutritionBaseAmount);
			focusList.addAll(defaultAdditionalCabinClass.getFocusComponents());

			CheckedListAdder.addToList(focusList, forceGMC);

			CheckedListAdder.addToList(focusList, showPickNPayCustomer);

			CheckedListAdder.addToList(focusList, recipeIsAutoHalal);

			CheckedListAdder.addToList(focusList, hightlightRecipeWhenNotHalal);

			CheckedListAdder.addToList(focusList, hightlightArticleWhenNotHalal);

			CheckedListAdder.addToList(focusList, recipeEnglishNameMandatory);

			CheckedListAdder.addToList(focusList, articleEnglishNameMandatory);

			CheckedListAdder.addToList(focusList, articleDefaultProductionDepartmentMandatory);
			CheckedListAdder.addToList(focusList, articleDefaultRequisitionDepartmentMandatory);
			CheckedListAdder.addToList(focusList, recipeDefaultDepartmentMandatory);
			CheckedListAdder.addToList(focusList, productDefaultDepartmentMandatory);
			CheckedListAdder.addToList(focusList, productGroupDepartmentMandatory);
			CheckedListAdder.addToList(focusList, productComponentDepartmentMandatory);

			CheckedListAdder.addToList(focusList, destinationCountry);

			CheckedListAdder.addToList(focusList, useArticleTenderPrice);

			CheckedListAdder.addToList(focusList, defaultExpiryDateForAdditionals);

			CheckedListAdder.addToList(focusList, allowMixedOrdersWithCustomerOwnedArticles);

			CheckedListAdder.addToList(focusList, canChooseDeliveryContactForDeliverySlip);

			CheckedListAdder.addToList(focusList, allowThreeWayMatchOnlyBySapNumber);

			// The man-minutes table is added last, after all checkbox and field entries.
			CheckedListAdder.addToList(focusList, manMinutesTable);

			return focusList;
		} else {
			return null;
		}
	}

	/**
	 * Intentionally has no body; this insert keeps no reference to the visible container.
	 */
	@Override
	public void setVisibleContainer(VisibleContainer pane) {
	}

	@Override
	public void requestFocusInWindowNow() {
		// The article category chooser, the topmost widget in Layout, receives initial focus, and
		// only once it has been created.
		if (isInserted) {
			defaultArticleCategory.requestFocusInWindowNow();
		}
	}

	@Override
	public void saveIt() {
		// super.saveIt runs before the asynchronous save is queued. The executable below then
		// performs the whole commit, remote update and node refresh inside ThreadSafeLoader.run.
		super.saveIt();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// commitThis must come before getValue so that the value sent to the server
				// contains the edits made in the bound widgets and not the state from the last
				// load.
				node.commitThis(SystemSettingsComplete.class);
				SystemSettingsComplete settings = node.getValue(SystemSettingsComplete.class);

				// The server's returned settings replace the local object. Anything the server
				// changes or fills in during the update is what the node will hold afterwards.
				settings = ServiceManagerRegistry
						.getService(SystemSettingsServiceManager.class).updateSystemSettings(settings).getValue();
				// Old values are cleared before the server copy is stored at index 0, so the node
				// ends up with exactly one value. updateNode then propagates that value through
				// the node.
				node.removeExistingValues();
				node.setValue(settings, 0);
				node.updateNode();
				// The save produces no node for the loader, unlike the load executable, which
				// returns the fetched settings.
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return SettingsDefaultValuesConfig.this;
			}

			@Override
			public long getID() {
				// Both executables in this class report ID 0, so the loader cannot tell a save
				// from a load by ID. remoteObjectLoaded therefore relies on currentState instead.
				return 0;
			}
		};

		ThreadSafeLoader.run(run);
	}

	@Override
	public void loadData() {
		// super.loadData runs first, and the remote work is then queued through
		// ThreadSafeLoader.run with this panel as the invoker that receives the result.
		super.loadData();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Six cached fetches run in sequence, each preceded by a progress label counting
				// up to 6/6. Their return values are discarded: they run for the caches they fill.
				// setNode later reads category, unit-system, cabin-class and origin lists through
				// NodeToolkit.getAffixList and UnitToolkit-related helpers.
				changeLoadingState("Load 1/6 Modules");
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllSuperArticleCategoriesCached();
				changeLoadingState("Load 2/6 Modules");
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllSuperRecipeCategoriesCached();
				changeLoadingState("Load 3/6 Modules");
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllSuperProductCategoriesCached();
				changeLoadingState("Load 4/6 Modules");
				UnitToolkit.loadUnits();
				changeLoadingState("Load 5/6 Modules");
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(CabinClassComplete.class);
				changeLoadingState("Load 6/6 Modules");
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllCached(ArticleOriginComplete.class);
				// Only the settings are fetched uncached. The node returned here is what
				// remoteObjectLoaded receives and passes to setNode.
				return ServiceManagerRegistry
						.getService(SystemSettingsServiceManager.class).getSettingsUnCached();
			}

			@Override
			public RemoteLoader getInvoker() {
				return SettingsDefaultValuesConfig.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};

		ThreadSafeLoader.run(run);
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		super.remoteObjectLoaded(node);
		// Only results that arrive while the panel is in the LOAD state are bound. A result
		// delivered in any other state is left to super.remoteObjectLoaded alone.
		if (currentState == LoadingState.LOAD) {
			setNode(node);
		}
	}

	@SuppressWarnings("unchecked")
	private void setNode(Node<?> node) {
		// The node is stored before the isInserted check. A result that arrives before
		// insertElements is kept for getNode and saveIt, but no widgets are bound until setNode is
		// called again.
		this.node = (Node<SystemSettingsComplete>) node;
		if (!isInserted) {
			return;
		}
		// Each chooser first gets its list of possible categories and only then its bound child
		// node, so the stored value can be matched against the available entries.
		defaultArticleCategory.getElement().setPossibles(NodeToolkit.getAffixList(ArticleCategoryComplete.class));
		defaultArticleCategory.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.defaultArticleCategory));

		defaultRecipeCategory.getElement().setPossibles(NodeToolkit.getAffixList(RecipeCategoryComplete.class));
		defaultRecipeCategory.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.defaultRecipeCategory));

		defaultProductCategory.getElement().setPossibles(NodeToolkit.getAffixList(ProductCategoryComplete.class));
		defaultProductCategory.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.defaultProductCategory));

		// Collects every unit of every unit system into one flat list. For example, two unit
		// systems holding 5 and 3 units give l eight entries, and all four unit combos offer those
		// eight units.
		List<UnitComplete> l = new ArrayList<UnitComplete>();
		Node<UnitSystemComplete> nodeList = (Node) NodeToolkit
				.getAffixList(UnitSystemComplete.class);
		Iterator<Node<?>> it = nodeList.getChilds();
		while (it.hasNext()) {
			Node<?> nn = it.next();
			// The unchecked cast assumes every child of the UnitSystemComplete affix list holds a
			// UnitSystemComplete value; any other value type would throw ClassCastException here.
			List<UnitComplete> l2 = UnitConversionToolkit.getAllUnits((UnitSystemComplete) nn.getValue());
			l.addAll(l2);
		}
		// getUnitList(l) is called separately for each unit combo, so each combo gets its own list
		// built from the shared l rather than sharing one list object.
		defaultRecipeUnit.getElement().refreshPossibleValues(UnitConversionToolkitNodeBased.getUnitList(l));
		defaultRecipeUnit.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.defaultRecipeUnit));

		defaultTimeUnit.getElement().refreshPossibleValues(UnitConversionToolkitNodeBased.getUnitList(l));
		defaultTimeUnit.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.defaultTimeUnit));

		forceConversionToDefaultRecipeUnit.getElement().setNode(
				node.getChildNamed(SystemSettingsComplete_.forceConversionToDefaultRecipeUnit));

		useRecipeNetSumForYieldForNutrition.getElement().setNode(
				node.getChildNamed(SystemSettingsComplete_.useRecipeNetSumForYieldForNutrition));

		recipeWarningThreshold.getElement().setNode(
				node.getChildNamed(SystemSettingsComplete_.recipeWarningThreshold));

		defaultCustomsPenaltyUnit.getElement().refreshPossibleValues(UnitConversionToolkitNodeBased.getUnitList(l));
		defaultCustomsPenaltyUnit.getElement().setNode(
				node.getChildNamed(SystemSettingsComplete_.defaultCustomsPenaltyUnit));

		defaultNutritionBaseUnit.getElement().refreshPossibleValues(UnitConversionToolkitNodeBased.getUnitList(l));
		defaultNutritionBaseUnit.getElement().setNode(
				node.getChildNamed(SystemSettingsComplete_.defaultNutritionBaseUnit));

		// Cabin class and destination country use refreshPossibleValues with the cached affix
		// lists loaded in steps 5 and 6 of loadData.
		defaultAdditionalCabinClass.getElement().refreshPossibleValues(
				NodeToolkit.getAffixList(CabinClassComplete.class));
		defaultAdditionalCabinClass.getElement().setNode(
				node.getChildNamed(SystemSettingsComplete_.defaultAdditionalCabinClass));

		defaultNutritionBaseAmount.getElement().setNode(
				node.getChildNamed(SystemSettingsComplete_.defaultNutritionBaseAmount));

		// The table binds through its model, not through getElement like the TitledItem widgets,
		// to the manMinutesOverFlow child.
		manMinutesTable.getModel().setNode(node.getChildNamed(SystemSettingsComplete_.manMinutesOverFlow));

		forceGMC.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.forceGMC));

		recipeIsAutoHalal.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.recipeIsAutoHalal));

		// The highlight checkboxes bind to the showRecipeHighlightedWhenNotHalal and
		// showArticleHighlightedWhenNotHalal children; the field names differ from these property
		// names.
		hightlightRecipeWhenNotHalal.getElement().setNode(
				node.getChildNamed(SystemSettingsComplete_.showRecipeHighlightedWhenNotHalal));

		hightlightArticleWhenNotHalal.getElement().setNode(
				node.getChildNamed(SystemSettingsComplete_.showArticleHighlightedWhenNotHalal));

		// Binds to the useArticlePriceTender property, whose name differs from the field name.
		useArticleTenderPrice.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.useArticlePriceTender));

		destinationCountry.getElement().refreshPossibleValues(NodeToolkit.getAffixList(ArticleOriginComplete.class));
		destinationCountry.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.destinationCountry));

		recipeEnglishNameMandatory.getElement().setNode(
				node.getChildNamed(SystemSettingsComplete_.recipeEnglishNameMandatory));

		articleEnglishNameMandatory.getElement().setNode(
				node.getChildNamed(SystemSettingsComplete_.articleEnglishNameMandatory));

		// The checkbox labelled for showing the Pick'n'Pay customer is bound to the
		// usePickNPayCustomer property.
		showPickNPayCustomer.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.usePickNPayCustomer));

		articleDefaultProductionDepartmentMandatory.getElement().setNode(
				node.getChildNamed(SystemSettingsComplete_.articleDefaultProductionDepartmentMandatory));
		articleDefaultRequisitionDepartmentMandatory.getElement().setNode(
				node.getChildNamed(SystemSettingsComplete_.articleDefaultRequisitionDepartmentMandatory));
		recipeDefaultDepartmentMandatory.getElement().setNode(
				node.getChildNamed(SystemSettingsComplete_.recipeDefaultDepartmentMandatory));
		productDefaultDepartmentMandatory.getElement().setNode(
				node.getChildNamed(SystemSettingsComplete_.productDefaultDepartmentMandatory));
		productGroupDepartmentMandatory.getElement().setNode(
				node.getChildNamed(SystemSettingsComplete_.productGroupDepartmentMandatory));
		productComponentDepartmentMandatory.getElement().setNode(
				node.getChildNamed(SystemSettingsComplete_.productComponentDepartmentMandatory));

		// The INT text field for additionals edits the defaultExpiryDateFromFlightStd property.
		defaultExpiryDateForAdditionals.getElement().setNode(
				node.getChildNamed(SystemSettingsComplete_.defaultExpiryDateFromFlightStd));
		allowMixedOrdersWithCustomerOwnedArticles.getElement().setNode(
				node.getChildNamed(SystemSettingsComplete_.allowMixedOrdersWithCustomerOwnedArticles));
		canChooseDeliveryContactForDeliverySlip.getElement().setNode(
				node.getChildNamed(SystemSettingsComplete_.canChooseDeliveryContactForDeliverySlip));
		allowThreeWayMatchOnlyBySapNumber.getElement().setNode(
				node.getChildNamed(SystemSettingsComplete_.allowThreeWayMatchOnlyBySapNumber));
	}

	/**
	 * Sizes and positions the widgets inside the scroll pane's viewport. preferredLayoutSize
	 * supplies the height the scroll pane scrolls over, and layoutContainer stacks the widgets top
	 * to bottom with full or half gaps.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Height is the sum of the stacked widgets' preferred heights plus 10-pixel gaps, or
			// 5-pixel gaps where rows are grouped, followed by two fixed 300-pixel allowances.
			// Width is reported as 0. The nutrition base unit and amount are not counted because
			// they share the customs penalty unit's row.
			int border = 10;

			int h = border;
			// Before insertElements only the top border of 10 pixels is reported.
			if (isInserted) {
				h += defaultArticleCategory.getPreferredSize().getHeight();
				h += border;
				h += defaultRecipeCategory.getPreferredSize().getHeight();
				h += border;
				h += defaultProductCategory.getPreferredSize().getHeight();
				h += border;
				h += defaultRecipeUnit.getPreferredSize().getHeight();
				h += border / 2;
				h += forceConversionToDefaultRecipeUnit.getPreferredSize().getHeight();
				h += border / 2;
				h += useRecipeNetSumForYieldForNutrition.getPreferredSize().getHeight();
				h += border / 2;
				h += recipeWarningThreshold.getPreferredSize().getHeight();
				h += border;
				h += defaultCustomsPenaltyUnit.getPreferredSize().getHeight();
				h += border;
				h += defaultAdditionalCabinClass.getPreferredSize().getHeight();
				h += border;
				h += forceGMC.getPreferredSize().getHeight();
				h += border;
				h += defaultTimeUnit.getPreferredSize().getHeight();
				h += border;
				h += showPickNPayCustomer.getPreferredSize().getHeight();
				h += border;
				h += recipeIsAutoHalal.getPreferredSize().getHeight();
				h += border / 2;
				h += hightlightRecipeWhenNotHalal.getPreferredSize().getHeight();
				h += border / 2;
				h += hightlightArticleWhenNotHalal.getPreferredSize().getHeight();
				h += border;
				h += recipeEnglishNameMandatory.getPreferredSize().getHeight();
				h += border / 2;
				h += articleEnglishNameMandatory.getPreferredSize().getHeight();
				h += border;
				h += articleDefaultProductionDepartmentMandatory.getPreferredSize().getHeight();
				h += border / 2;
				h += articleDefaultRequisitionDepartmentMandatory.getPreferredSize().getHeight();
				h += border / 2;
				h += recipeDefaultDepartmentMandatory.getPreferredSize().getHeight();
				h += border / 2;
				h += productDefaultDepartmentMandatory.getPreferredSize().getHeight();
				h += border / 2;
				h += productGroupDepartmentMandatory.getPreferredSize().getHeight();
				h += border / 2;
				h += productComponentDepartmentMandatory.getPreferredSize().getHeight();
				h += border;
				h += destinationCountry.getPreferredSize().getHeight();
				h += border / 2;
				h += useArticleTenderPrice.getPreferredSize().getHeight();
				h += border;
				h += defaultExpiryDateForAdditionals.getPreferredSize().getHeight();
				h += border;
				h += allowMixedOrdersWithCustomerOwnedArticles.getPreferredSize().getHeight();
				h += border;
				h += canChooseDeliveryContactForDeliverySlip.getPreferredSize().getHeight();
				h += border / 2;
				h += allowThreeWayMatchOnlyBySapNumber.getPreferredSize().getHeight();
				h += border;
				h += 300;
				h += border;
				h += 300;
				h += border;
			}
			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(Container parent) {
			// Column width is half of the parent width minus 40. For example, a parent 840 pixels
			// wide gives w = 400. The article and recipe category choosers get w * 3 / 2 = 600,
			// while most other rows get 400.
			int w = parent.getWidth() - 40;
			int border = 10;

			w /= 2;

			if (isInserted) {
				defaultArticleCategory.setLocation(border, border);
				// Heights always come from each widget's preferred size. Each following row is
				// placed from the previous widget's actual getY and getHeight, so changing the row
				// order means rewiring these references.
				defaultArticleCategory.setSize(w * 3 / 2, (int) defaultArticleCategory.getPreferredSize().getHeight());

				defaultRecipeCategory.setLocation(border, defaultArticleCategory.getY()
						+ defaultArticleCategory.getHeight() + border);
				defaultRecipeCategory.setSize(w * 3 / 2, (int) defaultRecipeCategory.getPreferredSize().getHeight());

				defaultProductCategory.setLocation(border, defaultRecipeCategory.getY()
						+ defaultRecipeCategory.getHeight() + border);
				defaultProductCategory.setSize(w, (int) defaultProductCategory.getPreferredSize().getHeight());

				defaultRecipeUnit.setLocation(border, defaultProductCategory.getY() + defaultProductCategory.getHeight()
						+ border);
				defaultRecipeUnit.setSize(w, (int) defaultRecipeUnit.getPreferredSize().getHeight());

				forceConversionToDefaultRecipeUnit.setLocation(defaultRecipeUnit.getX(), defaultRecipeUnit.getY()
						+ defaultRecipeUnit.getHeight() + border / 2);
				// The three recipe options under the default recipe unit take their full preferred
				// size instead of the column width, and they sit 5 pixels apart under it.
				forceConversionToDefaultRecipeUnit.setSize(forceConversionToDefaultRecipeUnit.getPreferredSize());

				useRecipeNetSumForYieldForNutrition.setLocation(forceConversionToDefaultRecipeUnit.getX(),
						forceConversionToDefaultRecipeUnit.getY() + forceConversionToDefaultRecipeUnit.getHeight()
								+ border / 2);
				useRecipeNetSumForYieldForNutrition.setSize(useRecipeNetSumForYieldForNutrition.getPreferredSize());

				recipeWarningThreshold.setLocation(useRecipeNetSumForYieldForNutrition.getX(),
						useRecipeNetSumForYieldForNutrition.getY() + useRecipeNetSumForYieldForNutrition.getHeight()
								+ border / 2);
				recipeWarningThreshold.setSize(recipeWarningThreshold.getPreferredSize());

				defaultTimeUnit.setLocation(border, recipeWarningThreshold.getY() + recipeWarningThreshold.getHeight()
						+ border);
				defaultTimeUnit.setSize(w, (int) defaultTimeUnit.getPreferredSize().getHeight());

				defaultCustomsPenaltyUnit.setLocation(border, defaultTimeUnit.getY() + defaultTimeUnit.getHeight()
						+ border);
				defaultCustomsPenaltyUnit.setSize(w, (int) defaultCustomsPenaltyUnit.getPreferredSize().getHeight());

				// Two nutrition widgets share the row to the right of the customs penalty unit,
				// each wtl wide. With w = 400, wtl = (400 - 30) / 2 = 185, the base unit starts at
				// x = 10 + 400 + 10 = 420, and the amount starts at 420 + 185 + 10 = 615, ending
				// at 800.
				int wtl = (w - 3 * border) / 2;
				defaultNutritionBaseUnit.setLocation(defaultCustomsPenaltyUnit.getX()
						+ defaultCustomsPenaltyUnit.getWidth() + border, defaultCustomsPenaltyUnit.getY());
				defaultNutritionBaseUnit.setSize(wtl, (int) defaultNutritionBaseUnit.getPreferredSize().getHeight());

				defaultNutritionBaseAmount.setLocation(
						defaultNutritionBaseUnit.getX() + defaultNutritionBaseUnit.getWidth() + border,
						defaultCustomsPenaltyUnit.getY());
				defaultNutritionBaseAmount.setSize(wtl,
						(int) defaultNutritionBaseAmount.getPreferredSize().getHeight());

				// The cabin class row is placed from the customs penalty unit's bottom, not from
				// the nutrition widgets, because those share that row.
				defaultAdditionalCabinClass.setLocation(border, defaultCustomsPenaltyUnit.getY()
						+ defaultCustomsPenaltyUnit.getHeight() + border);
				defaultAdditionalCabinClass.setSize(w, (int) defaultAdditionalCabinClass.getPreferredSize().getHeight());

				forceGMC.setLocation(border, defaultAdditionalCabinClass.getY() + defaultAdditionalCabinClass.getHeight()
						+ border);
				forceGMC.setSize(w, (int) forceGMC.getPreferredSize().getHeight());

				showPickNPayCustomer.setLocation(border, forceGMC.getY() + forceGMC.getHeight() + border / 2);
				showPickNPayCustomer.setSize(w, (int) showPickNPayCustomer.getPreferredSize().getHeight());

				recipeIsAutoHalal.setLocation(border, showPickNPayCustomer.getY() + showPickNPayCustomer.getHeight()
						+ border);
				recipeIsAutoHalal.setSize(w, (int) recipeIsAutoHalal.getPreferredSize().getHeight());

				hightlightRecipeWhenNotHalal.setLocation(border, recipeIsAutoHalal.getY()
						+ recipeIsAutoHalal.getHeight() + border / 2);
				hightlightRecipeWhenNotHalal.setSize(w, (int) hightlightRecipeWhenNotHalal.getPreferredSize()
						.getHeight());

				hightlightArticleWhenNotHalal.setLocation(border, hightlightRecipeWhenNotHalal.getY()
						+ hightlightRecipeWhenNotHalal.getHeight() + border / 2);
				hightlightArticleWhenNotHalal.setSize(w, (int) hightlightArticleWhenNotHalal.getPreferredSize()
						.getHeight());

				recipeEnglishNameMandatory.setLocation(border, hightlightArticleWhenNotHalal.getY()
						+ hightlightArticleWhenNotHalal.getHeight() + border / 2);
				recipeEnglishNameMandatory.setSize(w, (int) recipeEnglishNameMandatory.getPreferredSize().getHeight());

				articleEnglishNameMandatory.setLocation(border, recipeEnglishNameMandatory.getY()
						+ recipeEnglishNameMandatory.getHeight() + border / 2);
				articleEnglishNameMandatory.setSize(w, (int) articleEnglishNameMandatory.getPreferredSize().getHeight());

				articleDefaultProductionDepartmentMandatory.setLocation(border, articleEnglishNameMandatory.getY()
						+ articleEnglishNameMandatory.getHeight() + border);
				articleDefaultProductionDepartmentMandatory.setSize(w, (int) articleDefaultProductionDepartmentMandatory
						.getPreferredSize().getHeight());

				articleDefaultRequisitionDepartmentMandatory.setLocation(border,
						articleDefaultProductionDepartmentMandatory.getY()
								+ articleDefaultProductionDepartmentMandatory.getHeight() + (border / 2));
				articleDefaultRequisitionDepartmentMandatory.setSize(w, (int) articleDefaultRequisitionDepartmentMandatory
						.getPreferredSize().getHeight());

				recipeDefaultDepartmentMandatory.setLocation(border,
						articleDefaultRequisitionDepartmentMandatory.getY()
								+ articleDefaultRequisitionDepartmentMandatory.getHeight() + (border / 2));
				recipeDefaultDepartmentMandatory.setSize(w,
						(int) recipeDefaultDepartmentMandatory.getPreferredSize().getHeight());

				productDefaultDepartmentMandatory.setLocation(border, recipeDefaultDepartmentMandatory.getY()
						+ recipeDefaultDepartmentMandatory.getHeight() + (border / 2));
				productDefaultDepartmentMandatory.setSize(w,
						(int) productDefaultDepartmentMandatory.getPreferredSize().getHeight());

				productGroupDepartmentMandatory.setLocation(border, productDefaultDepartmentMandatory.getY()
						+ productDefaultDepartmentMandatory.getHeight() + (border / 2));
				productGroupDepartmentMandatory.setSize(w,
						(int) productGroupDepartmentMandatory.getPreferredSize().getHeight());

				productComponentDepartmentMandatory.setLocation(border, productGroupDepartmentMandatory.getY()
						+ productGroupDepartmentMandatory.getHeight() + (border / 2));
				productComponentDepartmentMandatory.setSize(w,
						(int) productComponentDepartmentMandatory.getPreferredSize().getHeight());

				destinationCountry.setLocation(border, productComponentDepartmentMandatory.getY()
						+ productComponentDepartmentMandatory.getHeight() + border);
				destinationCountry.setSize(w, (int) destinationCountry.getPreferredSize().getHeight());

				useArticleTenderPrice.setLocation(border,
						destinationCountry.getY() + destinationCountry.getHeight() + border / 2);
				useArticleTenderPrice.setSize(w, (int) useArticleTenderPrice.getPreferredSize().getHeight());

				defaultExpiryDateForAdditionals.setLocation(border,
						useArticleTenderPrice.getY() + useArticleTenderPrice.getHeight() + border / 2);
				defaultExpiryDateForAdditionals
						.setSize(w, (int) defaultExpiryDateForAdditionals.getPreferredSize().getHeight());

				allowMixedOrdersWithCustomerOwnedArticles.setLocation(border, defaultExpiryDateForAdditionals.getY()
						+ defaultExpiryDateForAdditionals.getHeight() + border / 2);
				// These three checkboxes use their preferred width instead of the column width w.
				allowMixedOrdersWithCustomerOwnedArticles.setSize(allowMixedOrdersWithCustomerOwnedArticles
						.getPreferredSize());

				canChooseDeliveryContactForDeliverySlip.setLocation(border,
						allowMixedOrdersWithCustomerOwnedArticles.getY()
								+ allowMixedOrdersWithCustomerOwnedArticles.getHeight() + border / 2);
				canChooseDeliveryContactForDeliverySlip.setSize(canChooseDeliveryContactForDeliverySlip
						.getPreferredSize());

				allowThreeWayMatchOnlyBySapNumber.setLocation(border, canChooseDeliveryContactForDeliverySlip.getY()
						+ canChooseDeliveryContactForDeliverySlip.getHeight() + border / 2);
				allowThreeWayMatchOnlyBySapNumber.setSize(allowThreeWayMatchOnlyBySapNumber.getPreferredSize());

				manMinutesTable.setLocation(border,
						allowThreeWayMatchOnlyBySapNumber.getY() + allowThreeWayMatchOnlyBySapNumber.getHeight()
								+ border);
				// The table gets the column width and a fixed height of 300 pixels, below the last
				// checkbox.
				manMinutesTable.setSize(w, 300);

			}
		}

	}

	/**
	 * Arranges only the scroll pane within this panel. It reports a preferred size of 0 by 0, so
	 * the enclosing container decides the panel's size.
	 */
	private class Layout2 extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension(0, 0);
		}

		@Override
		public void layoutContainer(Container parent) {
			// layoutAnimation is called on every layout pass, even before the scroll pane exists.
			layoutAnimation(parent);

			if (isInserted) {
				// The scroll pane fills the panel with a 1-pixel inset on each side. For example,
				// an 800 by 600 panel gives a 798 by 598 scroll pane at (1, 1).
				scrollPane.setLocation(1, 1);
				scrollPane.setSize(parent.getWidth() - 2, parent.getHeight() - 2);
			}
		}
	}

	@Override
	public List<ScreenValidationObject> validateInsert() {
		// A new empty list is returned on every call, so this insert never reports a validation
		// problem, whatever the widgets contain.
		return new ArrayList<ScreenValidationObject>();
	}

}
