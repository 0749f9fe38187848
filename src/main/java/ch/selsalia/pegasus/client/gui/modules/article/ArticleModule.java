/*
 * Shows basic articles in a paged, sortable table, with a filter bar above it and an editor that
 * opens per row. The filters, columns and editor panels change with the company settings read from
 * NodeToolkit. createFilterChain builds the filter controls and keeps the category, department and
 * customs document type combos in fields; remoteObjectLoaded then fills those combos, and
 * itemStateChanged passes each category level's choice down to the next. Every filter change
 * reaches getModuleSearchParameters, which stores that one criterion in a field and rebuilds a
 * BasicArticleSearchConfiguration from all stored criteria, so earlier selections stay in force
 * until a reset clears them. getRowEditorFactory and getTableColumnInfo choose their panels and
 * columns from the same solar, NoPro and view-setting flags that shape the filter bar.
 */
package ch.selsalia.pegasus.client.gui.modules.article;

import ch.selsalia.pegasus.client.converter.AdditiveRelevanceArticleAdditiveStateConverter;
import ch.selsalia.pegasus.client.converter.AllergenRelevanceArticleAllergenStateConverter;
import ch.selsalia.pegasus.client.converter.ArticleCategoryConverter;
import ch.selsalia.pegasus.client.converter.ArticleStdPriceConverter;
import ch.selsalia.pegasus.client.converter.BasicArticleUsageConverter;
import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.CustomerCodeConverter;
import ch.selsalia.pegasus.client.converter.CustomsDocumentTypeConverter;
import ch.selsalia.pegasus.client.converter.DefaultObject2ObjectConverter;
import ch.selsalia.pegasus.client.converter.FileReferenceConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.NutritionRelevanceArticleNutritionStateConverter;
import ch.selsalia.pegasus.client.converter.PriceConverter3;
import ch.selsalia.pegasus.client.converter.SingleArticleCategoryConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.article.details.AdditionalInfoDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.article.details.CateringPointsDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.article.details.ContentDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.article.details.CostCalculationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.article.details.HalalCertificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.article.details.IngredientTextDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.article.details.KanbanDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.article.details.NutritionDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.article.details.SpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.article.details.StoresDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.article.details.SupplierDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.article.details.TemplateDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.article.details.UnitDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.article.details.utils.GroupedLoader;
import ch.selsalia.pegasus.client.gui.modules.article.solar.SolarSpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.CombinedDetailsParagraph;
import ch.selsalia.pegasus.client.gui.table.MessageProvidedRowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.Table;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.combobox.minicombobox.MiniComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.minicombobox.MiniComboBoxConfiguration;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.ConfigurableSearchTextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.BasicArticleSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AdditiveCharacteristicComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AllergenCharacteristicComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.OtherCharacteristicComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.AdditiveDeclarationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.AdditiveDeclarationComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.AllergenDeclarationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.AllergenDeclarationComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.OtherDeclarationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.OtherDeclarationComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.SubModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.search.ABasicArticleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.ABasicArticleSearchConfiguration.BASIC_ARTICLE_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchTypeE;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticleAdditiveStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticleHalalStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticleNutritionStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemViewSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import ch.selsalia.pegasus.server.core.search.SortDirection;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the ItemListener of the main and sub category combos, so a change of selection on
 * one level refills the level below it.
 */
public class ArticleModule extends ScreenTableView<BasicArticleLight, ABasicArticleSearchConfiguration.BASIC_ARTICLE_COLUMN> implements ItemListener, ch.selsalia.pegasus.client.gui.modules.Module {
	
	private static final long serialVersionUID					  = 1L;

	/**
	 * Main category combo; its selected node decides which categories secondCategory offers. Both
	 * filter-chain branches create it, so kill calls it without a null check.
	 */
	private ComboBox firstCategory;

	/**
	 * Sub category combo; it is refilled from the subCategories of the chosen main category and is
	 * itself the source for thirdCategory.
	 */
	private ComboBox secondCategory;

	/**
	 * Sub group combo, the lowest level; no listener is added to it and its selection only feeds
	 * filterCriteria31.
	 */
	private ComboBox thirdCategory;

	/**
	 * Cost center combo. It is created only for companies that are neither solar nor NoPro and
	 * stays null otherwise, so every use checks that company condition again or tests for null.
	 */
	private ComboBox departments;

	/**
	 * Customs document type combo, created under the same company condition as departments and
	 * null outside it.
	 */
	private ComboBox customsDocumentTypes;

	/**
	 * Keys under which each control is registered with the filter chain. getModuleSearchParameters
	 * compares the name it receives with == against these constants, so the chain must hand back
	 * the same String instances it was given; an equal copy would match no branch.
	 */
	private static final String FILTER_CODE_NAME				  = "code & name";

	private static final String FILTER_MAIN_CAT					  = "main category";

	private static final String FILTER_SUB_CAT					  = "sub category";

	private static final String FILTER_SUB_GROUP				  = "sub group";

	private static final String FILTER_SUPPLIER					  = "supplier";

	private static final String FILTER_STORE					  = "store";

	private static final String FILTER_CUSTOMER					  = "customer";

	private static final String FILTER_IN_USE					  = "inuse";

	private static final String FILTER_BONDED					  = "bonded";

	private static final String FILTER_ADDITIVE_STATE			  = "additive_state";

	private static final String FILTER_NUTRITION_STATE			  = "nutrition_state";

	private static final String FILTER_NOMINATED				  = "nominated";

	private static final String FILTER_ARTICLE_CHARGE			  = "article charge";

	private static final String FILTER_CUSTOMS_DOCUMENT_TYPE	  = "customs document type";

	private static final String FILTER_ALLERGENS_APPROVED		  = "allergens_approved";

	private static final String	FILTER_DEPARTMENT				  = "department";

	private static final String FILTER_STATE					  = "state";

	private static final String FILTER_HALAL_STATE				  = "halal_state";

	private static final String	FILTER_HALAL_CERTIFICATION		  = "halal_certifcation";

	/**
	 * In-use labels; when the configuration is built, the stored in-use selection is compared with
	 * them by equals to turn it into true or false.
	 */
	private static final String	inuseonly						  = Words.UseOnly;

	private static final String	notuseonly						  = Words.NotUseOnly;

	/**
	 * Text from the code & name field, kept untrimmed; when the configuration is built it is also
	 * tried as an integer article number.
	 */
	private String				filterCriteria1;

	/**
	 * Selected main category, sent as the attribute3 category; null stands for "All".
	 */
	private ArticleCategoryLight filterCriteria2;

	/**
	 * Selected sub category, sent as the temperature category; null stands for "All".
	 */
	private ArticleCategoryLight filterCriteria3;

	/**
	 * Selected sub group, sent as the ownership category; null stands for "All".
	 */
	private ArticleCategoryLight filterCriteria31;

	/**
	 * Supplier chosen in the supplier search field; typed text that is not a supplier clears it.
	 */
	private SupplierLight			filterCriteria4;

	/**
	 * Store chosen in the store search field; any value that is not a StoreReference clears it.
	 */
	private StoreReference			filterCriteria5;

	/**
	 * Customer chosen in the customer search field, taken from the DTO itself or from a Node that
	 * wraps it.
	 */
	private CustomerLight			filterCriteria6;

	/**
	 * Selected in-use label, or null when "All" is chosen.
	 */
	private String					filterCriteria7;

	/**
	 * Bonded selection; both null and BondedStateE.ALL send no bonded restriction.
	 */
	private BondedStateE filterCriteria8;

	/**
	 * Additive approval state, turned into a Boolean for setAdditiveApproved.
	 */
	private ArticleAdditiveStateE	filterCriteria9;

	/**
	 * Nutrition approval state, turned into a Boolean for setNutritionApproved.
	 */
	private ArticleNutritionStateE	filterCriteria10;

	/**
	 * Search type picked in the mini combo beside the code field; while it is null the
	 * configuration searches with ALL.
	 */
	private BasicArticleSearchTypeE filterCriteria11;

	/**
	 * Nominated filter: true for nominated only, false for not nominated, null for both.
	 */
	private Boolean filterCriteria12;

	private ArticleChargeLight filterCriteria14;

	/**
	 * Customs document type, taken from the DTO itself or from a Node that wraps it.
	 */
	private CustomsDocumentTypeComplete filterCriteria15;

	/**
	 * Allergen approval filter: Words.Yes gives true, Words.NoAnswer gives false, "All" gives
	 * null.
	 */
	private Boolean filter16;

	/**
	 * Cost center that is passed to setDefaultDepartment.
	 */
	private CostCenterComplete		filterCostCenter;
	

	/**
	 * Article modification state matched from the text of the state combo.
	 */
	private ArticleModificationStateE stateFilter;

