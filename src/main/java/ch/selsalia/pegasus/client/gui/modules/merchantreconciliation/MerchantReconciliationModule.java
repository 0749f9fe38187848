/*
 * Lists merchant reconciliations in a searchable, sortable, paged table. createFilterChain adds a
 * name-or-number text field and a period selector that starts on today. Every filter event goes to
 * getModuleSearchParameters, which stores the latest text or period in fields and builds a new
 * search configuration from them plus the inherited sort and page state. Rows are searched through
 * the registered MerchantReconciliationSearchAlgorithm, opened through MessageProvidedRowEditor,
 * and loaded and saved by MerchantReconciliationModuleDataHandler. kill releases the period
 * selector.
 */
package ch.selsalia.pegasus.client.gui.modules.merchantreconciliation;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.MessageProvidedRowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.Table;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.MerchantReconciliationSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MerchantReconciliationAccess;
import ch.selsalia.pegasus.server.core.dtos.search.MerchantReconciliationSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.MerchantReconciliationSearchConfiguration.MERCHANT_RECONCILIATION_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.six.MerchantReconciliationLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

/**
 * Module screen for the Merchant Reconciliation
 */
public class MerchantReconciliationModule
		extends
			ScreenTableView<MerchantReconciliationLight, MERCHANT_RECONCILIATION_COLUMN> {

	private static final long serialVersionUID = 1L;
	/**
	 * The filter keys are compared with == in getModuleSearchParameters, so filter events must
	 * carry these exact constant instances, not equal strings.
	 */
	private static final String FILTER_NAME_OR_NUMBER = "name_number_filter";
	/**
	 * Filter for the date period
	 */
	private static final String FILTER_DATE = "date_filter";

	/**
	 * the search criteria of the textfield
	 */
	private String searchCriteria1 = null;

	/**
	 * holds the selected filter period.
	 */
	private PeriodComplete filterCriteria2;

	/**
	 * Assigned in createFilterChain. It is read for its start and end dates when the date filter
	 * fires, and it is killed and cleared in kill.
	 */
	private TitledPeriodEditor p;

	/**
	 * Default Constructor
	 */
	public MerchantReconciliationModule() {
		super(MerchantReconciliationLight.class);
		// Clears the inherited synchronous-search flag for this module.
		this.isSynchronSearch = false;
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return MerchantReconciliationAccess.MODULE_MERCHANT_RECONCILIATION;
	}

	@Override
	public void kill() {
		// The guard makes a repeated kill a no-op. Without it, the second call would dereference
		// p, which the first call set to null.
		if (isKilled()) {
			return;
		}
		super.kill();
		this.p.kill();
		this.p = null;
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		FilterChainConfiguration c = new FilterChainConfiguration();
		// The value joins the column name and true with "<>", giving for example "NUMBER<>true".
		c.addProperty("sortedColumn", MERCHANT_RECONCILIATION_COLUMN.NUMBER.toString() + "<>"
				+ true);
		return c;
	}

	@Override
	protected void createFilterChain(long id) {

		// number/name filter
		this.filterChain.setSearchTextField2Width(200);
		// The search field starts with an empty text.
		this.filterChain.addSearchField(FILTER_NAME_OR_NUMBER, Words.NAME_OR_NUMBER, "");

		// set up the period selector (+checkbox)
		this.p = this.filterChain.addPeriodSelection(FILTER_DATE,
				new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis()), "",
				true);
		this.p.setCheckBoxEnabled();

		// add the reset button
		this.filterChain.addResetButton();

	}

	@Override
	public ASearchConfiguration<MerchantReconciliationLight, MERCHANT_RECONCILIATION_COLUMN> getModuleSearchParameters(
			Object name, Object value, boolean isReset, boolean emptyConfig, Component source) {

		// identify event source and read/write filter criteria
		if (isReset) {
			// A reset clears both criteria, so the next configuration carries no name, number or
			// period.
			this.searchCriteria1 = null;
			this.filterCriteria2 = null;
		} else {
			// The value is used as the search text only when the event comes from the name/number
			// field; events from other sources leave the stored criteria unchanged.
			if (name == FILTER_NAME_OR_NUMBER) {
				this.searchCriteria1 = (String)value;
			} else if (name == FILTER_DATE) {
				PeriodComplete per;
				// The period is rebuilt from the editor's current start and end dates; the event's
				// value is ignored.
				per = new PeriodComplete(this.p.getStartDate(), this.p.getEndDate());
				this.filterCriteria2 = per;
			}

		}

		// create and return search configuration
		MerchantReconciliationSearchConfiguration c = new MerchantReconciliationSearchConfiguration();
		c.setNumResults(this.numberOfShownResults);
		// This stays null until the date filter has fired once, and again after a reset.
		c.setPeriod(this.filterCriteria2);

		// can we read number from search criteria?
		try {
			// Numeric text searches by number, and anything else searches by name. For example,
			// "42" sets number 42, while "Miller" or " 42" throws NumberFormatException and
			// becomes the name. A null criterion also throws NumberFormatException, so
			// setName(null) is called.
			int number = Integer.valueOf(this.searchCriteria1);
			c.setNumber(number);
		} catch (NumberFormatException e) {
			// no: Interpret as name...
			c.setName(this.searchCriteria1);
		}

		// set sort criteria
		if (this.currentColumnAttribute != null) {
			// The sort column is set only once a column has been chosen; otherwise the
			// configuration keeps its own default.
			c.setSortColumn(this.currentColumnAttribute);
		}
		if (this.isAsc) {
			c.setSortDirection(SortDirection.ASCENDING);
		} else {
			c.setSortDirection(SortDirection.DESCENDING);
		}

		// set page number
		// page number changed?
		if (source == this.pagination) {
			// The pagination control counts pages from 1 and the configuration counts from 0, so
			// page 3 becomes page number 2. Any other source, such as a filter change, starts
			// again at the first page.
			c.setPageNumber(this.pagination.getCurrentPage() - 1);
		} else {
			c.setPageNumber(0);
		}
		// This clamps the case where the current page is 0, which would otherwise give -1.
		if (c.getPageNumber() < 0) {
			c.setPageNumber(0);
		}

		return c;
	}

	@Override
	protected RowEditorFactory<MerchantReconciliationLight> getRowEditorFactory() {
		// For each row model, the factory creates an editor with an empty message and creates a
		// provider according to whether the row is the add row. It then calls allInstalled and
		// attaches the editor to this module's table.
		RowEditorFactory<MerchantReconciliationLight> factory = model -> {
			RowEditor<MerchantReconciliationLight> rowEditor = new MessageProvidedRowEditor<>(model, "");
			createProvider(model.isAddRow());
			rowEditor.allInstalled();
			rowEditor.setVisibleContainer(MerchantReconciliationModule.this.getTable());
			return rowEditor;
		};
		return factory;
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.ONE;
	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		// The handler receives the current loadingId together with this view.
		return new MerchantReconciliationModuleDataHandler(this.loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		// The number column uses the same expand width for all three width arguments, and the name
		// column ranges from 120 up to Integer.MAX_VALUE. The creation user column passes null
		// where the others pass a search column.
		List<TableColumnInfo> columns = new ArrayList<>();

		// create number column
		columns.add(new TableColumnInfo(Words.NO, "", IntegerConverter.class,
				MERCHANT_RECONCILIATION_COLUMN.NUMBER, ArchiveLight_.number,
				TableColumnInfo.numberColumnWithExpandWidth, TableColumnInfo
						.numberColumnWithExpandWidth, TableColumnInfo.numberColumnWithExpandWidth));

		// create name column
		columns.add(new TableColumnInfo(Words.NAME, "", StringConverter.class,
				MERCHANT_RECONCILIATION_COLUMN.NAME, ArchiveLight_.name, 120, Integer.MAX_VALUE,
				120));

		// create creation user column
		columns.add(new TableColumnInfo(Words.CREATION_USER, "", UserConverter.class, null,
				ArchiveLight_.creationUser, TableColumnInfo.dateTimeColumnWidth,
				TableColumnInfo.dateTimeColumnWidth * 2, TableColumnInfo.dateTimeColumnWidth));

		// create creation date column
		columns.add(new TableColumnInfo(Words.CREATION_DATE, "", DateTimeConverter.class,
				MERCHANT_RECONCILIATION_COLUMN.CREATION_DATE, ArchiveLight_.creationDate,
				TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth,
				TableColumnInfo.dateTimeColumnWidth));

		return columns;
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		// Only delegates to the base class.
		super.remoteObjectLoaded(node);
	}

	@Override
	public SearchAlgorithm<MerchantReconciliationLight> getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(MerchantReconciliationSearchAlgorithm.class);
	}

	@Override
	public void redo() {
		// redo is not supported
	}

	@Override
	public void undo() {
		// undo is not supported
	}

	/** {@inheritDoc} */
	@Override
	public boolean isSmartScreenAllowed(final SubModuleDefinitionComplete screen,
			final RowModel<MerchantReconciliationLight> model) {
		// A smart screen is allowed only when the row model exists and holds a
		// MerchantReconciliationLight DTO; a null model gives false.
		boolean allow = (model != null) ? model.getDTO(MerchantReconciliationLight.class) != null : false;
		return allow;
	}

}
