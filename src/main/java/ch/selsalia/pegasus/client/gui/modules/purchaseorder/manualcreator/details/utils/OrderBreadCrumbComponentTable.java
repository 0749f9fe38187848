/*
 * Shows the positions of one purchase order in the manual purchase-order creator as a table, one
 * row per position, with a summary line for the total. Each row binds its widgets to child nodes
 * of its position node. When quantity, unit, order date or delivery date change, the row's price
 * view reruns a calculation. That calculation picks a supplier condition, fetches the supplier
 * price, estimates the position cost, rebuilds the warning text and can move the order's delivery
 * date. The outer table adds up the row estimates, applies the supplier's delivery-cost rule and
 * writes the result as text. Field names come from a PurchasePreviewToPurchaseFieldAccessor, so
 * the same rows work on preview or real order nodes.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manualcreator.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.EstimatedPositionPriceConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.SupplierConditionDeliveryTimeConverter;
import ch.selsalia.pegasus.client.converter.SupplierConditionOrderCostsConverter;
import ch.selsalia.pegasus.client.converter.SupplierConditionOrderIntervallConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbComponentTable;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbPanel;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manualcreator.details.ArticleDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2HeaderPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.QuantityRenderer;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.ArrowButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.StockTransactionRemarkButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.CalculationRunnable;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.ReloadablePriceView;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.AlignedSizedSkin1Field;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.EmbeddedDTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.client.util.toolkits.copy.CopyTemplateToolkit;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ManualPurchaseOrderCreatorAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractEntryLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceAndUnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.dtos.utils.StoreToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The row type built here is TableRowImpl, and the ten columns from getColumns must stay in the
 * same order as the column indices read in TableRowImpl.Layout. The summary line, totalCompPrice,
 * is inherited and is filled by the runnable installed in setTotalCostAlgorithm.
 */
public class OrderBreadCrumbComponentTable extends BreadCrumbComponentTable {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Used only when loading the article info popup fails, and only at debug level.
     */
    private static Logger log = LoggerFactory.getLogger(OrderBreadCrumbComponentTable.class);
    
    /**
     * Passed to the group calculator in the constructor. Rows also use it for the accessor handed
     * to the cheapest-supplier lookup and for blocking and switching suppliers after a move.
     */
    private ArticleDetailsPanel articlePanel;
    /**
     * Read once in the constructor and passed to StoreToolkit when a row builds its unit list. The
     * total runnable and isCheapestSupplier read the settings from the affix again on each call.
     */
    private SystemSettingsComplete settings;
    /**
     * The user logged in when the table was built, handed to StoreToolkit.getPossibleUnits so the
     * unit choices can depend on that user.
     */
    private UserComplete currentUser;
    
    /**
     * Holds the material sum from the most recent total run. It is null until the first run and is
     * read back in the MINAMOUNT branch of that same run.
     */
    private PriceComplete positionCosts;
    /**
     * Maps logical fields such as supplier, positions, delivery date or quantity to the node names
     * used by preview or real orders, chosen by workOnPreviewBase.
     */
    private PurchasePreviewToPurchaseFieldAccessor fieldAccessor;
    /**
     * When true, the store and department edit button in each row does nothing, and the field
     * accessor resolves preview field names.
     */
    private final boolean workOnPreviewBase;
    /**
     * When true, rows disable every editing control in setEnabled; only the article info button
     * and the department label follow the plain enabled flag.
     */
    private boolean ordersFixed;
    
    /**
     * ap must be non-null, because the group calculator, cheapest-supplier lookups and supplier
     * moves all use it. The current user is taken from the user service twice, once for the right
     * provider and once for currentUser.
     */
    public OrderBreadCrumbComponentTable(IDataHandler dataHandler, BreadCrumbPanel master,
            ArticleDetailsPanel ap, boolean workOnPreviewBase, boolean ordersFixed) {
        // Passes an empty title and a right provider for the manual purchase module of the current
        // user to the base table; the last argument is null.
        super(dataHandler, master, new GroupCalculator(ap), "", new RDProvider(
                ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser(),
                ManualPurchaseOrderCreatorAccess.MODULE_MANUAL_PURCHASE), null);
        // The accessor is created before any row can exist, because every row constructor resolves
        // its child nodes through it.
        this.fieldAccessor = new PurchasePreviewToPurchaseFieldAccessor(workOnPreviewBase);
        this.workOnPreviewBase = workOnPreviewBase;
        this.ordersFixed = ordersFixed;
        // Sorts on column 0, the only column for which TableRowImpl.getObject4Column returns a
        // value (the article number), which also matches getSortingIndex.
        this.table.setSortedColumn(0);
        this.articlePanel = ap;
        this.settings = NodeToolkit.getAffixClass(
                SystemSettingsComplete.class).getValue();
        this.currentUser = ServiceManagerRegistry.getService(UserServiceManager.class)
                .getCurrentUser();
    }
    
    /**
     * The total node holds a ready-built text line, so a plain string converter is enough to show
     * it.
     */
    @Override
    public Converter getTotalConverter() {
        return ConverterRegistry.getConverter(StringConverter.class);
    }
    
    @Override
    public boolean hasTitle() {
        return false;
    }
    
    @Override
    public void setNode(Node node) {
        super.setNode(node);
    }
    