	/**
	 * Halal filter: true for halal only, false for not halal only, null for both.
	 */
	private Boolean				filterHalal;

	/**
	 * Halal certification state, set only when the combo delivers an ArticleHalalStateE.
	 */
	private ArticleHalalStateE	filterHalalCertification;

	/**
	 * Set by the first fillComboBoxes call, so later remote loads do not refill the category and
	 * customs combos or add a second "All" entry to them.
	 */
	private boolean				combosFilled					  = false;

	public ArticleModule() {
		super(BasicArticleLight.class);
		// Turns off synchronous search, a flag that this view inherits from ScreenTableView.
		this.isSynchronSearch = false;
	}
	
	/*
	 * (non-Javadoc)
	 * @see ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView#kill()
	 */
	@Override
	public void kill() {
		// Returns early once the view reports that it is killed, so a repeated call does not reach
		// the kill calls below after the fields have been set to null.
		if (isKilled()) {
			return;
		}
		// The parent teardown runs first, then this module kills its own combos.
		super.kill();
		firstCategory.kill();
		secondCategory.kill();
		thirdCategory.kill();
		// These two combos exist only in the full filter set, so they may be null here.
		if (departments != null) {
			departments.kill();
		}
		if (customsDocumentTypes != null) {
			customsDocumentTypes.kill();
		}
		// Clearing the references lets the combos be collected together with the view.
		firstCategory = null;
		secondCategory = null;
		thirdCategory = null;
		departments = null;
		customsDocumentTypes = null;
	}

	/**
	 * Returns BasicArticleAccess.MODULE_ARTICLE as the access definition of this module.
	 */
	@Override
	public AccessDefinitionComplete getInvoker() {
		return BasicArticleAccess.MODULE_ARTICLE;
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		// Default filter state: the table is sorted on the number column, stored as the column
		// name followed by "<>true" in the property string the filter chain reads.
		FilterChainConfiguration c = new FilterChainConfiguration();
		c.addProperty("sortedColumn", BASIC_ARTICLE_COLUMN.NUMBER.toString() + "<>true");
		return c;
	}

	@Override
	protected void createFilterChain(long id) {
		// Both settings objects are read each time the chain is built; the choice of branch below
		// depends on the solar company type and on CompanyUtil.isNoPro.
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
				.getValue();
		SystemViewSettingsComplete viewSettings = NodeToolkit
				.getAffixClass(SystemViewSettingsComplete.class).getValue();
		boolean isNoPro = CompanyUtil.isNoPro(settings);
		this.filterChain.setSearchTextField2Width(120);
		this.filterChain.setDefaultComboWidth(100);
		// The full filter set is built only for companies that are neither solar nor NoPro; the
		// else branch builds a reduced set for solar or NoPro companies.
		if (!(Boolean.TRUE.equals(settings.getCompany().getSolarCompanyType())) && !isNoPro) {
			ComboBox stateCombo = ComboBoxFactory.getArticleStateComboBox(true);
			// Each category level shows its entries through SingleArticleCategoryConverter; the
			// values arrive later, in fillComboBoxes.
			this.firstCategory = new ComboBox();
			this.firstCategory.setViewConverter(ConverterRegistry.getConverter(SingleArticleCategoryConverter.class));
			this.secondCategory = new ComboBox();
			this.secondCategory.setViewConverter(ConverterRegistry.getConverter(SingleArticleCategoryConverter.class));
			this.thirdCategory = new ComboBox();
			this.thirdCategory.setViewConverter(ConverterRegistry.getConverter(SingleArticleCategoryConverter.class));
			// The mini combo beside the code field chooses which fields the typed text is searched
			// in. The full set offers seven search types, the reduced set four, and
			// getModuleSearchParameters reads the choice back through
			// ConfigurableSearchTextField.getSearchType.
			MiniComboBoxConfiguration mcbc = new MiniComboBoxConfiguration(BasicArticleSearchTypeE.ALL);
			MiniComboBox mcomboBox = new MiniComboBox();
			mcomboBox.setVisible(true);
			mcomboBox.addItem(BasicArticleSearchTypeE.ALL, mcbc.getPicture(BasicArticleSearchTypeE.ALL));
			mcomboBox.addItem(BasicArticleSearchTypeE.ARTICLE_NAME, mcbc.getPicture(BasicArticleSearchTypeE.ARTICLE_NAME));
			mcomboBox.addItem(BasicArticleSearchTypeE.ARTICLE_NUMBER,
					mcbc.getPicture(BasicArticleSearchTypeE.ARTICLE_NUMBER));
			mcomboBox.addItem(BasicArticleSearchTypeE.SUPPLIER_NUMBER,
					mcbc.getPicture(BasicArticleSearchTypeE.SUPPLIER_NUMBER));
			mcomboBox.addItem(BasicArticleSearchTypeE.CUSTOMER_NUMBER,
					mcbc.getPicture(BasicArticleSearchTypeE.CUSTOMER_NUMBER));
			mcomboBox.addItem(BasicArticleSearchTypeE.ARTICLE_CHARGE,
					mcbc.getPicture(BasicArticleSearchTypeE.ARTICLE_CHARGE));
			mcomboBox.addItem(BasicArticleSearchTypeE.CUSTOMS_DOCUMENT_ID,
					mcbc.getPicture(BasicArticleSearchTypeE.CUSTOMS_DOCUMENT_ID));
			mcomboBox.setSelectedItem(BasicArticleSearchTypeE.ALL);
			this.filterChain.addConfigurableSearchField(FILTER_CODE_NAME, Words.NumberKommaName, "", mcomboBox);
			this.filterChain.addSelectionComboBox(stateCombo, 80, FILTER_STATE, Words.State, Words.All);
			this.filterChain.addSelectionComboBox(this.firstCategory, 130, FILTER_MAIN_CAT, Words.MainCategory, Words.All,
					false);
			this.filterChain.addSelectionComboBox(this.secondCategory, 130, FILTER_SUB_CAT, Words.SubCategory, Words.All,
					false);
			this.filterChain.addSelectionComboBox(this.thirdCategory, 130, FILTER_SUB_GROUP, Words.SubGroup, Words.All);
			// Supplier, store and customer use dedicated search fields; their value reaches
			// getModuleSearchParameters as a DTO, as a Node or as plain text.
			this.filterChain.addSupplierSearchField(FILTER_SUPPLIER);
			this.filterChain.addStoreSearchField(FILTER_STORE);
			this.filterChain.addCustomerSearchField(FILTER_CUSTOMER);
			ComboBox inUseOnly = ComboBoxFactory.getInUseComboBox(true);
			this.filterChain.addSelectionComboBox(inUseOnly, FILTER_IN_USE, Words.Show, Words.All);
			ComboBox bonded = ComboBoxFactory.getBondedComboBox(true);
			this.filterChain.addSelectionComboBox(bonded, FILTER_BONDED, WordsToolkit.toUpperCase(Words.Bonded),
					BondedStateE.ALL);
			// The additive state filter appears only when the view settings show additive states;
			// its three labels are mapped back to ArticleAdditiveStateE when a search is built.
			if (Boolean.TRUE.equals(viewSettings.getShowAdditiveState())) {
				ComboBox additiveState = new ComboBox();
				additiveState.addItem(Words.All);
				additiveState.addItem(Words.NotApproved);
				additiveState.addItem(Words.Approved);
				this.filterChain.addSelectionComboBox(additiveState, 120, FILTER_ADDITIVE_STATE, Words.AdditiveState,
						Words.All);
			}
			// The nutrition filter needs both useNutrition and showNutritions, the same pair that
			// decides whether the row editor shows the nutrition paragraph.
			if (Boolean.TRUE.equals(viewSettings.getUseNutrition())
					&& Boolean.TRUE.equals(viewSettings.getShowNutritions())) {
				ComboBox nutritionState = new ComboBox();
				nutritionState.addItem(Words.All);
				nutritionState.addItem(Words.NotApproved);
				nutritionState.addItem(Words.Approved);
				this.filterChain.addSelectionComboBox(nutritionState, 120, FILTER_NUTRITION_STATE, Words.NutritionState,
						Words.All);
			}
			ComboBox nominated = ComboBoxFactory.getNominatedComboBox(true);
			this.filterChain.addSelectionComboBox(nominated, 110, FILTER_NOMINATED,
					WordsToolkit.toUpperCase(Words.Nominated), Words.All);
			ComboBox approved = ComboBoxFactory.getYesNoComboBox(true);
			this.filterChain.addSelectionComboBox(approved, FILTER_ALLERGENS_APPROVED,
					WordsToolkit.toUpperCase(Words.AllergenApproved), Words.All);
			// Departments and customs document types start without values; remoteObjectLoaded and
			// fillComboBoxes fill them under the same company condition as this branch.
			this.departments = new ComboBox(null, null,
					ConverterRegistry.getConverter(CostCenterConverter.class));
			this.filterChain.addSelectionComboBox(this.departments, 150, FILTER_DEPARTMENT, Words.Costcenter, Words.All);
			this.customsDocumentTypes = new ComboBox(null, null,
					ConverterRegistry.getConverter(CustomsDocumentTypeConverter.class));
			this.filterChain.addSelectionComboBox(this.customsDocumentTypes, 120, FILTER_CUSTOMS_DOCUMENT_TYPE,
					Words.CustomsDocumentType, Words.All);
			ComboBox halal = ComboBoxFactory.getHalal(true);
			this.filterChain.addSelectionComboBox(halal, FILTER_HALAL_STATE, Words.Halal, Words.All);
			ComboBox halalCertState = ComboBoxFactory.getHalalCertificationState(true);
			this.filterChain.addSelectionComboBox(halalCertState, FILTER_HALAL_CERTIFICATION, Words.HalalCertification,
					Words.All);
			this.filterChain.addResetButton();
		} else {
			// Reduced set for solar or NoPro companies. It has no state, store, customer, bonded,
			// approval, department, customs or halal filters, so departments and
			// customsDocumentTypes stay null.
			this.filterChain.setResetButtonWidth(120);
			this.firstCategory = new ComboBox();
			this.firstCategory.setViewConverter(ConverterRegistry.getConverter(SingleArticleCategoryConverter.class));
			this.secondCategory = new ComboBox();
			this.secondCategory.setViewConverter(ConverterRegistry.getConverter(SingleArticleCategoryConverter.class));
			this.thirdCategory = new ComboBox();
			this.thirdCategory.setViewConverter(ConverterRegistry.getConverter(SingleArticleCategoryConverter.class));
			MiniComboBoxConfiguration mcbc = new MiniComboBoxConfiguration(BasicArticleSearchTypeE.ALL);
			MiniComboBox mcomboBox = new MiniComboBox();
			mcomboBox.setVisible(true);
			mcomboBox.addItem(BasicArticleSearchTypeE.ALL, mcbc.getPicture(BasicArticleSearchTypeE.ALL));
			mcomboBox.addItem(BasicArticleSearchTypeE.ARTICLE_NAME, mcbc.getPicture(BasicArticleSearchTypeE.ARTICLE_NAME));
			mcomboBox.addItem(BasicArticleSearchTypeE.ARTICLE_NUMBER,
					mcbc.getPicture(BasicArticleSearchTypeE.ARTICLE_NUMBER));
			mcomboBox.addItem(BasicArticleSearchTypeE.SUPPLIER_NUMBER,
					mcbc.getPicture(BasicArticleSearchTypeE.SUPPLIER_NUMBER));
			mcomboBox.setSelectedItem(BasicArticleSearchTypeE.ALL);
			this.filterChain.addConfigurableSearchField(FILTER_CODE_NAME, Words.NumberKommaName, "", mcomboBox);
			this.filterChain.addSelectionComboBox(this.firstCategory, 130, FILTER_MAIN_CAT, Words.MainCategory, Words.All,
					false);
			this.filterChain.addSelectionComboBox(this.secondCategory, 130, FILTER_SUB_CAT, Words.SubCategory, Words.All,
					false);
			this.filterChain.addSelectionComboBox(this.thirdCategory, 130, FILTER_SUB_GROUP, Words.SubGroup, Words.All);
			// In the reduced set, only solar companies that are not NoPro get the supplier field.
			if (!isNoPro) {
				this.filterChain.addSupplierSearchField(FILTER_SUPPLIER);
			}
			ComboBox inUseOnly = ComboBoxFactory.getInUseComboBox(true);
			this.filterChain.addSelectionComboBox(inUseOnly, FILTER_IN_USE, Words.Show, Words.All);
			this.filterChain.addResetButton();
			
		}
	}
	
