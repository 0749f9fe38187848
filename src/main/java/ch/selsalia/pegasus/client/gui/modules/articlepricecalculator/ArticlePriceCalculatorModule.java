/*
 * Drives the table screen for article price calculations. It builds a filter chain with four
 * filters: number or name, period, department and state. Each filter event passes through
 * getModuleSearchParameters, which turns the stored filter values, the sort and the page into a
 * search configuration for the registered search algorithm. The filter values live in fields, so
 * each event changes only the named filter and reuses the others, while a reset clears all four.
 * The department combo is filled once, on the first remote load. Rows whose state is UPDATED
 * cannot be deleted and allow only the export smart screen. Each row editor combines three detail
 * panels.
 */
package ch.selsalia.pegasus.client.gui.modules.articlepricecalculator;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.CostCenterListConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.DefaultObject2ObjectConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.articlepricecalculator.details.ArticlesDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.articlepricecalculator.details.CalculationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.articlepricecalculator.details.SpecificationDetailsPanel;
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
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.ArticlePriceCalculationSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticlePriceModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArticlePriceCalculationAccess;
import ch.selsalia.pegasus.server.core.dtos.search.ArticlePriceCalculationSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationLight;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationLight_;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class ArticlePriceCalculatorModule
extends ScreenTableView<ArticlePriceCalculationLight, ArticlePriceCalculationSearchConfiguration.ARTICLE_PRICE_CALCULATION_COLUMN>
implements Module {
    private static final long serialVersionUID = 1L;

    /**
     * Filter names are compared with == in getModuleSearchParameters, so events must carry these
     * same constant instances.
     */
    private static final String FILTER1 = "code & name";
    private static final String FILTER2 = "period";
    private static final String FILTER3 = "department";
    private static final String FILTER4 = "state";

    /**
     * These fields hold the last value for each filter and persist between calls. A null value
     * means the filter is not applied to the search.
     */
    private String filterCriteria1;
    private PeriodComplete filterCriteria2;
    private CostCenterComplete filterCriteria3;
    private ArticlePriceModificationStateE filterCriteria4;

    private TitledPeriodEditor p;
    private ComboBox costCenters;
    private ComboBox states;

    /**
     * This flag is set on the first fill, so the cost-center list is loaded only once however
     * often remote objects load.
     */
    private boolean combosFilled;

    public ArticlePriceCalculatorModule() {
        super(ArticlePriceCalculationLight.class);
        isSynchronSearch = false;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
        return ArticlePriceCalculationAccess.MODULE_ARTICLE_PRICE_CALCULATION;
    }

    @Override
    public void kill() {
        // The filter widgets are created in createFilterChain, so kill relies on that method
        // having run. Nulling them makes the early return needed for repeated calls.
        if (isKilled()) {
            return;
        }
        super.kill();
        p.kill();
        p = null;
        costCenters.kill();
        costCenters = null;
        states.kill();
        states = null;
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        FilterChainConfiguration c = new FilterChainConfiguration();
        // By default the table is sorted on the NUMBER column.
        c.addProperty("sortedColumn", ArticlePriceCalculationSearchConfiguration.ARTICLE_PRICE_CALCULATION_COLUMN.NUMBER.toString() + "<>true");
        return c;
    }

    @Override
    protected void createFilterChain(long id) {
        super.filterChain.setSearchTextField2Width(120);
        super.filterChain.setDefaultComboWidth(100);
        super.filterChain.addSearchField(FILTER1, Words.NumberOrName, "");
        // Both period dates start at the current date, and the checkbox is enabled on the period
        // editor.
        p = filterChain.addPeriodSelection(FILTER2, new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis()), "", true);
        p.setCheckBoxEnabled();
        costCenters = new ComboBox(null, null, ConverterRegistry.getConverter(CostCenterConverter.class));
        filterChain.addSelectionComboBox(costCenters, 150, FILTER3, Words.Department, Words.All);
        states = ComboBoxFactory.getArticlePriceCalculationStateComboBox(true);
        filterChain.addSelectionComboBox(states, 80, FILTER4, Words.State, Words.All);
        filterChain.addResetButton();
    }

    /**
     * The flag is set before loading, so later calls return at once. The All entry is added after
     * the cost centers and selected, so no department filter applies at first.
     */
    private void fillComboBoxes(Node n) {
        if (combosFilled) {
            return;
        }
        combosFilled = true;
        final Node<List<CostCenterComplete>> cats = NodeToolkit.getAffixList(CostCenterComplete.class);
        costCenters.refreshPossibleValues(cats);
        costCenters.addItem(Words.All);
        costCenters.setSelectedItem(Words.All);
    }

    @Override
    public ASearchConfiguration<ArticlePriceCalculationLight, ArticlePriceCalculationSearchConfiguration.ARTICLE_PRICE_CALCULATION_COLUMN> getModuleSearchParameters(Object name,
            Object value,
            boolean isReset,
            boolean getEmptyConfig,
            Component source) {
        if (isReset) {
            filterCriteria1 = null;
            filterCriteria2 = null;
            filterCriteria3 = null;
            filterCriteria4 = null;
        } else {
            // Only the filter named by the event is updated. An unknown name changes nothing but
            // still rebuilds the configuration from the stored values.
            if (name == FILTER1) {
                filterCriteria1 = (String) value;
            } else if (name == FILTER2) {
                // The period filter ignores the passed value and reads both dates from the period
                // editor.
                PeriodComplete per = new PeriodComplete(p.getStartDate(), p.getEndDate());
                filterCriteria2 = per;
            } else if (name == FILTER3) {
                // A cost center, or the node the combo holds it in, sets the department filter;
                // any other value, such as the All entry, clears it. The state filter works the
                // same way.
                if (value instanceof CostCenterComplete) {
                    filterCriteria3 = (CostCenterComplete) value;
                } else if (value instanceof Node) {
                    filterCriteria3 = (CostCenterComplete) ((Node<?>) value).getValue();
                } else {
                    filterCriteria3 = null;
                }
            } else if (name == FILTER4) {
                if (value instanceof ArticlePriceModificationStateE) {
                    filterCriteria4 = (ArticlePriceModificationStateE) value;
                } else {
                    filterCriteria4 = null;
                }
            }
        }

        ArticlePriceCalculationSearchConfiguration o = new ArticlePriceCalculationSearchConfiguration();
        o.setNumResults(numberOfShownResults);
        // Text that parses as an integer after trimming searches by number; anything else searches
        // by name. For example, " 42 " gives number 42 and name null, while "abc" gives name
        // "abc". An empty string fails to parse, so it is sent as the name "".
        String v = filterCriteria1;
        if (v != null) {
            try {
                Integer a = Integer.valueOf(v.trim());
                o.setNumber(a);
                o.setName(null);
            } catch (NumberFormatException e) {
                o.setNumber(null);
                o.setName(v);
            }
        }
        o.setPeriod(filterCriteria2);
        o.setDepartment(filterCriteria3);
        o.setState(filterCriteria4);
        if (currentColumnAttribute != null) {
            o.setSortColumn(currentColumnAttribute);
        }
        if (isAsc) {
            o.setSortDirection(SortDirection.ASCENDING);
        } else {
            o.setSortDirection(SortDirection.DESCENDING);
        }
        // Pagination pages count from 1 and the configuration counts from 0, so page 3 becomes 2.
        // Any other source, such as a filter change, restarts at page 0.
        if (source == pagination) {
            o.setPageNumber(pagination.getCurrentPage() - 1);
        } else {
            o.setPageNumber(0);
        }
        // This clamps the case where pagination reports page 0, which would otherwise give -1.
        if (o.getPageNumber() < 0) {
            o.setPageNumber(0);
        }
        return o;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // The combos are filled before the superclass handles the node, so the department values
        // exist when the loaded data is shown.
        fillComboBoxes(null);
        super.remoteObjectLoaded(node);
    }

    @Override
    public SearchAlgorithm<ArticlePriceCalculationLight> getSearchAlgorithm() {
        return SearchAlgorithmRegistry.getSearchAlgorithm(ArticlePriceCalculationSearchAlgorithm.class);
    }

    @Override
    public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<ArticlePriceCalculationLight> model) {
        // Export is allowed regardless of state and is checked before the node is inspected.
        if (screen.getInvokingName().equals(ArticlePriceCalculationAccess.EXPORT_ARTICLE_PRICE_CALCULATION.getIdentifier())) {
            return true;
        }
        // once updated, only the export smart screen stays available
        if (model.getNode() != null
                && model.getNode().getChildNamed(ArticlePriceCalculationComplete_.state) != null
                && model.getNode().getChildNamed(ArticlePriceCalculationComplete_.state).getValue() == ArticlePriceModificationStateE.UPDATED) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isDeletable(RowModel<ArticlePriceCalculationLight> model) {
        // The superclass decision can only be narrowed here. An UPDATED row becomes undeletable
        // even when the superclass allows deletion.
        boolean d = super.isDeletable(model);
        if (d && model.getNode() != null
                && model.getNode().getChildNamed(ArticlePriceCalculationComplete_.state) != null
                && model.getNode().getChildNamed(ArticlePriceCalculationComplete_.state).getValue() == ArticlePriceModificationStateE.UPDATED) {
            return false;
        }
        return d;
    }

    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
        return Table.SmartIconConfiguration.TWO;
    }

    @Override
    protected RowEditorFactory<ArticlePriceCalculationLight> getRowEditorFactory() {
        // All three panels share one provider, created from whether the row is the add row. The
        // specification and calculation panels split the top row at half width each, and the
        // articles panel spans the row below. Focus moves from specification to calculation to
        // articles, which differs from the order the panels are created in.
        return (final RowModel<ArticlePriceCalculationLight> model) -> {
            RowEditor<ArticlePriceCalculationLight> e = new MessageProvidedRowEditor<>(model, Words.SetMissingFields);
            RDProvider p1 = createProvider(model.isAddRow());
            SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(e, p1);
            ArticlesDetailsPanel d3 = new ArticlesDetailsPanel(e, p1);
            CalculationDetailsPanel d2 = new CalculationDetailsPanel(e, p1);

            CombinedDetailsParagraph c = new CombinedDetailsParagraph();
            c.add(d1, new TableLayoutConstraint(0, 0, 0.5, 1));
            c.add(d2, new TableLayoutConstraint(1, 0, 0.5, 1));

            e.add(c, new TableLayoutConstraint(0, 0, 1, 1));
            e.add(d3, new TableLayoutConstraint(0, 1, 1, 1));

            e.addToFocusQueue(d1);
            e.addToFocusQueue(d2);
            e.addToFocusQueue(d3);

            // allInstalled is called only after all panels and the focus queue are set up, and the
            // editor is then tied to the table.
            e.allInstalled();
            e.setVisibleContainer(getTable());
            return e;
        };
    }

    @Override
    protected IDataHandler getModuleDataHandler() {
        return new ArticlePriceCalculatorModuleDataHandler(loadingId, this);
    }

    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // Each column links a header, a converter, a sort column of the search configuration and a
        // light DTO attribute, followed by three width values. The name column is the only one
        // given Integer.MAX_VALUE as its second width value.
        columns.add(new TableColumnInfo(Words.Number, "", IntegerConverter.class,
                ArticlePriceCalculationSearchConfiguration.ARTICLE_PRICE_CALCULATION_COLUMN.NUMBER,
                ArticlePriceCalculationLight_.number,
                TableColumnInfo.numberColumnWithExpandWidth,
                TableColumnInfo.numberColumnWithExpandWidth,
                TableColumnInfo.numberColumnWithExpandWidth));
        columns.add(new TableColumnInfo(Words.State, "", DefaultObject2ObjectConverter.class,
                ArticlePriceCalculationSearchConfiguration.ARTICLE_PRICE_CALCULATION_COLUMN.STATE,
                ArticlePriceCalculationLight_.state,
                TableColumnInfo.state3,
                TableColumnInfo.state3,
                TableColumnInfo.state3));
        columns.add(new TableColumnInfo(Words.Name, "", StringConverter.class,
                ArticlePriceCalculationSearchConfiguration.ARTICLE_PRICE_CALCULATION_COLUMN.NAME,
                ArticlePriceCalculationLight_.name,
                100,
                Integer.MAX_VALUE,
                100));
        columns.add(new TableColumnInfo(Words.Date, "", DateConverter.class,
                ArticlePriceCalculationSearchConfiguration.ARTICLE_PRICE_CALCULATION_COLUMN.DATE,
                ArticlePriceCalculationLight_.date,
                TableColumnInfo.dateColumnWidth,
                TableColumnInfo.dateColumnWidth,
                TableColumnInfo.dateColumnWidth));
        columns.add(new TableColumnInfo(Words.Department, "", CostCenterListConverter.class,
                ArticlePriceCalculationSearchConfiguration.ARTICLE_PRICE_CALCULATION_COLUMN.DEPARTMENT,
                ArticlePriceCalculationLight_.departments,
                TableColumnInfo.costCenter,
                TableColumnInfo.costCenter,
                TableColumnInfo.costCenter));
        return columns;
    }
}