    /**
     * Installs the calculation that fills the summary line. Each run sums the estimated price of
     * every row, resolves the order's supplier, adds delivery costs by the supplier's cost type
     * and writes a text such as "Material Cost: 150.00 CHF, Delivery Costs: 20.00 CHF => TOTAL:
     * 170.00 CHF" into the total node.
     */
    @Override
    public void setTotalCostAlgorithm() {
        CalculationRunnable run = new CalculationRunnable() {
            
            @Override
            public void run() {
                try {
                    // Without a summary component there is nowhere to show the result, so the run
                    // stops before touching any row.
                    if (totalCompPrice == null) {
                        return;
                    }
                    PriceComplete price = null;
                    // The settings currency is used both for rows that have no price yet and for
                    // an empty table.
                    SystemSettingsComplete settings = NodeToolkit.getAffixClass(
                            SystemSettingsComplete.class).getValue();
                    // Iterates over a copy of the row list, so rows added or removed while the
                    // loop runs do not disturb the iteration.
                    for (Iterator<Table2RowPanel> it = new ArrayList<>(table.getRows())
                            .iterator(); it.hasNext();) {
                        Table2RowPanel n = it.next();
                        // The cast expects every row in the list to be a TableRowImpl as created
                        // by getComponentTableRow.
                        TableRowImpl i = (TableRowImpl) n;
                        PriceComplete c = i.getPositionPrice();
                        // A row without an estimated price counts as zero. It takes the running
                        // sum's currency, or the settings currency when it is the first row.
                        if (c == null) {
                            c = new PriceComplete();
                            c.setCurrency(price != null ? price.getCurrency() : settings.getCurrency());
                            c.setPrice(0.0);
                        }
                        // The first row fixes the currency of the running sum, so the total is
                        // expressed in that row's currency.
                        if (price == null) {
                            price = new PriceComplete();
                            price.setCurrency(c.getCurrency());
                            price.setPrice(0.0);
                        }
                        // Rows in the running currency are added as they are. Others are
                        // multiplied by their currency's current exchange rate first. For example,
                        // rows of 100 CHF and 50 EUR with a rate of 1.1 give 100 + 55 = 155 in
                        // CHF.
                        if (price.getCurrency().equals(c.getCurrency())) {
                            price.setPrice(price.getPrice() + c.getPrice());
                        } else {
                            // render to default currency
                            double p = c.getPrice()
                                    * c.getCurrency().getCurrentVariant().getExchangeRate();
                            price.setPrice(price.getPrice() + p);
                        }
                    }
                    // An empty table leaves price null. It then becomes a zero price in the
                    // settings currency, and the same defaults fill any missing currency or
                    // amount.
                    if (price == null) {
                        price = new PriceComplete();
                    }
                    if (price.getCurrency() == null) {
                        price.setCurrency(settings.getCurrency());
                    }
                    if (price.getPrice() == null) {
                        price.setPrice(0.0);
                    }
                    // Stored before the supplier lookup so that the MINAMOUNT branch below
                    // compares against this run's sum.
                    OrderBreadCrumbComponentTable.this.positionCosts = price;
                    
                    // The order node's supplier field may hold a full supplier or a light
                    // reference. getValue with SupplierComplete.class is tried first, and a null
                    // result leads to the light path.
                    SupplierComplete supplier = (SupplierComplete) OrderBreadCrumbComponentTable.this.table
                            .getModel()
                            .getNode()
                            .getParent()
                            .getChildNamed(
                                    OrderBreadCrumbComponentTable.this.fieldAccessor
                                            .getSupplierField())
                            .getValue(SupplierComplete.class);
                    // Only a light supplier is present. It is loaded through the supply service
                    // and written back into the supplier field. This run then ends without
                    // updating the text; the text is written on a later run that finds the full
                    // supplier.
                    if (supplier == null) {
                        SupplierLight supL = (SupplierLight) OrderBreadCrumbComponentTable.this.table
                                .getModel()
                                .getNode()
                                .getParent()
                                .getChildNamed(
                                        OrderBreadCrumbComponentTable.this.fieldAccessor
                                                .getSupplierField()).getValue(SupplierLight.class);
                        // With no supplier at all, no delivery rule applies and the summary keeps
                        // its previous text.
                        if (supL == null) {
                            return;
                        }
                        supplier = ServiceManagerRegistry
                                .getService(SupplyServiceManager.class).getSupplier(
                                new SupplierReference(supL.getId())).getValue();
                        OrderBreadCrumbComponentTable.this.table.getModel().getNode().getParent()
                                .getChildNamed(
                                        OrderBreadCrumbComponentTable.this.fieldAccessor
                                                .getSupplierField()).setValue(supplier, 0L);
                        return;
                    }
                    // ds stays null, meaning no delivery cost, when the supplier has no cost type
                    // or any cost type other than FIX and MINAMOUNT.
                    PriceComplete ds = null;
                    if (supplier.getCostType() != null) {
                        switch (supplier.getCostType()) {
                        case FIX:
                            ds = new PriceComplete(supplier.getDeliveryCost());
                            break;
                        // Delivery cost applies only below the minimum order value. For example,
                        // with a minimum of 200 and a material sum of 150 the delivery cost is
                        // charged; with a sum of 250 it is not.
                        case MINAMOUNT:
                            PriceComplete costs = OrderBreadCrumbComponentTable.this.positionCosts;
                            if (costs == null) {
                                costs = new PriceComplete(supplier.getPaymentCurrency(), 0d);
                            }
                            PriceComplete minValue = supplier.getMinOrderValue();
                            if (costs.getPrice() < minValue.getPrice()) {
                                ds = new PriceComplete(supplier.getDeliveryCost());
                            }
                            break;
                        default:
                            break;
                        }
                    }
                    // The total starts from the numeric material sum placed in the supplier's
                    // payment currency, and the delivery cost is added only when one applies.
                    PriceComplete tp = new PriceComplete(supplier.getPaymentCurrency(), 0.0);
                    tp.setPrice(price.getPrice());
                    // Builds the summary text step by step. Without delivery cost the middle part
                    // is a fixed zero in the supplier's payment currency, for example "Delivery
                    // Costs: 0.00 CHF".
                    String t = "Material Cost: ";
                    t += price.getFormattedPrice() + " " + price.getCurrency().getCode();
                    t += ", Delivery Costs: ";
                    if (ds != null) {
                        t += ds.getFormattedPrice() + " " + ds.getCurrency().getCode();
                        tp.setPrice(tp.getPrice() + ds.getPrice());
                    } else {
                        t += "0.00 " + supplier.getPaymentCurrency().getCode();
                    }
                    t += " => TOTAL: " + tp.getFormattedPrice() + " "
                            + tp.getCurrency().getCode();
                    // Creates a plain node for the summary when it has none yet, then sets the
                    // text, notifies the node and refreshes the label.
                    if (OrderBreadCrumbComponentTable.this.totalCompPrice != null) {
                        Node<String> pn = OrderBreadCrumbComponentTable.this.totalCompPrice
                                .getNode();
                        if (pn == null) {
                            pn = new Node<>();
                            OrderBreadCrumbComponentTable.this.totalCompPrice.setNode(pn);
                        }
                        pn.setValue(t, 0L);
                        pn.updateNode();
                        OrderBreadCrumbComponentTable.this.totalCompPrice.updateString();
                    }
                } catch (Exception e) {
                    // Any failure only prints its stack trace, so the summary keeps the text of
                    // the last successful run.
                    e.printStackTrace();
                }
            }
            
            // The runnable stays alive only while a summary component exists and has not been
            // killed.
            @Override
            public boolean isAlive() {
                if (OrderBreadCrumbComponentTable.this.totalCompPrice == null) {
                    return false;
                }
                return !OrderBreadCrumbComponentTable.this.totalCompPrice.isKilled();
            }
        };
        // Dereferences totalCompPrice directly, so this must only be called once the base table
        // has created the summary component.
        this.totalCompPrice.setRunnable(run);
    }
    
    /**
     * Finds the longest delivery time among all positions that have an article and a supplier
     * condition. If the order asks for automatic delivery dates, it moves the order's delivery
     * date to today plus that many days, but only forward, never to an earlier date.
     */
    private void updateDeliveryTime() throws ClientServerCallException {
        // select the highest
        Integer maxDeliveryDays = 0;
        // Walks the children of the order's positions field with the fail-safe iterator. Positions
        // with no article or no condition are skipped rather than treated as zero.
        for (Iterator<Node<?>> it = this.table.getModel().getNode().getParent()
                .getChildNamed(this.fieldAccessor.getPositionField()).getFailSafeChildIterator(); it
                .hasNext();) {
            Node<?> n = it.next();
            Node<BasicArticleLight> articleNode = n.getChildNamed(this.fieldAccessor
                    .getArticleField());
            if (articleNode == null || articleNode.getValue() == null) {
                continue;
            }
            Node<SupplierConditionComplete> condition = n
                    .getChildNamed(this.fieldAccessor.getSupplierConditionField());
            if (condition == null || condition.getValue() == null) {
                continue;
            }
            // A condition without a delivery time counts as zero days.
            Integer days = condition.getValue().getDeliveryTime();
            if (days == null) {
                days = 0;
            }
            if (maxDeliveryDays < days) {
                maxDeliveryDays = days;
            }
        }
        // When no position has a positive delivery time, the order's delivery date is left alone.
        if (maxDeliveryDays == 0) {
            return;
        }
        // This flag is read by its order field name directly, not through the field accessor. Only
        // an explicit TRUE enables the date update; null counts as off.
        Boolean autoCalc = (Boolean) this.table.getModel().getNode().getParent()
                .getChildNamed(PurchaseOrderComplete_.autoCalculateDeliveryTime).getValue();
        if (Boolean.TRUE.equals(autoCalc)) {
            // One day is 86,400,000 ms. Because aDay is a long, the product is computed in long,
            // so 5 days gives an offset of 432,000,000 ms.
            long aDay = 1000 * 60 * 60 * 24;
            long offsetTime = aDay * maxDeliveryDays;
            // The target time is wrapped in a one-day PeriodComplete and its start date is taken,
            // so the value compared below is whatever start date that period reports.
            Date newDeliveryDate = new PeriodComplete(new Date(System.currentTimeMillis()
                    + offsetTime), new Date(System.currentTimeMillis() + offsetTime))
                    .getStartDate();
            Date oldDate = (Date) this.table.getModel().getNode().getParent()
                    .getChildNamed(this.fieldAccessor.getDeliveryDateField()).getValue();
            // The new date is written only when it lies after the current delivery date, so a date
            // the user pushed further out is kept.
            if ((newDeliveryDate.getTime() != oldDate.getTime())
                    && newDeliveryDate.getTime() > oldDate.getTime()) {
                this.table.getModel().getNode().getParent()
                        .getChildNamed(this.fieldAccessor.getDeliveryDateField()).setValue(
                                newDeliveryDate, 0L);
            }
        }
    }
    
    /**
     * Header rows get the shared header panel. Data rows are TableRowImpl with the first control
     * skin, whose controls position each row sets through setControlsX in its layout.
     */
    @Override
    public Table2RowPanel getComponentTableRow(Table2RowModel model, boolean isHeader) {
        
        if (isHeader) {
            return new Table2HeaderPanel(model, 7);
        }
        Table2RowPanel p = new TableRowImpl(model);
        p.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
        return p;
    }
    
    /**
     * The table reports no add button, so this callback has nothing to do.
     */
    @Override
    public void addButtonPressed(int x, int y) {
        
    }
    
    @Override
    public void childRemoved() {
    }
    
