/*
 * Shows article price contracts in a paged, sortable table and turns the filter bar inputs into
 * the request sent to the remote article price contract search. createFilterChain registers the
 * number, supplier, article, period and state filters. Each later filter change reaches
 * getModuleSearchParameters, which stores that one value in a field and then rebuilds a whole
 * configuration from all stored values, so earlier filters stay in effect. Rows open in an editor
 * built by getRowEditorFactory. Saving, creating and loading full contracts is handed to
 * ArticlePriceContractModuleDataHandler, and kill releases the period editor that
 * createFilterChain created.
 */
package ch.selsalia.pegasus.client.gui.modules.articlepricecontract;

import ch.selsalia.pegasus.client.converter.DefaultObject2ObjectConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.PeriodConverter;
import ch.selsalia.pegasus.client.converter.SupplierConverter;
import ch.selsalia.pegasus.client.gui.modules.articlepricecontract.details.ActionDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.articlepricecontract.details.ArticleDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.articlepricecontract.details.SpecificationDetailsPanel;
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
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.ArticlePriceContractSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArticlePriceContractAccess;
import ch.selsalia.pegasus.server.core.dtos.search.ArticlePriceContractSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractLight;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/**
 * this module provides the possibility to view a list of all article price contracts and offers functionality for
 * searching and creating contracts
 * @see ArticlePriceContractLight
 */
