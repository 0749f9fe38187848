package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiCostcentersComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledDateTimePeriodChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PreparationGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.report.KitchenForecastReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.system.QualitySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.i18n.Words;
import java.awt.event.ItemListener;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;

/**
 * Settings panel for the kitchen forecast report. It turns the selected forecast type and the
 * state of its widgets into a KitchenForecastReportConfiguration.
 */
public class KitchenForecastConfigPanel_ComboStyle extends JPanelFadable implements Focusable, ItemListener, UIStateLoadable {

	private TitledDateTimePeriodChooser periodEditor;
	private final boolean isNoPro;
	private KitchenForecastType selectedType;
	private TitledItem<ComboBox> type;
	private TitledItem<CheckBox> foreCastProductBased_PortraitFormat;
	private TitledItem<CheckBox> printRecipes;
	private TitledItem<ComboBox> recipeSelection;
	private TitledItem<CheckBox> insertEmptyRows;
	private TitledItem<CheckBox> insertProducedFlights;
	private TitledItem<CheckBox> ignoreEmptyFlightsAndCustomers;
	private TitledItem<CheckBox> mergeProducts;
	private TitledItem<CheckBox> includeSPML;
	private TitledItem<CheckBox> includeAdditionalOrders;
	private TitledItem<CheckBox> includeALACarte;
	private TitledItem<CheckBox> includeRegularProducts;
	private TitledItem<CheckBox> includeReserve;
	private TitledItem<CheckBox> includeStandardProducts;
	private TitledItem<CheckBox> includeArticleFromStowingList;
	private TitledItem<CheckBox> useDefaultDepartmentForRecipeInRecipe;
	private TitledItem<CheckBox> groupSpecialProductsAlwaysToSpecialGroup;
	private TitledItem<CheckBox> mergeAllCabinClasses;
	private TitledItem<CheckBox> mergeCrewCabinClassesToPaxClasses;
	private TitledItem<CheckBox> mergePaxLegs;
	private TitledItem<CheckBox> mergeCrewLegs;
	private TitledItem<CheckBox> splitByCabinClass;
	private TitledItem<CheckBox> useFullLoad;
	private TitledItem<CheckBox> printTSUVersion;
	private TitledItem<CheckBox> showTimePerItem;
	private TitledItem<ComboBox> departments;
	private TitledItem<MultiCostcentersComboBox> departmentsSelection;
	private TitledItem<ComboBox> articleCategory;
	private TitledItem<ComboBox> articleGroups;
	private TitledItem<ComboBox> articleSubGroups;
	private TitledItem<ComboBox> recipeCat1;
	private TitledItem<ComboBox> recipeCat2;
	private TitledItem<ComboBox> recipeCat3;
	private TitledItem<ComboBox> recipeCat4;
	private TitledItem<ComboBox> productCategory;
	private TitledItem<ComboBox> productGroup;
	private TitledItem<ComboBox> flightHaulType;
	private TitledItem<ComboBox> recipePreparationType;
	private TitledItem<RadioButton> asExcel;
	private TitledItem<SearchComboBox> cabinClassFilter;
	private TitledItem<CheckBox> useDefaultDepartmentWhenNoneIsSet;
	private TitledItem<ComboBox> categoryFilter;
	private TitledItem<CheckBox> mergeCabinClassByGroup;
	private TitledItem<CheckBox> sortByCategory;
	private TitledItem<CheckBox> mergeRecipes;
	private TitledItem<DateChooser> productionDate;

	/**
	 * Choices in the recipe selection combo. getConfig maps them to the tri-state top-level-only
	 * flag.
	 */
	public enum KitchenForecastRecipeTypeSelection {
		TOP_LEVEL, BASE, ALL;
		@Override
		public String toString() {
			switch (this) {
			case TOP_LEVEL:
				return Words.DirectlyInProduct;
			case BASE:
				return Words.RecipeInRecipe;
			case ALL:
				return Words.All;
			}
			// Only reached if a constant is added without a case here. The combo would then show
			// an empty label.
			return "";
		}
	}

