/*
 * Lists basic articles for charge tracking and turns the filter bar's values into article search
 * requests. createFilterChain builds the filter bar. fillComboBoxes, run from remoteObjectLoaded,
 * fills the category and customs-document combos once. Each call to getModuleSearchParameters
 * stores the value of the one filter it names in a field, then builds a new
 * BasicArticleSearchConfiguration from all stored fields. Because of this, earlier filter choices
 * stay in effect until a reset. Picking a main category refills the subcategory combo through
 * itemStateChanged. Rows open in an editor that shows a side table panel next to a charge details
 * panel.
 */
package ch.selsalia.pegasus.client.gui.modules.chargetracking;

import ch.selsalia.pegasus.client.converter.CustomsDocumentTypeConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.SingleArticleCategoryConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.chargetracking.details.ChargeDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.chargetracking.details.SideTableDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.MessageProvidedRowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.RowPanel;
import ch.selsalia.pegasus.client.gui.table.Table;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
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
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ChargeTrackingAccess;
import ch.selsalia.pegasus.server.core.dtos.search.ABasicArticleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchTypeE;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

public class ChargeTrackingModule extends ScreenTableView<BasicArticleLight, ABasicArticleSearchConfiguration.BASIC_ARTICLE_COLUMN> implements ItemListener, ch.selsalia.pegasus.client.gui.modules.Module {

	private static final long serialVersionUID = 1L;

	/**
	 * Main-category combo; this module becomes its item listener only after fillComboBoxes has
	 * filled it.
	 */
	private ComboBox firstCategory;

	/**
	 * Subcategory combo, rebuilt by itemStateChanged from the children of the selected main
	 * category.
	 */
	private ComboBox secondCategory;

	/**
	 * Filter keys are compared with == in getModuleSearchParameters, so the filter chain must hand
	 * back the same constant that was used to register the field.
	 */
	private static final String FILTER1 = "code & name";

	private static final String FILTER2 = "main category";

	private static final String FILTER3 = "sub category";

	private static final String FILTER4 = "supplier";

	private static final String FILTER5 = "store";

	private static final String FILTER6 = "customer";

	private static final String FILTER7 = "inuse";

	private static final String FILTER14 = "charge";

	private static final String FILTER15 = "customs_document_type";

	/**
	 * Labels of the in-use combo; they are matched against the stored in-use value to set the
	 * inUse flag to true or false.
	 */
	private static final String inuseonly = Words.UseOnly;

	private static final String notuseonly = Words.NotUseOnly;

	/**
	 * Raw text of the search field, kept untrimmed; null until text arrives or after a reset.
	 */
	private String searchCriteria1 = null;

	/**
	 * Field chosen in the search field's mini combo; null is sent as ALL.
	 */
	private BasicArticleSearchTypeE filterCriteria1;

	/**
	 * Main category, sent as the attribute-3 category; null means no restriction, as for every
	 * filterCriteria field.
	 */
	private ArticleCategoryLight filterCriteria2;

	/**
	 * Subcategory, sent as the temperature category.
	 */
	private ArticleCategoryLight filterCriteria3;

	private SupplierLight filterCriteria4;

	private StoreReference filterCriteria5;

	private CustomerLight filterCriteria6;

	/**
	 * Selected in-use label, or null when "All" is chosen.
	 */
	private String filterCriteria7;

	private ArticleChargeLight filterCriteria14;

	private CustomsDocumentTypeComplete filterCriteria15;

	/**
	 * Makes fillComboBoxes one-shot, so the combos are not refilled and the listener is not added
	 * twice when remoteObjectLoaded runs again.
	 */
	private boolean combosFilled = false;

	private ComboBox customsDocumentTypes;

	/**
	 * Constructor passing the class of the edited entity.
	 */
	public ChargeTrackingModule() {
		super(BasicArticleLight.class);
		isSynchronSearch = false;
	}

	@Override
	public void kill() {
		// A second kill returns here; without this check it would call kill on combos that are
		// already null. kill also expects createFilterChain to have created the combos.
		if (isKilled()) {
			return;
		}
		// The parent is killed first, then the combos this module created.
		super.kill();
		this.firstCategory.kill();
		this.secondCategory.kill();
		this.customsDocumentTypes.kill();
		this.firstCategory = null;
		this.secondCategory = null;
		this.customsDocumentTypes = null;
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return ChargeTrackingAccess.MODULE_CHARGE_TRACKING;
	}