    /**
     * Defines ten fixed-width columns. Their order must match the column indices used in
     * TableRowImpl.Layout: article, department, calculated and stock quantity, ordered quantity,
     * cost, order info, delivery time, warning and the move button.
     */
    @Override
    public List<TableColumnInfo> getColumns(Node node) {
        List<TableColumnInfo> columns = new ArrayList<>();
        columns.add(new TableColumnInfo(Words.Article, null, null, null, "", 40, 40, 40));
        // Width for quantity and cost is the combo box's preferred width for 11 plus padding on
        // both sides, and the two read-only quantity columns are 50 narrower. For example, padding
        // 4 and a combo width of 150 give tw1 = 158 and tw2 = 108.
        int tw1 = 2 * getTable().getCellPadding() + InputComboBox2.getPreferredWidth(this, 11);
        int tw2 = tw1 - 50;
        columns.add(new TableColumnInfo(Words.Department, null, null, null, "", 120, 120, 120));
        columns.add(new TableColumnInfo(Words.Calc, null, null, null, "", tw2, tw2, tw2));
        columns.add(new TableColumnInfo(Words.Stock, null, null, null, "", tw2, tw2, tw2));
        columns.add(new TableColumnInfo(Words.Quantity, null, null, null, "", tw1, tw1, tw1));
        columns.add(new TableColumnInfo(Words.Cost, null, null, null, "", tw1, tw1, tw1));
        columns.add(new TableColumnInfo(Words.OrderInfo, null, null, null, "", 80, 80, 80));
        columns.add(new TableColumnInfo(Words.DeliveryTime, null, null, null, "", 80, 80, 80));
        columns.add(new TableColumnInfo(Words.Warning, null, null, null, "", 120, 120, 120));
        int tw = 2 * getTable().getCellPadding() + ArrowButton.getPreferredWidth();
        // The last column only holds the arrow button, so it is sized to that button plus padding.
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

        // Only the article column grows when the table gets wider; all other columns keep their
        // fixed width.
        columns.get(0).setxExpand(1.0d);
        columns.get(1).setxExpand(0.0d);
        columns.get(2).setxExpand(0.0d);
        columns.get(3).setxExpand(0.0d);
        columns.get(4).setxExpand(0.0d);
        columns.get(5).setxExpand(0.0d);
        columns.get(6).setxExpand(0.0d);
        columns.get(7).setxExpand(0.0d);
        columns.get(8).setxExpand(0.0d);
        columns.get(9).setxExpand(0.0d);
        return columns;
    }
    
    @Override
    public void kill() {
        super.kill();
    }
    
    @Override
    public boolean hasAddButton() {
        return false;
    }
    
    /**
     * Column headers are produced by the positions title converter.
     */
    @Override
    public Converter<Object, String> getTitleConverter() {
        return ConverterRegistry.getConverter(PositionsColumnTitleConverter.class);
    }
    
    /**
     * Matches the sorted column set in the constructor.
     */
    @Override
    public int getSortingIndex() {
        return 0;
    }
    
    /**
     * One table row bound to one position node. It listens to the position's quantity amount and
     * unit and to the order's date fields. On any change it reloads its price view, whose runnable
     * reruns updateSupplierCondition. It also handles the move-supplier and comment buttons and
     * the popups they open.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener,
            InnerPopUpListener2, NodeListener {
        
        private static final long serialVersionUID = 1L;
        
        private TextLabel article;
        private InfoButton articleInfo;
        private EditButton editStoreAndDepartment;
        private InputComboBox2 quantity;
        private ArrowButton moveSupplier;
        private ReloadablePriceView positionPrice;
        private StockTransactionRemarkButton remark;
        private QuantityRenderer calcQty;
        private QuantityRenderer stockQty;
        private TextLabel orderInfo;
        private TextLabel deliveryTime;
        private TextLabel warning;
        private TextLabel department;
        /**
         * Makes sure the order delivery date is checked on the first calculation of this row even
         * when the delivery time did not change.
         */
        private boolean deliveryTimeChecked = false;
        private PriceComplete positionCosts;
        
        /**
         * These two backups hold the department and target store from before the store-change
         * popup opened, so they can be put back when the popup returns without a result.
         */
        private InternalCostCenterComplete backupDepartment;
        private StoreLight backupPos;
        
        /**
         * Builds the widgets, wires listeners and installs the calculation before the first price
         * load. Each child name used here must exist under the position node, or the chained
         * lookups will fail.
         */
        public TableRowImpl(Table2RowModel m) {
            super(m);
            this.article = new TextLabel(this.model.getNode(),
                    ConverterRegistry.getConverter(PositionNameConverter.class));
            this.articleInfo = new InfoButton();
            
            // The quantity box edits the amount and unit children of the position's quantity
            // field, both resolved through the field accessor.
            this.quantity = new InputComboBox2(this.model.getNode().getChildNamed(
                    OrderBreadCrumbComponentTable.this.fieldAccessor.getPositionQuantityField(),
                    StoreQuantityComplete_
                            .amount), this.model.getNode().getChildNamed(
                    OrderBreadCrumbComponentTable.this.fieldAccessor.getPositionQuantityField(),
                    StoreQuantityComplete_.unit), InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);
            // Fills the info popup and the unit choices before the listeners are attached, so the
            // row starts with usable units.
            updateInfoPopupAndSelectableUnits();
            
            this.editStoreAndDepartment = new EditButton();
            // The edit button only opens the store and department popup for real orders. When
            // working on the preview base it does nothing.
            this.editStoreAndDepartment.addButtonListener((source, x, y) -> {
                if (!OrderBreadCrumbComponentTable.this.workOnPreviewBase) {
                    // The current target store and department are saved first, so a cancelled
                    // popup can restore them.
                    TableRowImpl.this.backupPos = (StoreLight) m
                            .getNode()
                            .getChildNamed(PurchaseOrderPositionComplete_.targetStore)
                            .getValue();
                    TableRowImpl.this.backupDepartment = (InternalCostCenterComplete) m
                            .getNode()
                            .getChildNamed(PurchaseOrderPositionComplete_.department)
                            .getValue();
                    // The popup edits the target store, department, use-comment-as-name flag and
                    // comment nodes of this position directly, so changes show before the popup
                    // closes.
                    InnerPopupFactory
                            .showStoreChangePopup(
                                    x,
                                    y,
                                    m.getNode().getChildNamed(
                                            PurchaseOrderPositionComplete_.targetStore),
                                    m.getNode().getChildNamed(
                                            PurchaseOrderPositionComplete_.department),
                                    m.getNode().getChildNamed(
                                            PurchaseOrderPositionComplete_.useCommentAsName),
                                    m.getNode().getChildNamed(
                                            PurchaseOrderPositionComplete_.comment),
                                    TableRowImpl.this.editStoreAndDepartment, (source1, xargs) -> {
                                        // restore values
                                        if (xargs == null) {
                                            // A null result means the popup was dismissed. Both
                                            // values are then restored, each only if the row still
                                            // has its node and that child.
                                            if ((TableRowImpl.this.model.getNode() != null)
                                                    && TableRowImpl.this.model.getNode().getChildNamed(
                                                            PurchaseOrderPositionComplete_.targetStore) != null) {
                                                TableRowImpl.this.model
                                                        .getNode()
                                                        .getChildNamed(
                                                                PurchaseOrderPositionComplete_.targetStore)
                                                        .setValue(TableRowImpl.this.backupPos,
                                                                System.currentTimeMillis());
                                            }
                                            if ((TableRowImpl.this.model.getNode() != null)
                                                    && TableRowImpl.this.model.getNode().getChildNamed(
                                                            PurchaseOrderPositionComplete_.department) != null) {
                                                TableRowImpl.this.model
                                                        .getNode()
                                                        .getChildNamed(
                                                                PurchaseOrderPositionComplete_.department)
                                                        .setValue(TableRowImpl.this.backupDepartment,
                                                                System.currentTimeMillis());
                                            }
                                        }
                                        // Runs on every popup close, so the article label reflects
                                        // a changed comment or name setting.
                                        TableRowImpl.this.article.updateString();
                                    });
                }
            });
            this.department = new TextLabel(m.getNode().getChildNamed(
                    PurchaseOrderPositionComplete_.department), ConverterRegistry
                    .getConverter(CostCenterConverter.class));
            // These two renderers use fixed child names rather than the field accessor.
            this.calcQty = new QuantityRenderer(model.getNode().getChildNamed("calcQty"));
            this.stockQty = new QuantityRenderer(model.getNode().getChildNamed("stockQty"));
            
            this.remark = new StockTransactionRemarkButton<>(false, null);
            this.remark.addButtonListener(this);
            
            this.warning = new TextLabel();
            this.orderInfo = new TextLabel(m.getNode().getChildNamed(
                    PurchaseOrderPositionComplete_.supplierCondition), ConverterRegistry
                    .getConverter(SupplierConditionOrderIntervallConverter.class));
            this.deliveryTime = new TextLabel(m.getNode().getChildNamed(
                    PurchaseOrderPositionComplete_.supplierCondition), ConverterRegistry
                    .getConverter(SupplierConditionDeliveryTimeConverter.class));
            
            // The amount and unit listeners make valueChanged rerun the row calculation whenever
            // the ordered quantity changes.
            this.model.getNode()
                    .getChildNamed(
                            OrderBreadCrumbComponentTable.this.fieldAccessor.getPositionQuantityField(),
                            StoreQuantityComplete_.amount).addNodeListener(this);
            this.model.getNode()
                    .getChildNamed(
                            OrderBreadCrumbComponentTable.this.fieldAccessor.getPositionQuantityField(),
                            StoreQuantityComplete_.unit).addNodeListener(this);
            // The order and delivery date of the order node also feed the calculation, because
            // condition validity and unit conversion depend on them. These two listeners are
            // attached by the order field names.
            OrderBreadCrumbComponentTable.this.table.getModel().getNode().getParent()
                    .getChildNamed(PurchaseOrderComplete_.orderDate).addNodeListener(this);
            OrderBreadCrumbComponentTable.this.table.getModel().getNode().getParent()
                    .getChildNamed(PurchaseOrderComplete_.deliveryDate).addNodeListener(this);
            this.moveSupplier = new ArrowButton(AlignedSizedSkin1Field.AlignedDirection.Right);
            this.moveSupplier.addButtonListener(this);
            
            // The price view shares the table's loader and renders with the estimated position
            // price converter. Its runnable is the row's whole recalculation.
            this.positionPrice = new ReloadablePriceView(OrderBreadCrumbComponentTable.this.loader,
                    EstimatedPositionPriceConverter.class);
            // The runnable is installed before the first load(true) call below, so that load has
            // an algorithm to run.
            setCalculationAlgorithm();
            this.setLayout(new Layout());
            this.positionPrice.load(true);
            this.add(this.article);
            this.add(this.articleInfo);
            this.add(this.quantity);
            this.add(this.positionPrice);
            this.add(this.moveSupplier);
            this.add(this.remark);
            this.add(this.calcQty);
            this.add(this.stockQty);
            this.add(this.warning);
            this.add(this.orderInfo);
            this.add(this.deliveryTime);
            this.add(this.editStoreAndDepartment);
            this.add(this.department);
        }
        
