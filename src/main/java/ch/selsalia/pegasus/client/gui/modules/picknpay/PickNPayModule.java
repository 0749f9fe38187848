/*
 * Overview screen for Pick n Pay data transfers: a server-searched, paged table filtered by import
 * state and transfer date. Each filter change calls getModuleSearchParameters, which stores the
 * changed criterion in a field and rebuilds the whole search configuration from all stored
 * criteria, together with the sort and page settings. Rows open a SpecificationDetailsPanel in a
 * row editor, and loading and saving go through PickNPayModuleDataHandler. Some analysis screens
 * are shown only when the matching import features are enabled in the Pick n Pay settings.
 */
package ch.selsalia.pegasus.client.gui.modules.picknpay;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.PickNPayTransferTypeEConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.picknpay.details.SpecificationDetailsPanel;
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
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.PickNPayTransferSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.PickNPaySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayTransferComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayTransferComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.SubModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PickNPayAccess;
import ch.selsalia.pegasus.server.core.dtos.search.ADataImportSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.ADataImportSearchConfiguration.DATA_IMPORT_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.search.PickNPayDataTransferSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class PickNPayModule extends ScreenTableView<PickNPayTransferComplete, DATA_IMPORT_COLUMN> implements Module {

    private static final long serialVersionUID = 1L;

    /**
     * Filter keys are compared by reference in getModuleSearchParameters, so the filter chain must
     * pass back these same constants.
     */
    private static final String FILTER_DATE = "date_filter";
    private static final String FILTER_STATE = "state_filter";

    /**
     * Transfer period sent with each search; null until a reset or a date-filter change sets it.
     */
    private PeriodComplete searchCriteria2 = null;
    /**
     * Import-validity criterion: null means all states, true only valid, false only not fully
     * matched.
     */
    private Boolean searchFilter;

    public PickNPayModule() {
        super(PickNPayTransferComplete.class);
        // Marks searches from this view as not synchronous.
        isSynchronSearch = false;
    }

    @Override
    public void kill() {
        // Returns early on a second call, so the base kill runs only once.
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    @Override
    public boolean isDeletable(RowModel<PickNPayTransferComplete> model) {
        // Every transfer row may be deleted.
        return true;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
        return PickNPayAccess.MODULE_PICK_N_PAY_DATA_IMPORT;
    }

    public PickNPayModuleDataHandler getDataHandler() {
        // The cast holds because getModuleDataHandler always creates a PickNPayModuleDataHandler.
        return (PickNPayModuleDataHandler) this.getTable().getModel().getDataHandler();
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        FilterChainConfiguration c = new FilterChainConfiguration();
        // The property value is the column name, the separator <> and true, e.g. DATE<>true, and
        // so names the CreationDate column as the default sort.
        c.addProperty("sortedColumn", String.valueOf(ADataImportSearchConfiguration.DATA_IMPORT_COLUMN.DATE) + "<>"
                + true);
        return c;
    }

    @Override
    protected void createFilterChain(long id) {
        // The state combo box takes its own key, FILTER_STATE, and its all-states entry is
        // labelled Words.All, which the search parameters turn into a null filter.
        ComboBox b = ComboBoxFactory.getPickNPayStateComboBox(true);
        filterChain.addSelectionComboBox(b, 110, FILTER_STATE, Words.State, Words.All);
        PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
        TitledPeriodEditor periodSelection = filterChain.addPeriodSelection(FILTER_DATE, p.getStartDate(),
                p.getEndDate(), null, true);
        // The period filter has a checkbox and starts unchecked, so the date range is not applied
        // until the user enables it.
        periodSelection.setCheckBoxEnabled();
        periodSelection.setCheckBoxChecked(false);
        // Edits in the period editor are taken over when focus leaves it, not only when they are
        // confirmed.
        periodSelection.setCommitOnFocusLost(true);
        // The reset button triggers a call with isReset set, which restores the default period.
        filterChain.addResetButton();
    }

    @Override
    public ASearchConfiguration<PickNPayTransferComplete, ADataImportSearchConfiguration.DATA_IMPORT_COLUMN> getModuleSearchParameters(
            Object name, Object value, boolean isReset, boolean getEmptyConfig, Component source) {
        if (isReset) {
            // A reset restores the default period and clears the state filter.
            searchCriteria2 = FilterChainConfiguration.getDefaultSearchPeriod();
            searchFilter = null;
        } else if (name == FILTER_DATE) {
            TitledPeriodEditor ed = (TitledPeriodEditor) value;
            // The editor's start and end dates are copied into a new PeriodComplete, so the
            // criterion does not share the editor's object.
            PeriodComplete per = new PeriodComplete();
            per.setStartDate(ed.getStartDate());
            per.setEndDate(ed.getEndDate());
            searchCriteria2 = per;
        } else if (name == FILTER_STATE) {
            // A label that matches none of the three leaves the previous state filter in place.
            if (Words.All.equals(value)) {
                searchFilter = null;
            } else if (Words.Valid.equals(value)) {
                searchFilter = true;
            } else if (Words.NotAllMatched.equals(value)) {
                searchFilter = false;
            }
        }

        // A new configuration is built on every call from all stored criteria, so changing one
        // filter keeps the others.
        PickNPayDataTransferSearchConfiguration c = new PickNPayDataTransferSearchConfiguration();
        c.setNumResults(this.numberOfShownResults);
        c.setPeriod(searchCriteria2);
        c.setImportValidity(searchFilter);
        // With no column chosen, the sort column is not set on the configuration.
        if (currentColumnAttribute != null) {
            c.setSortColumn(currentColumnAttribute);
        }
        if (isAsc) {
            c.setSortDirection(SortDirection.ASCENDING);
        } else {
            c.setSortDirection(SortDirection.DESCENDING);
        }
        if (source == this.pagination) {
            // The pagination counts pages from 1 and the server from 0, so page 3 becomes 2; any
            // other source starts at the first page.
            c.setPageNumber(this.pagination.getCurrentPage() - 1);
        } else {
            c.setPageNumber(0);
        }
        // Guards a pagination at page 0, which would give -1, by clamping to 0.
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
    public SearchAlgorithm<PickNPayTransferComplete> getSearchAlgorithm() {
        // The remote search for transfers is looked up in the shared registry.
        return SearchAlgorithmRegistry.getSearchAlgorithm(PickNPayTransferSearchAlgorithm.class);
    }

    @Override
    public void redo() {}

    @Override
    public void undo() {}

    @Override
    public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<PickNPayTransferComplete> model) {
        if (model == null) {
            return false;
        }
        PickNPayTransferComplete ab = (PickNPayTransferComplete) model.getNode().getValue();
        return model != null;
    }

    @Override
    public boolean isAnalysisModuleAllowed(SubModuleAccessRightComplete screen) {

        // Both article-check analyses need useArticleImport to be TRUE; null counts as disabled.
        if (screen.getModule().getInvokingName().equals(PickNPayAccess.ANALYSIS_PICK_N_PAY_CHECK_ARTICLE_COST.getIdentifier())
                || screen.getModule().getInvokingName().equals(PickNPayAccess.ANALYSIS_PICK_N_PAY_CHECK_ARTICLE_DATA.getIdentifier())) {

            PickNPaySettingsComplete settingsComplete = NodeToolkit.getAffixClass(
                    PickNPaySettingsComplete.class).getValue();
            if (!Boolean.TRUE.equals(settingsComplete.getUseArticleImport())) {
                return false;
            }

            if (!Boolean.TRUE.equals(settingsComplete.getUseArticleImport())) {
                return false;
            }
        }

        // The update check is shown only if invoice-exception import or orders import is TRUE.
        if (screen.getModule().getInvokingName().equals(PickNPayAccess.ANALYSIS_PICK_N_PAY_CHECK_FOR_UPDATES.getIdentifier())) {

            PickNPaySettingsComplete settingsComplete = NodeToolkit.getAffixClass(
                    PickNPaySettingsComplete.class).getValue();

            if (!Boolean.TRUE.equals(settingsComplete.getUseInvoiceExceptionImport())
                    && !Boolean.TRUE.equals(settingsComplete.getUseOrdersImport())) {
                return false;
            }
        }

        // Screens that pass these setting checks still go through the base class's rules.
        return super.isAnalysisModuleAllowed(screen);
    }

    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
        // Rows show the TWO smart-icon configuration.
        return Table.SmartIconConfiguration.TWO;
    }

    @Override
    protected RowEditorFactory<PickNPayTransferComplete> getRowEditorFactory() {
        // Every opened row gets a fresh editor whose only content is a SpecificationDetailsPanel
        // filling the cell.
        return model -> {
            RowEditor<PickNPayTransferComplete> rowEditor = new MessageProvidedRowEditor<>(model, "");
            // The right-dependent provider differs for the add row and for existing rows.
            RDProvider p = createProvider(model.isAddRow());
            SpecificationDetailsPanel sps = new SpecificationDetailsPanel(rowEditor, p);
            rowEditor.add(sps, new TableLayoutConstraint(0, 0, 1.0, 1.0));
            rowEditor.addToFocusQueue(sps);
            // Called after the panel is added and queued for focus, so the editor is complete when
            // it is marked installed.
            rowEditor.allInstalled();
            // The editor is shown within this module's table.
            rowEditor.setVisibleContainer(PickNPayModule.this.getTable());
            return rowEditor;
        };
    }

    @Override
    protected IDataHandler getModuleDataHandler() {
        // The handler is tied to this view's current loadingId.
        return new PickNPayModuleDataHandler(loadingId, this);
    }

    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        // Only Valid and CreationDate carry a DATA_IMPORT_COLUMN; the other columns pass null for
        // it.
        List<TableColumnInfo> info = new ArrayList<>();
        info.add(new TableColumnInfo(Words.Valid, "", BooleanConverter.class,
                DATA_IMPORT_COLUMN.IMPORT_VALIDITY, PickNPayTransferComplete_.valid,
                TableColumnInfo.state2WithExpandWidth, TableColumnInfo.state2WithExpandWidth,
                TableColumnInfo.state2WithExpandWidth));
        info.add(new TableColumnInfo(Words.Processed, "", BooleanConverter.class, null,
                PickNPayTransferComplete_.processed, TableColumnInfo.checkColumnWith, TableColumnInfo.checkColumnWith,
                TableColumnInfo.checkColumnWith));
        info.add(new TableColumnInfo(Words.Type, "", PickNPayTransferTypeEConverter.class, null,
                PickNPayTransferComplete_.transferType, 150, 150, 150));
        // Name is the only column whose width bounds reach Integer.MAX_VALUE, so it is the one
        // that can take extra width.
        info.add(new TableColumnInfo(Words.Name, "", StringConverter.class, null, PickNPayTransferComplete_.name, 100,
                Integer.MAX_VALUE, 100));
        info.add(new TableColumnInfo(Words.CreationDate, "", DateTimeConverter.class, DATA_IMPORT_COLUMN.DATE,
                PickNPayTransferComplete_.transferDate, TableColumnInfo.dateTimeColumnWidth,
                TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth)
                );
        info.add(new TableColumnInfo(Words.CreationUser, "", UserConverter.class, null,
                PickNPayTransferComplete_.transferUser, 200, 200, 200));
        return info;
    }
}
