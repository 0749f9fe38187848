/*
 * Shows HACCP spot check reviews in a searchable, paged table. The filter chain built in
 * createFilterChain reports each change to getModuleSearchParameters. That method folds the change
 * into the remembered name, period and state filters and builds a fresh search configuration for
 * the remote HACCP spot check search. Rows open in a row editor built by getRowEditorFactory,
 * while loading and saving go through OPRPSpotCheckModuleDataHandler. The three filter fields
 * persist between calls, so each search combines the latest value of every filter, not only the
 * one that just changed.
 */
package ch.selsalia.pegasus.client.gui.modules.oprpspotcheck;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.PeriodConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.spotcheck.oprp_po.details.OPRPDetails;
import ch.selsalia.pegasus.client.gui.modules.oprpspotcheck.details.SpecificationDetailsPanel;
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
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.OPRPSpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.search.HACCPSpotCheckSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class OPRPSpotCheckModule extends
		ScreenTableView<HACCPSpotCheckReviewLight, HACCPSpotCheckSearchConfiguration.HACCP_SPOT_CHECK_COLUMN> implements
		Module {

	private static final long serialVersionUID = 1L;

	/**
	 * Keys that identify each filter in the chain. getModuleSearchParameters compares the incoming
	 * name to these constants with ==, that is, by reference and not by content.
	 */
	private static final String FILTER_NAME = "name_filter";
	private static final String FILTER_PERIOD = "period_filter";
	private static final String FILTER_STATE = "state_filter";

	/**
	 * Last known filter values. They start out null, are cleared on reset and are then updated one
	 * at a time as single filters report changes.
	 */
	private String searchFilter;
	private TitledPeriodEditor periodSearchFilter;
	private Boolean stateFilter;

	public OPRPSpotCheckModule() {
		super(HACCPSpotCheckReviewLight.class);
		// Turns off the inherited synchronous-search flag for this view.
		isSynchronSearch = false;
	}

	@Override
	public void kill() {
		// The guard makes repeated kill calls harmless, because only the first one reaches
		// super.kill().
		if (this.isKilled()) {
			return;
		}
		super.kill();
	}

	@Override
	public boolean isDeletable(RowModel<HACCPSpotCheckReviewLight> model) {

		// Rows of this table are never deletable.
		return false;
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return OPRPSpotCheckAccess.MODULE_OPRP_SPOT_CHECK;
	}

	@SuppressWarnings("unchecked")
	public OPRPSpotCheckModuleDataHandler getDataHandler() {
		// Casts whatever handler the table model holds, which is the one created by
		// getModuleDataHandler, so the cast holds only while that method returns this type.
		return (OPRPSpotCheckModuleDataHandler) getTable().getModel().getDataHandler();
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		FilterChainConfiguration c = new FilterChainConfiguration();
		// Default sort is by the name column; the property value joins the column and a flag with
		// "<>", giving NAME<>true.
		c.addProperty("sortedColumn", HACCPSpotCheckSearchConfiguration.HACCP_SPOT_CHECK_COLUMN.NAME + "<>" + true);
		return c;
	}

	@Override
	protected void createFilterChain(long id) {

		this.filterChain.addSearchField(OPRPSpotCheckModule.FILTER_NAME, Words.NAME, "");

		// The period editor is pre-filled with the default search period, but its checkbox starts
		// unchecked; with commit on focus lost, an edited date is committed as soon as the field
		// loses focus.
		PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
		TitledPeriodEditor periodEditor = this.filterChain.addPeriodSelection(OPRPSpotCheckModule.FILTER_PERIOD,
				p.getStartDate(), p.getEndDate(), Words.CREATION_DATE, true);
		periodEditor.setCheckBoxEnabled();
		periodEditor.setCheckBoxChecked(false);
		periodEditor.setCommitOnFocusLost(true);

		// getModuleSearchParameters maps these entries to valid = true for VALID, false for
		// IN_REVIEW and null for ALL.
		ComboBox validationState = new ComboBox();
		validationState.addItem(Words.ALL);
		validationState.addItem(Words.VALID);
		validationState.addItem(Words.IN_REVIEW);
		this.filterChain.addSelectionComboBox(validationState, OPRPSpotCheckModule.FILTER_STATE, Words.STATE,
				Words.ALL);

		this.filterChain.addResetButton();
	}

	@Override
	public ASearchConfiguration<HACCPSpotCheckReviewLight, HACCPSpotCheckSearchConfiguration.HACCP_SPOT_CHECK_COLUMN> getModuleSearchParameters(
			Object name, Object value, boolean isReset, boolean getEmptyConfig, Component source) {

		// A reset clears all three remembered filters at once. The name becomes empty, the period
		// is then skipped below and valid is sent as null.
		if (isReset) {
			searchFilter = "";
			stateFilter = null;
			periodSearchFilter = null;
		} else {
			// Otherwise only the filter matching name is updated and the other two keep their
			// values from earlier calls. An unrecognised name changes nothing but still produces a
			// new configuration.
			if (name == OPRPSpotCheckModule.FILTER_NAME) {
				searchFilter = (String) value;
			} else if (name == OPRPSpotCheckModule.FILTER_PERIOD) {
				periodSearchFilter = (TitledPeriodEditor) value;
			} else if (name == OPRPSpotCheckModule.FILTER_STATE) {
				// Any selected value other than VALID or IN_REVIEW, including ALL, sets the state
				// restriction back to null.
				if (value.equals(Words.VALID)) {
					stateFilter = true;
				} else if (value.equals(Words.IN_REVIEW)) {
					stateFilter = false;
				} else {
					stateFilter = null;
				}
			}
		}
		// Each call builds a new configuration from the remembered filters plus the inherited page
		// size, sort column and sort direction.
		HACCPSpotCheckSearchConfiguration c = new HACCPSpotCheckSearchConfiguration(false);
		c.setNumResults(numberOfShownResults);
		c.setName(searchFilter);
		// The editor object itself is kept, so its start and end dates are read now rather than
		// when it was stored; with no editor reported, no period is set.
		if (periodSearchFilter != null) {
			PeriodComplete p = new PeriodComplete(periodSearchFilter.getStartDate(), periodSearchFilter.getEndDate());
			c.setPeriod(p);
		}
		c.setValid(stateFilter);

		// The sort column is set only once one has been chosen; the direction below is always set
		// from isAsc.
		if (currentColumnAttribute != null) {
			c.setSortColumn(currentColumnAttribute);
		}

		if (isAsc) {
			c.setSortDirection(SortDirection.ASCENDING);
		} else {
			c.setSortDirection(SortDirection.DESCENDING);
		}

		// The pagination page is one-based while the configuration's page is zero-based, so page 3
		// becomes 2. Any other source, such as a filter change, restarts at page 0.
		if (source == pagination) {
			c.setPageNumber(pagination.getCurrentPage() - 1);
		} else {
			c.setPageNumber(0);
		}

		// Clamps the result when the pagination reports page 0 or lower, which would otherwise
		// give -1 or less.
		if (c.getPageNumber() < 0) {
			c.setPageNumber(0);
		}

		// A raw cast bridges HACCPSpotCheckSearchConfiguration to the generic return type.
		return (ASearchConfiguration) c;
	}

	@Override
	public SearchAlgorithm<HACCPSpotCheckReviewLight> getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(HACCPSpotCheckSearchAlgorithm.class);
	}

	@Override
	public void redo() {

	}

	@Override
	public void undo() {
	}

	@Override
	public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen,
			RowModel<HACCPSpotCheckReviewLight> model) {
		// Smart screens are allowed for every non-null row and refused for a null one.
		if (model == null) {
			return false;
		}
		HACCPSpotCheckReviewLight ab = (HACCPSpotCheckReviewLight) model.getNode().getValue();
		return model != null;
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.ONE;
	}

	@Override
	protected RowEditorFactory<HACCPSpotCheckReviewLight> getRowEditorFactory() {
		// Builds the editor when a row opens. A new row gets only the specification panel, with
		// weights 1.0 and 1.0. An existing row gets the specification panel in row 0 with vertical
		// weight 0.0 and the OPRP details in row 1 with weight 1.0.
		return model -> {
			RowEditor<HACCPSpotCheckReviewLight> rowEditor = new MessageProvidedRowEditor<HACCPSpotCheckReviewLight>(
					model, "");
			// One provider is created per editor and shared by its panels; it depends on whether
			// the row is new.
			RDProvider p = createProvider(model.isAddRow());

			if (model.isAddRow()) {
				SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);
				rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 1.0));
				rowEditor.addToFocusQueue(d1);
			} else {
				SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);
				OPRPDetails d2 = new OPRPDetails(rowEditor, p);
				rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 0.0));
				rowEditor.add(d2, new TableLayoutConstraint(0, 1, 1.0, 1.0));
				// Panels enter the focus queue in the same top-to-bottom order as the layout.
				rowEditor.addToFocusQueue(d1);
				rowEditor.addToFocusQueue(d2);
			}

			// allInstalled runs only after every panel has been added, and the table is set as the
			// visible container last.
			rowEditor.allInstalled();

			rowEditor.setVisibleContainer(OPRPSpotCheckModule.this.getTable());
			return rowEditor;
		};
	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		// The handler receives this view's loading id, and getDataHandler casts back to exactly
		// this type.
		return new OPRPSpotCheckModuleDataHandler(this.loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		// The list order is the table's column order: valid state, name, period, creation date,
		// review date. Each entry ties a header, a converter, a server sort column and a DTO
		// attribute together.
		List<TableColumnInfo> info = new ArrayList<TableColumnInfo>();
		info.add(new TableColumnInfo(Words.VALID, "", BooleanConverter.class,
				HACCPSpotCheckSearchConfiguration.HACCP_SPOT_CHECK_COLUMN.VALID,
				HACCPSpotCheckReviewLight_.valid, TableColumnInfo.state2WithExpandWidth));
		info.add(new TableColumnInfo(Words.NAME, "", StringConverter.class,
				HACCPSpotCheckSearchConfiguration.HACCP_SPOT_CHECK_COLUMN.NAME,
				HACCPSpotCheckReviewLight_.name, 200, Integer.MAX_VALUE, 200));
		info.add(new TableColumnInfo(Words.PERIOD, "", PeriodConverter.class,
				HACCPSpotCheckSearchConfiguration.HACCP_SPOT_CHECK_COLUMN.PERIOD,
				HACCPSpotCheckReviewLight_.period, TableColumnInfo.periodColumnWidth));
		info.add(new TableColumnInfo(Words.CREATION_DATE, "", DateConverter.class,
				HACCPSpotCheckSearchConfiguration.HACCP_SPOT_CHECK_COLUMN.CREATION_DATE,
				HACCPSpotCheckReviewLight_.creationDate, TableColumnInfo.dateColumnWidth));
		info.add(new TableColumnInfo(Words.REVIEW_DATE, "", DateConverter.class,
				HACCPSpotCheckSearchConfiguration.HACCP_SPOT_CHECK_COLUMN.REVIEW_DATE,
				HACCPSpotCheckReviewLight_.reviewedDate, TableColumnInfo.dateColumnWidth));
		return info;
	}

}
