/*
 * Shows document-scan spot-check reviews in a searchable, paged overview table whose rows can be
 * opened but never deleted. createFilterChain registers name, creation-period and state filters.
 * getModuleSearchParameters receives the name and value of the changed filter, keeps the latest
 * value of every filter in fields, and builds a DocumentScanSpotCheckSearchConfiguration that the
 * remote DocumentScanSpotCheckSearchAlgorithm runs. Loading, saving and creating go through
 * DocumentScanCheckModuleDataHandler. The row editor factory decides which detail panels a new or
 * an existing row shows.
 */
package ch.selsalia.pegasus.client.gui.modules.spotcheck.documentscan;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.PeriodDateTimeConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.spotcheck.documentscan.details.DocumentDetails;
import ch.selsalia.pegasus.client.gui.modules.spotcheck.documentscan.details.SpecificationDetailsPanel;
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
import ch.selsalia.pegasus.client.search.impls.remote.DocumentScanSpotCheckSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.DocumentScanSpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.search.AllergenSpotCheckSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.DocumentScanSpotCheckSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.DocumentScanSpotCheckSearchConfiguration.DOCUMENT_SCAN_SPOT_CHECK_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.documentscan.DocumentScanSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.documentscan.DocumentScanSpotCheckReviewLight_;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class DocumentScanSpotCheckModule extends
		ScreenTableView<DocumentScanSpotCheckReviewLight, DOCUMENT_SCAN_SPOT_CHECK_COLUMN>
		implements Module {
	
	private static final long serialVersionUID = 1L;
	private static final String FILTER_NAME = "name_filter";
	private static final String FILTER_PERIOD = "period_filter";
	private static final String FILTER_STATE = "state_filter";
	/**
	 * These three fields keep the last value of each filter, because each call to
	 * getModuleSearchParameters passes only the one that changed; a null period means no period is
	 * put on the search.
	 */
	private String searchFilter;
	private TitledPeriodEditor periodSearchFilter;
	private Boolean stateFilter;
	
	
	public DocumentScanSpotCheckModule() {
		super(DocumentScanSpotCheckReviewLight.class);
		this.isSynchronSearch = false;
	}
	

	@Override
	public void kill() {
		// Guard so that a second kill call returns without calling super.kill again.
		if (isKilled()) {
			return;
		}
		super.kill();
	}
	
	@Override
	public boolean isDeletable(RowModel<DocumentScanSpotCheckReviewLight> model) {
		// Rows of this table are never deletable, whatever the row.
		return false;
	}

   @Override
   public AccessDefinitionComplete getInvoker() {
	   return DocumentScanSpotCheckAccess.MODULE_DOCUMENT_SCAN_SPOT_CHECK;
   }


   
   public DocumentScanCheckModuleDataHandler getDataHandler() {
	   // The cast holds because getModuleDataHandler always builds a
	   // DocumentScanCheckModuleDataHandler for this table.
	   return (DocumentScanCheckModuleDataHandler) getTable().getModel().getDataHandler();
   }
   
	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		FilterChainConfiguration c = new FilterChainConfiguration();
		c.addProperty(
				"sortedColumn",
				AllergenSpotCheckSearchConfiguration.ALLERGEN_SPOT_CHECK_COLUMN.NAME
						+ "<>true");
		return c;
	}

@Override
protected void createFilterChain(final long loadingId) {
	// These keys are compared by reference in getModuleSearchParameters, so they must be
	// registered as these same constants.
	filterChain.addSearchField(FILTER_NAME, Words.Name, "");
	PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
	TitledPeriodEditor periodEditor = filterChain.addPeriodSelection(FILTER_PERIOD, p.getStartDate(), p.getEndDate(), Words.CreationDate, true);
	// The period filter starts with its checkbox unchecked and commits its dates when focus is
	// lost.
	periodEditor.setCheckBoxEnabled();
	periodEditor.setCheckBoxChecked(false);
	periodEditor.setCommitOnFocusLost(true);

	// The combo items are matched with equals in getModuleSearchParameters: Valid maps to true,
	// InReview to false, and All to null.
	ComboBox validationState = new ComboBox();
	validationState.addItem(Words.All);
	validationState.addItem(Words.Valid);
	validationState.addItem(Words.InReview);
	filterChain.addSelectionComboBox(validationState, FILTER_STATE, Words.State, Words.All);

	filterChain.addResetButton();
}

