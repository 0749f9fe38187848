/*
 * Drives the product overview screen: it builds the filter bar, turns each filter change into a
 * product search request, defines the table columns and assembles the detail editor shown for a
 * new or an existing product row. What appears depends on the company settings (solar company
 * type, the no-pro check in CompanyUtil), on whether the current user is a restaurant user, and on
 * the system view settings. The filter fields are state shared across calls: each call to
 * getModuleSearchParameters updates the one named filter and then rebuilds the whole search
 * configuration from every field. createFilterChain must run before remoteObjectLoaded,
 * itemStateChanged and kill, because those dereference the combo boxes it creates. Combo boxes
 * that are not built for a user or company stay null and are null-checked where they are used.
 */
package ch.selsalia.pegasus.client.gui.modules.product;

import ch.selsalia.pegasus.client.converter.CabinClassConverter;
import ch.selsalia.pegasus.client.converter.CustomerCodeConverter;
import ch.selsalia.pegasus.client.converter.DefaultObject2ObjectConverter;
import ch.selsalia.pegasus.client.converter.FileReferenceConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.PeriodConverter;
import ch.selsalia.pegasus.client.converter.ProductCategoryConverter;
import ch.selsalia.pegasus.client.converter.ProductTypeCompleteConverter;
import ch.selsalia.pegasus.client.converter.SingleCategoryConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.article.details.ContentDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.product.details.CrossContaminationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.product.details.HandlingCostsDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.product.details.IngredientTextDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.product.details.LongIngredientTextDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.product.details.NutritionTextDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.product.details.PreparationTextDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.product.details.ProcessCostsDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.product.details.ProductSpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.product.details.ProductTypeDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.product.details.SalePriceDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.product.details.SalesOnBoardDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.product.details.SolarArticlesDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.product.details.SolarDiscountDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.product.details.SolarHandlingCostsDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.product.details.SolarTaxesDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.product.details.SolarVariantSpecificationsDetailsPanelPart1;
import ch.selsalia.pegasus.client.gui.modules.product.details.TaxDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.product.details.TemplateDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.product.details.VariantDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.product.details.VariantSpecificationsDetailsPanelPart1;
import ch.selsalia.pegasus.client.gui.modules.product.details.VariantSpecificationsDetailsPanelPart2;
import ch.selsalia.pegasus.client.gui.modules.product.details.VariantSpecificationsDetailsPanelPart3;
import ch.selsalia.pegasus.client.gui.modules.product.details.utils.GroupedLoader;
import ch.selsalia.pegasus.client.gui.modules.product.details.utils.ProductSalesPriceConverter;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.CombinedDetailsParagraph;
import ch.selsalia.pegasus.client.gui.table.ProductVariantMessageProvidedRowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.Table;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table.fake.FakeSmartScreenTableRow;
import ch.selsalia.pegasus.client.gui.utils.RowTransferObject;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.combobox.minicombobox.MiniComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.minicombobox.MiniComboBoxConfiguration;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.ConfigurableSearchTextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.ProductSearchAlgorithm;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.PickNPaySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AllergenCharacteristicComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogTypeE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.AllergenDeclarationComplete;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantDeliverySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.SubModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;
import ch.selsalia.pegasus.server.core.dtos.search.AProductSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.AProductSearchConfiguration.PRODUCT_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchTypeE;
import ch.selsalia.pegasus.server.core.dtos.search.ProductSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.ProductSearchTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemViewSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.NominatedStateE;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A table view whose rows are ProductComplete objects and whose sortable columns are
 * PRODUCT_COLUMN values. The module is also the ItemListener of the main-category combo box, which
 * is how choosing a main category refills the sub-category combo box.
 */