	@Override
	protected void createFilterChain(final long id) {
		// The mini combo picks which article field the text search targets; ALL is preselected,
		// which matches the fallback used for a null search type.
		final MiniComboBoxConfiguration mcbc = new MiniComboBoxConfiguration(BasicArticleSearchTypeE.ALL);
		final MiniComboBox mcomboBox = new MiniComboBox();
		mcomboBox.setVisible(true);
		mcomboBox.addItem(BasicArticleSearchTypeE.ALL, mcbc.getPicture(BasicArticleSearchTypeE.ALL));
		mcomboBox.addItem(BasicArticleSearchTypeE.ARTICLE_NAME, mcbc.getPicture(BasicArticleSearchTypeE.ARTICLE_NAME));
		mcomboBox.addItem(BasicArticleSearchTypeE.ARTICLE_NUMBER, mcbc.getPicture(BasicArticleSearchTypeE.ARTICLE_NUMBER));
		mcomboBox.addItem(BasicArticleSearchTypeE.SUPPLIER_NUMBER, mcbc.getPicture(BasicArticleSearchTypeE.SUPPLIER_NUMBER));
		mcomboBox.addItem(BasicArticleSearchTypeE.CUSTOMS_DOCUMENT_ID, mcbc.getPicture(BasicArticleSearchTypeE.CUSTOMS_DOCUMENT_ID));
		mcomboBox.setSelectedItem(BasicArticleSearchTypeE.ALL);

		// The mini combo is attached to the FILTER1 field, which is why getModuleSearchParameters
		// casts its source to ConfigurableSearchTextField.
		this.filterChain.addConfigurableSearchField(FILTER1, Words.NumberNameCusdocid, "", mcomboBox);

		this.filterChain.setSearchTextField2Width(140);
		this.filterChain.setDefaultComboWidth(100);
		// Both category combos start empty and show categories through the same converter;
		// fillComboBoxes fills them later.
		this.firstCategory = new ComboBox();
		this.firstCategory.setViewConverter(ConverterRegistry.getConverter(SingleArticleCategoryConverter.class));
		this.secondCategory = new ComboBox();
		this.secondCategory.setViewConverter(ConverterRegistry.getConverter(SingleArticleCategoryConverter.class));
		this.filterChain.addSelectionComboBox(this.firstCategory, 120, FILTER2,
				Words.MainCategory,
				Words.All, false);
		this.filterChain.addSelectionComboBox(this.secondCategory, 120, FILTER3,
				Words.SubCategory,
				Words.All);
		this.filterChain.addSupplierSearchField(FILTER4);
		this.filterChain.addStoreSearchField(FILTER5);
		this.filterChain.addCustomerSearchField(FILTER6);
		// The customs document type combo is also filled later, in fillComboBoxes.
		this.customsDocumentTypes = new ComboBox(null, null, ConverterRegistry.getConverter(CustomsDocumentTypeConverter.class));
		this.filterChain.addSelectionComboBox(this.customsDocumentTypes, 120, FILTER15, Words.CustomsDocumentType,
				Words.All, true);
		this.filterChain.addChargeSearchField(FILTER14);
		// The in-use combo yields Words.All or one of the two labels that
		// getModuleSearchParameters maps to the inUse flag.
		final ComboBox inUseComboBox = ComboBoxFactory.getInUseComboBox(true);
		this.filterChain.addSelectionComboBox(inUseComboBox, FILTER7, Words.Show, Words.All);
		this.filterChain.addResetButton();
	}

