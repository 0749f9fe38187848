/*
 * Drives the recipe overview screen: a filter chain of text, category, state, cost center and
 * customer filters feeds a search configuration, and the results show in a table whose columns and
 * row editors are built here. On systems that are not no-pro, validation, halal and
 * preparation-group filters are added as well. Each filter change reaches
 * getModuleSearchParameters, which stores the new value in a field and then rebuilds a
 * RecipeSearchConfiguration from all stored values, so filters combine across calls until a reset
 * clears them. The two category combos are linked: choosing a main category makes itemStateChanged
 * refill the sub-category combo from that category's subCategories child. Combo contents are
 * loaded once remote data arrives through remoteObjectLoaded, and kill releases the combos.
 */
package ch.selsalia.pegasus.client.gui.modules.recipe;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.CustomerCodeConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.FileReferenceConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.PeriodConverter;
import ch.selsalia.pegasus.client.converter.PreparationGroupConverter;
import ch.selsalia.pegasus.client.converter.RecipeCategoryConverter;
import ch.selsalia.pegasus.client.converter.RecipeStateEWithWarningConverter;
import ch.selsalia.pegasus.client.converter.RecipeVariantPriceConverter;
import ch.selsalia.pegasus.client.converter.RecipeVariantPriceInKgConverter;
import ch.selsalia.pegasus.client.converter.SingleRecipeCategoryConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.article.details.ContentDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.recipe.details.CommentDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.recipe.details.ComponentsAssemblyDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.recipe.details.ProcessCostsDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.recipe.details.RecipeBasicDataDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.recipe.details.TemplateDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.recipe.details.VariantBasicDataDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.recipe.details.VariantDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.recipe.details.utils.GroupLoader;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.CombinedDetailsParagraph;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.Table;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table.VariantMessageProvidedRowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.RecipeSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AdditiveCharacteristicComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AllergenCharacteristicComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.OtherCharacteristicComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PreparationGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.AdditiveDeclarationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.AdditiveDeclarationComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.AllergenDeclarationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.AllergenDeclarationComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.OtherDeclarationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.OtherDeclarationComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryLight;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ServiceItemAccess;
import ch.selsalia.pegasus.server.core.dtos.search.ARecipeSearchConfiguration.RECIPE_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.search.RecipeSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements ItemListener so it can listen to the main category combo; the generic arguments tie
 * table rows to RecipeComplete and sort keys to RECIPE_COLUMN.
 */
