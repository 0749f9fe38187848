/*
 * Table screen that searches and lists group check-in/out templates, filtered by name and cost
 * center and sorted by a column. getModuleSearchParameters receives a filter name and value, keeps
 * the latest values in fields, and turns them, with the sort and pagination state, into a search
 * configuration for the registered remote search algorithm. The cost center combo is created in
 * createFilterChain and filled in remoteObjectLoaded. The row editor factory builds each row's
 * editor from a configuration panel stacked above a position panel.
 */
package ch.selsalia.pegasus.client.gui.modules.template.groupcheckinout;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.template.purchaseorder.details.ConfigurationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.template.purchaseorder.details.OrderPositionDetailsPanel;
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
import ch.selsalia.pegasus.client.search.impls.remote.GroupCheckinoutTemplateSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.GroupCheckinoutTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.GroupCheckinoutTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.GroupCheckinoutTemplateLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupCheckInOutTemplateAccess;
import ch.selsalia.pegasus.server.core.dtos.search.GroupCheckinoutTemplateSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.RequisitionOrderTemplateSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class GroupCheckInOutTemplateModule extends
	ScreenTableView<GroupCheckinoutTemplateLight, GroupCheckinoutTemplateSearchConfiguration.GROUP_CHECK_IN_OUT_TEMPLATE_COLUMN> {

    private static final long serialVersionUID = 1L;

    /**
     * Filter keys are compared by reference in getModuleSearchParameters, so the same constants
     * must be used when the filters are registered.
     */
    private static final String FILTER_NAME = "Name";

    private static final String FILTER_DEPARTMENT = "CostCenter";

    private ComboBox department;

    /**
     * Latest name filter text; null after a reset.
     */
    private String filterCriteria1;

    /**
     * Latest cost center filter; null after a reset or when no cost center is chosen.
     */
    private CostCenterComplete filterCriteria3;

    public GroupCheckInOutTemplateModule() {
        super(GroupCheckinoutTemplateLight.class);
        this.isSynchronSearch = false;
    }

    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }
        super.kill();
        // kill relies on createFilterChain having already created department.
        this.department.kill();

        this.department = null;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
        return GroupCheckInOutTemplateAccess.MODULE_GROUP_CHECK_IN_OUT_TEMPLATE;
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        FilterChainConfiguration config = new FilterChainConfiguration();
        // The default sort is stored as a column name and a false flag joined by "<>".
        config.addProperty("sortedColumn",
                RequisitionOrderTemplateSearchConfiguration.REQUISITION_ORDER_TEMPLATE_COLUMN.NAME + "<>" + Boolean.FALSE);
        return config;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void createFilterChain(long id) {

        // The name search starts empty, and the cost center combo starts without values;
        // remoteObjectLoaded supplies them along with the All entry.
        this.filterChain.addSearchField(FILTER_NAME, Words.Name, "");
        this.department = new ComboBox(null, null, ConverterRegistry.getConverter(CostCenterConverter.class));
        this.filterChain.addSelectionComboBox(this.department, 180, FILTER_DEPARTMENT, Words.Costcenter, Words.All);

        this.filterChain.addResetButton();
        // The initial sort is by name with isAsc false, which getModuleSearchParameters turns into
        // DESCENDING.
        this.isAsc = false;
        this.currentColumnAttribute = GroupCheckinoutTemplateSearchConfiguration.GROUP_CHECK_IN_OUT_TEMPLATE_COLUMN.NAME;
    }

    @Override
    public ASearchConfiguration<GroupCheckinoutTemplateLight, GroupCheckinoutTemplateSearchConfiguration.GROUP_CHECK_IN_OUT_TEMPLATE_COLUMN> getModuleSearchParameters(
	    Object name, Object value, boolean isReset, boolean getEmptyConfig, Component source) {

        // A reset clears both criteria. Otherwise only the criterion named by the call changes, so
        // the other keeps its earlier value and each call rebuilds the search from the combined
        // state.
        if (isReset) {
            this.filterCriteria1 = null;
            this.filterCriteria3 = null;
        }
        else {
            if (name == FILTER_NAME) {
                this.filterCriteria1 = (String) value;
            }
            else if (name == FILTER_DEPARTMENT) {
                // The combo may report a node wrapping the cost center or the cost center itself;
                // any other value clears the criterion.
                if (value instanceof Node) {
                    this.filterCriteria3 = (CostCenterComplete) ((Node<?>) value).getValue();
                }
                else if (value instanceof CostCenterComplete) {
                    this.filterCriteria3 = (CostCenterComplete) value;
                }
                else {
                    this.filterCriteria3 = null;
                }
            }

        }

        GroupCheckinoutTemplateSearchConfiguration searchConfig = new GroupCheckinoutTemplateSearchConfiguration();

        searchConfig.setCostCenter(this.filterCriteria3);
        searchConfig.setName(this.filterCriteria1);
        // Result count and sort come from state kept by the base view; the sort column is left
        // unset when no column is chosen.
        searchConfig.setNumResults(this.numberOfShownResults);
        if (this.currentColumnAttribute != null) {
            searchConfig.setSortColumn(this.currentColumnAttribute);
        }
        if (this.isAsc) {
            searchConfig.setSortDirection(SortDirection.ASCENDING);
        }
        else {
            searchConfig.setSortDirection(SortDirection.DESCENDING);
        }
        // The pagination's current page is reduced by one, so page 3 becomes page number 2; any
        // other source restarts at page 0.
        if (source == this.pagination) {
            searchConfig.setPageNumber(this.pagination.getCurrentPage() - 1);
        }
        else {
            searchConfig.setPageNumber(0);
        }

        // Clamps a negative result back to 0, for example current page 0 giving -1.
        if (searchConfig.getPageNumber() < 0) {
            searchConfig.setPageNumber(0);
        }

        return searchConfig;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // Refreshes the combo with all loaded cost centers and appends the All entry after them,
        // before the base class handles the loaded object.
        this.department.refreshPossibleValues(NodeToolkit.getAffixList(CostCenterComplete.class));
        this.department.addItem(Words.All);

        super.remoteObjectLoaded(node);
    }

    @Override
    public SearchAlgorithm<GroupCheckinoutTemplateLight> getSearchAlgorithm() {
        return SearchAlgorithmRegistry.getSearchAlgorithm(GroupCheckinoutTemplateSearchAlgorithm.class);

    }

    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
        return Table.SmartIconConfiguration.ONE;
    }

    @Override
    protected RowEditorFactory<GroupCheckinoutTemplateLight> getRowEditorFactory() {
        return new RowEditorFactory<GroupCheckinoutTemplateLight>() {

            @Override
            public RowEditor<GroupCheckinoutTemplateLight> getRowEditor(
                    RowModel<GroupCheckinoutTemplateLight> model) {
                // Each row editor holds a configuration panel and an order position panel. The
                // position panel is handed to the configuration panel, and both take their rights
                // from one provider created for either an add row or an edit row.
                RowEditor<GroupCheckinoutTemplateLight> rowEditor = new MessageProvidedRowEditor<GroupCheckinoutTemplateLight>(
                        model,
                        "");
                RDProvider rdProvider = createProvider(model.isAddRow());

                OrderPositionDetailsPanel<GroupCheckinoutTemplateLight> positionPanel = new OrderPositionDetailsPanel<GroupCheckinoutTemplateLight>(
                        rowEditor, rdProvider) {

                    @Override
                    public boolean isDeletable() {
                        // Deleting and reordering positions depend on the provider's rights for
                        // the template's positions field.
                        return this.provider.isDeletable(GroupCheckinoutTemplateComplete_.positions);
                    }

                    @Override
                    public boolean canBeOrdered() {
                        return this.provider.isOrderChangable(GroupCheckinoutTemplateComplete_.positions);
                    }

                    // Positions are shown with a position field but without an amount, and not
                    // every unit may be chosen.
                    @Override
                    public boolean isWithoutAmount() {
                        return true;
                    }

                    @Override
                    public boolean isWithPosition() {
                        return true;
                    }

                    @Override
                    public boolean allUnitsAllowed() {
                        return false;
                    }
                };

                ConfigurationDetailsPanel<GroupCheckinoutTemplateLight> configPanel = new ConfigurationDetailsPanel<GroupCheckinoutTemplateLight>(
                        rowEditor, rdProvider, false, false, positionPanel);

                // The configuration panel goes in row 0 and the positions in row 1, with weights
                // 0.0 and 1.0; focus is queued in the same order.
                rowEditor.add(configPanel, new TableLayoutConstraint(0, 0, 1.0, 0.0));
                rowEditor.add(positionPanel, new TableLayoutConstraint(0, 1, 1.0, 1.0));
                rowEditor.addToFocusQueue(configPanel);
                rowEditor.addToFocusQueue(positionPanel);
                // allInstalled is called only after both panels are added and queued for focus.
                rowEditor.allInstalled();
                rowEditor.setVisibleContainer(getTable());
                return rowEditor;
            }
        };
    }

    @Override
    protected IDataHandler getModuleDataHandler() {
        // A new data handler is created on each call, bound to the current loadingId and this
        // view.
        return new GroupCheckinoutTemplateModuleDataHandler(this.loadingId,
                this);
    }

    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        // Each column ties a header word, a converter, the search sort column and the light DTO
        // field it displays; Name takes Integer.MAX_VALUE where Cost Center takes 200.
        List<TableColumnInfo> info = new ArrayList<TableColumnInfo>();
        info.add(new TableColumnInfo(Words.Name, "", StringConverter.class,
                GroupCheckinoutTemplateSearchConfiguration.GROUP_CHECK_IN_OUT_TEMPLATE_COLUMN.NAME, GroupCheckinoutTemplateLight_.name, 100,
                Integer.MAX_VALUE,
                100));
        info.add(new TableColumnInfo(Words.Costcenter, "", CostCenterConverter.class,
                GroupCheckinoutTemplateSearchConfiguration.GROUP_CHECK_IN_OUT_TEMPLATE_COLUMN.COST_CENTER,
                GroupCheckinoutTemplateLight_.costCenter, 100, 200,
                100));
        return info;
    }

    @Override
    public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen,
	    RowModel<GroupCheckinoutTemplateLight> model) {
        // No row opens a smart screen, whatever the screen or row.
        return false;
    }

}