@Override
public ASearchConfiguration<DocumentScanSpotCheckReviewLight, DOCUMENT_SCAN_SPOT_CHECK_COLUMN> getModuleSearchParameters(Object name, Object value,
		boolean isReset, boolean getEmptyConfig, Component source) {

	// A reset clears all three filters: an empty name, no state and no period.
	if (isReset) {
		searchFilter = "";
		stateFilter = null;
		periodSearchFilter = null;
	} else {
		// Names are compared with ==, so only the constant objects registered in createFilterChain
		// match; any other name changes no filter but still builds a configuration from the stored
		// values.
		if (name == FILTER_NAME) {
			searchFilter = (String) value;
		} else if (name == FILTER_PERIOD) {
			periodSearchFilter = (TitledPeriodEditor) value;
		} else if (name == FILTER_STATE) {
			if (value.equals(Words.Valid)) {
				stateFilter = true;
			}else if (value.equals(Words.InReview)) {
				stateFilter = false;
			} else {
				stateFilter = null;
			}
		}
	}

	DocumentScanSpotCheckSearchConfiguration c = new DocumentScanSpotCheckSearchConfiguration();
	c.setNumResults(numberOfShownResults);
	
	
	// filters
	{
		// The name is always set, even when empty; the period is set only once an editor has been
		// received; a null state is passed through as it is.
		c.setName(searchFilter);
		if(periodSearchFilter != null) {
			PeriodComplete p = new PeriodComplete(periodSearchFilter.getStartDate(), periodSearchFilter.getEndDate());
			c.setPeriod(p);
		}
		c.setValid(stateFilter);
	}

	// handle new sorting
	{
		// The sort column is set only after a column has been chosen, but the direction is always
		// set from isAsc.
		if (currentColumnAttribute != null) {
			c.setSortColumn(currentColumnAttribute);
		}
		
		if (isAsc) {
			c.setSortDirection(SortDirection.ASCENDING);
		} else {
			c.setSortDirection(SortDirection.DESCENDING);
		}
	}

	// handle the page data
	{
		// The pagination control counts pages from 1 and the search from 0, so page 3 becomes 2;
		// any other source restarts at page 0.
		if (source == pagination) {
			// the source of the search was the gui pagination control
			c.setPageNumber(pagination.getCurrentPage() - 1);
		} else {
			c.setPageNumber(0);
		}
		// Clamp for a control that reports page 0, which would otherwise give -1.
		if (c.getPageNumber() < 0) {
			c.setPageNumber(0);
		}
	}

	return c;
}

@Override
public SearchAlgorithm<DocumentScanSpotCheckReviewLight> getSearchAlgorithm() {
	return SearchAlgorithmRegistry.getSearchAlgorithm(DocumentScanSpotCheckSearchAlgorithm.class);
}

	
	@Override
	public void redo() {
		//no redo here
	}
	
	@Override
	public void undo() {
	}
	
	@Override
	public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen,
										RowModel<DocumentScanSpotCheckReviewLight> model) {
		if (model == null) {
			return false;
		}
		DocumentScanSpotCheckReviewLight ab = (DocumentScanSpotCheckReviewLight) model.getNode().getValue();
		return model != null;
	}
	
	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.ONE;
	}

	@Override
	protected RowEditorFactory<DocumentScanSpotCheckReviewLight> getRowEditorFactory() {
		// A new row gets only the specification panel, filling the whole editor; an existing row
		// shows that panel with vertical weight 0 above DocumentDetails, which has weight 1.
		return (model) -> {
			RowEditor<DocumentScanSpotCheckReviewLight> rowEditor = new MessageProvidedRowEditor<DocumentScanSpotCheckReviewLight>(model, "");

			// The provider is built in add mode for a new row, and one provider is shared by every
			// panel in the editor.
			RDProvider p = createProvider(model.isAddRow());

			if (model.isAddRow()) {
				SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);
				rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 1.0));
				rowEditor.addToFocusQueue(d1);
			} else {
				SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);
				DocumentDetails d2 = new DocumentDetails(rowEditor, p);
				rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 0.0));
				rowEditor.add(d2, new TableLayoutConstraint(0, 1, 1.0, 1.0));
				// Focus moves from the specification panel to the document details in the order
				// they are queued.
				rowEditor.addToFocusQueue(d1);
				rowEditor.addToFocusQueue(d2);
			}
			// allInstalled is called only after every panel has been added and queued.
			rowEditor.allInstalled();
			rowEditor.setVisibleContainer(getTable());
			return rowEditor;
		};
	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		// Builds the handler that getDataHandler later casts back; it shares this module's
		// loadingId.
		return new DocumentScanCheckModuleDataHandler(loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		List<TableColumnInfo> info = new ArrayList<TableColumnInfo>();
		// Each column binds a label, a converter, a search column and a DTO attribute; the search
		// column is what getModuleSearchParameters casts currentColumnAttribute back to when
		// sorting.
		info.add(new TableColumnInfo(Words.Valid, "", BooleanConverter.class, DOCUMENT_SCAN_SPOT_CHECK_COLUMN.VALID, DocumentScanSpotCheckReviewLight_.valid, TableColumnInfo.state2WithExpandWidth));
		info.add(new TableColumnInfo(Words.Name, "", StringConverter.class, DOCUMENT_SCAN_SPOT_CHECK_COLUMN.NAME, DocumentScanSpotCheckReviewLight_.name, 200, Integer.MAX_VALUE, 200));
		info.add(new TableColumnInfo(Words.Period, "", PeriodDateTimeConverter.class, DOCUMENT_SCAN_SPOT_CHECK_COLUMN.PERIOD, DocumentScanSpotCheckReviewLight_.timestampPeriod, TableColumnInfo.dateTimeColumnWidth * 2));
		// The count column passes null in place of a search column, unlike all the other columns.
		info.add(new TableColumnInfo(Words.Count, "", IntegerConverter.class, null, DocumentScanSpotCheckReviewLight_.numberOfEntries, TableColumnInfo.dateColumnWidth));
		info.add(new TableColumnInfo(Words.CreationDate, "", DateConverter.class, DOCUMENT_SCAN_SPOT_CHECK_COLUMN.CREATION_DATE, DocumentScanSpotCheckReviewLight_.creationDate, TableColumnInfo.dateColumnWidth));
		info.add(new TableColumnInfo(Words.ReviewDate, "", DateConverter.class, DOCUMENT_SCAN_SPOT_CHECK_COLUMN.REVIEW_DATE, DocumentScanSpotCheckReviewLight_.reviewedDate, TableColumnInfo.dateColumnWidth));
		return info;
	}
}