        /**
         * Returns the supplier stored inside the position's current supplier condition;
         * isCurrencyValid reads its payment currency.
         */
        private SupplierLight getSupplier() {
            return (SupplierLight) this.model.getNode()
                    .getChildNamed(
                            OrderBreadCrumbComponentTable.this.fieldAccessor
                                    .getSupplierConditionField(), SupplierConditionComplete_.supplier)
                    .getValue();
        }
        
        private Date getDeliveryDate() {
            return (Date) OrderBreadCrumbComponentTable.this.table.getModel().getNode().getParent()
                    .getChildNamed(OrderBreadCrumbComponentTable.this.fieldAccessor.getDeliveryDateField())
                    .getValue();
        }
        
        private Date getOrderDate() {
            return (Date) OrderBreadCrumbComponentTable.this.table.getModel().getNode().getParent()
                    .getChildNamed(OrderBreadCrumbComponentTable.this.fieldAccessor.getOrderDateField())
                    .getValue();
        }
        
        /**
         * Builds the timestamp from the order's delivery date field, not the order date. Condition
         * selection and packing quantities are therefore evaluated at the delivery date.
         */
        private Timestamp getOrderTimestamp() {
            return new Timestamp(((Date) OrderBreadCrumbComponentTable.this.table.getModel().getNode()
                    .getParent()
                    .getChildNamed(OrderBreadCrumbComponentTable.this.fieldAccessor.getDeliveryDateField())
                    .getValue()).getTime());
        }
        
        /**
         * Accepts Double, Integer or Long amounts and converts them to double. Any other value,
         * including null, counts as 0.0.
         */
        public Double getAmount() {
            Node node = this.model.getNode().getChildNamed(
                    OrderBreadCrumbComponentTable.this.fieldAccessor.getPositionQuantityField(),
                    StoreQuantityComplete_.amount);
            if (node.getValue() instanceof Double) {
                return (Double) node.getValue();
            }
            if (node.getValue() instanceof Integer) {
                return ((Integer) node.getValue()).doubleValue();
            }
            if (node.getValue() instanceof Long) {
                return ((Long) node.getValue()).doubleValue();
            }
            return 0.0;
        }
        
        public UnitComplete getUnit() {
            return (UnitComplete) this.model.getNode()
                    .getChildNamed(
                            OrderBreadCrumbComponentTable.this.fieldAccessor.getPositionQuantityField(),
                            StoreQuantityComplete_.unit).getValue();
        }
        
        public UnitComplete getPriceUnit() {
            return (UnitComplete) this.model.getNode()
                    .getChildNamed(
                            OrderBreadCrumbComponentTable.this.fieldAccessor.getPositionPriceUnitField())
                    .getValue();
        }
        
        public CurrencyComplete getSupplierPriceCurrency() {
            return (CurrencyComplete) this.model.getNode()
                    .getChildNamed(
                            OrderBreadCrumbComponentTable.this.fieldAccessor.getSupplierPriceField(),
                            PriceComplete_.currency).getValue();
        }
        
        public Double getSupplierPricePrice() {
            return (Double) this.model.getNode()
                    .getChildNamed(
                            OrderBreadCrumbComponentTable.this.fieldAccessor.getSupplierPriceField(),
                            PriceComplete_.price).getValue();
        }
        
        /**
         * Chooses the supplier condition for this position. It takes conditions of the current
         * supplier that match the order's tax zone setting and are valid at the delivery date,
         * picks the one with the lowest first step price and stores a copy of it. It then
         * refreshes price, cost, warnings and article info and may move the order delivery date.
         */
        private void updateSupplierCondition() {
            // update the supplier condition, nodes automaticly
            SupplierLight supplier = (SupplierLight) this.model.getNode()
                    .getChildNamed(
                            OrderBreadCrumbComponentTable.this.fieldAccessor
                                    .getSupplierConditionField(), SupplierConditionComplete_.supplier)
                    .getValue();
            BasicArticleComplete artN = (BasicArticleComplete) this.model.getNode()
                    .getChildNamed(OrderBreadCrumbComponentTable.this.fieldAccessor.getArticleField())
                    .getValue(BasicArticleComplete.class);
            // Without a full article or a supplier nothing is chosen, and all follow-up updates
            // are skipped.
            if ((artN == null) || (supplier == null)) {
                // cancel here
                return;
            }
            SupplierConditionBaseComplete scb = artN.getSupplier(supplier);
            SupplierConditionComplete sc = null;
            // The tax zone flag and the zone itself sit on the order node two levels above the
            // position, above the positions list.
            Boolean useTaxZone = (Boolean) this.model.getNode()
                    .getParent()
                    .getParent()
                    .getChildNamed(OrderBreadCrumbComponentTable.this.fieldAccessor.getUseTaxZoneField())
                    .getValue();
            TaxZoneComplete taxZone = (TaxZoneComplete) this.model.getNode()
                    .getParent()
                    .getParent()
                    .getChildNamed(OrderBreadCrumbComponentTable.this.fieldAccessor.getTaxZoneField())
                    .getValue();
            Timestamp validity = getOrderTimestamp();
            List<SupplierConditionComplete> conditions = new ArrayList<>();
            for (SupplierConditionCategoryComplete category : scb.getSupplierConditionCategory()) {
                boolean useCondition = false;
                // With the tax zone flag set, a category counts only when its zone equals the
                // order's zone, or when both are null. For example, with order zone Z1, categories
                // for Z1 are used while those for Z2 or with no zone are skipped. Without the flag
                // every category counts.
                if (Boolean.TRUE.equals(useTaxZone)) {
                    if (category.getTaxZone() == null) {
                        if (taxZone == null) {
                            useCondition = true;
                        }
                    } else {
                        if (category.getTaxZone().equals(taxZone)) {
                            useCondition = true;
                        }
                    }
                } else {
                    useCondition = true;
                }
                if (useCondition) {
                    for (SupplierConditionComplete condition : category.getConditions()) {
                        // Both ends of the validity period are inclusive.
                        if ((condition.getValidity().getStartDate().getTime() <= validity.getTime())
                                && (condition.getValidity().getEndDate().getTime() >= validity.getTime())) {
                            // correct condition
                            conditions.add(condition);
                        }
                    }
                }
            }
            // determine the cheapest one
            double lowestPrice = Integer.MAX_VALUE;
            // Compares the price of the first step of each condition's step price. The start value
            // is Integer.MAX_VALUE, so a condition priced at or above it is never chosen here.
            for (SupplierConditionComplete condition : conditions) {
                PriceComplete price = condition.getStepPrice().getSteps().get(0)
                        .getPrice();
                if (price.getPrice() < lowestPrice) {
                    lowestPrice = price.getPrice();
                    sc = condition;
                }
            }
            // If no price was below the start value, the first valid condition is used instead.
            if ((sc == null) && !conditions.isEmpty()) {
                sc = conditions.get(0);
            }
            // Having no valid condition stops the recalculation. The price runnable catches this
            // exception and prints it, so the row keeps its previous state.
            if (sc == null) {
                throw new IllegalStateException("No Supplier Condition found for Article "
                        + artN.getNumber() + " - " + artN.getName() + " and Supplier "
                        + supplier.getName());
            }
            // A copy is stored, so edits to the position's condition do not touch the condition
            // held by the article.
            SupplierConditionComplete nsc = CopyTemplateToolkit.copySupplierCondition(sc);
            SupplierConditionComplete oldCondition = (SupplierConditionComplete) this.model.getNode()
                    .getChildNamed(
                            OrderBreadCrumbComponentTable.this.fieldAccessor.getSupplierConditionField())
                    .getValue();
            // The delivery date is rechecked when there was no previous condition, when the new
            // condition has no delivery time, or when its delivery time equals the old one.
            boolean revalidateDeliveryDate = false;
            if ((oldCondition == null) || (nsc.getDeliveryTime() == null)) {
                revalidateDeliveryDate = true;
            } else {
                if (nsc.getDeliveryTime().equals(oldCondition.getDeliveryTime())) {
                    revalidateDeliveryDate = true;
                }
            }
            // After setting the value, updateNode notifies the node so views bound to the
            // condition, such as order info and delivery time, refresh.
            this.model.getNode()
                    .getChildNamed(
                            OrderBreadCrumbComponentTable.this.fieldAccessor.getSupplierConditionField())
                    .setValue(nsc, 0L);
            this.model.getNode()
                    .getChildNamed(
                            OrderBreadCrumbComponentTable.this.fieldAccessor.getSupplierConditionField())
                    .updateNode();
            // The order matters. The supplier price is written first because the cost estimate
            // reads the price nodes, and the warnings read the contract entry written by
            // updateSupplierPrice.
            updateSupplierPrice(nsc);
            updateEstimatedCosts(artN);
            updatePositionWarnings();
            updateArticleInfo(artN);
            // The flag is set before the call, so even a failing server call counts as the first
            // check done.
            if (revalidateDeliveryDate || !this.deliveryTimeChecked) {
                try {
                    this.deliveryTimeChecked = true;
                    OrderBreadCrumbComponentTable.this.updateDeliveryTime();
                } catch (ClientServerCallException e) {
                    e.printStackTrace();
                }
            }
        }
        
