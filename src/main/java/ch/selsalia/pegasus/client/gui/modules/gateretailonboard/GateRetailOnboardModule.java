/*
 * Builds the overview screen for gate retail onboard imports: a paged, sortable table of import
 * records with a filter chain for number, validity state and date period. Each filter change
 * reaches getModuleSearchParameters, which stores that filter's value in a field. It then combines
 * all stored filters with the table's current sort column, direction and page into a search
 * configuration for the remote search algorithm. Opening a row builds an editor whose panels
 * depend on whether the row is new. Saving and loading go through
 * GateRetailOnboardModuleDataHandler.
 */
package ch.selsalia.pegasus.client.gui.modules.gateretailonboard;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.GateRetailOnboardFlightDayConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.LocationsConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.gateretailonboard.details.FlightDataDetails;
import ch.selsalia.pegasus.client.gui.modules.gateretailonboard.details.ImportDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.gateretailonboard.details.SpecificationDetailsPanel;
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
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.GateRetailOnboardSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ALocalizedDTO_;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardImportLight;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardImportLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GateRetailOnBoardAccess;
import ch.selsalia.pegasus.server.core.dtos.search.GateRetailOnboardDataImportSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.GateRetailOnboardDataImportSearchConfiguration.GATE_RETAIL_ON_BOARD_COLUMN;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class GateRetailOnboardModule extends
		ScreenTableView<GateRetailOnboardImportLight, GATE_RETAIL_ON_BOARD_COLUMN> implements Module {

	private static final long serialVersionUID = 1L;

	/**
	 * Filter keys shared by createFilterChain and getModuleSearchParameters; the incoming filter
	 * name is compared against them with equals, so both places must use the same constant.
	 */
	public final String FILTER_NUMBER = "number";

	public final String FILTER_STATE = "state";
	
	public final String FILTER_PERIOD = "period";

	/**
	 * Last text typed into the number filter, kept as entered and only parsed to an Integer when a
	 * configuration is built.
	 */
	private String number;

	/**
	 * Validity filter: null selects all imports, true only valid ones and false only invalid ones.
	 */
	private Boolean state;
	
	/**
	 * Period chosen in the period filter, or null after a reset.
	 */
	private PeriodComplete period;
	
	
	public GateRetailOnboardModule() {
		super(GateRetailOnboardImportLight.class);
		// Clears the inherited synchronous-search flag so this view's searches take the
		// non-synchronous path of ScreenTableView.
		isSynchronSearch = false;
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return GateRetailOnBoardAccess.MODULE_GATE_RETAIL_ON_BOARD;
	}

	@Override
	public boolean isDeletable(RowModel<GateRetailOnboardImportLight> model) {
		return true;
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		// No default filter settings are configured; an empty configuration is returned.
		FilterChainConfiguration c = new FilterChainConfiguration();

		return c;
	}

	/**
	 * creates and installs filter chain elements
	 */
	@Override
	protected void createFilterChain(long id) {
		filterChain.addSearchField(FILTER_NUMBER, Words.NUMBER, "");
		// The combo items are the Words labels themselves, and getModuleSearchParameters maps them
		// back to the state field by comparing against the same labels.
		ComboBox stateCombo = new ComboBox();
		stateCombo.addItem(Words.ALL);
		stateCombo.addItem(Words.VALID);
		stateCombo.addItem(Words.INVALID);
		stateCombo.setSelectedItem(Words.ALL);
		// Words.ALL is given as the default value, matching the item preselected on the combo
		// above.
		filterChain.addSelectionComboBox(stateCombo, 90, FILTER_STATE, Words.STATE, Words.ALL);
		
		// Both ends of the period default to the current day, and the editor starts with its check
		// box enabled but unchecked.
		TitledPeriodEditor periodEditor = filterChain.addPeriodSelection(FILTER_PERIOD, new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis()), Words.DATE, false);
		periodEditor.setCheckBoxEnabled();
		periodEditor.setCheckBoxChecked(false);  
		periodEditor.setCommitOnFocusLost(true);
	
		filterChain.addResetButton();
	}

	@Override
	public ASearchConfiguration<GateRetailOnboardImportLight, GATE_RETAIL_ON_BOARD_COLUMN> getModuleSearchParameters(
			Object name, Object value, boolean isReset, boolean getEmptyConfig, Component source) {
		// A reset clears all three stored filters, so the configuration built below carries no
		// number, validity or period.
		if (isReset) {
			number = null;
			state = null;
			period=null;
		}
		else if (name != null){
			// Only the filter named by the event is updated; the other fields keep their earlier
			// values, so filters add up across calls. A name matching no key changes nothing.
			if (name.equals(FILTER_NUMBER)) {
				number = (String) value;
			} else if (name.equals(FILTER_PERIOD)) {
				// For the period filter the value is the editor component itself, and its current
				// period is read from it.
				period=((TitledPeriodEditor) value).getPeriod();
			// state is a String
			} else if (name.equals(FILTER_STATE) && value instanceof String) {
				// Maps the selected label to the tri-state field. Another string leaves the
				// previous state unchanged.
				if (value.equals(Words.ALL)) {
					state = null;
				} else if (value.equals(Words.VALID)) {
					state = true;
				} else if (value.equals(Words.INVALID)) {
					state = false;
				}
			} 
		}
		GateRetailOnboardDataImportSearchConfiguration c = new GateRetailOnboardDataImportSearchConfiguration();
		c.setNumResults(numberOfShownResults);
		c.setImportValidity(state);
		c.setPeriod(period);
		try{
			// A null, empty or non-numeric text makes Integer.valueOf throw NumberFormatException,
			// which drops the number filter; for example "42" filters on 42 and "4a" filters on
			// nothing.
			c.setNumber(Integer.valueOf(number));
		}catch (NumberFormatException e) {
			c.setNumber(null);
		}

		// The sort column is only set once the user has picked one; otherwise the configuration
		// keeps its own default.
		if (currentColumnAttribute != null) {
			c.setSortColumn(currentColumnAttribute);
		}
		if (isAsc) {
			c.setSortDirection(SortDirection.ASCENDING);
		}
		else {
			c.setSortDirection(SortDirection.DESCENDING);
		}
		// The pagination control counts pages from 1 while the configuration counts from 0, so
		// page 3 becomes 2. Any other source, such as a filter change, restarts at the first page.
		if (source == pagination) {
			c.setPageNumber(pagination.getCurrentPage() - 1);
		}
		else {
			c.setPageNumber(0);
		}
		// Guards the conversion above: if pagination reports page 0, the result -1 is clamped to
		// 0.
		if (c.getPageNumber() < 0) {
			c.setPageNumber(0);
		}
		return (ASearchConfiguration) c;
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {


		// Adds nothing to the inherited handling of a loaded node.
		super.remoteObjectLoaded(node);
	}

	@Override
	public SearchAlgorithm<GateRetailOnboardImportLight> getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(GateRetailOnboardSearchAlgorithm.class);
	}

	/**
	 * Undo and redo are accepted but do nothing for this module.
	 */
	@Override
	public void redo() {}

	@Override
	public void undo() {}

	@Override
	public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen,
			RowModel<GateRetailOnboardImportLight> model) {
		return true;
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.TWO;
	}
	
	@Override
	protected RowEditorFactory<GateRetailOnboardImportLight> getRowEditorFactory() {
		// A new row gets the import panel above the specification panel. An existing row gets the
		// specification panel above the flight data panel. Both panels sit in column 0, rows 0 and
		// 1, with full horizontal weight, and join the focus queue in the same order.
		return model -> {
			RowEditor<GateRetailOnboardImportLight> rowEditor = new MessageProvidedRowEditor<GateRetailOnboardImportLight>(model, "");
			// The provider is created with the add-row flag, so new and existing rows receive
			// different providers.
			RDProvider p = createProvider(model.isAddRow());
			if (model.isAddRow()) {
				ImportDetailsPanel d1 = new ImportDetailsPanel(rowEditor, p);
				SpecificationDetailsPanel d2 = new SpecificationDetailsPanel(rowEditor, p);
				rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 0.0));
				rowEditor.addToFocusQueue(d1);
				rowEditor.add(d2, new TableLayoutConstraint(0, 1, 1.0, 0.0));
				rowEditor.addToFocusQueue(d2);
			} else {
				SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);
				FlightDataDetails d2 = new FlightDataDetails(rowEditor, p);
				rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 0.0));
				rowEditor.addToFocusQueue(d1);
				rowEditor.add(d2, new TableLayoutConstraint(0, 1, 1.0, 0.0));
				rowEditor.addToFocusQueue(d2);
			}
			// Called only after every panel has been added and queued.
			rowEditor.allInstalled();
			rowEditor.setVisibleContainer(getTable());
			return rowEditor;
		};
	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		// A new handler is created on each call, bound to the current loadingId and this view.
		return new GateRetailOnboardModuleDataHandler(loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		// Column order here is display order. The location and flight day columns pass null
		// instead of a GATE_RETAIL_ON_BOARD_COLUMN constant. The flight day column also has an
		// empty attribute path and relies entirely on its converter.
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(Words.NO, "", IntegerConverter.class, GATE_RETAIL_ON_BOARD_COLUMN.NUMBER,
				GateRetailOnboardImportLight_.number, TableColumnInfo.numberColumnWithExpandWidth, TableColumnInfo.numberColumnWithExpandWidth, TableColumnInfo.numberColumnWithExpandWidth));
		columns.add(new TableColumnInfo(Words.STATE, "", BooleanConverter.class, GATE_RETAIL_ON_BOARD_COLUMN.STATE,
				GateRetailOnboardImportLight_.importValidity, TableColumnInfo.state4, TableColumnInfo.state4, TableColumnInfo.state4));
		columns.add(new TableColumnInfo(Words.LOCATION, "", LocationsConverter.class, null, ALocalizedDTO_.eligibleLocations,
				TableColumnInfo.locationWidth+5, TableColumnInfo.locationWidth+5, TableColumnInfo.locationWidth+5));
		columns.add(new TableColumnInfo(Words.FLIGHT_DAY, "", GateRetailOnboardFlightDayConverter.class, null, "",
				TableColumnInfo.periodColumnWidth+15, TableColumnInfo.periodColumnWidth+15, TableColumnInfo.periodColumnWidth+15));
		columns.add(new TableColumnInfo(Words.IMPORT_DATE, "", DateTimeConverter.class, GATE_RETAIL_ON_BOARD_COLUMN.DATE,
				GateRetailOnboardImportLight_.importDate,	TableColumnInfo.dateTimeColumnWidth+15, TableColumnInfo.dateTimeColumnWidth+15, TableColumnInfo.dateTimeColumnWidth+15));
		// Unlike the other columns, which pass the same width three times, the user column passes
		// 0, Integer.MAX_VALUE and 100.
		columns.add(new TableColumnInfo(Words.USER, "", UserConverter.class, GATE_RETAIL_ON_BOARD_COLUMN.USER,
				GateRetailOnboardImportLight_.importUser	, 0, Integer.MAX_VALUE, 100));
		return columns;
	}
}
