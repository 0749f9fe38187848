/*
 * Shows OPRP05 configurations in a paged, sortable table with a filter chain for name, period,
 * in-use state, haul type and department. Each filter change calls getModuleSearchParameters with
 * the changed filter's key and value. That method stores the value in a field and builds a fresh
 * OPRP05ConfigSearchConfiguration from all stored fields, so earlier filters stay in effect. The
 * haul type and department combos start with only All and are filled in remoteObjectLoaded once
 * master data is loaded. Rows are edited in a SpecificationDetailsPanel, and saving and loading
 * are handled by OPRP05ConfigModuleDataHandler.
 */
package ch.selsalia.pegasus.client.gui.modules.quality.config.oprp05;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.FlightCategoryConverter;
import ch.selsalia.pegasus.client.converter.PeriodConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.quality.config.oprp05.details.SpecificationDetailsPanel;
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
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.OPRP05ConfigSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05ConfigComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05ConfigComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.OPRP05ConfigAccess;
import ch.selsalia.pegasus.server.core.dtos.search.OPRP05ConfigSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.OPRP05ConfigSearchConfiguration.OPRP05_CONFIG_COLUMN;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/**
 * Table screen typed on OPRP05ConfigComplete rows, sortable by OPRP05_CONFIG_COLUMN values.
 */