	/**
	 * fills the Combos
	 */
	private void fillComboBoxes(Node n) {
		// Runs once per module instance. remoteObjectLoaded calls it on every load, and this guard
		// keeps the combos from being refilled and from getting a second "All".
		if (this.combosFilled) {
			return;
		}
		this.combosFilled = true;
		// The category tree from NodeToolkit; each entry becomes a Node item whose subCategories
		// children fill the lower levels.
		Node<List<ArticleCategoryComplete>> cats = NodeToolkit
				.getAffixList(ArticleCategoryComplete.class);
		this.firstCategory.refreshPossibleValues(cats);
		// "All" is a String item added after the category nodes; getModuleSearchParameters and
		// itemStateChanged treat any String selection as "no category".
		this.firstCategory.addItem(Words.All);
		this.firstCategory.setSelectedItem(Words.All);
		// The listener is registered only after the items and the first selection are set, so user
		// changes from here on are passed down to the lower levels.
		this.firstCategory.addItemListener(this);
		// Calls the listener directly to pass the first "All" down. With a String selected in
		// firstCategory, itemStateChanged empties secondCategory and leaves only "All" in it; the
		// second call does the same for thirdCategory. The event id is the current time cast to
		// int, and itemStateChanged never reads it.
		this.itemStateChanged(
				new ItemEvent(this.firstCategory, (int) System.currentTimeMillis(), null, ItemEvent.SELECTED));
		this.secondCategory.setSelectedItem(Words.All);
		this.secondCategory.addItemListener(this);
		this.itemStateChanged(
				new ItemEvent(this.secondCategory, (int) System.currentTimeMillis(), null, ItemEvent.SELECTED));
		this.thirdCategory.setSelectedItem(Words.All);
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
				.getValue();
		// Same company condition as in createFilterChain; outside it, customsDocumentTypes is
		// null.
		if (!(Boolean.TRUE.equals(settings.getCompany().getSolarCompanyType())) && !CompanyUtil.isNoPro(settings)) {
			this.customsDocumentTypes
					.refreshPossibleValues(NodeToolkit.getAffixList(CustomsDocumentTypeComplete.class));
			this.customsDocumentTypes.addItem(Words.All);
			this.customsDocumentTypes.setSelectedItem(Words.All);
		}
	}
	
