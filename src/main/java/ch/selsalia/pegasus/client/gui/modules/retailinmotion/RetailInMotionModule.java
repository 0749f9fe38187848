/*
 * Lists imported Retail In Motion data records in a table, with filters for import state, checkout
 * state and creation period, and opens a row editor for each row. Filter selections arrive one at
 * a time in getModuleSearchParameters, which keeps them in three fields and builds a search
 * configuration from all of them, so a selection lasts until it is changed or the filter is reset.
 * The search runs through the algorithm held in the registry, and the rows are fed through a
 * module-specific data handler. A new row's editor holds one configuration panel, while an
 * existing row's editor holds a configuration panel and a transaction panel.
 */
package ch.selsalia.pegasus.client.gui.modules.retailinmotion;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.LocationConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.gui.modules.retailinmotion.details.ConfigurationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.retailinmotion.details.ConfigurationDetailsPanel2;
import ch.selsalia.pegasus.client.gui.modules.retailinmotion.details.TransactionDetailsPanel;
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
import ch.selsalia.pegasus.client.search.impls.remote.RetailInMotionDataImportSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RetailInMotionAccess;
import ch.selsalia.pegasus.server.core.dtos.search.ADataImportSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.RetailInMotionDataImportSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class RetailInMotionModule
        extends
        ScreenTableView<RetailInMotionDataImportLight, ADataImportSearchConfiguration.DATA_IMPORT_COLUMN>
        implements ch.selsalia.pegasus.client.gui.modules.Module {

    private static final long serialVersionUID = 1L;

    /**
     * getModuleSearchParameters compares these keys with ==, so the filter chain must pass back
     * these same constant instances as names.
     */
    private static final String FILTER_DATE = "date_filter";

    private static final String FILTER_STATE = "state_filter";

    private static final String FILTER_CHECKOUT_STATE = "checkout_filter";

    /**
     * Starts null and is set only by a reset or by the date filter, so a search before either
     * sends a null period.
     */
    private PeriodComplete searchCriteria2 = null;

    /**
     * null means all, true means valid, false means not all matched; it is sent as the import
     * validity.
     */
    private Boolean searchFilter;

    /**
     * null means all, true means performed, false means not performed; it is sent as the performed
     * flag.
     */
    private Boolean checkoutFilter;

    public RetailInMotionModule() {
        super(RetailInMotionDataImportLight.class);
        // Turns off the base view's synchronous-search flag for this module.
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
    public boolean isDeletable(RowModel<RetailInMotionDataImportLight> model) {
        // Every row may be deleted, whatever its content.
        return true;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
        return RetailInMotionAccess.MODULE_RETAIL_IN_MOTION_DATA_IMPORT;
    }

    /**
     * The cast holds because getModuleDataHandler creates a RetailInMotionModuleDataHandler.
     */
    public RetailInMotionModuleDataHandler getDataHandler() {
        return (RetailInMotionModuleDataHandler) getTable().getModel()
                .getDataHandler();
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        FilterChainConfiguration c = new FilterChainConfiguration();
        // Sets the default sort column to DATE: the column constant's string form and true, joined
        // by "<>".
        c.addProperty(
                "sortedColumn",
                ADataImportSearchConfiguration.DATA_IMPORT_COLUMN.DATE
                        + "<>"
                        + true);
        return c;
    }

    @Override
    protected void createFilterChain(long id) {
        // Both boxes offer Words.All as the all option, which getModuleSearchParameters maps to a
        // null filter.
        ComboBox stateBox = ComboBoxFactory.getRetailInMotionStateComboBox(true);
        ComboBox checkoutBox = ComboBoxFactory.getArticleSwapStateComboBox2(true);
        filterChain.addSelectionComboBox(stateBox, 110, RetailInMotionModule.FILTER_STATE,
                Words.State, Words.All);
        filterChain.addSelectionComboBox(checkoutBox, 110, RetailInMotionModule.FILTER_CHECKOUT_STATE, Words.CheckoutState, Words.All);
        // The period editor starts with the default search period, but its checkbox starts
        // unchecked, and it commits its value when it loses focus.
        PeriodComplete p = FilterChainConfiguration
                .getDefaultSearchPeriod();
        TitledPeriodEditor periodSelection = filterChain.addPeriodSelection(
                RetailInMotionModule.FILTER_DATE, p.getStartDate(), p.getEndDate(), null,
                true);
        periodSelection.setCheckBoxEnabled();
        periodSelection.setCheckBoxChecked(false);
        periodSelection.setCommitOnFocusLost(true);
        filterChain.addResetButton();

    }

    @SuppressWarnings("unchecked")
    @Override
    public ASearchConfiguration<RetailInMotionDataImportLight, ADataImportSearchConfiguration.DATA_IMPORT_COLUMN> getModuleSearchParameters(
            Object name, Object value, boolean isReset, boolean getEmptyConfig,
            Component source) {
        // A reset restores the default period and clears both boolean filters, whatever name and
        // value came with it.
        if (isReset) {
            this.searchCriteria2 = FilterChainConfiguration
                    .getDefaultSearchPeriod();
            checkoutFilter = null;
            searchFilter = null;
        } else if (name == RetailInMotionModule.FILTER_DATE) {
            // For the date filter the value is the period editor itself; its start and end are
            // copied into a new PeriodComplete.
            TitledPeriodEditor ed = (TitledPeriodEditor) value;
            PeriodComplete per = new PeriodComplete();
            per.setStartDate(ed.getStartDate());
            per.setEndDate(ed.getEndDate());
            searchCriteria2 = per;
        } else if (name == RetailInMotionModule.FILTER_STATE) {
            // A value that matches none of the known words leaves the filter as it was.
            if (Words.All.equals(value)) {
                searchFilter = null;
            } else if (Words.Valid.equals(value)) {
                searchFilter = true;
            } else if (Words.NotAllMatched.equals(value)) {
                searchFilter = false;
            }
        } else if (name == RetailInMotionModule.FILTER_CHECKOUT_STATE) {
            if (Words.All.equals(value)) {
                checkoutFilter = null;
            } else if (Words.Performed.equals(value)) {
                checkoutFilter = true;
            } else if (Words.NotPerformed.equals(value)) {
                checkoutFilter = false;
            }
        }

        // The configuration is built from all stored filters on every call, not only from the one
        // that changed.
        RetailInMotionDataImportSearchConfiguration c = new RetailInMotionDataImportSearchConfiguration();
        c.setNumResults(numberOfShownResults);
        c.setPeriod(searchCriteria2);
        c.setImportValidity(searchFilter);
        c.setPerformed(checkoutFilter);
        // A sort column is set only once one is chosen, but the sort direction is always set from
        // isAsc.
        if (currentColumnAttribute != null) {
            c.setSortColumn(currentColumnAttribute);
        }
        if (isAsc) {
            c.setSortDirection(SortDirection.ASCENDING);
        } else {
            c.setSortDirection(SortDirection.DESCENDING);
        }
        // Pagination counts pages from 1 and the configuration from 0, so page 3 becomes 2; any
        // other source starts again at the first page.
        if (source == pagination) {
            c.setPageNumber(pagination.getCurrentPage() - 1);
        } else {
            c.setPageNumber(0);
        }
        // Stops a current page of 0 from giving page -1.
        if (c.getPageNumber() < 0) {
            c.setPageNumber(0);
        }
        // Raw cast so that the concrete configuration type passes as the generic return type.
        return (ASearchConfiguration) c;
    }

    @Override
    public void remoteObjectLoaded(Node node) {
        // Only passes the loaded node on to the base view.
        super.remoteObjectLoaded(node);
    }

    @Override
    public SearchAlgorithm<RetailInMotionDataImportLight> getSearchAlgorithm() {
        return SearchAlgorithmRegistry
                .getSearchAlgorithm(RetailInMotionDataImportSearchAlgorithm.class);
    }

    @Override
    public void redo() {
    }

    @Override
    public void undo() {
    }

    @Override
    public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen,
            RowModel<RetailInMotionDataImportLight> model) {
        // A null model returns false before the model is dereferenced.
        if (model == null) {
            return false;
        }
        RetailInMotionDataImportLight ab = (RetailInMotionDataImportLight) model.getNode().getValue();
        // Any non-null model allows every smart screen.
        return model != null;
    }

    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
        // Gives the table the TWO smart icon configuration.
        return Table.SmartIconConfiguration.TWO;
    }

    @Override
    protected RowEditorFactory<RetailInMotionDataImportLight> getRowEditorFactory() {
        return new RowEditorFactory<RetailInMotionDataImportLight>() {

            @Override
            public RowEditor<RetailInMotionDataImportLight> getRowEditor(
                    RowModel<RetailInMotionDataImportLight> model) {
                // The editor is created with an empty message.
                RowEditor<RetailInMotionDataImportLight> rowEditor = new MessageProvidedRowEditor<RetailInMotionDataImportLight>(
                        model, "");

                // The right-dependent provider is made for a new row or an existing one, and the
                // panels below share it.
                RDProvider p = createProvider(model.isAddRow());
                // A new row gets one configuration panel that fills the editor. An existing row
                // gets the second configuration panel on top, with no vertical weight, and the
                // transaction panel below it, taking the spare height.
                if (model.isAddRow()) {
                    ConfigurationDetailsPanel d1 = new ConfigurationDetailsPanel(rowEditor,
                            p);
                    rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 1.0));
                    rowEditor.addToFocusQueue(d1);

                } else {
                    ConfigurationDetailsPanel2 d1 = new ConfigurationDetailsPanel2(rowEditor,
                            p);
                    TransactionDetailsPanel d2 = new TransactionDetailsPanel(rowEditor, p);
                    rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 0.0));
                    rowEditor.add(d2, new TableLayoutConstraint(0, 1, 1.0, 1.0));
                    // Focus moves through the panels in the order they are queued here.
                    rowEditor.addToFocusQueue(d1);
                    rowEditor.addToFocusQueue(d2);
                }

                // Called once all panels are added and before the editor is attached to the table.
                rowEditor.allInstalled();
                rowEditor.setVisibleContainer(RetailInMotionModule.this
                        .getTable());
                return rowEditor;
            }

        };
    }

    @Override
    protected IDataHandler getModuleDataHandler() {
        // Each call creates a new handler tied to the current loadingId and this module.
        return new RetailInMotionModuleDataHandler(loadingId, this);
    }

    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        List<TableColumnInfo> info = new ArrayList<TableColumnInfo>();
        // Only the State and Creation date columns carry a sort column constant; the others pass
        // null.
        info.add(new TableColumnInfo(Words.State, "", BooleanConverter.class,
                ADataImportSearchConfiguration.DATA_IMPORT_COLUMN.IMPORT_VALIDITY,
                RetailInMotionDataImportLight_.importValidity, TableColumnInfo.state2WithExpandWidth,
                TableColumnInfo.state2WithExpandWidth,
                TableColumnInfo.state2WithExpandWidth));
        info.add(new TableColumnInfo(Words.CheckoutState, "", BooleanConverter.class,
                null,
                RetailInMotionDataImportLight_.checkoutPerformed, TableColumnInfo.state2,
                TableColumnInfo.state2,
                TableColumnInfo.state2));
        info.add(new TableColumnInfo(Words.CreationDate, "",
                DateTimeConverter.class,
                ADataImportSearchConfiguration.DATA_IMPORT_COLUMN.DATE, RetailInMotionDataImportLight_
                        .creationTime,
                TableColumnInfo.dateTimeColumnWidth,
                TableColumnInfo.dateTimeColumnWidth,
                TableColumnInfo.dateTimeColumnWidth));
        // Creation user, delivery date and location columns use a fixed width of 200.
        info.add(new TableColumnInfo(Words.CreationUser, "", UserConverter.class, null,
                RetailInMotionDataImportLight_.creationUser,
                200, 200, 200));
        info.add(new TableColumnInfo(Words.DeliveryDate, "", DateConverter.class, null,
                RetailInMotionDataImportLight_.deliveryDate,
                200, 200, 200));
        info.add(new TableColumnInfo(Words.Location, "", LocationConverter.class, null,
                RetailInMotionDataImportLight_.location,
                200, 200, 200));
        return info;

    }

}
