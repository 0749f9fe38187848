/*
 * Lists article stock swap data imports in a sortable, paged table and turns three filter combo
 * boxes (import validity, performed, stock loaded) into the server search configuration. It also
 * decides which row actions may run, using each row's flags and whether the user can write
 * PERFORM_ACCEPTED, and it builds row editors that differ between a new row and an existing one.
 * The filter choices live in three Boolean fields between calls, so every search carries all
 * three, whichever combo box fired. Loading and saving go to the ArticleStockSwapModuleDataHandler
 * that getModuleDataHandler creates and getDataHandler reads back by casting.
 */
package ch.selsalia.pegasus.client.gui.modules.articlestockswap;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.articlestockswap.detail.ArticleStockSwapEntryDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.articlestockswap.detail.ConfigurationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.articlestockswap.detail.ConfigurationDetailsPanel2;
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
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.ArticleStockSwapDataImportSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArticleStockSwapAccess;
import ch.selsalia.pegasus.server.core.dtos.search.ADataImportSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.ADataImportSearchConfiguration.DATA_IMPORT_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.search.ArticleStockSwapDataImportSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportLight_;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class ArticleStockSwapModule extends
        ScreenTableView<ArticleStockSwapDataImportLight, ADataImportSearchConfiguration.DATA_IMPORT_COLUMN> implements
        Module {

    /**
     * Keys that tell getModuleSearchParameters which combo box changed. They are compared there
     * with ==, so only these same String instances match.
     */
    private static final String FILTER_STATE = "state_filter";
    private static final String FILTER_PERFORMED = "performed_filter";

    private static final String FILTER_STOCK_LOADED = "stock_loaded_filter";

    private static final long serialVersionUID = 1L;
    /**
     * Tri-state filters kept across searches: null means no restriction, and true or false
     * restrict the results. searchFilter feeds import validity, searchFilter2 feeds performed and
     * searchFilter3 feeds stock loaded.
     */
    private Boolean searchFilter;
    private Boolean searchFilter2;
    private Boolean searchFilter3;

    public ArticleStockSwapModule() {
        super(ArticleStockSwapDataImportLight.class);
        this.isSynchronSearch = false;
    }

    @Override
    public void kill() {
        // Returns early when the module is already killed, so super.kill runs at most once.
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
        return ArticleStockSwapAccess.MODULE_ARTICLE_STOCK_SWAP_DATA_IMPORT;
    }

    public ArticleStockSwapModuleDataHandler getDataHandler() {
        // The cast holds only while the table model's handler is the one built by
        // getModuleDataHandler.
        return (ArticleStockSwapModuleDataHandler) this.getTable().getModel().getDataHandler();
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        FilterChainConfiguration c = new FilterChainConfiguration();
        // Default sorting is on the DATE column. The value is built by joining the column
        // constant, "<>" and "true".
        c.addProperty("sortedColumn", ADataImportSearchConfiguration.DATA_IMPORT_COLUMN.DATE + "" + "<>" + "true");
        return c;
    }

    @Override
    protected void createFilterChain(long id) {
        RDProvider p = createProvider(false);
        // The stock-loaded filter is only added for users who can write PERFORM_ACCEPTED. For
        // other users FILTER_STOCK_LOADED never arrives, so searchFilter3 stays null and does not
        // restrict the search.
        boolean perform = p.isWritable(ArticleStockSwapAccess.PERFORM_ACCEPTED);
        ComboBox b = ComboBoxFactory.getArticleSwapStateComboBox(true);
        filterChain.addSelectionComboBox(b, 110, FILTER_STATE, Words.State, Words.All);
        if (perform) {
            ComboBox d = ComboBoxFactory.getArticleStockSwapStateComboBox3(true);
            filterChain.addSelectionComboBox(d, 130, FILTER_STOCK_LOADED, Words.StockLoaded, Words.All);
        }
        ComboBox c = ComboBoxFactory.getArticleStockSwapStateComboBox2(true);
        filterChain.addSelectionComboBox(c, 110, FILTER_PERFORMED, Words.Performed, Words.All);
        filterChain.addResetButton();
    }

    @Override
    public ASearchConfiguration<ArticleStockSwapDataImportLight, DATA_IMPORT_COLUMN> getModuleSearchParameters(
            Object name, Object value, boolean isReset, boolean getEmptyConfig, Component source) {

        // A reset clears all three filters. Otherwise only the filter named by the changed combo
        // box is updated, and the other two keep their earlier values. A value that matches none
        // of the labels leaves the field unchanged.
        if (isReset) {
            searchFilter = null;
            searchFilter2 = null;
            searchFilter3 = null;
        }
        else if (name == FILTER_STATE) {
            // Maps the state labels to validity: All gives null, Valid gives true and
            // NotAllMatched gives false.
            if (Words.All.equals(value)) {
                this.searchFilter = null;
            }
            else if (Words.Valid.equals(value)) {
                this.searchFilter = true;
            }
            else if (Words.NotAllMatched.equals(value)) {
                this.searchFilter = false;
            }
        }
        else if (name == FILTER_PERFORMED) {
            // Maps the performed labels: All gives null, Performed gives true and NotPerformed
            // gives false.
            if (Words.All.equals(value)) {
                this.searchFilter2 = null;
            }
            else if (Words.Performed.equals(value)) {
                this.searchFilter2 = true;
            }
            else if (Words.NotPerformed.equals(value)) {
                this.searchFilter2 = false;
            }
        }
        else if (name == FILTER_STOCK_LOADED) {
            // Maps the stock labels: All gives null, StockLoaded gives true and NotStockLoaded
            // gives false.
            if (Words.All.equals(value)) {
                this.searchFilter3 = null;
            }
            else if (Words.StockLoaded.equals(value)) {
                this.searchFilter3 = true;
            }
            else if (Words.NotStockLoaded.equals(value)) {
                this.searchFilter3 = false;
            }
        }

        // A new configuration is built on every call, and it always carries all three current
        // filters and the page size numberOfShownResults.
        ArticleStockSwapDataImportSearchConfiguration c = new ArticleStockSwapDataImportSearchConfiguration();
        c.setNumResults(numberOfShownResults);
        c.setImportValidity(searchFilter);
        c.setActionPerformed(searchFilter2);
        c.setActionStockLoaded(searchFilter3);

        // The sort column is only set once a column has been chosen. The direction is always set,
        // from isAsc.
        if (currentColumnAttribute != null) {
            c.setSortColumn(currentColumnAttribute);
        }
        if (this.isAsc) {
            c.setSortDirection(SortDirection.ASCENDING);
        }
        else {
            c.setSortDirection(SortDirection.DESCENDING);
        }
        // Pagination pages start at 1 but the configuration counts from 0, so page 3 becomes 2.
        // Any other source, such as a filter change, starts again at the first page.
        if (source == pagination) {
            c.setPageNumber(pagination.getCurrentPage() - 1);
        }
        else {
            c.setPageNumber(0);
        }
        // Clamps the page number, so pagination on page 0 (0 - 1 = -1) still asks for page 0.
        if (c.getPageNumber() < 0) {
            c.setPageNumber(0);
        }
        return c;
    }

    @Override
    public void remoteObjectLoaded(Node node) {
        super.remoteObjectLoaded(node);
    }

    @Override
    public SearchAlgorithm<ArticleStockSwapDataImportLight> getSearchAlgorithm() {
        return SearchAlgorithmRegistry.getSearchAlgorithm(ArticleStockSwapDataImportSearchAlgorithm.class);
    }

    @Override
    public void redo() {
    }

    @Override
    public void undo() {
    }

    @Override
    public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen,
            RowModel<ArticleStockSwapDataImportLight> model) {
        // With no model, node or value, no action is allowed.
        if (model == null) {
            return false;
        }
        if (model.getNode() == null) {
            return false;
        }
        ArticleStockSwapDataImportLight ab = (ArticleStockSwapDataImportLight) model.getNode().getValue();
        if (ab == null) {
            return false;
        }

        RDProvider p = createProvider(false);
        // perform is a primitive boolean, so the Boolean.TRUE.equals(perform) checks below only
        // test whether it is true.
        boolean perform = p.isWritable(ArticleStockSwapAccess.PERFORM_ACCEPTED);

        // Perform needs write rights, a valid import and loaded stock, and the row must not
        // already be performed.
        if (screen.getInvokingName().equals(ArticleStockSwapAccess.ACTION_ARTICLE_STOCK_SWAP_PERFORM.getIdentifier())) {
            if (!Boolean.TRUE.equals(perform)) {
                return false;
            }
            if (!Boolean.TRUE.equals(ab.getImportValidity())) {
                return false;
            }
            if (!Boolean.TRUE.equals(ab.getStockLoaded())) {
                return false;
            }
            if (Boolean.TRUE.equals(ab.getPerformed())) {
                return false;
            }
        }
        // This is the opposite case to the one above: the converted-quantity perform is only
        // offered to users without PERFORM_ACCEPTED write rights. It needs a valid import and a
        // row not yet performed, and stock loading is not checked.
        if (screen.getInvokingName().equals(
                ArticleStockSwapAccess.ACTION_ARTICLE_STOCK_SWAP_PERFORM_CONVERTED_QUANTITY.getIdentifier())) {
            if (Boolean.TRUE.equals(perform)) {
                return false;
            }
            if (!Boolean.TRUE.equals(ab.getImportValidity())) {
                return false;
            }
            if (Boolean.TRUE.equals(ab.getPerformed())) {
                return false;
            }
        }
        // Stock file upload needs write rights and a valid import, and the row must not yet be
        // performed.
        if (screen.getInvokingName().equals(
                ArticleStockSwapAccess.ACTION_ARTICLE_STOCK_SWAP_STOCK_FILE_UPLOAD.getIdentifier())) {
            if (!Boolean.TRUE.equals(perform)) {
                return false;
            }
            if (!Boolean.TRUE.equals(ab.getImportValidity())) {
                return false;
            }
            if (Boolean.TRUE.equals(ab.getPerformed())) {
                return false;
            }
        }
        // Downloading the stock needs a valid import and a row not yet performed, whatever the
        // user's rights.
        if (screen.getInvokingName().equals(
                ArticleStockSwapAccess.EXPORT_ARTICLE_STOCK_SWAP_DOWNLOAD_STOCK.getIdentifier())) {
            if (!Boolean.TRUE.equals(ab.getImportValidity())) {
                return false;
            }
            if (Boolean.TRUE.equals(ab.getPerformed())) {
                return false;
            }
        }
        // Resolving is only possible before the row is performed.
        if (screen.getInvokingName().equals(ArticleStockSwapAccess.ACTION_ARTICLE_STOCK_SWAP_RESOLVE.getIdentifier())) {
            if (Boolean.TRUE.equals(ab.getPerformed())) {
                return false;
            }
        }
        // Deleting follows the same rule as isDeletable: no performed rows.
        if (screen.getInvokingName().equals(ArticleStockSwapAccess.ACTION_DELETE_ITEM.getIdentifier())) {
            if (Boolean.TRUE.equals(ab.getPerformed())) {
                return false;
            }
        }
        // Both print actions are the reverse: they are only allowed once the row is performed.
        if (screen.getInvokingName().equals(ArticleStockSwapAccess.ARTICLE_STOCK_SWAP_PRINT_LABELS.getIdentifier())) {
            if (!Boolean.TRUE.equals(ab.getPerformed())) {
                return false;
            }
        }
        if (screen.getInvokingName().equals(
                ArticleStockSwapAccess.ARTICLE_STOCK_SWAP_PRINT_BATCH_POSITION.getIdentifier())) {
            if (!Boolean.TRUE.equals(ab.getPerformed())) {
                return false;
            }
        }
        // model is non-null at this point, so this returns true for every screen not rejected
        // above, including names that none of the checks cover.
        return model != null;
    }

    @Override
    public boolean isDeletable(RowModel<ArticleStockSwapDataImportLight> model) {
        // Unlike isSmartScreenAllowed, this dereferences the model, node and value without null
        // checks. A null performed flag counts as not performed, so the row is deletable.
        ArticleStockSwapDataImportLight data = (ArticleStockSwapDataImportLight) model.getNode().getValue();
        if (Boolean.TRUE.equals(data.getPerformed())) {
            return false;
        }
        return true;
    }

    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
        return Table.SmartIconConfiguration.TWO;
    }

    @Override
    protected RowEditorFactory<ArticleStockSwapDataImportLight> getRowEditorFactory() {
        RowEditorFactory<ArticleStockSwapDataImportLight> f = new RowEditorFactory<ArticleStockSwapDataImportLight>() {
            @Override
            public RowEditor<ArticleStockSwapDataImportLight> getRowEditor(
                    RowModel<ArticleStockSwapDataImportLight> model) {
                // A new row gets only a ConfigurationDetailsPanel. An existing row gets
                // ConfigurationDetailsPanel2 with constraint row index 0 and an
                // ArticleStockSwapEntryDetailsPanel with index 1, and they are added to the focus
                // queue in that order.
                RowEditor<ArticleStockSwapDataImportLight> rowEditor = new MessageProvidedRowEditor<ArticleStockSwapDataImportLight>(
                        model, "");
                // The provider is created with the add-row flag, so rights are looked up
                // separately for new and existing rows.
                RDProvider p = createProvider(model.isAddRow());
                if (model.isAddRow()) {
                    ConfigurationDetailsPanel d1 = new ConfigurationDetailsPanel(rowEditor, p);
                    rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 1.0));
                    rowEditor.addToFocusQueue(d1);
                }
                else {
                    ConfigurationDetailsPanel2 d1 = new ConfigurationDetailsPanel2(rowEditor, p);
                    ArticleStockSwapEntryDetailsPanel d2 = new ArticleStockSwapEntryDetailsPanel(rowEditor, p);
                    rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 0.0));
                    rowEditor.add(d2, new TableLayoutConstraint(0, 1, 1.0, 1.0));
                    rowEditor.addToFocusQueue(d1);
                    rowEditor.addToFocusQueue(d2);
                }
                // allInstalled is called only after every panel has been added and queued.
                rowEditor.allInstalled();
                rowEditor.setVisibleContainer(getTable());
                return rowEditor;
            }
        };
        return f;
    }

    @Override
    protected IDataHandler getModuleDataHandler() {
        return new ArticleStockSwapModuleDataHandler(loadingId, this);
    }

    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        RDProvider p = createProvider(false);
        // The stock-loaded column appears only with PERFORM_ACCEPTED write rights, like the
        // matching filter.
        boolean perform = p.isWritable(ArticleStockSwapAccess.PERFORM_ACCEPTED);

        List<TableColumnInfo> info = new ArrayList<TableColumnInfo>();
        // Only validity and the two date columns carry a DATA_IMPORT_COLUMN sort key, and both
        // date columns share DATE. The other columns pass null.
        info.add(new TableColumnInfo(Words.Validity, "", BooleanConverter.class,
                DATA_IMPORT_COLUMN.IMPORT_VALIDITY, ArticleStockSwapDataImportLight_.importValidity,
                TableColumnInfo.state2WithExpandWidth, TableColumnInfo.state2WithExpandWidth,
                TableColumnInfo.state2WithExpandWidth));

        if (perform) {
            info.add(new TableColumnInfo(Words.StockLoaded, "", BooleanConverter.class, null,
                    ArticleStockSwapDataImportLight_.stockLoaded, TableColumnInfo.state2, TableColumnInfo.state2,
                    TableColumnInfo.state2));
        }
        info.add(new TableColumnInfo(Words.Performed, "", BooleanConverter.class, null,
                ArticleStockSwapDataImportLight_.performed, TableColumnInfo.state2, TableColumnInfo.state2,
                TableColumnInfo.state2));
        // The name column is the only one given Integer.MAX_VALUE as a width argument. The user
        // columns pass 200 for all three width values.
        info.add(new TableColumnInfo(Words.Name, "", StringConverter.class, null,
                ArticleStockSwapDataImportLight_.name, 100, Integer.MAX_VALUE, 200));

        info.add(new TableColumnInfo(Words.CreationDate, "", DateTimeConverter.class, DATA_IMPORT_COLUMN.DATE,
                ArticleStockSwapDataImportLight_.creationTime, TableColumnInfo.dateTimeColumnWidth,
                TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth));
        info.add(new TableColumnInfo(Words.CreationUser, "", UserConverter.class, null,
                ArticleStockSwapDataImportLight_.creationUser, 200, 200, 200));

        info.add(new TableColumnInfo(Words.PerformedDate, "", DateTimeConverter.class, DATA_IMPORT_COLUMN.DATE,
                ArticleStockSwapDataImportLight_.performedTime, TableColumnInfo.dateTimeColumnWidth,
                TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth));
        info.add(new TableColumnInfo(Words.PerformedUser, "", UserConverter.class, null,
                ArticleStockSwapDataImportLight_.performedUser, 200, 200, 200));
        return info;
    }
}
