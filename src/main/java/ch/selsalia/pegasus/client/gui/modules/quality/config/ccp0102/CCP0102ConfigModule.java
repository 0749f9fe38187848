/*
 * Shows CCP0102 configuration records in a paged, sortable table with a filter bar and a per-row
 * editor. createFilterChain builds the filter widgets. Each time a filter changes or is reset,
 * getModuleSearchParameters stores the new value in a field and builds a whole search
 * configuration from all stored fields, so earlier filters carry over from one call to the next.
 * remoteObjectLoaded refills the haul type and department combo boxes from loaded lists. Saving
 * and loading go to CCP0102ConfigModuleDataHandler through getModuleDataHandler, and rows are
 * edited in a SpecificationDetailsPanel that the row editor factory builds.
 */
package ch.selsalia.pegasus.client.gui.modules.quality.config.ccp0102;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.FlightCategoryConverter;
import ch.selsalia.pegasus.client.converter.PeriodConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.quality.config.ccp0102.details.SpecificationDetailsPanel;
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
import ch.selsalia.pegasus.client.search.impls.remote.CCP0102ConfigSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102ConfigComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102ConfigComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CCP0102ConfigAccess;
import ch.selsalia.pegasus.server.core.dtos.search.CCP0102ConfigSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.CCP0102ConfigSearchConfiguration.CCP0102_CONFIG_COLUMN;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class CCP0102ConfigModule extends
        ScreenTableView<CCP0102ConfigComplete, CCP0102_CONFIG_COLUMN> implements Module {

    private static final long serialVersionUID = 1L;

    /**
     * Filter keys given to the filter chain; the same strings come back as the name argument of
     * getModuleSearchParameters, which picks the field to update by them.
     */
    public final String FILTER_NAME = "name"; //$NON-NLS-1$

    public final String PERIOD = "period"; //$NON-NLS-1$

    public final String DEPARTMENT = "department"; //$NON-NLS-1$

    public final String HAUL_TYPE = "haulType"; //$NON-NLS-1$

    public final String ACTIVE = "active"; //$NON-NLS-1$

    /**
     * Last value seen for each filter, kept between calls so that changing one filter keeps the
     * others; a reset sets all five back to null.
     */
    private String searchName;

    private Boolean inUse;

    private PeriodComplete period;

    private InternalCostCenterComplete department;

    private FlightCategoryComplete category;

    /**
     * The combo boxes are kept as fields so that remoteObjectLoaded can refill them after the
     * filter chain is built.
     */
    private ComboBox departments;

    private ComboBox categories;

    private ComboBox activeCombo;

    private TitledPeriodEditor periodEditor;

    public CCP0102ConfigModule() {
        super(CCP0102ConfigComplete.class);
        isSynchronSearch = false;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
        return CCP0102ConfigAccess.CCP0102_CONFIG_MODULE;
    }

    @Override
    public boolean isDeletable(final RowModel<CCP0102ConfigComplete> o) {
        // Every row may be deleted; the row itself is not checked.
        return true;
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        return new FilterChainConfiguration();
    }

    @Override
    protected void createFilterChain(final long id2) {
        filterChain.addSearchField(FILTER_NAME, Words.Name, ""); //$NON-NLS-1$
        // The default search period seeds the editor and is also stored in period, so the first
        // search is already limited to it before the user touches the editor.
        PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
        period = p;
        periodEditor = filterChain.addPeriodSelection(PERIOD, p.getStartDate(), p.getEndDate(), "", true);
        periodEditor.setCommitOnFocusLost(true);
        periodEditor.setCheckBoxEnabled();
        periodEditor.setComboBoxWidth(100);
        activeCombo = new ComboBox();
        // These three strings are the only values that getModuleSearchParameters maps for the
        // ACTIVE filter: InUse to true, NotInUse to false, and All to null.
        activeCombo.addItem(Words.All);
        activeCombo.addItem(Words.InUse);
        activeCombo.addItem(Words.NotInUse);
        activeCombo.setSelectedItem(Words.All);
        filterChain.addSelectionComboBox(activeCombo, 90, ACTIVE, Words.InUse, Words.All);
        categories = new ComboBox();
        // At first only All is offered; the real haul types and departments are added later in
        // remoteObjectLoaded.
        categories.addItem(Words.All);
        categories.setSelectedItem(Words.All);
        filterChain.addSelectionComboBox(categories, 90, HAUL_TYPE, Words.HaulType, Words.All);
        departments = new ComboBox();
        departments.addItem(Words.All);
        departments.setSelectedItem(Words.All);
        filterChain.addSelectionComboBox(departments, 90, DEPARTMENT, Words.Department, Words.All);
        filterChain.addResetButton();
    }

    @Override
    public ASearchConfiguration<CCP0102ConfigComplete, CCP0102_CONFIG_COLUMN> getModuleSearchParameters(
            final Object name, final Object value,
            final boolean isReset, final boolean getEmptyConfig, final Component source) {
        // A reset clears name, period, category, department and inUse.
        if (isReset) {
            searchName = null;
            inUse = null;
            period = null;
            category = null;
            department = null;
        } else {
            // With no name and no reset, no field changes, but a configuration is still built from
            // the stored values, for example for a page or sort change.
            if (name != null) {
                if (name.equals(FILTER_NAME)) {
                    searchName = (String) value;
                } else if (name.equals(PERIOD)) {
                    // The period arrives as the editor itself, and its two dates are copied into a
                    // new PeriodComplete.
                    TitledPeriodEditor ed = (TitledPeriodEditor) value;
                    PeriodComplete per = new PeriodComplete();
                    per.setStartDate(ed.getStartDate());
                    per.setEndDate(ed.getEndDate());
                    period = per;
                } else if (name.equals(DEPARTMENT)) {
                    // A department may arrive as the DTO or wrapped in a Node; any other value,
                    // including the All string, clears the department filter.
                    if (value instanceof InternalCostCenterComplete) {
                        department = (InternalCostCenterComplete) value;
                    } else if (value instanceof Node) {
                        department = ((Node<InternalCostCenterComplete>) value).getValue();
                    } else {
                        department = null;
                    }
                } else if (name.equals(HAUL_TYPE)) {
                    if (value instanceof FlightCategoryComplete) {
                        category = (FlightCategoryComplete) value;
                    } else if (value instanceof Node) {
                        category = ((Node<FlightCategoryComplete>) value).getValue();
                    } else {
                        category = null;
                    }
                } else if (name.equals(ACTIVE)) {
                    // For example, choosing Words.NotInUse sets inUse to false, while Words.All or
                    // a value that is not a String leaves inUse null.
                    if (value instanceof String) {
                        if (value.equals(Words.InUse)) {
                            inUse = true;
                        } else if (value.equals(Words.NotInUse)) {
                            inUse = false;
                        } else {
                            inUse = null;
                        }
                    } else {
                        inUse = null;
                    }
                }
            }
        }
        // The configuration is built fresh on every call from the stored fields, so a call that
        // changes one filter still sends all of them.
        CCP0102ConfigSearchConfiguration c = new CCP0102ConfigSearchConfiguration();
        c.setNumResults(numberOfShownResults);
        c.setName(searchName);
        c.setFlightCategory(category);
        c.setDepartment(department);
        c.setPeriod(period);
        c.setActive(inUse);
        // If no sort column has been chosen, the configuration keeps its own default sort column.
        if (currentColumnAttribute != null) {
            c.setSortColumn(currentColumnAttribute);
        }
        if (isAsc) {
            c.setSortDirection(SortDirection.ASCENDING);
        } else {
            c.setSortDirection(SortDirection.DESCENDING);
        }
        // Pagination counts pages from 1 and the configuration counts from 0, so page 3 becomes
        // page number 2. Any other source restarts at page 0, so a filter change shows the first
        // page.
        if (source == pagination) {
            c.setPageNumber(pagination.getCurrentPage() - 1);
        } else {
            c.setPageNumber(0);
        }
        // If the pagination reports page 0 or less, the subtraction goes negative, and this clamps
        // it back to 0.
        if (c.getPageNumber() < 0) {
            c.setPageNumber(0);
        }
        return (ASearchConfiguration) c;
    }

    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        super.remoteObjectLoaded(node);
        // All is added back after each refresh and reselected, so the combo box shows All again.
        // The stored category and department fields are not changed here.
        categories.refreshPossibleValues(NodeToolkit.getAffixList(FlightCategoryComplete.class));
        categories.addItem(Words.All);
        categories.setSelectedItem(Words.All);
        departments.refreshPossibleValues(NodeToolkit.getAffixList(InternalCostCenterComplete.class));
        departments.addItem(Words.All);
        departments.setSelectedItem(Words.All);
    }

    @Override
    public SearchAlgorithm<CCP0102ConfigComplete> getSearchAlgorithm() {
        return SearchAlgorithmRegistry.getSearchAlgorithm(CCP0102ConfigSearchAlgorithm.class);
    }

    @Override
    public void redo() {
        // not implemented
    }

    @Override
    public void undo() {
        // not implemented
    }

    @Override
    public boolean isSmartScreenAllowed(final SubModuleDefinitionComplete screen,
            final RowModel<CCP0102ConfigComplete> node) {

        // A smart screen is allowed only when the row, its node and the node's value all exist.
        // Any exception while reading them counts as not allowed.
        try {
            if (node == null || node.getNode() == null || node.getNode().getValue() == null) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        // Here node is known to be non-null, so this always returns true.
        return node != null;
    }

    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
        return Table.SmartIconConfiguration.NONE;
    }

    @Override
    protected RowEditorFactory<CCP0102ConfigComplete> getRowEditorFactory() {
        // Each call builds a new editor for the given row. The rights provider gets the add-row
        // flag, so a new row and an existing row can get different access.
        return rowModell -> {
            RowEditor<CCP0102ConfigComplete> rowEditor = new MessageProvidedRowEditor<>(rowModell, ""); //$NON-NLS-1$
            RDProvider p = createProvider(rowModell.isAddRow());
            SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);
            rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 0.0));
            rowEditor.addToFocusQueue(d1);
            // allInstalled is called only after the panel has been added and put in the focus
            // queue.
            rowEditor.allInstalled();
            rowEditor.setVisibleContainer(getTable());
            return rowEditor;
        };
    }

    @Override
    protected IDataHandler getModuleDataHandler() {
        return new CCP0102ConfigModuleDataHandler(loadingId, this);
    }

    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        // Of the five columns, only Name and Period pass a CCP0102_CONFIG_COLUMN; the others pass
        // null in that place.
        List<TableColumnInfo> columns = new ArrayList<>();

        columns.add(new TableColumnInfo(
                Words.InUse,
                "", //$NON-NLS-1$
                BooleanConverter.class, null,
                CCP0102ConfigComplete_.active,
                TableColumnInfo.state2WithExpandWidth,
                TableColumnInfo.state2WithExpandWidth,
                TableColumnInfo.state2WithExpandWidth));

        columns.add(new TableColumnInfo(Words.Name, "", StringConverter.class, CCP0102_CONFIG_COLUMN.NAME, //$NON-NLS-1$
                CCP0102ConfigComplete_.name, 150, Integer.MAX_VALUE, 150));

        columns.add(new TableColumnInfo(Words.Period, "", PeriodConverter.class, CCP0102_CONFIG_COLUMN.PERIOD,
                CCP0102ConfigComplete_.validity, TableColumnInfo.periodColumnWidth));

        columns.add(new TableColumnInfo(Words.Department,
                "", //$NON-NLS-1$
                DepartmentConverter.class, null,
                CCP0102ConfigComplete_.department,
                150));

        columns.add(new TableColumnInfo(Words.FlightCategory,
                "", //$NON-NLS-1$
                FlightCategoryConverter.class,
                null,
                CCP0102ConfigComplete_.flightCategory,
                150));

        return columns;
    }

}