	/**
	 * Updates only the criterion that belongs to name, then builds a new configuration from every
	 * stored criterion, so selections from earlier calls remain part of each search. A name that
	 * matches none of the constants changes nothing, and the configuration is rebuilt unchanged.
	 */
	@Override
	public ASearchConfiguration<BasicArticleLight, BASIC_ARTICLE_COLUMN> getModuleSearchParameters(Object name,
			Object value, boolean isReset, boolean getEmptyConfig, Component source) {
		// A reset clears every stored criterion, including filterCriteria31, the sub group.
		if (isReset) {
			this.filterCriteria1 = null;
			this.filterCriteria31 = null;
			this.filterCriteria11 = null;
			this.filterCriteria2 = null;
			this.filterCriteria3 = null;
			this.filterCriteria4 = null;
			this.filterCriteria5 = null;
			this.filterCriteria6 = null;
			this.filterCriteria7 = null;
			this.filterCriteria8 = null;
			this.filterCriteria9 = null;
			this.filterCriteria10 = null;
			this.filterCriteria12 = null;
			this.filterCriteria14 = null;
			this.filterCriteria15 = null;
			this.filter16 = null;
			this.filterCostCenter = null;
			this.stateFilter = null;
			this.filterHalal = null;
			this.filterHalalCertification = null;
		} else {
			// The search type is read from the text field itself, so source must be the
			// ConfigurableSearchTextField registered under FILTER_CODE_NAME.
			if (name == FILTER_CODE_NAME) {
				ConfigurableSearchTextField textfield = (ConfigurableSearchTextField) source;
				this.filterCriteria11 = (BasicArticleSearchTypeE) textfield.getSearchType();
				this.filterCriteria1 = (String) value;
			} else if (name == FILTER_MAIN_CAT) {
				// A String selection means "All"; in that case the stored main category is cleared.
				Object o = this.firstCategory.getSelectedItem();
				if (!(o instanceof String)) {
					this.filterCriteria2 = (ArticleCategoryLight) ((Node) o).getValue();
				} else {
					this.filterCriteria2 = null;
				}
			} else if (name == FILTER_SUB_CAT) {
				// A sub category change also reads the main category combo again, so
				// filterCriteria2 matches what is shown.
				Object o = this.secondCategory.getSelectedItem();
				if (o instanceof Node) {
					this.filterCriteria3 = (ArticleCategoryLight) ((Node) o).getValue();
				} else {
					this.filterCriteria3 = null;
				}
				Object o2 = this.firstCategory.getSelectedItem();
				if (o2 instanceof Node) {
					this.filterCriteria2 = (ArticleCategoryLight) ((Node) o2).getValue();
				} else {
					this.filterCriteria2 = null;
				}
			} else if (name == FILTER_SUB_GROUP) {
				// A sub group change reads all three levels from their combos, top to bottom.
				Object o = this.thirdCategory.getSelectedItem();
				if (o instanceof Node) {
					this.filterCriteria31 = (ArticleCategoryLight) ((Node) o).getValue();
				} else {
					this.filterCriteria31 = null;
				}
				Object o2 = this.secondCategory.getSelectedItem();
				if (o2 instanceof Node) {
					this.filterCriteria3 = (ArticleCategoryLight) ((Node) o2).getValue();
				} else {
					this.filterCriteria3 = null;
				}
				Object o3 = this.firstCategory.getSelectedItem();
				if (o3 instanceof Node) {
					this.filterCriteria2 = (ArticleCategoryLight) ((Node) o3).getValue();
				} else {
					this.filterCriteria2 = null;
				}
			} else if (name == FILTER_SUPPLIER) {
				// Any value that is not a String is taken as a SupplierLight. Typed text clears
				// the supplier, and null stays null.
				Object o = value;
				if (!(o instanceof String)) {
					this.filterCriteria4 = (SupplierLight) o;
				} else {
					this.filterCriteria4 = null;
				}
			} else if (name == FILTER_STORE) {
				Object o = value;
				if (o instanceof StoreReference) {
					this.filterCriteria5 = (StoreLight) o;
				} else {
					this.filterCriteria5 = null;
				}
			} else if (name == FILTER_CUSTOMER) {
				// The customer may arrive as the DTO or wrapped in a Node; either way a
				// CustomerLight is stored.
				Object o = value;
				if (o instanceof CustomerLight) {
					this.filterCriteria6 = (CustomerLight) o;
				} else if (o instanceof Node) {
					this.filterCriteria6 = (CustomerLight) ((Node) o).getValue();
				} else {
					this.filterCriteria6 = null;
				}
			} else if (name == FILTER_IN_USE) {
				// Stores the selected label; it is turned into a Boolean only when the
				// configuration is built below.
				if (value.equals(Words.All)) {
					this.filterCriteria7 = null;
				} else {
					this.filterCriteria7 = (String) value;
				}
			} else if (name == FILTER_BONDED) {
				// The bonded enum is stored as it is; ALL is filtered out when the configuration
				// is built.
				this.filterCriteria8 = (BondedStateE) value;
			} else if (name == FILTER_ADDITIVE_STATE) {
				// A label that matches none of the three cases leaves the previous filterCriteria9
				// in place. The nutrition, nominated and allergen approval branches below behave
				// the same way.
				if (value == null) {
					this.filterCriteria9 = null;
				} else if (value.equals(Words.All)) {
					this.filterCriteria9 = null;
				} else if (value.equals(Words.Approved)) {
					this.filterCriteria9 = ArticleAdditiveStateE.APPROVED;
				} else if (value.equals(Words.NotApproved)) {
					this.filterCriteria9 = ArticleAdditiveStateE.NOT_APPROVED;
				}
			} else if (name == FILTER_NUTRITION_STATE) {
				if (value == null) {
					this.filterCriteria10 = null;
				} else if (value.equals(Words.All)) {
					this.filterCriteria10 = null;
				} else if (value.equals(Words.Approved)) {
					this.filterCriteria10 = ArticleNutritionStateE.APPROVED;
				} else if (value.equals(Words.NotApproved)) {
					this.filterCriteria10 = ArticleNutritionStateE.NOT_APPROVED;
				}
			} else if (name == FILTER_NOMINATED) {
				if (value == null) {
					this.filterCriteria12 = null;
				} else if (value.equals(Words.All)) {
					this.filterCriteria12 = null;
				} else if (value.equals(Words.NotNominated)) {
					this.filterCriteria12 = false;
				} else if (value.equals(Words.NominatedOnly)) {
					this.filterCriteria12 = true;
				}
			} else if (name == FILTER_ARTICLE_CHARGE) {
				Object o = value;
				if (o instanceof ArticleChargeLight) {
					this.filterCriteria14 = (ArticleChargeLight) o;
				} else {
					this.filterCriteria14 = null;
				}
			} else if (name == FILTER_CUSTOMS_DOCUMENT_TYPE) {
				// As with the customer, the type may arrive as the DTO or as a Node around it.
				if (value instanceof CustomsDocumentTypeComplete) {
					this.filterCriteria15 = (CustomsDocumentTypeComplete) value;
				} else if (value instanceof Node) {
					this.filterCriteria15 = ((Node<CustomsDocumentTypeComplete>) value).getValue();
				} else {
					this.filterCriteria15 = null;
				}
			} else if (name == FILTER_ALLERGENS_APPROVED) {
				if (value == null) {
					this.filter16 = null;
				} else if (value.equals(Words.All)) {
					this.filter16 = null;
				} else if (value.equals(Words.NoAnswer)) {
					this.filter16 = false;
				} else if (value.equals(Words.Yes)) {
					this.filter16 = true;
				}
			} else if (name == FILTER_STATE) {
				// The state combo delivers text, which is compared in lower case with "draft",
				// "accepted" and "dummy". For example "Draft" selects DRAFT, and any other text
				// clears the filter.
				if (value == null) {
					this.stateFilter = null;
				} else if (value.equals(Words.All)) {
					this.stateFilter = null;
				} else if (value instanceof String) {
					String t = (String) value;
					if (t.toLowerCase().equals("draft")) {
						this.stateFilter = ArticleModificationStateE.DRAFT;
					} else if (t.toLowerCase().equals("accepted")) {
						this.stateFilter = ArticleModificationStateE.ACCEPTED;
					} else if (t.toLowerCase().equals("dummy")) {
						this.stateFilter = ArticleModificationStateE.DUMMY;
					} else {
						this.stateFilter = null;
					}
				} else {
					this.stateFilter = null;
				}
			} else if (name == FILTER_DEPARTMENT) { 
				// A Node is unwrapped and its value cast to CostCenterComplete; an
				// InternalCostCenterComplete item goes straight into the same field, since it is
				// assignable to CostCenterComplete.
				if (value instanceof Node) {
					this.filterCostCenter = (CostCenterComplete) ((Node) value).getValue();
				} else if (value instanceof InternalCostCenterComplete) {
					this.filterCostCenter = (InternalCostCenterComplete) value;
				} else {
					this.filterCostCenter = null;
				}
			} else if (name == FILTER_HALAL_STATE) {
				// HalalOnly sets true and NotHalalOnly sets false; any other label, including
				// "All", clears the filter.
				String t = (String) value;
				if (t.equals(Words.HalalOnly)) {
					this.filterHalal = true;
				} else if (t.equals(Words.NotHalalOnly)) {
					this.filterHalal = false;
				} else {
					this.filterHalal = null;
				}
			} else if (name == FILTER_HALAL_CERTIFICATION) {
				// Only an ArticleHalalStateE value sets the certification filter; the "All" entry
				// clears it.
				if (value instanceof ArticleHalalStateE) {
					this.filterHalalCertification = (ArticleHalalStateE) value;
				} else {
					this.filterHalalCertification = null;
				}
			}
		}
		// Both resets and normal calls build the configuration here. After a reset every criterion
		// below is null, so only the result count, sort order and page restrict the search.
		BasicArticleSearchConfiguration o = new BasicArticleSearchConfiguration();
		o.setNumResults(this.numberOfShownResults);
		o.setIsNominated(this.filterCriteria12);
		o.setHalal(this.filterHalal);
		o.setHalalState(this.filterHalalCertification);
		// Worked examples: "  42 " trims to 42, so number 42 is set while name, supplier article
		// number, customer article number and customs document id all get "  42 " untrimmed.
		// "Milk", "" or a value beyond int range such as "99999999999" throw
		// NumberFormatException, so the number is null and the same text goes into the other four
		// fields. A null criterion leaves all five unset.
		String v = this.filterCriteria1;
		if (v != null) {
			try {
				Integer number = Integer.valueOf(v.trim());
				o.setNumber(number);
				o.setName(v);
				o.setSupplierArticleNumber(v);
				o.setCustomerArticleNo(v);
				o.setCustomsDocumentId(v);
			} catch (NumberFormatException e) {
				o.setNumber(null);
				o.setName(v);
				o.setCustomerArticleNo(v);
				o.setSupplierArticleNumber(v);
				o.setCustomsDocumentId(v);
			}
		}
		// Each stored criterion maps to one setter: main category, sub category and sub group go
		// to the attribute3, temperature and ownership categories. The store position is always
		// set to null.
		o.setStore(this.filterCriteria5);
		o.setState(this.stateFilter);
		o.setAllergenApproved(this.filter16);
		o.setAttribute3Category(this.filterCriteria2);
		o.setTemperatureCategory(this.filterCriteria3);
		o.setOwnershipCategory(this.filterCriteria31);
		o.setSupplier(this.filterCriteria4);
		o.setCustomer(this.filterCriteria6);
		o.setStorePosition(null);
		o.setCharge(this.filterCriteria14);
		o.setCustomsDocumentType(this.filterCriteria15);
		o.setDefaultDepartment(this.filterCostCenter);
		// Until a search type has been picked in the mini combo, ALL is used.
		if (this.filterCriteria11 == null) {
			o.setSearchType(BasicArticleSearchTypeE.ALL);
		} else {
			o.setSearchType(this.filterCriteria11);
		}
		// Words.UseOnly gives true, Words.NotUseOnly gives false and null gives null; any other
		// label leaves setInUse uncalled.
		if (this.filterCriteria7 == null) {
			o.setInUse(null);
		} else if (this.filterCriteria7.equals(ArticleModule.inuseonly)) {
			o.setInUse(true);
		} else if (this.filterCriteria7.equals(ArticleModule.notuseonly)) {
			o.setInUse(false);
		}
		// Null and ALL both send null; NOT_BONDED sends false and ONLY_BONDED sends true.
		if ((this.filterCriteria8 != null) && (this.filterCriteria8 != BondedStateE.ALL)) {
			if (this.filterCriteria8 == BondedStateE.NOT_BONDED) {
				o.setBondedOnly(false);
			} else if (this.filterCriteria8 == BondedStateE.ONLY_BONDED) {
				o.setBondedOnly(true);
			}
		} else {
			o.setBondedOnly(null);
		}
		// The approval enums become Booleans: APPROVED gives true, NOT_APPROVED gives false, null
		// stays null.
		if (this.filterCriteria9 == null) {
			o.setAdditiveApproved(null);
		} else if (this.filterCriteria9 == ArticleAdditiveStateE.APPROVED) {
			o.setAdditiveApproved(true);
		} else if (this.filterCriteria9 == ArticleAdditiveStateE.NOT_APPROVED) {
			o.setAdditiveApproved(false);
		}
		if (this.filterCriteria10 == null) {
			o.setNutritionApproved(null);
		} else if (this.filterCriteria10 == ArticleNutritionStateE.APPROVED) {
			o.setNutritionApproved(true);
		} else if (this.filterCriteria10 == ArticleNutritionStateE.NOT_APPROVED) {
			o.setNutritionApproved(false);
		}
		// The sort column is set only once a column has been chosen; the direction is always set
		// from isAsc.
		if (this.currentColumnAttribute != null) {
			o.setSortColumn(this.currentColumnAttribute);
		}
		if (this.isAsc) {
			o.setSortDirection(SortDirection.ASCENDING);
		} else {
			o.setSortDirection(SortDirection.DESCENDING);
		}
		// The pagination counts pages from 1 and the configuration from 0, so page 3 becomes 2.
		// Any other source, including filters and resets, starts again at page 0.
		if (source == this.pagination) {
			o.setPageNumber(this.pagination.getCurrentPage() - 1);
		} else {
			o.setPageNumber(0);
		}
		// Lowers no value and raises negatives to 0; for example a current page of 0 gives -1,
		// which becomes 0.
		if (o.getPageNumber() < 0) {
			o.setPageNumber(0);
		}
		// Returned through the raw ASearchConfiguration type so it fits the declared generic
		// return type.
		return (ASearchConfiguration) o;
	}
	
