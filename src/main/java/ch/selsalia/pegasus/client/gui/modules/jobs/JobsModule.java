/*
 * Jobs overview screen: a table of JobComplete rows that can be filtered by type, period,
 * customer, done state and cost center, and searched through JobSearchAlgorithm. Every filter
 * event reaches getModuleSearchParameters. It updates only the cached filter field named by the
 * event and then builds a new JobSearchConfiguration from all cached filters plus the sort and
 * paging state, so the filters add up across calls. A reset clears every cached filter first. The
 * department box stays empty until remoteObjectLoaded fills it. Rows open in a close-only editor
 * and cannot be deleted, expanded or added. Smart actions are enabled from the job's start user
 * and done flag.
 */
package ch.selsalia.pegasus.client.gui.modules.jobs;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.submodules.tool.flight.rcdrawerbased.utils.DepartmentConverter;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.RowPanel;
import ch.selsalia.pegasus.client.gui.table.Table;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.JobSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.ArticlePreparationJobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.JobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.JobComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.JobAccess;
import ch.selsalia.pegasus.server.core.dtos.search.JobSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.JobSearchConfiguration.JOB_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.search.StoreSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class JobsModule extends ScreenTableView<JobComplete, JOB_COLUMN> implements Module {

    private static final long serialVersionUID = 1L;
    /**
     * Filter keys. getModuleSearchParameters compares them by reference with ==, so the filter
     * chain has to pass these same constant instances back as the event name.
     */
    private static final String FILTER_CUSTOMER = "customer_filter";
    private static final String FILTER_TYPE = "type_filter";
    private static final String FILTER_DONE = "done_filter";
    private static final String FILTER_DEPARTMENT = "department_filter";
    private static final String FILTER_PERIOD = "period_filter";

    private ComboBox jobType;
    private ComboBox jobDone;
    private ComboBox departments;
    /**
     * Last value chosen in each filter, where null means no filter. These fields outlive a single
     * call, so each new configuration carries every active filter, not only the one that just
     * changed.
     */
    private CustomerLight customerFilter;
    private ComboBoxFactory.JobType typeFilter;
    private Boolean doneFilter;
    private CostCenterComplete departmentFilter;
    private PeriodComplete periodFilter;

    public JobsModule() {
        super(JobComplete.class);
        // Switches off the base table view's synchronous search mode for this screen.
        isSynchronSearch = false;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
        return JobAccess.MODULE_JOB;
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        FilterChainConfiguration c = new FilterChainConfiguration();
        // Default sort property: the column name and a flag joined by "<>".
        c.addProperty("sortedColumn", String.valueOf(StoreSearchConfiguration.STORE_COLUMN.CODE) + "<>true");
        return c;
    }

    @Override
    protected void createFilterChain(long id) {
        // Each selection box is registered with a width, its filter key, a title and Words.All.
        jobType = ComboBoxFactory.getJobType(true);
        filterChain.addSelectionComboBox(jobType, 100, FILTER_TYPE, Words.Type, Words.All);

        // The period starts as today to today, with its check box shown but unchecked, and edits
        // are committed when focus leaves the editor.
        TitledPeriodEditor periodEditor = filterChain.addPeriodSelection(FILTER_PERIOD,
                new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis()), Words.Date, false);
        periodEditor.setCheckBoxEnabled();
        periodEditor.setCheckBoxChecked(false);
        periodEditor.setCommitOnFocusLost(true);
        filterChain.addCustomerSearchField(FILTER_CUSTOMER);
        jobDone = ComboBoxFactory.getJobDone(true);
        filterChain.addSelectionComboBox(jobDone, 100, FILTER_DONE, Words.State, Words.All);
        // The department box is created with no values; remoteObjectLoaded fills it later.
        departments = new ComboBox(null, null, ConverterRegistry.getConverter(CostCenterConverter.class));
        filterChain.addSelectionComboBox(departments, 150, FILTER_DEPARTMENT, Words.Costcenter, Words.All);
        filterChain.addResetButton();
    }

    @Override
    public ASearchConfiguration<JobComplete, JOB_COLUMN> getModuleSearchParameters(Object name, Object value,
                                                                                   boolean isReset, boolean getEmptyConfig, Component source) {
        // A reset clears all five cached filters and then builds a configuration with no filters.
        // Sort and paging settings are still applied below.
        if (isReset) {
            customerFilter = null;
            typeFilter = null;
            doneFilter = null;
            departmentFilter = null;
            periodFilter = null;
        } else {
            // The customer may arrive as a CustomerLight or as a Node wrapping one. Any other
            // value, including null or a Node holding something else, clears the customer filter.
            if (name == FILTER_CUSTOMER) {
                if (value instanceof CustomerLight) {
                    customerFilter = (CustomerLight) value;
                } else if (value instanceof Node<?>) {
                    if (((Node<?>) value).getValue() instanceof CustomerLight) {
                        customerFilter = (CustomerLight) ((Node<?>) value).getValue();
                    } else {
                        customerFilter = null;
                    }
                } else {
                    customerFilter = null;
                }
            }
            // Open maps to false and Closed maps to true. Any other value, or null, clears the
            // done filter.
            if (name == FILTER_DONE) {
                if (value != null) {
                    if ((value).equals(Words.Open)) {
                        doneFilter = false;
                    } else if (value.equals(Words.Closed)) {
                        doneFilter = true;
                    } else {
                        doneFilter = null;
                    }
                } else {
                    doneFilter = null;
                }
            }
            if (name == FILTER_DEPARTMENT) {
                // For a String value, only All clears the department filter; any other String
                // leaves it as it was. A Node has to wrap a CostCenterComplete to set the filter,
                // and any other value clears it.
                if (value instanceof String) {
                    if (value.equals(Words.All)) {
                        departmentFilter = null;
                    }
                } else if (value instanceof Node<?>) {
                    if (((Node<?>) value).getValue() instanceof CostCenterComplete) {
                        departmentFilter = (CostCenterComplete) ((Node<?>) value).getValue();
                    } else {
                        departmentFilter = null;
                    }
                } else {
                    departmentFilter = null;
                }
            }
            if (name == FILTER_TYPE) {
                // A value that is not a JobType, such as All, clears the type filter.
                if (value instanceof ComboBoxFactory.JobType) {
                    typeFilter = (ComboBoxFactory.JobType) value;
                } else {
                    typeFilter = null;
                }
            }
            if (name == FILTER_PERIOD) {
                // For this key the value has to be the TitledPeriodEditor itself, because it is
                // cast directly. Its current period becomes the filter.
                periodFilter = ((TitledPeriodEditor) value).getPeriod();
            }

        }
        JobSearchConfiguration c = new JobSearchConfiguration();
        c.setCustomer(customerFilter);
        c.setDepartment(departmentFilter);
        c.setPeriod(periodFilter);
        c.setDone(doneFilter);
        // The job type is sent in its toString form, or as null when no type is chosen.
        c.setJobType(typeFilter != null ? typeFilter.toString() : null);
        c.setNumResults(numberOfShownResults);
        // Without a chosen column, the configuration keeps its own default sort column.
        if (currentColumnAttribute != null) {
            c.setSortColumn(currentColumnAttribute);
        }

        if (isAsc) {
            c.setSortDirection(SortDirection.ASCENDING);
        } else {
            c.setSortDirection(SortDirection.DESCENDING);
        }
        // The pager counts pages from 1 and the configuration counts from 0, so page 3 in the
        // pager becomes 2. Any other source, such as a filter change, restarts at page 0.
        if (source == pagination) {
            c.setPageNumber(pagination.getCurrentPage() - 1);
        } else {
            c.setPageNumber(0);
        }
        // If the pager reports page 0, the subtraction above gives -1, and this check pulls it
        // back to 0.
        if (c.getPageNumber() < 0) {
            c.setPageNumber(0);
        }

        return c;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // Refills the department choices from the InternalCostCenterComplete affix list and
        // appends Words.All. That entry is the String the department branch above treats as
        // clearing the filter. The base class then handles the loaded node.
        departments.refreshPossibleValues(NodeToolkit.getAffixList(InternalCostCenterComplete.class));
        departments.addItem(Words.All);

        super.remoteObjectLoaded(node);
    }

    @Override
    public SearchAlgorithm<JobComplete> getSearchAlgorithm() {
        return SearchAlgorithmRegistry.getSearchAlgorithm(JobSearchAlgorithm.class);
    }

    @Override
    public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<JobComplete> model) {

        // Without a row model, no action is offered.
        if (model == null) {
            return false;
        }

        // The two article preparation actions, PB and CB, apply only to
        // ArticlePreparationJobComplete rows that have a start user and are not done. Every other
        // row gets false. Because of Boolean.TRUE.equals, a null done flag counts as not done.
        if (screen.getInvokingName().equals(JobAccess.ACTION_PREPARE_ARTICLE_PB.getIdentifier())
                || screen.getInvokingName().equals(JobAccess.ACTION_PREPARE_ARTICLE_CB.getIdentifier())) {
            if (model.getNode().getValue() instanceof ArticlePreparationJobComplete) {
                if (model.getDTO().getJobStartUser() == null) {
                    return false;
                }
                if (Boolean.TRUE.equals(model.getDTO().getJobDone())) {
                    return false;
                }
                return true;
            }
            return false;
        } else if (screen.getInvokingName().equals(JobAccess.ACTION_PROCESS_START.getIdentifier())) {
            // Start is offered only while no start user is set.
            if (model.getDTO().getJobStartUser() != null) {
                return false;
            }
        } else if (screen.getInvokingName().equals(JobAccess.ACTION_PROCESS_DONE.getIdentifier())) {
            // Done needs a job that has been started and is not yet done.
            if (Boolean.TRUE.equals(model.getDTO().getJobDone())) {
                return false;
            }
            if (model.getDTO().getJobStartUser() == null) {
                return false;
            }
        }
        // Any other action is allowed, as is a start or done action that passed its checks.
        return true;
    }

    @Override
    public boolean isDeletable(RowModel<JobComplete> model) {
        return false;
    }

    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
        return Table.SmartIconConfiguration.TWO;
    }

    @Override
    protected RowEditorFactory<JobComplete> getRowEditorFactory() {
        // Each editor hides its close button, relabels cancel as Close and skips the cancel
        // question, so cancelling acts as a plain close. createProvider runs before allInstalled,
        // and the table becomes the editor's visible container.
        return model -> {
            RowEditor<JobComplete> rowEditor = new RowEditor<JobComplete>(model);
            rowEditor.setIgnoreCancelQuestion(true);
            rowEditor.hideCloseButton();
            rowEditor.setCancelButtonText(TextButton.BUTTON_TYPES.CLOSE);
            createProvider(model.isAddRow());
            rowEditor.allInstalled();
            rowEditor.setVisibleContainer(getTable());
            return rowEditor;
        };
    }

    @Override
    public boolean isRowExpandable(Node<JobComplete> node) {
        return false;
    }

    @Override
    protected RowPanel<JobComplete> getNewAddRow() {
        // No add row, so new jobs cannot be entered from this table.
        return null;
    }

    @Override
    protected IDataHandler getModuleDataHandler() {
        // A new handler on each call, bound to this view and to the current loadingId.
        return new JobsModuleDataHandler(loadingId, this);
    }

    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        // Only the Date column passes a JOB_COLUMN (PERIOD); every other column passes null in
        // that slot.
        List<TableColumnInfo> info = new ArrayList<TableColumnInfo>();

        info.add(new TableColumnInfo(Words.Type, "", StringConverter.class, null, JobComplete_.jobTypeString, 160));
        info.add(new TableColumnInfo(Words.Name, "", StringConverter.class, null, JobComplete_.jobName, 80,
                Integer.MAX_VALUE, 80));
        info.add(
                new TableColumnInfo(Words.Quantity, "", StringConverter.class, null, JobComplete_.quantityString, 120));
        info.add(new TableColumnInfo(Words.Closed, "", BooleanConverter.class, null, JobComplete_.jobDone,
                TableColumnInfo.checkColumnWith, TableColumnInfo.checkColumnWith, TableColumnInfo.checkColumnWith));
        info.add(new TableColumnInfo(Words.Deparment, "", DepartmentConverter.class, null, JobComplete_.department,
                TableColumnInfo.departmentWidth));
        info.add(new TableColumnInfo(Words.Date, "", DateConverter.class, JOB_COLUMN.PERIOD,
                JobComplete_.jobSchedule, TableColumnInfo.dateColumnWidth));

        return info;
    }
}
