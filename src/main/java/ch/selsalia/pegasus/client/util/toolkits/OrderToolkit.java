/*
 * Builds HTML info panels for purchase orders, order transactions and single order positions. It
 * also computes supplier-condition values used when ordering: earliest delivery date, whether the
 * minimum order amount is mandatory, delivery costs and step prices. All methods are static and
 * keep no state. The position panel reads its data from the Node tree behind a Table2RowModel,
 * formats values through converters fetched from ConverterRegistry, and uses ArticleToolkit,
 * UnitToolkit and UnitConversionToolkit for prices and unit math. The delivery-date and
 * minimum-amount lookups share one search: match the article's conditions for a supplier by tax
 * zone, then take the first condition whose validity period contains a given instant.
 */
package ch.selsalia.pegasus.client.util.toolkits;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.FormulaConverter;
import ch.selsalia.pegasus.client.converter.PriceConverter1;
import ch.selsalia.pegasus.client.converter.PriceConverter2;
import ch.selsalia.pegasus.client.converter.UnitConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceFunctionComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderAcceptationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderPositionMutationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderRejectionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.CurrencyVariantAccessor;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.TimeUtil;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class OrderToolkit {

    /**
     * Returns an HTML fragment: a bold heading with the order number above a rule, then one
     * bulleted list per field. Supplier and the two states are appended through their string form.
     * Dates, cost center and costs go through their registered converters, each called with a null
     * second argument.
     */
    public static String createInfoInsert(PurchaseOrderComplete order) {
        String s = "";
        s += "<b>Order Nr. " + order.getNumber() + "<br/><hr/></b><br/>";
        s += "<b>Supplier</b><ul><li>" + order.getSupplier() + "</li></ul>";
        s += "<b>Orderstate</b><ul><li>" + order.getState() + "</li></ul>";
        s += "<b>Reviewstate</b><ul><li>" + order.getReviewState() + "</li></ul>";
        s += "<b>Order Date</b><ul><li>"
                + ConverterRegistry.getConverter(DateConverter.class).convert(order.getOrderDate(),
                        null) + "</li></ul>";
        s += "<b>Delivery Date</b><ul><li>"
                + ConverterRegistry.getConverter(DateConverter.class).convert(order.getDeliveryDate(),
                        null) + "</li></ul>";
        s += "<b>Department</b><ul><li>"
                + ConverterRegistry.getConverter(CostCenterConverter.class).convert(order
                        .getCostCenter(), null) + "</li></ul>";
        s += "<b>Estimated Costs</b><ul><li>"
                + ConverterRegistry.getConverter(PriceConverter2.class).convert(order
                        .getEstimatedCost(), null) + "</li></ul>";
        s += "<b>Real Costs</b><ul><li>"
                + ConverterRegistry.getConverter(PriceConverter2.class).convert(order.getRealCost(),
                        null) + "</li></ul>";
        return s;
    }

    /**
     * Same as above but for Transactionhistory
     */
    public static String createInfoInsert(PurchaseOrderTransactionComplete order) {
        // Builds the same layout from a transaction record, using the order fields the transaction
        // carries; its department value is what goes to the cost-center converter.
        String s = "";
        s += "<b>Order Nr. " + order.getOrderNumber() + "<br/><hr/></b><br/>";
        s += "<b>Supplier</b><ul><li>" + order.getOrderSupplier() + "</li></ul>";
        s += "<b>Order State</b><ul><li>" + order.getOrderState() + "</li></ul>";
        s += "<b>Review State</b><ul><li>" + order.getReviewState() + "</li></ul>";
        s += "<b>Order Date</b><ul><li>"
                + ConverterRegistry.getConverter(DateConverter.class).convert(order.getOrderDate(),
                        null) + "</li></ul>";
        s += "<b>Delivery Date</b><ul><li>"
                + ConverterRegistry.getConverter(DateConverter.class).convert(
                        order.getOrderDeliveryDate(), null) + "</li></ul>";
        s += "<b>Department</b><ul><li>"
                + ConverterRegistry.getConverter(CostCenterConverter.class).convert(order
                        .getDepartment(), null) + "</li></ul>";
        s += "<b>Estimated Costs</b><ul><li>"
                + ConverterRegistry.getConverter(PriceConverter2.class).convert(order
                        .getEstimatedOrderPrice(), null) + "</li></ul>";
        s += "<b>Real Costs</b><ul><li>"
                + ConverterRegistry.getConverter(PriceConverter2.class).convert(order
                        .getRealOrderCosts(), null) + "</li></ul>";
        return s;
    }

    /**
     * Shorthand that leaves the contract number section out.
     */
    public static String createInfoInsert(List<PurchaseOrderAcceptationComplete> acceptions,
            PurchaseOrderComplete order, Table2RowModel model) {
        return createInfoInsert(acceptions, order, model, false);
    }

    /**
     * Builds the HTML panel for one order position shown in a Table2 row. It shows current and
     * ordered price, the weighted charge price and earliest expiry over the given acceptances, and
     * ordered, received and rejected amounts in one common unit. It ends with the packaging
     * conversion and optional contract and not-delivered notes. The row node's value must be a
     * PurchaseOrderPositionComplete with article, supplierCondition, quantity and transactions
     * children. The order needs an order date, which serves as the pricing and conversion instant.
     */
    public static String createInfoInsert(List<PurchaseOrderAcceptationComplete> acceptions,
            PurchaseOrderComplete order, Table2RowModel model, boolean withContract) {
        String t = "";
        BasicArticleComplete article = (BasicArticleComplete) model.getNode().getChildNamed("article")
                .getValue(BasicArticleComplete.class);
        // Without an article there is nothing to describe, so an empty string is returned before
        // any other child is read.
        if (article == null) {
            return "";
        }
        // System settings come from the node affix registry and are only passed on to the price
        // lookup.
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(
                SystemSettingsComplete.class).getValue();
        PurchaseOrderPositionComplete pos = (PurchaseOrderPositionComplete) model.getNode().getValue();
        PurchaseOrderComplete o = order;

        SupplierConditionComplete sc = (SupplierConditionComplete) model.getNode().getChildNamed(
                PurchaseOrderPositionComplete_.supplierCondition).getValue();
        // A position without a supplier condition gets only this warning, because the price lookup
        // uses the condition's supplier and the packaging section reads the condition.
        if (sc == null) {
            return "<b>Supplier Condition is inconsistent! This article hasn't any Supplier condition for "
                    + o.getSupplier().getName() + "</b>";
        }
        Converter<PriceComplete, String> priceConverter = ConverterRegistry
                .getConverter(PriceConverter1.class);
        Converter<UnitComplete, String> unitConverter = ConverterRegistry.getConverter(UnitConverter.class);
        // Price valid at the order date, looked up with the position's unit and quantity-amount
        // nodes, the condition's supplier and the order's tax-zone setting; a null result drops
        // the Current Price line.
        PriceComplete dayPrice = ArticleToolkit.getArticlePrice(article, model.getNode().getChildNamed(
                PurchaseOrderPositionComplete_.quantity, StoreQuantityComplete_.unit), model.getNode()
                .getChildNamed("quantity-amount"), sc.getSupplier(), order.getUseTaxZone(), order.getTaxZone(),
                settings, new Timestamp(order.getOrderDate().getTime()));
        t = "<b>" + article.getName() + "<br/><hr/></b><br/>";
        t += "<b>Order Details</b><ul>";
        if (dayPrice != null) {
            t += "<li>Current Price: "
                    + (priceConverter.convert(dayPrice, null) + "/" + unitConverter.convert(article
                            .getPriceUnit(), null));
            if (Boolean.TRUE.equals(article.getMarkedAsContracted())) {
                t += "<br/>!<i>Price can differ from Contract Price </i>!";
            }
            t += "</li>";
        }
        // Ordered price is the supplier price stored on the position, shown per the position's own
        // price unit rather than the article's.
        t += "<li>Ordered Price: "
                + priceConverter.convert(pos.getSupplierPrice(), null) + "/"
                + unitConverter.convert(pos.getPriceUnit(), null) + "</li>";

        // amount-weighted average charge price and earliest expiry date over all receivings
        Date minExpDate = null;
        // Stays null until the first acceptance is seen, which is how an empty list is detected
        // below; its currency is copied from the first acceptance's charge price.
        PriceComplete medianPrice = null;
        double currentCounter = 0;
        double currentDenominator = 0;
        // Each acceptance's amount and charge price are used as stored. Example: 10 at 2.00 and 30
        // at 4.00 give (20 + 120) / 40 = 3.50.
        for (PurchaseOrderAcceptationComplete accept : acceptions) {
            // A null minimum is replaced by the current expiry date even when that is null too, so
            // a later non-null date can still take its place; a null expiry never replaces a
            // minimum that is already set.
            if (minExpDate == null) {
                minExpDate = accept.getCharge().getExpiryDate();
            } else {
                if (accept.getCharge().getExpiryDate() != null) {
                    if (minExpDate.getTime() > accept.getCharge().getExpiryDate().getTime()) {
                        minExpDate = accept.getCharge().getExpiryDate();
                    }
                }
            }

            if (medianPrice == null) {
                medianPrice = new PriceComplete();
                medianPrice.setCurrency(accept.getCharge().getPrice().getCurrency());
            }
            Long amount = accept.getAmount().getAmount();
            Double price = accept.getCharge().getPrice().getPrice();

            currentCounter += amount * price;
            currentDenominator += amount;
        }
        // With no acceptances this is 0 / 0, which gives NaN. The value is only used when
        // medianPrice exists, which needs at least one acceptance.
        double averagePrice = currentCounter / currentDenominator;
        if (medianPrice != null) {
            medianPrice.setPrice(averagePrice);

            // Charge price is shown per the price unit of the position's article.
            t += "<li>Charge Price  "
                    + ConverterRegistry.getConverter(PriceConverter1.class).convert(medianPrice,
                            null)
                    + "/"
                    + ConverterRegistry.getConverter(UnitConverter.class)
                            .convert(pos.getArticle().getPriceUnit(), null) + "</li>";
            t += "<li>" + Words.ExpiryPoint
                    + "  "
                    + ConverterRegistry.getConverter(DateConverter.class).convert(minExpDate, null)
                    + "</li>";
        } else {
            // When the list is empty, this one line replaces both the charge price and the expiry
            // lines.
            t += "<li>" + Words.NoReceivings + "</li>";
        }

        // Ordered quantity of the position; it and the two totals below are brought into one unit
        // before display.
        StoreQuantityComplete q = (StoreQuantityComplete) model.getNode().getChildNamed(
                PurchaseOrderPositionComplete_.quantity).getValue();
        // Running totals for received and rejected amounts start at zero in the article's main
        // store unit and are built up from the transaction children.
        StoreQuantityComplete accept = new StoreQuantityComplete((long) 0, article.getMainStoreUnit());
        StoreQuantityComplete reject = new StoreQuantityComplete((long) 0, article.getMainStoreUnit());
        Node transactionsNode = model.getNode().getChildNamed(PurchaseOrderPositionComplete_.transactions);
        Iterator<Node> it = transactionsNode.getChilds();
        while (it.hasNext()) {
            Node childNode = it.next();

            if (childNode.getValue() instanceof PurchaseOrderAcceptationComplete) {
                PurchaseOrderAcceptationComplete acc = (PurchaseOrderAcceptationComplete) childNode.getValue();
                if (accept == null) {
                    accept = acc.getAmount();
                    continue;
                }
                // Sums in the smaller of the two units. When the new amount's unit is smaller, the
                // running total is converted into it and the unit is switched; otherwise the new
                // amount is converted into the running unit. Example: if 2 of the running unit
                // convert to 24 of a smaller unit, adding 5 of that smaller unit gives 29. Casting
                // to long drops any fraction.
                boolean isSmaller = UnitToolkit.isSmaller(acc.getAmount().getUnit(), accept.getUnit(), article);
                if (isSmaller) {
                    double converted = UnitConversionToolkit.convertUnit(accept.getUnit(), acc.getAmount().getUnit(),
                            accept.getAmount().longValue(), article, acc.getCharge().getCreationDate());
                    accept.setAmount((long) (converted + acc.getAmount().getAmount()));
                    accept.setUnit(acc.getAmount().getUnit());
                } else {
                    // Conversion instant is the charge creation date, or the order date when the
                    // charge has none.
                    double converted = UnitConversionToolkit.convertUnit(acc.getAmount().getUnit(), accept.getUnit(),
                            acc
                                    .getAmount().getAmount(), (BasicArticleComplete) model.getNode().getChildNamed(
                                    PurchaseOrderPositionComplete_.article).getValue(BasicArticleComplete.class), acc
                                    .getCharge().getCreationDate() != null ? acc.getCharge().getCreationDate()
                                    : new Timestamp(order.getOrderDate().getTime()));
                    accept.setAmount((long) (converted + accept.getAmount()));
                    accept.setUnit(accept.getUnit());
                }
            } else if (childNode.getValue() instanceof PurchaseOrderRejectionComplete) {
                PurchaseOrderRejectionComplete rej = (PurchaseOrderRejectionComplete) childNode.getValue();
                if (reject == null) {
                    reject = rej.getAmount();
                    continue;
                }
                // Rejections follow the same smaller-unit summing, converting at the rejection's
                // own date.
                boolean isSmaller = UnitToolkit.isSmaller(rej.getAmount().getUnit(), reject.getUnit(),
                        (BasicArticleComplete) model.getNode().getChildNamed(PurchaseOrderPositionComplete_.article)
                                .getValue(BasicArticleComplete.class));
                if (isSmaller) {
                    // convert to the smaller unit with respect to the article
                    double converted = UnitConversionToolkit.convertUnit(reject.getUnit(), rej.getAmount().getUnit(),
                            reject.getAmount(), (BasicArticleComplete) model.getNode().getChildNamed(
                                    PurchaseOrderPositionComplete_.article).getValue(BasicArticleComplete.class), rej
                                    .getDate());
                    reject.setAmount((long) (converted + rej.getAmount().getAmount()));
                    reject.setUnit(rej.getAmount().getUnit());
                } else {
                    double converted = UnitConversionToolkit.convertUnit(rej.getAmount().getUnit(),
                            reject.getUnit(), rej
                                    .getAmount().getAmount(), (BasicArticleComplete) model.getNode().getChildNamed(
                                    PurchaseOrderPositionComplete_.article).getValue(BasicArticleComplete.class), rej
                                    .getDate());
                    reject.setAmount((long) (converted + reject.getAmount()));
                    reject.setUnit(reject.getUnit());
                }
            } else if (childNode.getValue() instanceof PurchaseOrderPositionMutationComplete) {

            }
        }
        // Picks the smallest of the ordered, received and rejected units with pairwise isSmaller
        // checks; when a check is false, the second unit of that pair is taken.
        UnitComplete smallestUnit = null;
        if (UnitToolkit.isSmaller(q.getUnit(), accept.getUnit(), article)) {
            if (UnitToolkit.isSmaller(q.getUnit(), reject.getUnit(), article)) {
                smallestUnit = q.getUnit();
            } else {
                smallestUnit = reject.getUnit();
            }
        } else {
            if (UnitToolkit.isSmaller(accept.getUnit(), reject.getUnit(), article)) {
                smallestUnit = accept.getUnit();
            } else {
                smallestUnit = reject.getUnit();
            }
        }
        // All three amounts are converted into the common unit at the order date and truncated to
        // whole numbers, so Ordered, Received and Rejected are shown in the same unit.
        Timestamp validity = new Timestamp(order.getOrderDate().getTime());
        double d = UnitConversionToolkit.convertUnit(q.getUnit(), smallestUnit, q.getAmount(), article, validity);
        q.setAmount((long) d);
        q.setUnit(smallestUnit);
        d = UnitConversionToolkit.convertUnit(accept.getUnit(), smallestUnit, accept.getAmount().longValue(), article,
                validity);
        accept.setAmount((long) d);
        accept.setUnit(smallestUnit);
        d = UnitConversionToolkit.convertUnit(reject.getUnit(), smallestUnit, reject.getAmount().longValue(), article,
                validity);
        reject.setAmount((long) d);
        reject.setUnit(smallestUnit);

        t += "</ul>";
        t += "<b>Exact Quantity</b><ul>";
        t += "<li>Ordered: " + q.getAmount() + " " + q.getUnit().getShortName() + "</li>";
        t += "<li>Received: " + accept.getAmount() + " " + accept.getUnit().getShortName() + "</li>";
        t += "<li>Rejected: " + reject.getAmount() + " " + reject.getUnit().getShortName() + "</li>";
        t += "</ul>";

        Converter<Object, String> formualConverter = ConverterRegistry.getConverter(FormulaConverter.class);
        List<PackagingQuantityComplete> pack = null;
        // Supplier packaging quantities are used only when the condition enables them.
        pack = sc != null && Boolean.TRUE.equals(sc.getUsePackingQuantity()) ? sc.getPackingQuantities() : null;
        if (pack == null || pack.isEmpty()) {
            /**
             * We have no packaging quantity for the supplier, but we want at least the article quantity to be
             * considered...
             */
            pack = ArticleToolkit.getPackagingTableFromArticle(article, o.getOrderDate());
        }
        // The formula converter receives the packaging list, plus a node tree built from it by the
        // default node creator as its context.
        String u = formualConverter.convert(pack, (Node) INodeCreator.getDefaultImpl().createNodes(pack, false, false));
        t += "<b>Conversion</b><ul>";
        t += "<li>" + u + "</li></ul>";

        // Contract number is added only when requested and the position has a contract entry.
        if (withContract && ((PurchaseOrderPositionComplete) model.getNode().getValue()).getContractEntry() != null) {
            PurchaseOrderPositionComplete p = (PurchaseOrderPositionComplete) model.getNode().getValue();
            t += "<b>Article Contract No</b><ul>";
            t += "<li>" + p.getContractEntry().getContract().getNumber() + "</li>";
            t += "</ul>";
        }

        // Boolean.TRUE.equals treats a null not-delivered flag as false.
        if (Boolean.TRUE.equals(((PurchaseOrderPositionComplete) model.getNode().getValue()).getNotDelivered())) {
            t += "<b>Article is not delivered</b>";
        }

        return t;
    }

    /**
     * Calculates the minimal delivery date based on Specified supplier Conditions. this Date contains the day and a
     * fixed time point of midnight
     */
    public static Date getMinDeliveryDate(BasicArticleComplete artC, SupplierReference supplier,
            Boolean useTaxZoneMatch, TaxZoneComplete taxZone, Timestamp validity) {
        // Without an article the current moment is returned as is, not truncated to midnight like
        // the other results.
        if (artC == null) {
            return new Date(System.currentTimeMillis());
        }
        // Conditions are looked up for this supplier; if there are none, the search is skipped and
        // today at midnight is returned.
        SupplierConditionBaseComplete base = artC.getSupplier(supplier);

        if (base != null) {
            for (SupplierConditionCategoryComplete category : base.getSupplierConditionCategory()) {
                boolean taxZoneOk = false;
                // With tax-zone matching on, a category qualifies when its zone equals the given
                // one or both are null; with matching off or null, every category qualifies.
                if (Boolean.TRUE.equals(useTaxZoneMatch)) {
                    if (category.getTaxZone() != null && category.getTaxZone().equals(taxZone)) {
                        taxZoneOk = true;
                    }

                    if (category.getTaxZone() == null && taxZone == null) {
                        taxZoneOk = true;
                    }
                } else {
                    taxZoneOk = true;
                }
                if (taxZoneOk) {
                    for (SupplierConditionComplete c : category.getConditions()) {
                        // The first condition whose validity range contains the instant, both ends
                        // inclusive, decides; categories and conditions are scanned in list order.
                        if (c.getValidity().getStartDate().getTime() <= validity.getTime()
                                && c.getValidity().getEndDate().getTime() >= validity.getTime()) {
                            // Delivery time counts whole days and intValue drops any fraction. The
                            // value is held in a long before multiplying, so the millisecond
                            // product does not overflow int. Example: 3 days add 3 * 86,400,000 =
                            // 259,200,000 ms to today's midnight.
                            long deliveryMillis = c.getDeliveryTime().intValue();
                            deliveryMillis = deliveryMillis * 1000 * 60 * 60 * 24;

                            // Hour, minute and second are zeroed on the current time in TimeUtil's
                            // calendar, so the base is the start of today.
                            Calendar calendar = TimeUtil.createCalendar();
                            calendar.setTimeInMillis(System.currentTimeMillis());
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.HOUR_OF_DAY, 0);

                            return new Date(calendar.getTimeInMillis() + deliveryMillis);
                        }
                    }
                }
            }
        }

        // No matching condition: today at 00:00:00 with no delivery offset.
        Calendar calendar = TimeUtil.createCalendar();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);

        return new Date(calendar.getTimeInMillis());
    }

    /**
     * Returns the mandatory-minimum-amount flag of the first condition found by the same supplier,
     * tax-zone and validity search as getMinDeliveryDate. It returns null when there is no
     * article, no conditions for the supplier or no match, so callers get three states.
     */
    public static Boolean getMinOrderAmountMandatory(BasicArticleComplete artC, SupplierReference supplier,
            Boolean useTaxZoneMatch, TaxZoneComplete taxZone, Timestamp validity) {
        if (artC == null) {
            return null;
        }
        SupplierConditionBaseComplete base = artC.getSupplier(supplier);

        if (base != null) {
            for (SupplierConditionCategoryComplete category : base.getSupplierConditionCategory()) {
                boolean taxZoneOk = false;
                if (Boolean.TRUE.equals(useTaxZoneMatch)) {
                    if (category.getTaxZone() != null && category.getTaxZone().equals(taxZone)) {
                        taxZoneOk = true;
                    }

                    if (category.getTaxZone() == null && taxZone == null) {
                        taxZoneOk = true;
                    }
                } else {
                    taxZoneOk = true;
                }
                if (taxZoneOk) {
                    for (SupplierConditionComplete condition : category.getConditions()) {
                        if (condition.getValidity().getStartDate().getTime() <= validity.getTime()
                                && condition.getValidity().getEndDate().getTime() >= validity.getTime()) {
                            // The flag is returned as stored, with no default applied.
                            return condition.getMinOrderAmountIsMandatory();
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Moves the date to 23:59:59 of the same calendar day, keeping the day itself; for example a
     * date at 10:15 becomes 23:59:59 that day. deliveryDate must not be null.
     */
    public static Date shiftDeliveryDate2MidNight(Date deliveryDate) {
        Calendar calendar = TimeUtil.createCalendar();
        calendar.setTimeInMillis(deliveryDate.getTime());
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.HOUR_OF_DAY, 23);

        return new Date(calendar.getTimeInMillis());
    }

    /**
     * Returns the delivery costs of a supplier, converted to the system currency
     */
    public static PriceComplete getDeliveryCosts(SupplierComplete value, PriceComplete price,
            SystemSettingsComplete settings, CurrencyVariantAccessor currencyAccessor, Timestamp validityDate) {
        // Every result is priced in the settings currency, so settings must not be null; a null
        // supplier or null cost type gives zero.
        if (value != null && value.getCostType() != null) {

            switch (value.getCostType()) {
            case FIX:
                return UnitConversionToolkit.convertPrice(settings.getCurrency(), value.getDeliveryCost(),
                        currencyAccessor, validityDate);

            // Minimum-amount mode charges the delivery cost only when the converted minimum order
            // value exceeds the price number of the given price, which is compared without
            // conversion. Example: minimum 100 with price 80 charges delivery, while price 100
            // gives zero because equal is not below. A null price always charges.
            case MINAMOUNT:
                PriceComplete min = UnitConversionToolkit.convertPrice(settings.getCurrency(),
                        value.getMinOrderValue(), currencyAccessor, validityDate);
                if (price != null) {
                    if (min.getPrice() > price.getPrice()) {
                        return UnitConversionToolkit.convertPrice(settings.getCurrency(), value.getDeliveryCost(),
                                currencyAccessor, validityDate);
                    } else {
                        return new PriceComplete(settings.getCurrency(), 0.0);
                    }
                } else {
                    return UnitConversionToolkit.convertPrice(settings.getCurrency(), value.getDeliveryCost(),
                            currencyAccessor, validityDate);
                }

            case NONE:
                return new PriceComplete(settings.getCurrency(), 0.0);
            // Any other cost type ends at the zero price below.
            default:
                break;
            }

        }
        return new PriceComplete(settings.getCurrency(), 0.0);
    }

    /**
     * Picks the step price for a quantity from the condition's step function. The steps list is
     * sorted in place by sequence number, so the condition's own list order changes. An empty step
     * list gives zero in the supplier's payment currency.
     */
    public static PriceComplete getArticleCost(SupplierConditionComplete ccc, Integer quantity, UnitComplete unit,
            BasicArticleComplete article) {
        StepPriceCalculationComplete c = ccc.getStepPrice();
        Collections.sort(c.getSteps(), (o1, o2) -> o1.getSequenceNumber().compareTo(o2.getSequenceNumber()));
        Integer amount = quantity;
        StepPriceFunctionComplete lastStep = null;

        boolean found = false;
        Iterator<StepPriceFunctionComplete> it = c.getSteps().iterator();
        while (it.hasNext() && !found) {
            StepPriceFunctionComplete spfc = it.next();
            QuantityComplete q = (lastStep == null ? spfc : lastStep).getUpperLimit();
            double limit = q.getQuantity();
            // Units are compared by reference, so an equal but distinct unit object is still
            // converted; the conversion uses the current time, not an order date.
            if (q.getUnit() != unit) {
                limit = UnitConversionToolkit
                        .convertUnit(q.getUnit(), unit, q.getQuantity().doubleValue(), article,
                                new Timestamp(System.currentTimeMillis()));
            }
            // The first step is always taken; later steps are taken while the quantity is above
            // the previous step's converted upper limit. With limits 10 and 50 and quantity 30,
            // the step with limit 50 is taken; with quantity 5, the first step is returned.
            if (lastStep == null) {
                lastStep = spfc;
            } else {
                // The quantity's int value is compared with the converted limit; a quantity equal
                // to the limit stays in the earlier step.
                if (amount.intValue() > limit) {
                    lastStep = spfc;
                } else {
                    found = true;
                }
            }
        }
        if (lastStep != null) {
            return lastStep.getPrice();
        } else {
            return new PriceComplete(ccc.getSupplier().getPaymentCurrency(), 0.0);
        }
    }

    /**
     * Reads quantity and unit from the node's quantity and unit children. The quantity must be a
     * Double and is truncated, so 12.7 is priced as 12.
     */
    public static PriceComplete getArticleCost(SupplierConditionComplete ccc, Node childNamed,
            BasicArticleComplete article) {
        return getArticleCost(ccc, ((Double) childNamed.getChildNamed("quantity").getValue())
                .intValue(), (UnitComplete) childNamed.getChildNamed("unit").getValue(), article);
    }

}
