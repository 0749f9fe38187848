/*
 * Shows charge-based stock checkout groups in a paged table, with a filter bar whose settings are
 * turned into a server search. createFilterChain builds a text field with a search-type mini
 * combo, an optional date period and three selection combos. getModuleSearchParameters receives
 * the changed filter's name and value and stores it in the matching criterion field. It then
 * rebuilds a StockCheckoutGroupSearchConfiguration from every stored criterion plus the current
 * sort and page. remoteObjectLoaded fills the combos with lookup values, and the row editor
 * factory assembles the detail panels, setting the editable flag that getRowPanel reads.
 */
package ch.selsalia.pegasus.client.gui.modules.checkout.article.chargebased;

import ch.selsalia.pegasus.client.converter.CheckoutDestinationConverter;
import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.CustomsDocumentListConverter;
import ch.selsalia.pegasus.client.converter.CustomsDocumentTypeConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.checkout.article.chargebased.details.CheckoutPositionsDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.checkout.article.chargebased.details.CheckoutTemplateDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.checkout.article.chargebased.details.DocumentScanDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.checkout.article.chargebased.details.SpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.checkout.article.chargebased.details.utils.TableRowDefinition;
import ch.selsalia.pegasus.client.gui.modules.checkout.article.chargebased.details.utils.TableRowImpl;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.MessageProvidedRowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.Table;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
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
import ch.selsalia.pegasus.client.search.impls.remote.StoreCheckoutSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CheckoutDestinationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupCheckOutCBAccess;
import ch.selsalia.pegasus.server.core.dtos.search.StockCheckInOutGroupSearchTypeE;
import ch.selsalia.pegasus.server.core.dtos.search.StockCheckoutGroupSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StockCheckoutGroupSearchConfiguration.STOCK_CHECK_OUT_GROUP_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupLight_;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/**
 * Table screen typed on the light group DTO and the column enum used for sorting and for column
 * metadata.
 */
