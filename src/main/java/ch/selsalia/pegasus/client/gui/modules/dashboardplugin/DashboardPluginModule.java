/*
 * Shows dashboard plugins in a searchable, sortable, paged table and opens a row editor to create
 * or edit them. The filter chain built in createFilterChain passes name/value pairs to
 * getModuleSearchParameters. That method keeps the text and type filters in fields and turns them,
 * with the current sort column, direction and page, into a DashboardPluginSearchConfiguration run
 * by the registered DashboardPluginSearchAlgorithm. Once remote data has loaded,
 * remoteObjectLoaded fills the type combo box. Loading and saving single plugins is delegated to
 * DashboardPluginModuleDataHandler.
 */
package ch.selsalia.pegasus.client.gui.modules.dashboardplugin;

import ch.selsalia.pegasus.client.converter.DashboardPluginTypeConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.dashboardplugin.details.AddPluginDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.dashboardplugin.details.BasicDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.dashboardplugin.details.ConfigurationDetailsPanel;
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
import ch.selsalia.pegasus.client.search.impls.remote.DashboardPluginSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginLight;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginLight_;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.DashboardPluginAccess;
import ch.selsalia.pegasus.server.core.dtos.search.DashboardPluginSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.DashboardPluginSearchConfiguration.DASHBOARD_PLUGIN_COLUMN;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class DashboardPluginModule
extends
ScreenTableView<DashboardPluginLight, DASHBOARD_PLUGIN_COLUMN>
implements Module {

    /**
     * Synthetic default ID.
     */
    private static final long serialVersionUID = 1L;

    /** The Constant FILTER_NAME. */
    private static final String FILTER_NAME = "number_filter";

    /** The Constant FILTER_TYPE. */
    private static final String FILTER_TYPE = "plugin_type_filter";

    /** The search criteria. */
    private String searchCriteria = null;

    /**
     * Last type chosen in the type combo box, or null for no type restriction. Like
     * searchCriteria, it persists between search calls, so changing one filter keeps the other,
     * and only a reset clears both.
     */
    private DashboardPluginTypeE pluginTypeFilter = null;

    /**
     * Set in createFilterChain and filled with plugin types only in remoteObjectLoaded, so it
     * stays null until the filter chain has been built.
     */
    private ComboBox pluginTypeCombo;

    /**
     * Instantiates a new dashboard plugin module.
     */
    public DashboardPluginModule() {
	super(DashboardPluginLight.class);
	this.isSynchronSearch = false;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
	return DashboardPluginAccess.MODULE_DASHBOARD_PLUGIN;
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
	FilterChainConfiguration fc = new FilterChainConfiguration();
	// Sorts by number by default; the property value is the column name and a flag joined by "<>",
	// here NUMBER<>true.
	fc.addProperty("sortedColumn", String.valueOf(DASHBOARD_PLUGIN_COLUMN.NUMBER) + "<>true");
	return fc;
    }

    @Override
    protected void createFilterChain(final long loadingId) {
	this.filterChain.addSearchField(FILTER_NAME, Words.NumberOrName, "");

	// Created without values; the type entries are added later in remoteObjectLoaded.
	this.pluginTypeCombo = new ComboBox(null, null, ConverterRegistry.getConverter(DashboardPluginTypeConverter.class));
	this.filterChain.addSelectionComboBox(this.pluginTypeCombo, 140, FILTER_TYPE, Words.Type, Words.All);

	this.filterChain.addResetButton();
    }

    @Override
    public ASearchConfiguration<DashboardPluginLight, DASHBOARD_PLUGIN_COLUMN> getModuleSearchParameters(
	    final Object name, final Object value, final boolean isReset, final boolean isOverview, final Component source) {

	// A reset clears both remembered filters; otherwise only the filter whose name was passed
	// changes. Names are compared by identity with the FILTER_NAME and FILTER_TYPE constants.
	if (isReset) {
	    this.searchCriteria = null;
	    this.pluginTypeFilter = null;
	} else if (name == FILTER_NAME) {
	    this.searchCriteria = (String) value;
	} else if (name == FILTER_TYPE) {
	    // Any value that is not a plugin type, such as the All entry, removes the type
	    // restriction.
	    if (value instanceof DashboardPluginTypeE) {
		this.pluginTypeFilter = (DashboardPluginTypeE) value;
	    } else {
		this.pluginTypeFilter = null;
	    }

	}

	final DashboardPluginSearchConfiguration sc = new DashboardPluginSearchConfiguration();
	sc.setNumResults(this.numberOfShownResults);

	// The text is always sent as a name and also as a number when it parses. "42" sets number 42
	// and name "42". For "abc" or null, Integer.valueOf throws, leaving name "abc" (or null) and
	// number null.
	try {
	    sc.setNumber(Integer.valueOf(this.searchCriteria));
	    sc.setName(this.searchCriteria);
	} catch (final NumberFormatException e) {
	    sc.setName(this.searchCriteria);
	    sc.setNumber(null);
	}

	sc.setPluginType(this.pluginTypeFilter);

	if (this.currentColumnAttribute != null) {
	    sc.setSortColumn(this.currentColumnAttribute);
	}
	sc.setSortDirection(this.isAsc ? SortDirection.ASCENDING : SortDirection.DESCENDING);
	// Only a pagination event keeps the current page, converted to zero-based (page 3 becomes 2).
	// Any other source, such as a filter change, restarts at the first page.
	sc.setPageNumber(source == this.pagination ? this.pagination.getCurrentPage() - 1 : 0);

	// Keeps a current page of 0 or less from producing a negative index.
	if (sc.getPageNumber() < 0) {
	    sc.setPageNumber(0);
	}

	return sc;
    }

    @Override
    public void remoteObjectLoaded(Node<?> loadedObjectNode) {
	// The combo exists only after createFilterChain. It is refilled with every plugin type, then
	// the All entry is appended so the user can drop the type filter again.
	if (this.pluginTypeCombo != null) {
	    this.pluginTypeCombo.refreshPossibleValues(NodeToolkit.getAffixList(DashboardPluginTypeE.class));
	    this.pluginTypeCombo.addItem(Words.All);
	}

	super.remoteObjectLoaded(loadedObjectNode);
    }

    @Override
    public SearchAlgorithm<DashboardPluginLight> getSearchAlgorithm() {
	return SearchAlgorithmRegistry.getSearchAlgorithm(DashboardPluginSearchAlgorithm.class);
    }

    @Override
    public void redo() {
    }

    @Override
    public void undo() {
    }

    @Override
    public boolean isSmartScreenAllowed(final SubModuleDefinitionComplete subModuleNode,
	    final RowModel<DashboardPluginLight> row) {
	return false;
    }

    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
	return Table.SmartIconConfiguration.ONE;
    }

    @Override
    protected RowEditorFactory<DashboardPluginLight> getRowEditorFactory() {
	// Add rows get a single AddPluginDetailsPanel. Existing rows get the basic panel above the
	// configuration panel (layout rows 0 and 1), and the focus queue follows that top-to-bottom
	// order. Both cases use one RDProvider created for the row kind.
	return row -> {
	    final RowEditor<DashboardPluginLight> rowEditor = new MessageProvidedRowEditor<DashboardPluginLight>(row, "");

	    final RDProvider provider = createProvider(row.isAddRow());
	    if (row.isAddRow()) {
		final AddPluginDetailsPanel adp = new AddPluginDetailsPanel(rowEditor, provider);
		rowEditor.add(adp, new TableLayoutConstraint(0, 0, 1.0, 1.0));
		rowEditor.addToFocusQueue(adp);
	    } else {
		final BasicDetailsPanel bdp = new BasicDetailsPanel(rowEditor, provider);
		final ConfigurationDetailsPanel cdp = new ConfigurationDetailsPanel(rowEditor, provider);

		rowEditor.add(bdp, new TableLayoutConstraint(0, 0, 1.0, 1.0));
		rowEditor.add(cdp, new TableLayoutConstraint(0, 1, 1.0, 1.0));

		rowEditor.addToFocusQueue(bdp);
		rowEditor.addToFocusQueue(cdp);
	    }

	    // Called only after every panel is added and queued; the editor is then bound to this
	    // module's table.
	    rowEditor.allInstalled();
	    rowEditor.setVisibleContainer(DashboardPluginModule.this.getTable());

	    return rowEditor;
	};
    }

    @Override
    protected IDataHandler getModuleDataHandler() {
	// Each call builds a new handler tied to the current loadingId and this view.
	return new DashboardPluginModuleDataHandler(this.loadingId, this);
    }

    /**
     * Gets the table column info.
     *
     * @return the table column info
     */
    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
	// Each column ties a header, converter, sort column and DTO attribute together. The name
	// column takes 120, Integer.MAX_VALUE and 120 as its width values, while type uses 140 for all
	// three.
	final List<TableColumnInfo> infos = new ArrayList<TableColumnInfo>();

	infos.add(new TableColumnInfo(Words.Number, "", IntegerConverter.class, DASHBOARD_PLUGIN_COLUMN.NUMBER,
		DashboardPluginLight_.number, TableColumnInfo.numberColumnWithExpandWidth));
	infos.add(new TableColumnInfo(Words.Name, "", StringConverter.class, DASHBOARD_PLUGIN_COLUMN.NAME,
		DashboardPluginLight_.name, 120, Integer.MAX_VALUE, 120));
	infos.add(new TableColumnInfo(Words.Type, "", DashboardPluginTypeConverter.class,
		DASHBOARD_PLUGIN_COLUMN.TYPE, DashboardPluginLight_.pluginType, 140, 140, 140));

	return infos;
    }

}
