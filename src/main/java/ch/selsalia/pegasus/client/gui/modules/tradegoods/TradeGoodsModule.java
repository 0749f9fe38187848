/*
 * Trade goods overview screen: a filter chain above a paged, sortable table of TradeGoodsLight
 * rows, plus the row editor used to create or open a record. Each filter change reaches
 * getModuleSearchParameters, which updates one of four search fields kept across calls and then
 * builds a fresh TradeGoodsSearchConfiguration from all of them, so the filters combine. The
 * search itself runs through the registered TradeGoodsSearchAlgorithm, while loading and saving of
 * single records goes to TradeGoodsModuleDataHandler. createFilterChain must run before kill or a
 * reset, since both use the period editor it creates.
 */
package ch.selsalia.pegasus.client.gui.modules.tradegoods;

import ch.selsalia.pegasus.client.converter.CustomerCodeConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.DefaultObject2ObjectConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.PriceConverter1;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.tradegoods.details.AssociatedOrderDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.tradegoods.details.OrderRemarkDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.tradegoods.details.ProductsDetailsPanel2;
import ch.selsalia.pegasus.client.gui.modules.tradegoods.details.SpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.tradegoods.details.TemplateDetailsPanel;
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
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.TradeGoodsSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.TradeGoodsAccess;
import ch.selsalia.pegasus.server.core.dtos.search.TradeGoodsSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.TradeGoodsSearchConfiguration.TRADE_GOODS_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight_;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class TradeGoodsModule extends
    ScreenTableView<TradeGoodsLight, TRADE_GOODS_COLUMN> implements Module {

    private static final long serialVersionUID = 1L;

    /**
     * Keys of the four filters; getModuleSearchParameters compares the incoming name with these
     * exact objects by ==, so the filter chain has to hand back the same constants it was given in
     * createFilterChain.
     */
    private static final String FILTER_STATE = "state";

    private static final String FILTER_CUSTOMER = "customer_filter";

    private static final String FILTER_NONAME = "noname_filter";

    private static final String FILTER_PERIOD = "period_filter";

    /**
     * Current filter values, kept between calls so that changing one filter leaves the others in
     * effect; null means no restriction from that filter, and a reset sets all four back to null.
     */
    private String searchName = null;

    private CustomerLight searchCustomer = null;

    private PeriodComplete searchPeriod = null;

    private ModificationStateE searchState;

    /**
     * Period selector created in createFilterChain; kept so a reset can uncheck it and kill can
     * release it.
     */
    private TitledPeriodEditor periodEditor;

    public TradeGoodsModule() {
        super(TradeGoodsLight.class);
        isSynchronSearch = false;
    }

    @Override
    public void kill() {
        // A second call returns here, so periodEditor, already null after the first call, is never
        // touched again.
        if (isKilled()) {
            return;
        }
        super.kill();
        // Relies on createFilterChain having run; before that periodEditor is still null.
        periodEditor.kill();
        periodEditor = null;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
        return TradeGoodsAccess.MODULE_TRADE_GOODS;
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        FilterChainConfiguration c = new FilterChainConfiguration();
        // The default sort is the NUMBER column, stored as the column's toString() and the flag
        // true joined by "<>".
        c.addProperty("sortedColumn", TRADE_GOODS_COLUMN.NUMBER.toString()
            + "<>" + true);
        // The period filter starts from the default search period string, matching the default
        // period given to the editor in createFilterChain.
        c.addProperty(FILTER_PERIOD, FilterChainConfiguration
            .getDefaultSearchPeriodString());
        return c;
    }

    @Override
    protected void createFilterChain(long id) {
        // Each filter is registered under one of the FILTER_ keys, which come back as the name
        // argument of getModuleSearchParameters.
        filterChain.addSearchField(FILTER_NONAME, Words.NumberOrName, "");
        filterChain.addCustomerSearchField(FILTER_CUSTOMER);
        PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
        periodEditor = filterChain.addPeriodSelection(FILTER_PERIOD, p
            .getStartDate(), p.getEndDate(), "", true);
        // The period editor gets an enabled check box; a reset in getModuleSearchParameters
        // unchecks it again.
        periodEditor.setCheckBoxEnabled();
        ComboBox b = ComboBoxFactory.getModificationStateComboBox(true);
        // Words.All is the entry meaning no state; any selected value that is not a
        // ModificationStateE clears searchState.
        filterChain.addSelectionComboBox(b, 90, FILTER_STATE, Words.State,
            Words.All);
        filterChain.addResetButton();
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public ASearchConfiguration<TradeGoodsLight, TRADE_GOODS_COLUMN> getModuleSearchParameters(
        Object name,
        Object value,
        boolean isReset,
        boolean getEmptyConfig,
        Component source) {
        // A reset clears every stored filter value and unchecks the period box, so the
        // configuration built below has no text, customer, period or state restriction.
        if (isReset) {
            searchName = null;
            searchCustomer = null;
            searchPeriod = null;
            searchState = null;
            periodEditor.setCheckBoxChecked(false);
        } else if (name == FILTER_NONAME) {
            searchName = (String) value;
        } else if (name == FILTER_CUSTOMER) {
            // Any value that is not a CustomerLight, such as an empty selection, removes the
            // customer restriction.
            if (value instanceof CustomerLight) {
                searchCustomer = (CustomerLight) value;
            } else {
                searchCustomer = null;
            }
        } else if (name == FILTER_PERIOD) {
            // The period comes from the editor passed as value, as a new PeriodComplete of its
            // start and end dates; value must be a TitledPeriodEditor here or the cast fails.
            searchPeriod = new PeriodComplete(
                ((TitledPeriodEditor) value).getStartDate(),
                ((TitledPeriodEditor) value).getEndDate());
        } else if (name == FILTER_STATE) {
            if (value instanceof ModificationStateE) {
                searchState = (ModificationStateE) value;
            } else {
                searchState = null;
            }
        }
        // Built from scratch on every call from the stored fields, the number of shown results and
        // the inherited sort state.
        TradeGoodsSearchConfiguration c = new TradeGoodsSearchConfiguration();
        c.setNumResults(numberOfShownResults);
        c.setCustomer(searchCustomer);
        c.setState(searchState);
        // a numeric search text is taken as number, anything else as name
        try {
            // Examples: "123" sets number 123; "12a", "", a null searchName or a number too large
            // for an int such as "9999999999" all raise NumberFormatException and go to setName
            // instead.
            int i = Integer.valueOf(searchName);
            c.setNumber(i);
        } catch (NumberFormatException e) {
            c.setName(searchName);
        }
        c.setPeriod(searchPeriod);

        // Without a chosen sort column none is set here, while the direction is always set from
        // isAsc.
        if (currentColumnAttribute != null) {
            c.setSortColumn(currentColumnAttribute);
        }
        if (isAsc) {
            c.setSortDirection(SortDirection.ASCENDING);
        } else {
            c.setSortDirection(SortDirection.DESCENDING);
        }
        // Only a call from the pagination control keeps its page, shifted down by one, e.g. page 3
        // becomes page number 2; any other filter change starts again at page 0.
        if (source == pagination) {
            c.setPageNumber(pagination.getCurrentPage() - 1);
        } else {
            c.setPageNumber(0);
        }
        // Clamps a result below zero, e.g. a current page of 0 giving -1, to the first page.
        if (c.getPageNumber() < 0) {
            c.setPageNumber(0);
        }
        // The raw cast returns the concrete configuration as the generic ASearchConfiguration
        // type.
        return (ASearchConfiguration) c;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // Adds nothing to the inherited handling.
        super.remoteObjectLoaded(node);
    }

    @Override
    public SearchAlgorithm<TradeGoodsLight> getSearchAlgorithm() {
        // The algorithm instance comes from the shared registry, looked up by its class.
        return SearchAlgorithmRegistry
            .getSearchAlgorithm(TradeGoodsSearchAlgorithm.class);
    }

    /**
     * Undo and redo do nothing on this screen.
     */
    @Override
    public void redo() {
    }

    @Override
    public void undo() {
    }

    @Override
    public boolean isSmartScreenAllowed(
        SubModuleDefinitionComplete screen,
        RowModel<TradeGoodsLight> model) {
        // Smart screens are never offered for any row.
        return false;
    }

    @Override
    public boolean isDeletable(RowModel<TradeGoodsLight> model) {
        // A row is deletable only when the inherited check passes, its state is DRAFT and it is
        // not invoiced; e.g. an invoiced DRAFT stays undeletable.
        return super.isDeletable(model)
            && ((TradeGoodsLight) model.getNode().getValue()).getState() == ModificationStateE.DRAFT
            && !((TradeGoodsLight) model.getNode().getValue()).getIsInvoiced();
    }

    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
        return Table.SmartIconConfiguration.ONE;
    }

    @Override
    protected RowEditorFactory<TradeGoodsLight> getRowEditorFactory() {
        // Each opened or added row gets its own editor and its own rights provider, created by
        // createProvider from whether the row is an add row.
        return (model) -> {
            RowEditor<TradeGoodsLight> rowEditor = new MessageProvidedRowEditor<>(
                model, "");
            RDProvider p = createProvider(model.isAddRow());
            // A new row gets the template panel as an extra top row, which moves every other row
            // down by one; an existing row starts with the specification and associated order
            // panels.
            if (rowEditor.getModel().isAddRow()) {
                TemplateDetailsPanel templatePanel = new TemplateDetailsPanel(
                    rowEditor, p);
                CombinedDetailsParagraph detailsParagraph = new CombinedDetailsParagraph();
                SpecificationDetailsPanel specificationPanel = new SpecificationDetailsPanel(
                    rowEditor, p);
                AssociatedOrderDetailsPanel associatedOrderPanel = new AssociatedOrderDetailsPanel(
                    rowEditor, p);
                // The specification and associated order panels share one row side by side, each
                // given 0.5.
                detailsParagraph.add(specificationPanel,
                    new TableLayoutConstraint(0, 0, 0.5, 1));
                detailsParagraph.add(associatedOrderPanel,
                    new TableLayoutConstraint(1, 0, 0.5, 1));
                ProductsDetailsPanel2 productsPanel = new ProductsDetailsPanel2(
                    rowEditor, p);
                OrderRemarkDetailsPanel remarkPanel = new OrderRemarkDetailsPanel(
                    rowEditor, p);

                rowEditor.add(templatePanel, new TableLayoutConstraint(0, 0,
                    1, 1.0));
                rowEditor.add(detailsParagraph, new TableLayoutConstraint(0, 1,
                    1, 1.0));
                rowEditor.add(productsPanel, new TableLayoutConstraint(0, 2, 1,
                    0.0));
                rowEditor.add(remarkPanel, new TableLayoutConstraint(0, 3, 1, 1.0));

                // The focus queue follows the visual order, top to bottom and left to right within
                // the shared row.
                rowEditor.addToFocusQueue(templatePanel);
                rowEditor.addToFocusQueue(specificationPanel);
                rowEditor.addToFocusQueue(associatedOrderPanel);
                rowEditor.addToFocusQueue(productsPanel);
                rowEditor.addToFocusQueue(remarkPanel);
            } else {
                CombinedDetailsParagraph detailsParagraph = new CombinedDetailsParagraph();
                SpecificationDetailsPanel specificationPanel = new SpecificationDetailsPanel(
                    rowEditor, p);
                AssociatedOrderDetailsPanel associatedOrderPanel = new AssociatedOrderDetailsPanel(
                    rowEditor, p);
                detailsParagraph.add(specificationPanel,
                    new TableLayoutConstraint(0, 0, 0.5, 1));
                detailsParagraph.add(associatedOrderPanel,
                    new TableLayoutConstraint(1, 0, 0.5, 1));
                ProductsDetailsPanel2 productsPanel = new ProductsDetailsPanel2(
                    rowEditor, p);
                OrderRemarkDetailsPanel remarkPanel = new OrderRemarkDetailsPanel(
                    rowEditor, p);

                rowEditor.add(detailsParagraph, new TableLayoutConstraint(0, 0,
                    1, 1.0));
                rowEditor.add(productsPanel, new TableLayoutConstraint(0, 1, 1,
                    0.0));
                rowEditor.add(remarkPanel, new TableLayoutConstraint(0, 2, 1, 1.0));

                rowEditor.addToFocusQueue(specificationPanel);
                rowEditor.addToFocusQueue(associatedOrderPanel);
                rowEditor.addToFocusQueue(productsPanel);
                rowEditor.addToFocusQueue(remarkPanel);
            }
            // allInstalled is called only after every panel is added and queued; the editor is
            // then bound to this screen's table before it is returned.
            rowEditor.allInstalled();
            rowEditor.setVisibleContainer(getTable());
            return rowEditor;
        };
    }

    @Override
    protected IDataHandler getModuleDataHandler() {
        // A new handler on every call, tied to the current loadingId and to this screen.
        return new TradeGoodsModuleDataHandler(loadingId, this);
    }

    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        // Each entry ties a header, a converter, the server sort column and the TradeGoodsLight
        // attribute it shows, followed by three width values.
        List<TableColumnInfo> columns = new ArrayList<>();
        columns.add(new TableColumnInfo(Words.NoNumber, "",
            IntegerConverter.class, TRADE_GOODS_COLUMN.NUMBER,
            TradeGoodsLight_.number,
            TableColumnInfo.numberColumnWithExpandWidth,
            TableColumnInfo.numberColumnWithExpandWidth,
            TableColumnInfo.numberColumnWithExpandWidth));
        columns.add(new TableColumnInfo(Words.EmptyString, "",
            DefaultObject2ObjectConverter.class, TRADE_GOODS_COLUMN.STATE,
            TradeGoodsLight_.state, TableColumnInfo.state2,
            TableColumnInfo.state2, TableColumnInfo.state2));
        // The name column is the only one whose second width value is Integer.MAX_VALUE, while the
        // customer column is fixed at 80 for all three.
        columns.add(new TableColumnInfo(Words.Name, "", StringConverter.class,
            TRADE_GOODS_COLUMN.NAME, TradeGoodsLight_.sellName, 100,
            Integer.MAX_VALUE, 100));
        columns.add(new TableColumnInfo(Words.Customer, "",
            CustomerCodeConverter.class, TRADE_GOODS_COLUMN.CUSTOMER,
            TradeGoodsLight_.customer, 80, 80, 80));
        columns.add(new TableColumnInfo(Words.Date, "", DateConverter.class,
            TRADE_GOODS_COLUMN.DATE, TradeGoodsLight_.sellDate,
            TableColumnInfo.dateColumnWidth, TableColumnInfo.dateColumnWidth,
            TableColumnInfo.dateColumnWidth));
        columns.add(new TableColumnInfo(Words.Cost, "", PriceConverter1.class,
            TRADE_GOODS_COLUMN.COST, TradeGoodsLight_.estimatedCost,
            TableColumnInfo.priceColumnWidth, TableColumnInfo.priceColumnWidth,
            TableColumnInfo.priceColumnWidth));
        return columns;
    }

}