public class ProductModule extends ScreenTableView<ProductComplete, AProductSearchConfiguration.PRODUCT_COLUMN>
		implements ItemListener, ch.selsalia.pegasus.client.gui.modules.Module {

	private static final long serialVersionUID = 1L;
	/**
	 * getModuleSearchParameters compares filter keys with == rather than equals, so the filter
	 * chain must hand back the same String objects that are registered here. String literals are
	 * interned, so an equal literal elsewhere in the program would also match.
	 */
	private static final String FILTER_PRODUCT_NAME = "ProcuctName";

	private static final String FILTER_CUSTOMER = "Customer";
	private static final String FILTER_FIRST_CATEGORY = "MainCat";
	private static final String FILTER_SUB_CATEGORY = "SubCat";
	private static final String FILTER_STATE = "State";
	private static final String FILTER_PERIOD = "Period";
	private static final String FILTER_TYPE = "Type";
	private static final String FILTER_COUNTED = "Counted";
	private static final String FILTER_PRODUCT_TYPE = "ProductType";
	private static final String FILTER_NOMINATED = "Nominated";
	private static final String FILTER_SOB = "sob";
	private static final String FILTER_PRODUCT_CATALOG_TYPE = "catalogType";
	private static final String FILTER_CLASS = "filterClass";
	private static final String FILTER_SPECIFICATION_APPROVED = "specificationApproved";
	/**
	 * Main category, sub-category, state and the period chooser are created in both branches of
	 * createFilterChain. The other combo boxes exist only for some companies, users or view
	 * settings, and are otherwise null.
	 */
	private ComboBox firstCategory;
	private ComboBox secondCategory;
	private ComboBox stateCombo;
	private ComboBox typeCombo;
	private ComboBox countedCombo;
	private ComboBox productType;
	private ComboBox nominatedCombo;
	private ComboBox sobCombo;
	private ComboBox productCatalogType;
	private ComboBox cabinClasses;
	private ComboBox specificationApprovedCombo;
	/**
	 * Last value chosen for each filter; they survive between calls so every new search carries
	 * all active filters, and null means the search is not restricted by that filter.
	 */
	private String filterName;
	private CustomerLight filterCustomer;
	private ProductCategoryLight filterMainCategory;
	private ProductCategoryLight filterSubCategory;
	private ModificationStateE filterState;
	private PeriodComplete filterPeriod;
	private TitledPeriodEditor periodChooser;
	/**
	 * null for "All", FALSE when the type filter is set to Recipe, TRUE for any other type entry.
	 */
	private Boolean filterSimpleProduct;
	private Boolean filterCounted;
	private ProductTypeComplete productTypeFilter;
	private NominatedStateE nominatedState;
	private Boolean sobFilter;
	private ProductCatalogTypeE catalogType;
	private CabinClassComplete cabinClass;
	/**
	 * The search type picked in the mini combo box of the name/number field; a null value is sent
	 * as ProductSearchTypeE.ALL.
	 */
	private ProductSearchTypeE productSearchFilter;
	private Boolean specificationApprovedFilter;
	/**
	 * Set only by the constructor, when restaurant delivery is enabled and the current user has an
	 * associated customer. When set, it replaces the customer filter in every search and the
	 * customer search field is not added.
	 */
	private CustomerLight userAssociatedCustomer;

	/**
	 * Reads the restaurant delivery settings once; the settings value may be null, so it is
	 * checked before the delivery flag, and Boolean.TRUE.equals treats a null flag as off.
	 */
	public ProductModule() {
		super(ProductComplete.class);
		this.isSynchronSearch = false;
		final RestaurantDeliverySettingsComplete restaurantDeliverySettingsComplete = NodeToolkit.getAffixClass(
				RestaurantDeliverySettingsComplete.class).getValue();
		if (restaurantDeliverySettingsComplete != null
				&& Boolean.TRUE.equals(restaurantDeliverySettingsComplete.getUseRestaurantDelivery())) {
			// Expects a current user to be logged in; getAssociatedCustomer may be null, in which
			// case userAssociatedCustomer keeps its default of null.
			final CustomerLight associatedCustomer = ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser().getAssociatedCustomer();
			if (associatedCustomer != null) {
				this.userAssociatedCustomer = associatedCustomer;
			}
		}
	}

	/**
	 * Row expansion depends only on the current user, not on the node: restaurant users cannot
	 * expand product rows, everyone else can.
	 */
	@Override
	public boolean isRowExpandable(final Node<ProductComplete> node) {
		final UserComplete currentUser = ServiceManagerRegistry
				.getService(UserServiceManager.class).getCurrentUser();
		final boolean restaurantUser = Boolean.TRUE.equals(currentUser.getRestaurantUser());
		return !restaurantUser;
	}

	/**
	 * Releases the filter widgets once; the isKilled guard makes a second call return at once. The
	 * unconditional kill calls assume createFilterChain has run, since these four widgets are
	 * created there in both branches.
	 */
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		this.firstCategory.kill();
		this.secondCategory.kill();
		this.stateCombo.kill();
		this.periodChooser.kill();
		// typeCombo, countedCombo, productType, nominatedCombo, sobCombo, productCatalogType and
		// cabinClasses are created together in the same non-restaurant block, so one null check on
		// typeCombo covers all seven.
		if (this.typeCombo != null) {
			this.typeCombo.kill();
			this.countedCombo.kill();
			this.productType.kill();
			this.nominatedCombo.kill();
			this.sobCombo.kill();
			this.productCatalogType.kill();
			this.cabinClasses.kill();
		}
		// This combo box exists only when the view setting for the specification approval filter
		// is on, independent of the other filters.
		if (this.specificationApprovedCombo != null) {
			this.specificationApprovedCombo.kill();
		}
		this.cabinClasses = null;
		this.firstCategory = null;
		this.secondCategory = null;
		this.stateCombo = null;
		this.typeCombo = null;
		this.countedCombo = null;
		this.periodChooser = null;
		this.productType = null;
		this.nominatedCombo = null;
		this.sobCombo = null;
		this.productCatalogType = null;
		this.productSearchFilter = null;
		this.specificationApprovedCombo = null;
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return ProductAccess.MODULE_PRODUCT;
	}

	/**
	 * Starting filter values: the table sorts by product number, with the property value built as
	 * the column's string form, then "<>", then true; the period filter starts at the default
	 * search period that createFilterChain also uses for its date chooser.
	 */
	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		final FilterChainConfiguration c = new FilterChainConfiguration();
		c.addProperty("sortedColumn", PRODUCT_COLUMN.NUMBER + "<>" + true);
		c.addProperty(FILTER_PERIOD, FilterChainConfiguration.getDefaultSearchPeriodString());
		return c;
	}

	@Override
	protected void createFilterChain(final long id) {
		this.filterChain.setDefaultComboWidth(110);
		this.filterChain.setSearchTextField2Width(100);
		this.filterChain.overrideDefaultSearchBoxWidth(100);
		final SystemSettingsComplete settingsComplete = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
				.getValue();
		// The solar flag is a Boolean that may be null; Boolean.TRUE.equals counts null as not
		// solar.
		final boolean isSolarCompany = Boolean.TRUE.equals(settingsComplete.getCompany().getSolarCompanyType());
		final boolean isNoPro = CompanyUtil.isNoPro(settingsComplete);

		if (!isSolarCompany && !isNoPro) {

			// The mini combo box lets the user choose what the text field searches: everything,
			// name, number or customer number, each shown with the picture of the matching
			// BasicArticleSearchTypeE. getModuleSearchParameters later reads the chosen entry back
			// through getSearchType.
			final MiniComboBoxConfiguration mcbc = new MiniComboBoxConfiguration(BasicArticleSearchTypeE.ALL);
			final MiniComboBox mcomboBox = new MiniComboBox();
			mcomboBox.setVisible(true);
			mcomboBox.addItem(ProductSearchTypeE.ALL, mcbc.getPicture(BasicArticleSearchTypeE.ALL));
			mcomboBox.addItem(ProductSearchTypeE.PRODUCT_NAME, mcbc.getPicture(BasicArticleSearchTypeE.ARTICLE_NAME));
			mcomboBox.addItem(ProductSearchTypeE.PRODUCT_NUMBER,
					mcbc.getPicture(BasicArticleSearchTypeE.ARTICLE_NUMBER));
			mcomboBox.addItem(ProductSearchTypeE.CUSTOMER_NUMBER,
					mcbc.getPicture(BasicArticleSearchTypeE.CUSTOMER_NUMBER));
			this.filterChain.addConfigurableSearchField(FILTER_PRODUCT_NAME, Words.NumberOrName, "", mcomboBox);

			this.firstCategory = new ComboBox();
			// Registering the module as listener ties the two category boxes together: each
			// main-category selection rebuilds the sub-category items in itemStateChanged.
			this.firstCategory.addItemListener(this);
			this.secondCategory = new ComboBox();
			// The sub-category box starts with only "All"; real sub-categories appear once a main
			// category is selected.
			this.secondCategory.addItem(Words.All);

			final UserComplete currentUser = ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser();
			final boolean restaurantUser = Boolean.TRUE.equals(currentUser.getRestaurantUser());
			// The customer search field is offered only to users who are not restaurant users and
			// have no associated customer; for a user with an associated customer the customer is
			// fixed by userAssociatedCustomer instead.
			if (!restaurantUser && this.userAssociatedCustomer == null) {
				this.filterChain.addCustomerSearchField(FILTER_CUSTOMER);
			}

			// Same default period as getDefaultConfiguration, so the chooser's dates and the
			// stored default filter agree.
			final PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();

			this.periodChooser = this.filterChain.addPeriodSelection(FILTER_PERIOD, p.getStartDate(), p.getEndDate(), "",
					true);
			// The period chooser has a check box; a reset in getModuleSearchParameters unchecks it
			// again.
			this.periodChooser.setCheckBoxEnabled();
			this.filterChain.addSelectionComboBox(this.firstCategory, FILTER_FIRST_CATEGORY, Words.MainCategory,
					Words.All);
			this.filterChain.addSelectionComboBox(this.secondCategory, FILTER_SUB_CATEGORY, Words.SubCategory,
					Words.All);
			this.stateCombo = ComboBoxFactory.getModificationStateComboBox(true);
			this.filterChain.addSelectionComboBox(this.stateCombo, 90, FILTER_STATE, Words.State, Words.All);
			// Restaurant users get none of the following seven combo boxes; their fields stay
			// null, which kill and remoteObjectLoaded check for.
			if (!restaurantUser) {
				this.typeCombo = ComboBoxFactory.getProductTypeComboBox(true);
				this.countedCombo = ComboBoxFactory.getCountedComboBox(true);
				this.sobCombo = ComboBoxFactory.getYesNoComboBox(true);
				this.productCatalogType = ComboBoxFactory.getProductCatalogTypeComboBox(true);
				this.filterChain.addSelectionComboBox(this.typeCombo, 80, FILTER_TYPE, Words.Type, Words.All);
				this.filterChain.addSelectionComboBox(this.productCatalogType, FILTER_PRODUCT_CATALOG_TYPE, Words.Spml,
						Words.All);
				this.filterChain.addSelectionComboBox(this.countedCombo, FILTER_COUNTED,
						WordsToolkit.toUpperCase(Words.Counted), Words.All);
				this.filterChain.addSelectionComboBox(this.sobCombo, FILTER_SOB,
						WordsToolkit.toUpperCase(Words.SalesOnBoard), Words.All);
				// cabinClasses and productType are created empty with a converter for their item
				// type; their values are filled in by remoteObjectLoaded once the lookup data has
				// loaded.
				this.cabinClasses = new ComboBox(null, null, ConverterRegistry.getConverter(CabinClassConverter.class));
				this.filterChain.addSelectionComboBox(this.cabinClasses, 120, FILTER_CLASS,
						WordsToolkit.toUpperCase(Words.CabinClass), Words.All);
				this.productType = new ComboBox(null, null, ConverterRegistry
						.getConverter(ProductTypeCompleteConverter.class));
				this.filterChain.addSelectionComboBox(this.productType, FILTER_PRODUCT_TYPE,
						WordsToolkit.toUpperCase(Words.ProductType), Words.All);
				this.nominatedCombo = ComboBoxFactory.getNominatedComboBox(true);
				this.filterChain.addSelectionComboBox(this.nominatedCombo, FILTER_NOMINATED,
						WordsToolkit.toUpperCase(Words.Nominated), Words.All);
			}
		} else {
			// Solar or no-pro companies: no customer field and no restaurant-user check, and the
			// combo boxes that only the other branch creates stay null.
			this.filterChain.setResetButtonWidth(120);

			final MiniComboBoxConfiguration mcbc = new MiniComboBoxConfiguration(BasicArticleSearchTypeE.ALL);
			final MiniComboBox mcomboBox = new MiniComboBox();
			mcomboBox.setVisible(true);
			mcomboBox.addItem(ProductSearchTypeE.ALL, mcbc.getPicture(BasicArticleSearchTypeE.ALL));
			mcomboBox.addItem(ProductSearchTypeE.PRODUCT_NAME, mcbc.getPicture(BasicArticleSearchTypeE.ARTICLE_NAME));
			mcomboBox.addItem(ProductSearchTypeE.PRODUCT_NUMBER,
					mcbc.getPicture(BasicArticleSearchTypeE.ARTICLE_NUMBER));
			mcomboBox.addItem(ProductSearchTypeE.CUSTOMER_NUMBER,
					mcbc.getPicture(BasicArticleSearchTypeE.CUSTOMER_NUMBER));
			this.filterChain.addConfigurableSearchField(FILTER_PRODUCT_NAME, Words.NumberOrName, "", mcomboBox);

			this.firstCategory = new ComboBox();
			this.firstCategory.addItemListener(this);
			this.secondCategory = new ComboBox();
			this.secondCategory.addItem(Words.All);

			final PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();

			this.periodChooser = this.filterChain.addPeriodSelection(FILTER_PERIOD, p.getStartDate(), p.getEndDate(), "",
					true);
			this.periodChooser.setCheckBoxEnabled();
			this.filterChain.addSelectionComboBox(this.firstCategory, FILTER_FIRST_CATEGORY, Words.MainCategory,
					Words.All);
			this.filterChain.addSelectionComboBox(this.secondCategory, FILTER_SUB_CATEGORY, Words.SubCategory,
					Words.All);
			this.stateCombo = ComboBoxFactory.getModificationStateComboBox(true);
			this.filterChain.addSelectionComboBox(this.stateCombo, 90, FILTER_STATE, Words.State, Words.All);
		}

		// The view settings value may be null; the filter is added only when the settings exist
		// and the flag is TRUE.
		final SystemViewSettingsComplete viewSettings = NodeToolkit.getAffixClass(SystemViewSettingsComplete.class)
				.getValue();
		if (viewSettings != null
				&& Boolean.TRUE.equals(viewSettings.getShowProductLabelSpecificationValidFilter())) {
			this.specificationApprovedCombo = ComboBoxFactory.getYesNoComboBox(true);
			this.filterChain.addSelectionComboBox(this.specificationApprovedCombo, FILTER_SPECIFICATION_APPROVED,
					Words.SpecsApproved, Words.All);
		}

		// never forget to always add the reset button as last filter!
		this.filterChain.addResetButton();
	}

	/**
	 * Called for each filter event with the filter key as name, its new value and the component
	 * that fired it; a reset clears all filters instead. It first updates the one stored filter
	 * field and then builds a new ProductSearchConfiguration from all stored fields, the sort
	 * state and the page.
	 */
	@Override
	public ASearchConfiguration<ProductComplete, PRODUCT_COLUMN> getModuleSearchParameters(final Object name,
			final Object value, final boolean isReset, final boolean getEmptyConfig, final Component source) {

		// A reset clears every stored filter and unchecks the period check box, but leaves
		// userAssociatedCustomer, so that customer restriction still applies after a reset.
		if (isReset) {
			this.filterName = null;
			this.filterCustomer = null;
			this.filterMainCategory = null;
			this.filterSubCategory = null;
			this.filterState = null;
			this.filterPeriod = null;
			this.filterSimpleProduct = null;
			this.filterCounted = null;
			this.productTypeFilter = null;
			this.periodChooser.setCheckBoxChecked(false);
			this.nominatedState = null;
			this.sobFilter = null;
			this.catalogType = null;
			this.cabinClass = null;
			this.productSearchFilter = null;
			this.specificationApprovedFilter = null;
		} else {
			// Keys are compared by reference; a name that matches none of the keys changes no
			// field, and the configuration is still rebuilt from the current fields.
			if (name == FILTER_PRODUCT_NAME) {
				// For this key the source is expected to be the configurable text field; its
				// current search type is stored together with the text.
				final ConfigurableSearchTextField textfield = (ConfigurableSearchTextField) source;
				this.filterName = (String) value;
				this.productSearchFilter = (ProductSearchTypeE) textfield.getSearchType();
			} else if (name == FILTER_CUSTOMER) {
				// Any value that is not a CustomerLight, such as an empty or cleared field,
				// removes the customer restriction.
				if (value instanceof CustomerLight) {
					this.filterCustomer = (CustomerLight) value;
				} else {
					this.filterCustomer = null;
				}
			} else if (name == FILTER_FIRST_CATEGORY) {
				// Combo box items are either the "All" string or Node wrappers added by
				// fillFilterChain, so nodes are unwrapped and anything else, including "All",
				// clears the filter.
				if (value instanceof ProductCategoryLight) {
					this.filterMainCategory = (ProductCategoryLight) value;
				} else if (value instanceof Node) {
					this.filterMainCategory = ((Node<ProductCategoryLight>) value).getValue();
				} else {
					this.filterMainCategory = null;
				}
			} else if (name == FILTER_SUB_CATEGORY) {
				// Sub-category items come from the subCategories node loaded in itemStateChanged,
				// so they are unwrapped the same way.
				if (value instanceof ProductCategoryLight) {
					this.filterSubCategory = (ProductCategoryLight) value;
				} else if (value instanceof Node) {
					this.filterSubCategory = ((Node<ProductCategoryLight>) value).getValue();
				} else {
					this.filterSubCategory = null;
				}
			} else if (name == FILTER_STATE) {
				if ((value instanceof ModificationStateE)) {
					this.filterState = (ModificationStateE) value;
				} else {
					this.filterState = null;
				}
			} else if (name == FILTER_CLASS) {
				// Items of the cabin class box may arrive as the DTO itself or wrapped in a Node;
				// "All" or null clears the filter.
				if ((value instanceof CabinClassComplete)) {
					this.cabinClass = (CabinClassComplete) value;
				} else if (value instanceof Node) {
					this.cabinClass = ((Node<CabinClassComplete>) value).getValue();
				} else {
					this.cabinClass = null;
				}
			} else if (name == FILTER_PERIOD) {
				// The value here is the period editor itself, not a period; a new PeriodComplete
				// is filled from its current start and end dates.
				final TitledPeriodEditor ed = (TitledPeriodEditor) value;
				final PeriodComplete per = new PeriodComplete();
				per.setStartDate(ed.getStartDate());
				per.setEndDate(ed.getEndDate());
				this.filterPeriod = per;
			} else if (name == FILTER_TYPE) {
				// A null value leaves the previous type filter in place. Any selection other than
				// "All" and Recipe counts as a simple product, so "All" gives null, Recipe gives
				// FALSE and every other entry gives TRUE.
				if (value != null) {
					if (value.equals(Words.All)) {
						this.filterSimpleProduct = null;
					} else if (value.equals(Words.Recipe)) {
						this.filterSimpleProduct = Boolean.FALSE;
					} else {
						this.filterSimpleProduct = Boolean.TRUE;
					}
				}
			} else if (name == FILTER_COUNTED) {
				// As with the type filter, null leaves the previous value; CountedOnly gives TRUE
				// and any other non-"All" entry gives FALSE.
				if (value != null) {
					if (value.equals(Words.All)) {
						this.filterCounted = null;
					} else if (value.equals(Words.CountedOnly)) {
						this.filterCounted = Boolean.TRUE;
					} else {
						this.filterCounted = Boolean.FALSE;
					}
				}
			} else if (name == FILTER_PRODUCT_TYPE) {
				// A Node is unwrapped first and "All" clears the filter; a value that is none of
				// Node, "All" or ProductTypeComplete, or a null value, leaves the previous product
				// type in place.
				if (value != null) {
					if (value instanceof Node) {
						this.productTypeFilter = ((Node<ProductTypeComplete>) value).getValue();
					} else if (Words.All.equals(value)) {
						this.productTypeFilter = null;
					} else if (value instanceof ProductTypeComplete) {
						this.productTypeFilter = (ProductTypeComplete) value;
					}
				}
			} else if (name == FILTER_SOB) {
				// Yes maps to true and NoAnswer to false; any other string, or a value that is not
				// a string, clears the filter, while a null value leaves it unchanged.
				if (value != null) {
					if (value instanceof String) {
						if (Words.Yes.equals(value)) {
							this.sobFilter = true;
						} else if (Words.NoAnswer.equals(value)) {
							this.sobFilter = false;
						} else {
							this.sobFilter = null;
						}
					} else {
						this.sobFilter = null;
					}
				}
			} else if (name == FILTER_PRODUCT_CATALOG_TYPE) {
				// The three catalog labels map to SPML, ALACARTE and STANDARD; any other string or
				// non-string value clears the filter, and null leaves it unchanged.
				if (value != null) {
					if (value instanceof String) {
						if (Words.Spml.equals(value)) {
							this.catalogType = ProductCatalogTypeE.SPML;
						} else if (Words.AlaCarte.equals(value)) {
							this.catalogType = ProductCatalogTypeE.ALACARTE;
						} else if (Words.Regular.equals(value)) {
							this.catalogType = ProductCatalogTypeE.STANDARD;
						} else {
							this.catalogType = null;
						}
					} else {
						this.catalogType = null;
					}
				}
			} else if (name == FILTER_NOMINATED) {
				// Unlike the other filters, a null value does not keep the old state here: null,
				// an unknown string or an unexpected type all become NominatedStateE.ALL. After a
				// reset the field is null instead.
				if (value != null) {
					if ((value instanceof NominatedStateE)) {
						this.nominatedState = (NominatedStateE) value;
					} else if ((value instanceof String)) {
						if (value.equals(Words.NominatedOnly)) {
							this.nominatedState = NominatedStateE.ONLY_NOMINATED;
						} else if (value.equals(Words.NotNominated)) {
							this.nominatedState = NominatedStateE.NOT_NOMINATED;
						} else {
							this.nominatedState = NominatedStateE.ALL;
						}
					} else {
						this.nominatedState = NominatedStateE.ALL;
					}
				} else {
					this.nominatedState = NominatedStateE.ALL;
				}
			} else if (name == FILTER_SPECIFICATION_APPROVED) {
				// Yes gives TRUE and NoAnswer gives FALSE; "All", null or anything else clears the
				// filter.
				if (Words.Yes.equals(value)) {
					this.specificationApprovedFilter = Boolean.TRUE;
				} else if (Words.NoAnswer.equals(value)) {
					this.specificationApprovedFilter = Boolean.FALSE;
				} else {
					this.specificationApprovedFilter = null;
				}
			}
		}
		// A fresh configuration is built on each call, so it reflects exactly the stored fields at
		// this moment plus the inherited result count.
		final ProductSearchConfiguration c = new ProductSearchConfiguration();
		c.setNumResults(this.numberOfShownResults);
		// The associated customer takes precedence: for such a user the customer filter field,
		// which is not even shown, has no effect.
		if (this.userAssociatedCustomer != null) {
			c.setCustomer(this.userAssociatedCustomer);
		} else {
			c.setCustomer(this.filterCustomer);
		}
		c.setMainCategory(this.filterMainCategory);
		c.setSubCategory(this.filterSubCategory);
		c.setState(this.filterState);
		c.setPeriod(this.filterPeriod);
		c.setSimpleProduct(this.filterSimpleProduct);
		c.setCounted(this.filterCounted);
		c.setProductType(this.productTypeFilter);
		c.setNominated(this.nominatedState);
		c.setSobProduct(this.sobFilter);
		c.setCatalogType(this.catalogType);
		c.setCabinClass(this.cabinClass);
		c.setSpecificationApproved(this.specificationApprovedFilter);
		// Whenever the specification filter is set to either value, the search also gets a variant
		// period whose start and end are both DateUtil's SQL infinity date; with the filter unset
		// no variant period is set.
		if ((Boolean.TRUE.equals(c.getSpecificationApproved()))
				|| (Boolean.FALSE.equals(c.getSpecificationApproved()))) {
			final PeriodComplete variantPeriod = new PeriodComplete(DateUtil.getSQLInfinityDate(), DateUtil
					.getSQLInfinityDate());
			c.setVariantPeriod(variantPeriod);
		}
		// Before the text field has ever been used, or after a reset, the search type defaults to
		// ALL.
		if (this.productSearchFilter == null) {
			c.setProductSearchType(ProductSearchTypeE.ALL);
		} else {
			c.setProductSearchType(this.productSearchFilter);
		}
		// Text that parses as an int is sent both as number and as trimmed name: "1234" gives
		// number 1234 and name "1234". Integer.valueOf rejects spaces and out-of-range values, so
		// " 1234" gives number null and name "1234", and "99999999999" gives number null with the
		// text as name.
		final String nameText = this.filterName;
		if (nameText != null) {
			try {
				final Integer number = Integer.valueOf(nameText);
				c.setNumber(number);
				c.setName(nameText.trim());
			} catch (final NumberFormatException e) {
				c.setNumber(null);
				c.setName(nameText.trim());
			}
		}

		// currentColumnAttribute and isAsc are inherited sort state; when no column is chosen, the
		// configuration keeps its own default sort column, while the direction is always set.
		if (this.currentColumnAttribute != null) {
			c.setSortColumn(this.currentColumnAttribute);
		}

		if (this.isAsc) {
			c.setSortDirection(SortDirection.ASCENDING);
		} else {
			c.setSortDirection(SortDirection.DESCENDING);
		}

		// The pagination's page number is shifted down by one when the pagination fires, e.g. page
		// 3 becomes 2. Any other source sets page 0, so a changed filter restarts at the first
		// page; a null source leaves the configuration's default page.
		if (source != null) {
			if (source == this.pagination) {
				// fake filter for Pagination module!
				c.setPageNumber(this.pagination.getCurrentPage() - 1);
			} else {
				c.setPageNumber(0);
			}
		}

		// Guards against a pagination page of 0, which the shift above would turn into -1.
		if (c.getPageNumber() < 0) {
			c.setPageNumber(0);
		}

		// ProductSearchConfiguration is returned through a raw cast to match the generic return
		// type.
		return (ASearchConfiguration) c;
	}

	/**
	 * Runs on every remote load, and clears firstCategory before adding "All" and the category
	 * nodes again. Each category node gets the single-category converter so that the
	 * combo shows only its own name, and the sub-category combo is given the same converter for
	 * its child nodes. Selecting "All" last fires itemStateChanged, which resets the sub-category
	 * combo to just "All".
	 */
	private void fillFilterChain() {
		this.firstCategory.removeAllItems();
		this.firstCategory.addItem(Words.All);
		// The category list from NodeToolkit may be null before it has loaded; then the
		// main-category box holds only "All".
		if (NodeToolkit.getAffixList(ProductCategoryComplete.class) != null) {
			final Iterator<Node<?>> it = NodeToolkit.getAffixList(ProductCategoryComplete.class)
					.getFailSafeChildIterator();
			while (it.hasNext()) {
				final Node<Object> n = (Node<Object>) it.next();
				n.setConverter(ConverterRegistry.getConverter(SingleCategoryConverter.class));
				this.firstCategory.addItem(n);
			}
		}
		this.secondCategory.setViewConverter(ConverterRegistry.getConverter(SingleCategoryConverter.class));
		this.firstCategory.setSelectedItem(Words.All);
	}

	/**
	 * Refreshes the filter combo boxes from the lookup lists each time remote data arrives, before
	 * the parent class handles the loaded node. productType and cabinClasses are null for
	 * restaurant users and for solar or no-pro companies, hence the checks.
	 */
	@Override
	public void remoteObjectLoaded(final Node<?> node) {
		fillFilterChain();
		if (this.productType != null) {
			this.productType.refreshPossibleValues(NodeToolkit.getAffixList(ProductTypeComplete.class));
			// "All" is appended after the refresh; unlike the cabin class box, the product type
			// box is not set to "All" here.
			this.productType.addItem(Words.All);
		}
		if (this.cabinClasses != null) {
			this.cabinClasses.refreshPossibleValues(NodeToolkit.getAffixClass(CabinClassComplete.class));
			this.cabinClasses.addItem(Words.All);
			this.cabinClasses.setSelectedItem(Words.All);
		}
		super.remoteObjectLoaded(node);
	}

	/**
	 * Search requests built by getModuleSearchParameters are run through the registered
	 * ProductSearchAlgorithm.
	 */
	@Override
	public SearchAlgorithm<ProductComplete> getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(ProductSearchAlgorithm.class);
	}

	/**
	 * Handles only SELECTED events, so a change of selection rebuilds the sub-category list once
	 * rather than also on the deselection of the old item.
	 */
	@Override
	public void itemStateChanged(final ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			final Object selected = this.firstCategory.getSelectedItem();

			// A String selection is "All": the sub-category box falls back to only "All", so no
			// stale sub-categories of the previous main category remain.
			if (selected instanceof String) {
				this.secondCategory.removeAllItems();
				this.secondCategory.addItem(Words.All);
			} else if (selected instanceof Node) {
				final Node<ProductCategoryLight> n = (Node<ProductCategoryLight>) selected;
				// The sub-categories are read from the child node named subCategories of the
				// selected category node; "All" is added after them and selected, which resets the
				// sub-category filter.
				final Node<ProductCategoryLight> subCategories = n.getChildNamed(new String[] { "subCategories" });
				this.secondCategory.refreshPossibleValues(subCategories);
				this.secondCategory.addItem(Words.All);
				this.secondCategory.setSelectedItem(Words.All);
			}
		}
	}

	/**
	 * A product in state ACCEPTED cannot be deleted even when the parent class would allow it.
	 */
	@Override
	public boolean isDeletable(final RowModel<ProductComplete> model) {
		return (super.isDeletable(model))
				&& ((model.getDTO(ProductComplete.class)).getState() != ModificationStateE.ACCEPTED);
	}

	/**
	 * Restaurant users may open only the product fact sheet print screen. For others every screen
	 * is allowed, except the product tender update screen, which needs the tender scenario system
	 * setting switched on; a null row model always refuses.
	 */
	@Override
	public boolean isSmartScreenAllowed(final SubModuleDefinitionComplete screen,
			final RowModel<ProductComplete> model) {
		final RowModel<ProductComplete> m = model;
		if (m == null) {
			return false;
		}
		final UserComplete currentUser = ServiceManagerRegistry
				.getService(UserServiceManager.class).getCurrentUser();
		if (Boolean.TRUE.equals(currentUser.getRestaurantUser())) {
			if (screen.getInvokingName().equals(ProductAccess.PRINT_PRODUCT_FACT_SHEET.getIdentifier())) {
				return true;
			} else {
				return false;
			}
		}
		if (screen.getInvokingName().equals(ProductAccess.UPDATE_PRODUCT_TENDER.getIdentifier())) {
			final SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
			if (!Boolean.TRUE.equals(settings.getUseProductTenderScenario())) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Restaurant users get only the product export, plus the tender update analysis when the
	 * tender scenario setting is on, and skip the parent's check entirely. For other users the two
	 * Pick'n'Pay analyses require article import to be enabled, and then the parent's rules
	 * decide.
	 */
	@Override
	public boolean isAnalysisModuleAllowed(final SubModuleAccessRightComplete screen) {
		final UserComplete currentUser = ServiceManagerRegistry
				.getService(UserServiceManager.class).getCurrentUser();
		if (Boolean.TRUE.equals(currentUser.getRestaurantUser())) {
			if (screen.getModule().getInvokingName().equals(ProductAccess.ANALYSIS_PRODUCT_EXPORT.getIdentifier())) {
				return true;
			}
			if (screen.getModule().getInvokingName().equals(
					ProductAccess.ANALYSIS_UPDATE_PRODUCT_TENDER.getIdentifier())) {
				final SystemSettingsComplete settings = NodeToolkit
						.getAffixClass(SystemSettingsComplete.class).getValue();
				if (Boolean.TRUE.equals(settings.getUseProductTenderScenario())) {
					return true;
				}
			}
			return false;
		}
		if (screen.getModule().getInvokingName().equals(
				ProductAccess.ANALYSIS_PRODUCT_PICK_N_PAY_PRICE.getIdentifier())
				|| screen.getModule().getInvokingName().equals(
						ProductAccess.ANALYSIS_PRODUCT_PICK_N_PAY_MASTER.getIdentifier())) {
			// Expects the Pick'n'Pay settings value to be loaded; a null getUseArticleImport
			// counts as disabled.
			final PickNPaySettingsComplete settingsComplete = NodeToolkit.getAffixClass(PickNPaySettingsComplete.class)
					.getValue();
			if (!Boolean.TRUE.equals(settingsComplete.getUseArticleImport())) {
				return false;
			}
			if (!Boolean.TRUE.equals(settingsComplete.getUseArticleImport())) {
				return false;
			}
		}
		return super.isAnalysisModuleAllowed(screen);
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.TWO;
	}

	/**
	 * Bundles what a smart screen needs for one row: the product DTO, a FakeSmartScreenTableRow
	 * around the row model, the data handler of the parent model, a false flag, the model itself
	 * and this module.
	 */
	@Override
	public RowTransferObject<ProductComplete> getRowAttributes(final RowModel<ProductComplete> model) {
		return new RowTransferObject<ProductComplete>(model
				.getDTO(ProductComplete.class), new FakeSmartScreenTableRow<ProductComplete>(model), model
				.getParentModel().getDataHandler(), false, model, this);
	}

	/**
	 * Builds a new row editor for each row opened. Four layouts exist: new row or existing row,
	 * each for solar or other companies, and existing rows of no-pro companies get only their
	 * basic panels. All panels of one editor share one GroupedLoader and one RDProvider.
	 */
	@Override
	protected RowEditorFactory<ProductComplete> getRowEditorFactory() {
		return model -> {
			final ProductVariantMessageProvidedRowEditor<ProductComplete> rowEditor = new ProductVariantMessageProvidedRowEditor<>(model,
					"");
			// One loader per editor, passed to the product type, cost, sale price and tax panels
			// so they load through the same instance.
			GroupedLoader loader = new GroupedLoader(this);

			// The rights provider is built for add or edit mode; the editor is updatable only with
			// write access to UPDATE_TENDER and only for existing rows, so a new row is never
			// marked updatable here.
			final RDProvider p = createProvider(model.isAddRow());
			final boolean isUpdatable = p.isWritable(ProductAccess.UPDATE_TENDER) && !model.isAddRow();
			rowEditor.setUpdateable(isUpdatable);

			final SystemSettingsComplete settings = NodeToolkit
					.getAffixClass(SystemSettingsComplete.class).getValue();
			final boolean isSolarCompany = Boolean.TRUE.equals(settings.getCompany().getSolarCompanyType());
			final boolean isNoPro = CompanyUtil.isNoPro(settings);
			final SystemViewSettingsComplete viewSettings = NodeToolkit.getAffixClass(SystemViewSettingsComplete.class)
					.getValue();
			final  RestaurantDeliverySettingsComplete restaurantSettings = NodeToolkit.getAffixClass(RestaurantDeliverySettingsComplete.class).getValue();
			if (model.isAddRow()) {
				// Solar new row: specification part 1 takes the full first row, articles and
				// handling costs share the second, discount and taxes share the third.
				if (isSolarCompany) {
					final SolarVariantSpecificationsDetailsPanelPart1 d1 = new SolarVariantSpecificationsDetailsPanelPart1(rowEditor, p);
					final SolarArticlesDetailsPanel d2 = new SolarArticlesDetailsPanel(rowEditor, p);
					final SolarHandlingCostsDetailsPanel d3 = new SolarHandlingCostsDetailsPanel(rowEditor, p);
					final SolarDiscountDetailsPanel d4 = new SolarDiscountDetailsPanel(rowEditor, p);
					final SolarTaxesDetailsPanel d5 = new SolarTaxesDetailsPanel(rowEditor, p);

					final CombinedDetailsParagraph c1 = new CombinedDetailsParagraph();
					final CombinedDetailsParagraph c2 = new CombinedDetailsParagraph();
					// In each constraint the first two numbers are the cell and the next two the
					// weights, so two panels with 0.5 each sit side by side at equal width.
					c1.add(d2, new TableLayoutConstraint(0, 0, 0.5, 1.0));
					c1.add(d3, new TableLayoutConstraint(1, 0, 0.5, 1.0));
					c2.add(d4, new TableLayoutConstraint(0, 0, 0.5, 1.0));
					c2.add(d5, new TableLayoutConstraint(1, 0, 0.5, 1.0));

					rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0D, 1.0D));
					rowEditor.add(c1, new TableLayoutConstraint(0, 1, 1.0D, 1.0D));
					rowEditor.add(c2, new TableLayoutConstraint(0, 2, 1.0D, 1.0D));

					rowEditor.addToFocusQueue(d1);
					rowEditor.addToFocusQueue(d2);
					rowEditor.addToFocusQueue(d3);
					rowEditor.addToFocusQueue(d4);
					rowEditor.addToFocusQueue(d5);
				} else {
					// Non-solar new row: a template panel takes the place that the variant panel
					// has for existing rows.
					final TemplateDetailsPanel d0 = new TemplateDetailsPanel(rowEditor, p);

					final ProductSpecificationDetailsPanel d01 = new ProductSpecificationDetailsPanel(rowEditor, p);

					final VariantSpecificationsDetailsPanelPart1 d1 = new VariantSpecificationsDetailsPanelPart1(rowEditor, p);

					final VariantSpecificationsDetailsPanelPart2 d2 = new VariantSpecificationsDetailsPanelPart2(rowEditor, p);

					final IngredientTextDetailsPanel dText = Boolean.TRUE.equals(viewSettings
							.getShowProductIngredient()) ? new IngredientTextDetailsPanel(rowEditor, p) : null;

					LongIngredientTextDetailsPanel dTextLong = null;

					if (Boolean.TRUE.equals(viewSettings.getShowLongIngredientText())) {
						dTextLong = new LongIngredientTextDetailsPanel(rowEditor, p);
					}

					NutritionTextDetailsPanel nutritionText = null;
					PreparationTextDetailsPanel preparationText = null;

					// Nutrition and preparation text panels are created only for companies that
					// CompanyUtil.isFPB accepts.
					if (CompanyUtil.isFPB(settings)) {
						nutritionText = new NutritionTextDetailsPanel(rowEditor, p);
						preparationText = new PreparationTextDetailsPanel(rowEditor, p);
					}

					final CombinedDetailsParagraph c1 = new CombinedDetailsParagraph();
					c1.add(d1, new TableLayoutConstraint(0, 0, 0.5D, 1D));
					c1.add(d2, new TableLayoutConstraint(1, 0, 0.5D, 1D));

					final ProductTypeDetailsPanel ptd = new ProductTypeDetailsPanel(rowEditor, p, true, loader);
					final VariantSpecificationsDetailsPanelPart3 d22 = Boolean.TRUE.equals(viewSettings
							.getShowProductComment()) ? new VariantSpecificationsDetailsPanelPart3(rowEditor, p)
							: null;
					final CombinedDetailsParagraph cc1 = new CombinedDetailsParagraph();

					// In a new row the product type panel is always present; it takes full width
					// unless the comment panel is shown beside it.
					if (d22 != null) {
						cc1.add(ptd, new TableLayoutConstraint(0, 0, 0.5D, 1D));
						cc1.add(d22, new TableLayoutConstraint(1, 0, 0.5D, 1D));
					} else {
						cc1.add(ptd, new TableLayoutConstraint(0, 0, 1.0D, 1D));
					}
					final SalesOnBoardDetailsPanel sobd = new SalesOnBoardDetailsPanel(rowEditor, p);

					final ContentDetailsPanel<ProductVariantComplete, AllergenDeclarationComplete, AllergenCharacteristicComplete> d3 = Boolean.TRUE.equals(viewSettings
							.getShowProductCrossContaminations()) ? new CrossContaminationDetailsPanel(
							rowEditor, p) : null;

					final CombinedDetailsParagraph d31 = new CombinedDetailsParagraph();
					// Without cross contamination the sales-on-board panel sits alone in column 1
					// with full weight.
					if (d3 != null) {
						d31.add(d3, new TableLayoutConstraint(0, 0, 0.5D, 1D));
						d31.add(sobd, new TableLayoutConstraint(1, 0, 0.5D, 1D));
					} else {
						d31.add(sobd, new TableLayoutConstraint(1, 0, 1D, 1D));
					}

					final CombinedDetailsParagraph c2 = new CombinedDetailsParagraph();
					// The process costs and product type panels keep references to each other, so
					// each can reach the other's data.
					final ProcessCostsDetailsPanel d4 = new ProcessCostsDetailsPanel(rowEditor, p, loader);
					d4.setTypePanel(ptd);
					ptd.setProcessCosts(d4);

					final HandlingCostsDetailsPanel d41 = new HandlingCostsDetailsPanel(rowEditor, p, loader);

					c2.add(d4, new TableLayoutConstraint(0, 0, 0.5D, 1D));
					c2.add(d41, new TableLayoutConstraint(1, 0, 0.5D, 1D));

					// The sale price panel works from the process and handling cost panels, and
					// the tax panel receives the sale price panel as its net price source.
					final SalePriceDetailsPanel d7 = new SalePriceDetailsPanel(rowEditor, p, loader, d4, d41);
					final TaxDetailsPanel d6 = new TaxDetailsPanel(rowEditor, p, loader);
					d6.setNetPricePanel(d7);

					final CombinedDetailsParagraph comp3 = new CombinedDetailsParagraph();
					comp3.add(d7, new TableLayoutConstraint(0, 0, 0.5D, 1D));
					comp3.add(d6, new TableLayoutConstraint(1, 0, 0.5D, 1D));

					final CombinedDetailsParagraph comp0 = new CombinedDetailsParagraph();
					// Template and product specification share the first row with a 0.9 to 0.1
					// weight split.
					comp0.add(d0, new TableLayoutConstraint(0, 0, 0.9D, 1D));
					comp0.add(d01, new TableLayoutConstraint(1, 0, 0.1D, 1D));

					rowEditor.add(comp0, new TableLayoutConstraint(0, 0, 1.0D, 1D));

					rowEditor.add(c1, new TableLayoutConstraint(0, 1, 1.0D, 1D));

					// Rows 0 and 1 are fixed; each optional text panel takes the next free row, so
					// no empty rows appear. Example: ingredient text on, long text off, FPB
					// company gives dText row 2, nutrition 3, preparation 4, then the type row 5,
					// cross contamination row 6, costs row 7 and price/tax row 8.
					int index = 2;
					if (dText != null) {
						rowEditor.add(dText, new TableLayoutConstraint(0, index++, 1D, 1D));
					}
					if (dTextLong != null) {
						rowEditor.add(dTextLong, new TableLayoutConstraint(0, index++, 1D, 1D));
					}
					if (nutritionText != null) {
						rowEditor.add(nutritionText, new TableLayoutConstraint(0, index++, 1D, 1D));
					}
					if (preparationText != null) {
						rowEditor.add(preparationText, new TableLayoutConstraint(0, index++, 1D, 1D));
					}
					rowEditor.add(cc1, new TableLayoutConstraint(0, index++, 1D, 1D));
					rowEditor.add(d31, new TableLayoutConstraint(0, index++, 1D, 1D));
					rowEditor.add(c2, new TableLayoutConstraint(0, index++, 1D, 1D));
					rowEditor.add(comp3, new TableLayoutConstraint(0, index++, 1D, 1D));

					// Focus moves through the panels in this queue order, which is set here
					// independently of the rows they occupy.
					rowEditor.addToFocusQueue(d0);
					rowEditor.addToFocusQueue(d01);
					rowEditor.addToFocusQueue(d1);
					rowEditor.addToFocusQueue(d2);
					rowEditor.addToFocusQueue(ptd);
					rowEditor.addToFocusQueue(d3);
					rowEditor.addToFocusQueue(d31);
					rowEditor.addToFocusQueue(d4);
					rowEditor.addToFocusQueue(d41);
					rowEditor.addToFocusQueue(d7);
					rowEditor.addToFocusQueue(d6);
				}

			} else {
				// Solar rows
				if (isSolarCompany) {
					// Solar existing row: the variant panel is registered with the editor and
					// shares the first row with specification part 1; articles and handling costs
					// form row 1, discount and taxes row 2.
					final VariantDetailsPanel d0 = new VariantDetailsPanel(rowEditor, p);
					rowEditor.setVariantPanel(d0);

					final SolarVariantSpecificationsDetailsPanelPart1 d1 = new SolarVariantSpecificationsDetailsPanelPart1(rowEditor, p);
					final SolarArticlesDetailsPanel d2 = new SolarArticlesDetailsPanel(rowEditor, p);
					final SolarHandlingCostsDetailsPanel d3 = new SolarHandlingCostsDetailsPanel(rowEditor, p);
					final SolarDiscountDetailsPanel d4 = new SolarDiscountDetailsPanel(rowEditor, p);
					final SolarTaxesDetailsPanel d5 = new SolarTaxesDetailsPanel(rowEditor, p);
					final CombinedDetailsParagraph c1 = new CombinedDetailsParagraph();
					final CombinedDetailsParagraph c2 = new CombinedDetailsParagraph();
					final CombinedDetailsParagraph c3 = new CombinedDetailsParagraph();

					c1.add(d0, new TableLayoutConstraint(0, 0, 0.5D, 1D));
					c1.add(d1, new TableLayoutConstraint(1, 0, 0.5D, 1D));
					c2.add(d2, new TableLayoutConstraint(0, 0, 0.5D, 1D));
					c2.add(d3, new TableLayoutConstraint(1, 0, 0.5D, 1D));
					c3.add(d4, new TableLayoutConstraint(0, 0, 0.5D, 1D));
					c3.add(d5, new TableLayoutConstraint(1, 0, 0.5D, 1D));

					rowEditor.add(c1, new TableLayoutConstraint(0, 0, 1.0D, 1D));
					rowEditor.add(c2, new TableLayoutConstraint(0, 1, 1.0D, 1D));
					rowEditor.add(c3, new TableLayoutConstraint(0, 2, 1.0D, 1D));

					rowEditor.addToFocusQueue(d0);
					rowEditor.addToFocusQueue(d1);
					rowEditor.addToFocusQueue(d2);
					rowEditor.addToFocusQueue(d3);
					rowEditor.addToFocusQueue(d4);
					rowEditor.addToFocusQueue(d5);
				} else {

					// Non-solar existing row: the variant panel replaces the template panel. c1 is
					// added before comp0, but the row numbers in the constraints, not the add
					// order, put comp0 at row 0 and c1 at row 1.
					final VariantDetailsPanel d0 = new VariantDetailsPanel(rowEditor, p);
					rowEditor.setVariantPanel(d0);

					final ProductSpecificationDetailsPanel d01 = new ProductSpecificationDetailsPanel(rowEditor, p);

					final VariantSpecificationsDetailsPanelPart1 d1 = new VariantSpecificationsDetailsPanelPart1(rowEditor, p);

					final VariantSpecificationsDetailsPanelPart2 d2 = new VariantSpecificationsDetailsPanelPart2(rowEditor, p);

					final CombinedDetailsParagraph c1 = new CombinedDetailsParagraph();
					c1.add(d1, new TableLayoutConstraint(0, 0, 0.5D, 1D));
					c1.add(d2, new TableLayoutConstraint(1, 0, 0.5D, 1D));
					rowEditor.add(c1, new TableLayoutConstraint(0, 1, 1.0D, 1D));

					final CombinedDetailsParagraph comp0 = new CombinedDetailsParagraph();
					comp0.add(d0, new TableLayoutConstraint(0, 0, 0.9D, 1D));
					comp0.add(d01, new TableLayoutConstraint(1, 0, 0.1D, 1D));
					rowEditor.add(comp0, new TableLayoutConstraint(0, 0, 1.0D, 1D));

					// No-pro companies stop after the variant and specification panels; every
					// other company also gets text, type, sales, cost and price panels.
					if (!isNoPro) {
						final SalesOnBoardDetailsPanel sobd = new SalesOnBoardDetailsPanel(rowEditor, p);

						// text specifications
						final IngredientTextDetailsPanel dText = Boolean.TRUE.equals(viewSettings
								.getShowProductIngredient()) ? new IngredientTextDetailsPanel(rowEditor, p) : null;

						LongIngredientTextDetailsPanel dTextLong = null;
						if (Boolean.TRUE.equals(viewSettings.getShowLongIngredientText())) {
							dTextLong = new LongIngredientTextDetailsPanel(rowEditor, p);
						}

						NutritionTextDetailsPanel nutritionText = null;
						PreparationTextDetailsPanel preparationText = null;

						if (CompanyUtil.isFPB(settings)) {
							nutritionText = new NutritionTextDetailsPanel(rowEditor, p);
							preparationText = new PreparationTextDetailsPanel(rowEditor, p);
						}

						// product types || comments
						final ProductTypeDetailsPanel ptd = Boolean.TRUE.equals(viewSettings.getShowProductType()) ? new ProductTypeDetailsPanel(
								rowEditor, p, true, loader) : null;

						final VariantSpecificationsDetailsPanelPart3 d22 = Boolean.TRUE.equals(viewSettings.getShowProductComment()) ? new VariantSpecificationsDetailsPanelPart3(
								rowEditor, p) : null;

						final CombinedDetailsParagraph cc1 = (ptd == null) && (d22 == null) ? null : new CombinedDetailsParagraph();
						if (cc1 != null) {
							if ((ptd != null) && (d22 != null)) {
								cc1.add(ptd, new TableLayoutConstraint(0, 0, 0.5D, 1D));
								cc1.add(d22, new TableLayoutConstraint(1, 0, 0.5D, 1D));
							} else {
								if (ptd != null) {
									cc1.add(ptd, new TableLayoutConstraint(0, 0, 1.0D, 1D));
								} else {
									// When only the comment panel is shown it goes into column 1
									// with full weight.
									cc1.add(d22, new TableLayoutConstraint(1, 0, 1.0D, 1D));
								}
							}
						}

						// cross contaminations || sales on board
						final CrossContaminationDetailsPanel d3 = Boolean.TRUE.equals(viewSettings
								.getShowProductCrossContaminations()) ? new CrossContaminationDetailsPanel(
								rowEditor, p) : null;

						final CombinedDetailsParagraph d31 = new CombinedDetailsParagraph();
						if (d3 != null) {
							d31.add(d3, new TableLayoutConstraint(0, 0, 0.5D, 1D));
							d31.add(sobd, new TableLayoutConstraint(1, 0, 0.5D, 1D));
						} else {
							d31.add(sobd, new TableLayoutConstraint(1, 0, 1D, 1D));
						}

						// process costs || handling costs
						final CombinedDetailsParagraph c2 = new CombinedDetailsParagraph();
						final ProcessCostsDetailsPanel d4 = new ProcessCostsDetailsPanel(rowEditor, p, loader);
						// The process costs panel may be given a null type panel; the reverse link
						// is set only when a type panel exists.
						d4.setTypePanel(ptd);
						if (ptd != null) {
							ptd.setProcessCosts(d4);
						}
						final HandlingCostsDetailsPanel d41 = new HandlingCostsDetailsPanel(rowEditor, p, loader);
						c2.add(d4, new TableLayoutConstraint(0, 0, 0.5D, 1D));
						c2.add(d41, new TableLayoutConstraint(1, 0, 0.5D, 1D));
						// sale price calculation
						final SalePriceDetailsPanel d5 = new SalePriceDetailsPanel(rowEditor, p, loader, d4, d41);
						// tax
						final TaxDetailsPanel d6 = new TaxDetailsPanel(rowEditor, p, loader);
						d6.setNetPricePanel(d5);

						final CombinedDetailsParagraph comp3 = new CombinedDetailsParagraph();
						comp3.add(d5, new TableLayoutConstraint(0, 0, 0.5D, 1D));
						comp3.add(d6, new TableLayoutConstraint(1, 0, 0.5D, 1D));

						// Same row numbering as for new rows: optional text rows follow rows 0 and
						// 1 without gaps, and the type-and-comment row is skipped entirely when
						// cc1 is null.
						int index = 2;
						if (dText != null) {
							rowEditor.add(dText, new TableLayoutConstraint(0, index++, 1D, 1D));
						}
						if (dTextLong != null) {
							rowEditor.add(dTextLong, new TableLayoutConstraint(0, index++, 1D, 1D));
						}
						if (nutritionText != null) {
							rowEditor.add(nutritionText, new TableLayoutConstraint(0, index++, 1D, 1D));
						}
						if (preparationText != null) {
							rowEditor.add(preparationText, new TableLayoutConstraint(0, index++, 1D, 1D));
						}
						if (cc1 != null) {
							rowEditor.add(cc1, new TableLayoutConstraint(0, index++, 1D, 1D));
						}
						rowEditor.add(d31, new TableLayoutConstraint(0, index++, 1D, 1D));
						rowEditor.add(c2, new TableLayoutConstraint(0, index++, 1D, 1D));

						rowEditor.add(comp3, new TableLayoutConstraint(0, index++, 1D, 1D));

						rowEditor.addToFocusQueue(d0);
						rowEditor.addToFocusQueue(d01);
						rowEditor.addToFocusQueue(d1);
						rowEditor.addToFocusQueue(d2);
						rowEditor.addToFocusQueue(ptd);
						rowEditor.addToFocusQueue(d3);
						rowEditor.addToFocusQueue(d31);
						rowEditor.addToFocusQueue(d4);
						rowEditor.addToFocusQueue(d41);
						rowEditor.addToFocusQueue(d5);
						rowEditor.addToFocusQueue(d6);
					} else {
						rowEditor.addToFocusQueue(d0);
						rowEditor.addToFocusQueue(d01);
						rowEditor.addToFocusQueue(d1);
						rowEditor.addToFocusQueue(d2);
					}
				}
			}
			// Called once every panel is added, before the editor is attached to the table as its
			// visible container.
			rowEditor.allInstalled();
			rowEditor.setVisibleContainer(getTable());
			return rowEditor;
		};
	}

	/**
	 * A new data handler is created for the current loading id and this module.
	 */
	@Override
	protected IDataHandler getModuleDataHandler() {
		return new ProductModuleDataHandler(this.loadingId, this);
	}

	/**
	 * Returns one of three column sets. Restaurant users of companies that are neither solar nor
	 * no-pro get 10 columns, other users of those companies get 14, and solar or no-pro companies
	 * get 8, or 7 when no-pro. The restaurant check sits only in the first branch, so restaurant
	 * users of solar or no-pro companies see the same columns as other users.
	 */
	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {

		final List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();

		final RestaurantDeliverySettingsComplete value = NodeToolkit.getAffixClass(RestaurantDeliverySettingsComplete.class).getValue();
		final UserComplete currentUser = ServiceManagerRegistry
				.getService(UserServiceManager.class).getCurrentUser();
		final boolean showForRestaurantUser = Boolean.TRUE.equals(currentUser.getRestaurantUser());

		final SystemSettingsComplete settingsComplete = NodeToolkit
				.getAffixClass(SystemSettingsComplete.class).getValue();
		final boolean isSolarCompany = Boolean.TRUE.equals(settingsComplete.getCompany().getSolarCompanyType());
		final boolean isNoPro = CompanyUtil.isNoPro(settingsComplete);

		if (!isSolarCompany && !isNoPro) {
			if (showForRestaurantUser) {
				// Columns with a PRODUCT_COLUMN value pass a sort key; the state, image and price
				// columns pass null and take their values from variant paths instead.
				columns.add(new TableColumnInfo(Words.NoNumber, "", IntegerConverter.class, PRODUCT_COLUMN.NUMBER,
						ProductComplete_.number, TableColumnInfo.numberColumnWithExpandWidth,
						TableColumnInfo.numberColumnWithExpandWidth, TableColumnInfo.numberColumnWithExpandWidth));
				columns.add(new TableColumnInfo(Words.EmptyString, "", DefaultObject2ObjectConverter.class,
						null, "#currentVariant-state", TableColumnInfo.state2, TableColumnInfo.state2,
						TableColumnInfo.state2));
				columns.add(new TableColumnInfo(Words.EmptyString, "", FileReferenceConverter.class,
						null, "#currentVariant-imageReference", TableColumnInfo.imageIndicatorWidth,
						TableColumnInfo.imageIndicatorWidth, TableColumnInfo.imageIndicatorWidth));
				columns.add(new TableColumnInfo(Words.Name, "", StringConverter.class, PRODUCT_COLUMN.NAME,
						"#currentVariant-name", 100, Integer.MAX_VALUE, 100));
				columns.add(new TableColumnInfo(Words.Hint, "", StringConverter.class, PRODUCT_COLUMN.HINT,
						"#currentVariant-additionalComment", 100, 200, 100));
				columns.add(new TableColumnInfo(Words.Price, "", ProductSalesPriceConverter.class, null,
						"#currentVariant-salesPrice", TableColumnInfo.priceColumnWidth,
						TableColumnInfo.priceColumnWidth, TableColumnInfo.priceColumnWidth));
				columns.add(new TableColumnInfo(Words.Customer, "", CustomerCodeConverter.class,
						PRODUCT_COLUMN.CUSTOMER, ProductComplete_.customer, 50, 50, 50));
				columns.add(new TableColumnInfo(Words.Cpn, "", StringConverter.class, PRODUCT_COLUMN.CUSTOMERNO,
						"#currentVariant-customerProductNumber", 80, 80, 80));
				columns.add(new TableColumnInfo(Words.Category, "", ProductCategoryConverter.class,
						PRODUCT_COLUMN.CATEGORY, "#currentVariant-category", 50, Integer.MAX_VALUE, 50));
				columns.add(new TableColumnInfo(Words.Validity, "", PeriodConverter.class,
						PRODUCT_COLUMN.START_DATE, ProductComplete_.period, TableColumnInfo.periodColumnWidth,
						TableColumnInfo.periodColumnWidth, TableColumnInfo.periodColumnWidth));

				// Returns early so restaurant users do not also receive the standard column set
				// below.
				return columns;
			}

			columns.add(new TableColumnInfo(Words.NoNumber, "", IntegerConverter.class, PRODUCT_COLUMN.NUMBER,
					ProductComplete_.number, TableColumnInfo.numberColumnWithExpandWidth,
					TableColumnInfo.numberColumnWithExpandWidth, TableColumnInfo.numberColumnWithExpandWidth));
			columns.add(new TableColumnInfo(Words.EmptyString, "", DefaultObject2ObjectConverter.class, null,
					"#currentVariant-state", TableColumnInfo.state2, TableColumnInfo.state2,
					TableColumnInfo.state2));
			columns.add(new TableColumnInfo(Words.EmptyString, "", FileReferenceConverter.class, null,
					"#currentVariant-imageReference", TableColumnInfo.imageIndicatorWidth,
					TableColumnInfo.imageIndicatorWidth, TableColumnInfo.imageIndicatorWidth));
			columns.add(new TableColumnInfo(Words.Name, "", StringConverter.class, PRODUCT_COLUMN.NAME,
					"#currentVariant-name", 100, Integer.MAX_VALUE, 100));
			columns.add(new TableColumnInfo(Words.Cycle.toUpperCase(), "", StringConverter.class, PRODUCT_COLUMN.CYCLE,
					"#currentVariant-productCycle", 60, 60, 60));
			columns.add(new TableColumnInfo(Words.Hint, "", StringConverter.class, PRODUCT_COLUMN.HINT,
					"#currentVariant-additionalComment", 75, 100, 75));
			columns.add(new TableColumnInfo(Words.Type, "", ProductTypeCompleteConverter.class, null,
					"#currentVariant-productType", 75, 100, 75));
			// The product type column uses the constructor with a single width value of 45 instead
			// of three.
			columns.add(new TableColumnInfo(Words.ProductType, "", DefaultObject2ObjectConverter.class, null,
					"#currentVariant-type", 45));
			columns.add(new TableColumnInfo(Words.Price, "", ProductSalesPriceConverter.class, null,
					"#currentVariant-salesPrice", TableColumnInfo.priceColumnWidth,
					TableColumnInfo.priceColumnWidth, TableColumnInfo.priceColumnWidth));
			columns.add(new TableColumnInfo(Words.Customer, "", CustomerCodeConverter.class, PRODUCT_COLUMN.CUSTOMER,
					ProductComplete_.customer, 50, 50, 50));
			columns.add(new TableColumnInfo(Words.Cpn, "", StringConverter.class, PRODUCT_COLUMN.CUSTOMERNO,
					"#currentVariant-customerProductNumber", 80, 80, 80));
			columns.add(new TableColumnInfo(Words.Category, "", ProductCategoryConverter.class,
					PRODUCT_COLUMN.CATEGORY, "#currentVariant-category", 50, 200, 50));
			columns.add(new TableColumnInfo(Words.InternalComment, "", StringConverter.class, null,
					"#currentVariant-internalVariantComment", 50, Integer.MAX_VALUE, 50));
			columns.add(new TableColumnInfo(Words.Validity, "", PeriodConverter.class, PRODUCT_COLUMN.START_DATE,
					ProductComplete_.period, TableColumnInfo.periodColumnWidth,
					TableColumnInfo.periodColumnWidth, TableColumnInfo.periodColumnWidth));
		} else {
			columns.add(new TableColumnInfo(Words.NoNumber, "", IntegerConverter.class, PRODUCT_COLUMN.NUMBER,
					ProductComplete_.number, TableColumnInfo.numberColumnWithExpandWidth,
					TableColumnInfo.numberColumnWithExpandWidth, TableColumnInfo.numberColumnWithExpandWidth));
			columns.add(new TableColumnInfo(Words.State, "", DefaultObject2ObjectConverter.class, null,
					"#currentVariant-state", TableColumnInfo.state2, TableColumnInfo.state2, TableColumnInfo.state2));
			columns.add(new TableColumnInfo(Words.Image, "", FileReferenceConverter.class, null, "#currentVariant-imageReference",
					TableColumnInfo.imageIndicatorWidth, TableColumnInfo.imageIndicatorWidth,
					TableColumnInfo.imageIndicatorWidth));
			columns.add(new TableColumnInfo(Words.Name, "", StringConverter.class, PRODUCT_COLUMN.NAME,
					"#currentVariant-name", 100, Integer.MAX_VALUE, 100));
			// no price column for no pro companies
			if (!isNoPro) {
				// Solar companies that are not no-pro reach this line and get the price column.
				columns.add(new TableColumnInfo(Words.Price, "", ProductSalesPriceConverter.class, null, "#currentVariant-salesPrice",
						TableColumnInfo.priceColumnWidth, TableColumnInfo.priceColumnWidth,
						TableColumnInfo.priceColumnWidth));
			}
			columns.add(new TableColumnInfo(Words.Category, "", ProductCategoryConverter.class,
					PRODUCT_COLUMN.CATEGORY, "#currentVariant-category", 50, Integer.MAX_VALUE, 50));
			columns.add(new TableColumnInfo(Words.InternalComment, "", StringConverter.class, null, "#currentVariant-internalVariantComment",
					50, Integer.MAX_VALUE, 50));
			columns.add(new TableColumnInfo(Words.Validity, "", PeriodConverter.class,
					PRODUCT_COLUMN.START_DATE, ProductComplete_.period, TableColumnInfo.periodColumnWidth,
					TableColumnInfo.periodColumnWidth, TableColumnInfo.periodColumnWidth));
		}

		// Holds the standard or the solar and no-pro set, depending on the branch taken above.
		return columns;
	}
}
