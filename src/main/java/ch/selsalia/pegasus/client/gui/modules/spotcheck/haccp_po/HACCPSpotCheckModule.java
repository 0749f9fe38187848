/*
 * Shows HACCP spot check reviews in a searchable, paged overview table and opens each row in an
 * editor. The name box, the creation-period picker and the state combo box are built in
 * createFilterChain. Each filter change or reset passes through getModuleSearchParameters, which
 * keeps the latest values in fields and turns them into a fresh search configuration for the
 * remote search algorithm. Row loading, creating and saving go to the
 * HACCPSpotCheckModuleDataHandler that getModuleDataHandler creates. The editor panels differ
 * between a new row and an existing one.
 */
package ch.selsalia.pegasus.client.gui.modules.spotcheck.haccp_po;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.PeriodDateTimeConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.spotcheck.haccp_po.details.HACCPDetails;
import ch.selsalia.pegasus.client.gui.modules.spotcheck.haccp_po.details.SpecificationDetailsPanel;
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
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.HACCPSpotCheckSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseHACCPSpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.search.HACCPSpotCheckSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewLight_;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class HACCPSpotCheckModule extends ScreenTableView<HACCPSpotCheckReviewLight, HACCPSpotCheckSearchConfiguration.HACCP_SPOT_CHECK_COLUMN>
		implements ch.selsalia.pegasus.client.gui.modules.Module {

	private static final long serialVersionUID = 1L;

	/**
	 * Keys that tie each filter widget to its branch in getModuleSearchParameters.
	 */
	private static final String FILTER_NAME = "name_filter";
	private static final String FILTER_PERIOD = "period_filter";
	private static final String FILTER_STATE = "state_filter";
	/**
	 * Filter state kept between calls, because each call changes only the filter that fired but
	 * must rebuild the whole configuration.
	 */
	private String searchFilter;
	private TitledPeriodEditor periodSearchFilter;
	/**
	 * Null leaves the validity filter open, true keeps valid reviews and false keeps those in
	 * review.
	 */
	private Boolean stateFilter;

	public HACCPSpotCheckModule() {
		super(HACCPSpotCheckReviewLight.class);
		// Searches on this screen run asynchronously.
		this.isSynchronSearch = false;
	}

	@Override
	public void kill() {
		// Guards against a second kill call, so super.kill runs at most once.
		if (isKilled()) {
			return;
		}
		super.kill();
	}

	@Override
	public boolean isDeletable(RowModel<HACCPSpotCheckReviewLight> model) {
		// Rows of this module can never be deleted from the table.
		return false;
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return PurchaseHACCPSpotCheckAccess.MODULE_HACCP_SPOT_CHECK;
	}

	@SuppressWarnings("unchecked")
	public HACCPSpotCheckModuleDataHandler getDataHandler() {
		// The cast holds because the table's data handler comes from getModuleDataHandler.
		return (HACCPSpotCheckModuleDataHandler) getTable().getModel().getDataHandler();
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		FilterChainConfiguration c = new FilterChainConfiguration();
		// Stores the initial sort as the NAME column name and the literal true, joined by "<>".
		c.addProperty("sortedColumn",
				HACCPSpotCheckSearchConfiguration.HACCP_SPOT_CHECK_COLUMN.NAME.toString() + "<>"
						+ true);
		return c;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void createFilterChain(long id) {
		this.filterChain.addSearchField(FILTER_NAME, Words.Name, "");

		// The period picker starts at the shared default search period, but its check box starts
		// unchecked.
		PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
		TitledPeriodEditor periodEditor = this.filterChain.addPeriodSelection(
				FILTER_PERIOD, p.getStartDate(), p.getEndDate(), Words.CreationDate, true);
		periodEditor.setCheckBoxEnabled();
		periodEditor.setCheckBoxChecked(false);
		// Commits the typed dates when focus leaves the field, so a search sees them without an
		// explicit confirm.
		periodEditor.setCommitOnFocusLost(true);

		ComboBox validationState = new ComboBox();
		validationState.addItem(Words.All);
		validationState.addItem(Words.Valid);
		validationState.addItem(Words.InReview);
		// The combo box starts on All, which getModuleSearchParameters maps to a null state
		// filter.
		this.filterChain.addSelectionComboBox(validationState, FILTER_STATE, Words.State, Words.All);
		this.filterChain.addResetButton();
	}

	@Override
	public ASearchConfiguration<HACCPSpotCheckReviewLight, HACCPSpotCheckSearchConfiguration.HACCP_SPOT_CHECK_COLUMN> getModuleSearchParameters(
			Object name, Object value, boolean isReset, boolean getEmptyConfig, Component source) {

		// A reset clears all three filters: the name becomes an empty string, and the state and
		// period become null.
		if (isReset) {
			this.searchFilter = "";
			this.stateFilter = null;
			this.periodSearchFilter = null;

		} else if (name == FILTER_NAME) {
			this.searchFilter = (String) value;
		} else if (name == FILTER_PERIOD) {
			// Keeps the editor itself, not its dates, so each later search reads the dates it
			// shows at that moment.
			this.periodSearchFilter = (TitledPeriodEditor) value;
		} else if (name == FILTER_STATE) {
			// Maps the combo box text to the validity flag: Valid gives true, InReview gives
			// false, and All or any other value gives null.
			if (value.equals(Words.Valid)) {
				this.stateFilter = true;
			} else if (value.equals(Words.InReview)) {
				this.stateFilter = false;
			} else {
				this.stateFilter = null;
			}
		}

		// Builds a new configuration on every call, filled from the stored filters together with
		// the paging and sort state.
		HACCPSpotCheckSearchConfiguration c = new HACCPSpotCheckSearchConfiguration(true);
		c.setNumResults(this.numberOfShownResults);
		c.setName(this.searchFilter);
		// A period constraint is added only after the period picker has reported at least once
		// since the last reset.
		if (this.periodSearchFilter != null) {
			PeriodComplete p = new PeriodComplete(this.periodSearchFilter.getStartDate(), this.periodSearchFilter.getEndDate());
			c.setPeriod(p);
		}
		c.setValid(this.stateFilter);

		// With no column chosen, the configuration keeps its own default sort column.
		if (this.currentColumnAttribute != null) {
			c.setSortColumn(
					this.currentColumnAttribute);
		}

		if (this.isAsc) {
			c.setSortDirection(SortDirection.ASCENDING);
		} else {
			c.setSortDirection(SortDirection.DESCENDING);
		}

		// The pager counts from 1 and the configuration from 0, so page 3 becomes page number 2. A
		// search started by any other control goes back to the first page.
		if (source == this.pagination) {
			c.setPageNumber(this.pagination.getCurrentPage() - 1);
		} else {
			c.setPageNumber(0);
		}
		// Clamps a pager value of 0 or less to the first page.
		if (c.getPageNumber() < 0) {
			c.setPageNumber(0);
		}

		return c;
	}

	@Override
	public SearchAlgorithm<HACCPSpotCheckReviewLight> getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(HACCPSpotCheckSearchAlgorithm.class);
	}

	@Override
	public void redo() {
		// nothing
	}

	@Override
	public void undo() {
		// nothing
	}

	@Override
	public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<HACCPSpotCheckReviewLight> model) {
		if (model == null) {
			return false;
		}
		HACCPSpotCheckReviewLight ab = (HACCPSpotCheckReviewLight) model.getNode().getValue();
		return model != null;
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		// Offers one smart icon per row.
		return Table.SmartIconConfiguration.ONE;
	}

	@Override
	protected RowEditorFactory<HACCPSpotCheckReviewLight> getRowEditorFactory() {
		return model -> {
			// Each editor gets one RDProvider, made for either adding or editing and shared by all
			// of its panels.
			RowEditor<HACCPSpotCheckReviewLight> rowEditor = new MessageProvidedRowEditor<>(model, "");
			RDProvider p = createProvider(model.isAddRow());
			// A new row shows only the specification panel, which takes the whole area. An
			// existing row shows the specification panel with a fixed height and the HACCP details
			// below it, filling the rest.
			if (model.isAddRow()) {
				SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);
				rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 1.0));

				rowEditor.addToFocusQueue(d1);
			} else {
				SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);
				HACCPDetails d2 = new HACCPDetails(rowEditor, p);
				rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 0.0));
				rowEditor.add(d2, new TableLayoutConstraint(0, 1, 1.0, 1.0));

				// Focus moves through the panels in the order they are queued, starting with the
				// specification panel.
				rowEditor.addToFocusQueue(d1);
				rowEditor.addToFocusQueue(d2);
			}

			// Called after every panel has been added, before the editor is attached to the table.
			rowEditor.allInstalled();
			rowEditor.setVisibleContainer(getTable());
			return rowEditor;
		};
	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		return new HACCPSpotCheckModuleDataHandler(loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		List<TableColumnInfo> info = new ArrayList<>();

		info.add(new TableColumnInfo(Words.Valid, "", BooleanConverter.class,
				HACCPSpotCheckSearchConfiguration.HACCP_SPOT_CHECK_COLUMN.VALID,
				HACCPSpotCheckReviewLight_.valid, TableColumnInfo.state2WithExpandWidth));

		info.add(new TableColumnInfo(Words.Name, "", StringConverter.class,
				HACCPSpotCheckSearchConfiguration.HACCP_SPOT_CHECK_COLUMN.NAME,
				HACCPSpotCheckReviewLight_.name, 200, Integer.MAX_VALUE, 200));

		info.add(new TableColumnInfo(Words.Period, "", PeriodDateTimeConverter.class,
				HACCPSpotCheckSearchConfiguration.HACCP_SPOT_CHECK_COLUMN.PERIOD,
				HACCPSpotCheckReviewLight_.timestampPeriod, TableColumnInfo.dateTimeColumnWidth * 2));

		// The count column passes null where the other columns pass a search column.
		info.add(new TableColumnInfo(Words.Count, "", IntegerConverter.class, null,
				HACCPSpotCheckReviewLight_.numberOfEntries, TableColumnInfo.dateColumnWidth));

		info.add(new TableColumnInfo(Words.CreationDate, "", DateConverter.class,
				HACCPSpotCheckSearchConfiguration.HACCP_SPOT_CHECK_COLUMN.CREATION_DATE,
				HACCPSpotCheckReviewLight_.creationDate, TableColumnInfo.dateColumnWidth));

		info.add(new TableColumnInfo(Words.ReviewDate, "", DateConverter.class,
				HACCPSpotCheckSearchConfiguration.HACCP_SPOT_CHECK_COLUMN.REVIEW_DATE,
				HACCPSpotCheckReviewLight_.reviewedDate, TableColumnInfo.dateColumnWidth));
		return info;
	}

}