	private void fillComboBoxes(final Node node) {
		if (this.combosFilled) {
			return;
		}
		this.combosFilled = true;
		// Loads customs document types and categories through NodeToolkit, then appends a
		// plain-String "All" entry to each combo and selects it.
		final Node<List<CustomsDocumentTypeComplete>> cusDocTypes = NodeToolkit.getAffixList(CustomsDocumentTypeComplete.class);
		this.customsDocumentTypes.refreshPossibleValues(cusDocTypes);
		this.customsDocumentTypes.addItem(Words.All);
		this.customsDocumentTypes.setSelectedItem(Words.All);
		final Node<List<ArticleCategoryComplete>> cats = NodeToolkit.getAffixList(ArticleCategoryComplete.class);
		this.firstCategory.refreshPossibleValues(cats);
		this.firstCategory.addItem(Words.All);
		this.firstCategory.setSelectedItem(Words.All);
		// The listener is added after "All" has been selected, so that selection does not fire
		// itemStateChanged; the next line calls it directly with a SELECTED event instead.
		this.firstCategory.addItemListener(this);
		// With "All" selected in the main combo, itemStateChanged leaves only "All" in the
		// subcategory combo, and the next line selects it.
		this.itemStateChanged(new ItemEvent(this.firstCategory, (int) System.currentTimeMillis(), null, ItemEvent.SELECTED));
		this.secondCategory.setSelectedItem(Words.All);
	}

