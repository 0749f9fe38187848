/*
 * Lists sales persons in a searchable, sortable, paged table and opens a details panel for editing
 * a row. One search field feeds getModuleSearchParameters, which keeps the last entry in
 * searchCriteria1. It turns that entry into a number or name query, combined with the current sort
 * column, direction and page. Searches go through the registered sales-person search algorithm,
 * and loading is handed to a SalesPersonModuleDataHandler. The column list maps each column to a
 * DTO attribute and a converter, plus a search column where one is given.
 */
package ch.selsalia.pegasus.client.gui.modules.salesperson;

import ch.selsalia.pegasus.client.converter.ContactConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.gui.modules.salesperson.details.SpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.MessageProvidedRowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.Table;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.SalesPersonSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SalesPersonAccess;
import ch.selsalia.pegasus.server.core.dtos.search.SalesPersonSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.SalesPersonComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SalesPersonComplete_;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class SalesPersonModule extends
    ScreenTableView<SalesPersonComplete, SalesPersonSearchConfiguration.SALES_PERSON_COLUMN>
    implements ch.selsalia.pegasus.client.gui.modules.Module {

    private static final long serialVersionUID = 1L;

    /**
     * Key of the single search field; getModuleSearchParameters compares the event name against it
     * to tell input from that field apart from sort or page events.
     */
    private static final String FILTER_NAME = "number_filter";

    /**
     * The last search text, kept across calls so that sorting or paging reuses it; null means no
     * filter.
     */
    private String searchCriteria1 = null;

    public SalesPersonModule() {
        super(SalesPersonComplete.class);
        this.isSynchronSearch = false;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
        return SalesPersonAccess.MODULE_SALES_PERSON;
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        FilterChainConfiguration c = new FilterChainConfiguration();
        // The default sort property holds the number column's string followed by the "<>true"
        // suffix.
        c.addProperty(
                "sortedColumn",
                String.valueOf(SalesPersonSearchConfiguration.SALES_PERSON_COLUMN.NUMBER)
                        + "<>true");
        return c;
    }

    @Override
    protected void createFilterChain(final long id) {
        this.filterChain.addSearchField(FILTER_NAME, Words.NumberOrName, "");
        this.filterChain.addResetButton();
    }

    @Override
    public ASearchConfiguration<SalesPersonComplete, SalesPersonSearchConfiguration.SALES_PERSON_COLUMN> getModuleSearchParameters(final Object name, final Object value,
            final boolean isReset, final boolean getEmptyConfig, final Component source) {

        // A reset clears the text. Only events from the search field replace it, and all other
        // sources keep the previous value.
        if (isReset) {
            this.searchCriteria1 = null;
        } else if (name == FILTER_NAME) {
            this.searchCriteria1 = (String) value;
        }

        SalesPersonSearchConfiguration c = new SalesPersonSearchConfiguration();
        c.setNumResults(this.numberOfShownResults);
        // Text that parses as an integer searches by number alone; anything else searches by name.
        // So "42" gives number 42 and name null, while "ab" or " 42" gives a name search. A null
        // criterion also throws NumberFormatException in Integer.valueOf, so with no filter both
        // number and name end up null.
        try {
            c.setNumber(Integer.valueOf(this.searchCriteria1));
            c.setName(null);
        } catch (NumberFormatException e) {
            c.setName(this.searchCriteria1);
            c.setNumber(null);
        }

        // A sort column is set only after one has been chosen, but a direction is always set.
        if (this.currentColumnAttribute != null) {
            c.setSortColumn(this.currentColumnAttribute);
        }
        if (this.isAsc) {
            c.setSortDirection(SortDirection.ASCENDING);
        } else {
            c.setSortDirection(SortDirection.DESCENDING);
        }
        // Only pagination events keep their page, shifted down by one so that page 1 becomes 0;
        // any other source restarts at page 0. The clamp below turns a page of 0 from the
        // pagination into 0 instead of -1.
        if (source == this.pagination) {
            c.setPageNumber(this.pagination.getCurrentPage() - 1);
        } else {
            c.setPageNumber(0);
        }
        if (c.getPageNumber() < 0) {
            c.setPageNumber(0);
        }
        return (ASearchConfiguration) c;
    }

    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        super.remoteObjectLoaded(node);
    }

    @Override
    public SearchAlgorithm<SalesPersonComplete> getSearchAlgorithm() {
        return SearchAlgorithmRegistry.getSearchAlgorithm(SalesPersonSearchAlgorithm.class);
    }

    /**
     * Undo and redo do nothing in this module.
     */
    @Override
    public void redo() {
    }

    @Override
    public void undo() {
    }

    @Override
    public boolean isSmartScreenAllowed(final SubModuleDefinitionComplete screen,
            final RowModel<SalesPersonComplete> model) {
		// Every smart screen is allowed, whatever the row.
		return true;
    }

    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
        return Table.SmartIconConfiguration.ONE;
    }

    @Override
    protected RowEditorFactory<SalesPersonComplete> getRowEditorFactory() {
        // Each row editor gets a fresh details panel and a rights provider that depends on whether
        // the row is new. The panel fills the single cell with weights 1.0 and is queued for focus
        // before allInstalled is called.
        return model -> {
            RowEditor<SalesPersonComplete> rowEditor = new MessageProvidedRowEditor<SalesPersonComplete>(model, "");
            RDProvider p = createProvider(model.isAddRow());
            SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);
            rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 1.0));
            rowEditor.addToFocusQueue(d1);
            rowEditor.allInstalled();
            rowEditor.setVisibleContainer(getTable());
            return rowEditor;
        };
    }

    @Override
    protected IDataHandler getModuleDataHandler() {
        return new SalesPersonModuleDataHandler(this.loadingId, this);
    }

    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        List<TableColumnInfo> info = new ArrayList<>();
        // Number and name pass a search column, whereas last sale passes null in that slot.
        info.add(new TableColumnInfo(Words.NoNumber, "", IntegerConverter.class,
                SalesPersonSearchConfiguration.SALES_PERSON_COLUMN.NUMBER, SalesPersonComplete_.number,
                TableColumnInfo.numberColumnWithExpandWidth, TableColumnInfo.numberColumnWithExpandWidth,
                TableColumnInfo.numberColumnWithExpandWidth));
        info.add(new TableColumnInfo(Words.LastSale, "", DateTimeConverter.class, null, SalesPersonComplete_.lastSale,
                TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth,
                TableColumnInfo.dateTimeColumnWidth));
        info.add(new TableColumnInfo(Words.Name, "", ContactConverter.class,
                SalesPersonSearchConfiguration.SALES_PERSON_COLUMN.NAME, SalesPersonComplete_.contact, 100,
                Integer.MAX_VALUE, 100));

        return info;
    }

}
