/*
 * Provides the HACCP spot check review screen: a searchable, sortable, paged table of review rows.
 * Its filter chain for name, creation-date period and validity state feeds
 * getModuleSearchParameters, which keeps the last value of each filter and builds a fresh
 * HACCPSpotCheckSearchConfiguration from all of them on every call. Searches go through the
 * registered HACCPSpotCheckSearchAlgorithm. Rows open in a MessageProvidedRowEditor holding a
 * specification panel, plus a HACCP details panel for existing rows. Rows are never deletable, and
 * undo and redo do nothing.
 */
package ch.selsalia.pegasus.client.gui.modules.haccpspotcheck;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.PeriodConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.spotcheck.haccp_po.details.HACCPDetails;
import ch.selsalia.pegasus.client.gui.modules.haccpspotcheck.details.SpecificationDetailsPanel;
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
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.HACCPSpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.search.HACCPSpotCheckSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class HACCPSpotCheckModule
		extends
		ScreenTableView<HACCPSpotCheckReviewLight, HACCPSpotCheckSearchConfiguration.HACCP_SPOT_CHECK_COLUMN>
		implements Module {

	private static final long serialVersionUID = 1L;

	/**
	 * Filter keys; getModuleSearchParameters compares the incoming name to these constants with
	 * ==, so callers must pass these same String instances.
	 */
	private static final String FILTER_NAME = "name_filter";
	
	private static final String FILTER_PERIOD = "period_filter";
	
	private static final String FILTER_STATE = "state_filter";

	/**
	 * Last value of each filter, kept across calls so changing one filter still sends the others.
	 * A null stateFilter means no validity restriction, and a null periodSearchFilter means no
	 * period.
	 */
	private String searchFilter;
	
	private TitledPeriodEditor periodSearchFilter;
	
	private Boolean stateFilter;


	public HACCPSpotCheckModule() {
		super(HACCPSpotCheckReviewLight.class);
		// Marks searches for this screen as not synchronous.
		this.isSynchronSearch = false;
	}

	@Override
	public void kill() {
		// Guard makes a repeated kill a no-op.
		if (this.isKilled()) {
			return;
		}
		super.kill();

	}

	@Override
	public boolean isDeletable(final RowModel<HACCPSpotCheckReviewLight> model) {
		return false;
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return HACCPSpotCheckAccess.MODULE_HACCP_SPOT_CHECK;
	}

	public HACCPSpotCheckModuleDataHandler getDataHandler() {
		// The cast holds because getModuleDataHandler supplies a HACCPSpotCheckModuleDataHandler;
		// a table with another handler type would throw ClassCastException here.
		return (HACCPSpotCheckModuleDataHandler) this.getTable().getModel().getDataHandler();
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		FilterChainConfiguration c = new FilterChainConfiguration();
		// Default sort is by NAME; the property joins column and flag with "<>", giving a value
		// like NAME<>true.
		c.addProperty("sortedColumn", HACCPSpotCheckSearchConfiguration.HACCP_SPOT_CHECK_COLUMN.NAME + "<>" + true);
		return c;
	}

	@Override
	protected void createFilterChain(final long id) {

		this.filterChain.addSearchField(HACCPSpotCheckModule.FILTER_NAME, Words.NAME, "");
		
		// The period editor starts with the default search period but unchecked, and commits its
		// value when focus leaves.
		PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
		TitledPeriodEditor periodEditor = this.filterChain.addPeriodSelection(FILTER_PERIOD, p.getStartDate(), p.getEndDate(), Words.CREATION_DATE, true);
		periodEditor.setCheckBoxEnabled();
		periodEditor.setCheckBoxChecked(false);
		periodEditor.setCommitOnFocusLost(true);
		
		// These entries map in getModuleSearchParameters to ALL as null, VALID as true and
		// IN_REVIEW as false.
		ComboBox validationState = new ComboBox();
		validationState.addItem(Words.ALL);
		validationState.addItem(Words.VALID);
		validationState.addItem(Words.IN_REVIEW);
		this.filterChain.addSelectionComboBox(validationState, FILTER_STATE, Words.STATE, Words.ALL);
		
		this.filterChain.addResetButton();
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public ASearchConfiguration<HACCPSpotCheckReviewLight, HACCPSpotCheckSearchConfiguration.HACCP_SPOT_CHECK_COLUMN> getModuleSearchParameters(
			final Object name,
			final Object value, final boolean isReset, final boolean getEmptyConfig, final Component source) {
		
		// Reset clears all three filters: empty name, no state, no period.
		if (isReset) {
			this.searchFilter = "";
			this.stateFilter = null;
			this.periodSearchFilter = null;
		} else if (name == HACCPSpotCheckModule.FILTER_NAME) {
			this.searchFilter = (String) value;
		} else if (name == HACCPSpotCheckModule.FILTER_PERIOD) {
			// The editor itself is stored, so its dates are read again each time a configuration
			// is built.
			this.periodSearchFilter = (TitledPeriodEditor) value;
		} else if (name == HACCPSpotCheckModule.FILTER_STATE) {
			// Any value other than VALID or IN_REVIEW, ALL included, clears the state filter.
			if (value.equals(Words.VALID)) {
				this.stateFilter = true;
			} else if (value.equals(Words.IN_REVIEW)) {				
				this.stateFilter = false;
			} else {
				this.stateFilter = null;
			}
		}
		
		// A new configuration is built on every call from all stored filters, not only the one
		// that changed.
		HACCPSpotCheckSearchConfiguration c = new HACCPSpotCheckSearchConfiguration(true);
		c.setNumResults(this.numberOfShownResults);
		c.setName(this.searchFilter);
		// A period is set only when an editor is stored; after a reset none is sent.
		if (this.periodSearchFilter != null) {
			PeriodComplete p = new PeriodComplete(this.periodSearchFilter.getStartDate(), this.periodSearchFilter.getEndDate());
			c.setPeriod(p);
		}
		c.setValid(this.stateFilter);

		if (this.currentColumnAttribute != null) {
			c.setSortColumn(this.currentColumnAttribute);
		}
		if (this.isAsc) {
			c.setSortDirection(SortDirection.ASCENDING);
		} else {
			c.setSortDirection(SortDirection.DESCENDING);
		}

		// Pagination counts pages from 1 while the configuration counts from 0, so page 3 becomes
		// 2. Any other source restarts at the first page, and the clamp turns a negative result
		// into 0.
		if (source == this.pagination) {
			c.setPageNumber(this.pagination.getCurrentPage() - 1);
		} else {
			c.setPageNumber(0);
		}
		if (c.getPageNumber() < 0) {
			c.setPageNumber(0);
		}

		// The raw cast bridges the concrete configuration type to the generic return type.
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
	public boolean isSmartScreenAllowed(final SubModuleDefinitionComplete screen,
			final RowModel<HACCPSpotCheckReviewLight> model) {
		// A null model returns false before the node value is read.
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
		// Each editor gets its own provider, created with the add-row flag. An existing row stacks
		// the specification panel on top with no vertical weight and HACCP details filling the
		// rest. A new row gets only the specification panel, filling all space. Panels join the
		// focus queue in that order.
		return model -> {
            RowEditor<HACCPSpotCheckReviewLight> rowEditor = new MessageProvidedRowEditor<HACCPSpotCheckReviewLight>(model,
                    "");
            RDProvider p = HACCPSpotCheckModule.this.createProvider(model.isAddRow());
            if (!model.isAddRow()) {
            	SpecificationDetailsPanel specificationDetails = new SpecificationDetailsPanel(rowEditor, p);
				HACCPDetails haccpDetails = new HACCPDetails(rowEditor, p);
                rowEditor.add(specificationDetails, new TableLayoutConstraint(0, 0, 1.0, 0.0));
				rowEditor.add(haccpDetails, new TableLayoutConstraint(0, 1, 1.0, 1.0));
                rowEditor.addToFocusQueue(specificationDetails);
				rowEditor.addToFocusQueue(haccpDetails);
            } else {
               SpecificationDetailsPanel specificationDetails = new SpecificationDetailsPanel(rowEditor, p);
               rowEditor.add(specificationDetails, new TableLayoutConstraint(0, 0, 1.0, 1.0));
               rowEditor.addToFocusQueue(specificationDetails);
            }
            // allInstalled is called only after every panel has been added, and before the editor
            // is attached to the table.
            rowEditor.allInstalled();
            rowEditor.setVisibleContainer(HACCPSpotCheckModule.this.getTable());
            return rowEditor;
        };
	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		// Each call returns a new handler tied to the current loadingId and to this module.
		return new HACCPSpotCheckModuleDataHandler(this.loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
        List<TableColumnInfo> info = new ArrayList<TableColumnInfo>();

        // Columns appear in this order: valid, name, period, creation date, review date. Each
        // pairs a converter with a sort column and a DTO attribute.
        info.add(new TableColumnInfo(Words.VALID, "", BooleanConverter.class,
				HACCPSpotCheckSearchConfiguration.HACCP_SPOT_CHECK_COLUMN.VALID, HACCPSpotCheckReviewLight_.valid,
				TableColumnInfo.state2WithExpandWidth));

        // Name uses explicit widths 200, Integer.MAX_VALUE and 200 instead of a shared
        // TableColumnInfo width constant.
        info.add(new TableColumnInfo(Words.NAME, "", StringConverter.class,
        		HACCPSpotCheckSearchConfiguration.HACCP_SPOT_CHECK_COLUMN.NAME, HACCPSpotCheckReviewLight_.name,
                200, Integer.MAX_VALUE, 200));

        info.add(new TableColumnInfo(Words.PERIOD, "", PeriodConverter.class,
				HACCPSpotCheckSearchConfiguration.HACCP_SPOT_CHECK_COLUMN.PERIOD, HACCPSpotCheckReviewLight_.period,
                TableColumnInfo.periodColumnWidth));

		info.add(new TableColumnInfo(Words.CREATION_DATE, "", DateConverter.class,
				HACCPSpotCheckSearchConfiguration.HACCP_SPOT_CHECK_COLUMN.CREATION_DATE,
                HACCPSpotCheckReviewLight_.creationDate, TableColumnInfo.dateColumnWidth));

		info.add(new TableColumnInfo(Words.REVIEW_DATE, "", DateConverter.class,
				HACCPSpotCheckSearchConfiguration.HACCP_SPOT_CHECK_COLUMN.REVIEW_DATE,
				HACCPSpotCheckReviewLight_.reviewedDate, TableColumnInfo.dateColumnWidth));
		
		return info;
	}
}
