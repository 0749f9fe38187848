/*
 * Lists halal spot check reviews in a paged, sortable table and opens row editors for them.
 * createFilterChain builds a name search field, a creation-date period selector and a state combo
 * box. Their values come into getModuleSearchParameters keyed by the filter names. That method
 * keeps them in fields and builds a HalalSpotCheckSearchConfiguration with sort and page settings,
 * and HalalSpotCheckSearchAlgorithm from the registry runs the search. New rows get only a
 * specification panel, existing rows also get HalalDetails below it; rows cannot be deleted and
 * undo and redo do nothing.
 */
package ch.selsalia.pegasus.client.gui.modules.halalspotcheck;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.PeriodConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.halalspotcheck.details.HalalDetails;
import ch.selsalia.pegasus.client.gui.modules.halalspotcheck.details.SpecificationDetailsPanel;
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
import ch.selsalia.pegasus.client.search.impls.remote.HalalSpotCheckSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.HalalSpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.search.HalalSpotCheckSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.HalalSpotCheckSearchConfiguration.HALAL_SPOT_CHECK_COLUMN;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class HalalSpotCheckModule
		extends
		ScreenTableView<HalalSpotCheckReviewLight, HALAL_SPOT_CHECK_COLUMN>
		implements
			Module {

	private static final long serialVersionUID = 1L;

	/**
	 * These keys are registered in createFilterChain and compared with == in
	 * getModuleSearchParameters, so the same String constants have to come back as the filter
	 * name.
	 */
	private static final String FILTER_NAME = "name_filter";
	private static final String FILTER_PERIOD = "period_filter";
	private static final String FILTER_STATE = "state_filter";

	/**
	 * The filter values are kept between calls, so changing one filter keeps the values of the
	 * others in the next search.
	 */
	private String searchFilter;
	private TitledPeriodEditor periodSearchFilter;
	/**
	 * null means all states, true means valid only and false means in review only.
	 */
	private Boolean stateFilter;

	public HalalSpotCheckModule() {
		super(HalalSpotCheckReviewLight.class);
		this.isSynchronSearch = false;
	}

	@Override
	public void kill() {
		// A second kill call returns here, so super.kill runs at most once through this method.
		if (isKilled()) {
			return;
		}

		super.kill();
	}

	@Override
	public boolean isDeletable(RowModel<HalalSpotCheckReviewLight> model) {
		return false;
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return HalalSpotCheckAccess.MODULE_HALAL_SPOT_CHECK;
	}

	public HalalSpotCheckModuleDataHandler getDataHandler() {
		// The cast holds only while the table's handler is the one created by
		// getModuleDataHandler.
		return (HalalSpotCheckModuleDataHandler) getTable().getModel().getDataHandler();
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		FilterChainConfiguration c = new FilterChainConfiguration();
		// The default sort property joins the NAME column with "<>" and "true".
		c.addProperty("sortedColumn", HalalSpotCheckSearchConfiguration.HALAL_SPOT_CHECK_COLUMN.NAME
				+ "<>" + "true");
		return c;
	}

	@Override
	protected void createFilterChain(long id) {
		filterChain.addSearchField(FILTER_NAME, Words.NAME, "");
		// The period selector starts with the default search period, but its checkbox is unchecked
		// and the value is committed when focus is lost.
		PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
		TitledPeriodEditor periodEditor = filterChain.addPeriodSelection(FILTER_PERIOD, p.getStartDate(), p.getEndDate(),
				Words.CREATION_DATE, true);
		periodEditor.setCheckBoxEnabled();
		periodEditor.setCheckBoxChecked(false);
		periodEditor.setCommitOnFocusLost(true);

		ComboBox validationState = new ComboBox();
		// The state value is later matched by equality with these words; ALL, or any other value,
		// maps to a null state filter.
		validationState.addItem(Words.ALL); // 0
		validationState.addItem(Words.VALID); // 1
		validationState.addItem(Words.IN_REVIEW); // 2
		filterChain.addSelectionComboBox(validationState, FILTER_STATE, Words.STATE, Words.ALL);

		filterChain.addResetButton();
	}

	@Override
	public ASearchConfiguration<HalalSpotCheckReviewLight, HALAL_SPOT_CHECK_COLUMN> getModuleSearchParameters(
			Object name, Object value, boolean isReset, boolean getEmptyConfig, Component source) {

		// A reset clears all three filters. The name becomes an empty string rather than null,
		// while the period and state become null.
		if (isReset) {
			searchFilter = "";
			stateFilter = null;
			periodSearchFilter = null;
		}
		else {
			// Each call updates at most the one filter named; an unknown name changes nothing but
			// still rebuilds the configuration.
			if (name == HalalSpotCheckModule.FILTER_NAME) {
				searchFilter = (String) value;
			}
			else if (name == HalalSpotCheckModule.FILTER_PERIOD) {
				periodSearchFilter = (TitledPeriodEditor) value;
			}
			else if (name == HalalSpotCheckModule.FILTER_STATE) {
				// For the state filter, value must not be null, because equals is called on it.
				if (value.equals(Words.VALID)) {
					stateFilter = true;
				}
				else if (value.equals(Words.IN_REVIEW)) {
					stateFilter = false;
				}
				else {
					stateFilter = null;
				}
			}
		}

		HalalSpotCheckSearchConfiguration c = new HalalSpotCheckSearchConfiguration();
		c.setNumResults(numberOfShownResults);
		c.setName(searchFilter);
		// After a reset, or before any period change, no period is put on the configuration.
		if (periodSearchFilter != null) {
			PeriodComplete p = new PeriodComplete(periodSearchFilter.getStartDate(), periodSearchFilter.getEndDate());
			c.setPeriod(p);
		}
		c.setValid(stateFilter);

		// Without a chosen column the configuration keeps its own sort column; the direction is
		// set on every call.
		if (currentColumnAttribute != null) {
			c.setSortColumn(currentColumnAttribute);
		}
		if (isAsc) {
			c.setSortDirection(SortDirection.ASCENDING);
		}
		else {
			c.setSortDirection(SortDirection.DESCENDING);
		}

		// The pagination control counts from 1 and the configuration from 0, so page 3 becomes 2.
		// Any other source restarts at the first page.
		if (source == pagination) {
			c.setPageNumber(pagination.getCurrentPage() - 1);
		}
		else {
			c.setPageNumber(0);
		}
		// Guards page 0 of the control, which would become -1.
		if (c.getPageNumber() < 0) {
			c.setPageNumber(0);
		}
		// The raw cast bridges the concrete configuration to the generic return type.
		return (ASearchConfiguration) c;
	}

	@Override
	public SearchAlgorithm<HalalSpotCheckReviewLight> getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(HalalSpotCheckSearchAlgorithm.class);
	}

	@Override
	public void redo() {

	}

	@Override
	public void undo() {

	}

	@Override
	public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen,
			RowModel<HalalSpotCheckReviewLight> model) {
		// A null model gives false before its node is read; any other model gives true.
		if (model == null) {
			return false;
		}
		HalalSpotCheckReviewLight reviewLight = (HalalSpotCheckReviewLight) model.getNode().getValue();
		return model != null;
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.ONE;
	}

	@Override
	protected RowEditorFactory<HalalSpotCheckReviewLight> getRowEditorFactory() {
		return (model) -> {
			// One editor per row model, with an empty message; one provider, made from the add-row
			// flag, is shared by its panels.
			RowEditor<HalalSpotCheckReviewLight> rowEditor = new MessageProvidedRowEditor<HalalSpotCheckReviewLight>(
					model, "");
			RDProvider p = createProvider(model.isAddRow());
			// A new row gets only the specification panel, with full weight in both directions. An
			// existing row keeps that panel at vertical weight 0 on top and gives the remaining
			// height to HalalDetails below it.
			if (model.isAddRow()) {
				SpecificationDetailsPanel specificationPanel = new SpecificationDetailsPanel(rowEditor, p);
				rowEditor.add(specificationPanel, new TableLayoutConstraint(0, 0, 1.0, 1.0));
				rowEditor.addToFocusQueue(specificationPanel);
			}
			else {

				SpecificationDetailsPanel specificationPanel = new SpecificationDetailsPanel(rowEditor, p);
				HalalDetails halalDetails = new HalalDetails(rowEditor, p);
				rowEditor.add(specificationPanel, new TableLayoutConstraint(0, 0, 1.0, 0.0));
				rowEditor.add(halalDetails, new TableLayoutConstraint(0, 1, 1.0, 1.0));
				rowEditor.addToFocusQueue(specificationPanel);
				rowEditor.addToFocusQueue(halalDetails);
			}
			// allInstalled is called only after every panel has been added and queued for focus;
			// the editor is then attached to the table.
			rowEditor.allInstalled();
			rowEditor.setVisibleContainer(getTable());
			return rowEditor;
		};
	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		// The handler is built with the current loadingId and this module; getDataHandler casts it
		// back.
		return new HalalSpotCheckModuleDataHandler(loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		List<TableColumnInfo> info = new ArrayList<TableColumnInfo>();
		// The columns appear in this order: valid, name, period, creation date and review date.
		// Each one pairs a header word, a converter, a sort column and a DTO field with its
		// widths; the name column alone uses fixed numbers, 200 and Integer.MAX_VALUE.
		info.add(new TableColumnInfo(Words.VALID, "", BooleanConverter.class, HALAL_SPOT_CHECK_COLUMN.VALID,
				HalalSpotCheckReviewLight_.valid, TableColumnInfo.state2WithExpandWidth,
				TableColumnInfo.state2WithExpandWidth, TableColumnInfo.state2WithExpandWidth));
		info.add(new TableColumnInfo(Words.NAME, "", StringConverter.class, HALAL_SPOT_CHECK_COLUMN.NAME,
				HalalSpotCheckReviewLight_.name, 200, Integer.MAX_VALUE, 200));
		info.add(new TableColumnInfo(Words.PERIOD, "", PeriodConverter.class, HALAL_SPOT_CHECK_COLUMN.PERIOD,
				HalalSpotCheckReviewLight_.period, TableColumnInfo.periodColumnWidth));
		info.add(new TableColumnInfo(Words.CREATION_DATE, "", DateConverter.class,
				HALAL_SPOT_CHECK_COLUMN.CREATION_DATE, HalalSpotCheckReviewLight_.creationDate,
				TableColumnInfo.dateColumnWidth));
		info.add(new TableColumnInfo(Words.REVIEW_DATE, "", DateConverter.class, HALAL_SPOT_CHECK_COLUMN.REVIEW_DATE,
				HalalSpotCheckReviewLight_.reviewedDate, TableColumnInfo.dateColumnWidth));
		return info;
	}

}