public class RecipeModule extends ScreenTableView<RecipeComplete, RECIPE_COLUMN> implements
		ItemListener, Module {

	private static final long serialVersionUID = 1L;

	/**
	 * Names that identify each filter in the chain; getModuleSearchParameters compares the
	 * incoming name against these same constants with ==, so the names handed to the filterChain
	 * add methods and those comparisons must be the same constant objects.
	 */
	private static final String FILTER_RECIPE_NAME = "RecipeName";
	private static final String FILTER_TYPE1 = "Category";
	private static final String FILTER_TYPE2 = "Category2";
	private static final String FILTER_STATE = "State";
	private static final String FILTER_DEPARTMENT = "department";
	private static final String FILTER_VALIDATION = "validation";
	private static final String FILTER_HALAL = "halal";
	private static final String FILTER_PREPARATION_GROUP = "preparationGroup";
	private static final String FILTER_CUSTOMER = "customer";

	/**
	 * Filter state kept between calls: the raw number-or-name text, the main category, the
	 * sub-category and the modification state, in that order; null stands for the All choice or a
	 * reset.
	 */
	private String filterValue1;
	private RecipeCategoryLight filterValue2;
	private RecipeCategoryLight filterValue3;
	private ModificationStateE filterValue4;
	private CostCenterComplete filterCostCenter;
	/**
	 * Tri-state filters where null leaves the criterion out of the search; validationFilter holds
	 * the has-warnings flag, not validity itself.
	 */
	private Boolean validationFilter;
	private Boolean halalFilter;
	private PreparationGroupComplete preparationFilter;
	private CustomerLight selectedCustomer;

	/**
	 * Kept as fields because the load callbacks refill them and kill releases them;
	 * validationCombo and preparationGroup stay null on no-pro systems because createFilterChain
	 * only creates them otherwise.
	 */
	private ComboBox validationCombo;
	private ComboBox mainCatCombo;
	private ComboBox subCatCombo;
	private ComboBox departments;
	private ComboBox preparationGroup;

	public RecipeModule() {
		super(RecipeComplete.class);
		// Marks searches of this module as not synchronous through the inherited flag.
		this.isSynchronSearch = false;
	}

	@Override
	public void kill() {
		// The guard turns repeated kill calls into no-ops; after the first pass the combo fields
		// are null and could not be killed again.
		if (isKilled()) {
			return;
		}
		super.kill();
		this.mainCatCombo.kill();
		this.subCatCombo.kill();
		this.departments.kill();
		// These two combos exist only on systems that are not no-pro, hence the null checks,
		// unlike the three combos that createFilterChain always creates.
		if (this.validationCombo != null) {
			this.validationCombo.kill();
		}
		if (this.preparationGroup != null) {
			this.preparationGroup.kill();
		}
		this.mainCatCombo = null;
		this.subCatCombo = null;
		this.departments = null;
		this.validationCombo = null;
		this.preparationGroup = null;
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return RecipeAccess.MODULE_RECIPE;
	}

	/**
	 * Label for the search name; the field added in createFilterChain uses Words.NumberOrName for
	 * its own label.
	 */
	public String getSearchName() {
		return Words.RecipeNameOrNumber;
	}

	/**
	 * Fixed to false here; the value goes into every search configuration and into the template
	 * and variant basic data panels of the add-row editor.
	 */
	public boolean isServiceItem() {
		return false;
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		FilterChainConfiguration configuration = new FilterChainConfiguration();
		// The default sort stores the sortedColumn property as the number column joined with true
		// by the '<>' separator; FilterChainConfiguration reads that format.
		configuration.addProperty("sortedColumn", RECIPE_COLUMN.NUMBER + "<>true");
		return configuration;
	}

	@Override
	protected void createFilterChain(final long id) {
		// Read once per filter-chain build: on no-pro systems the validation, halal and
		// preparation-group filters are never added, so their stored values stay null in every
		// search.
		SystemSettingsComplete currentSystem = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		boolean isNoPro = CompanyUtil.isNoPro(currentSystem);
		this.filterChain.addSearchField(FILTER_RECIPE_NAME, Words.NumberOrName, "");

		// Starts with only the All entry; the real categories arrive later in fillTypeFilterChain.
		// This module listens to its selection so it can rebuild the sub-category list.
		this.mainCatCombo = new ComboBox();
		this.mainCatCombo.addItem(Words.All);
		this.mainCatCombo.addItemListener(this);
		this.mainCatCombo.setViewConverter(ConverterRegistry.getConverter(SingleRecipeCategoryConverter.class));

		this.filterChain.addSelectionComboBox(this.mainCatCombo, FILTER_TYPE1, Words.MainCategory, Words.All);

		// No listener here: the sub-category only narrows the search, and itemStateChanged refills
		// it whenever the main category changes.
		this.subCatCombo = new ComboBox();
		this.subCatCombo.addItem(Words.All);
		this.subCatCombo.setViewConverter(ConverterRegistry.getConverter(SingleRecipeCategoryConverter.class));
		this.filterChain.addSelectionComboBox(this.subCatCombo, FILTER_TYPE2, Words.SubCategory, Words.All);

		// The state filter delivers ModificationStateE values; any other value clears filterValue4
		// in getModuleSearchParameters.
		this.filterChain.addModificationStateComboBox(FILTER_STATE);

		// Entries are loaded in remoteObjectLoaded and limited to production cost centers there.
		this.departments = new ComboBox(null, null, ConverterRegistry.getConverter(CostCenterConverter.class));
		this.filterChain.addSelectionComboBox(this.departments, FILTER_DEPARTMENT, Words.Costcenter, Words.All);

		if (!isNoPro) {
			this.validationCombo = ComboBoxFactory.getRecipeValidationCombo(true);
			this.filterChain.addSelectionComboBox(this.validationCombo, 130, FILTER_VALIDATION, Words.YieldValidation,
					Words.All);

			// Local only, since nothing refills or kills it later; its selection is compared
			// against Words.Yes and Words.NoAnswer when the search parameters are built.
			ComboBox halalCombo = ComboBoxFactory.getYesNoComboBox(true);
			this.filterChain.addSelectionComboBox(halalCombo, FILTER_HALAL, Words.Halal, Words.All);

			this.preparationGroup = new ComboBox(null, null,
					ConverterRegistry.getConverter(PreparationGroupConverter.class));
			this.filterChain.addSelectionComboBox(this.preparationGroup, FILTER_PREPARATION_GROUP, Words.Group,
					Words.All);
		}

		// The customer selection reaches getModuleSearchParameters either as a CustomerLight or as
		// a Node wrapping one.
		this.filterChain.addCustomerSearchField(FILTER_CUSTOMER);

		this.filterChain.addResetButton();
	}

	@Override
	public ASearchConfiguration<RecipeComplete, RECIPE_COLUMN> getModuleSearchParameters(final Object name,
			final Object value, final boolean isReset, final boolean getEmptyConfig, final Component source) {
		// A reset clears every stored filter, so the configuration built below carries only
		// paging, sorting, the result count and the service-item flag.
		if (isReset) {
			this.filterValue1 = null;
			this.filterValue2 = null;
			this.filterValue3 = null;
			this.filterValue4 = null;
			this.filterCostCenter = null;
			this.validationFilter = null;
			this.halalFilter = null;
			this.preparationFilter = null;
			this.selectedCustomer = null;
		}
		else if (name == FILTER_RECIPE_NAME) {
			// Stored raw; the split into number or name happens when the configuration is built
			// below.
			this.filterValue1 = (String) value;
		}
		else if (name == FILTER_CUSTOMER) {
			// Accepts the customer directly or wrapped in a Node; any other value, including a
			// Node holding something else, clears the customer filter.
			if (value instanceof CustomerLight) {
				this.selectedCustomer = (CustomerLight) value;
			}
			else {
				if (value instanceof Node) {
					Node node = (Node) value;
					if (node.getValue() instanceof CustomerLight) {
						this.selectedCustomer = (CustomerLight) node.getValue();
					}
					else {
						this.selectedCustomer = null;
					}
				}
				else {
					this.selectedCustomer = null;
				}

			}
		}
		else if (name == FILTER_TYPE1) {
			// Choosing a main category also clears the sub-category, because the sub-category list
			// is rebuilt for the new parent and the old choice would not belong to it.
			if (value instanceof RecipeCategoryLight) {
				this.filterValue2 = (RecipeCategoryLight) value;
				this.filterValue3 = null;
			}
			else if (value instanceof Node) {
				// A Node whose value is not a category leaves both category filters as they were.
				if (((Node) value).getValue() instanceof RecipeCategoryLight) {
					this.filterValue2 = (RecipeCategoryLight) ((Node) value).getValue();
					this.filterValue3 = null;
				}
			}
			else {
				// Any other value, such as the All text, removes both category levels from the
				// search.
				this.filterValue2 = null;
				this.filterValue3 = null;
			}
		}
		else if (name == FILTER_TYPE2) {
			// A sub-category change touches only the second level; the stored main category is
			// kept.
			if (value instanceof RecipeCategoryLight) {
				this.filterValue3 = (RecipeCategoryLight) value;
			}
			else if (value instanceof Node) {
				if (((Node) value).getValue() instanceof RecipeCategoryLight) {
					this.filterValue3 = (RecipeCategoryLight) ((Node) value).getValue();
				}
			}
			else {
				this.filterValue3 = null;
			}
		}
		else if (name == FILTER_STATE) {
			if (value instanceof ModificationStateE) {
				this.filterValue4 = (ModificationStateE) value;
			}
			else {
				this.filterValue4 = null;
			}
		}
		else if (name == FILTER_DEPARTMENT) {
			// A Node is unwrapped and its value cast to CostCenterComplete; a bare
			// InternalCostCenterComplete is stored through its CostCenterComplete type; anything
			// else clears the filter.
			if (value instanceof Node) {
				this.filterCostCenter = (CostCenterComplete) ((Node) value).getValue();
			}
			else if (value instanceof InternalCostCenterComplete) {
				this.filterCostCenter = (CostCenterComplete) value;
			}
			else {
				this.filterCostCenter = null;
			}
		}
		else if (name == FILTER_VALIDATION) {
			// The combo offers validity, but the search asks for warnings, so the mapping inverts:
			// Valid gives hasWarnings false, HasWarnings gives true, and anything else gives null
			// for no restriction.
			if (Words.Valid.equals(value)) {
				this.validationFilter = false;
			}
			else if (Words.HasWarnings.equals(value)) {
				this.validationFilter = Boolean.valueOf(true);
			}
			else {
				this.validationFilter = null;
			}
		}
		else if (name == FILTER_HALAL) {
			// NoAnswer maps to halal false and Yes to true; any other selection leaves halal out
			// of the search.
			if (Words.NoAnswer.equals(value)) {
				this.halalFilter = Boolean.valueOf(false);
			}
			else if (Words.Yes.equals(value)) {
				this.halalFilter = Boolean.valueOf(true);
			}
			else {
				this.halalFilter = null;
			}
		}
		else if (name == FILTER_PREPARATION_GROUP) {
			// Same unwrapping as the customer filter: a group directly or inside a Node, otherwise
			// no group filter.
			if (value instanceof PreparationGroupComplete) {
				this.preparationFilter = (PreparationGroupComplete) value;
			}
			else if (value instanceof Node) {
				if (((Node) value).getValue() instanceof PreparationGroupComplete) {
					this.preparationFilter = (PreparationGroupComplete) ((Node) value).getValue();
				}
				else {
					this.preparationFilter = null;
				}
			}
			else {
				this.preparationFilter = null;
			}
		}

		// Built fresh on every call from the stored fields, so the result reflects all filters set
		// so far, not only the one just changed.
		RecipeSearchConfiguration searchConfig = new RecipeSearchConfiguration();
		searchConfig.setFirstLevelCategory(this.filterValue2);
		searchConfig.setSecondLevelCategory(this.filterValue3);
		// numberOfShownResults and the sort fields come from inherited screen state, not from the
		// filter chain.
		searchConfig.setNumResults(this.numberOfShownResults);
		searchConfig.setState(this.filterValue4);
		searchConfig.setServiceItem(isServiceItem());
		searchConfig.setDefaultCostCenter(this.filterCostCenter);
		searchConfig.setHasWarnings(this.validationFilter);
		searchConfig.setHalal(this.halalFilter);
		searchConfig.setPreparationGroup(this.preparationFilter);
		searchConfig.setCustomer(this.selectedCustomer);
		String text = this.filterValue1;
		// With no text entered yet, or after a reset, neither number nor name is set.
		if (text != null) {
			// numeric input searches by number, anything else by name
			try {
				// Trimming makes ' 42 ' search for number 42 with the name cleared; 'Soup 2'
				// throws NumberFormatException and is sent untrimmed as a name with the number
				// cleared. Only input within int range parses, so an eleven-digit string is
				// searched as a name.
				Integer number = Integer.valueOf(text.trim());
				searchConfig.setNumber(number);
				searchConfig.setName(null);
			} catch (NumberFormatException e) {
				searchConfig.setNumber(null);
				searchConfig.setName(text);
			}
		}
		// The sort column is set only once a column has been chosen; otherwise the configuration
		// keeps its own default.
		if (this.currentColumnAttribute != null) {
			searchConfig.setSortColumn(this.currentColumnAttribute);
		}

		// A direction is always set, descending whenever isAsc is false.
		if (this.isAsc) {
			searchConfig.setSortDirection(SortDirection.ASCENDING);
		}
		else {
			searchConfig.setSortDirection(SortDirection.DESCENDING);
		}

		// Only a search started by the pagination keeps the shown page; any filter change restarts
		// at page 0. The pagination counts from 1 and the configuration from 0, so page 3 becomes
		// 2.
		if (source == this.pagination) {
			searchConfig.setPageNumber(this.pagination.getCurrentPage() - 1);
		}
		else {
			searchConfig.setPageNumber(0);
		}

		// Clamp for a pagination that reports page 0, which would otherwise give -1.
		if (searchConfig.getPageNumber() < 0) {
			searchConfig.setPageNumber(0);
		}
		// The raw cast widens RecipeSearchConfiguration to the generic return type.
		return (ASearchConfiguration) searchConfig;
	}

	/**
	 * Refills the main category combo from the affix list, adds All back and selects it, then
	 * calls itemStateChanged directly so the sub-category combo is reset to match. The
	 * preparation-group combo is refilled the same way when it exists.
	 */
	private void fillTypeFilterChain(final Node n) {
		Node<List<RecipeCategoryComplete>> cats = NodeToolkit.getAffixList(RecipeCategoryComplete.class);
		this.mainCatCombo.refreshPossibleValues(cats);
		this.mainCatCombo.addItem(Words.All);
		this.mainCatCombo.setSelectedItem(Words.All);
		this.mainCatCombo.addItemListener(this);
		// The synthetic SELECTED event gets System.currentTimeMillis cast to int as its id;
		// itemStateChanged reads the combo's current selection, not the event.
		itemStateChanged(new ItemEvent(this.mainCatCombo, (int) System.currentTimeMillis(), null, ItemEvent.SELECTED));

		this.subCatCombo.setSelectedItem(Words.All);

		if (this.preparationGroup != null) {
			this.preparationGroup.refreshPossibleValues(NodeToolkit.getAffixList(PreparationGroupComplete.class));
			this.preparationGroup.addItem(Words.All);
			this.preparationGroup.setSelectedItem(Words.All);
		}
	}

	@Override
	public void remoteObjectLoaded(final Node<?> node) {
		// Filter combos are filled before super.remoteObjectLoaded runs, so whatever the
		// superclass does next sees the loaded choices with All selected.
		fillTypeFilterChain(null);
		// Only production departments are offered; the null argument is passed on to
		// ComboBoxFactory.filterDepartments as given.
		this.departments.refreshPossibleValues(ComboBoxFactory.filterDepartments(NodeToolkit
				.getAffixList(InternalCostCenterComplete.class), null, ComboBoxFactory.DepartmentType.PRODUCTION));
		this.departments.addItem(Words.All);
		this.departments.setSelectedItem(Words.All);
		super.remoteObjectLoaded(node);
	}

	@Override
	public SearchAlgorithm<RecipeComplete> getSearchAlgorithm() {
		// Registry lookup by class, made on every call.
		return SearchAlgorithmRegistry.getSearchAlgorithm(RecipeSearchAlgorithm.class);
	}

	@Override
	public void itemStateChanged(final ItemEvent e) {
		// Does nothing until filterChain exists. A Node selection is a real category whose
		// subCategories child becomes the sub-category list; the All text or any other selection
		// leaves the sub-category combo holding only All.
		if (this.mainCatCombo.getSelectedItem() instanceof Node && this.filterChain != null) {
			Node selectedCategory = (Node) this.mainCatCombo.getSelectedItem();
			// The filter chain is set blind while the sub-category items are removed and re-added,
			// and is released only after All is selected again.
			this.filterChain.setBlind(true);
			this.subCatCombo.removeAllItems();
			// The view converter is set again after removeAllItems and before the new values are
			// loaded.
			this.subCatCombo
					.setViewConverter(ConverterRegistry.getConverter(SingleRecipeCategoryConverter.class));
			this.subCatCombo.refreshPossibleValues(selectedCategory.getChildNamed("subCategories"));
			this.subCatCombo.addItem(Words.All);
			this.subCatCombo.setSelectedItem(Words.All);
			this.filterChain.setBlind(false);
		}
		else if (this.filterChain != null) {
			this.filterChain.setBlind(true);
			this.subCatCombo.removeAllItems();
			this.subCatCombo.addItem(Words.All);
			this.filterChain.setBlind(false);
		}
	}

	@Override
	public boolean isSmartScreenAllowed(final SubModuleDefinitionComplete screen, final RowModel<RecipeComplete> model) {
		// The invoking name is lower-cased and checked against each listed access identifier. By
		// operator precedence the whole && chain is one operand of the final ||, so a screen is
		// refused when its name contains none of the identifiers, or whenever model is null. For
		// example, a changelog screen with a row model is allowed, while the same screen with a
		// null model is not.
		if (!screen.getInvokingName().toLowerCase().contains(
				RecipeAccess.PRINT_RECIPE_EAN_SHEET.getIdentifier())

				&& !screen.getInvokingName().toLowerCase().contains(
						RecipeAccess.EXPORT_ARTICLE_BY_RECIPE.getIdentifier())

				&& !screen.getInvokingName().toLowerCase().contains(
						RecipeAccess.PRINT_RECIPE_EAN_DETAILS_SHEET.getIdentifier())

				&& !screen.getInvokingName().toLowerCase().contains(
						RecipeAccess.PRINT_RECIPE_CHARGE_TRANSACTIONS.getIdentifier())

				&& !screen.getInvokingName().toLowerCase().contains(
						RecipeAccess.PRINT_RECIPE_FACT_SHEET.getIdentifier())

				&& !screen.getInvokingName().toLowerCase().contains(
						RecipeAccess.PRINT_RECIPE_USAGE.getIdentifier())

				&& !screen.getInvokingName().toLowerCase().contains(
						ServiceItemAccess.PRINT_SERVICE_ITEM_SHEET.getIdentifier())

				&& !screen.getInvokingName().toLowerCase().contains(
						ServiceItemAccess.PRINT_SERVICE_ITEM_USAGE.getIdentifier())

				&& !screen.getInvokingName().toLowerCase().contains(
						RecipeAccess.PRINT_RECIPE_CHARGE_STOCK.getIdentifier())

				&& !screen.getInvokingName().toLowerCase().contains(
						RecipeAccess.EXPORT_RECIPE_INGREDIENT.getIdentifier())

				&& !screen.getInvokingName().toLowerCase().contains(
						RecipeAccess.EXPORT_RECIPE_NUTRITION.getIdentifier())

				&& !screen.getInvokingName().toLowerCase().contains(
						RecipeAccess.EXPORT_RECIPE_SUB_RECIPE.getIdentifier())

				&& !screen.getInvokingName().toLowerCase().contains(
						RecipeAccess.INFO_RECIPE_CHANGELOG.getIdentifier())
				|| model == null) {
			return false;
		}
		return true;
	}

	@Override
	public boolean isDeletable(final RowModel<RecipeComplete> model) {
		// A null DTO or a recipe without a current variant is never deletable; otherwise the
		// inherited check must pass and the current variant must still be in DRAFT state.
		RecipeComplete recipe = model.getDTO(RecipeComplete.class);
		RecipeVariantLight currentVariant = recipe != null ? recipe.getCurrentVariant() : null;
		return super.isDeletable(model) && currentVariant != null
				&& currentVariant.getState() == ModificationStateE.DRAFT;
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.TWO;
	}

	@Override
	protected RowEditorFactory<RecipeComplete> getRowEditorFactory() {
		// Builds one editor per row model. The add row gets a template panel and no variant panel,
		// while an existing recipe gets a VariantDetailsPanel registered on the editor. Both share
		// the basic data, variant basic data, components and comment panels, and can also carry
		// process costs plus allergen, additive and other declarations.
		return model -> {
			VariantMessageProvidedRowEditor<RecipeComplete> rowEditor = new VariantMessageProvidedRowEditor<>(model, "");

			// A fresh RDProvider is created per editor with the add-row flag, and every panel of
			// this editor shares it.
			RDProvider provider = createProvider(model.isAddRow());
			SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
			boolean isNoPro = false;

			// One GroupLoader, built with this module, is handed to the components panel of either
			// layout.
			GroupLoader loader = new GroupLoader(this);

			if (model.isAddRow()) {
				CombinedDetailsParagraph topParagraph = new CombinedDetailsParagraph();

				TemplateDetailsPanel templatePanel = new TemplateDetailsPanel(rowEditor, provider, isServiceItem());
				RecipeBasicDataDetailsPanel basicDataPanel = new RecipeBasicDataDetailsPanel(rowEditor, provider);
				VariantBasicDataDetailsPanel variantBasicPanel = new VariantBasicDataDetailsPanel(rowEditor, provider,
						isServiceItem());
				ComponentsAssemblyDetailsPanel componentsPanel = new ComponentsAssemblyDetailsPanel(rowEditor, provider,
						loader);
				CommentDetailsPanel commentPanel = new CommentDetailsPanel(rowEditor, provider);


				// The anonymous subclasses fix what each declaration panel edits: the declaration
				// list on the variant, the class of all characteristics, and a traces field. Only
				// allergens have a traces attribute; the additive and other panels return null for
				// it.
				ContentDetailsPanel<RecipeVariantComplete, AllergenDeclarationComplete, AllergenCharacteristicComplete> allergenPanel = new ContentDetailsPanel<RecipeVariantComplete, AllergenDeclarationComplete, AllergenCharacteristicComplete>(
						(RowEditor) rowEditor, provider, RecipeVariantComplete_.state, AllergenDeclarationComplete_.characteristic,
						"Allergens", ContentDetailsPanel.DeclarationType.ALLERGEN, true) {

					@Override
					public Class<AllergenCharacteristicComplete> getAllAttributeName() {
						return AllergenCharacteristicComplete.class;
					}

					@Override
					public DtoField<List<AllergenDeclarationComplete>> getAttribute() {
						return RecipeVariantComplete_.allergenDeclarations;
					}

					@Override
					public DtoField<Boolean> getTracesAttribute() {
						return AllergenDeclarationComplete_.containsTraces;
					}
				};
				ContentDetailsPanel<RecipeVariantComplete, AdditiveDeclarationComplete, AdditiveCharacteristicComplete> additivePanel = new ContentDetailsPanel<RecipeVariantComplete, AdditiveDeclarationComplete, AdditiveCharacteristicComplete>(
						(RowEditor) rowEditor, provider, RecipeVariantComplete_.state, AdditiveDeclarationComplete_.characteristic,
						"Additives", ContentDetailsPanel.DeclarationType.ADDITIVE, true) {

					@Override
					public Class<AdditiveCharacteristicComplete> getAllAttributeName() {
						return AdditiveCharacteristicComplete.class;
					}

					@Override
					public DtoField<List<AdditiveDeclarationComplete>> getAttribute() {
						return RecipeVariantComplete_.additiveDeclarations;
					}

					@Override
					public DtoField<Boolean> getTracesAttribute() {
						return null;
					}
				};
				ContentDetailsPanel<RecipeVariantComplete, OtherDeclarationComplete, OtherCharacteristicComplete> otherPanel = new ContentDetailsPanel<RecipeVariantComplete, OtherDeclarationComplete, OtherCharacteristicComplete>(
						(RowEditor) rowEditor, provider, RecipeVariantComplete_.state, OtherDeclarationComplete_.characteristic,
						"Others", ContentDetailsPanel.DeclarationType.OTHER, true) {

					@Override
					public Class<OtherCharacteristicComplete> getAllAttributeName() {
						return OtherCharacteristicComplete.class;
					}

					@Override
					public DtoField<List<OtherDeclarationComplete>> getAttribute() {
						return RecipeVariantComplete_.otherDeclarations;
					}

					@Override
					public DtoField<Boolean> getTracesAttribute() {
						return null;
					}
				};
				
				ProcessCostsDetailsPanel processCostsPanel = new ProcessCostsDetailsPanel(rowEditor, provider);
				CombinedDetailsParagraph declarationParagraph = new CombinedDetailsParagraph();
				// Declarations stack in rows 0, 1 and 2 of one column, with the other-declarations
				// panel given 0.4 against 0.3 for each of the other two.
				declarationParagraph.add(allergenPanel, new TableLayoutConstraint(0, 0, 1, 0.3));
				declarationParagraph.add(additivePanel, new TableLayoutConstraint(0, 1, 1, 0.3));
				declarationParagraph.add(otherPanel, new TableLayoutConstraint(0, 2, 1, 0.4));
				
				CombinedDetailsParagraph bottomParagraph = new CombinedDetailsParagraph();
				// Process costs and the declaration column sit side by side in columns 0 and 1 at
				// 0.5 each.
				bottomParagraph.add(processCostsPanel, new TableLayoutConstraint(0, 0, 0.5, 1));
				bottomParagraph.add(declarationParagraph, new TableLayoutConstraint(1, 0, 0.5, 1));
				
				// Template and recipe basic data share the top row at 0.7 and 0.3.
				topParagraph.add(templatePanel, new TableLayoutConstraint(0, 0, 0.7, 1));
				topParagraph.add(basicDataPanel, new TableLayoutConstraint(1, 0, 0.3, 1));
				
				// The editor stacks five rows; only the top paragraph is added with 1 in its last
				// slot, the others with 0.
				rowEditor.add(topParagraph, new TableLayoutConstraint(0, 0, 1, 1));
				rowEditor.add(variantBasicPanel, new TableLayoutConstraint(0, 1, 1, 0));
				rowEditor.add(componentsPanel, new TableLayoutConstraint(0, 2, 1, 0));
				rowEditor.add(commentPanel, new TableLayoutConstraint(0, 3, 1, 0));
				rowEditor.add(bottomParagraph, new TableLayoutConstraint(0, 4, 1, 0));
				
				// The add-row focus order starts at the template; basic data and process costs are
				// laid out but not queued.
				rowEditor.addToFocusQueue(templatePanel);
				rowEditor.addToFocusQueue(variantBasicPanel);
				rowEditor.addToFocusQueue(componentsPanel);
				rowEditor.addToFocusQueue(commentPanel);
				rowEditor.addToFocusQueue(allergenPanel);
				rowEditor.addToFocusQueue(additivePanel);
				rowEditor.addToFocusQueue(otherPanel);
			}
			else {
				VariantDetailsPanel variantPanel = new VariantDetailsPanel(rowEditor, provider);
				RecipeBasicDataDetailsPanel basicDataPanel = new RecipeBasicDataDetailsPanel(rowEditor, provider);
				// Registered on the editor before the other panels are built, and placed at the
				// top left in both branches below.
				rowEditor.setVariantPanel(variantPanel);
				VariantBasicDataDetailsPanel variantBasicPanel = new VariantBasicDataDetailsPanel(rowEditor, provider,
						isServiceItem());
				ComponentsAssemblyDetailsPanel componentsPanel = new ComponentsAssemblyDetailsPanel(rowEditor, provider,
						loader);
				CommentDetailsPanel commentPanel = new CommentDetailsPanel(rowEditor, provider);

				// This layout mirrors the add row, with the variant panel in place of the
				// template, and process costs also queued for focus after the comment panel.
				if (!isNoPro) {
					ProcessCostsDetailsPanel processCostsPanel = new ProcessCostsDetailsPanel(rowEditor, provider);
					ContentDetailsPanel<RecipeVariantComplete, AllergenDeclarationComplete, AllergenCharacteristicComplete> allergenPanel = new ContentDetailsPanel<RecipeVariantComplete, AllergenDeclarationComplete, AllergenCharacteristicComplete>(
							(RowEditor) rowEditor, provider, RecipeVariantComplete_.state,
							AllergenDeclarationComplete_.characteristic, "Allergens", ContentDetailsPanel.DeclarationType.ALLERGEN, true) {

						@Override
						public Class<AllergenCharacteristicComplete> getAllAttributeName() {
							return AllergenCharacteristicComplete.class;
						}

						@Override
						public DtoField<List<AllergenDeclarationComplete>> getAttribute() {
							return RecipeVariantComplete_.allergenDeclarations;
						}

						@Override
						public DtoField<Boolean> getTracesAttribute() {
							return AllergenDeclarationComplete_.containsTraces;
						}
					};
					ContentDetailsPanel<RecipeVariantComplete, AdditiveDeclarationComplete, AdditiveCharacteristicComplete> additivePanel = new ContentDetailsPanel<RecipeVariantComplete, AdditiveDeclarationComplete, AdditiveCharacteristicComplete>(
							(RowEditor) rowEditor, provider, RecipeVariantComplete_.state, AdditiveDeclarationComplete_.characteristic,
							"Additives", ContentDetailsPanel.DeclarationType.ADDITIVE, true) {

						@Override
						public Class<AdditiveCharacteristicComplete> getAllAttributeName() {
							return AdditiveCharacteristicComplete.class;
						}

						@Override
						public DtoField<List<AdditiveDeclarationComplete>> getAttribute() {
							return RecipeVariantComplete_.additiveDeclarations;
						}

						@Override
						public DtoField<Boolean> getTracesAttribute() {
							return null;
						}
					};
					ContentDetailsPanel<RecipeVariantComplete, OtherDeclarationComplete, OtherCharacteristicComplete> otherPanel = new ContentDetailsPanel<RecipeVariantComplete, OtherDeclarationComplete, OtherCharacteristicComplete>(
							(RowEditor) rowEditor, provider, RecipeVariantComplete_.state, OtherDeclarationComplete_.characteristic,
							"Others", ContentDetailsPanel.DeclarationType.OTHER, true) {

						@Override
						public Class<OtherCharacteristicComplete> getAllAttributeName() {
							return OtherCharacteristicComplete.class;
						}

						@Override
						public DtoField<List<OtherDeclarationComplete>> getAttribute() {
							return RecipeVariantComplete_.otherDeclarations;
						}

						@Override
						public DtoField<Boolean> getTracesAttribute() {
							return null;
						}
					};

					CombinedDetailsParagraph declarationParagraph = new CombinedDetailsParagraph();
					declarationParagraph.add(allergenPanel, new TableLayoutConstraint(0, 0, 1, 0.3));
					declarationParagraph.add(additivePanel, new TableLayoutConstraint(0, 1, 1, 0.3));
					declarationParagraph.add(otherPanel, new TableLayoutConstraint(0, 2, 1, 0.4));
					CombinedDetailsParagraph bottomParagraph = new CombinedDetailsParagraph();
					bottomParagraph.add(processCostsPanel, new TableLayoutConstraint(0, 0, 0.5, 1));
					bottomParagraph.add(declarationParagraph, new TableLayoutConstraint(1, 0, 0.5, 1));
					// Variant and basic data panels go directly into row 0 at 0.7 and 0.3, not
					// wrapped in a paragraph as on the add row.
					rowEditor.add(variantPanel, new TableLayoutConstraint(0, 0, 0.7, 0.0));
					rowEditor.add(basicDataPanel, new TableLayoutConstraint(1, 0, 0.3, 0.0));
					rowEditor.add(variantBasicPanel, new TableLayoutConstraint(0, 1, 1, 0));
					rowEditor.add(componentsPanel, new TableLayoutConstraint(0, 2, 1, 0));
					rowEditor.add(commentPanel, new TableLayoutConstraint(0, 3, 1, 0));
					rowEditor.add(bottomParagraph, new TableLayoutConstraint(0, 4, 1, 0));

					rowEditor.addToFocusQueue(variantBasicPanel);
					rowEditor.addToFocusQueue(componentsPanel);
					rowEditor.addToFocusQueue(commentPanel);
					rowEditor.addToFocusQueue(processCostsPanel);
					rowEditor.addToFocusQueue(allergenPanel);
					rowEditor.addToFocusQueue(additivePanel);
					rowEditor.addToFocusQueue(otherPanel);
				}
				else {
					// Reduced layout without process costs or declarations: four rows and three
					// focus entries.
					rowEditor.add(variantPanel, new TableLayoutConstraint(0, 0, 0.7, 0.0));
					rowEditor.add(basicDataPanel, new TableLayoutConstraint(1, 0, 0.3, 0.0));
					rowEditor.add(variantBasicPanel, new TableLayoutConstraint(0, 1, 1, 0));
					rowEditor.add(componentsPanel, new TableLayoutConstraint(0, 2, 1, 0));
					rowEditor.add(commentPanel, new TableLayoutConstraint(0, 3, 1, 0));

					rowEditor.addToFocusQueue(variantBasicPanel);
					rowEditor.addToFocusQueue(componentsPanel);
					rowEditor.addToFocusQueue(commentPanel);
				}
			}
			// Runs once after every panel is added, for either layout, and before the editor is
			// attached to the table.
			rowEditor.allInstalled();
			rowEditor.setVisibleContainer(getTable());
			return rowEditor;
		};
	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		// The handler receives the current loadingId together with the module.
		return new RecipeModuleDataHandler(this.loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		// On no-pro systems the halal, group, price and price-per-kg columns are left out, so
		// column positions differ between system types.
		SystemSettingsComplete currentSystem = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		boolean isNoPro = CompanyUtil.isNoPro(currentSystem);
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		// Each column pairs a header, a converter class, a RECIPE_COLUMN sort key and a value
		// path; columns given null as the key have no RECIPE_COLUMN attached.
		columns.add(new TableColumnInfo(Words.NoNumber, "", IntegerConverter.class, RECIPE_COLUMN.NUMBER,
				RecipeComplete_.number, TableColumnInfo.numberColumnWithExpandWidth,
				TableColumnInfo.numberColumnWithExpandWidth, TableColumnInfo.numberColumnWithExpandWidth));
		// Paths of the form '#currentVariant-...' name the current variant and one of its fields;
		// number, validity and creation date use RecipeComplete_ fields of the recipe itself.
		columns.add(new TableColumnInfo(Words.EmptyString, "", FileReferenceConverter.class, null,
				"#currentVariant-imageReference", TableColumnInfo.imageIndicatorWidth,
				TableColumnInfo.imageIndicatorWidth, TableColumnInfo.imageIndicatorWidth));
		// The state column has an empty path and a width of state2 plus 10 in all three width
		// slots.
		columns.add(new TableColumnInfo(Words.EmptyString, "", RecipeStateEWithWarningConverter.class,
				RECIPE_COLUMN.STATE, "", TableColumnInfo.state2 + 10, TableColumnInfo.state2 + 10,
				TableColumnInfo.state2 + 10));
		if (!isNoPro) {
			columns.add(new TableColumnInfo(Words.Halal, "", BooleanConverter.class, null, "#currentVariant-halal",
					TableColumnInfo.imageIndicatorWidth, TableColumnInfo.imageIndicatorWidth,
					TableColumnInfo.imageIndicatorWidth));
		}
		// Name and category pass 200 in two width slots and Integer.MAX_VALUE in the middle one,
		// unlike the fixed columns that repeat one width three times.
		columns.add(new TableColumnInfo(Words.Name, "", StringConverter.class, RECIPE_COLUMN.NAME,
				"#currentVariant-name", 200, Integer.MAX_VALUE, 200));
		columns.add(new TableColumnInfo(Words.Category, "", RecipeCategoryConverter.class, RECIPE_COLUMN.CATEGORY,
				"#currentVariant-category", 200, Integer.MAX_VALUE, 200));
		if (!isNoPro) {
			columns.add(new TableColumnInfo(Words.Group, "", PreparationGroupConverter.class, null,
					"#currentVariant-preparationGroup", 100, 100, 100));
			// Both price columns pass the current variant itself, not one of its fields, to their
			// converters.
			columns.add(new TableColumnInfo(Words.Price, "", RecipeVariantPriceConverter.class, null,
					"#currentVariant", TableColumnInfo.priceColumnWidth, TableColumnInfo.priceColumnWidth,
					TableColumnInfo.priceColumnWidth));
			columns.add(new TableColumnInfo(Words.PriceInKg, "", RecipeVariantPriceInKgConverter.class, null,
					"#currentVariant", TableColumnInfo.priceColumnWidth, TableColumnInfo.priceColumnWidth,
					TableColumnInfo.priceColumnWidth));
		}
		columns.add(new TableColumnInfo(Words.Customer, "", CustomerCodeConverter.class, RECIPE_COLUMN.CUSTOMER,
				"#currentVariant-customer", TableColumnInfo.customerCodeWidth, TableColumnInfo.customerCodeWidth,
				TableColumnInfo.customerCodeWidth));
		// Validity shows the recipe period but uses START_DATE as its sort key.
		columns.add(new TableColumnInfo(Words.Validity, "", PeriodConverter.class, RECIPE_COLUMN.START_DATE,
				RecipeComplete_.period, TableColumnInfo.periodColumnWidth, TableColumnInfo.periodColumnWidth,
				TableColumnInfo.periodColumnWidth));
		columns.add(new TableColumnInfo(Words.CreationDate, "", DateConverter.class, RECIPE_COLUMN.CREATION_DATE,
				RecipeComplete_.creationDate, TableColumnInfo.dateColumnWidth, TableColumnInfo.dateColumnWidth,
				TableColumnInfo.dateColumnWidth));
		return columns;
	}
}
