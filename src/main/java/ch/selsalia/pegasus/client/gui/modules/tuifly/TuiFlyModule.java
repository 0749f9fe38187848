/*
 * Shows data-import records in a paged, sortable table and lets the user open, edit or create
 * them. The filter chain offers a state combo box and a period editor, and each filter event,
 * reset or page change is turned by getModuleSearchParameters into a search configuration. The
 * registered search algorithm runs that configuration, and searches are not run synchronously. The
 * last chosen period and state are kept in fields, so every search carries both filters, not only
 * the one that changed. Opening a row builds a row editor whose panels depend on whether the row
 * is new, and loading and saving go through the TuiFlyModuleDataHandler created here.
 */
package ch.selsalia.pegasus.client.gui.modules.tuifly;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.tuifly.details.ConfigurationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.tuifly.details.ConfigurationDetailsPanel2;
import ch.selsalia.pegasus.client.gui.modules.tuifly.details.PreOrdersDetailsPanel;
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
import ch.selsalia.pegasus.client.search.impls.remote.TuiFlyDataImportSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.TuiFlyAccess;
import ch.selsalia.pegasus.server.core.dtos.search.ADataImportSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.TuiFlyDataImportSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.tuifly.TuiFlyDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.tuifly.TuiFlyDataImportLight_;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class TuiFlyModule extends
		ScreenTableView<TuiFlyDataImportLight, ADataImportSearchConfiguration.DATA_IMPORT_COLUMN> implements
		Module {

	private static final long serialVersionUID = 1L;

	/**
	 * Key under which the period editor is registered in createFilterChain and recognised again in
	 * getModuleSearchParameters.
	 */
	private static final String FILTER_DATE = "date_filter";

	private static final String FILTER_STATE = "state_filter";

	/**
	 * Last chosen period; it stays null until a reset or a date filter event, so a search before
	 * either sends a null period.
	 */
	private PeriodComplete searchCriteria2 = null;

	/**
	 * State filter sent as import validity: null means all records, true means Words.VALID, false
	 * means Words.NOT_ALL_MATCHED.
	 */
	private Boolean searchFilter;

	public TuiFlyModule() {
		super(TuiFlyDataImportLight.class);
		// Clears the inherited flag so this screen's searches are not run synchronously.
		isSynchronSearch = false;
	}

	@Override
	public void kill() {
		// Returns early when already killed, so super.kill() is not run a second time.
		if (isKilled()) {
			return;
		}
		super.kill();
	}

	@Override
	public boolean isDeletable(RowModel<TuiFlyDataImportLight> model) {
		return true;
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return TuiFlyAccess.MODULE_TUI_FLY_DATA_IMPORT;
	}

	public TuiFlyModuleDataHandler getDataHandler() {
		// The cast holds because getModuleDataHandler supplies a TuiFlyModuleDataHandler; a
		// handler of another type in the table model would throw ClassCastException here.
		return (TuiFlyModuleDataHandler) this.getTable().getModel().getDataHandler();
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		FilterChainConfiguration c = new FilterChainConfiguration();
		// The property value is the DATE column constant and the flag true joined by "<>".
		c.addProperty("sortedColumn",
				ADataImportSearchConfiguration.DATA_IMPORT_COLUMN.DATE + "<>"
						+ true);
		return c;
	}

	@Override
	protected void createFilterChain(long id) {
		ComboBox b = ComboBoxFactory.getRetailInMotionStateComboBox(true);
		// Its selected value is matched against Words.ALL, VALID and NOT_ALL_MATCHED in
		// getModuleSearchParameters.
		this.filterChain.addSelectionComboBox(b, 110, TuiFlyModule.FILTER_STATE, Words.STATE, Words.ALL);

		// The editor is prefilled with the default search period, but its checkbox starts enabled
		// and unchecked.
		PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
		TitledPeriodEditor periodSelection = this.filterChain.addPeriodSelection(
				TuiFlyModule.FILTER_DATE, p.getStartDate(), p.getEndDate(), null,
				true);
		periodSelection.setCheckBoxEnabled();
		periodSelection.setCheckBoxChecked(false);
		// Dates typed into the editor are committed when focus leaves it, without a separate
		// confirm.
		periodSelection.setCommitOnFocusLost(true);
		this.filterChain.addResetButton();
	}

	@Override
	public ASearchConfiguration<TuiFlyDataImportLight, ADataImportSearchConfiguration.DATA_IMPORT_COLUMN> getModuleSearchParameters(
			Object name, Object value, boolean isReset,
			boolean getEmptyConfig, Component source) {
		if (isReset) {
			// A reset restores the default period and clears searchFilter.
			this.searchCriteria2 = FilterChainConfiguration.getDefaultSearchPeriod();
			this.searchFilter = null;
		} else {
			// Only the filter named by the event is updated; the other field keeps its last value.
			if (name == TuiFlyModule.FILTER_DATE) {
				// For the date filter the event value is the editor itself, so its dates are
				// copied into a new period object.
				TitledPeriodEditor ed = (TitledPeriodEditor) value;
				PeriodComplete per = new PeriodComplete();
				per.setStartDate(ed.getStartDate());
				per.setEndDate(ed.getEndDate());
				this.searchCriteria2 = per;
			} else if (name == TuiFlyModule.FILTER_STATE) {
				// A value other than these three leaves searchFilter as it was.
				if (Words.ALL.equals(value)) {
					this.searchFilter = null;
				} else if (Words.VALID.equals(value)) {
					this.searchFilter = true;
				} else if (Words.NOT_ALL_MATCHED.equals(value)) {
					this.searchFilter = false;
				}
			}
		}
		TuiFlyDataImportSearchConfiguration c = new TuiFlyDataImportSearchConfiguration();
		// Every search is rebuilt from the fields and the inherited page size and sort state,
		// whatever event triggered it.
		c.setNumResults(this.numberOfShownResults);
		c.setPeriod(this.searchCriteria2);
		c.setImportValidity(searchFilter);
		// Without a chosen column the configuration keeps its own default sort column.
		if (this.currentColumnAttribute != null) {
			c.setSortColumn(this.currentColumnAttribute);
		}
		if (this.isAsc) {
			c.setSortDirection(SortDirection.ASCENDING);
		} else {
			c.setSortDirection(SortDirection.DESCENDING);
		}

		// The pagination control counts from 1 and the configuration from 0, so page 3 becomes 2;
		// any other source starts again at page 0.
		if (source == this.pagination) {
			c.setPageNumber((this.pagination.getCurrentPage() - 1));
		} else {
			c.setPageNumber(0);
		}
		// Keeps the page at 0 or more, e.g. a current page of 0 would give -1 and is set back to
		// 0.
		if (c.getPageNumber() < 0) {
			c.setPageNumber(0);
		}
		return (ASearchConfiguration) c;
	}

	@Override
	public void remoteObjectLoaded(Node node) {
		super.remoteObjectLoaded(node);
	}

	@Override
	public SearchAlgorithm<TuiFlyDataImportLight> getSearchAlgorithm() {
		return SearchAlgorithmRegistry
				.getSearchAlgorithm(TuiFlyDataImportSearchAlgorithm.class);
	}

	@Override
	public void redo() {
	}

	@Override
	public void undo() {
	}

	@Override
	public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<TuiFlyDataImportLight> model) {
		// A null model disallows smart screens; any other model allows every screen.
		if (model == null) {
			return false;
		}
		TuiFlyDataImportLight ab = (TuiFlyDataImportLight) model.getNode().getValue();
		return model != null;
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.TWO;
	}

	@Override
	protected RowEditorFactory<TuiFlyDataImportLight> getRowEditorFactory() {
		// New rows get one ConfigurationDetailsPanel that fills the editor; existing rows get
		// ConfigurationDetailsPanel2 in row 0 with no vertical weight and PreOrdersDetailsPanel in
		// row 1 taking the remaining height, with focus following that order.
		return (RowModel<TuiFlyDataImportLight> model) -> {
			RowEditor<TuiFlyDataImportLight> rowEditor = new MessageProvidedRowEditor<>(model, "");
			RDProvider p = createProvider(model.isAddRow());
			if (model.isAddRow()) {
				ConfigurationDetailsPanel d1 = new ConfigurationDetailsPanel(rowEditor, p);
				rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 1.0));
				rowEditor.addToFocusQueue(d1);
			} else {
				ConfigurationDetailsPanel2 d1 = new ConfigurationDetailsPanel2(rowEditor, p);
				PreOrdersDetailsPanel d2 = new PreOrdersDetailsPanel(rowEditor, p);
				rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 0.0));
				rowEditor.add(d2, new TableLayoutConstraint(0, 1, 1.0, 1.0));
				rowEditor.addToFocusQueue(d1);
				rowEditor.addToFocusQueue(d2);
			}
			// Called only after every panel is added, before the editor is attached to the table.
			rowEditor.allInstalled();
			rowEditor.setVisibleContainer(getTable());
			return rowEditor;
		};
	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		// getDataHandler relies on this being a TuiFlyModuleDataHandler.
		return new TuiFlyModuleDataHandler(this.loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		// Column order on screen follows the order of the adds below.
		List<TableColumnInfo> infos = new ArrayList<TableColumnInfo>();

		// The state and creation date columns pass a sort column constant; DATE is also the column
		// named in getDefaultConfiguration.
		infos.add(new TableColumnInfo(Words.STATE, "", BooleanConverter.class,
				ADataImportSearchConfiguration.DATA_IMPORT_COLUMN.IMPORT_VALIDITY,
				TuiFlyDataImportLight_.importValidity,
				TableColumnInfo.state2WithExpandWidth,
				TableColumnInfo.state2WithExpandWidth,
				TableColumnInfo.state2WithExpandWidth));

		infos.add(new TableColumnInfo(Words.CREATION_DATE, "", DateTimeConverter.class,
				ADataImportSearchConfiguration.DATA_IMPORT_COLUMN.DATE,
				TuiFlyDataImportLight_.creationTime,
				TableColumnInfo.dateTimeColumnWidth,
				TableColumnInfo.dateTimeColumnWidth,
				TableColumnInfo.dateTimeColumnWidth));

		// The creation user and delivery date columns pass null where the first two pass a sort
		// column constant, and use a fixed width of 200.
		infos.add(new TableColumnInfo(Words.CREATION_USER, "", UserConverter.class, null,
				TuiFlyDataImportLight_.creationUser, 200, 200, 200));


		infos.add(new TableColumnInfo(Words.DELIVERY_DATE, "", DateConverter.class, null,
				TuiFlyDataImportLight_.deliveryDate, 200, 200, 200));

		return infos;
	}
}
