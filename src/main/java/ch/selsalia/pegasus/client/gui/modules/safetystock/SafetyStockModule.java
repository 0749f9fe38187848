/*
 * Builds the safety-stock overview screen: a filter bar with a name-or-number field, a state combo
 * and a period selector, a paged and sortable table of SafetyStockLight rows, and a row editor
 * made of specification, user and article panels. Every filter change arrives in
 * getModuleSearchParameters, which stores only the changed value in this module's fields and then
 * rebuilds a full SafetyStockSearchConfiguration from all stored filters plus the paging and sort
 * state inherited from ScreenTableView. Searches go through SafetyStockSearchAlgorithm and are not
 * run synchronously, while loading, creating and saving rows is delegated to
 * SafetyStockModuleDataHandler.
 */
package ch.selsalia.pegasus.client.gui.modules.safetystock;

import ch.selsalia.pegasus.client.converter.DefaultObject2ObjectConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.PeriodConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.safetystock.details.ArticlesDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.safetystock.details.SpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.safetystock.details.UserDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.CombinedDetailsParagraph;
import ch.selsalia.pegasus.client.gui.table.MessageProvidedRowEditor;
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
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.SafetyStockSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockStateE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SafetyStockAccess;
import ch.selsalia.pegasus.server.core.dtos.search.SafetyStockSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.SafetyStockSearchConfiguration.SAFETY_STOCK_COLUMN;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class SafetyStockModule extends ScreenTableView<SafetyStockLight, SAFETY_STOCK_COLUMN> {

    private static final long   serialVersionUID   = 1L;

    /**
     * Filter keys shared by createFilterChain, which registers the controls under them, and
     * getModuleSearchParameters, which compares the name handed back against these same constants;
     * FILTER_PERIOD is also the key of the default period in getDefaultConfiguration.
     */
    private static final String FILTER_NAME        = "name_or_number";
    private static final String FILTER_STATE       = "state";
    private static final String FILTER_PERIOD      = "period";

    /**
     * Current filter values, kept between searches because each call only overwrites the one whose
     * control fired; null means that filter does not restrict the search.
     */
    private String              filterNameOrNumber = null;
    private SafetyStockStateE   filterState        = null;
    private PeriodComplete      selectedPeriod     = null;

    public SafetyStockModule() {
        super(SafetyStockLight.class);
        this.isSynchronSearch = false;
    }

    @Override
    public void kill() {
        // Guards against a repeated kill so super.kill and the field clearing run only once.
        if (isKilled()) {
            return;
        }
        super.kill();
        this.filterState = null;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
        return SafetyStockAccess.MODULE_SAFETY_STOCK;
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        FilterChainConfiguration c = new FilterChainConfiguration();
        // Default sort is the NUMBER column; the stored value is the column name and a flag joined
        // by "<>".
        c.addProperty("sortedColumn", String.valueOf(SAFETY_STOCK_COLUMN.NUMBER) + "<>true");
        c.addProperty(FILTER_PERIOD, FilterChainConfiguration.getDefaultSearchPeriodString());
        return c;
    }

    @Override
    protected void createFilterChain(long id) {
        filterChain.setSearchTextField2Width(200);
        filterChain.addSearchField(FILTER_NAME, Words.NameOrNumber, "");

        ComboBox stateCombo = new ComboBox();
        // Words.All is the first entry and is mapped to a null state filter in
        // getModuleSearchParameters; every SafetyStockStateE value follows it.
        stateCombo.addItem(Words.All);
        for (SafetyStockStateE value : SafetyStockStateE.values()) {
            stateCombo.addItem(value);
        }
        filterChain.addSelectionComboBox(stateCombo, FILTER_STATE, "STATE", Words.All);

        // The period editor starts with today as both start and end date.
        TitledPeriodEditor period = filterChain.addPeriodSelection(FILTER_PERIOD, new Date(System.currentTimeMillis()),
                new Date(System.currentTimeMillis()), "PERIOD", false);
        period.setCheckBoxEnabled();

        filterChain.addResetButton();
    }

    @Override
    public ASearchConfiguration<SafetyStockLight, SAFETY_STOCK_COLUMN> getModuleSearchParameters(Object name,
            Object value, boolean isReset, boolean getEmptyConfig, Component source) {
        // A reset clears the name and state filters only; selectedPeriod is left as it was, so the
        // last chosen period still applies to the next search.
        if (isReset) {
            this.filterNameOrNumber = null;
            this.filterState = null;
        } else {
            // The name tells which control fired, and the value's type depends on it: the typed
            // text for FILTER_NAME, a SafetyStockStateE or Words.All for FILTER_STATE, and the
            // TitledPeriodEditor itself for FILTER_PERIOD.
            if (name == FILTER_NAME) {
                this.filterNameOrNumber = (String) value;
            } else if (name == FILTER_STATE) {
                if (value == null || value.equals(Words.All)) {
                    this.filterState = null;
                } else {
                    this.filterState = (SafetyStockStateE) value;
                }
            } else if (name == FILTER_PERIOD) {
                // The editor's start and end dates are copied into a new PeriodComplete, so the
                // configuration never holds the editor.
                TitledPeriodEditor ed = (TitledPeriodEditor) value;
                PeriodComplete per = new PeriodComplete();
                per.setStartDate(ed.getStartDate());
                per.setEndDate(ed.getEndDate());
                this.selectedPeriod = per;
            }
        }
        SafetyStockSearchConfiguration c = new SafetyStockSearchConfiguration();
        // the search text is also used as number when it parses as one
        try {
            // Integer.valueOf throws on null or non-numeric text and the exception is swallowed,
            // leaving the number unset; for example "42" sets number 42 and name "42", while "abc"
            // sets only the name.
            Integer numbervalue = Integer.valueOf(this.filterNameOrNumber);
            c.setNumber(numbervalue);
        } catch (Exception e) {
        }
        c.setName(this.filterNameOrNumber);
        c.setState(this.filterState);
        c.setPeriod(this.selectedPeriod);

        // Page size comes from the inherited numberOfShownResults.
        c.setNumResults(this.numberOfShownResults);
        // Only a click on the pagination keeps the current page; it is 1-based there and 0-based
        // in the configuration, so page 3 becomes 2, and any other filter change restarts at page
        // 0.
        if (source == this.pagination) {
            c.setPageNumber(this.pagination.getCurrentPage() - 1);
        } else {
            c.setPageNumber(0);
        }
        // Clamps the page when the pagination reports page 0, which would give -1.
        if (c.getPageNumber() < 0) {
            c.setPageNumber(0);
        }
        // The sort column is set only once a column has been chosen, but the direction is always
        // set from isAsc.
        if (this.currentColumnAttribute != null) {
            c.setSortColumn(this.currentColumnAttribute);
        }
        if ((this.isAsc)) {
            c.setSortDirection(SortDirection.ASCENDING);
        } else {
            c.setSortDirection(SortDirection.DESCENDING);
        }
        return c;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        super.remoteObjectLoaded(node);
    }

    @Override
    public SearchAlgorithm<SafetyStockLight> getSearchAlgorithm() {
        return SearchAlgorithmRegistry.getSearchAlgorithm(SafetyStockSearchAlgorithm.class);
    }

    @Override
    public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<SafetyStockLight> model) {
        // A row without a model, node or value allows no smart screen.
        if (model == null || model.getNode() == null || model.getNode().getValue() == null) {
            return false;
        }
        if (screen.getInvokingName().equals(SafetyStockAccess.ACTION_CALCULATE_SAFET_STOCK.getIdentifier())) {
            SafetyStockLight value = (SafetyStockLight) model.getNode().getValue();
        }

        // Past the null check above, model is never null here, so every other row allows every
        // smart screen.
        return model != null;
    }

    @Override
    public boolean isDeletable(RowModel<SafetyStockLight> model) {
        return true;
    }

    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
        return Table.SmartIconConfiguration.TWO;
    }

    @Override
    protected RowEditorFactory<SafetyStockLight> getRowEditorFactory() {
        // Builds a fresh editor for each row; the RDProvider is created according to whether the
        // row is the add row and is shared by all three panels.
        return (RowEditorFactory<SafetyStockLight>) model -> {
            MessageProvidedRowEditor<SafetyStockLight> rowEditor = new MessageProvidedRowEditor<SafetyStockLight>(model,
                    "");
            RDProvider p = createProvider(model.isAddRow());
            SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);
            UserDetailsPanel d2 = new UserDetailsPanel(rowEditor, p);
            ArticlesDetailsPanel d3 = new ArticlesDetailsPanel(rowEditor, p);
            CombinedDetailsParagraph p1 = new CombinedDetailsParagraph();
            // Specification and user panels sit side by side at half width each in the top cell,
            // and the articles panel spans the row below.
            p1.add(d1, new TableLayoutConstraint(0, 0, 0.5, 0.0));
            p1.add(d2, new TableLayoutConstraint(1, 0, 0.5, 0.0));

            rowEditor.add(p1, new TableLayoutConstraint(0, 0, 1.0, 1.0));
            rowEditor.add(d3, new TableLayoutConstraint(0, 1, 1.0, 1.0));
            // Focus moves from specification to user to articles; allInstalled is called only
            // after all panels are added and queued.
            rowEditor.addToFocusQueue(d1);
            rowEditor.addToFocusQueue(d2);
            rowEditor.addToFocusQueue(d3);
            rowEditor.allInstalled();
            rowEditor.setVisibleContainer(getTable());
            return rowEditor;
        };
    }

    @Override
    protected IDataHandler getModuleDataHandler() {
        // The handler gets this view's loadingId and the view itself.
        return new SafetyStockModuleDataHandler(this.loadingId, this);
    }

    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        List<TableColumnInfo> info = new ArrayList<TableColumnInfo>();
        // Each column binds a label, a converter, the SAFETY_STOCK_COLUMN used for server-side
        // sorting, the SafetyStockLight attribute it shows and its width settings.
        info.add(new TableColumnInfo(Words.Number, "", IntegerConverter.class, SAFETY_STOCK_COLUMN.NUMBER,
                SafetyStockLight_.number, TableColumnInfo.numberColumnWithExpandWidth));
        info.add(new TableColumnInfo(Words.State, "", DefaultObject2ObjectConverter.class, SAFETY_STOCK_COLUMN.STATE,
                SafetyStockLight_.safetyStockState, TableColumnInfo.state3, TableColumnInfo.state3,
                TableColumnInfo.state3));
        info.add(new TableColumnInfo(Words.Name, "", StringConverter.class, SAFETY_STOCK_COLUMN.NAME,
                SafetyStockLight_.name, 120, Integer.MAX_VALUE, 120));
        info.add(new TableColumnInfo(Words.Period, "", PeriodConverter.class, SAFETY_STOCK_COLUMN.PERIOD,
                SafetyStockLight_.calculationPeriod, TableColumnInfo.periodColumnWidth));
        return info;
    }
}