	@Override
	public ASearchConfiguration<BasicArticleLight, ABasicArticleSearchConfiguration.BASIC_ARTICLE_COLUMN> getModuleSearchParameters(
			final Object name,
			final Object value,
			final boolean isReset,
			final boolean getEmptyConfig,
			final Component source) {
		// A reset clears every stored criterion, so the configuration built below has no text,
		// filters or in-use restriction and starts at page 0.
		if (isReset) {
			this.searchCriteria1 = null;
			this.filterCriteria1 = null;
			this.filterCriteria2 = null;
			this.filterCriteria3 = null;
			this.filterCriteria4 = null;
			this.filterCriteria5 = null;
			this.filterCriteria6 = null;
			this.filterCriteria7 = null;
			this.filterCriteria14 = null;
			this.filterCriteria15 = null;
		} else if (name == FILTER1) {
			// Both the search type and the text come from the same event, so changing either one
			// updates both.
			final ConfigurableSearchTextField textfield = (ConfigurableSearchTextField) source;
			this.filterCriteria1 = (BasicArticleSearchTypeE) textfield.getSearchType();
			this.searchCriteria1 = (String) value;
		} else if (name == FILTER2) {
			final Object selected = this.firstCategory.getSelectedItem();
			// The "All" entry is a plain String, so only a Node selection sets the main
			// category; choosing "All" here clears it.
			if (!(selected instanceof String)) {
				this.filterCriteria2 = ((Node<ArticleCategoryLight>) selected).getValue();
			} else {
				this.filterCriteria2 = null;
			}
		} else if (name == FILTER3) {
			// Both combos are read again, because the main category may have changed since the
			// subcategory was last picked.
			final Object secondSelected = this.secondCategory.getSelectedItem();
			if (secondSelected instanceof Node) {
				this.filterCriteria3 = ((Node<ArticleCategoryLight>) secondSelected).getValue();
			} else {
				this.filterCriteria3 = null;
			}
			final Object firstSelected = this.firstCategory.getSelectedItem();
			if (firstSelected instanceof Node) {
				this.filterCriteria2 = ((Node<ArticleCategoryLight>) firstSelected).getValue();
			} else {
				this.filterCriteria2 = null;
			}
		} else if (name == FILTER4) {
			final Object item = value;
			// A String value, such as cleared text, removes the supplier restriction.
			if (!(item instanceof String)) {
				this.filterCriteria4 = (SupplierLight) item;
			} else {
				this.filterCriteria4 = null;
			}
		} else if (name == FILTER5) {
			final Object item = value;
			// Any value that is not a StoreReference, null included, clears the store filter.
			if (item instanceof StoreReference) {
				this.filterCriteria5 = (StoreLight) item;
			} else {
				this.filterCriteria5 = null;
			}
		} else if (name == FILTER6) {
			final Object item = value;
			// The customer can arrive bare or wrapped in a Node; both forms are unwrapped to a
			// CustomerLight, and anything else clears the filter.
			if (item instanceof CustomerLight) {
				this.filterCriteria6 = (CustomerLight) item;
			} else {
				if (item instanceof Node) {
					this.filterCriteria6 = (CustomerLight) ((Node) item).getValue();
				} else {
					this.filterCriteria6 = null;
				}
			}
		} else if (name == FILTER7) {
			// value is expected to be non-null here; "All" clears the restriction and any other
			// label is kept for mapping below.
			if (value.equals(Words.All)) {
				this.filterCriteria7 = null;
			} else {
				this.filterCriteria7 = (String) value;
			}
		} else if (name == FILTER14) {
			final Object item = value;
			if (item instanceof ArticleChargeLight) {
				this.filterCriteria14 = (ArticleChargeLight) item;
			} else {
				this.filterCriteria14 = null;
			}
		} else if (name == FILTER15) {
			// Like the customer filter, this accepts a bare customs document type or a Node
			// holding one.
			if (value instanceof CustomsDocumentTypeComplete) {
				this.filterCriteria15 = (CustomsDocumentTypeComplete) value;
			} else {
				if (value instanceof Node) {
					this.filterCriteria15 = (CustomsDocumentTypeComplete) ((Node) value).getValue();
				} else {
					this.filterCriteria15 = null;
				}
			}
		}

		// A new configuration is built on every call, so it always reflects every stored
		// criterion, not just the one that changed.
		BasicArticleSearchConfiguration searchConfiguration = new BasicArticleSearchConfiguration();
		searchConfiguration.setNumResults(this.numberOfShownResults);
		String searchText = this.searchCriteria1;
		// Numeric text also fills the number field. For example, " 42 " gives number 42, while
		// name, supplier article number and customs document id all receive " 42 " untrimmed;
		// "abc" gives number null and the text fields the same.
		if (searchText != null) {
			try {
				Integer number = Integer.valueOf(searchText.trim());
				searchConfiguration.setNumber(number);
				searchConfiguration.setName(searchText);
				searchConfiguration.setSupplierArticleNumber(searchText);
				searchConfiguration.setCustomsDocumentId(searchText);
			} catch (NumberFormatException e) {
				searchConfiguration.setNumber(null);
				searchConfiguration.setName(searchText);
				searchConfiguration.setSupplierArticleNumber(searchText);
				searchConfiguration.setCustomsDocumentId(searchText);
			}
		}

		if (this.filterCriteria1 == null) {
			searchConfiguration.setSearchType(BasicArticleSearchTypeE.ALL);
		} else {
			searchConfiguration.setSearchType(this.filterCriteria1);
		}

		// The main category goes to attribute3Category and the subcategory to temperatureCategory;
		// the store position is always cleared.
		searchConfiguration.setStore(filterCriteria5);
		searchConfiguration.setAttribute3Category(this.filterCriteria2);
		searchConfiguration.setTemperatureCategory(this.filterCriteria3);
		searchConfiguration.setSupplier(this.filterCriteria4);
		searchConfiguration.setCustomer(this.filterCriteria6);
		searchConfiguration.setStorePosition(null);
		searchConfiguration.setCharge(this.filterCriteria14);
		searchConfiguration.setCustomsDocumentType(this.filterCriteria15);
		// Null means no in-use restriction; a value matching neither label leaves inUse untouched.
		if (this.filterCriteria7 == null) {
			searchConfiguration.setInUse(null);
		} else if (this.filterCriteria7.equals(inuseonly)) {
			searchConfiguration.setInUse(true);
		} else if (this.filterCriteria7.equals(notuseonly)) {
			searchConfiguration.setInUse(false);
		}

		// The sort column is sent only once one is set; the direction always follows isAsc.
		if (currentColumnAttribute != null) {
			searchConfiguration.setSortColumn(currentColumnAttribute);
		}
		if (isAsc) {
			searchConfiguration.setSortDirection(SortDirection.ASCENDING);
		} else {
			searchConfiguration.setSortDirection(SortDirection.DESCENDING);
		}

		// Pagination pages are 1-based and the request is 0-based, so page 3 becomes 2. A change
		// from any other source restarts at page 0, and a result below zero, such as page 0 giving
		// -1, is clamped to 0.
		if (source == pagination) {
			searchConfiguration.setPageNumber(pagination.getCurrentPage() - 1);
		} else {
			searchConfiguration.setPageNumber(0);
		}
		if (searchConfiguration.getPageNumber() < 0) {
			searchConfiguration.setPageNumber(0);
		}

		// The raw cast is needed to fit the generic return type.
		return (ASearchConfiguration) searchConfiguration;
	}