public class OPRP05ConfigModule extends ScreenTableView<OPRP05ConfigComplete, OPRP05_CONFIG_COLUMN>
        implements Module {

    private static final long serialVersionUID = 1L;

    /**
     * Filter keys registered with the filter chain in createFilterChain and compared against the
     * name argument in getModuleSearchParameters; both sides must use the same constant.
     */
    public final String FILTER_NAME = "name";

    public final String PERIOD = "period";

    public final String DEPARTMENT = "department";

    public final String HAUL_TYPE = "haulType";

    public final String ACTIVE = "active";

    /**
     * Last value of each filter, kept between calls because each call of getModuleSearchParameters
     * delivers only the one filter that changed.
     */
    private String searchName;

    /**
     * True or false limits results by in-use state; null applies no limit, as for the All choice.
     */
    private Boolean inUse;

    private PeriodComplete period;

    private InternalCostCenterComplete department;

    private FlightCategoryComplete category;

    /**
     * Combos are kept as fields so remoteObjectLoaded can refill them after master data arrives.
     */
    private ComboBox departments;

    private ComboBox categories;

    private ComboBox activeCombo;

    private TitledPeriodEditor periodEditor;

    public OPRP05ConfigModule() {
        super(OPRP05ConfigComplete.class);
        this.isSynchronSearch = false;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
        return OPRP05ConfigAccess.OPRP05_CONFIG_MODULE;
    }

    @Override
    public boolean isDeletable(RowModel<OPRP05ConfigComplete> model) {
        // Every row may be deleted, whatever its content.
        return true;
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        // No filters are preset by default.
        return new FilterChainConfiguration();
    }

    @Override
    protected void createFilterChain(long id) {
        this.filterChain.addSearchField(this.FILTER_NAME, Words.Name, "");

        // The default search period supplies the initial start and end dates of the period
        // selector.
        PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
        this.period = p;
        this.periodEditor = this.filterChain.addPeriodSelection(this.PERIOD, p.getStartDate(), p.getEndDate(), "",
                true);
        this.periodEditor.setCommitOnFocusLost(true);
        this.periodEditor.setCheckBoxEnabled();
        this.periodEditor.setComboBoxWidth(100);

        this.activeCombo = new ComboBox();
        this.activeCombo.addItem(Words.All);
        this.activeCombo.addItem(Words.InUse);
        this.activeCombo.addItem(Words.NotInUse);
        this.activeCombo.setSelectedItem(Words.All);
        // The combo starts on All, which getModuleSearchParameters turns into inUse = null, so no
        // in-use filter applies at first.
        this.filterChain.addSelectionComboBox(this.activeCombo, 90, this.ACTIVE, Words.InUse, Words.All);

        // Only All is offered at creation; the real flight categories are added in
        // remoteObjectLoaded.
        this.categories = new ComboBox();
        this.categories.addItem(Words.All);
        this.categories.setSelectedItem(Words.All);
        this.filterChain.addSelectionComboBox(this.categories, 90, this.HAUL_TYPE, Words.HaulType,
                Words.All);

        this.departments = new ComboBox();
        this.departments.addItem(Words.All);
        this.departments.setSelectedItem(Words.All);
        this.filterChain.addSelectionComboBox(this.departments, 90, this.DEPARTMENT, Words.Department,
                Words.All);

        this.filterChain.addResetButton();
    }

    @Override
    public ASearchConfiguration<OPRP05ConfigComplete, OPRP05_CONFIG_COLUMN> getModuleSearchParameters(Object name,
            Object value,
            boolean isReset, boolean getEmptyConfig, Component source) {
        // A reset clears name, period, category, department and inUse.
        if (isReset) {
            this.searchName = null;
            this.inUse = null;
            this.period = null;
            this.category = null;
            this.department = null;
        } else if (name != null) {
            if (name.equals(this.FILTER_NAME)) {
                this.searchName = (String) value;
            } else if (name.equals(this.PERIOD)) {
                // For the period filter the value is the editor itself, so its dates are copied
                // into a new PeriodComplete.
                TitledPeriodEditor ed = (TitledPeriodEditor) value;
                PeriodComplete per = new PeriodComplete();
                per.setStartDate(ed.getStartDate());
                per.setEndDate(ed.getEndDate());
                this.period = per;
            } else if (name.equals(this.DEPARTMENT)) {
                // The combo may deliver the DTO itself or a Node wrapping it; anything else, such
                // as the All string, clears the department filter.
                if (value instanceof InternalCostCenterComplete) {
                    this.department = (InternalCostCenterComplete) value;
                } else if (value instanceof Node<?>) {
                    this.department = (InternalCostCenterComplete) ((Node<?>) value).getValue();
                } else {
                    this.department = null;
                }
            } else if (name.equals(this.HAUL_TYPE)) {
                // Same handling as department: DTO, Node-wrapped DTO, or null for All.
                if (value instanceof FlightCategoryComplete) {
                    this.category = (FlightCategoryComplete) value;
                } else if (value instanceof Node<?>) {
                    this.category = (FlightCategoryComplete) ((Node<?>) value).getValue();
                } else {
                    this.category = null;
                }
            } else if (name.equals(this.ACTIVE)) {
                // For example, Words.InUse gives true, Words.NotInUse gives false, and Words.All
                // or a non-string value gives null.
                if (value instanceof String) {
                    if (value.equals(Words.InUse)) {
                        this.inUse = true;
                    } else if (value.equals(Words.NotInUse)) {
                        this.inUse = false;
                    } else {
                        this.inUse = null;
                    }
                } else {
                    this.inUse = null;
                }
            }
        }
        // Built from all stored fields on every call, so the result reflects every active filter,
        // not just the changed one.
        OPRP05ConfigSearchConfiguration c = new OPRP05ConfigSearchConfiguration();
        c.setNumResults(this.numberOfShownResults);
        c.setName(this.searchName);
        c.setFlightCategory(this.category);
        c.setDepartment(this.department);
        c.setPeriod(this.period);
        c.setActive(this.inUse);

        // Without a chosen column no sort column is set, while a sort direction is always set.
        if (this.currentColumnAttribute != null) {
            c.setSortColumn(this.currentColumnAttribute);
        }
        if (this.isAsc) {
            c.setSortDirection(SortDirection.ASCENDING);
        } else {
            c.setSortDirection(SortDirection.DESCENDING);
        }
        // The pager counts from 1 and the search from 0, so page 3 becomes page 2; any other
        // source restarts at the first page.
        if (source == this.pagination) {
            c.setPageNumber(this.pagination.getCurrentPage() - 1);
        } else {
            c.setPageNumber(0);
        }
        // Guards against a pager reporting page 0, which would give -1.
        if (c.getPageNumber() < 0) {
            c.setPageNumber(0);
        }
        return c;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        super.remoteObjectLoaded(node);
        // After loading the category affix list, All is added and selected so the combo again
        // offers and shows the no-filter choice.
        this.categories.refreshPossibleValues(NodeToolkit.getAffixList(FlightCategoryComplete.class));
        this.categories.addItem(Words.All);
        this.categories.setSelectedItem(Words.All);

        // Departments are refilled the same way from the cost center list.
        this.departments.refreshPossibleValues(NodeToolkit.getAffixList(InternalCostCenterComplete.class));
        this.departments.addItem(Words.All);
        this.departments.setSelectedItem(Words.All);
    }

    @Override
    public SearchAlgorithm<OPRP05ConfigComplete> getSearchAlgorithm() {
        return SearchAlgorithmRegistry.getSearchAlgorithm(OPRP05ConfigSearchAlgorithm.class);
    }

    /**
     * Undo and redo have no effect in this module.
     */
    @Override
    public void redo() {
    }

    @Override
    public void undo() {
    }

    @Override
    public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<OPRP05ConfigComplete> model) {
        // Smart screens are allowed only for a row whose node holds a value; any exception while
        // reading it counts as not allowed.
        try {
            if (model == null || model.getNode() == null || model.getNode().getValue() == null) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return model != null;
    }

    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
        return Table.SmartIconConfiguration.NONE;
    }

    @Override
    protected RowEditorFactory<OPRP05ConfigComplete> getRowEditorFactory() {

        // A new editor is built for each opened row; createProvider is told whether the row is the
        // add row.
        return (final RowModel<OPRP05ConfigComplete> model) -> {
            RowEditor<OPRP05ConfigComplete> rowEditor = new MessageProvidedRowEditor<OPRP05ConfigComplete>(model, "");
            RDProvider p = createProvider(model.isAddRow());
            SpecificationDetailsPanel detailsPanel =
                    new SpecificationDetailsPanel(rowEditor, p);
            // The details panel fills the single cell, stretching horizontally only.
            rowEditor.add(detailsPanel, new TableLayoutConstraint(0, 0, 1.0, 0.0));
            rowEditor.addToFocusQueue(detailsPanel);
            // allInstalled is called only after the panel has been added and put in the focus
            // queue.
            rowEditor.allInstalled();
            rowEditor.setVisibleContainer(getTable());
            return rowEditor;
        };
    }

    @Override
    protected IDataHandler getModuleDataHandler() {
        // The handler receives the current loading id and this view.
        return new OPRP05ConfigModuleDataHandler(this.loadingId, this);
    }

    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        // Only Name and Period pass an OPRP05_CONFIG_COLUMN; the other columns pass null there,
        // and that enum value is what getModuleSearchParameters casts from currentColumnAttribute
        // to set the sort column.
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // In-use column, shown through BooleanConverter from the active attribute.
        columns.add(new TableColumnInfo(Words.InUse, "", BooleanConverter.class, null, OPRP05ConfigComplete_.active,
                TableColumnInfo.state2WithExpandWidth, TableColumnInfo.state2WithExpandWidth,
                TableColumnInfo.state2WithExpandWidth));

        columns.add(new TableColumnInfo(Words.Name, "", StringConverter.class,
                OPRP05_CONFIG_COLUMN.NAME, OPRP05ConfigComplete_.name,
                150, Integer.MAX_VALUE, 150));
        columns.add(new TableColumnInfo(Words.Period, "", PeriodConverter.class,
                OPRP05_CONFIG_COLUMN.PERIOD, OPRP05ConfigComplete_.validity,
                TableColumnInfo.periodColumnWidth));

        // Department and flight category columns use fixed widths of 150.
        columns.add(new TableColumnInfo(Words.Department, "", DepartmentConverter.class,
                null, OPRP05ConfigComplete_.department,
                150));
        columns.add(new TableColumnInfo(Words.PreProcess, "", BooleanConverter.class,
                null, OPRP05ConfigComplete_.usePreProcessDepartment,
                TableColumnInfo.state2WithExpandWidth));

        columns.add(new TableColumnInfo(Words.FlightCategory, "", FlightCategoryConverter.class,
                null, OPRP05ConfigComplete_.flightCategory,
                150));

        return columns;
    }
}
