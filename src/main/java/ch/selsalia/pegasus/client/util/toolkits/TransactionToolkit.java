/*
 * Builds view-node trees and HTML snippets that describe article charges, stock corrections and
 * transaction results for the client screens, plus helpers that read numbers out of nodes. The
 * info builders append fragments to one string, and the batch and charge-info methods start from
 * getArticleChargeInfo and add sections after it. The charge-info variants choose their sections
 * with a product of the prime TYPE_ and USAGE_ constants: a section appears when the product
 * divides evenly by its constant. Validation results arrive as a map from transaction to message;
 * processValidationExceptions turns that map into screen entries, which hasErrors tests and
 * ensureErrorPopup shows, calling the listener directly when no popup opens. All members are
 * static, and the class keeps no state besides its logger.
 */
package ch.selsalia.pegasus.client.util.toolkits;

import ch.selsalia.pegasus.client.converter.ArticleChargeConverter;
import ch.selsalia.pegasus.client.converter.BasicArticleConverter;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.CustomerConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.FormulaConverter;
import ch.selsalia.pegasus.client.converter.PriceConverter2;
import ch.selsalia.pegasus.client.converter.QuantityConverter0Decimal;
import ch.selsalia.pegasus.client.converter.QuantityConverter2Decimal;
import ch.selsalia.pegasus.client.converter.UnitConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderAcceptationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderAcceptationCorrComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderMoveComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderPositionMutationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderPositionStockCorrMovementComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderPositionStockMovementComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderPreparationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderPreparationCorrComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderRejectionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.RequisitionOrderRejectionCorrComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionContentComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.IStockTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckinCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckoutComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckoutCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockMovementComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockCheckoutComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockInventoryComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockMovementComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.StockTransactionRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TransactionToolkit {
    private static final Logger log = LoggerFactory.getLogger(TransactionToolkit.class);

    /**
     * Section selectors for getCheckoutChargeInfo and getMovementChargeInfo. Each is a distinct
     * prime, so a product of several divides evenly by exactly the ones multiplied in. For
     * example, 3 * 7 = 21 shows quantity and price but not expiry, since 21 % 5 = 1. A value that
     * is not prime, or one shared by two sections, would let one selection switch on another
     * section.
     */
    public static final int TYPE_CHARGEQUANTITY = 3;
    public static final int TYPE_CHARGEEXPIRY = 5;
    public static final int TYPE_CHARGEPRICE = 7;
    public static final int TYPE_CUSTOMER_INFO = 11;
    public static final int TYPE_PACKAGING_TABLE = 17;
    /**
     * Uses the same divisibility scheme as the TYPE_ constants and controls only the usage-comment
     * section. The default overloads do not multiply it in, so usage comments appear only when a
     * caller passes a magicNo divisible by 13.
     */
    public static final int USAGE_COMMENT = 13;

    /**
     * Groups every charge of the given article under one view node per store. The result's
     * children are store views, each holding the store node, a "positions" node with the matching
     * charges, a zero "defaultQuantity" and the earliest "expiryDate". Stores with no matching
     * charge get no view.
     */
    public static Node<?> createBatchView4BasicArticle(BasicArticleComplete article, Node<List<StoreComplete>> stores) {
        HashMap<StoreComplete, ViewNode<?>> hash = new HashMap<>();
        ViewNode<?> topView = new ViewNode<>("topView");
        // Ids are taken from the wall clock and incremented after each use, so the view nodes
        // created in one call get consecutive, distinct ids.
        long currentID = System.currentTimeMillis();
        topView.setId(currentID++);
        // Expects each child of stores to carry a StoreComplete value and a child named
        // "positions", whose children in turn have a child named "charges". The casts are
        // unchecked, so a child of another value type only fails with a ClassCastException where
        // its value is first used as that type.
        Iterator<Node<?>> storeIterator = stores.getChilds();
        while (storeIterator.hasNext()) {
            @SuppressWarnings("unchecked")
            Node<StoreComplete> store = (Node<StoreComplete>) storeIterator.next();
            Iterator<Node<?>> positionIterator = store.getChildNamed("positions").getChilds();
            while (positionIterator.hasNext()) {
                @SuppressWarnings("unchecked")
                Node<StorePositionComplete> position = (Node<StorePositionComplete>) positionIterator.next();
                Iterator<Node<?>> chargeIterator = position.getChildNamed("charges").getChilds();
                while (chargeIterator.hasNext()) {
                    @SuppressWarnings("unchecked")
                    Node<ArticleChargeComplete> charge = (Node<ArticleChargeComplete>) chargeIterator.next();
                    // A charge counts only when its basic article equals the complete article
                    // passed in, so matching depends on how those DTO types define equals.
                    if (charge.getValue().getBasicArticle().equals(article)) {
                        // Store views are keyed by the StoreComplete value, so two store nodes
                        // whose values are equal share a single store view.
                        ViewNode<?> storeView = hash.get(store.getValue());
                        if (storeView == null) {
                            // create Store wrapper
                            storeView = new ViewNode<>("storeView");
                            // create Wrapper
                            ViewNode<?> posses = new ViewNode<>("positions");
                            posses.setId(currentID++);
                            // Renames the caller's store node in place before attaching it under
                            // the store view.
                            store.setName("store");
                            storeView.addChild(store, 0);
                            storeView.addChild(posses, 0);
                            storeView.setId(currentID++);
                            // The zero default quantity takes its unit from the first matching
                            // charge seen in this store. For example, a first charge of 12 pcs
                            // yields a defaultQuantity of 0 pcs, and later charges of that store
                            // do not change it.
                            QuantityComplete qu = (QuantityComplete) charge.getChildNamed("quantity").getValue();
                            QuantityComplete nq = new QuantityComplete();
                            nq.setUnit(qu.getUnit());
                            nq.setQuantity(Double.valueOf(0));
                            Node<QuantityComplete> defaultQuantityNode = INodeCreator.getDefaultImpl().getNode4DTO(nq,
                                    false,
                                    false);
                            defaultQuantityNode.setName("defaultQuantity");
                            storeView.addChild(defaultQuantityNode, 0);
                            topView.addChild(storeView, 0);
                            hash.put(store.getValue(), storeView);
                        }
                        // The charge node itself is passed to the store's "positions" wrapper.
                        storeView.getChildNamed("positions").addChild(charge, 0);
                        // keep the earliest expiry date of the store
                        Node<?> currentExpiryNode = storeView.getChildNamed("expiryDate");
                        // The first matching charge supplies the store's expiry node, and later
                        // charges replace it only when strictly earlier. With getTime values 2000
                        // then 1000, the 1000 node remains; with 1000 then 1000, the first node
                        // seen stays.
                        if (currentExpiryNode == null) {
                            storeView.addChild(charge.getChildNamed("expiryDate"), 0);
                        }
                        else {
                            Node<?> chargeExpiryNode = charge.getChildNamed("expiryDate");
                            Date currentExpiry = (Date) currentExpiryNode.getValue();
                            Date chargeExpiry = (Date) chargeExpiryNode.getValue();
                            if (chargeExpiry.getTime() < currentExpiry.getTime()) {
                                // replace with the earlier expiry date
                                storeView.removeChild(currentExpiryNode, 0);
                                storeView.addChild(chargeExpiryNode, 0);
                            }
                        }
                    }
                }
            }
        }
        hash.clear();
        return topView;
    }

    /**
     * Returns "" for a null charge. Otherwise it builds HTML with the article name in bold above a
     * rule (only when the converter gives non-empty text), the charge number with its creation
     * time, and a list of customs documents showing type name and id.
     */
    public static String getArticleChargeInfo(ArticleChargeComplete charge) {
        DateTimeConverter c = ConverterRegistry.getConverter(DateTimeConverter.class);
        if (charge == null) {
            return "";
        }
        String t = "";
        Converter conv = ConverterRegistry.getConverter(BasicArticleConverter.class);
        // The converter is called with a null second argument and its result is cast to String; a
        // null or empty result simply leaves out the header.
        String articleText = (String) conv.convert(charge.getBasicArticle(), null);

        // header article infos
        if (articleText != null && !articleText.isEmpty()) {
            t += "<b>" + articleText + "</b><br/><hr/><br/>";
        }
        // title
        t += "<b>Charge ";
        // add Charge number
        t += charge.getNumber();
        t += "</b><ul><li>created at " + c.convert(charge.getCreationDate(), null)
                + "</li></ul>";
        // list customs documents
        t += "<b>Customs Documents</b><ul>";
        // A null document list and an empty one both yield the single "No Documents attached"
        // item.
        if (charge.getDocuments() != null && !charge.getDocuments().isEmpty()) {
            for (CustomsDocumentComplete cdc : charge.getDocuments()) {
                t += "<li>" + cdc.getCustomsDocumentType().getName() + ": " + cdc.getCustomsDocumentId() + "</li>";
            }
        }
        else {
            t += "<li>No Documents attached</li>";
        }
        t += "</ul>";
        return t;
    }

    /**
     * Reads a node's value as a Long. It falls back to 0 for a null node, a null value, or a value
     * that is not an Integer, Long or Double.
     */
    public static Long getLongValue(Node node) {
        if (node == null) {
            return 0L;
        }

        if (node.getValue() == null) {
            return 0L;
        }

        Object o = node.getValue();
        Long ni = 0L;
        if (o instanceof Integer) {
            ni = ((Integer) o).longValue();
        }
        else if (o instanceof Long) {
            ni = (Long) o;
        }
        else if (o instanceof Double) {
            // Doubles are rounded half up by Math.round, so 2.5 becomes 3 and -2.5 becomes -2;
            // values beyond the long range clamp to Long.MAX_VALUE or Long.MIN_VALUE.
            ni = Math.round(((Double) o));
        }
        if (ni == null) {
            ni = 0L;
        }
        return ni;
    }

    /**
     * Same conversion as getLongValue but to Double, with values of other types giving 0.0. A Long
     * is widened, so above 2^53 it can lose precision. Here getValue is called on the node
     * directly, so the node must not be null.
     */
    public static Double getDoubleValue(Node node) {
        Object o = node.getValue();
        Double ni = 0.0d;

        if (o instanceof Integer) {
            ni = ((Integer) o).doubleValue();
        }
        else if (o instanceof Long) {
            ni = ((Long) o).doubleValue();
        }
        else if (o instanceof Double) {
            ni = (Double) o;
        }

        if (ni == null) {
            ni = 0.0d;
        }

        return ni;
    }

    /**
     * A null remark shows "No remark set". The comment section is added for any non-null comment,
     * so an empty string still produces an empty Comment item.
     */
    public static String getRemarkInfo(StockTransactionRemarkComplete remark, String comment) {
        String t = "";
        t += "<b>Remark</b><ul><li>";
        if (remark != null) {
            t += remark.getDescription() + "</li></ul>";
        }
        else {
            t += "No remark set</li></ul>";
        }
        if (comment != null) {
            t += "<b>Comment</b><ul><li>" + comment + "</li></ul>";
        }
        return t;
    }

    /**
     * Returns null, not "", for a null batch. Otherwise it returns the charge text from
     * getArticleChargeInfo, then the batch quantity against the charge's quantity, then an article
     * info block.
     */
    public static String getArticleChargeBatchInfo(ArticleChargeBatchComplete charge) {
        if (charge == null) {
            return null;
        }
        String t = getArticleChargeInfo(charge.getCharge());
        Converter converter = ConverterRegistry.getConverter(QuantityConverter0Decimal.class);
        // quantity infos
        t += "<b>Batch Quantity</b><ul>";

        // Both quantities go through the zero-decimal quantity converter and are joined as
        // "<batch> of <charge>".
        t += "<li>"
                + converter.convert(charge.getQuantity(), null)
                + " of "
                + converter.convert(charge.getCharge().getQuantity(), null)
                + "</li>";
        t += "</ul>";
        List<PackagingQuantityComplete> packingQuantities = charge.getCharge().getPackingQuantities();

        // First tries to read a complete article from the node built for the light DTO; only when
        // that yields null is the supply service queried by the article's id.
        BasicArticleLight light = charge.getCharge().getBasicArticle();
        @SuppressWarnings("unchecked")
        BasicArticleComplete complete = INodeCreator.getDefaultImpl().getNode4DTO(light,
                false,
                false).getValue(
                        BasicArticleComplete.class);

        if (complete == null) {
            try {
                SupplyServiceManager service = ServiceManagerRegistry
                        .getService(SupplyServiceManager.class);
                @SuppressWarnings("unchecked")
                OptionalWrapper<BasicArticleComplete> basicArticleNode = service
                        .getBasicArticle(new BasicArticleReference(light.getId()));
                complete = basicArticleNode.getValue();
            }
            catch (ClientServerCallException e) {
                log.error(e.getMessage(), e);
            }
        }
        // The packing quantities and the creation date passed here come from the charge, not from
        // the article.
        t += ArticleToolkit.getArticleInfoPopupString(complete, charge.getCharge().getCreationDate(), 115115, false,
                null, false, packingQuantities, null);

        return t;
    }

    /**
     * Lists the corrections in the group whose referenced transaction equals the given checkout,
     * oldest first. Each entry says who changed the amount, from what to what, when, whether stock
     * was updated, and the correction type.
     */
    public static String getCheckoutCorrectionText(StockCheckoutGroupComplete group, ManualStockCheckoutComplete checkout) {
        String t = "<b>Corrections</b>";
        t += "<ul>";
        List<ManualStockCheckoutCorrectionComplete> effectedCorrections = new ArrayList<>();
        for (ManualStockCheckoutCorrectionComplete correction : group.getStockCheckoutCorrections()) {
            if (checkout.equals(correction.getReferencedTransaction())) {
                effectedCorrections.add(correction);
            }
        }

        if (effectedCorrections.isEmpty()) {
            t += "<li> no corrections</li>";
        }
        else {
            // Sorts ascending by each correction's date compareTo. Corrections with equal dates
            // keep their collection order, because Collections.sort is stable.
            Collections.sort(effectedCorrections, (o1, o2) -> {
                return o1.getDate().compareTo(o2.getDate());
            });

            DateTimeConverter dateTimeConverter = ConverterRegistry.getConverter(DateTimeConverter.class);
            for (ManualStockCheckoutCorrectionComplete correction : effectedCorrections) {
                t += "<li>" + correction.getUser().getContact().getFirstName() + " " + correction.getUser().getContact()
                        .getLastName();
                t += " changed from " + correction.getAmountOld() + " "
                        + (correction.getUnitOld() != null ? correction.getUnitOld().getShortName() : "");
                t += " to " + correction.getAmount().getAmount() + " " + correction.getAmount().getUnit().getShortName();
                t += " at " + dateTimeConverter.convert(correction.getDate(), null);
                // Only Boolean.TRUE counts as updated; false and null both print Words.NoAnswer.
                t += ", Stock Updated: "
                        + ((!Boolean.TRUE.equals(correction.getStockUpdated())) ? Words.NoAnswer : Words.Yes);
                t += ", (Type: " + correction.getStockCorrection() + ")";
                t += "</li>";
            }
        }
        t += "</ul>";
        return t;
    }

    /**
     * Builds the same corrections text as getCheckoutCorrectionText, taken from the check-in
     * corrections of a check-in group that reference the given check-in transaction.
     */
    public static String getCheckinCorrectionText(StockCheckinGroupComplete group, ManualStockCheckinComplete checkout) {
        String t = "<b>Corrections</b>";
        t += "<ul>";
        List<ManualStockCheckinCorrectionComplete> effectedCorrections = new ArrayList<>();
        for (ManualStockCheckinCorrectionComplete correction : group.getStockCheckinCorrections()) {
            if (checkout.equals(correction.getReferencedTransaction())) {
                effectedCorrections.add(correction);
            }
        }

        if (effectedCorrections.isEmpty()) {
            t += "<li> no corrections</li>";
        }
        else {
            Collections.sort(effectedCorrections, (o1, o2) -> {
                return o1.getDate().compareTo(o2.getDate());
            });

            DateTimeConverter dateTimeConverter = ConverterRegistry.getConverter(DateTimeConverter.class);
            for (ManualStockCheckinCorrectionComplete correction : effectedCorrections) {
                t += "<li>" + correction.getUser().getContact().getFirstName() + " " + correction.getUser().getContact()
                        .getLastName();
                t += " changed from " + correction.getAmountOld() + " " + correction.getUnitOld().getShortName();
                t += " to " + correction.getAmount().getAmount() + " " + correction.getAmount().getUnit().getShortName();
                t += " at " + dateTimeConverter.convert(correction.getDate(), null);
                t += ", Stock Updated: "
                        + ((!Boolean.TRUE.equals(correction.getStockUpdated())) ? Words.NoAnswer : Words.Yes);
                t += ", (Type: " + correction.getStockCorrection() + ")";
                t += "</li>";
            }
        }
        t += "</ul>";
        return t;
    }

    /**
     * magicNo selects the sections to show: each section is included when magicNo is divisible by its TYPE_ constant.
     */
    public static String getCheckoutChargeInfo(ManualStockCheckoutComplete out, ArticleChargeComplete charge, int magicNo) {
        // getArticleChargeInfo already returns "" for a null charge; the check that follows turns
        // the whole result into "-" in that case.
        String t = getArticleChargeInfo(charge);
        if (charge == null) {
            return "-";
        }
        Converter converter = null;
        // The customer section is chosen, for example, by the default product 1155, because 1155 =
        // 11 * 105.
        if (magicNo % TYPE_CUSTOMER_INFO == 0) {
            converter = ConverterRegistry.getConverter(CustomerConverter.class);
            // customer infos
            t += "<b>Customer Infos:</b><ul>";
            // When a customer is set, this lists the owner, the customer article number ("-" when
            // absent) and whether the customer is the owner.
            if (charge.getBasicArticle().getCustomer() != null) {
                t += "<li>Owner: " + converter.convert(charge.getBasicArticle().getCustomer(), null) + "</li>";
                t += "<li>Customer Art.No: ";
                if (charge.getBasicArticle().getCustomerArticleNumber() != null) {
                    t += charge.getBasicArticle().getCustomerArticleNumber() + "</li>";
                }
                else {
                    t += "-";
                }
                t += "<li>Is Owner: ";
                if (charge.getBasicArticle().getCustomerIsOwner()) {
                    t += "true</li>";
                }
                else {
                    t += "false</li>";
                }
            }
            else {
                t += "<li>No Customer set</li>";
            }
            t += "</ul>";
        }
        if (magicNo % USAGE_COMMENT == 0) {
            // This section checks the basic article for null before reading its usage comment, and
            // it adds nothing when no comment is set.
            if (charge.getBasicArticle() != null && charge.getBasicArticle().getUsageComment() != null) {
                t += "<b>Usage Comment</b>";
                t += "<ul><li>";
                t += charge.getBasicArticle().getUsageComment();
                t += "</li></ul>";
            }
        }
        // Packaging is rendered by building nodes from the charge's packing quantities and passing
        // them to the formula converter as its second argument, with null as the first. In this
        // method it comes before the quantity, expiry and price sections.
        if (magicNo % TYPE_PACKAGING_TABLE == 0) {
            // packinginfos
            List<PackagingQuantityComplete> packagingQuantity = charge != null ? charge.getPackingQuantities() : null;
            if (packagingQuantity != null) {
                Converter formulaConverter = ConverterRegistry.getConverter(FormulaConverter.class);
                Node packN = (Node) INodeCreator.getDefaultImpl().createNodes(packagingQuantity, false, false);
                t += "<b>" + Words.Conversion + "</b>";
                t += "<ul><li>";
                t += formulaConverter.convert(null, packN);
                t += "</li></ul>";
            }
        }
        if (magicNo % TYPE_CHARGEQUANTITY == 0) {
            // quantity infos
            converter = ConverterRegistry.getConverter(QuantityConverter2Decimal.class);
            // Shows charge.getQuantity(), labelled as the remaining charge quantity and formatted
            // by the two-decimal quantity converter.
            t += "<b>Remaining Charge Quantity:</b><ul><li>" + converter.convert(charge.getQuantity(), null) + "</li></ul>";
        }
        if (magicNo % TYPE_CHARGEEXPIRY == 0) {
            // expiry infos
            converter = ConverterRegistry.getConverter(DateConverter.class);
            t += "<b>Charge Expiry Date:</b><ul><li>" + converter.convert(charge.getExpiryDate(), null) + "</li></ul>";
        }
        if (magicNo % TYPE_CHARGEPRICE == 0) {
            // price infos
            converter = ConverterRegistry.getConverter(PriceConverter2.class);
            // The price and the price unit are each run through their own converter and joined
            // with a slash.
            t += "<b>Charge Price:</b><ul><li>" + converter.convert(charge.getPrice(), null);
            converter = ConverterRegistry.getConverter(UnitConverter.class);
            t += "/" + converter.convert(charge.getPriceUnit(), null) + "</li></ul>";
        }
        return t;
    }

    public static String getCheckoutChargeInfo(ManualStockCheckoutComplete out, ArticleChargeComplete charge) {
        // The default selection is 11 * 3 * 5 * 7 = 1155, which gives customer info, charge
        // quantity, expiry and price. Usage comment and packaging are left out because 1155 % 13 =
        // 11 and 1155 % 17 = 16.
        return getCheckoutChargeInfo(out, charge, TYPE_CUSTOMER_INFO * TYPE_CHARGEQUANTITY * TYPE_CHARGEEXPIRY
                * TYPE_CHARGEPRICE);
    }

    /**
     * magicNo selects the sections to show: each section is included when magicNo is divisible by its TYPE_ constant.
     */
    public static String getMovementChargeInfo(ManualStockMovementComplete out, ArticleChargeComplete charge, int magicNo) {
        // Section order here is customer, usage comment, quantity, expiry, price, then packaging
        // last, so for the same magicNo the text is ordered differently from
        // getCheckoutChargeInfo.
        String t = getArticleChargeInfo(charge);
        if (charge == null) {
            return "-";
        }
        Converter converter = null;
        if (magicNo % TYPE_CUSTOMER_INFO == 0) {
            converter = ConverterRegistry.getConverter(CustomerConverter.class);
            // customer infos
            t += "<b>Customer Infos:</b><ul>";
            if (charge.getBasicArticle().getCustomer() != null) {
                t += "<li>Owner: " + converter.convert(charge.getBasicArticle().getCustomer(), null) + "</li>";
                t += "<li>Customer Art.No: ";
                if (charge.getBasicArticle().getCustomerArticleNumber() != null) {
                    t += charge.getBasicArticle().getCustomerArticleNumber() + "</li>";
                }
                else {
                    t += "-";
                }
                t += "<li>Is Owner: ";
                if (charge.getBasicArticle().getCustomerIsOwner()) {
                    t += "true</li>";
                }
                else {
                    t += "false</li>";
                }
            }
            else {
                t += "<li>No Customer set</li>";
            }
            t += "</ul>";
        }
        if (magicNo % USAGE_COMMENT == 0) {
            if (charge.getBasicArticle() != null && charge.getBasicArticle().getUsageComment() != null) {
                t += "<b>Usage Comment</b>";
                t += "<ul><li>";
                t += charge.getBasicArticle().getUsageComment();
                t += "</li></ul>";
            }
        }
        if (magicNo % TYPE_CHARGEQUANTITY == 0) {
            // quantity infos
            converter = ConverterRegistry.getConverter(QuantityConverter2Decimal.class);
            t += "<b>Remaining Charge Quantity:</b><ul><li>" + converter.convert(charge.getQuantity(), null) + "</li></ul>";
        }
        if (magicNo % TYPE_CHARGEEXPIRY == 0) {
            // expiry infos
            converter = ConverterRegistry.getConverter(DateConverter.class);
            t += "<b>Charge Expiry Date:</b><ul><li>" + converter.convert(charge.getExpiryDate(), null) + "</li></ul>";
        }
        if (magicNo % TYPE_CHARGEPRICE == 0) {
            // price infos
            converter = ConverterRegistry.getConverter(PriceConverter2.class);
            t += "<b>Charge Price:</b><ul><li>" + converter.convert(charge.getPrice(), null);
            converter = ConverterRegistry.getConverter(UnitConverter.class);
            t += "/" + converter.convert(charge.getPriceUnit(), null) + "</li></ul>";
        }
        // Packaging comes last in this method; it is built the same way, from nodes of the
        // charge's packing quantities given to the formula converter.
        if (magicNo % TYPE_PACKAGING_TABLE == 0) {
            // packinginfos
            List<PackagingQuantityComplete> packagingQuantity = charge != null ? charge.getPackingQuantities() : null;
            if (packagingQuantity != null) {
                Converter formulaConverter = ConverterRegistry.getConverter(FormulaConverter.class);
                Node packN = (Node) INodeCreator.getDefaultImpl().createNodes(packagingQuantity, false, false);
                t += "<b>" + Words.Conversion + "</b>";
                t += "<ul><li>";
                t += formulaConverter.convert(null, packN);
                t += "</li></ul>";
            }
        }
        return t;
    }

    public static String getMovementChargeInfo(ManualStockMovementComplete out, ArticleChargeComplete charge) {
        // Uses the same default product 1155 as getCheckoutChargeInfo, so the movement text shows
        // the customer, quantity, expiry and price sections.
        return getMovementChargeInfo(out, charge, TYPE_CUSTOMER_INFO * TYPE_CHARGEQUANTITY * TYPE_CHARGEEXPIRY
                * TYPE_CHARGEPRICE);
    }

    /**
     * Concatenates getArticleChargeBatchInfo for every batch of the content, in the order
     * getBatches returns them, each followed by a rule; no batches gives "".
     */
    public static String getStorePositionContentInfo(StorePositionContentComplete value) {
        String total = "";
        for (ArticleChargeBatchComplete artCharge : value.getBatches()) {
            String t = getArticleChargeBatchInfo(artCharge);
            total += t;
            total += "<hr/>";
        }
        if (!total.isEmpty()) {
            // Removes the trailing "<hr/>" appended after the last batch, so the batch blocks are
            // separated but the text does not end in a rule.
            total = total.substring(0, total.length() - 5);
        }
        return total;
    }

    /**
     * Expects the node's value to be a map from transaction to message. Returns true only when a
     * popup was opened. In every false case the listener, if any, gets popUpClosed(null) right
     * away, so a caller can continue its flow from the listener either way.
     */
    public static boolean ensureErrorPopup(Node node, String prefixText, InnerPopUpListener2 listener, Component source) {
        if (node == null || node.getValue() == null) {
            if (listener != null) {
                listener.popUpClosed(null);
            }
            return false;
        }
        List<ScreenValidationObject> errors = processValidationExceptions((Map) node.getValue());
        // processValidationExceptions yields one entry per map key, including "Movement performed"
        // messages. So this branch is taken only when the map is empty, and the popup lists
        // successes as well as failures.
        if (errors.isEmpty()) {
            if (listener != null) {
                listener.popUpClosed(null);
            }
            return false;
        }
        else {
            // The popup title is fixed to "Move Articles" whatever transactions the map holds, and
            // the listener is handed on to the popup.
            InnerPopupFactory.showDialog(errors, "Move Articles", prefixText, "", listener, source,
                    PopupType.NORMAL);
        }
        return true;
    }

    /**
     * Returns true whenever the node's map has at least one key, because every key produces an
     * entry, whether successful or not. The node and its value must not be null.
     */
    public static boolean hasErrors(Node node) {
        List<ScreenValidationObject> errors = processValidationExceptions((Map) node.getValue());
        if (errors.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Picks the article text by testing the transaction's runtime type in a fixed order. The first
     * matching branch wins, so reordering the tests changes the result for a transaction that
     * matches several types. Unknown types give "".
     */
    private static String getArticleNameForTransaction(IStockTransactionComplete trans) {
        Converter c = ConverterRegistry.getConverter(BasicArticleConverter.class);
        Converter chargeConverter = ConverterRegistry.getConverter(ArticleChargeConverter.class);
        if (trans instanceof PurchaseOrderTransactionComplete) {
            return (String) c.convert(((PurchaseOrderTransactionComplete) trans).getOrderPosition().getArticle(), null);
        }
        // These two correction types are read through a cast to StockCheckoutComplete, so they
        // must be subtypes of it or the cast throws.
        if (trans instanceof RequisitionOrderPositionStockCorrMovementComplete) {
            return (String) c.convert(((StockCheckoutComplete) trans).getCharge().getBasicArticle(), null);
        }
        if (trans instanceof RequisitionOrderPreparationCorrComplete) {
            return (String) c.convert(((StockCheckoutComplete) trans).getCharge().getBasicArticle(), null);
        }
        if (trans instanceof RequisitionOrderRejectionCorrComplete) {
            return (String) c.convert(((RequisitionOrderRejectionCorrComplete) trans).getCharge().getBasicArticle(),
                    null);
        }
        if (trans instanceof RequisitionOrderPreparationComplete) {
            return (String) c.convert(((RequisitionOrderPreparationComplete) trans).getCharge().getBasicArticle(), null);
        }
        // This type reaches the article through its batch's charge rather than through a charge of
        // its own.
        if (trans instanceof RequisitionOrderPositionStockMovementComplete) {
            return (String) c.convert(((RequisitionOrderPositionStockMovementComplete) trans).getBatch().getCharge()
                    .getBasicArticle(), null);
        }
        if (trans instanceof RequisitionOrderAcceptationComplete) {
            return (String) c.convert(((RequisitionOrderAcceptationComplete) trans).getCharge().getBasicArticle(), null);
        }
        if (trans instanceof RequisitionOrderPositionMutationComplete) {
            return (String) c.convert(((RequisitionOrderPositionMutationComplete) trans).getOrderPosition().getArticle(),
                    null);
        }
        if (trans instanceof RequisitionOrderMoveComplete) {
            return (String) c.convert(((RequisitionOrderMoveComplete) trans).getCharge().getBasicArticle(), null);
        }
        if (trans instanceof RequisitionOrderAcceptationCorrComplete) {
            return (String) c.convert(((RequisitionOrderAcceptationCorrComplete) trans).getCharge().getBasicArticle(),
                    null);
        }
        if (trans instanceof RequisitionOrderRejectionComplete) {
            return (String) c.convert(((RequisitionOrderRejectionComplete) trans).getCharge().getBasicArticle(), null);
        }
        if (trans instanceof StockCheckinComplete) {
            return (String) c.convert(((StockCheckinComplete) trans).getArticle(), null);
        }
        // Plain checkouts and movements are named with the charge converter, so their text
        // describes the charge, not just the article.
        if (trans instanceof StockCheckoutComplete) {
            return (String) chargeConverter.convert(((StockCheckoutComplete) trans).getCharge(), null);
        }
        if (trans instanceof StockInventoryComplete) {
            return (String) c.convert(((StockInventoryComplete) trans).getArticle(), null);
        }
        if (trans instanceof StockMovementComplete) {
            return (String) chargeConverter.convert(((StockMovementComplete) trans).getCharge(), null);
        }

        return "";
    }

    /**
     * Maps each transaction to one screen entry, in keySet iteration order. A non-empty message
     * becomes a FATAL entry and a null or empty one a MESSAGE entry. For example, an article
     * converting to "Gloves" with message "Not enough stock" gives FATAL "Gloves: Not enough
     * stock", while "" gives MESSAGE "Gloves: Movement performed".
     */
    public static List<ScreenValidationObject> processValidationExceptions(Map<IStockTransactionComplete, String> map) {
        List<ScreenValidationObject> result = new ArrayList<>();
        for (IStockTransactionComplete trans : map.keySet()) {
            String t = map.get(trans);

            // The name is looked up before the message is checked, because both branches prefix
            // it; an unknown transaction type yields a text starting with ": ".
            String articleNameForTransaction = getArticleNameForTransaction(trans);
            if (t != null && !t.isEmpty()) {

                t = articleNameForTransaction + ": " + t;
                result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, t));
            }
            else {
                t = articleNameForTransaction + ": " + "Movement performed";
                result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.MESSAGE, t));
            }
        }
        return result;
    }

}