	@Override
	public void itemStateChanged(final ItemEvent e) {
		// Only SELECTED events count. The combo's current selection is read instead of the event's
		// item, which lets the call from fillComboBoxes pass a null item.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			final Object selected = this.firstCategory.getSelectedItem();
			// The subcategory combo is cleared first, so its list only ever holds children of the
			// current main category plus "All".
			this.secondCategory.removeAllItems();
			if (selected instanceof String) {
				this.secondCategory.addItem(Words.All);
			} else {
				if (selected instanceof Node) {
					Node<ArticleCategoryComplete> node = (Node<ArticleCategoryComplete>) selected;
					// Loads the selected category's subCategories child list, then appends "All"
					// and selects it, so choosing a new main category resets the subcategory
					// choice.
					this.secondCategory.refreshPossibleValues(node.getChildNamed(ArticleCategoryComplete_.subCategories));
					this.secondCategory.addItem(Words.All);
					this.secondCategory.setSelectedItem(Words.All);
				}
			}
		}
	}

	@Override
	public void remoteObjectLoaded(final Node node) {
		// The combos are filled before the parent handles the loaded object; combosFilled keeps
		// this from happening more than once.
		this.fillComboBoxes(null);
		super.remoteObjectLoaded(node);
	}

	@Override
	public SearchAlgorithm<BasicArticleLight> getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(BasicArticleSearchAlgorithm.class);
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		FilterChainConfiguration config = new FilterChainConfiguration();
		// The filter chain's default sorts by the article number column.
		config.addProperty("sortedColumn", ABasicArticleSearchConfiguration.BASIC_ARTICLE_COLUMN.NUMBER.toString() + "<>true");
		return config;
	}

	public ChargeTrackingModuleDataHandler getDataHandler() {
		// This cast works only while the table model holds the handler created by
		// getModuleDataHandler.
		return (ChargeTrackingModuleDataHandler) this.getTable().getModel().getDataHandler();
	}

	public boolean isChargeBased() {
		return true;
	}

	@Override
	public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<BasicArticleLight> model) {
		// Smart screens are never offered and no add row is provided, so rows can only be opened,
		// not created, here.
		return false;
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.TWO;
	}

	@Override
	protected RowPanel<BasicArticleLight> getNewAddRow() {
		return null;
	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		// The handler receives the current loadingId and this module.
		return new ChargeTrackingModuleDataHandler(this.loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		List<TableColumnInfo> infos = new ArrayList<>();
		// Two columns, article number and name. The number column has all three width values at
		// 120, while the name column's middle value is Integer.MAX_VALUE.
		infos.add(new TableColumnInfo(Words.NoNumber, "", IntegerConverter.class, null, BasicArticleLight_.number, 120, 120, 120));
		infos.add(new TableColumnInfo(Words.Name, "", StringConverter.class, null, BasicArticleLight_.name, 120, Integer.MAX_VALUE, 120));
		return infos;
	}

	@Override
	protected RowEditorFactory<BasicArticleLight> getRowEditorFactory() {
		// Each row gets its own editor, provider and pair of panels. The side table panel receives
		// the charge panel, so the charge panel must be created first.
		return model -> {
			RowEditor<BasicArticleLight> rowEditor = new MessageProvidedRowEditor<>(model, "");

			RDProvider provider = createProvider(model.isAddRow());

			ChargeDetailsPanel chargePanel = new ChargeDetailsPanel(rowEditor, provider);
			SideTableDetailsPanel tablePanel = new SideTableDetailsPanel(rowEditor, provider, chargePanel);

			// The table panel sits in grid column 0 and the charge panel in column 1 with equal
			// weights; focus moves from the table panel to the charge panel.
			rowEditor.add(tablePanel, new TableLayoutConstraint(0, 0, 1d, 1d));
			rowEditor.add(chargePanel, new TableLayoutConstraint(1, 0, 1d, 1d));
			rowEditor.addToFocusQueue(tablePanel);
			rowEditor.addToFocusQueue(chargePanel);

			// allInstalled is called only after both panels are added. The cancel button is then
			// relabelled as close and the separate close button is hidden.
			rowEditor.allInstalled();
			rowEditor.setCancelButtonText(TextButton.BUTTON_TYPES.CLOSE);
			rowEditor.hideCloseButton();
			rowEditor.setVisibleContainer(getTable());
			return rowEditor;
		};
	}

}
