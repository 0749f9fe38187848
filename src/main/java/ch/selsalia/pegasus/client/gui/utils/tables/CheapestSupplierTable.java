/*
 * Shows, for one article, a table of supplier conditions with one row each for supplier, article
 * number, price, order terms and delivery costs. The table builds five fixed-width or expanding
 * columns and makes a TableRowImpl for every condition node in its model. Each row binds its
 * supplier and article-number labels straight to child nodes, then fills price, order and cost
 * labels on a background loader, which calls the order and supply services. When the load finishes
 * the table is resorted. The price lookup reads the table's article, so setArticle must be called
 * before rows for non-null conditions are built.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.converter.FormattedDoubleConverter2Decimals;
import ch.selsalia.pegasus.client.converter.SupplierConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.article.details.utils.SupplierPriceOverviewConverter;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceAndUnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class CheapestSupplierTable extends Table2 {

    private static final long serialVersionUID = 1L;

    /**
     * Article whose price is looked up for every row; its price unit is read outside any try block
     * in updatePriceText, so it must not be null when a row holds a condition.
     */
    private BasicArticleComplete article;

    private Node orderNode;

    public CheapestSupplierTable() {
        super(false, Words.Add, true, false, Words.Suppliers);

        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.Supplier, null, null, null, "", 50, 50, 50));
        // Price column width is the shared price width plus padding on both sides, e.g. a padding
        // of 2 adds 4 pixels; it and the number column never grow, while the remaining space is
        // split 0.5/0.25/0.25 between supplier, order and cost columns.
        int td = 2 * getCellPadding() + TableColumnInfo.priceColumnWidth;
        columns.add(new TableColumnInfo(Words.Number, null, null, null, "", 150, 150, 150));
        columns.add(new TableColumnInfo(Words.Price, null, null, null, "", td, td, td));
        columns.add(new TableColumnInfo(Words.OrderInfo, null, null, null, "", 50, 50, 50));
        columns.add(new TableColumnInfo(Words.CostInfo, null, null, null, "", 50, 50, 50));

        columns.get(0).setxExpand(0.5);
        columns.get(1).setxExpand(0.0);
        columns.get(2).setxExpand(0.0);
        columns.get(3).setxExpand(0.25);
        columns.get(4).setxExpand(0.25);

        // Every row of the model is rendered by a TableRowImpl; the default height of 21 is also
        // what each row's layout reports as its preferred height.
        setModel(new Table2Model(columns, (m) -> { return new TableRowImpl(m); }));
        setDefaultRowHeight(21);
    }

    /**
     * @return the article
     */
    public BasicArticleComplete getArticle() {
        return article;
    }

    /**
     * @param article
     *            the article to set
     */
    public void setArticle(BasicArticleComplete article) {
        this.article = article;
    }

    /**
     * One row per supplier-condition node; the labels are created in constructor order but placed
     * by Layout3 in column order, which differs from the order they are added.
     */
    class TableRowImpl extends Table2RowPanel {
        private static final long serialVersionUID = 1L;

        private TextLabel supplier;
        private TextLabel price;
        private TextLabel orderInfo;
        private TextLabel costInfo;
        private TextLabel articleNumber;

        /**
         * Price found by the last lookup, or null when no contract was found; it is what the row
         * hands out for every column.
         */
        private PriceComplete selectedPrice;

        public TableRowImpl(Table2RowModel m) {
            super(m);
            setSelectable(true);

            this.supplier = new TextLabel(m.getNode().getChildNamed(SupplierConditionComplete_.supplier),
                    ConverterRegistry.getConverter(SupplierConverter.class));

            this.price = new TextLabel(m.getNode(), ConverterRegistry.getConverter(SupplierPriceOverviewConverter.class));

            this.orderInfo = new TextLabel();

            this.costInfo = new TextLabel();

            // Supplier and article number are bound to child nodes of the condition, while price,
            // order and cost labels start empty and are set by updateData.
            this.articleNumber = new TextLabel(m.getNode().getChildNamed(SupplierConditionComplete_.articleNumber));


            setLayout(new Layout3());

            add(supplier);
            add(price);
            add(orderInfo);
            add(costInfo);
            add(articleNumber);

            // Starts the background fill as soon as the row exists, so the condition node and the
            // table's article must already be in place.
            updateData();
        }

        /**
         * Runs the three text updates in one loader job; a failed server call for price or cost
         * leaves "-" in that label instead of aborting the rest, and the order text needs no
         * server call.
         */
        private void updateData() {

            ThreadSafeExecutable run = new ThreadSafeExecutable() {

                @Override
                public Node<?> loadData() throws Exception {
                    try {
                        updatePriceText();
                    } catch (ClientServerCallException e1) {
                        setPriceText("-");
                    }
                    updateOrderInfoText();

                    try {
                        updateCostInfoText();
                    } catch (ClientServerCallException e) {
                        setCostText("-");
                    }


                    // No node is returned; the invoker only uses the callback to resort the table
                    // after the texts and selectedPrice are set.
                    return null;
                }

                @Override
                public long getID() {
                    return 0;
                }

                @Override
                public RemoteLoader getInvoker() {
                    return new RemoteLoader() {

                        @Override
                        public void remoteObjectLoaded(Node<?> node) {
                            resortTable();
                        }

                        @Override
                        public void errorOccurred(ClientException exception) {

                        }
                    };
                }
            };

            ThreadSafeLoader.run(run);

        }

        /**
         * Asks the order service for the article's price from this condition's supplier for today,
         * for a zero quantity in the article's price unit, and shows it as "price currency/unit".
         * A null answer or any other Throwable from the call gives "No Contract found" and clears
         * selectedPrice, while a ClientServerCallException is passed on to the caller; a null
         * condition leaves the label empty.
         */
        final void updatePriceText() throws ClientServerCallException {
            SupplierConditionComplete sc = (SupplierConditionComplete) model.getNode().getValue();
            String t = "";
            if (sc != null) {
                SupplierLight injectedSupplier = sc.getSupplier();
                Date orderDate = new Date(System.currentTimeMillis());
                QuantityComplete amount = new QuantityComplete(Double.valueOf(0), article.getPriceUnit());
                try {
                    PriceAndUnitComplete a = ServiceManagerRegistry
                            .getService(OrderServiceManager.class)
                            .getArticlePrice(article, injectedSupplier, new DateWrapper(orderDate), amount, true,
                                    sc.getCategoryTaxZone(), sc);
                    if (a != null) {
                        t = a.getPrice().getFormattedPrice() + " " + a.getPrice().getCurrency().getCode() + "/"
                                + a.getUnit().getShortName();
                        selectedPrice = a.getPrice();
                    } else {
                        t = "No Contract found";
                        selectedPrice = null;
                    }
                } catch (ClientServerCallException e) {
                    throw e;
                } catch (Throwable e) {
                    e.printStackTrace();
                    t = "No Contract found";
                    selectedPrice = null;
                }

            }
            setPriceText(t);
        }


        /**
         * Builds "taxZoneCode, comment, I: minAmount unit, D: days days", skipping tax zone and
         * comment when they are null; the unit falls back from the minimum-order unit to the order
         * unit, and the amount is formatted by the two-decimal converter.
         */
        final void updateOrderInfoText() {
            SupplierConditionComplete sc = (SupplierConditionComplete) model.getNode().getValue();
            String t = "";
            if (sc != null) {

                @SuppressWarnings("rawtypes") FormattedDoubleConverter2Decimals c = ConverterRegistry
                        .getConverter(FormattedDoubleConverter2Decimals.class);

                if (sc.getCategoryTaxZone() != null) {
                    t += sc.getCategoryTaxZone().getCode() + ", ";
                }
                if (sc.getCategoryComment() != null) {
                    t += sc.getCategoryComment() + ", ";
                }
                t += "I: " + c.convert(sc.getMinOrderAmount(), null) + " ";
                UnitComplete unit = sc.getMinOrderAmountUnit() != null ? sc.getMinOrderAmountUnit() : sc
                        .getOrderUnit();
                t += unit.getShortName() + ", ";
                t += "D: " + sc.getDeliveryTime() + " days";
            }
            setOrderText(t);
        }

        /**
         * Text always starts with "Delivery Costs: " and is then followed by the supplier's
         * delivery terms.
         */
        final void updateCostInfoText() throws ClientServerCallException {
            SupplierConditionComplete sc = (SupplierConditionComplete) model.getNode().getValue();
            String t = "Delivery Costs: ";
            if (sc != null) {
                // The supplier child may hold only a light supplier; a complete one is needed for
                // the cost fields.
                SupplierComplete supplier = (SupplierComplete) model.getNode()
                        .getChildNamed(SupplierConditionComplete_.supplier).getValue(SupplierComplete.class);
                if (supplier == null) {
                    SupplierLight sL = (SupplierLight) model.getNode()
                            .getChildNamed(SupplierConditionComplete_.supplier).getValue(SupplierLight.class);
                    if (sL == null) {
                        t += "NONE";
                        setCostText(t);
                        return;
                    }
                    // Loads the complete supplier by the light one's id and writes it back into
                    // the node, so a later call finds it complete and skips the server round trip;
                    // a failure here surfaces as ClientServerCallException and updateData shows
                    // "-".
                    supplier = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                            .getSupplier(new SupplierReference(sL.getId())).getValue();
                    model.getNode().getChildNamed(SupplierConditionComplete_.supplier)
                            .setValue(supplier, 0L);
                }

                // FIX shows the delivery cost, MINAMOUNT shows both minimum order value and
                // delivery cost, NONE shows "NONE"; with no cost type the text stays "Delivery
                // Costs: " alone.
                if (supplier.getCostType() != null) {
                    switch (supplier.getCostType()) {
                        case FIX:
                            PriceComplete ds = new PriceComplete(supplier.getDeliveryCost());
                            t += ds.getFormattedPrice() + " " + ds.getCurrency().getCode();
                        break;

                        case MINAMOUNT:
                            t += "Min:" + supplier.getMinOrderValue().getFormattedPrice() + " "
                                    + supplier.getMinOrderValue().getCurrency().getCode();
                            t += ", Cost: " + supplier.getDeliveryCost().getFormattedPrice() + " "
                                    + supplier.getDeliveryCost().getCurrency().getCode();
                        break;
                        case NONE:
                            t += "NONE";
                        break;
                    }
                }
            } else {
                t += "-";
            }
            setCostText(t);
        }

        /**
         * Returns early on a second call; the labels are nulled after being killed, which is why
         * the text setters check for null when the background load finishes late.
         */
        @Override
        public void kill() {
            if (isKilled()) {
                return;
            }
            super.kill();
            supplier.kill();
            price.kill();
            orderInfo.kill();
            costInfo.kill();
            articleNumber.kill();
            supplier = null;
            price = null;
            orderInfo = null;
            costInfo = null;
            articleNumber = null;
        }

        /**
         * Returns an empty list, so no component of this row takes part in focus traversal.
         */
        @Override
        public List<Component> getFocusComponents() {
            return new ArrayList<Component>();
        }

        /**
         * Places the five labels left to right using the parent model's current column widths,
         * each inset by the cell padding and vertically centred. Example with padding 2 and widths
         * 100 and 150: supplier at x=2, width 96; article number at x=102, width 146; price starts
         * at x=252.
         */
        private class Layout3 extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {

                int currentX = 0;

                int w = model.getParentModel().getColumnWidth(0);
                supplier.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - supplier.getPreferredSize().getHeight()) / 2.0));
                supplier.setSize(w - 2 * getCellPadding(), (int) supplier.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(1);
                articleNumber.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - articleNumber.getPreferredSize().getHeight()) / 2.0));
                articleNumber.setSize(w - 2 * getCellPadding(), (int) articleNumber.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(2);

                price.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - price.getPreferredSize().getHeight()) / 2.0));
                price.setSize(w - 2 * getCellPadding(), (int) price.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(3);
                orderInfo.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - orderInfo.getPreferredSize().getHeight()) / 2.0));
                orderInfo.setSize(w - 2 * getCellPadding(), (int) orderInfo.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(4);
                costInfo.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - costInfo.getPreferredSize().getHeight()) / 2.0));
                costInfo.setSize(w - 2 * getCellPadding(), (int) costInfo.getPreferredSize().getHeight());

            }

        }

        /**
         * The same price is returned whatever column is asked for, so every column of this row
         * yields the last looked-up price or null.
         */
        @Override
        public Object getObject4Column(int column) {
            return selectedPrice;
        }

        final void setCostText(String text) {
            if (costInfo != null) {
                costInfo.setText(text);
            }
        }

        final void setPriceText(String text) {
            if (price != null) {
                price.setText(text);
            }
        }


        private void setOrderText(String text) {
            if (this.orderInfo != null) {
                this.orderInfo.setText(text);
            }
        }
    }
}
