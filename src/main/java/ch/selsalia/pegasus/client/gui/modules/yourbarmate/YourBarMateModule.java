/*
 * Provides a paged, sortable table screen of YourBarMate order imports, with filters for number,
 * validity state and a date period. Each filter change or page click reaches
 * getModuleSearchParameters, which updates the matching stored filter value. It then builds a
 * fresh YourBarMateOrderImportSearchConfiguration from all the stored values, so earlier filters
 * persist across calls. Searches run asynchronously through the registered
 * YourBarMateOrderImportSearchAlgorithm, and results go through YourBarMateModuleDataHandler.
 * Opening an existing row shows an OrderDetailsPanel in its row editor.
 */
package ch.selsalia.pegasus.client.gui.modules.yourbarmate;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.LongConverter;
import ch.selsalia.pegasus.client.converter.RestaurantConverter;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.yourbarmate.details.OrderDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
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
import ch.selsalia.pegasus.client.search.impls.remote.YourBarMateOrderImportSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.YourBarMateAccess;
import ch.selsalia.pegasus.server.core.dtos.search.ADataImportSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.YourBarMateOrderImportSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.YourBarMateOrderImportSearchConfiguration.YBM_ORDER_IMPORT_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.yourbarmate.YourBarMateOrderImportLight;
import ch.selsalia.pegasus.server.core.dtos.yourbarmate.YourBarMateOrderImportLight_;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class YourBarMateModule extends
ScreenTableView<YourBarMateOrderImportLight, YBM_ORDER_IMPORT_COLUMN> implements Module {

	private static final long serialVersionUID = 1L;

	/**
	 * These keys link the filter chain fields created in createFilterChain to the branches in
	 * getModuleSearchParameters.
	 */
	private static final String FILTER_NAME = "name_filter";

	private static final String FILTER_DATE = "date_filter";

	private static final String FILTER_STATE = "state_filter";

	/**
	 * Holds the period filter; it is null until the date filter or a reset sets it, and is then
	 * sent with every search.
	 */
	private PeriodComplete searchCriteria2 = null;
	/**
	 * null means all states, true means valid only, and false means the NotAllMatched state.
	 */
	private Boolean searchFilter;
	/**
	 * Raw text from the number field, parsed again each time a configuration is built.
	 */
	private String nameFilter;

	public YourBarMateModule() {
		super(YourBarMateOrderImportLight.class);
		// Searches for this screen are not synchronous.
		this.isSynchronSearch = false;
	}

	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
	}

	@Override
	public boolean isDeletable(final RowModel<YourBarMateOrderImportLight> model) {
		return true;
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return YourBarMateAccess.MODULE_YOUR_BAR_MATE_ORDER_IMPORT;
	}

	public YourBarMateModuleDataHandler getDataHandler() {
		return (YourBarMateModuleDataHandler) this.getTable().getModel().getDataHandler();
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		final FilterChainConfiguration c = new FilterChainConfiguration();
		// The initial sort uses the DATE column; the stored value is that column's name and
		// Boolean.TRUE joined by "<>".
		c.addProperty("sortedColumn", String.valueOf(ADataImportSearchConfiguration.DATA_IMPORT_COLUMN.DATE) + "<>" + Boolean.TRUE);
		return c;
	}

	@Override
	protected void createFilterChain(final long id) {
		this.filterChain.addNumberSearchField(FILTER_NAME, Words.Number, "");
		final ComboBox b = ComboBoxFactory.getEdelweissStateComboBox(true);
		this.filterChain.addSelectionComboBox(b, FILTER_STATE, Words.State, Words.All);

		final PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
		final TitledPeriodEditor periodSelection = this.filterChain.addPeriodSelection(FILTER_DATE, p.getStartDate(),
				p.getEndDate(), null, true);
		// The period check box is enabled but starts unchecked, and edits to the period commit
		// when the editor loses focus.
		periodSelection.setCheckBoxEnabled();
		periodSelection.setCheckBoxChecked(false);
		periodSelection.setCommitOnFocusLost(true);
		this.filterChain.addResetButton();
	}

	@Override
	public ASearchConfiguration<YourBarMateOrderImportLight, YBM_ORDER_IMPORT_COLUMN> getModuleSearchParameters(
			final Object name, final Object value, final boolean isReset, final boolean getEmptyConfig,
			final Component source) {
		if (isReset) {
			// A reset restores the default period and clears the state filter; the number filter
			// keeps its last value.
			this.searchCriteria2 = FilterChainConfiguration.getDefaultSearchPeriod();
			this.searchFilter = null;
		} else if (name == FILTER_DATE) {
			final TitledPeriodEditor ed = (TitledPeriodEditor) value;
			final PeriodComplete per = new PeriodComplete();
			per.setStartDate(ed.getStartDate());
			per.setEndDate(ed.getEndDate());
			this.searchCriteria2 = per;
		} else if (name == FILTER_STATE) {
			// Any value other than these three words leaves searchFilter unchanged.
			if (Words.All.equals(value)) {
				this.searchFilter = null;
			} else if (Words.Valid.equals(value)) {
				this.searchFilter = true;
			} else if (Words.NotAllMatched.equals(value)) {
				this.searchFilter = false;
			}
		} else if (name == FILTER_NAME) {
			this.nameFilter = (String) value;
		}

		final YourBarMateOrderImportSearchConfiguration c = new YourBarMateOrderImportSearchConfiguration();
		c.setNumResults(this.numberOfShownResults);
		c.setPeriod(this.searchCriteria2);
		c.setImportValidity(this.searchFilter);
		// Text that does not parse as an Integer, including null or empty text, clears the number
		// filter instead of failing; for example "12a" sends null and "42" sends 42.
		try {
			c.setNumber(Integer.valueOf(this.nameFilter));
		} catch (final Exception e) {
			c.setNumber(null);
		}

		// With no column selected, the configuration keeps its own default sort column.
		if (this.currentColumnAttribute != null) {
			c.setSortColumn(this.currentColumnAttribute);
		}
		if (this.isAsc) {
			c.setSortDirection(SortDirection.ASCENDING);
		} else {
			c.setSortDirection(SortDirection.DESCENDING);
		}
		// Pagination pages are 1-based while the configuration is 0-based, so page 3 becomes 2; a
		// search from any other source restarts at page 0.
		if (source == this.pagination) {
			c.setPageNumber(this.pagination.getCurrentPage() - 1);
		} else {
			c.setPageNumber(0);
		}

		// This clamp covers a current page of 0 or less, which would otherwise give a negative
		// page number such as -1.
		if (c.getPageNumber() < 0) {
			c.setPageNumber(0);
		}
		return c;
	}

	@Override
	public void remoteObjectLoaded(final Node node) {
		super.remoteObjectLoaded(node);
	}

	@Override
	public SearchAlgorithm<YourBarMateOrderImportLight> getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(YourBarMateOrderImportSearchAlgorithm.class);

	}

	@Override
	public void redo() {

	}

	@Override
	public void undo() {

	}

	@Override
	public boolean isSmartScreenAllowed(final SubModuleDefinitionComplete screen,
			final RowModel<YourBarMateOrderImportLight> model) {
		if (model == null) {
			return false;
		}
		final YourBarMateOrderImportLight ab = (YourBarMateOrderImportLight) model.getNode().getValue();
		return model != null;
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.TWO;
	}

	@Override
	protected RowEditorFactory<YourBarMateOrderImportLight> getRowEditorFactory() {
		// Add rows get an editor with no details panel, while existing rows get an
		// OrderDetailsPanel in cell (0,1) that is also added to the focus queue. allInstalled runs
		// only after the panels are added, and then the editor is bound to this module's table.
		return model -> {
			final RowEditor<YourBarMateOrderImportLight> rowEditor = new MessageProvidedRowEditor<>(model, "");
			final RDProvider p = createProvider(model.isAddRow());

			if (!model.isAddRow()) {
				final OrderDetailsPanel d2 = new OrderDetailsPanel(rowEditor, p);
				rowEditor.add(d2, new TableLayoutConstraint(0, 1, 1.0, 1.0));
				rowEditor.addToFocusQueue(d2);
			}

			rowEditor.allInstalled();
			rowEditor.setVisibleContainer(YourBarMateModule.this.getTable());
			return rowEditor;
		};
	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		// The handler shares the module's loadingId; getDataHandler casts the table's handler back
		// to this type, so it depends on this factory method.
		return new YourBarMateModuleDataHandler(this.loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		final List<TableColumnInfo> info = new ArrayList<>();

		// Only State, Number, DeliveryDate, RequestDate and ImportDate pass a sort column, and the
		// other columns pass null. RequestDate and ImportDate both map to the same DATE column.
		info.add(
				new TableColumnInfo(Words.State, "", BooleanConverter.class, YBM_ORDER_IMPORT_COLUMN.STATE,
						YourBarMateOrderImportLight_.validity, TableColumnInfo.state2WithExpandWidth));
		info.add(new TableColumnInfo(Words.Storno, "", BooleanConverter.class, null,
				YourBarMateOrderImportLight_.storno, TableColumnInfo.state2WithExpandWidth));
		info.add(new TableColumnInfo(Words.Processed, "", BooleanConverter.class, null,
				YourBarMateOrderImportLight_.processed, TableColumnInfo.state2WithExpandWidth));
		info.add(new TableColumnInfo(Words.Number, "", IntegerConverter.class, YBM_ORDER_IMPORT_COLUMN.NUMBER,
				YourBarMateOrderImportLight_.number, TableColumnInfo.numberColumnWidth));
		info.add(new TableColumnInfo(Words.RemoteOrderId, "", LongConverter.class, null,
				YourBarMateOrderImportLight_.dataId, 0, Integer.MAX_VALUE, TableColumnInfo.state2WithExpandWidth));
		info.add(new TableColumnInfo(Words.Restaurant, "", RestaurantConverter.class, null,
				YourBarMateOrderImportLight_.restaurant, TableColumnInfo.dateTimeColumnWidth));
		info.add(new TableColumnInfo(Words.DeliveryDate, "", DateTimeConverter.class, YBM_ORDER_IMPORT_COLUMN.DELIVERY_DATE,
				YourBarMateOrderImportLight_.deliveryDate, TableColumnInfo.dateTimeColumnWidth));
		info.add(new TableColumnInfo(Words.RequestDate, "", DateTimeConverter.class, YBM_ORDER_IMPORT_COLUMN.DATE,
				YourBarMateOrderImportLight_.requestTimestamp, TableColumnInfo.dateTimeColumnWidth));
		info.add(new TableColumnInfo(Words.ImportDate, "", DateTimeConverter.class, YBM_ORDER_IMPORT_COLUMN.DATE,
				YourBarMateOrderImportLight_.importTimestamp, TableColumnInfo.dateTimeColumnWidth));

		return info;
	}

}
