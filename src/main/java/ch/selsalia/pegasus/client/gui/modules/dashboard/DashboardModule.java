/*
 * Lists dashboards in a paged, sortable table with a number-or-name text filter and a plugin-type
 * combo, and builds an editor for each row. Filter events reach getModuleSearchParameters, which
 * updates the two stored filter values. It then turns them, together with the sort and pagination
 * state, into a DashboardSearchConfiguration for DashboardSearchAlgorithm. createFilterChain
 * creates the type combo, and each remoteObjectLoaded call refills it with the plugin type values
 * plus an All entry. Rows are loaded through DashboardModuleDataHandler.
 */
package ch.selsalia.pegasus.client.gui.modules.dashboard;

import ch.selsalia.pegasus.client.converter.DashboardPluginTypeConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.dashboard.details.BasicDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.dashboard.details.DashboardTileViewDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.dashboard.details.UserDetailsPanel;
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
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.DashboardSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardLight;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardLight_;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.DashboardAccess;
import ch.selsalia.pegasus.server.core.dtos.search.DashboardSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.DashboardSearchConfiguration.DASHBOARD_COLUMN;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/**
 * Module displaying an overview of all dashboards
 */
public class DashboardModule extends ScreenTableView<DashboardLight, DASHBOARD_COLUMN>
        implements ch.selsalia.pegasus.client.gui.modules.Module {

    private static final long serialVersionUID = 1L;

    /**
     * Filter identifiers. getModuleSearchParameters compares them by reference, so the name passed
     * back must be these same constants.
     */
    private static final String FILTER_NAME = "number_filter";

    private static final String FILTER_TYPE = "plugin_type_filter";

    /**
     * Last text entered in the number-or-name field; null after a reset.
     */
    private String searchCriteria = null;

    /**
     * Selected plugin type; null means no type restriction.
     */
    private DashboardPluginTypeE pluginTypeFilter = null;

    private ComboBox pluginTypeCombo;

    public DashboardModule() {
        super(DashboardLight.class);
        // Searches for this module are not run synchronously.
        isSynchronSearch = false;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
        return DashboardAccess.MODULE_DASHBOARD;
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        FilterChainConfiguration configuration = new FilterChainConfiguration();
        // The default configuration sorts by the NUMBER column.
        configuration.addProperty("sortedColumn",
            DASHBOARD_COLUMN.NUMBER + "<>true");
        return configuration;
    }

    @Override
    protected void createFilterChain(long loadingId) {
        filterChain.addSearchField(FILTER_NAME, Words.NumberOrName, "");

        // Type-Filter-Combo
        pluginTypeCombo = new ComboBox(null, null, ConverterRegistry.getConverter(DashboardPluginTypeConverter.class));
        // Words.All serves as the no-filter entry. Any selected value that is not a
        // DashboardPluginTypeE clears pluginTypeFilter in getModuleSearchParameters.
        filterChain.addSelectionComboBox(pluginTypeCombo, 140, FILTER_TYPE, Words.Type, Words.All);
        filterChain.addResetButton();
    }

    @Override
    public ASearchConfiguration<DashboardLight, DASHBOARD_COLUMN> getModuleSearchParameters(Object name, Object value,
            boolean isReset, boolean getEmptyConfig, Component source) {

        // A reset clears both filters; otherwise only the filter that fired changes, and the other
        // keeps its stored value.
        if (isReset) {
            searchCriteria = null;
            pluginTypeFilter = null;
        } else if (name == FILTER_NAME) {
            searchCriteria = (String) value;
        } else if (name == FILTER_TYPE) {
            if (value instanceof DashboardPluginTypeE) {
                pluginTypeFilter = (DashboardPluginTypeE) value;
            } else {
                pluginTypeFilter = null;
            }
        }
        DashboardSearchConfiguration configuration = new DashboardSearchConfiguration();
        configuration.setNumResults(numberOfShownResults);
        // The text is tried as a number. "42" sets number 42 and name "42"; "abc" or null throws
        // NumberFormatException, which leaves number null and name as typed (or null).
        try {
            configuration.setNumber(Integer.valueOf(searchCriteria));
            configuration.setName(searchCriteria);
        } catch (NumberFormatException e) {
            configuration.setName(searchCriteria);
            configuration.setNumber(null);
        }
        configuration.setPluginType(pluginTypeFilter);

        // Without a chosen column, the configuration keeps its own default sort column.
        if (currentColumnAttribute != null) {
            configuration.setSortColumn(currentColumnAttribute);
        }
        configuration.setSortDirection(isAsc ? SortDirection.ASCENDING : SortDirection.DESCENDING);
        // Only a request from the pagination control keeps the page, converted to a zero-based
        // index; any other source, such as a filter change, restarts at page 0.
        configuration.setPageNumber(source == pagination ? pagination.getCurrentPage() - 1 : 0);
        // A current page of 0 or less gives a negative index, for example 0 minus 1 is -1, which
        // is clamped to 0.
        if (configuration.getPageNumber() < 0) {
            configuration.setPageNumber(0);
        }

        // Raw cast, because DashboardSearchConfiguration is returned through the generic
        // ASearchConfiguration type.
        return (ASearchConfiguration) configuration;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // The combo exists only after createFilterChain has run. Its values are replaced from the
        // enum and All is appended again, so the no-filter entry stays available.
        if (pluginTypeCombo != null) {
            pluginTypeCombo.refreshPossibleValues(NodeToolkit.getAffixList(DashboardPluginTypeE.class));
            pluginTypeCombo.addItem(Words.All);
        }
        super.remoteObjectLoaded(node);
    }

    @Override
    public SearchAlgorithm<DashboardLight> getSearchAlgorithm() {
        return SearchAlgorithmRegistry.getSearchAlgorithm(DashboardSearchAlgorithm.class);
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
    public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<DashboardLight> model) {
        // No smart screens are opened from dashboard rows.
        return false;
    }

    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
        return Table.SmartIconConfiguration.ONE;
    }

    @Override
    protected RowEditorFactory<DashboardLight> getRowEditorFactory() {
        // Builds a fresh editor for each row model, with the basic and user panels on table rows 0
        // and 1. An existing dashboard also gets a tile view on row 2, and the focus order follows
        // the same sequence.
        return model -> {
            RowEditor<DashboardLight> rowEditor = new MessageProvidedRowEditor<DashboardLight>(model, "");

            // One provider, chosen by whether this is the add row, is shared by every panel of the
            // editor.
            RDProvider provider = createProvider(model.isAddRow());
            BasicDetailsPanel panel = new BasicDetailsPanel(rowEditor, provider);
            UserDetailsPanel userPanel = new UserDetailsPanel(rowEditor, provider);

            rowEditor.add(panel, new TableLayoutConstraint(0, 0, 1, 0));
            rowEditor.add(userPanel, new TableLayoutConstraint(0, 1, 1, 1));
            rowEditor.addToFocusQueue(panel);
            rowEditor.addToFocusQueue(userPanel);

            // A new dashboard that is still being added gets no tile panel.
            if (!model.isAddRow()) {
                DashboardTileViewDetailsPanel tilePanel = new DashboardTileViewDetailsPanel(rowEditor, provider);
                rowEditor.add(tilePanel, new TableLayoutConstraint(0, 2, 1, 1));
                rowEditor.addToFocusQueue(tilePanel);
            }

            // Called after every panel has been added and queued, and before the editor is
            // attached to the table.
            rowEditor.allInstalled();
            rowEditor.setVisibleContainer(getTable());
            return rowEditor;
        };
    }

    @Override
    protected IDataHandler getModuleDataHandler() {
        return new DashboardModuleDataHandler(loadingId, this);
    }

    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        List<TableColumnInfo> columns = new ArrayList<>();
        // Two columns, number and name, each tied to a DASHBOARD_COLUMN sort key and a
        // DashboardLight_ attribute.
        columns.add(new TableColumnInfo(Words.Number, "", IntegerConverter.class, DASHBOARD_COLUMN.NUMBER,
            DashboardLight_.number, TableColumnInfo.numberColumnWithExpandWidth));
        columns.add(new TableColumnInfo(Words.Name, "", StringConverter.class, DASHBOARD_COLUMN.NAME,
            DashboardLight_.name, 120, Integer.MAX_VALUE, 120));
        return columns;
    }
}