	@Override
	public void remoteObjectLoaded(Node<?> node) {
		// The category and customs combos are filled only on the first call because of
		// combosFilled; the department combo below is refilled, with a trailing "All", on every
		// call.
		this.fillComboBoxes(null);
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
				.getValue();
		// Same company condition as in createFilterChain; outside it, departments is null.
		if (!(Boolean.TRUE.equals(settings.getCompany().getSolarCompanyType())) && !CompanyUtil.isNoPro(settings)) {
			this.departments.refreshPossibleValues(NodeToolkit.getAffixList(InternalCostCenterComplete.class));
			this.departments.addItem(Words.All);
		}
		// The parent handles the load only after this module's combos hold their values.
		super.remoteObjectLoaded(node);
	}

	@Override
	public SearchAlgorithm<BasicArticleLight> getSearchAlgorithm() {
		// The search algorithm is fetched from the registry on each call.
		return SearchAlgorithmRegistry.getSearchAlgorithm(BasicArticleSearchAlgorithm.class);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void itemStateChanged(ItemEvent e) {
		// Only SELECTED events are handled; any deselection event is ignored.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			// The combos are told apart by identity: the main category refills the sub category,
			// and the sub category refills the sub group. Each level touches only the level
			// directly below it.
			if (e.getSource() == this.firstCategory) {
				Object o = this.firstCategory.getSelectedItem();
				// Items are removed before the refill, so children of a category chosen earlier do
				// not remain.
				this.secondCategory.removeAllItems();
				// A String selection means "All", so the lower level offers only "All".
				if (o instanceof String) {
					this.secondCategory.addItem(Words.All);
				} else if (o instanceof Node) {
					// For a selected node, its subCategories children fill the lower combo, and
					// "All" is added after them and selected.
					Node n = (Node) o;
					this.secondCategory.refreshPossibleValues(n.getChildNamed(ArticleCategoryComplete_.subCategories));
					this.secondCategory.addItem(Words.All);
					this.secondCategory.setSelectedItem(Words.All);
				}
			} else if (e.getSource() == this.secondCategory) {
				Object o = this.secondCategory.getSelectedItem();
				// The same steps as for the main category, one level lower, feeding the sub group
				// combo.
				this.thirdCategory.removeAllItems();
				if (o instanceof String) {
					this.thirdCategory.addItem(Words.All);
				} else if (o instanceof Node) {
					Node n = (Node) o;
					this.thirdCategory.refreshPossibleValues(n.getChildNamed(ArticleCategoryComplete_.subCategories));
					this.thirdCategory.addItem(Words.All);
					this.thirdCategory.setSelectedItem(Words.All);
				}
			}
		}
	} 
	
	@Override
	public boolean isAnalysisModuleAllowed(SubModuleAccessRightComplete subModule) {
		// The nutrition/allergen state analysis and the additive update state analysis depend only
		// on useNutrition and return here without asking the parent.
		if (subModule.getModule().getInvokingName().equals(BasicArticleAccess.ANALYSIS_NUTRITION_ALLERGEN_STATE.getIdentifier())
				|| subModule.getModule().getInvokingName()
						.equals(BasicArticleAccess.ANALYSIS_ADDITIVE_UPDATE_STATE.getIdentifier())) {
			SystemViewSettingsComplete settings = NodeToolkit.getAffixClass(SystemViewSettingsComplete.class).getValue();
			if (Boolean.TRUE.equals(settings.getUseNutrition())) {
				return true;
			}
			return false;
		}
		
		// The two customs transaction analyses exclude each other: the SCK variant is refused
		// unless CompanyUtil.isSCK is true, and the plain one is refused when it is. The one that
		// passes is still decided by the parent.
		if (subModule.getModule().getInvokingName().equals(BasicArticleAccess.ANALYSIS_ARTICLE_CUSTOMS_TRANSACTIONS_SCK.getIdentifier())) {
			SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
					.getValue();
			if (!CompanyUtil.isSCK(settings)) {
				return false;
			}
		}
		if (subModule.getModule().getInvokingName().equals(BasicArticleAccess.ANALYSIS_ARTICLE_CUSTOMS_TRANSACTIONS.getIdentifier())) {
			SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
					.getValue();
			if (CompanyUtil.isSCK(settings)) {
				return false;
			}
		}
		// Every other analysis, and a customs analysis that passed the checks above, is decided by
		// the parent.
		return super.isAnalysisModuleAllowed(subModule);
	}
	
