/*
 * Lists three-way-match records in a paged, sortable table that is filtered by a name-or-number
 * search field, a state combo box and a period selection. createFilterChain registers these
 * filters under the three key constants, and each filter event calls getModuleSearchParameters
 * with its key and value. That method folds the event into the stored criteria and builds a new
 * ThreeWayMatchSearchConfiguration. getSearchAlgorithm supplies the remote algorithm from the
 * registry. The row editor factory builds the detail panels for a row, all sharing one editor and
 * one right provider.
 */
package ch.selsalia.pegasus.client.gui.modules.threewaymatch;

import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.DefaultObject2ObjectConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.PeriodConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.threewaymatch.details.ImportDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.threewaymatch.details.ImportedInvoicesDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.threewaymatch.details.ResolveDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.threewaymatch.details.SpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.CombinedDetailsParagraph;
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
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.TWMSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ThreeWayMatchAccess;
import ch.selsalia.pegasus.server.core.dtos.search.ThreeWayMatchSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchLight;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchLight_;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class ThreeWayMatchModule extends ScreenTableView<ThreeWayMatchLight, ThreeWayMatchSearchConfiguration.TWM_COLUMN> {

    private static final long serialVersionUID = 1L;

    /**
     * Filter keys are compared with == in getModuleSearchParameters, so a branch matches only when
     * the filter chain passes back these same constant instances.
     */
    private static final String FILTER_SEARCH_FIELD = "name or number"; //$NON-NLS-1$
    private static final String FILTER_STATE = "state";                 //$NON-NLS-1$
    private static final String FILTER_PERIOD = "period";               //$NON-NLS-1$

    /**
     * The criteria persist across calls because each call carries only the filter that changed. A
     * null leaves that criterion unset in the built configuration, and a reset nulls all three.
     */
    private String searchCriteria1 = null;
    private TWMModificationStateE searchCriteria2 = null;
    private PeriodComplete searchCriteria3 = null;

    /**
     * Created in createFilterChain and released and nulled in kill.
     */
    private TitledPeriodEditor periodChooser;

    public ThreeWayMatchModule() {
        super(ThreeWayMatchLight.class);
        this.isSynchronSearch = false;
    }

    @Override
    public void kill() {
        // The early return keeps a repeated kill from reaching periodChooser, which the first kill
        // leaves null.
        if (isKilled()) {
            return;
        }
        super.kill();
        this.periodChooser.kill();
        this.periodChooser = null;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
        return ThreeWayMatchAccess.MODULE_THREE_WAY_MATCH;
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        FilterChainConfiguration c = new FilterChainConfiguration();
        // The default configuration sorts on the number column, stored as a single sortedColumn
        // property string.
        c.addProperty("sortedColumn", ThreeWayMatchSearchConfiguration.TWM_COLUMN.NO.toString() + "<>true");
        return c;
    }

    @Override
    protected void createFilterChain(long id) {
        this.filterChain.addSearchField(FILTER_SEARCH_FIELD, Words.NumberOrName, "");
        ComboBox states = ComboBoxFactory.getThreeWayMatchStateComboBox(true);
        // A null or String value from this combo is read as no state filter by
        // getModuleSearchParameters.
        this.filterChain.addSelectionComboBox(states, 100,
                FILTER_STATE, Words.State, Words.All);
        // The period selection starts at the default search period from FilterChainConfiguration.
        PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
        this.periodChooser = this.filterChain.addPeriodSelection(FILTER_PERIOD, p.getStartDate(), p.getEndDate(), "", true);
        this.periodChooser.setCheckBoxEnabled();
        this.filterChain.addResetButton();
    }

    @Override
    public ASearchConfiguration<ThreeWayMatchLight, ThreeWayMatchSearchConfiguration.TWM_COLUMN> getModuleSearchParameters(Object name,
            Object value, boolean isReset, boolean getEmptyConfig, Component source) {
        // After a reset no criterion is set, so the configuration built below carries only page
        // size, sort and page number.
        if (isReset) {
            this.searchCriteria1 = null;
            this.searchCriteria2 = null;
            this.searchCriteria3 = null;
        }
        else if (name == FILTER_SEARCH_FIELD) {
            this.searchCriteria1 = (String) value;
        }
        else if (name == FILTER_STATE) {
            // A null or String value clears the state. A value of any other type leaves the
            // previous state in place.
            if (value == null || value instanceof String) {
                this.searchCriteria2 = null;
            }
            else if (value instanceof TWMModificationStateE) {
                this.searchCriteria2 = (TWMModificationStateE) value;
            }
        }
        else if (name == FILTER_PERIOD) {
            // The value must be the period editor itself, or the cast throws ClassCastException.
            // Its dates are copied into a new PeriodComplete.
            TitledPeriodEditor ed = (TitledPeriodEditor) value;
            PeriodComplete per = new PeriodComplete();
            per.setStartDate(ed.getStartDate());
            per.setEndDate(ed.getEndDate());
            this.searchCriteria3 = per;
        }
        ThreeWayMatchSearchConfiguration c = new ThreeWayMatchSearchConfiguration();
        c.setNumResults(this.numberOfShownResults);
        // Text that parses as an int becomes a number search, and any other text becomes a name
        // search. For example, "42" gives number 42 with no name. "acme", "" and " 42" give name
        // searches, because Integer.valueOf neither trims nor accepts empty input. "99999999999"
        // overflows an int and so is also searched as a name.
        if (this.searchCriteria1 != null) {
            try {
                int no = Integer.valueOf(this.searchCriteria1);
                c.setNumber(no);
                c.setName(null);
            }
            catch (NumberFormatException e) {
                c.setNumber(null);
                c.setName(this.searchCriteria1);
            }
        }
        c.setState(this.searchCriteria2);
        c.setPeriod(this.searchCriteria3);
        // The sort column is set only once one has been chosen; otherwise the configuration keeps
        // its own default.
        if (this.currentColumnAttribute != null) {
            c.setSortColumn(this.currentColumnAttribute);
        }
        if (this.isAsc) {
            c.setSortDirection(SortDirection.ASCENDING);
        }
        else {
            c.setSortDirection(SortDirection.DESCENDING);
        }
        // The pagination page is one-based and the configuration page is zero-based, so page 3
        // becomes 2. Any other source, such as a filter change, restarts at the first page.
        if (source == this.pagination) {
            c.setPageNumber(this.pagination.getCurrentPage() - 1);
        }
        else {
            c.setPageNumber(0);
        }
        // This clamp covers a pagination current page of 0, which would otherwise become -1.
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
    public SearchAlgorithm<ThreeWayMatchLight> getSearchAlgorithm() {
        return SearchAlgorithmRegistry.getSearchAlgorithm(TWMSearchAlgorithm.class);
    }

    @Override
    public void redo() {
        // NOOP
    }

    @Override
    public void undo() {
        // NOOP
    }

    @Override
    public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<ThreeWayMatchLight> model) {
        // The requested screen is ignored: a smart screen is allowed for any screen as long as a
        // row model exists.
        return model != null;
    }

    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
        return Table.SmartIconConfiguration.TWO;
    }

    @Override
    protected RowEditorFactory<ThreeWayMatchLight> getRowEditorFactory() {
        // Each editor gets its own right provider, chosen by whether the row is the add row, and
        // every panel is built on that provider.
        return (model) -> {
            RowEditor<ThreeWayMatchLight> rowEditor = new MessageProvidedRowEditor<ThreeWayMatchLight>(model, "");
            RDProvider p = createProvider(model.isAddRow());
            SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);
            ImportDetailsPanel d2 = new ImportDetailsPanel(rowEditor, p);
            CombinedDetailsParagraph d3 = new CombinedDetailsParagraph();
            // The specification and import panels share the top row, each taking half the width.
            d3.add(d1, new TableLayoutConstraint(0, 0, 0.5d, 1d));
            d3.add(d2, new TableLayoutConstraint(1, 0, 0.5d, 1d));
            ImportedInvoicesDetailsPanel d4 = new ImportedInvoicesDetailsPanel(rowEditor, p);
            ResolveDetailsPanel d5 = new ResolveDetailsPanel(rowEditor, p);
            // Selecting a row in the imported-invoices table notifies the resolve panel's matching
            // panel, which links these two panels.
            d4.getTable().getModel().addTableSelectionListener(d5.getMatchingPanel());
            // The rows stack vertically with height weights 0.3, 0.3 and 0.4.
            rowEditor.add(d3, new TableLayoutConstraint(0, 1, 1d, 0.3d));
            rowEditor.add(d4, new TableLayoutConstraint(0, 2, 1d, 0.3d));
            rowEditor.add(d5, new TableLayoutConstraint(0, 3, 1d, 0.4d));
            // Focus moves through the panels in this order; the combined paragraph d3 is skipped
            // in favour of its two inner panels.
            rowEditor.addToFocusQueue(d1);
            rowEditor.addToFocusQueue(d2);
            rowEditor.addToFocusQueue(d4);
            rowEditor.addToFocusQueue(d5);
            // allInstalled is called only after every panel and focus entry has been added.
            rowEditor.allInstalled();
            rowEditor.setVisibleContainer(getTable());
            return rowEditor;
        };
    }

    @Override
    protected IDataHandler getModuleDataHandler() {
        // A new data handler is built with the current loadingId and this module on each call.
        return new ThreeWayMatchModuleDataHandler(this.loadingId, this);
    }

    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        // Each column pairs a header word, a converter, a sort column key and a value source,
        // followed by three width values.
        List<TableColumnInfo> info = new ArrayList<TableColumnInfo>();
        info.add(new TableColumnInfo(Words.NoNumber, "",
                IntegerConverter.class,
                ThreeWayMatchSearchConfiguration.TWM_COLUMN.NO, ThreeWayMatchLight_.number,
                TableColumnInfo.numberColumnWithExpandWidth, TableColumnInfo.numberColumnWithExpandWidth,
                TableColumnInfo.numberColumnWithExpandWidth));
        // The state column has no header text.
        info.add(new TableColumnInfo(Words.EmptyString, "", DefaultObject2ObjectConverter.class,
                ThreeWayMatchSearchConfiguration.TWM_COLUMN.STATE, ThreeWayMatchLight_.state,
                TableColumnInfo.state3, TableColumnInfo.state3, TableColumnInfo.state3));
        info.add(new TableColumnInfo(Words.Name, "", StringConverter.class,
                ThreeWayMatchSearchConfiguration.TWM_COLUMN.NAME, ThreeWayMatchLight_.name, 100, Integer.MAX_VALUE, 100));
        info.add(new TableColumnInfo(Words.TwmPeriod, "", PeriodConverter.class,
                ThreeWayMatchSearchConfiguration.TWM_COLUMN.PERIOD, ThreeWayMatchLight_.period,
                TableColumnInfo.periodColumnWidth, TableColumnInfo.periodColumnWidth, TableColumnInfo.periodColumnWidth));
        // The purchase-bounds column uses the same PERIOD sort key as the period column, so
        // sorting on either orders by period. Its value comes from a DtoFieldConstants field
        // rather than a ThreeWayMatchLight_ attribute and is rendered with DateConverter.
        info.add(new TableColumnInfo(Words.PurchaseBounds, "", DateConverter.class,
                ThreeWayMatchSearchConfiguration.TWM_COLUMN.PERIOD, DtoFieldConstants.TWM_START_END_BOUNDS,
                TableColumnInfo.periodColumnWidth, TableColumnInfo.periodColumnWidth, TableColumnInfo.periodColumnWidth));
        return info;
    }
}
