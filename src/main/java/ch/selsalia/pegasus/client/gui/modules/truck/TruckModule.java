/*
 * Overview screen for trucks: a sortable, paged table with one matriculation search field and a
 * reset button. Each filter, sort or paging event goes through getModuleSearchParameters, which
 * builds a TruckSearchConfiguration that TruckSearchAlgorithm uses. Rows open a row editor that
 * holds a single BasicDetailsPanel. All server calls go through a TruckModuleDataHandler.
 * searchCriteria1 carries the last filter value from one search to the next.
 */
package ch.selsalia.pegasus.client.gui.modules.truck;

import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.TruckTypeConverter;
import ch.selsalia.pegasus.client.gui.modules.truck.details.BasicDetailsPanel;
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
import ch.selsalia.pegasus.client.search.impls.remote.TruckSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.TruckAccess;
import ch.selsalia.pegasus.server.core.dtos.search.TruckSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckComplete_;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class TruckModule extends ScreenTableView<TruckComplete, TruckSearchConfiguration.TRUCK_COLUMN>
        implements ch.selsalia.pegasus.client.gui.modules.Module {

    private static final long serialVersionUID = 1L;

    /**
     * getModuleSearchParameters compares the field name with this constant by reference, so the
     * filter chain must pass this same String instance back.
     */
    private static final String FILTER_MATRICULATION = "matriculation_filter";

    /**
     * Last matriculation filter; it is kept so that sorting or paging reuses it, and it is cleared
     * on reset.
     */
    private String searchCriteria1 = null;

    public TruckModule() {
        super(TruckComplete.class);
        isSynchronSearch = false;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
        return TruckAccess.MODULE_TRUCK;
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        FilterChainConfiguration c = new FilterChainConfiguration();
        // The default sort value is the column name and the ascending flag joined by "<>", for
        // example "MATRICULATION<>true".
        c.addProperty("sortedColumn", TruckSearchConfiguration.TRUCK_COLUMN.MATRICULATION.toString() + "<>" + true);
        return c;
    }

    @Override
    protected void createFilterChain(long id) {
        filterChain.addSearchField(FILTER_MATRICULATION, Words.MatriculationNumber, "");
        filterChain.addResetButton();
    }

    @Override
    public ASearchConfiguration<TruckComplete, TruckSearchConfiguration.TRUCK_COLUMN> getModuleSearchParameters(
            Object name, Object value, boolean isReset, boolean getEmptyConfig, Component source) {
        // A reset clears the filter; events from sources other than the matriculation field leave
        // the previous value in place.
        if (isReset) {
            searchCriteria1 = null;
        } else if (name == FILTER_MATRICULATION) {
            searchCriteria1 = (String) value;
        }
        TruckSearchConfiguration c = new TruckSearchConfiguration();
        c.setNumResults(numberOfShownResults);
        c.setMatriculation(searchCriteria1);
        // With no column chosen, the configuration's own default sort column stays.
        if (currentColumnAttribute != null) {
            c.setSortColumn(currentColumnAttribute);
        }
        if (isAsc) {
            c.setSortDirection(SortDirection.ASCENDING);
        } else {
            c.setSortDirection(SortDirection.DESCENDING);
        }
        // The pagination page starts at 1 while the configuration starts at 0, so page 3 becomes
        // 2; any other source restarts at the first page.
        if (source == pagination) {
            c.setPageNumber(pagination.getCurrentPage() - 1);
        } else {
            c.setPageNumber(0);
        }
        // Clamps a page of 0 from the pagination, which would give -1, back to 0.
        if (c.getPageNumber() < 0) {
            c.setPageNumber(0);
        }
        return c;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        super.remoteObjectLoaded(node);
    }

    @Override
    public SearchAlgorithm<TruckComplete> getSearchAlgorithm() {
        return SearchAlgorithmRegistry.getSearchAlgorithm(TruckSearchAlgorithm.class);
    }

    @Override
    public void redo() {
    }

    @Override
    public void undo() {
    }

    /**
     * Every smart screen is allowed for every truck row.
     */
    @Override
    public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<TruckComplete> model) {
        return true;
    }

    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
        return Table.SmartIconConfiguration.ONE;
    }

    @Override
    protected RowEditorFactory<TruckComplete> getRowEditorFactory() {
        // Builds each row editor on demand: the details panel fills the whole cell and takes
        // focus, and allInstalled is called only after the panel is added.
        return model -> {
            RowEditor<TruckComplete> rowEditor = new MessageProvidedRowEditor<TruckComplete>(model, "");
            // The provider depends on whether the row is the add row for a new truck.
            RDProvider p = createProvider(model.isAddRow());
            BasicDetailsPanel d1 = new BasicDetailsPanel(rowEditor, p);
            rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 1.0));
            rowEditor.addToFocusQueue(d1);
            rowEditor.allInstalled();
            rowEditor.setVisibleContainer(getTable());
            return rowEditor;
        };

    }

    @Override
    protected IDataHandler getModuleDataHandler() {
        // Each call returns a new handler that shares this view's loadingId.
        return new TruckModuleDataHandler(loadingId, this);
    }

    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // Each column ties a header, a converter, a TRUCK_COLUMN value and a DTO attribute;
        // getModuleSearchParameters casts the chosen column to TRUCK_COLUMN, so every column must
        // use that enum.
        columns.add(new TableColumnInfo(Words.Number, "", IntegerConverter.class,
                TruckSearchConfiguration.TRUCK_COLUMN.NUMBER, TruckComplete_.trackingNumber, 120, Integer.MAX_VALUE,
                120));
        columns.add(new TableColumnInfo(Words.MatriculationNumber, "", StringConverter.class,
                TruckSearchConfiguration.TRUCK_COLUMN.MATRICULATION, TruckComplete_.matriculation, 120,
                Integer.MAX_VALUE, 120));
        columns.add(new TableColumnInfo(Words.Type, "", TruckTypeConverter.class,
                TruckSearchConfiguration.TRUCK_COLUMN.TRUCK_TYPE, TruckComplete_.truckType, 100, Integer.MAX_VALUE,
                100));
        return columns;
    }

}
