/*
 * Lists weekly plans in a searchable, paged table and builds the row editor for each plan. The
 * filter chain offers a customer, department and period filter, and each change comes back through
 * getModuleSearchParameters, which updates the one named filter, keeps the others and builds a
 * fresh WeeklyPlanSearchConfiguration from them together with the inherited sort and paging state.
 * The department combo starts empty and is filled only in remoteObjectLoaded, after the base class
 * has loaded its data. The row editor stacks the configuration, load data (existing rows only),
 * weekly plan and label production panels, with one RDProvider shared among them.
 */
package ch.selsalia.pegasus.client.gui.modules.weeklyplan;

import ch.selsalia.pegasus.client.converter.CustomerCodeConverter;
import ch.selsalia.pegasus.client.converter.DefaultObject2ObjectConverter;
import ch.selsalia.pegasus.client.converter.PeriodConverter;
import ch.selsalia.pegasus.client.converter.RestaurantConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.weeklyplan.details.ConfigurationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.weeklyplan.details.LabelProductionDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.weeklyplan.details.LoadDataDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.weeklyplan.details.WeeklyPlanDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.submodules.tool.flight.rcdrawerbased.utils.DepartmentConverter;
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
import ch.selsalia.pegasus.client.search.impls.remote.WeeklyPlanSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.WeeklyPlanAccess;
import ch.selsalia.pegasus.server.core.dtos.search.WeeklyPlanSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class WeeklyPlanModule extends
        ScreenTableView<WeeklyPlanLight, WeeklyPlanSearchConfiguration.WEEKLY_PLAN_COLUMN>
        implements ch.selsalia.pegasus.client.gui.modules.Module {

    private static final long serialVersionUID = 1L;

    /**
     * These keys register the filters in createFilterChain and are compared against the name
     * argument in getModuleSearchParameters, so both places must use the same strings.
     */
    public final String FILTER_PERIOD = "period";
    public final String FILTER_CUSTOMER = "customer";
    public final String FILTER_DEPARTMENT = "department";

    /**
     * These fields hold the last chosen filter values between calls, so changing one filter keeps
     * the others in the next search.
     */
    private PeriodComplete period;
    private CustomerLight customer;
    private CostCenterComplete department;

    private ComboBox departments;

    public WeeklyPlanModule() {
        super(WeeklyPlanLight.class);
        this.isSynchronSearch = false;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
        return WeeklyPlanAccess.MODULE_WEEKLY_PLAN;
    }

    @Override
    public boolean isDeletable(RowModel<WeeklyPlanLight> model) {
        return true;
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        return new FilterChainConfiguration();
    }

    @Override
    public void kill() {
        // Only the department combo is released here, and that combo exists only after
        // createFilterChain has run.
        this.departments.kill();
        this.departments = null;
    }

    @Override
    protected void createFilterChain(long id) {
        this.filterChain.addCustomerSearchField(this.FILTER_CUSTOMER);

        // The combo is created without values; remoteObjectLoaded fills in the department list and
        // the All entry later.
        this.departments = new ComboBox(null, null,
                ConverterRegistry.getConverter(DepartmentConverter.class), true);
        this.filterChain.addSelectionComboBox(this.departments,
                this.FILTER_DEPARTMENT, Words.Department, Words.All);

        // The period starts as today to today with its checkbox shown but unchecked. Commit on
        // focus lost makes an edited date take effect without further confirmation.
        TitledPeriodEditor p = this.filterChain.addPeriodSelection(
                this.FILTER_PERIOD, new Date(System.currentTimeMillis()),
                new Date(System.currentTimeMillis()), Words.Date, false);
        p.setCheckBoxEnabled();
        p.setCheckBoxChecked(false);
        p.setCommitOnFocusLost(true);

        this.filterChain.addResetButton();

    }

    @SuppressWarnings("unchecked")
    @Override
    public ASearchConfiguration<WeeklyPlanLight, WeeklyPlanSearchConfiguration.WEEKLY_PLAN_COLUMN> getModuleSearchParameters(
            Object name, Object value, boolean isReset, boolean getEmptyConfig,
            Component source) {
        // A reset clears all three filters. Otherwise only the filter whose key equals name is
        // changed, and a null name just rebuilds the configuration from the stored values.
        if (isReset) {
            this.period = null;
            this.department = null;
            this.customer = null;
        } else if (name != null) {
            if (name.equals(this.FILTER_PERIOD)) {
                // For the period filter the value passed in is the editor itself, so the period is
                // read from it.
                this.period = ((TitledPeriodEditor) value).getPeriod();
            }
            if (name.equals(this.FILTER_CUSTOMER)) {
                // The customer can arrive directly or wrapped in a Node; any other value,
                // including a Node holding something else, clears the customer filter.
                if (value instanceof CustomerLight) {
                    this.customer = (CustomerLight) value;
                } else if (value instanceof Node) {
                    if (((Node) value).getValue() instanceof CustomerLight) {
                        this.customer = (CustomerLight) ((Node) value)
                                .getValue();
                    } else {
                        this.customer = null;
                    }
                } else {
                    this.customer = null;
                }
            }
            if (name.equals(this.FILTER_DEPARTMENT)) {
                // This follows the same unwrapping as the customer filter; a non-department value
                // such as the Words.All entry added to the combo sets the department to null.
                if (value instanceof CostCenterComplete) {

                    this.department = (CostCenterComplete) value;
                } else if (value instanceof Node) {
                    if (((Node) value).getValue() instanceof CostCenterComplete) {
                        this.department = (CostCenterComplete) ((Node) value)
                                .getValue();
                    } else {
                        this.department = null;
                    }
                } else {
                    this.department = null;
                }
            }
        }

        // A new configuration is built on every call from the stored filters plus the inherited
        // result count, sort column, sort direction and paging state.
        WeeklyPlanSearchConfiguration c = new WeeklyPlanSearchConfiguration();
        c.setCustomer(this.customer);
        c.setDepartment(this.department);
        c.setNumResults(this.numberOfShownResults);
        c.setPeriod(this.period);

        // The sort column is set only once a column has been chosen; otherwise the configuration
        // keeps its own default.
        if (this.currentColumnAttribute != null) {
            c.setSortColumn(this.currentColumnAttribute);
        }

        if (this.isAsc) {
            c.setSortDirection(SortDirection.ASCENDING);
        } else {
            c.setSortDirection(SortDirection.DESCENDING);
        }
        // The pagination control counts from 1 but the configuration counts from 0, so page 3
        // becomes 2. A change from any other source restarts at page 0.
        if (source == this.pagination) {
            c.setPageNumber(this.pagination.getCurrentPage() - 1);
        } else {
            c.setPageNumber(0);
        }
        // This clamps a pagination page of 0, which would otherwise give -1, to 0.
        if (c.getPageNumber() < 0) {
            c.setPageNumber(0);
        }
        // The raw cast is needed because WeeklyPlanSearchConfiguration is returned through the
        // generic ASearchConfiguration type.
        return (ASearchConfiguration) c;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        super.remoteObjectLoaded(node);
        // The combo is refilled with the internal cost centers filtered to production departments.
        // Words.All is then appended after them and selected, so the initial selection applies no
        // specific department.
        this.departments.refreshPossibleValues(
                ComboBoxFactory
                        .filterDepartments(
                                NodeToolkit
                                        .getAffixList(InternalCostCenterComplete.class),
                                null,
                                ComboBoxFactory.DepartmentType.PRODUCTION));
        this.departments.addItem(Words.All);
        this.departments.setSelectedItem(Words.All);
    }

    @Override
    public SearchAlgorithm<WeeklyPlanLight> getSearchAlgorithm() {
        return SearchAlgorithmRegistry
                .getSearchAlgorithm(WeeklyPlanSearchAlgorithm.class);
    }

    @Override
    public void redo() {
    }

    @Override
    public void undo() {
    }

    @Override
    public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen,
            RowModel<WeeklyPlanLight> model) {
        return true;
    }

    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
        return Table.SmartIconConfiguration.ONE;
    }

    @Override
    protected RowEditorFactory<WeeklyPlanLight> getRowEditorFactory() {
        // Each call builds a new editor for one row model, with one provider shared by all its
        // panels.
        return (model) -> {
            RowEditor<WeeklyPlanLight> rowEditor = new MessageProvidedRowEditor<WeeklyPlanLight>(
                    model, "");

            RDProvider rdProvider = createProvider(model.isAddRow());

            ConfigurationDetailsPanel configurationPanel = new ConfigurationDetailsPanel(
                    rowEditor, rdProvider);
            WeeklyPlanDetailsPanel weeklyPlanPanel = new WeeklyPlanDetailsPanel(
                    rowEditor, rdProvider);
            // The load data panel exists only for rows that are not the add row. Because index
            // increments only for the panels that are added, the layout rows stay contiguous: an
            // add row uses rows 0 to 2, and an existing row uses rows 0 to 3 with load data at 1.
            LoadDataDetailsPanel loadDataPanel = null;
            if (!model.isAddRow()) {
                loadDataPanel = new LoadDataDetailsPanel(rowEditor, rdProvider,
                        weeklyPlanPanel);
            }
            LabelProductionDetailsPanel labelProductionPanel = new LabelProductionDetailsPanel(
                    rowEditor, rdProvider);
            int index = 0;
            rowEditor.add(configurationPanel, new TableLayoutConstraint(0,
                    index++, 1.0, 0.0));
            if (loadDataPanel != null) {
                rowEditor.add(loadDataPanel, new TableLayoutConstraint(0,
                        index++, 1.0, 1.0));
            }
            rowEditor.add(weeklyPlanPanel, new TableLayoutConstraint(0, index++,
                    1.0, 1.0));
            rowEditor.add(labelProductionPanel, new TableLayoutConstraint(0,
                    index++, 1.0, 1.0));

            // The focus order matches the vertical layout order and skips the load data panel when
            // it is absent.
            rowEditor.addToFocusQueue(configurationPanel);
            if (loadDataPanel != null) {
                rowEditor.addToFocusQueue(loadDataPanel);
            }
            rowEditor.addToFocusQueue(weeklyPlanPanel);
            rowEditor.addToFocusQueue(labelProductionPanel);

            // This is called only after every panel has been added and queued for focus.
            rowEditor.allInstalled();

            rowEditor.setVisibleContainer(getTable());
            return rowEditor;
        };
    }

    @Override
    protected IDataHandler getModuleDataHandler() {
        // The handler receives the module's loadingId and the module itself.
        return new WeeklyPlanModuleDataHandler(this.loadingId, this);
    }

    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        // Each column ties a header word, a converter, a sort key from WEEKLY_PLAN_COLUMN and a
        // WeeklyPlanLight attribute to a width.
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.Week, "",
                StringConverter.class, WeeklyPlanSearchConfiguration.WEEKLY_PLAN_COLUMN.WEEK,
                WeeklyPlanLight_.calendarWeek,
                TableColumnInfo.numberColumnWithExpandWidth + 35));
        columns.add(new TableColumnInfo(Words.State, "",
                DefaultObject2ObjectConverter.class, WeeklyPlanSearchConfiguration.WEEKLY_PLAN_COLUMN.STATE,
                WeeklyPlanLight_.planState, TableColumnInfo.state3));
        columns.add(new TableColumnInfo(Words.Name, "",
                StringConverter.class, WeeklyPlanSearchConfiguration.WEEKLY_PLAN_COLUMN.NAME,
                WeeklyPlanLight_.name, TableColumnInfo.periodColumnWidth,
                Integer.MAX_VALUE, TableColumnInfo.periodColumnWidth));
        columns.add(new TableColumnInfo(Words.Period, "",
                PeriodConverter.class, WeeklyPlanSearchConfiguration.WEEKLY_PLAN_COLUMN.PERIOD,
                WeeklyPlanLight_.period, TableColumnInfo.periodColumnWidth));
        columns.add(new TableColumnInfo(Words.Customer, "",
                CustomerCodeConverter.class, WeeklyPlanSearchConfiguration.WEEKLY_PLAN_COLUMN.CUSTOMER,
                WeeklyPlanLight_.customer,
                TableColumnInfo.customerCodeWidth * 2));
        columns.add(new TableColumnInfo(Words.Deparment, "",
                DepartmentConverter.class, WeeklyPlanSearchConfiguration.WEEKLY_PLAN_COLUMN.DEPARTMENT,
                WeeklyPlanLight_.department,
                TableColumnInfo.departmentWidth * 2));
        // Unlike the other columns, the restaurant column is given null instead of a
        // WEEKLY_PLAN_COLUMN sort key.
        columns.add(new TableColumnInfo(Words.Restaurant, "",
                RestaurantConverter.class, null,
                WeeklyPlanLight_.restaurant,
                TableColumnInfo.departmentWidth * 2));
        return columns;
    }
}