public class ArticlePriceContractModule
		extends ScreenTableView<ArticlePriceContractLight, ArticlePriceContractSearchConfiguration.ARTICLE_PRICE_CONTRACT_COLUMN>
		implements ch.selsalia.pegasus.client.gui.modules.Module {

	/**
	 * UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * filter ID for the number of contracts
	 */
	private static final String FILTER_NUMBER = "number_filter";

	/**
	 * filter ID for the supplier of the contract
	 */
	private static final String FILTER_SUPPLIER = "supplier_filter";

	/**
	 * filter ID for the selected article of the contract
	 */
	private static final String FILTER_ARTICLE = "article_filter";

	/**
	 * filter ID for the contract state
	 */
	private static final String FILTER_STATE = "state";
	
	/**
	 * filter ID for the contract period
	 */
	private static final String FILTER_PERIOD = "contract_period";

	/**
	 * text representation of the number field
	 */
	private String searchNumber = null;

	/**
	 * the selected supplier of the contract
	 */
	private SupplierReference searchSupplier = null;

	/**
	 * the selected article of the contract
	 */
	private BasicArticleLight searchArticle = null;

	/**
	 * the state of the article contract
	 */
	private ArticlePriceContractStateE searchState = null;

	/**
	 * the editor holding the search period range
	 */
	private TitledPeriodEditor searchPeriod = null;

	/**
	 * Period selector placed in the filter bar by createFilterChain and kept so kill can release
	 * it; searchPeriod, by contrast, only records the editor last reported by a period filter
	 * event.
	 */
	private TitledPeriodEditor periodEditor;
	/**
	 * Default Constructor, sets up the {@link ArticlePriceContractLight} class and disables the synchronous search
	 */
	public ArticlePriceContractModule() {
		super(ArticlePriceContractLight.class);
		// Searches run asynchronously; the flag is set after super() so it replaces whatever value
		// the base constructor left there.
		this.isSynchronSearch = false;
	}

	/**
	 * @return always the MODULE_ARTICLE_CONTRACT
	 */
	@Override
	public AccessDefinitionComplete getInvoker() {
		// The same constant is returned for every instance of this module.
		return ArticlePriceContractAccess.MODULE_ARTICLE_CONTRACT;
	}

	/**
	 * @return the number column sorted ascending
	 */
	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		FilterChainConfiguration config = new FilterChainConfiguration();
		// The value joins the column's toString and the ascending flag with "<>", for example
		// NUMBER<>true for an enum that keeps the default toString.
		config.addProperty("sortedColumn", ArticlePriceContractSearchConfiguration.ARTICLE_PRICE_CONTRACT_COLUMN.NUMBER
				+ "<>true");
		return config;
	}

	@Override
	public void kill() {
		// This guard makes kill idempotent: a second call returns before touching periodEditor,
		// which is null by then.
		if(isKilled()) {
			return;
		}
		super.kill();
		// The base view is killed first, then the filter bar's period editor is released and its
		// reference dropped.
		periodEditor.kill();
		this.periodEditor = null;
	}
	
	/**
	 * @see ScreenTableView#createFilterChain(long)
	 */
	@Override
	protected void createFilterChain(long id) {
		this.filterChain.setSearchTextField2Width(120);
		// The number filter starts empty, and its text reaches getModuleSearchParameters as a
		// String that is parsed there.
		this.filterChain.addNumberSearchField(FILTER_NUMBER, 
				Words.Number,
				"");

		this.filterChain.addSupplierSearchField(FILTER_SUPPLIER);
		this.filterChain.addArticleSearchField(FILTER_ARTICLE);
		// The state box is built here but added only further down, after the period selection.
		ComboBox stateComboBox = ComboBoxFactory.getArticleContractStateComboBox(true);


		// The period selection starts on the shared default search period from
		// FilterChainConfiguration.
		PeriodComplete defaultPeriod = FilterChainConfiguration.getDefaultSearchPeriod();
		periodEditor = this.filterChain.addPeriodSelection(FILTER_PERIOD, 
				defaultPeriod.getStartDate(), defaultPeriod.getEndDate(),
				"", true);
		// The period can be switched on or off with its check box, and typed dates are committed
		// when focus leaves the editor.
		periodEditor.setCheckBoxEnabled();
		periodEditor.setCommitOnFocusLost(true);
		// The state box is 80 wide, labelled State, with All as its catch-all text; a String value
		// from this box is treated as no state filter in getModuleSearchParameters.
		this.filterChain.addSelectionComboBox(stateComboBox, 80, FILTER_STATE, Words.State, Words.All);

		this.filterChain.addResetButton();
	}

	/**
	 * tries to parse the search parameters and wrap them into into a search configuration object 
	 */
	@Override
	public ASearchConfiguration<ArticlePriceContractLight, ArticlePriceContractSearchConfiguration.ARTICLE_PRICE_CONTRACT_COLUMN> getModuleSearchParameters(Object name, Object value, boolean isReset, boolean getEmptyConfig, Component source) {
		// A reset clears number, supplier, article and state; searchPeriod keeps its editor, so a
		// period chosen earlier still goes into the rebuilt configuration.
		if(isReset) {
			this.searchNumber = null;
			this.searchSupplier = null;
			this.searchArticle = null;
			this.searchState = null;
		}else {
			// Names are compared by reference, so the event must carry the same FILTER_ constant
			// object that was registered; an equal but distinct String matches no branch and
			// changes no field.
			if(name == FILTER_NUMBER) {
				this.searchNumber = (String)value;
			}else if(name == FILTER_SUPPLIER) {
				this.searchSupplier = (SupplierReference)value;
			}else if(name == FILTER_ARTICLE) {
				this.searchArticle = (BasicArticleLight)value;
			}else if(name == FILTER_STATE) {
				// A String means no state restriction; a value of any other type leaves
				// searchState unchanged.
				if(value instanceof String) {
					this.searchState = null;
				}else if(value instanceof ArticlePriceContractStateE) {
					this.searchState = (ArticlePriceContractStateE)value;					
				}
			}else if(name == FILTER_PERIOD) {
				// The period filter delivers its editor rather than dates, and the dates are read
				// from it when the configuration is built below.
				TitledPeriodEditor editor = (TitledPeriodEditor)value;
				this.searchPeriod = editor;
			}
		}
		// Every call rebuilds the configuration from all stored fields, not only the one just
		// changed, so filters combine; an unmatched name still yields a full configuration.
		ArticlePriceContractSearchConfiguration config = new ArticlePriceContractSearchConfiguration();
		config.setNumResults(this.numberOfShownResults);
		config.setSupplier(searchSupplier);
		config.setArticle(searchArticle);
		config.setState(searchState);
		// If no period event has arrived since construction, searchPeriod is null and no period is
		// sent.
		if(this.searchPeriod != null) {
			PeriodComplete period = new PeriodComplete(searchPeriod.getStartDate(), searchPeriod.getEndDate());
			config.setPeriod(period);
		}
		// Integer.valueOf throws NumberFormatException for null, empty or non-numeric text. So
		// "42" sends 42, while null, "", " 42" or "4a" send no number filter.
		try {
			config.setNumber(Integer.valueOf(searchNumber));
		}catch(NumberFormatException e) {
			config.setNumber(null);
		}
		// If the user has not chosen a column, no sort column is set here.
		if (currentColumnAttribute != null) {
			config.setSortColumn(currentColumnAttribute);
		}
		if (this.isAsc) {
			config.setSortDirection(SortDirection.ASCENDING);
		} else {
			config.setSortDirection(SortDirection.DESCENDING);
		}
		// The pagination control counts pages from 1 and the configuration counts from 0, so page
		// 3 becomes 2; any other source, such as a filter change, restarts at the first page.
		if (source == pagination) {
			config.setPageNumber(pagination.getCurrentPage() - 1);
		} else {
			config.setPageNumber(0);
		}
		// This clamps to 0, for example when the pagination reports page 0 and the subtraction
		// gives -1.
		if (config.getPageNumber() < 0) {
			config.setPageNumber(0);
		}
		return config;
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		// Only delegates; this module adds nothing to the base handling of a loaded object.
		super.remoteObjectLoaded(node);
		
	}
	
	/**
	 * @return the {@link ArticlePriceContractSearchAlgorithm}
	 */
	@Override
	public SearchAlgorithm<ArticlePriceContractLight> getSearchAlgorithm() {
		// The algorithm is looked up in the shared registry by class rather than created per
		// module.
		return SearchAlgorithmRegistry.getSearchAlgorithm(ArticlePriceContractSearchAlgorithm.class);
	}

	/**
	 * Redo and undo do nothing in this module.
	 */
	@Override
	public void redo() {
		
	}

	@Override
	public void undo() {
		
	}

	@Override
	public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<ArticlePriceContractLight> model) {
		// Every smart screen is allowed for every row, whatever screen or model is passed.
		return true;
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.TWO;
	}

	/**
	 * @return the default {@link RowEditorFactory}
	 * @see ArticlePriceContractLight
	 * @see MessageProvidedRowEditor
	 */
	@Override
	protected RowEditorFactory<ArticlePriceContractLight> getRowEditorFactory() {
		// The lambda runs once per row opened for editing, so each row gets a fresh editor and
		// fresh panels.
		RowEditorFactory<ArticlePriceContractLight> factory = model -> {
			RowEditor<ArticlePriceContractLight> rowEditor = new MessageProvidedRowEditor<>(model, "");

			// One rights provider, created for either add or edit mode, is shared by all panels of
			// this editor.
			RDProvider provider = createProvider(model.isAddRow());

			// A new row shows only the specification panel, filling the editor; the action and
			// article panels appear only for existing contracts.
			if (model.isAddRow()) {
				SpecificationDetailsPanel specificationPanel = new SpecificationDetailsPanel(rowEditor, provider);
				rowEditor.add(specificationPanel, new TableLayoutConstraint(0, 0, 1.0, 1.0));
				rowEditor.addToFocusQueue(specificationPanel);
			} else {
				SpecificationDetailsPanel specificationPanel = new SpecificationDetailsPanel(rowEditor, provider);
				ActionDetailsPanel actionPanel = new ActionDetailsPanel(rowEditor, provider);
				
				CombinedDetailsParagraph combined = new CombinedDetailsParagraph();

				// The specification and action panels share the first layout row, each with a 0.5
				// weight.
				combined.add(specificationPanel, new TableLayoutConstraint(0, 0, 0.5, 1.0));
				combined.add(actionPanel, new TableLayoutConstraint(1, 0, 0.5, 1.0));

				// The article panel gets a reference to the action panel and is placed in a second
				// row below the combined paragraph.
				ArticleDetailsPanel articlePanel = new ArticleDetailsPanel(rowEditor, provider, actionPanel);

				rowEditor.add(combined, new TableLayoutConstraint(0, 0, 1.0, 1.0));
				rowEditor.add(articlePanel, new TableLayoutConstraint(0, 1, 1.0, 1.0));

				// Focus moves through the panels in the order specification, action, article.
				rowEditor.addToFocusQueue(specificationPanel);
				rowEditor.addToFocusQueue(actionPanel);
				rowEditor.addToFocusQueue(articlePanel);
			}
			// allInstalled is called only after every panel has been added and queued for focus;
			// the editor is then bound to this module's table and returned.
			rowEditor.allInstalled();
			rowEditor.setVisibleContainer(getTable());
			return rowEditor;
		};
		
		return factory;
	}

	/**
	 * @return a new instance of an {@link ArticlePriceContractModuleDataHandler}.
	 * @see ArticlePriceContractModuleDataHandler
	 */
	@Override
	protected IDataHandler getModuleDataHandler() {
		// A new handler is created on each call, given this view's current loadingId.
		return new ArticlePriceContractModuleDataHandler(this.loadingId, this);
	}

	/**
	 * provides the column information for the table. Four columns are shown:
	 * - the number of the contract
	 * - the state of the contract
	 * - the supplier of the contract
	 * - the validity period of the contract
	 * The order of the columns represents their order in the table. 
	 */
	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		// List order is column order. The supplier column alone passes distinct width values (100,
		// Integer.MAX_VALUE, 100), while each of the other three columns passes one width constant
		// for all three width arguments.
		List<TableColumnInfo> columns = new ArrayList<>();
		// number of the contract
		columns.add(
				new TableColumnInfo(Words.NoNumber, "", IntegerConverter.class, ArticlePriceContractSearchConfiguration.ARTICLE_PRICE_CONTRACT_COLUMN.NUMBER, 
						ArticlePriceContractLight_.number, 
						TableColumnInfo.numberColumnWithExpandWidth, 
						TableColumnInfo.numberColumnWithExpandWidth, 
						TableColumnInfo.numberColumnWithExpandWidth));
		
		// the state
		columns.add(new TableColumnInfo(Words.State, "", DefaultObject2ObjectConverter.class,
				ArticlePriceContractSearchConfiguration.ARTICLE_PRICE_CONTRACT_COLUMN.STATE,
				ArticlePriceContractLight_.state, 
				TableColumnInfo.state4, 
				TableColumnInfo.state4, 
				TableColumnInfo.state4));
		
		// the contracts supplier
		columns.add(new TableColumnInfo(Words.Supplier, "", 
				SupplierConverter.class, 
				ArticlePriceContractSearchConfiguration.ARTICLE_PRICE_CONTRACT_COLUMN.SUPPLIER, 
				ArticlePriceContractLight_.supplier,
				100,
				Integer.MAX_VALUE, 
				100));
		
		// the validity period of the contract
		columns.add(new TableColumnInfo(Words.Validity, "", PeriodConverter.class, 
				ArticlePriceContractSearchConfiguration.ARTICLE_PRICE_CONTRACT_COLUMN.PERIOD, 
				ArticlePriceContractLight_.contractPeriod, 
				TableColumnInfo.periodColumnWidth, 
				TableColumnInfo.periodColumnWidth, 
				TableColumnInfo.periodColumnWidth));

		return columns;
	}

}