        /**
         * Asks the order service for the article price of the chosen condition at the order date
         * and ordered quantity. It writes the price, currency, price unit and contract entry into
         * the position.
         */
        private void updateSupplierPrice(SupplierConditionComplete nsc) {
            PriceAndUnitComplete a = null;
            SupplierConditionComplete sc = (SupplierConditionComplete) this.model.getNode()
                    .getChildNamed(
                            OrderBreadCrumbComponentTable.this.fieldAccessor.getSupplierConditionField())
                    .getValue();
            BasicArticleComplete artN = (BasicArticleComplete) this.model.getNode()
                    .getChildNamed(OrderBreadCrumbComponentTable.this.fieldAccessor.getArticleField())
                    .getValue(BasicArticleComplete.class);
            Node<Double> priceNode = this.model.getNode().getChildNamed(
                    OrderBreadCrumbComponentTable.this.fieldAccessor.getSupplierPriceField(),
                    PriceComplete_.price);
            Node<CurrencyComplete> currencyNode = this.model.getNode().getChildNamed(
                    OrderBreadCrumbComponentTable.this.fieldAccessor.getSupplierPriceField(),
                    PriceComplete_.currency);
            Node<UnitComplete> priceUnit = this.model.getNode().getChildNamed(
                    OrderBreadCrumbComponentTable.this.fieldAccessor.getPositionPriceUnitField());
            Node<ArticlePriceContractEntryLight> contractEntry = this.model
                    .getNode()
                    .getChildNamed(
                            OrderBreadCrumbComponentTable.this.fieldAccessor.getPositionContractEntryField());
            try {
                // The service is only called when price, currency and price unit are all already
                // set; otherwise a stays null and the contract entry is cleared below.
                if ((priceNode.getValue() != null) && (currencyNode.getValue() != null)
                        && (priceUnit.getValue() != null)) {
                    // The supplier is taken from the condition now stored in the position, which
                    // updateSupplierCondition set to nsc just before this call.
                    a = ServiceManagerRegistry
                            .getService(OrderServiceManager.class).getArticlePrice(artN,
                            sc.getSupplier(), new DateWrapper(getOrderDate()), new QuantityComplete(
                                    getAmount(), getUnit()), getUseTaxZone(), getTaxZone(), nsc);
                }
            } catch (Exception e) {
                // On failure or a null result the contract entry is cleared but the old price
                // values stay. isContractStateValid will then flag a contracted article.
                contractEntry.setValue(null, 0L);
                return;
            }
            if (a == null) {
                contractEntry.setValue(null, 0L);
                return;
            }
            // Stores the returned price, currency, price unit and contract entry; each is set with
            // timestamp 0.
            priceNode.setValue(a.getPrice().getPrice(), 0L);
            currencyNode.setValue(a.getPrice().getCurrency(), 0L);
            priceUnit.setValue(a.getUnit(), 0L);
            contractEntry.setValue(a.getContractEntry(), 0L);
        }
        
        private TaxZoneComplete getTaxZone() {
            return (TaxZoneComplete) this.model.getNode().getParent().getParent()
                    .getChildNamed(OrderBreadCrumbComponentTable.this.fieldAccessor.getTaxZoneField())
                    .getValue();
        }
        
        private Boolean getUseTaxZone() {
            return (Boolean) this.model.getNode().getParent().getParent()
                    .getChildNamed(OrderBreadCrumbComponentTable.this.fieldAccessor.getUseTaxZoneField())
                    .getValue();
            
        }
        
        /**
         * Converts the ordered amount into the price unit at the order date and multiplies it by
         * the supplier price. For example, 3 boxes of 12 pieces priced at 0.50 per piece give 36 ×
         * 0.50 = 18.00. The result goes into the row's price view.
         */
        private void updateEstimatedCosts(BasicArticleComplete article) {
            try {
                Double a = getAmount();
                UnitComplete u = getUnit();
                UnitComplete pu = getPriceUnit();
                Double sp = getSupplierPricePrice();
                CurrencyComplete spc = getSupplierPriceCurrency();
                double amountInPriceUnit = UnitConversionToolkit.convertUnit(u, pu, a, article,
                        new Timestamp(getOrderDate().getTime()));
                double orderPosValue = amountInPriceUnit * sp;
                PriceComplete p = new PriceComplete(spc, orderPosValue);
                if (p != null) {
                    // Creates a node for the price view when it has none yet, so the first
                    // estimate can be shown.
                    Node<PriceComplete> pn = TableRowImpl.this.positionPrice.getNode();
                    if (pn == null) {
                        pn = (Node) new EmbeddedDTONode();
                        TableRowImpl.this.positionPrice.setNode(pn);
                    }
                    pn.setValue(p, 0L);
                    pn.updateNode();
                    TableRowImpl.this.positionPrice.updateString();
                }
            } catch (Exception e) {
                // A missing unit, price or date raises an exception here, which is printed; the
                // price view then keeps its previous value.
                e.printStackTrace();
            }
        }
        
        /**
         * Packing quantities come from the supplier condition when it says to use its own.
         * Otherwise they come from the article's packing quantity at the delivery date. Both feed
         * the info popup.
         */
        private void updateArticleInfo(BasicArticleComplete article) {
            List<PackagingQuantityComplete> packingQuantities;
            SupplierConditionComplete scc = (SupplierConditionComplete) this.model.getNode()
                    .getChildNamed(
                            OrderBreadCrumbComponentTable.this.fieldAccessor.getSupplierConditionField())
                    .getValue();
            // A condition whose usePackingQuantity is null or false falls through to the article's
            // packing quantities.
            if (Boolean.TRUE.equals(scc.getUsePackingQuantity())) {
                packingQuantities = scc.getPackingQuantities();
            } else {
                PackagingQuantityBaseComplete packingQuantity = UnitConversionToolkit
                        .getPackingQuantity(article, getOrderTimestamp());
                packingQuantities = packingQuantity.getPackingQuantities();
            }
            // Here the article is read from the child named "article" and the popup is evaluated
            // at the current time, while updateInfoPopupAndSelectableUnits uses the field accessor
            // and the order date.
            this.articleInfo.installStringViewer(ArticleToolkit.getArticleInfoPopupString(
                    (BasicArticleComplete) this.model.getNode().getChildNamed("article").getValue(BasicArticleComplete.class),
                    new Timestamp(System.currentTimeMillis()), 373065,
                    false, packingQuantities));
        }
        