	/**
	 * Builds a new configuration on every call. Stylesheet lookups go to the server, so this can
	 * throw ClientGetFromServerException. For the other types, the shared block at the end
	 * overwrites several values the branches set, so the end of the method decides them.
	 */
	public KitchenForecastReportConfiguration getConfig() throws ClientGetFromServerException {
		KitchenForecastReportConfiguration config = new KitchenForecastReportConfiguration();
		// In the reduced mode the settings are fixed and no widget except the period editor is
		// read. It returns before the shared block, so combo and checkbox fields that this mode
		// does not use are never touched.
		if (isNoPro) {
			SearchResult<ReportFileComplete> stylesheet = ((DefaultServiceManager) ServiceManagerRegistry
				.getService(DefaultServiceManager.class))
				.getReportStyleSheet(ReportTypeE.KITCHEN_FORECAST_RECIPE_BASED);
			config.setStylesheet(stylesheet.getSingleResult());
			config.setGroupBased(false);
			config.setSortByCategory(false);
			config.setShowCustomerDetails(true);
			config.setFormat(ReportingOutputFormatE.PDF);
			config.setTotalItemBased(true);
			config.setIncludeReserve(false);
			config.setReportType(ReportTypeE.KITCHEN_FORECAST_HACCP0304);
			config.setUseDefaultDepartmentForRecipeInRecipe(false);
			config.setUseDefaultDepartmentWhenNoneIsSet(true);
			// The period editor can be null. The period is then left unset rather than failing.
			if (periodEditor != null) {
				config.setPeriod(periodEditor.getTimePeriod());
			}
			config.setIncludeRegular(true);
			config.setIncludeAdditionals(true);
			config.setIncludeAlaCarte(true);
			config.setIncludeStandard(true);
			config.setIncludeSPML(true);
			config.setToplevelRecipeOnly(true);

			return config;
		}
		// The flight category filter is read for every non-reduced type, before the type-specific
		// branches.
		FlightCategoryComplete cat = categoryFilter.getElement().getNode().getValue();
		config.setFlightCategory(cat);
		// Maps the selection to a tri-state value: ALL gives null (no restriction), TOP_LEVEL
		// gives true and BASE gives false. It is applied only at the very end, as
		// setToplevelRecipeOnly.
		Boolean recipeS = recipeSelection.getElement().getSelectedItem() == KitchenForecastRecipeTypeSelection.ALL ? null
				: recipeSelection.getElement()
				.getSelectedItem() == KitchenForecastRecipeTypeSelection.TOP_LEVEL;
		SearchResult<ReportFileComplete> stylesheet = null;
		// PRODUCT and COMPONENT share the product-based stylesheet and report type. COMPONENT is
		// distinguished only by groupBased=true and by the extra filters below.
		if ((selectedType == KitchenForecastType.PRODUCT || selectedType == KitchenForecastType.COMPONENT)) {
			stylesheet = ((DefaultServiceManager) ServiceManagerRegistry.getService(DefaultServiceManager.class))
				.getReportStyleSheet(ReportTypeE.KITCHEN_FORECAST_PRODUCT_BASED);
			config.setStylesheet(stylesheet.getSingleResult());
			config.setGroupBased(selectedType == KitchenForecastType.COMPONENT);
			config.setTotalItemBased(false);
			config.setReportType(ReportTypeE.KITCHEN_FORECAST_PRODUCT_BASED);
			if (selectedType == KitchenForecastType.COMPONENT) {
				if (asExcel.getElement().isChecked()) {
					config.setFormat(ReportingOutputFormatE.XLSX);
				} else {
					config.setFormat(ReportingOutputFormatE.PDF);
				}
				config.setFlightHaulType(flightHaulType.getElement().getNode().getValue());
				config.setProductCategory(productCategory.getElement().getNode().getValue());
				config.setProductGroup(productGroup.getElement().getNode().getValue());
				config.setRecipePreparationType(recipePreparationType.getElement().getNode().getValue());
				config.setRecipeMainCat(recipeCat1.getElement().getNode().getValue());
				config.setRecipeGroup(recipeCat2.getElement().getNode().getValue());
				config.setRecipeSubGroup(recipeCat3.getElement().getNode().getValue());
				config.setRecipeSubSubGroup(recipeCat4.getElement().getNode().getValue());
				config.setMergeAllClasses(mergeAllCabinClasses.getElement().isChecked());
				config.setMergeCrewToPaxClass(mergeCrewCabinClassesToPaxClasses.getElement().isChecked());
				config.setMergePaxLegs(mergePaxLegs.getElement().isChecked());
				config.setMergeCrewLegs(mergeCrewLegs.getElement().isChecked());
				config.setMergePaxClassByGroup(mergeCabinClassByGroup.getElement().isChecked());
				// Departments are appended to the list the configuration already holds, one per
				// selected child node. An empty selection leaves the list as it was.
				Iterator<Node<?>> it = departmentsSelection.getElement().getNode().getFailSafeChildIterator();
				while (it.hasNext()) {
					Node<?> n = it.next();
					CostCenterComplete cc = n.getValue(CostCenterComplete.class);
					config.getDepartments().add(cc);
				}
				List<CabinClassComplete> cc = readSelectedCabinClasses();
				config.setCabinClasses(cc);
			}

		} else {
			// Products-by-flight always produces XLSX and ignores the Excel radio button.
			if (selectedType == KitchenForecastType.PRODUCTS_BY_FLIGHT) {
				stylesheet = ((DefaultServiceManager) ServiceManagerRegistry.getService(DefaultServiceManager.class))
					.getReportStyleSheet(ReportTypeE.KITCHEN_FORECAST_PRODUCT_BASED);
				config.setReportType(ReportTypeE.KITCHEN_FORECAST_PRODUCTS_BY_FLIGHT);
				config.setFormat(ReportingOutputFormatE.XLSX);
				config.setStylesheet(stylesheet.getSingleResult());
				config.setGroupBased(true);
				config.setTotalItemBased(false);
			} else if (selectedType == KitchenForecastType.ARTICLE) {
				stylesheet = ((DefaultServiceManager) ServiceManagerRegistry.getService(DefaultServiceManager.class))
					.getReportStyleSheet(ReportTypeE.KITCHEN_FORECAST_ARTICLE_BASED_DEPARTMENT_BULK);
				config.setStylesheet(stylesheet.getSingleResult());
				config.setGroupBased(selectedType == KitchenForecastType.COMPONENT);
				config.setTotalItemBased(false);
				config.setMainCat(this.articleCategory.getElement().getNode().getValue());
				config.setCatGroup(this.articleGroups.getElement().getNode().getValue());
				config.setCatSubGroup(this.articleSubGroups.getElement().getNode().getValue());
				config.setRecipePreparationType(recipePreparationType.getElement().getNode().getValue());
				config.setsplitByCabinClass(splitByCabinClass.getElement().isChecked());
				config.setFullLoad(useFullLoad.getElement().isChecked());
				config.setFormat(asExcel.getElement().isChecked() ? ReportingOutputFormatE.XLSX : ReportingOutputFormatE.PDF);
				config.setCabinClass(cabinClassFilter.getElement().getNode().getValue());
				config.setReportType(ReportTypeE.KITCHEN_FORECAST_ARTICLE_BASED_DEPARTMENT_BULK);
			} else if (selectedType == KitchenForecastType.ARTICLE_USAGE) {
				stylesheet = ((DefaultServiceManager) ServiceManagerRegistry.getService(DefaultServiceManager.class))
					.getReportStyleSheet(ReportTypeE.KITCHEN_FORECAST_ARTICLE_BASED_DEPARTMENT_BULK);
				config.setStylesheet(stylesheet.getSingleResult());
				config.setGroupBased(selectedType == KitchenForecastType.COMPONENT);
				config.setTotalItemBased(false);
				config.setMainCat(this.articleCategory.getElement().getNode().getValue());
				config.setCatGroup(this.articleGroups.getElement().getNode().getValue());
				config.setCatSubGroup(this.articleSubGroups.getElement().getNode().getValue());
				config.setFormat(asExcel.getElement().isChecked() ? ReportingOutputFormatE.XLSX : ReportingOutputFormatE.PDF);
				config.setReportType(ReportTypeE.KITCHEN_FORECAST_ARTICLE_BASED_EXCEL);
				config.setRecipePreparationType(recipePreparationType.getElement().getNode().getValue());
			} else if (selectedType == KitchenForecastType.PRODUCTION_MAN_MINUTES) {
				if (asExcel.getElement().isChecked()) {
					config.setFormat(ReportingOutputFormatE.XLSX);
					config.setReportType(ReportTypeE.KITCHEN_FORECAST_PRODUCT_BASED_EXCEL);
				} else {
					config.setFormat(ReportingOutputFormatE.PDF);
					config.setReportType(ReportTypeE.KITCHEN_FORECAST_MAN_MINUTES);
				}
				config.setShowTimePerItem(showTimePerItem.getElement().isChecked());
				config.setGroupSpecialProductsAlwaysToSpecialGroup(
					groupSpecialProductsAlwaysToSpecialGroup.getElement().isChecked());
			} else if (selectedType == KitchenForecastType.RECIPE_EXCEL) {
				config.setGroupBased(true);
				config.setRecipeMainCat(recipeCat1.getElement().getNode().getValue());
				config.setRecipeGroup(recipeCat2.getElement().getNode().getValue());
				config.setRecipeSubGroup(recipeCat3.getElement().getNode().getValue());
				config.setRecipeSubSubGroup(recipeCat4.getElement().getNode().getValue());
				config.setTotalItemBased(true);
				config.setFormat(ReportingOutputFormatE.XLSX);
				config.setReportType(ReportTypeE.KITCHEN_FORECAST_RECIPE_AS_EXCEL);
				config.setRecipePreparationType(this.recipePreparationType.getElement().getNode().getValue());
			} else if (selectedType == KitchenForecastType.RECIPE_HACCP0304
				|| selectedType == KitchenForecastType.RECIPE_CCP0102) {
				// HACCP0304 and CCP0102 differ only in stylesheet and in the haccpVersion flag.
				// Both are sent with report type KITCHEN_FORECAST_HACCP0304.
				if (selectedType == KitchenForecastType.RECIPE_HACCP0304) {
					stylesheet = ((DefaultServiceManager) ServiceManagerRegistry
						.getService(DefaultServiceManager.class))
						.getReportStyleSheet(ReportTypeE.KITCHEN_FORECAST_HACCP0304);
				} else {
					stylesheet = ((DefaultServiceManager) ServiceManagerRegistry
						.getService(DefaultServiceManager.class))
						.getReportStyleSheet(ReportTypeE.KITCHEN_FORECAST_CCP0102);

				}
				config.setStylesheet(getSheet(stylesheet));
				config.setGroupBased(printRecipes.getElement().isChecked());
				config.setRecipeMainCat(recipeCat1.getElement().getNode().getValue());
				config.setRecipeGroup(recipeCat2.getElement().getNode().getValue());
				config.setRecipeSubGroup(recipeCat3.getElement().getNode().getValue());
				config.setRecipeSubSubGroup(recipeCat4.getElement().getNode().getValue());
				config.setSortByCategory(sortByCategory.getElement().isChecked());
				config.setHalalState(readHalalState());
				config.setIncludeEmptyRows(insertEmptyRows.getElement().isChecked());
				if (selectedType == KitchenForecastType.RECIPE) {
					config.setShowCustomerDetails(true);
				}
				config.setTotalItemBased(true);
				// Inside this branch the type is never RECIPE_EXCEL, so the format is always PDF.
				if (selectedType == KitchenForecastType.RECIPE_EXCEL) {
					config.setFormat(ReportingOutputFormatE.XLSX);
				} else {
					config.setFormat(ReportingOutputFormatE.PDF);
				}
				config.setHaccpVersion(selectedType == KitchenForecastType.RECIPE_HACCP0304);
				config.setReportType(ReportTypeE.KITCHEN_FORECAST_HACCP0304);
				config.setRecipePreparationType(this.recipePreparationType.getElement().getNode().getValue());
			} else if (selectedType == KitchenForecastType.HACCP05 || selectedType == KitchenForecastType.OPRP05
				|| selectedType == KitchenForecastType.OPRP05_PRE_PROCESS) {
				if (selectedType == KitchenForecastType.OPRP05) {

					// Boolean.TRUE.equals treats a null quality setting as false, which selects
					// the stylesheet without quantities. The quality settings affix must be
					// loaded, or getValue is called on a missing node.
					ReportTypeE type = Boolean.TRUE
						.equals(NodeToolkit.getAffixClass(QualitySettingsComplete.class)
							.getValue().getShowQuantityOnOPRP05()) ? ReportTypeE.KITCHEN_FORECAST_OPRP05_QTY
							: ReportTypeE.KITCHEN_FORECAST_OPRP05;
					stylesheet = ((DefaultServiceManager) ServiceManagerRegistry
						.getService(DefaultServiceManager.class))
						.getReportStyleSheet(type);
				} else if (selectedType == KitchenForecastType.OPRP05_PRE_PROCESS) {
					// The pre-process variant picks the QTY variant by the same quality setting,
					// but from its by-recipe stylesheets.
					ReportTypeE type = Boolean.TRUE
						.equals(NodeToolkit.getAffixClass(QualitySettingsComplete.class)
							.getValue().getShowQuantityOnOPRP05()) ? ReportTypeE.KITCHEN_FORECAST_OPRP05_BY_RECIPE_QTY
							: ReportTypeE.KITCHEN_FORECAST_OPRP05_BY_RECIPE;
					stylesheet = ((DefaultServiceManager) ServiceManagerRegistry
						.getService(DefaultServiceManager.class))
						.getReportStyleSheet(type);

				} else {
					stylesheet = ((DefaultServiceManager) ServiceManagerRegistry
						.getService(DefaultServiceManager.class))
						.getReportStyleSheet(ReportTypeE.KITCHEN_FORECAST_HACCP05);
				}
				config.setStylesheet(getSheet(stylesheet));

				config.setHalalState(readHalalState());
				List<CabinClassComplete> cc = readSelectedCabinClasses();
				config.setCabinClasses(cc);
				// A production date must be chosen for these types. A null value fails at getTime.
				final Date date = productionDate.getElement().getNode().getValue();
				// The java.sql.Date is converted to a Timestamp at the same millisecond, so the
				// configuration carries a midnight-based timestamp of the chosen day.
				final Timestamp timestamp = new Timestamp(date.getTime());
				config.setProductionDate(timestamp);
				if (selectedType == KitchenForecastType.RECIPE) {
					config.setShowCustomerDetails(true);
				}
				config.setTotalItemBased(true);
				if (selectedType == KitchenForecastType.RECIPE_EXCEL) {
					config.setFormat(ReportingOutputFormatE.XLSX);
				} else {
					config.setFormat(ReportingOutputFormatE.PDF);
				}

				// Only the OPRP05 variants honour the empty-row and empty-flight checkboxes;
				// HACCP05 forces both off. mergeProducts is set only for the OPRP05 variants.
				if (selectedType == KitchenForecastType.OPRP05
					|| selectedType == KitchenForecastType.OPRP05_PRE_PROCESS) {
					config.setIncludeEmptyRows(insertEmptyRows.getElement().isChecked());
					config.setIgnoreEmptyFlightsAndCustomers(ignoreEmptyFlightsAndCustomers.getElement().isChecked());
					config.setMergeProducts(mergeProducts.getElement().isChecked());
				} else {
					config.setIncludeEmptyRows(false);
					config.setIgnoreEmptyFlightsAndCustomers(false);
				}
				config.setIncludeProducedFlights(insertProducedFlights.getElement().isChecked());
				// HACCP05 and plain OPRP05 both send report type KITCHEN_FORECAST_HACCP05. The
				// difference travels only in the stylesheet chosen above.
				if (selectedType == KitchenForecastType.OPRP05_PRE_PROCESS) {
					config.setReportType(ReportTypeE.KITCHEN_FORECAST_OPRP05_BY_RECIPE);
				} else {
					config.setReportType(ReportTypeE.KITCHEN_FORECAST_HACCP05);
				}
				config.setRecipePreparationType(recipePreparationType.getElement().getNode().getValue());
				config.setPrintTSUVersion(printTSUVersion.getElement().isChecked());
			} else if (selectedType == KitchenForecastType.COMPONENT_HACCP05
				|| selectedType == KitchenForecastType.COMPONENT_OPRP05) {
				// Both component variants send report type COMPONENT_FORECAST_HACCP05. Only the
				// stylesheet tells OPRP05 apart.
				if (selectedType == KitchenForecastType.COMPONENT_HACCP05) {
					stylesheet = ((DefaultServiceManager) ServiceManagerRegistry
						.getService(DefaultServiceManager.class))
						.getReportStyleSheet(ReportTypeE.COMPONENT_FORECAST_HACCP05);
				} else {
					stylesheet = ((DefaultServiceManager) ServiceManagerRegistry
						.getService(DefaultServiceManager.class))
						.getReportStyleSheet(ReportTypeE.COMPONENT_FORECAST_OPRP05);
				}
				config.setStylesheet(getSheet(stylesheet));

				config.setHalalState(readHalalState());
				config.setCabinClasses(readSelectedCabinClasses());
				final Date date = productionDate.getElement().getNode().getValue();
				final Timestamp timestamp = new Timestamp(date.getTime());
				config.setProductionDate(timestamp);
				if (selectedType == KitchenForecastType.RECIPE) {
					config.setShowCustomerDetails(true);
				}
				config.setTotalItemBased(true);
				if (selectedType == KitchenForecastType.RECIPE_EXCEL) {
					config.setFormat(ReportingOutputFormatE.XLSX);
				} else {
					config.setFormat(ReportingOutputFormatE.PDF);
				}
				config.setIncludeProducedFlights(insertProducedFlights.getElement().isChecked());
				config.setReportType(ReportTypeE.COMPONENT_FORECAST_HACCP05);
				config.setRecipePreparationType(recipePreparationType.getElement().getNode().getValue());

			} else if (selectedType == KitchenForecastType.RECIPE) {
				stylesheet = ((DefaultServiceManager) ServiceManagerRegistry.getService(DefaultServiceManager.class))
					.getReportStyleSheet(ReportTypeE.KITCHEN_FORECAST_RECIPE_BASED);
				config.setStylesheet(stylesheet.getSingleResult());
				config.setGroupBased(printRecipes.getElement().isChecked());
				config.setRecipeMainCat(recipeCat1.getElement().getNode().getValue());
				config.setRecipeGroup(recipeCat2.getElement().getNode().getValue());
				config.setRecipeSubGroup(recipeCat3.getElement().getNode().getValue());
				config.setRecipeSubSubGroup(recipeCat4.getElement().getNode().getValue());
				config.setSortByCategory(sortByCategory.getElement().isChecked());
				config.setShowCustomerDetails(true);
				config.setFormat(ReportingOutputFormatE.PDF);
				config.setTotalItemBased(true);
				config.setMergeRecipe(mergeRecipes.getElement().isChecked());
				config.setIncludeReserve(includeReserve.getElement().isChecked());
				config.setReportType(ReportTypeE.KITCHEN_FORECAST_HACCP0304);
				config.setUseDefaultDepartmentForRecipeInRecipe(
					useDefaultDepartmentForRecipeInRecipe.getElement().isChecked());
			} else if (selectedType == KitchenForecastType.KITCHEN_READY_TIME) {
				config.setReportType(ReportTypeE.KITCHEN_READY_TIME);
			}
		}
		// From here on the values apply to every non-reduced type and override the per-branch
		// values for recipe preparation type, include reserve and default department.
		config.setRecipePreparationType(recipePreparationType.getElement().getNode().getValue());
		config.setUseDefaultDepartmentWhenNoneIsSet(useDefaultDepartmentWhenNoneIsSet.getElement().isChecked());
		// This must stay after the checkbox read above. The pre-process OPRP05 report never falls
		// back to the default department, whatever the checkbox says.
		if (selectedType == KitchenForecastType.OPRP05_PRE_PROCESS) {
			config.setUseDefaultDepartmentWhenNoneIsSet(false);
		}
		config.setDepartment(departments.getElement().getNode().getValue());
		if (periodEditor != null) {
			config.setPeriod(periodEditor.getTimePeriod());
		}
		// The product-source filters are always taken from the checkboxes, even for types whose
		// branch does not mention them.
		config.setIncludeRegular(includeRegularProducts.getElement().isChecked());
		config.setIncludeAdditionals(includeAdditionalOrders.getElement().isChecked());
		config.setIncludeAlaCarte(includeALACarte.getElement().isChecked());
		config.setIncludeStandard(includeStandardProducts.getElement().isChecked());
		config.setIncludeReserve(includeReserve.getElement().isChecked());
		config.setIncludeSPML(includeSPML.getElement().isChecked());
		config.setPortrait(foreCastProductBased_PortraitFormat.getElement().isChecked());
		config.setIncludeArticles(includeArticleFromStowingList.getElement().isChecked());
		// Applies the tri-state computed at the start. The value is null when ALL is selected.
		config.setToplevelRecipeOnly(recipeS);
		return config;
	}

}
