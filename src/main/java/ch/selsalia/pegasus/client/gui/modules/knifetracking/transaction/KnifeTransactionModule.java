/*
 * Runs the knife-transaction overview screen: a table of transactions filtered by barcode text,
 * date period, knife state and department, with one details panel per row editor. The filter chain
 * reports each change to getModuleSearchParameters. That method keeps the latest value of each
 * filter in fields and builds a fresh KnifeTransactionSearchConfiguration from all of them, plus
 * the paging and sort state held by the base view. Loading goes through
 * KnifeTransactionModuleDataHandler, and once remote data arrives, remoteObjectLoaded fills the
 * department filter box. Rows can never be deleted, and undo and redo do nothing.
 */
package ch.selsalia.pegasus.client.gui.modules.knifetracking.transaction;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.KnifeStateEConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.knifetracking.transaction.details.SpecificationDetailsPanel;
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
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.KnifeTransactionSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.KnifeTransactionAccess;
import ch.selsalia.pegasus.server.core.dtos.search.KnifeTransactionSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.KnifeTransactionSearchConfiguration.KNIFE_TRANSACTION_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeStateE;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeTransactionComplete_;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class KnifeTransactionModule extends
        ScreenTableView<KnifeTransactionComplete, KNIFE_TRANSACTION_COLUMN> implements ch.selsalia.pegasus.client.gui.modules.Module {

    private static final long serialVersionUID = 1L;
    
    /**
     * Filter keys. getModuleSearchParameters compares the name it receives against these constants
     * with ==, so callers must pass these same String instances.
     */
    private static final String FILTER_BARCODE = "barcode_filter";

    private static final String FILTER_PERIOD = "period_filter";
    
    private static final String FILTER_STATE = "state_filter";
    
    private static final String FILTER_DEPARTMENT = "department_filter";
    
    /**
     * Last values chosen in the filter chain; they persist between searches until a reset clears
     * them. periodSearchFilter holds the editor itself, and its period is read at each search.
     */
    private String searchFilter;

    private TitledPeriodEditor periodSearchFilter;
    
    private KnifeStateE stateFilter;
    
    private InternalCostCenterComplete costCenterFilter;

    private ComboBox stateBox;

    private ComboBox decisionBox;

    private ComboBox typeBox;

    private ComboBox departmentBox;
    
    public KnifeTransactionModule() {
        super(KnifeTransactionComplete.class);
        // Turns off synchronous search for this screen.
        isSynchronSearch = false;
    }

    @Override
    public void kill() {
        // Returns early on a repeated call, so the base kill runs only once.
        if (this.isKilled()) {
            return;
        }
        super.kill();
    }

    @Override
    public boolean isDeletable(RowModel<KnifeTransactionComplete> model) {
        return false;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
        return KnifeTransactionAccess.MODULE_KNIFE_TRANSACTION;
    }

    public KnifeTransactionModuleDataHandler getDataHandler() {
        // The cast holds only while the table's handler is a KnifeTransactionModuleDataHandler, as
        // getModuleDataHandler creates; the table must already exist.
        return (KnifeTransactionModuleDataHandler) this.getTable().getModel().getDataHandler();
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        FilterChainConfiguration c = new FilterChainConfiguration();
        // Names the barcode column as the initial sort column.
        c.addProperty("sortedColumn", KNIFE_TRANSACTION_COLUMN.BARCODE + "<>true");
        return c;
    }

    @Override
    protected void createFilterChain(long id) {
        filterChain.addSearchField(FILTER_BARCODE, Words.Name, "");
        PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
        TitledPeriodEditor periodEditor =
                filterChain.addPeriodSelection(FILTER_PERIOD, p.getStartDate(), p.getEndDate(), Words.Date, true);
        // The period filter gets a checkbox that starts unchecked, and it commits its value when
        // focus leaves it.
        periodEditor.setCheckBoxEnabled();
        periodEditor.setCheckBoxChecked(false);
        periodEditor.setCommitOnFocusLost(true);

        stateBox = ComboBoxFactory.getKnifeState(true);
        // The department box starts without values; remoteObjectLoaded fills it later, so this
        // method must have run before that.
        departmentBox = new ComboBox(null, null, ConverterRegistry.getConverter(CostCenterConverter.class));
        filterChain.addSelectionComboBox(stateBox, 150, FILTER_STATE, Words.State, Words.All);
        filterChain.addSelectionComboBox(departmentBox, 150, FILTER_DEPARTMENT, Words.Department, Words.All);
        filterChain.addResetButton();
    }
    
    @Override
    public ASearchConfiguration<KnifeTransactionComplete, KNIFE_TRANSACTION_COLUMN> getModuleSearchParameters(
            Object name, Object value, boolean isReset, boolean getEmptyConfig, Component source) {

        // A reset clears all four filters; otherwise only the filter named by name is updated, and
        // the others keep their earlier values. Any other name changes no filter but still builds
        // a configuration.
        if (isReset == true) {
            this.searchFilter = "";
            this.stateFilter = null;
            this.periodSearchFilter = null;
            this.costCenterFilter = null;
        } else if (name == FILTER_BARCODE) {
            this.searchFilter = (String) value;
        } else if (name == FILTER_PERIOD) {
            this.periodSearchFilter = (TitledPeriodEditor) value;
        } else if (name == FILTER_STATE) {
            // Any value that is not a KnifeStateE clears the state filter.
            if (value instanceof KnifeStateE) {
                this.stateFilter = (KnifeStateE) value;
            } else {
                this.stateFilter = null;
            }
        } else if (name == FILTER_DEPARTMENT) {
            // A department value may arrive wrapped in a Node or as a bare cost center; any other
            // value clears the filter.
            if (value instanceof Node<?>) {
                this.costCenterFilter = (InternalCostCenterComplete) ((Node<?>) value).getValue();
            } else if (value instanceof InternalCostCenterComplete) {
                this.costCenterFilter = (InternalCostCenterComplete) value;
            } else {
                this.costCenterFilter = null;
            }
        }

        KnifeTransactionSearchConfiguration c = new KnifeTransactionSearchConfiguration();
        c.setNumResults(numberOfShownResults);
        c.setBarcode(this.searchFilter);
        c.setKnifeState(this.stateFilter);
        c.setDepartment(this.costCenterFilter);
        // The period is applied only when a period editor has been reported since the last reset.
        if (this.periodSearchFilter != null) {
            c.setPeriod(this.periodSearchFilter.getPeriod());
        }
        c.setNumResults(numberOfShownResults);
        if (currentColumnAttribute != null) {
            c.setSortColumn(currentColumnAttribute);
        }
        // Sort direction follows isAsc; a sort column is set only when one has been chosen.
        if (isAsc) {
            c.setSortDirection(SortDirection.ASCENDING);
        } else {
            c.setSortDirection(SortDirection.DESCENDING);
        }

        // Pagination pages count from 1 while the configuration counts from 0, so page 3 becomes
        // 2; any other source restarts at page 0. The clamp turns a pagination page of 0, which
        // gives -1, into 0.
        if (source == pagination) {
            c.setPageNumber(pagination.getCurrentPage() - 1);
        } else {
            c.setPageNumber(0);
        }
        if (c.getPageNumber() < 0) {
            c.setPageNumber(0);
        }


        return (ASearchConfiguration) c;
    }

    @Override
    public SearchAlgorithm<KnifeTransactionComplete> getSearchAlgorithm() {
        return SearchAlgorithmRegistry.getSearchAlgorithm(KnifeTransactionSearchAlgorithm.class);
    }

    @Override
    public void redo() {

    }

    @Override
    public void undo() {

    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        super.remoteObjectLoaded(node);
        // Rebuilds the department options from the cached cost-center list, then appends Words.All
        // and selects it, so All is shown as the chosen entry.
        List<InternalCostCenterComplete> costCenters =
                NodeToolkit.getAffixList(InternalCostCenterComplete.class).getValue();
        departmentBox.refreshPossibleValues(INodeCreator.getDefaultImpl().createNodes(costCenters, false));
        departmentBox.addItem(Words.All);
        departmentBox.setSelectedItem(Words.All);
    }

    @Override
    public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<KnifeTransactionComplete> model) {
        // A null row model allows no smart screen; any other model allows every screen.
        if (model == null) {
            return false;
        }
        @SuppressWarnings("unused")
        KnifeTransactionComplete ab = (KnifeTransactionComplete) model.getNode().getValue();
        return model != null;
    }

    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
        return Table.SmartIconConfiguration.ONE;
    }

    @Override
    protected RowEditorFactory<KnifeTransactionComplete> getRowEditorFactory() {
        return new RowEditorFactory<KnifeTransactionComplete>() {

            @Override
            public RowEditor<KnifeTransactionComplete> getRowEditor(final RowModel<KnifeTransactionComplete> model) {
                // Each row gets its own editor with an empty message and a provider built for
                // either the add row or an existing row. The single panel spans the full width
                // with no vertical weight. allInstalled is called only after the panel is added
                // and before the editor is attached to the table.
                RowEditor<KnifeTransactionComplete> rowEditor = new MessageProvidedRowEditor<KnifeTransactionComplete>(model, "");
                RDProvider p = createProvider(model.isAddRow());
                SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);

                rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 0.0));
                
                rowEditor.allInstalled();
                rowEditor.setVisibleContainer(getTable());
                return rowEditor;
            }
        };
    }

    @Override
    protected IDataHandler getModuleDataHandler() {
        return new KnifeTransactionModuleDataHandler(loadingId, this);
    }

    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        // The barcode and department columns pass no KNIFE_TRANSACTION_COLUMN, while state and
        // date map to KNIFE_STATE and PERIOD; the department column is twice the date width.
        List<TableColumnInfo> info = new ArrayList<TableColumnInfo>();
        info.add(new TableColumnInfo(Words.Barcode, "", StringConverter.class, null, "#knife-barcode", TableColumnInfo.numberColumnWithExpandWidth));
        info.add(new TableColumnInfo(Words.Department, "", CostCenterConverter.class, null, "#knife-department", TableColumnInfo.dateColumnWidth * 2));
        info.add(new TableColumnInfo(Words.State, "", KnifeStateEConverter.class, KNIFE_TRANSACTION_COLUMN.KNIFE_STATE, KnifeTransactionComplete_.knifeState, TableColumnInfo.dateColumnWidth));
        info.add(new TableColumnInfo(Words.Date, "", DateTimeConverter.class, KNIFE_TRANSACTION_COLUMN.PERIOD, KnifeTransactionComplete_.date, TableColumnInfo.dateTimeColumnWidth));
        return info;
    }

}