	@Override
	public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<BasicArticleLight> model) {
		// Compares the screen's invoking name with eight nutrition and additive identifiers; the
		// view settings are read only when one of them matches.
		if (screen.getInvokingName().equals(BasicArticleAccess.ACTION_ARTICLE_NUTRITION_APPROVE.getIdentifier())
				|| screen.getInvokingName().equals(BasicArticleAccess.NUTRITION_STATE_HISTORY.getIdentifier())
				|| screen.getInvokingName().equals(BasicArticleAccess.ACTION_ARTICLE_NUTRITION_UPDATE.getIdentifier())
				|| screen.getInvokingName().equals(BasicArticleAccess.ANALYSIS_NUTRITION_ALLERGEN_STATE.getIdentifier())
				|| screen.getInvokingName().equals(BasicArticleAccess.ACTION_ARTICLE_ADDITIVE_APPROVE.getIdentifier())
				|| screen.getInvokingName().equals(BasicArticleAccess.ACTION_ARTICLE_ADDITIVE_UPDATE.getIdentifier())
				|| screen.getInvokingName().equals(BasicArticleAccess.ANALYSIS_ADDITIVE_UPDATE_STATE.getIdentifier())
				|| screen.getInvokingName().equals(BasicArticleAccess.ADDITIVE_STATE_HISTORY.getIdentifier())) {
			SystemViewSettingsComplete value = NodeToolkit.getAffixClass(SystemViewSettingsComplete.class).getValue();
			if (!Boolean.TRUE.equals(value.getUseNutrition())) {
				return false;
			}
		}
		// The nutrition and additive screens above need nutrition to be in use; otherwise any
		// screen is allowed as long as a row model is present.
		return model != null;
	}
	
	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		// Selects the TWO configuration of smart icons for the table.
		return Table.SmartIconConfiguration.TWO;
	}
	
	@Override
	protected RowEditorFactory<BasicArticleLight> getRowEditorFactory() {
		// Creates a new editor for each row that is opened or added; the settings are read at that
		// moment, so a changed setting takes effect with the next editor opened.
		RowEditorFactory<BasicArticleLight> fac = new RowEditorFactory<BasicArticleLight>() {
			@Override
			public RowEditor<BasicArticleLight> getRowEditor(RowModel<BasicArticleLight> model) {
				RowEditor<BasicArticleLight> rowEditor = new MessageProvidedRowEditor<BasicArticleLight>(model,
						Words.SetMissingFields);
				final SystemSettingsComplete settings = NodeToolkit
						.getAffixClass(SystemSettingsComplete.class).getValue();
				SystemViewSettingsComplete viewSettings = NodeToolkit
						.getAffixClass(SystemViewSettingsComplete.class).getValue();
				// The RDProvider comes from createProvider with the add-row flag and is marked
				// deleted when the row's DTO is deleted; every panel below shares it.
				RDProvider p = ArticleModule.this.createProvider(model.isAddRow());
				p.setDeleted(model.getDTO(BasicArticleLight.class).getIsDeleted());
				// One GroupedLoader bound to this module is handed to the cost calculation panel
				// of either layout.
				final GroupedLoader loader = new GroupedLoader(ArticleModule.this);
				boolean isNoPro = CompanyUtil.isNoPro(settings);
				// Solar or NoPro companies get a compact editor, under the same condition that
				// gives them the reduced filter set.
				if (Boolean.TRUE.equals(settings.getCompany().getSolarCompanyType()) || isNoPro) {
					// The constructor arguments fix the order: cost and spec panels must exist
					// before the supplier panel, and the units panel needs the spec's unit
					// selection node and the supplier's condition panel.
					final SolarSpecificationDetailsPanel spec = new SolarSpecificationDetailsPanel(rowEditor, p);
					final CostCalculationDetailsPanel costs = new CostCalculationDetailsPanel(rowEditor, p, loader);
					final SupplierDetailsPanel supplier = new SupplierDetailsPanel(rowEditor, p, costs, spec);
					UnitDetailsPanel units = new UnitDetailsPanel(rowEditor, p, spec.getUnitSelectionNode(),
							supplier.getConditionPanel(), model.isAddRow());
					// Layout: row 0 splits spec and units at 0.5 width each, row 1 holds the
					// supplier panel and row 2 the costs, both full width.
					CombinedDetailsParagraph c1 = new CombinedDetailsParagraph();
					c1.add(spec, new TableLayoutConstraint(0, 0, 0.5, 1.0));
					c1.add(units, new TableLayoutConstraint(1, 0, 0.5, 1.0));
					rowEditor.add(c1, new TableLayoutConstraint(0, 0, 1.0, 1.0));
					rowEditor.add(supplier, new TableLayoutConstraint(0, 1, 1.0, 1.0));
					rowEditor.add(costs, new TableLayoutConstraint(0, 2, 1.0, 1.0));
					// Focus moves through spec, units, supplier and costs in that order.
					rowEditor.addToFocusQueue(spec);
					rowEditor.addToFocusQueue(units);
					rowEditor.addToFocusQueue(supplier);
					rowEditor.addToFocusQueue(costs);
				} else {
					// The template panel exists only for new rows; whether it is null decides
					// which of the two row layouts below is used.
					TemplateDetailsPanel t = null;
					if (model.isAddRow()) {
						t = new TemplateDetailsPanel(rowEditor, p);
					}
					// ccdp puts the specification panel on the left half and ccdp1, a vertical
					// stack of info and declaration panels, on the right half.
					CombinedDetailsParagraph ccdp = new CombinedDetailsParagraph();
					SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);
					CombinedDetailsParagraph ccdp1 = new CombinedDetailsParagraph();
					AdditionalInfoDetailsPanel d23 = new AdditionalInfoDetailsPanel(rowEditor, p);
					// Three ContentDetailsPanel subclasses bind the allergen, additive and other
					// declaration lists of BasicArticleComplete to their characteristic classes.
					// Only the allergen panel returns a traces attribute, containsTraces; the
					// other two return null.
					ContentDetailsPanel<BasicArticleComplete, AllergenDeclarationComplete, AllergenCharacteristicComplete> d2 = new ContentDetailsPanel<BasicArticleComplete, AllergenDeclarationComplete, AllergenCharacteristicComplete>(
							(RowEditor) rowEditor, p, null, AllergenDeclarationComplete_.characteristic, Words.Allergen,
							ContentDetailsPanel.DeclarationType.ALLERGEN, false) {
						@Override
						public Class getAllAttributeName() {
							return AllergenCharacteristicComplete.class;
						}
						
						@Override
						public DtoField<List<AllergenDeclarationComplete>> getAttribute() {
							return BasicArticleComplete_.allergenDeclarations;
						}
						
						@Override
						public DtoField<Boolean> getTracesAttribute() {
							return AllergenDeclarationComplete_.containsTraces;
						}
					};
					ContentDetailsPanel<BasicArticleComplete, AdditiveDeclarationComplete, AdditiveCharacteristicComplete> d21 = new ContentDetailsPanel<BasicArticleComplete, AdditiveDeclarationComplete, AdditiveCharacteristicComplete>(
							(RowEditor) rowEditor, p, null, AdditiveDeclarationComplete_.characteristic, Words.Additives,
							ContentDetailsPanel.DeclarationType.ADDITIVE, false) {
						@Override
						public Class getAllAttributeName() {
							return AdditiveCharacteristicComplete.class;
						}
						
						@Override
						public DtoField<List<AdditiveDeclarationComplete>> getAttribute() {
							return BasicArticleComplete_.additiveDeclarations;
						}
						
						@Override
						public DtoField<Boolean> getTracesAttribute() {
							return null;
						}
					};
					ContentDetailsPanel<BasicArticleComplete, OtherDeclarationComplete, OtherCharacteristicComplete> d22 = new ContentDetailsPanel<BasicArticleComplete, OtherDeclarationComplete, OtherCharacteristicComplete>(
							(RowEditor) rowEditor, p, null, OtherDeclarationComplete_.characteristic, Words.Others,
							ContentDetailsPanel.DeclarationType.OTHER, false) {
						@Override
						public Class getAllAttributeName() {
							return OtherCharacteristicComplete.class;
						}
						
						@Override
						public DtoField<List<OtherDeclarationComplete>> getAttribute() {
							return BasicArticleComplete_.otherDeclarations;
						}
						
						@Override
						public DtoField<Boolean> getTracesAttribute() {
							return null;
						}
					};
					// The halal panel is always built, but it is placed and put in the focus queue
					// only when getShowHalalCertification is true.
					HalalCertificationDetailsPanel d99 = new HalalCertificationDetailsPanel(rowEditor, p);
					NutritionDetailsPanel d24 = null;
					IngredientTextDetailsPanel d25 = null;
					CombinedDetailsParagraph nutrition = null;
					// The nutrition paragraph needs the same two flags as the nutrition filter; it
					// puts the nutrition panel, which is given d1, and the ingredient text panel
					// side by side.
					if (Boolean.TRUE.equals(viewSettings.getUseNutrition())
							&& Boolean.TRUE.equals(viewSettings.getShowNutritions())) {
						nutrition = new CombinedDetailsParagraph();
						d24 = new NutritionDetailsPanel(rowEditor, p, d1);
						d25 = new IngredientTextDetailsPanel(rowEditor, p);
						nutrition.add(d24, new TableLayoutConstraint(0, 0, 0.5, 1.0));
						nutrition.add(d25, new TableLayoutConstraint(1, 0, 0.5, 1.0));
					}
					CateringPointsDetailsPanel cateringPoints = null;
					if (Boolean.TRUE.equals(viewSettings.getShowArticleCateringPoints())) {
						cateringPoints = new CateringPointsDetailsPanel(rowEditor, p);
					}
					// The cost panel comes before the supplier panel, which takes both d7 and d1;
					// the unit panel then needs d1's unit selection node and d3's condition panel.
					CostCalculationDetailsPanel d7 = new CostCalculationDetailsPanel(rowEditor, p, loader);
					SupplierDetailsPanel d3 = new SupplierDetailsPanel(rowEditor, p, d7, d1);
					UnitDetailsPanel unitPanel = new UnitDetailsPanel(rowEditor, p, d1.getUnitSelectionNode(),
							d3.getConditionPanel(), rowEditor.getModel().isAddRow());
					StoresDetailsPanel d6 = new StoresDetailsPanel(rowEditor, p);
					// Row weight for each panel in ccdp1: with halal shown, five panels at 1/5 =
					// 0.2 fill rows 0 to 4; without it, four panels at 1/4 = 0.25 use rows 0, 2, 3
					// and 4, and row 1 stays empty.
					double insertCount = 4.0;
					if (Boolean.TRUE.equals(viewSettings.getShowHalalCertification())) {
						insertCount += 1.0;
					}
					double spanY = 1.0 / insertCount;
					ccdp1.add(d23, new TableLayoutConstraint(0, 0, 1.0, spanY));
					if (Boolean.TRUE.equals(viewSettings.getShowHalalCertification())) {
						ccdp1.add(d99, new TableLayoutConstraint(0, 1, 1.0, spanY));
					}
					ccdp1.add(d2, new TableLayoutConstraint(0, 2, 1.0, spanY));
					ccdp1.add(d21, new TableLayoutConstraint(0, 3, 1.0, spanY));
					ccdp1.add(d22, new TableLayoutConstraint(0, 4, 1.0, spanY));
					ccdp.add(d1, new TableLayoutConstraint(0, 0, 0.5, 1.0));
					ccdp.add(ccdp1, new TableLayoutConstraint(1, 0, 0.5, 1.0));
					// d1 gets its links to the supplier, store and cost panels only after they
					// exist, because d3's constructor already needs d1.
					d1.setSupplierPanel(d3);
					d1.setStorePanel(d6);
					d1.setCostPanel(d7);
					KanbanDetailsPanel kanban = null;
					// The Kanban panel follows the system settings, not the view settings.
					if (Boolean.TRUE.equals(settings.getUseKanbanOrderSystem())) {
						kanban = new KanbanDetailsPanel(rowEditor, d1.getUnitSelectionNode(), p);
					}
					// currentRow records the last row used, so the catering points panel goes
					// directly below the last panel placed.
					int currentRow = 0;
					// New rows put the template first and shift every later panel down one row.
					// For example, with nutrition, kanban and catering points: template 0, ccdp 1,
					// units 2, nutrition 3, supplier 4, stores 5, costs 6, kanban 7, so currentRow
					// is 7 and catering points go to 8.
					if (t != null) {
						rowEditor.add(t, new TableLayoutConstraint(0, 0, 1.0, 1.0));
						rowEditor.add(ccdp, new TableLayoutConstraint(0, 1, 1.0, 1.0));
						rowEditor.add(unitPanel, new TableLayoutConstraint(0, 2, 1.0, 1.0));
						currentRow = 0;
						if (Boolean.TRUE.equals(viewSettings.getUseNutrition())
								&& Boolean.TRUE.equals(viewSettings.getShowNutritions())) {
							rowEditor.add(nutrition, new TableLayoutConstraint(0, 3, 1.0, 1.0));
							rowEditor.add(d3, new TableLayoutConstraint(0, 4, 1.0, 1.0));
							rowEditor.add(d6, new TableLayoutConstraint(0, 5, 1.0, 1.0));
							rowEditor.add(d7, new TableLayoutConstraint(0, 6, 1.0, 1.0));
							currentRow = 6;
							if (kanban != null) {
								rowEditor.add(kanban, new TableLayoutConstraint(0, 7, 1.0, 1.0));
								currentRow = 7;
							}
						} else {
							rowEditor.add(d3, new TableLayoutConstraint(0, 3, 1.0, 1.0));
							rowEditor.add(d6, new TableLayoutConstraint(0, 4, 1.0, 1.0));
							rowEditor.add(d7, new TableLayoutConstraint(0, 5, 1.0, 1.0));
							currentRow = 5;
							if (kanban != null) {
								rowEditor.add(kanban, new TableLayoutConstraint(0, 6, 1.0, 1.0));
								currentRow = 6;
							}
						}
						if (cateringPoints != null) {
							rowEditor.add(cateringPoints, new TableLayoutConstraint(0, ++currentRow, 1.0, 1.0));
						}
						// For new rows the template is the first entry in the focus queue, ahead
						// of the specification panel.
						rowEditor.addToFocusQueue(t);
					} else {
						// Existing rows start at row 0. For example, without nutrition or kanban:
						// ccdp 0, units 1, supplier 2, stores 3, costs 4, so currentRow is 4 and
						// catering points go to 5.
						rowEditor.add(ccdp, new TableLayoutConstraint(0, 0, 1.0, 1.0));
						rowEditor.add(unitPanel, new TableLayoutConstraint(0, 1, 1.0, 1.0));
						currentRow = 0;
						if (Boolean.TRUE.equals(viewSettings.getUseNutrition())
								&& Boolean.TRUE.equals(viewSettings.getShowNutritions())) {
							rowEditor.add(nutrition, new TableLayoutConstraint(0, 2, 1.0, 1.0));
							rowEditor.add(d3, new TableLayoutConstraint(0, 3, 1.0, 1.0));
							rowEditor.add(d6, new TableLayoutConstraint(0, 4, 1.0, 1.0));
							rowEditor.add(d7, new TableLayoutConstraint(0, 5, 1.0, 1.0));
							currentRow = 5;
							if (kanban != null) {
								rowEditor.add(kanban, new TableLayoutConstraint(0, 6, 1.0, 1.0));
								currentRow = 6;
							}
						} else {
							rowEditor.add(d3, new TableLayoutConstraint(0, 2, 1.0, 1.0));
							rowEditor.add(d6, new TableLayoutConstraint(0, 3, 1.0, 1.0));
							rowEditor.add(d7, new TableLayoutConstraint(0, 4, 1.0, 1.0));
							currentRow = 4;
							if (kanban != null) {
								rowEditor.add(kanban, new TableLayoutConstraint(0, 5, 1.0, 1.0));
								currentRow = 5;
							}
						}
						if (cateringPoints != null) {
							rowEditor.add(cateringPoints, new TableLayoutConstraint(0, ++currentRow, 1.0, 1.0));
						}
					}
					// Focus order: specification, additional info, allergens, additives and
					// others, then halal and nutrition when shown, then supplier, stores, costs,
					// kanban and catering points.
					rowEditor.addToFocusQueue(d1);
					rowEditor.addToFocusQueue(d23);
					rowEditor.addToFocusQueue(d2);
					rowEditor.addToFocusQueue(d21);
					rowEditor.addToFocusQueue(d22);
					if (Boolean.TRUE.equals(viewSettings.getShowHalalCertification())) {
						rowEditor.addToFocusQueue(d99);
					}
					// d24 and d25 are set exactly when nutrition is, so this test also covers both
					// panels.
					if (nutrition != null) {
						rowEditor.addToFocusQueue(d24);
						rowEditor.addToFocusQueue(d25);
					}
					rowEditor.addToFocusQueue(d3);
					rowEditor.addToFocusQueue(d6);
					rowEditor.addToFocusQueue(d7);
					if (kanban != null) {
						rowEditor.addToFocusQueue(kanban);
					}
					if (cateringPoints != null) {
						rowEditor.addToFocusQueue(cateringPoints);
					}
				}
				// allInstalled is called once every panel of either layout has been added; the
				// editor is then tied to this module's table.
				rowEditor.allInstalled();
				rowEditor.setVisibleContainer(ArticleModule.this.getTable());
				return rowEditor;
			}
		};
		return fac;
	}
	
	@Override
	protected IDataHandler getModuleDataHandler () {
		// The data handler gets the current loadingId and this module.
		return new ArticleModuleDataHandler(this.loadingId, this);
	}
	
	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		// There are three column sets. Solar is checked first, so a company that is both solar and
		// NoPro gets the solar set. Only the NUMBER, NAME and CATEGORY columns carry a
		// BASIC_ARTICLE_COLUMN; all other columns pass null there.
		List<TableColumnInfo> info = new ArrayList<TableColumnInfo>();
		SystemViewSettingsComplete viewSettings = NodeToolkit
				.getAffixClass(SystemViewSettingsComplete.class).getValue();
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
				.getValue();
		boolean isNoPro = CompanyUtil.isNoPro(settings);
		if (Boolean.TRUE.equals(settings.getCompany().getSolarCompanyType())) {
			// Solar set of seven columns: number, in use, name, supplier article number, supplier
			// price at twice priceColumnWidth, standard price and category.
			info.add(new TableColumnInfo(Words.NoNumber, "", IntegerConverter.class, BASIC_ARTICLE_COLUMN.NUMBER,
					BasicArticleLight_.number, TableColumnInfo.numberColumnWithExpandWidth,
					TableColumnInfo.numberColumnWithExpandWidth, TableColumnInfo.numberColumnWithExpandWidth));
			// in use
			info.add(new TableColumnInfo(Words.InUse, "", BasicArticleUsageConverter.class, null,
					BasicArticleLight_.isInUse, TableColumnInfo.state2, TableColumnInfo.state2,
					TableColumnInfo.state2));
			// name
			info.add(new TableColumnInfo(Words.Name, "", StringConverter.class, BASIC_ARTICLE_COLUMN.NAME,
					BasicArticleLight_.name, 100, Integer.MAX_VALUE, 100));
			// supplier article number
			info.add(new TableColumnInfo(Words.SupplierArticleNumber, "", StringConverter.class, null,
					BasicArticleLight_.supplierArticleNumber, 80, Integer.MAX_VALUE, 80));
			// supplier price
			info.add(new TableColumnInfo(Words.SupplierPrice, "", PriceConverter3.class, null,
					BasicArticleLight_.supplierPrice, TableColumnInfo.priceColumnWidth * 2,
					TableColumnInfo.priceColumnWidth * 2, TableColumnInfo.priceColumnWidth * 2));
			// standard price
			info.add(new TableColumnInfo(Words.StdPrice, "", ArticleStdPriceConverter.class, null, "",
					TableColumnInfo.priceColumnWidth, TableColumnInfo.priceColumnWidth, TableColumnInfo.priceColumnWidth));
			// category
			info.add(new TableColumnInfo(Words.Category, "", ArticleCategoryConverter.class, BASIC_ARTICLE_COLUMN.CATEGORY,
					BasicArticleLight_.category, 100, Integer.MAX_VALUE, 100));
			return info;
		}
		// NoPro set of six columns; in place of the supplier and price columns it shows the
		// customer code and the customer article number.
		if (isNoPro) {
			info.add(new TableColumnInfo(Words.NoNumber, "", IntegerConverter.class, BASIC_ARTICLE_COLUMN.NUMBER,
					BasicArticleLight_.number, TableColumnInfo.numberColumnWithExpandWidth,
					TableColumnInfo.numberColumnWithExpandWidth, TableColumnInfo.numberColumnWithExpandWidth));
			// in use
			info.add(new TableColumnInfo(Words.InUse, "", BasicArticleUsageConverter.class, null,
					BasicArticleLight_.isInUse, TableColumnInfo.state2, TableColumnInfo.state2,
					TableColumnInfo.state2));
			// name
			info.add(new TableColumnInfo(Words.Name, "", StringConverter.class, BASIC_ARTICLE_COLUMN.NAME,
					BasicArticleLight_.name, 100, Integer.MAX_VALUE, 100));
			
			info.add(new TableColumnInfo(Words.Customer, "", CustomerCodeConverter.class, null,
					BasicArticleLight_.customer, TableColumnInfo.customerCodeWidth, TableColumnInfo.customerCodeWidth,
					TableColumnInfo.customerCodeWidth));
			
			// This column uses the shorter constructor with the single width 120.
			info.add(new TableColumnInfo(Words.CustomerArticleNo, "", StringConverter.class, null,
					BasicArticleLight_.customerArticleNumber, 120));
			// category
			info.add(new TableColumnInfo(Words.Category, "", ArticleCategoryConverter.class, BASIC_ARTICLE_COLUMN.CATEGORY,
					BasicArticleLight_.category, 100, Integer.MAX_VALUE, 100));
			
			return info;
		}
		
		// Full set: fourteen columns, plus nutrition and additive state when their flags are on,
		// so sixteen at most. Columns that pass an empty string in place of a BasicArticleLight_
		// field get their content from their converter.
		info.add(new TableColumnInfo(Words.NoNumber, "", IntegerConverter.class, BASIC_ARTICLE_COLUMN.NUMBER,
				BasicArticleLight_.number, TableColumnInfo.numberColumnWithExpandWidth,
				TableColumnInfo.numberColumnWithExpandWidth, TableColumnInfo.numberColumnWithExpandWidth));
		// article state
		info.add(new TableColumnInfo(Words.State, "", DefaultObject2ObjectConverter.class, null, BasicArticleLight_.state,
				TableColumnInfo.state3, TableColumnInfo.state3, TableColumnInfo.state3));
		// can create transactions
		info.add(new TableColumnInfo(Words.CanCreateTransactions, "", BooleanConverter.class, null,
				BasicArticleLight_.canCreateTransactions, TableColumnInfo.imageIndicatorWidth,
				TableColumnInfo.imageIndicatorWidth, TableColumnInfo.imageIndicatorWidth));
		// main store unit
		info.add(new TableColumnInfo(Words.MainStoreUnitImage, "", FileReferenceConverter.class, null,
				BasicArticleLight_.mainStoreUnitImage, TableColumnInfo.imageIndicatorWidth,
				TableColumnInfo.imageIndicatorWidth, TableColumnInfo.imageIndicatorWidth));
		// float store unit
		info.add(new TableColumnInfo(Words.FloatStoreUnitImage, "", FileReferenceConverter.class, null,
				BasicArticleLight_.floatStoreUnitImage, TableColumnInfo.imageIndicatorWidth,
				TableColumnInfo.imageIndicatorWidth, TableColumnInfo.imageIndicatorWidth));
		// production unit
		info.add(new TableColumnInfo(Words.ProductionUnitImage, "", FileReferenceConverter.class, null,
				BasicArticleLight_.productionUnitImage, TableColumnInfo.imageIndicatorWidth,
				TableColumnInfo.imageIndicatorWidth, TableColumnInfo.imageIndicatorWidth));
		// in use
		info.add(new TableColumnInfo(Words.InUse, "", BasicArticleUsageConverter.class, null,
				BasicArticleLight_.isInUse, TableColumnInfo.state2, TableColumnInfo.state2, TableColumnInfo.state2));
		// allergen state
		info.add(new TableColumnInfo(Words.AllergenState, "", AllergenRelevanceArticleAllergenStateConverter.class, null, "",
				25, 25, 25));
		// The nutrition column depends on useNutrition alone, while the nutrition filter also
		// needs showNutritions.
		if (Boolean.TRUE.equals(viewSettings.getUseNutrition())) {
			info.add(new TableColumnInfo(Words.NutritionState, "", NutritionRelevanceArticleNutritionStateConverter.class,
					null, "", 25, 25, 25));
		}
		// The additive state column uses the same flag as the additive state filter.
		if (Boolean.TRUE.equals(viewSettings.getShowAdditiveState())) {
			info.add(new TableColumnInfo(Words.AdditiveState, "", AdditiveRelevanceArticleAdditiveStateConverter.class, null,
					"", 25, 25, 25));
		}
		// name
		info.add(new TableColumnInfo(Words.Name, "", StringConverter.class, BASIC_ARTICLE_COLUMN.NAME,
				BasicArticleLight_.name, 100, Integer.MAX_VALUE, 100));
		
		info.add(new TableColumnInfo(Words.Customer, "", CustomerCodeConverter.class, null, BasicArticleLight_.customer,
				TableColumnInfo.customerCodeWidth, TableColumnInfo.customerCodeWidth, TableColumnInfo.customerCodeWidth));
		// supplier article number
		info.add(new TableColumnInfo(Words.SupplierArticleNumber, "", StringConverter.class, null,
				BasicArticleLight_.supplierArticleNumber, 80, Integer.MAX_VALUE, 80));
		// supplier price
		info.add(new TableColumnInfo(Words.SupplierPrice, "", PriceConverter3.class, null,
				BasicArticleLight_.supplierPrice, TableColumnInfo.priceColumnWidth, TableColumnInfo.priceColumnWidth,
				TableColumnInfo.priceColumnWidth));
		// standard price
		info.add(new TableColumnInfo(Words.StdPrice, "", ArticleStdPriceConverter.class, null, "",
				TableColumnInfo.priceColumnWidth, TableColumnInfo.priceColumnWidth, TableColumnInfo.priceColumnWidth));
		// category
		info.add(new TableColumnInfo(Words.Category, "", ArticleCategoryConverter.class, BASIC_ARTICLE_COLUMN.CATEGORY,
				BasicArticleLight_.category, 100, Integer.MAX_VALUE, 100));
		return info;
	}
	
}