public class GroupCBStockCheckoutModule extends
		ScreenTableView<StockCheckoutGroupLight, STOCK_CHECK_OUT_GROUP_COLUMN> {

	private static final long serialVersionUID = 1L;

	/**
	 * Filter keys are compared by reference in getModuleSearchParameters, so the filter chain must
	 * hand back these exact constants as the name.
	 */
	private static final String FILTER_NUMBER_NAME_CUSDOCID = "number_name_custDocId_filters";

	private static final String FILTER_DATE = "date_filter";

	private static final String FILTER_CHECKOUTDESTINATION = "checkout";

	private static final String FILTER_COSTCENTER = "costcenter";

	private static final String FILTER_CUSTOMS_DOC_TYPE = "customs_document_type";

	/**
	 * Raw text from the search field; null means no text criterion. It persists across calls until
	 * a reset.
	 */
	private String searchCriteria1 = null;

	/**
	 * Search type chosen in the mini combo; null falls back to ALL when the configuration is
	 * built.
	 */
	private StockCheckInOutGroupSearchTypeE filterCriteria1;

	/**
	 * Period copied from the date editor; null until a date change arrives or after a reset.
	 */
	private PeriodComplete searchCriteria2 = null;

	/**
	 * Destination, department and customs document type criteria; null stands for the "All" choice
	 * or for a reset.
	 */
	private CheckoutDestinationComplete searchCriteria3 = null;

	private CostCenterComplete searchCriteria4;

	private CustomsDocumentTypeComplete searchCriteria5;

	/**
	 * Created in createFilterChain, so that method must run before remoteObjectLoaded or kill
	 * touches them.
	 */
	private ComboBox checkouts;

	private ComboBox costcenter;

	private ComboBox customsDocumentTypes;

	/**
	 * Written by the row editor factory from the "correct" right and read by getRowPanel, so it
	 * reflects the most recently built editor.
	 */
	protected boolean editable;

	public GroupCBStockCheckoutModule() {
		super(StockCheckoutGroupLight.class);
		// Clears the inherited synchronous-search flag for this screen.
		isSynchronSearch = false;
	}

	@Override
	public void kill() {
		// Makes kill idempotent: a second call returns before the combos, already nulled, are
		// dereferenced.
		if (isKilled()) {
			return;
		}

		super.kill();

		this.checkouts.kill();
		this.costcenter.kill();
		this.customsDocumentTypes.kill();
		// Drops the killed combos so they are not used again.
		this.checkouts = null;
		this.costcenter = null;
		this.customsDocumentTypes = null;
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return GroupCheckOutCBAccess.MODULE_CHECKOUTGROUPCB;
	}

    public GroupCBStockCheckoutModuleDataHandler getDataHandler() {
        // The cast holds because getModuleDataHandler supplies this handler type for the table's
        // model.
        return (GroupCBStockCheckoutModuleDataHandler) this.getTable().getModel().getDataHandler();
    }

	public boolean isChargeBased() {
		return true;
	}

	public TableRowDefinition getRowPanel(Table2RowModel model, RowEditor<?> editor, boolean isAdd) {
		// The editable flag is read at call time, so rows built after an editor change use the new
		// value.
		return new TableRowImpl(model, this, editor, isAdd, editable);
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		FilterChainConfiguration c = new FilterChainConfiguration();
		// The default sort names the number column and "true", joined by the "<>" separator.
		c.addProperty("sortedColumn", StockCheckoutGroupSearchConfiguration.STOCK_CHECK_OUT_GROUP_COLUMN.NUMBER + "<>"
				+ "true");
		return c;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void createFilterChain(long id) {
		// ALL is both the configuration default and the preselected item, matching the ALL
		// fallback used when no search type was received.
		MiniComboBoxConfiguration mcbc = new MiniComboBoxConfiguration(StockCheckInOutGroupSearchTypeE.ALL);
		MiniComboBox mcomboBox = new MiniComboBox();
		mcomboBox.setVisible(true);
		mcomboBox.addItem(StockCheckInOutGroupSearchTypeE.ALL,
				mcbc.getPicture(StockCheckInOutGroupSearchTypeE.ALL));
		mcomboBox.addItem(StockCheckInOutGroupSearchTypeE.NAME,
				mcbc.getPicture(StockCheckInOutGroupSearchTypeE.NAME));
		mcomboBox.addItem(StockCheckInOutGroupSearchTypeE.NUMBER,
				mcbc.getPicture(StockCheckInOutGroupSearchTypeE.NUMBER));
		mcomboBox.addItem(StockCheckInOutGroupSearchTypeE.CUSTOMS_DOCUMENT_ID,
				mcbc.getPicture(StockCheckInOutGroupSearchTypeE.CUSTOMS_DOCUMENT_ID));
		mcomboBox.setSelectedItem(StockCheckInOutGroupSearchTypeE.ALL);
		this.filterChain.addConfigurableSearchField(FILTER_NUMBER_NAME_CUSDOCID, Words.NameOrNumber, "", mcomboBox);
		// The period editor starts at the shared default search period, with its checkbox enabled
		// but unchecked.
		PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
		TitledPeriodEditor pp = this.filterChain.addPeriodSelection(FILTER_DATE, p.getStartDate(), p.getEndDate(), "",
				true);
		pp.setCheckBoxEnabled();
		pp.setCheckBoxChecked(false);
		// Each selection combo renders its entries through the converter of its DTO type; entries
		// are loaded later in remoteObjectLoaded.
		checkouts = new ComboBox(null, null, ConverterRegistry.getConverter(CheckoutDestinationConverter.class));
		this.filterChain.addSelectionComboBox(checkouts, FILTER_CHECKOUTDESTINATION, Words.Destination, Words.All);
		costcenter = new ComboBox(null, null, ConverterRegistry.getConverter(CostCenterConverter.class));
		this.filterChain.addSelectionComboBox(costcenter, FILTER_COSTCENTER, Words.Department, Words.All);
		customsDocumentTypes = new ComboBox(null, null,
				ConverterRegistry.getConverter(CustomsDocumentTypeConverter.class));
		this.filterChain.addSelectionComboBox(customsDocumentTypes, FILTER_CUSTOMS_DOC_TYPE,
				Words.CustomsDocumentType,
				Words.All);
		this.filterChain.addResetButton();
	}

	@Override
	public ASearchConfiguration<StockCheckoutGroupLight, StockCheckoutGroupSearchConfiguration.STOCK_CHECK_OUT_GROUP_COLUMN> getModuleSearchParameters(
			Object name, Object value,
			boolean isReset, boolean getEmptyConfig, Component source) {
		// A reset clears all six criteria, so the configuration below carries only the sort and
		// page settings.
		if (isReset) {
			searchCriteria1 = null;
			searchCriteria2 = null;
			searchCriteria3 = null;
			searchCriteria4 = null;
			searchCriteria5 = null;
			filterCriteria1 = null;
		} else if (name == FILTER_DATE) {
			// Here the value is the editor itself; its start and end are copied into a new
			// PeriodComplete.
			TitledPeriodEditor ed = (TitledPeriodEditor) value;
			PeriodComplete per = new PeriodComplete();
			per.setStartDate(ed.getStartDate());
			per.setEndDate(ed.getEndDate());
			searchCriteria2 = per;
		} else if (name == FILTER_NUMBER_NAME_CUSDOCID) {
			// The search type comes from the source text field rather than from the value, which
			// holds only the typed text.
			ConfigurableSearchTextField textfield = (ConfigurableSearchTextField) source;
			filterCriteria1 = (StockCheckInOutGroupSearchTypeE) textfield.getSearchType();
			searchCriteria1 = (String) value;
		}
		
		else if (name == FILTER_COSTCENTER) {
			// The value may be the DTO itself, a Node wrapping it, or anything else, such as the
			// "All" entry; anything else clears the criterion.
			if (value instanceof CostCenterComplete) {
				searchCriteria4 = (CostCenterComplete) value;
			}
			else if (value instanceof Node<?>) {
				searchCriteria4 = ((Node<CostCenterComplete>) value).getValue();
			}
			else {
				searchCriteria4 = null;
			}
		}
		else if (name == FILTER_CHECKOUTDESTINATION) {
			if (value instanceof CheckoutDestinationComplete) {
				searchCriteria3 = (CheckoutDestinationComplete) value;
			}
			else if (value instanceof Node<?>) {
				searchCriteria3 = ((Node<CheckoutDestinationComplete>) value).getValue();
			}	else {
				searchCriteria3 = null;
			}
		}
		
		else if (name == FILTER_CUSTOMS_DOC_TYPE) {
			if (value instanceof CustomsDocumentTypeComplete) {
				searchCriteria5 = (CustomsDocumentTypeComplete) value;
			}
			else if (value instanceof Node<?>) {
				searchCriteria5 = ((Node<CustomsDocumentTypeComplete>) value).getValue();
			}	else {
				searchCriteria5 = null;
			}
		}
		
		
		// Built fresh on every call from the stored fields, so earlier filter changes stay in
		// effect.
		StockCheckoutGroupSearchConfiguration c = new StockCheckoutGroupSearchConfiguration();
		String v = this.searchCriteria1;
		// The text fills name and customs document id unchanged, and also the number when its
		// trimmed form parses. For example, " 42 " sets number 42 while name keeps " 42 ", and
		// "abc" sets number null.
		if (v != null) {
            try {
            	Integer a = Integer.valueOf(v.trim());
            	c.setNumber(a);
            	c.setName(v);
            	c.setCustomsDocumentId(v);
            }
            catch (NumberFormatException e) {
            	c.setNumber(null);
            	c.setName(v);
            	c.setCustomsDocumentId(v);
            }
        }

		if (filterCriteria1 == null) {
			c.setSearchType(StockCheckInOutGroupSearchTypeE.ALL);
		}
		else {
			c.setSearchType(filterCriteria1);
		}
		c.setCheckoutDate(this.searchCriteria2);
		c.setDepartment(searchCriteria4);
		c.setDestination(searchCriteria3);
		c.setCustomsDocumentType(searchCriteria5);
		// Without a chosen column the sort column is left at the configuration's own default.
		if (this.currentColumnAttribute != null) {
			c.setSortColumn(this.currentColumnAttribute);
		}
		if (this.isAsc) {
			c.setSortDirection(SortDirection.ASCENDING);
		}
		else {
			c.setSortDirection(SortDirection.DESCENDING);
		}
		// Pagination shows pages from 1 while the configuration counts from 0, so page 3 becomes
		// 2. Any other source restarts at the first page, so a changed filter never lands on a
		// stale page.
		if (source == this.pagination) {
			c.setPageNumber(this.pagination.getCurrentPage() - 1);
		}
		else {
			c.setPageNumber(0);
		}
		// Clamps a negative result, for example a current page of 0 giving -1, back to 0.
		if (c.getPageNumber() < 0) {
			c.setPageNumber(0);
		}
		return c;
	}

	@Override
	public void remoteObjectLoaded(Node node) {
		// refreshPossibleValues reloads the lookup list, then "All" is appended and selected. Its
		// value is not a DTO or Node, so it maps to a null criterion.
		this.costcenter.refreshPossibleValues(NodeToolkit.getAffixList(CostCenterComplete.class));
		this.costcenter.addItem(Words.All);
		this.costcenter.setSelectedItem(Words.All);

		this.checkouts.refreshPossibleValues(NodeToolkit.getAffixList(CheckoutDestinationComplete.class));
		this.checkouts.addItem(Words.All);
		this.checkouts.setSelectedItem(Words.All);
		
		this.customsDocumentTypes.refreshPossibleValues(NodeToolkit.getAffixList(CustomsDocumentTypeComplete.class));
		this.customsDocumentTypes.addItem(Words.All);
		this.customsDocumentTypes.setSelectedItem(Words.All);
		// The superclass is called only after all three combos are filled.
		super.remoteObjectLoaded(node);
	}

	@Override
	public SearchAlgorithm<StockCheckoutGroupLight> getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(StoreCheckoutSearchAlgorithm.class);
	}

	public void redo() {
	}

	public void undo() {
	}

	@Override
	public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<StockCheckoutGroupLight> model) {
		// Smart screens are offered only when a row model exists.
		return model != null;
	}

	@Override
	public boolean isDeletable(RowModel<StockCheckoutGroupLight> model) {
		// Groups are never deletable from this table.
		return false;
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.ONE;
	}

	@Override
	protected RowEditorFactory<StockCheckoutGroupLight> getRowEditorFactory() {
		// Called for each row to be edited; a new editor and new panels are built each time.
		return (RowModel<StockCheckoutGroupLight> model) -> {
			RowEditor<StockCheckoutGroupLight> rowEditor = new MessageProvidedRowEditor<StockCheckoutGroupLight>(
					model, Words.AllPositionWith0AmountWillBeDeleted);
			// The rights provider depends on whether the row is an add row, and it is shared by
			// all panels and by the editable check.
			RDProvider p = createProvider(model.isAddRow());

			// Side effect on the shared field that getRowPanel later reads.
			editable = p.isWritable("correct");

			DocumentScanDetailsPanel scans = new DocumentScanDetailsPanel(rowEditor, p);
			
			SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);
			// Forwards isChargeBased to this module, so a subclass override also reaches the
			// positions panel.
			CheckoutPositionsDetailsPanel d2 = new CheckoutPositionsDetailsPanel(rowEditor, p, this) {
				@Override
				public boolean isChargeBased() {
					return GroupCBStockCheckoutModule.this.isChargeBased();
				}
			};

			// For a new row the template panel takes the top cell and the others move down one
			// row. Focus order follows layout order in both branches.
			if (model.isAddRow()) {
				CheckoutTemplateDetailsPanel template = new CheckoutTemplateDetailsPanel(rowEditor, p);

				rowEditor.add(template, new TableLayoutConstraint(0, 0, 1, 1));
				rowEditor.add(d1, new TableLayoutConstraint(0, 1, 1, 1));
				rowEditor.add(d2, new TableLayoutConstraint(0, 2, 1, 1));
				rowEditor.add(scans, new TableLayoutConstraint(0, 3, 1, 1));
				
				rowEditor.addToFocusQueue(template);
				rowEditor.addToFocusQueue(d1);
				rowEditor.addToFocusQueue(d2);
				rowEditor.addToFocusQueue(scans);

				// allInstalled is called only after every panel has been added and queued for
				// focus.
				rowEditor.allInstalled();
				rowEditor.setVisibleContainer(getTable());

			}
			else {

				rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1, 1));
				rowEditor.add(d2, new TableLayoutConstraint(0, 1, 1, 1));
				rowEditor.add(scans, new TableLayoutConstraint(0, 2, 1, 1));

				rowEditor.addToFocusQueue(d1);
				rowEditor.addToFocusQueue(d2);
				rowEditor.addToFocusQueue(scans);

				rowEditor.allInstalled();
				rowEditor.setVisibleContainer(getTable());
			}
			return rowEditor;
		};
	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		return new GroupCBStockCheckoutModuleDataHandler(this.loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		List<TableColumnInfo> infos = new ArrayList<TableColumnInfo>();
		// The number column uses the shared number width for all three width values, and the name
		// column may grow without limit from 100.
		infos.add(new TableColumnInfo(Words.NoNumber, "", IntegerConverter.class, STOCK_CHECK_OUT_GROUP_COLUMN.NUMBER, StockCheckoutGroupLight_.number, TableColumnInfo.numberColumnWithExpandWidth, TableColumnInfo.numberColumnWithExpandWidth, TableColumnInfo.numberColumnWithExpandWidth));
		infos.add(new TableColumnInfo(Words.Name, "", StringConverter.class, STOCK_CHECK_OUT_GROUP_COLUMN.NAME, StockCheckoutGroupLight_.name, 100, Integer.MAX_VALUE, 100));
		infos.add(new TableColumnInfo(Words.Department, "", CostCenterConverter.class, STOCK_CHECK_OUT_GROUP_COLUMN.DEPARTMENT,
				StockCheckoutGroupLight_.costCenter,
				TableColumnInfo.costCenter, TableColumnInfo.costCenter, TableColumnInfo.costCenter));
		// The destination column reuses the cost center width constants.
		infos.add(new TableColumnInfo(Words.Destination, "", CheckoutDestinationConverter.class, STOCK_CHECK_OUT_GROUP_COLUMN.DESTINATION,
				StockCheckoutGroupLight_.destination, TableColumnInfo.costCenter, TableColumnInfo.costCenter, TableColumnInfo.costCenter));
		// The customs documents column passes null where the other columns pass a sort column.
		infos.add(new TableColumnInfo(WordsToolkit.toUpperCase(Words.CustomsDocuments), "", CustomsDocumentListConverter.class, null,
				StockCheckoutGroupLight_.documents, 100, Integer.MAX_VALUE, 100));
		
		
		return infos;
	}

}