        /**
         * Builds the warning column's text and color. A missing article or a missing contract is
         * fatal and ends the checks. Otherwise every failed check adds a phrase, and the color
         * ends at the last one set.
         */
        private void updatePositionWarnings() {
            // Colors come from the look-and-feel attributes for ok, fatal and warning combo box
            // text.
            Color okColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "combobox.popup.foreground.ok.color"));
            Color fatalColor = AttributesConverter.getColor4String(LafLoader.getLafLoader()
                    .getAttribute("combobox.popup.foreground.fatal.color"));
            Color warningsColor = AttributesConverter
                    .getColor4String(LafLoader.getLafLoader().getAttribute(
                            "combobox.popup.foreground.warning.color"));
            
            BasicArticleComplete article = null;
            // Each step of the chain is checked, so a row without a node or article child shows
            // the reinsert message instead of failing.
            if ((this.model != null) && (this.model.getNode() != null)
                    && (this.model.getNode().getChildNamed(PurchaseOrderPositionComplete_.article) != null)
                    && (this.model.getNode().getChildNamed(PurchaseOrderPositionComplete_.article)
                            .getValue(BasicArticleComplete.class) != null)) {
                article = (BasicArticleComplete) this.model.getNode()
                        .getChildNamed(PurchaseOrderPositionComplete_.article)
                        .getValue(BasicArticleComplete.class);
            }
            String text;
            Color selectedColor = okColor;
            if (article == null) {
                text = "Article not loaded, please reinsert";
                selectedColor = fatalColor;
            } else if (!isContractStateValid(article)) {
                text = "No Contract found";
                selectedColor = fatalColor;
            } else {
                // Phrases are joined with ", ". For example, failing the interval and
                // cheapest-supplier checks gives "Min Order/Interval amount violation, Not
                // cheapest Supplier" in the warning color.
                text = "";
                if (!isIntervallValid(article)) {
                    text += "Min Order/Interval amount violation, ";
                    selectedColor = warningsColor;
                }
                if (!isDeliveryTimeValid(article)) {
                    text += "Delivery Time violation, ";
                    selectedColor = warningsColor;
                }
                if (!isCheapestSupplier(article)) {
                    text += "Not cheapest Supplier, ";
                    selectedColor = warningsColor;
                }
                if (article.getState() == ArticleModificationStateE.DRAFT) {
                    text += "DRAFT Article, ";
                    selectedColor = warningsColor;
                }
                if (article.getState() == ArticleModificationStateE.DUMMY) {
                    text += "DUMMY Article, ";
                    selectedColor = warningsColor;
                }
                // The currency check runs last, so a currency mismatch always ends in the fatal
                // color, even after other warnings.
                if (!isCurrencyValid()) {
                    text += "Currency missmatch with Supplier, ";
                    selectedColor = fatalColor;
                }
                // With no failed check the text becomes "ok". Otherwise the final ", " (two
                // characters) is cut off.
                if (text.isEmpty()) {
                    text = "ok";
                } else {
                    // cut off the last , 
                    text = text.substring(0, text.length() - 2);
                }
            }
            this.warning.setText(text);
            this.warning.setForeground(selectedColor);
            
        }
        
        /**
         * Valid when the ordered quantity, converted into the condition's minimum order unit (or
         * its order unit if that is unset) at the order date, is a whole multiple of the minimum
         * order amount. For example, with a minimum of 6, ordering 12 is valid and 14 leaves a
         * remainder of 2 and fails.
         */
        private boolean isIntervallValid(BasicArticleComplete article) {
            SupplierConditionComplete condition = (SupplierConditionComplete) this.model.getNode()
                    .getChildNamed(
                            OrderBreadCrumbComponentTable.this.fieldAccessor.getSupplierConditionField())
                    .getValue();
            QuantityComplete orderedAmount = new QuantityComplete();
            orderedAmount.setQuantity(getAmount());
            orderedAmount.setUnit(getUnit());
            // check if the intervall and the minamount is ok
            UnitComplete unit = condition.getMinOrderAmountUnit() != null ? condition
                    .getMinOrderAmountUnit() : condition.getOrderUnit();
            double ca = UnitConversionToolkit.convertUnit(orderedAmount.getUnit(), unit,
                    orderedAmount.getQuantity(), article,
                    new Timestamp(getOrderDate().getTime()));
            if ((ca % condition.getMinOrderAmount()) != 0) {
                return false;
            }
            return true;
        }
        
        /**
         * Valid only when the supplier's payment currency equals the currency stored in the
         * position's supplier price.
         */
        public boolean isCurrencyValid() {
            Node<CurrencyComplete> currency = this.model.getNode().getChildNamed(
                    OrderBreadCrumbComponentTable.this.fieldAccessor.getSupplierPriceField(),
                    PriceComplete_.currency);
            if (getSupplier().getPaymentCurrency().equals(currency.getValue())) {
                return true;
            }
            return false;
        }
        
        /**
         * Valid when the order's delivery date is at least the condition's delivery time in days
         * after today. For example, with a delivery time of 3 days and a delivery date 2 days
         * away, 3 days > 2 days, so the check fails.
         */
        private boolean isDeliveryTimeValid(BasicArticleComplete article) {
            SupplierConditionComplete condition = (SupplierConditionComplete) this.model.getNode()
                    .getChildNamed(
                            OrderBreadCrumbComponentTable.this.fieldAccessor.getSupplierConditionField())
                    .getValue();
            Date deliveryDate = getDeliveryDate();
            
            // Today is taken as the start date of a one-day period built from now, the same way
            // updateDeliveryTime builds its target date.
            Date toDay = new PeriodComplete(new Date(System.currentTimeMillis()), new Date(
                    System.currentTimeMillis())).getStartDate();
            long difInMillis = deliveryDate.getTime() - toDay.getTime();
            long aDay = 1000 * 60 * 60 * 24;
            long maxDif = condition.getDeliveryTime() * aDay;
            
            if (maxDif > difInMillis) {
                return false;
            }
            return true;
        }
        
        /**
         * Only articles marked as contracted need a contract entry on the position. For all others
         * the check passes.
         */
        private boolean isContractStateValid(BasicArticleComplete article) {
            if (Boolean.TRUE.equals(article.getMarkedAsContracted())) {
                Node<ArticlePriceContractEntryLight> contractEntry = this.model
                        .getNode()
                        .getChildNamed(
                                OrderBreadCrumbComponentTable.this.fieldAccessor.getPositionContractEntryField());
                if (contractEntry == null) {
                    return false;
                }
                if (contractEntry.getValue() == null) {
                    return false;
                }
            }
            return true;
        }
        
        /**
         * Asks ArticleToolkit for the cheapest supplier condition of the article for this quantity
         * at the order date. Passes only when that condition's supplier equals the supplier of the
         * current condition; no result counts as not cheapest.
         */
        private boolean isCheapestSupplier(BasicArticleComplete article) {
            SystemSettingsComplete settings = NodeToolkit.getAffixClass(
                    SystemSettingsComplete.class).getValue();
            SupplierConditionComplete sc = ArticleToolkit
                    .getCheapestSupplier(
                            article,
                            this.model.getNode().getChildNamed(
                                    OrderBreadCrumbComponentTable.this.fieldAccessor
                                            .getPositionQuantityField(), StoreQuantityComplete_.unit),
                            this.model.getNode().getChildNamed(
                                    PurchaseOrderPositionComplete_.quantity, StoreQuantityComplete_
                                            .amount), false, null, settings, this,
                            OrderBreadCrumbComponentTable.this.articlePanel.getAccessor(),
                            new Timestamp(getOrderDate().getTime()));
            SupplierConditionComplete cond = (SupplierConditionComplete) this.model.getNode()
                    .getChildNamed(
                            OrderBreadCrumbComponentTable.this.fieldAccessor.getSupplierConditionField())
                    .getValue();
            if (sc == null) {
                return false;
            }
            if (cond.getSupplier().equals(sc.getSupplier())) {
                return true;
            }
            return false;
        }
        
        /**
         * The runnable on the price view is the row's recalculation. Its exceptions, including the
         * one for a missing condition, are printed and do not stop the view.
         */
        private void setCalculationAlgorithm() {
            CalculationRunnable run = new CalculationRunnable() {
                
                @Override
                public void run() {
                    try {
                        updateSupplierCondition();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                
                @Override
                public boolean isAlive() {
                    // After kill sets positionPrice to null, this returns false, so the view stops
                    // running the calculation.
                    if (TableRowImpl.this.positionPrice != null) {
                        return !TableRowImpl.this.positionPrice.isKilled();
                    }
                    return false;
                }
            };
            this.positionPrice.setRunnable(run);
        }
        
        /**
         * Returns null while the price view has no node or value; the total calculation counts
         * such rows as zero.
         */
        public PriceComplete getPositionPrice() {
            if ((this.positionPrice != null) && (this.positionPrice.getNode() != null)
                    && (this.positionPrice.getNode().getValue() != null)) {
                return (PriceComplete) this.positionPrice.getNode().getValue();
            }
            return null;
        }
        
        /**
         * Safe to call more than once. It detaches the listeners on amount, unit and the date
         * fields named by the field accessor, kills the child widgets and drops the references.
         */
        @Override
        public void kill() {
            if (isKilled()) {
                return;
            }
            super.kill();
            this.model.getNode()
                    .getChildNamed(
                            OrderBreadCrumbComponentTable.this.fieldAccessor.getPositionQuantityField(),
                            StoreQuantityComplete_.amount).removeNodeListener(this);
            this.model.getNode()
                    .getChildNamed(
                            OrderBreadCrumbComponentTable.this.fieldAccessor.getPositionQuantityField(),
                            StoreQuantityComplete_.unit).removeNodeListener(this);
            OrderBreadCrumbComponentTable.this.table.getModel().getNode().getParent()
                    .getChildNamed(OrderBreadCrumbComponentTable.this.fieldAccessor.getOrderDateField())
                    .removeNodeListener(this);
            OrderBreadCrumbComponentTable.this.table.getModel().getNode().getParent()
                    .getChildNamed(OrderBreadCrumbComponentTable.this.fieldAccessor.getDeliveryDateField())
                    .removeNodeListener(this);
            this.article.kill();
            this.articleInfo.kill();
            this.quantity.kill();
            this.moveSupplier.kill();
            this.positionPrice.kill();
            this.remark.kill();
            this.orderInfo.kill();
            this.deliveryTime.kill();
            this.warning.kill();
            this.editStoreAndDepartment.kill();
            this.department.kill();
            this.article = null;
            this.articleInfo = null;
            this.quantity = null;
            this.moveSupplier = null;
            this.positionPrice = null;
            this.remark = null;
            this.orderInfo = null;
            this.deliveryTime = null;
            this.warning = null;
            this.editStoreAndDepartment = null;
            this.department = null;
        }
        
        /**
         * Focus order is the quantity box's own components, then the move button, then the remark
         * button.
         */
        @Override
        public List<Component> getFocusComponents() {
            List<Component> a = this.quantity.getFocusComponents();
            CheckedListAdder.addToList(a, this.moveSupplier);
            CheckedListAdder.addToList(a, this.remark);
            return a;
        }
        
        /**
         * Only column 0 has a value, the article number, which serves as the key of the sorted
         * column chosen in the table constructor.
         */
        @Override
        public Object getObject4Column(int column) {
            switch (column) {
            case 0:
                return this.model
                        .getNode()
                        .getChildNamed(
                                OrderBreadCrumbComponentTable.this.fieldAccessor.getArticleField(),
                                BasicArticleLight_.number).getValue();
            default:
                break;
            }
            return null;
        }
        
        /**
         * Fixed orders keep every editing control disabled, while the article info button and the
         * department label follow only isEnabled.
         */
        @Override
        public void setEnabled(boolean isEnabled) {
            super.setEnabled(isEnabled);
            this.editStoreAndDepartment.setEnabled(isEnabled
                    && !OrderBreadCrumbComponentTable.this.ordersFixed);
            this.article.setEnabled(isEnabled && !OrderBreadCrumbComponentTable.this.ordersFixed);
            this.articleInfo.setEnabled(isEnabled);
            this.quantity.setEnabled(isEnabled && !OrderBreadCrumbComponentTable.this.ordersFixed);
            this.moveSupplier.setEnabled(isEnabled
                    && !OrderBreadCrumbComponentTable.this.ordersFixed);
            this.positionPrice.setEnabled(isEnabled
                    && !OrderBreadCrumbComponentTable.this.ordersFixed);
            this.remark.setEnabled(isEnabled && !OrderBreadCrumbComponentTable.this.ordersFixed);
            this.warning.setEnabled(isEnabled && !OrderBreadCrumbComponentTable.this.ordersFixed);
            this.orderInfo.setEnabled(isEnabled && !OrderBreadCrumbComponentTable.this.ordersFixed);
            this.deliveryTime.setEnabled(isEnabled
                    && !OrderBreadCrumbComponentTable.this.ordersFixed);
            this.department.setEnabled(isEnabled);
        }
        
        /**
         * Places the row's widgets by the column widths of the parent model. It must use the same
         * column order and count as getColumns.
         */
        private class Layout extends DefaultLayout {
            
            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // The width is 0, so the table's column widths decide the real width; only the
                // default row height is requested.
                return new Dimension(0, getDefaultRowHeight());
            }
            
            @Override
            public void layoutContainer(Container parent) {
                // Each widget is centered vertically by placing it at half of the leftover height.
                int currentX = 0;
                int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
                TableRowImpl.this.article.setLocation(
                        currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.article.getPreferredSize()
                                .getHeight()) / 2.00));
                // The article label gets the first column's width minus outer padding, three inner
                // paddings and the three buttons that follow it. For example, a width of 300,
                // padding 4, inner padding 2 and 20-pixel buttons give 300 − (8 + 6 + 60) = 226.
                TableRowImpl.this.article
                        .setSize(
                                (int) (w
                                        - (2
                                                * getCellPadding()
                                                + 3
                                                * getInnerCellPadding()
                                                + TableRowImpl.this.articleInfo.getPreferredSize()
                                                        .getWidth()
                                                + TableRowImpl.this.remark.getPreferredSize()
                                                        .getWidth() + TableRowImpl.this.editStoreAndDepartment
                                                .getPreferredSize().getWidth())),
                                (int) TableRowImpl.this.article.getPreferredSize().getHeight());
                // The info, remark and edit buttons follow the label left to right at their
                // preferred sizes, separated by the inner padding.
                TableRowImpl.this.articleInfo.setLocation(
                        TableRowImpl.this.article.getX() + TableRowImpl.this.article.getWidth()
                                + getInnerCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.articleInfo
                                .getPreferredSize().getHeight()) / 2.00));
                TableRowImpl.this.articleInfo.setSize(TableRowImpl.this.articleInfo
                        .getPreferredSize());
                TableRowImpl.this.remark.setLocation(
                        TableRowImpl.this.articleInfo.getX()
                                + TableRowImpl.this.articleInfo.getWidth()
                                + getInnerCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.remark.getPreferredSize()
                                .getHeight()) / 2.00));
                TableRowImpl.this.remark.setSize(TableRowImpl.this.remark.getPreferredSize());
                TableRowImpl.this.editStoreAndDepartment.setLocation(
                        TableRowImpl.this.remark.getX() + TableRowImpl.this.remark.getWidth()
                                + getInnerCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.editStoreAndDepartment
                                .getPreferredSize().getHeight()) / 2.00));
                TableRowImpl.this.editStoreAndDepartment
                        .setSize(TableRowImpl.this.editStoreAndDepartment.getPreferredSize());
                // Each following column holds one widget placed at the column start plus padding
                // and sized to the column width minus padding on both sides.
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
                TableRowImpl.this.department.setLocation(
                        currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.department.getPreferredSize()
                                .getHeight()) / 2.00));
                TableRowImpl.this.department.setSize(w - 2 * getCellPadding(),
                        (int) TableRowImpl.this.department.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
                TableRowImpl.this.calcQty.setLocation(
                        currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.calcQty.getPreferredSize()
                                .getHeight()) / 2.00));
                TableRowImpl.this.calcQty.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.calcQty
                        .getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);
                TableRowImpl.this.stockQty.setLocation(
                        currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.stockQty.getPreferredSize()
                                .getHeight()) / 2.00));
                TableRowImpl.this.stockQty.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.stockQty
                        .getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(4);
                TableRowImpl.this.quantity.setLocation(
                        currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.quantity.getPreferredSize()
                                .getHeight()) / 2.00));
                TableRowImpl.this.quantity.setSize(w - 2 * getCellPadding(),
                        (int) TableRowImpl.this.quantity.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(5);
                TableRowImpl.this.positionPrice.setLocation(
                        currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.positionPrice
                                .getPreferredSize().getHeight()) / 2.00));
                TableRowImpl.this.positionPrice.setSize(w - 2 * getCellPadding(),
                        (int) TableRowImpl.this.positionPrice.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(6);
                TableRowImpl.this.orderInfo.setLocation(
                        currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.orderInfo.getPreferredSize()
                                .getHeight()) / 2.00));
                TableRowImpl.this.orderInfo.setSize(w - 2 * getCellPadding(),
                        (int) TableRowImpl.this.orderInfo.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(7);
                TableRowImpl.this.deliveryTime.setLocation(
                        currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.deliveryTime
                                .getPreferredSize().getHeight()) / 2.00));
                TableRowImpl.this.deliveryTime.setSize(w - 2 * getCellPadding(),
                        (int) TableRowImpl.this.deliveryTime.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(8);
                TableRowImpl.this.warning.setLocation(
                        currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.warning.getPreferredSize()
                                .getHeight()) / 2.00));
                TableRowImpl.this.warning.setSize(w - 2 * getCellPadding(),
                        (int) TableRowImpl.this.warning.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(9);
                // Reports where the controls column starts; the move button is then placed in it
                // at its preferred size.
                setControlsX(currentX);
                TableRowImpl.this.moveSupplier.setLocation(
                        currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.moveSupplier
                                .getPreferredSize().getHeight()) / 2.00));
                TableRowImpl.this.moveSupplier.setSize(TableRowImpl.this.moveSupplier
                        .getPreferredSize());
            }
        }
        
        /**
         * The move button opens a popup listing the article's orderable supplier conditions. The
         * remark button opens a comment editor on the position's comment field. Both report back
         * through popUpClosed.
         */
        @Override
        public void buttonPressed(Button source, int x, int y) {
            if (source == this.moveSupplier) {
                InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
                popUp.setAttributes(source, true, true, "Move Positions..");
                popUp.hideCancelButton();
                // The "supplier" child, once created, holds the condition the popup edits. On the
                // first press it is missing, so the popup is given the supplier condition field
                // itself, and a node built from that condition is added under the name "supplier"
                // for later presses.
                Node<SupplierConditionComplete> currentCondition = this.model.getNode()
                        .getChildNamed("supplier");
                if (currentCondition == null) {
                    currentCondition = this.model.getNode().getChildNamed(
                            OrderBreadCrumbComponentTable.this.fieldAccessor.getSupplierConditionField());
                    SupplierConditionComplete data = currentCondition.getValue();
                    Node<SupplierConditionComplete> node = INodeCreator.getDefaultImpl()
                            .getNode4DTO(data, false, true);
                    node.setName("supplier");
                    this.model.getNode().addChild(node, 0L);
                }
                // getSupplierList builds the choices, with the current condition kept in place of
                // its origin, and they are shown with the order costs converter.
                popUp.setView(new SupplierChangePopup(currentCondition, OrderBreadCrumbComponentTable.this
                        .getSupplierList(
                                this.model.getNode().getChildNamed(OrderBreadCrumbComponentTable.this.fieldAccessor
                                        .getArticleField()), currentCondition),
                        ConverterRegistry.getConverter(SupplierConditionOrderCostsConverter.class)));
                popUp.showPopUp(x, y, 350, -1, this, source);
            } else if (source == this.remark) {
                // The comment popup writes straight into the comment node; popUpClosed then
                // updates the remark button state.
                InnerPopupFactory.showEnterMessagePopup("Enter Comment", this, this.remark,
                        this.model.getNode().getChildNamed(
                                OrderBreadCrumbComponentTable.this.fieldAccessor.getCommentField()), x, y);
            }
        }
        
        /**
         * Empty or missing arguments mean nothing was chosen. A supplier condition means a
         * supplier move, and any other result is treated as the comment popup closing.
         */
        @Override
        public void popUpClosed(InnerPopUp2 source, Object... xargs) {
            if ((xargs == null) || (xargs.length == 0)) {
                return;
            }
            // move supplier;
            if (xargs[0] instanceof SupplierConditionComplete) {
                SupplierConditionComplete newOne = (SupplierConditionComplete) xargs[0];
                // The previous condition is read from the "supplier" child when present, otherwise
                // from the supplier condition field.
                Node oSupplier = this.model.getNode().getChildNamed("supplier");
                if (oSupplier == null) {
                    oSupplier = this.model.getNode().getChildNamed(
                            OrderBreadCrumbComponentTable.this.fieldAccessor.getSupplierConditionField());
                }
                SupplierConditionComplete oldOne = (SupplierConditionComplete) oSupplier.getValue();
                // A move happens only when the chosen condition differs from the old one. The tax
                // zone flag passed on is true exactly when the new condition's category has a tax
                // zone.
                if (!oldOne.equals(newOne)) {
                    // The article panel is blocked while it switches this position to the other
                    // supplier and unblocked right after.
                    OrderBreadCrumbComponentTable.this.articlePanel.block();
                    OrderBreadCrumbComponentTable.this.articlePanel.switchSuppliers(this.model.getNode(),
                            oldOne, newOne, (newOne.getCategoryTaxZone() != null), newOne
                                    .getCategoryTaxZone());
                    OrderBreadCrumbComponentTable.this.articlePanel.unblock();
                    if (oSupplier != null) {
                        // Old values are removed before the new condition is set on the same node
                        // the old one was read from.
                        oSupplier.removeExistingValues();
                        oSupplier.setValue(newOne, 0L);
                    }
                }
            } else {
                ensureCommentState();
            }
        }
        
        /**
         * Marks the remark button as chosen when the "comment" child has a value and the comment
         * field's string is not empty. The cast expects that value to be a string.
         */
        private void ensureCommentState() {
            if ((this.model.getNode().getChildNamed("comment").getValue() != null)
                    && !((String) this.model
                            .getNode()
                            .getChildNamed(
                                    OrderBreadCrumbComponentTable.this.fieldAccessor.getCommentField())
                            .getValue()).isEmpty()) {
                this.remark.setChoosen(true);
            } else {
                this.remark.setChoosen(false);
            }
        }
        
        /**
         * Every change on a watched amount, unit or date node reloads the price view, which holds
         * the recalculation runnable, and then refreshes the info popup and unit choices.
         */
        @Override
        public void valueChanged(Node<?> node) {
            if (this.positionPrice != null) {
                this.positionPrice.load(true);
            }
            updateInfoPopupAndSelectableUnits();
        }
        
        /**
         * Rebuilds the article info popup at the order date and sets the units the quantity box
         * offers. Those units come from the supplier condition's packing units when it uses its
         * own, otherwise from the possible purchase units of the article.
         */
        private void updateInfoPopupAndSelectableUnits() {
            SupplierConditionComplete supplierCondition = (SupplierConditionComplete) this.model.getNode()
                    .getChildNamed(
                            OrderBreadCrumbComponentTable.this.fieldAccessor.getSupplierConditionField())
                    .getValue();
            Date orderDate = getOrderDate();
            Timestamp validity = new Timestamp(orderDate.getTime());
            
            try {
                // Errors while building the info text are logged at debug level and replaced by a
                // fixed message, so unit updates still run.
                String articleInfoPopupString = ArticleToolkit.getArticleInfoPopupString(
                        (BasicArticleComplete) this.model.getNode().getChildNamed(OrderBreadCrumbComponentTable.this.fieldAccessor
                                .getArticleField()).getValue(BasicArticleComplete.class),
                        validity, 373065, false);
                this.articleInfo.installStringViewer(articleInfoPopupString);
            } catch (Exception e) {
                log.debug(e.getMessage(), e);
                articleInfo.installStringViewer("Error while load Article Information");
            }
            
            if ((supplierCondition != null)
                    && Boolean.TRUE.equals(supplierCondition.getUsePackingQuantity())) {
                this.quantity.setPossibleUnits(UnitConversionToolkitNodeBased
                        .getUnitList(supplierCondition));
            } else {
                BasicArticleComplete ac = (BasicArticleComplete) this.model
                        .getNode()
                        .getChildNamed(
                                OrderBreadCrumbComponentTable.this.fieldAccessor.getArticleField())
                        .getValue(BasicArticleComplete.class);
                List<UnitComplete> list = null;
                // A position without a loaded article offers an empty unit list.
                if (ac != null) {
                    list = StoreToolkit.getPossibleUnits(ac, supplierCondition, validity,
                            TransactionType.PURCHASE, OrderBreadCrumbComponentTable.this.currentUser,
                            null, null, OrderBreadCrumbComponentTable.this.settings);
                } else {
                    list = new ArrayList<>();
                }
                this.quantity.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(list));
            }
            
        }
        
        @Override
        public void childAdded(Node<?> source, Node<?> child) {
            
        }
        
        @Override
        public void childRemoved(Node<?> source, Node<?> child) {
        }
        
        @Override
        public void childrenAdded(Node<?> source, Node<?>... nodes) {
        }

        @Override
        public boolean isSwingOnly() {
            return true;
        }
        
        
    }
    
    /**
     * All supplier conditions of a article with the given start supplier
     * condition.
     * 
     * @param article
     *            the node containing the article
     * @param currentSupplierCondition
     *            the current supplier condition to be selected first and
     *            selected when matched
     * @return a node holding the valid supplier conditions
     */
    private Node getSupplierList(Node article, Node currentSupplierCondition) {
        // With no current condition, selectedCondition is null and every orderable valid condition
        // is listed as it is.
        SupplierConditionComplete selectedCondition = currentSupplierCondition != null ? (SupplierConditionComplete) currentSupplierCondition
                .getValue() : null;
        ViewNode nn = new ViewNode("");
        // Validity is checked against the current time here, not against the order or delivery
        // date used for the row's own condition choice.
        Timestamp validity = new Timestamp(System.currentTimeMillis());
        
        // Walks every supplier entry of the article and every category of it, without any tax zone
        // filter.
        for (Iterator<Node> it = article.getChildNamed(BasicArticleComplete_.suppliers).getChilds(); it
                .hasNext();) {
            Node<SupplierConditionBaseComplete> n = it.next();
            for (SupplierConditionCategoryComplete category : n.getValue()
                    .getSupplierConditionCategory()) {
                for (SupplierConditionComplete condition : category.getConditions()) {
                    if ((condition.getValidity().getStartDate().getTime() <= validity.getTime())
                            && (condition.getValidity().getEndDate().getTime() >= validity.getTime())) {
                        // correct condition
                        // if the condition is the origin of the selected one,
                        // add the selected one instead
                        if ((selectedCondition != null)
                                && condition.equals(selectedCondition.getOriginCondition())) {
                            // The condition the position was copied from is replaced by the
                            // position's own copy. That copy is listed even when the origin is not
                            // marked orderable, so the current choice always shows.
                            nn.addChild(new DTOProxyNode(selectedCondition), 0L);
                        } else if (Boolean.TRUE.equals(condition.getCanBeOrdered())
                                && Boolean.TRUE.equals(condition.getSupplier().getUseForOrder())) {
                            // Other conditions are listed only when both the condition can be
                            // ordered and its supplier is used for orders; a null flag counts as
                            // false.
                            nn.addChild(new DTOProxyNode(condition), 0L);
                        }
                    }
                }
            }
            
        }
        // Returns a view node whose children wrap each listed condition in a DTOProxyNode, in
        // walking order.
        return nn;
    }
    
}
