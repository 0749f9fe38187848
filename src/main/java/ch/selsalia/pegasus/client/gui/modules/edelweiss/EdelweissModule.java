/*
 * Lists imports of Edelweiss data in a paged, sortable table filtered by import state and period,
 * and opens a flights details editor for existing imports. The base table view calls
 * createFilterChain to build the filters, then getModuleSearchParameters with a filter name, a
 * reset flag or the pagination as source. That method updates the period and validity kept in
 * fields and merges them with the base view's page size, sort column, direction and page into a
 * search configuration. Results come through the registered EdelweissDataImportSearchAlgorithm and
 * the data handler from getModuleDataHandler, while getTableColumnInfo defines the columns and
 * getRowEditorFactory the row editors.
 */
package ch.selsalia.pegasus.client.gui.modules.edelweiss;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.EdelweissImportTypeEConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.PeriodDateTimeConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.edelweiss.details.EDWFlightsDetailsPanel;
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
import ch.selsalia.pegasus.client.search.impls.remote.EdelweissDataImportSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.EdelweissAccess;
import ch.selsalia.pegasus.server.core.dtos.search.ADataImportSearchConfiguration.DATA_IMPORT_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.search.EdelweissDataImportSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class EdelweissModule extends
        ScreenTableView<EdelweissDataImportLight, DATA_IMPORT_COLUMN> implements ch.selsalia.pegasus.client.gui.modules.Module {

    private static final long serialVersionUID = 1L;

    /**
     * Keys of the two filters; getModuleSearchParameters matches the incoming name against these
     * same String instances by identity.
     */
    private static final String FILTER_DATE = "date_filter";

    private static final String FILTER_STATE = "state_filter";

    /**
     * Period from the last date-filter change or reset; null until either happens, then sent with
     * every later search.
     */
    private PeriodComplete searchCriteria2 = null;

    /**
     * Validity filter: null for all imports, true for valid ones, false for not-all-matched ones.
     */
    private Boolean searchFilter;

    public EdelweissModule() {
        super(EdelweissDataImportLight.class);
        // Clears the base view's synchronous-search flag for this module.
        isSynchronSearch = false;
    }

    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    /**
     * Every row may be deleted.
     */
    @Override
    public boolean isDeletable(final RowModel<EdelweissDataImportLight> model) {
        return true;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
        return EdelweissAccess.MODULE_EDELWEISS_DATA_IMPORT;
    }

    /**
     * The cast holds because getModuleDataHandler always supplies an EdelweissModuleDataHandler.
     */
    public EdelweissModuleDataHandler getDataHandler() {
        return (EdelweissModuleDataHandler) getTable().getModel().getDataHandler();
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        FilterChainConfiguration config = new FilterChainConfiguration();
        // Initial sort is stored as one property string joining the DATE column and the value true
        // with "<>".
        config.addProperty("sortedColumn",
                DATA_IMPORT_COLUMN.DATE + "<>" + true);
        return config;
    }

    @Override
    protected void createFilterChain(final long id) {
        // The All choice means no state filter and maps to a null validity in
        // getModuleSearchParameters.
        ComboBox stateBox = ComboBoxFactory.getEdelweissStateComboBox(true);
        filterChain.addSelectionComboBox(stateBox, FILTER_STATE, Words.State, Words.All);

        PeriodComplete period = FilterChainConfiguration.getDefaultSearchPeriod();

        // The period editor starts on the default search period, its check box enabled but
        // unchecked, and commits when focus is lost.
        TitledPeriodEditor periodSelection = filterChain.addPeriodSelection(FILTER_DATE,
                period.getStartDate(), period.getEndDate(), null, true);
        periodSelection.setCheckBoxEnabled();
        periodSelection.setCheckBoxChecked(false);
        periodSelection.setCommitOnFocusLost(true);

        filterChain.addResetButton();
    }

    @Override
    public ASearchConfiguration<EdelweissDataImportLight, DATA_IMPORT_COLUMN> getModuleSearchParameters(
            final Object name, final Object value, final boolean isReset, final boolean getEmptyConfig,
            final Component source) {

        // A reset restores the default period and clears the validity filter.
        if (isReset) {
            searchCriteria2 = FilterChainConfiguration.getDefaultSearchPeriod();
            searchFilter = null;
        } else if (name == FILTER_DATE) {
            // The editor itself arrives as value; its start and end are copied into a fresh
            // PeriodComplete.
            TitledPeriodEditor periodEditor = (TitledPeriodEditor) value;
            PeriodComplete newPeriod = new PeriodComplete();
            newPeriod.setStartDate(periodEditor.getStartDate());
            newPeriod.setEndDate(periodEditor.getEndDate());
            searchCriteria2 = newPeriod;
        } else if (name == FILTER_STATE) {
            // A state value matching none of the three words leaves searchFilter unchanged.
            if (Words.All.equals(value)) {
                searchFilter = null;
            } else if (Words.Valid.equals(value)) {
                searchFilter = true;
            } else if (Words.NotAllMatched.equals(value)) {
                searchFilter = false;
            }
        }

        EdelweissDataImportSearchConfiguration searchConfig = new EdelweissDataImportSearchConfiguration();
        // Whatever triggered the call, the search carries the current page size, period, validity
        // and sort direction.
        searchConfig.setNumResults(numberOfShownResults);
        searchConfig.setPeriod(searchCriteria2);
        searchConfig.setImportValidity(searchFilter);
        // Without a chosen column the configuration keeps its own default sort column.
        if (currentColumnAttribute != null) {
            searchConfig.setSortColumn(currentColumnAttribute);
        }

        if (isAsc) {
            searchConfig.setSortDirection(SortDirection.ASCENDING);
        } else {
            searchConfig.setSortDirection(SortDirection.DESCENDING);
        }

        // pagination pages start at 1, search pages at 0
        if (source == pagination) {
            searchConfig.setPageNumber(pagination.getCurrentPage() - 1);
        } else {
            searchConfig.setPageNumber(0);
        }

        // Clamps the index; e.g. a current page of 0 would give -1 and becomes 0, while calls from
        // any other source always start at page 0.
        if (searchConfig.getPageNumber() < 0) {
            searchConfig.setPageNumber(0);
        }

        return (ASearchConfiguration) searchConfig;
    }

    @Override
    public void remoteObjectLoaded(final Node node) {
        super.remoteObjectLoaded(node);
    }

    @Override
    public SearchAlgorithm<EdelweissDataImportLight> getSearchAlgorithm() {
        return SearchAlgorithmRegistry.getSearchAlgorithm(EdelweissDataImportSearchAlgorithm.class);
    }

    @Override
    public void redo() {

    }

    @Override
    public void undo() {

    }

    /**
     * Allows every smart screen for any row whose model is present.
     */
    @Override
    public boolean isSmartScreenAllowed(final SubModuleDefinitionComplete screen,
            final RowModel<EdelweissDataImportLight> model) {

        if (model == null) {
            return false;
        }
        EdelweissDataImportLight dataImport = (EdelweissDataImportLight) model.getNode().getValue();

        return model != null;
    }

    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
        return Table.SmartIconConfiguration.TWO;
    }

    @Override
    protected RowEditorFactory<EdelweissDataImportLight> getRowEditorFactory() {
        // Each editor gets an empty message; new rows get no details panel, existing rows a
        // flights panel in grid row 1 taking all spare space and queued for focus.
        return (model) -> {
            RowEditor<EdelweissDataImportLight> rowEditor = new MessageProvidedRowEditor<EdelweissDataImportLight>(
                    model, "");

            RDProvider p = createProvider(model.isAddRow());

            if (!model.isAddRow()) {
                EDWFlightsDetailsPanel flightsPanel = new EDWFlightsDetailsPanel(rowEditor, p);
                rowEditor.add(flightsPanel, new TableLayoutConstraint(0, 1, 1d, 1d));
                rowEditor.addToFocusQueue(flightsPanel);
            }

            // allInstalled runs only after every panel is added, and the table becomes the visible
            // container last.
            rowEditor.allInstalled();
            rowEditor.setVisibleContainer(getTable());

            return rowEditor;
        };
    }

    @Override
    protected IDataHandler getModuleDataHandler() {
        // Builds the handler that getDataHandler later casts back, passing the base view's
        // loadingId.
        return new EdelweissModuleDataHandler(loadingId, this);
    }

    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        // Columns appear in insertion order; only State and CreationDate carry a
        // DATA_IMPORT_COLUMN, the type the search sort column is cast to.
        List<TableColumnInfo> info = new ArrayList<TableColumnInfo>();

        info.add(new TableColumnInfo(Words.State, "", BooleanConverter.class,
                DATA_IMPORT_COLUMN.IMPORT_VALIDITY,
                EdelweissDataImportLight_.importValidity,
                TableColumnInfo.state2WithExpandWidth, TableColumnInfo.state2WithExpandWidth,
                TableColumnInfo.state2WithExpandWidth));

        info.add(new TableColumnInfo(Words.Description, "", StringConverter.class,
                null,
                EdelweissDataImportLight_.description, 200));

        // Period and flag columns use twice the shared date-time and check-box widths.
        info.add(new TableColumnInfo(Words.Period, "", PeriodDateTimeConverter.class, null,
                EdelweissDataImportLight_.exactFlightImportPeriod, TableColumnInfo.dateTimeColumnWidth * 2));

        info.add(new TableColumnInfo(Words.Pax, "", BooleanConverter.class, null,
                EdelweissDataImportLight_.paxImported, TableColumnInfo.checkBoxColumnWith * 2));

        info.add(new TableColumnInfo(Words.Spml, "", BooleanConverter.class, null,
                EdelweissDataImportLight_.specialMealImported, TableColumnInfo.checkBoxColumnWith * 2));

        info.add(new TableColumnInfo(Words.Manual, "", BooleanConverter.class, null,
                EdelweissDataImportLight_.manualImport, TableColumnInfo.checkBoxColumnWith * 2));

        info.add(new TableColumnInfo(Words.CreationDate, "", DateTimeConverter.class,
                DATA_IMPORT_COLUMN.DATE,
                EdelweissDataImportLight_.creationTime,
                TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth,
                TableColumnInfo.dateTimeColumnWidth));

        info.add(new TableColumnInfo(Words.NumberOfData, "", IntegerConverter.class, null,
                EdelweissDataImportLight_.fileData, 100));

        info.add(new TableColumnInfo(Words.NumberOfFlights, "", IntegerConverter.class, null,
                EdelweissDataImportLight_.flightsFound, 100));

        info.add(new TableColumnInfo(Words.NumberOfUpdatedFlights, "", IntegerConverter.class, null,
                EdelweissDataImportLight_.updatedFlights, 100));

        info.add(new TableColumnInfo(Words.InterfaceType, "", EdelweissImportTypeEConverter.class, null,
                EdelweissDataImportLight_.importType, 100));

        return info;
    }
}
