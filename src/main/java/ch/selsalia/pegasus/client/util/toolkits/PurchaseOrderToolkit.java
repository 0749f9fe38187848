/*
 * Turns purchase and requisition orders into text for the user and into supplier mail. The popup
 * builders join a fixed success header with one formatted quantity-and-article line per position.
 * The preview conversion builds a new placed PurchaseOrderComplete from a
 * PurchaseOrderPreviewComplete and gives the order and each position new client ids. Sending
 * renders the order sheet through the report service and composes a plain-text mail body. It then
 * mails the body and sheet for the current user to the supplier's recipients. Last, it records a
 * mail send-history entry on the server copy of the order.
 */
package ch.selsalia.pegasus.client.util.toolkits;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.QuantityConverter1Decimal;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.OrderReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.MailToolkit;
import ch.selsalia.pegasus.client.util.exception.ClientCreateReportException;
import ch.selsalia.pegasus.client.util.toolkits.copy.CopyTemplateToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderOutputTypeE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionPreviewComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPreviewComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderSendHistoryComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.report.PurchaseOrderReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.StringUtil;

import java.io.File;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PurchaseOrderToolkit {

    static Logger log = LoggerFactory.getLogger(PurchaseOrderToolkit.class);

    /**
     * Builds the HTML fragment for the confirmation popup: the placed header, the supplier name,
     * then one line per position made of the one-decimal quantity, Words.Of and the article name,
     * each ending in <br>. With no positions, only the header and supplier line remain. The
     * order's supplier and each position's article must be non-null.
     */
    public static String createOrderText4Popup(PurchaseOrderComplete order) {

        String t = "";
        Converter quantityRenderer = ConverterRegistry.getConverter(QuantityConverter1Decimal.class);
        t = Words.OrderSuccessfullyPlacedBrBr;

        t += Words.SupplierPoint + " " + order.getSupplier().getName() + " " + Words.BrPositionsBr;
        // Positions are appended in the order the list returns them, so the popup shows them in
        // the same order.
        for (PurchaseOrderPositionComplete pos : order.getOrderPositions()) {
            t += quantityRenderer.convert(pos.getQuantity(), null) + " " + Words.Of + " " + pos.getArticle().getName()
                    + "<br>";
        }
        return t;
    }

    /**
     * Uses the same layout as the purchase order overload, but heads the positions with the
     * requiring department's description instead of a supplier name.
     */
    public static String createOrderText4Popup(RequisitionOrderComplete order) {

        String t = "";
        Converter quantityRenderer = ConverterRegistry.getConverter(QuantityConverter1Decimal.class);
        t = Words.OrderSuccessfullyPlacedBrBr;

        t += Words.DepartmentPoint + " " + order.getRequiredBy().getDescription() + " " + Words.BrPositionsBr;
        for (RequisitionOrderPositionComplete pos : order.getOrderPositions()) {
            t += quantityRenderer.convert(pos.getQuantity(), null) + " " + Words.Of + " " + pos.getArticle().getName()
                    + "<br>";
        }
        return t;
    }

    /**
     * Creates a new PurchaseOrderComplete from a preview. Header values are taken over from the
     * preview getters and a new client id comes from ADTO.getNextId. The state is always set to
     * PLACED. Fields not set here keep whatever a newly constructed PurchaseOrderComplete holds.
     */
    public static PurchaseOrderComplete convertPurchaseOrderPreview(PurchaseOrderPreviewComplete previewOrder) {
        PurchaseOrderComplete order = new PurchaseOrderComplete();
        order.setClientOId(ADTO.getNextId());
        order.setCostCenter(previewOrder.getCostCenter());
        order.setDeliveryAddress(previewOrder.getDeliveryAddress());
        order.setFooter(previewOrder.getFooter());
        order.setDeliveryTerm(previewOrder.getDeliveryTerm());
        // The new order is passed in so that each converted position points back to it and not to
        // the preview.
        order.setOrderPositions(convertPurchaseOrderPositionPreview(order, previewOrder.getPositionPreviews()));
        order.setOrderDeliveryWindow(previewOrder.getOrderDeliveryWindow());
        order.setCustomer(previewOrder.getCustomer());
        order.setOrderDate(previewOrder.getOrderDate());
        order.setDeliveryDate(previewOrder.getDeliveryDate());
        order.setRemark(previewOrder.getRemark());
        order.setSupplier(previewOrder.getSupplier());
        order.setReorder(previewOrder.getReorder());
        order.setState(OrderStateE.PLACED);
        order.setUseTaxZone(previewOrder.getUseTaxZone());
        order.setTaxZone(previewOrder.getTaxZone());
        return order;
    }

    /**
     * Converts each preview position, in list order, into a PurchaseOrderPositionComplete that
     * belongs to order. Sequence numbers start at 0 and rise by one per position, so three
     * previews get 0, 1 and 2. Only the supplier condition goes through
     * CopyTemplateToolkit.copySupplierCondition; every other value is set as the preview getters
     * return it. An empty list gives an empty list.
     */
    private static List<PurchaseOrderPositionComplete> convertPurchaseOrderPositionPreview(PurchaseOrderComplete order,
            List<PurchaseOrderPositionPreviewComplete> positionPreviews) {
        List<PurchaseOrderPositionComplete> positions = new ArrayList<PurchaseOrderPositionComplete>();
        int sequence = 0;
        for (PurchaseOrderPositionPreviewComplete pos : positionPreviews) {
            PurchaseOrderPositionComplete newPos = new PurchaseOrderPositionComplete();
            newPos.setClientOId(ADTO.getNextId());
            newPos.setArticleLabelCount(pos.getArticleLabelCount());
            newPos.setArticle(pos.getArticle());
            newPos.setComment(pos.getComment());
            newPos.setContractEntry(pos.getContractEntry());
            newPos.setDeliveryDate(pos.getDeliveryDate());
            newPos.setOrder(order);
            newPos.setPriceUnit(pos.getPriceUnit());
            newPos.setSupplierCondition(CopyTemplateToolkit.copySupplierCondition(pos.getSupplierCondition()));
            newPos.setQuantity(pos.getQuantity());
            newPos.setSupplierPrice(pos.getSupplierPrice());
            newPos.setSequenceNumber(sequence++);
            positions.add(newPos);
        }
        return positions;
    }

    /**
     * Mails a purchase order to the supplier and logs the dispatch. The steps run in this order:
     * create the order sheet from config, build the recipients and a plain-text body, check the
     * current user's email, download and mail the sheet, then add a send-history entry to a newly
     * loaded server copy of the order and save it. Service or mail failures propagate as
     * Exception, and the history entry is written only after sendPurchaseOrderMail returns.
     */
    @SuppressWarnings("unchecked")
    public static void sendPurchaseOrder(PurchaseOrderReportConfiguration config, SupplierComplete supplier,
            PurchaseOrderComplete order) throws Exception {

        OrderReportServiceManager reporter = ServiceManagerRegistry.getService(OrderReportServiceManager.class);
        // The report result's value is cast to PegasusFileComplete; the file is downloaded later,
        // only once the user's email has been checked.
        PegasusFileComplete t = reporter.createPurchaseOrderSheet(config).getValue();

        SystemSettingsComplete s = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
                .getValue();
        String subject = "";
        String msg = s.getDefaultOrderMailText();

        if (msg == null) {
            msg = "";
        }
        msg = msg.replaceAll("&Order", order.getNumber() + "");
        // The order contact number field decides the recipients. When it is null, the single
        // recipient is the order contact's email. Otherwise all spaces are removed and the value
        // is split on semicolons, so "a; b" gives ["a", "b"]. The list from Arrays.asList has a
        // fixed size.
        String target = supplier.getOrderContactNumber();
        List<String> targetList;
        if (target == null) {
            targetList = new ArrayList<String>();
            targetList.add(supplier.getOrderContact().getEmail());
        } else {
            targetList = Arrays.asList(target.replace(" ", "").split(";"));
        }
        // CHECKSTYLE:OFF
        SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
        String orderContent = "Order No: " + order.getNumber() + "\n";
        orderContent = orderContent + "Order Date: " + df.format(order.getOrderDate()) + "\n";
        orderContent = orderContent + "Delivery Date: " + df.format(order.getDeliveryDate()) + "\n";
        orderContent = orderContent + "Delivery Time: " + order.getOrderDeliveryWindow().getValue() + "\n";
        orderContent = orderContent + "Payment Target: " + order.getSupplier().getPaymentDays() + " days\n";
        // Only Boolean.TRUE prints incl; false and null both print excl.
        orderContent = orderContent + "Delivery Costs: "
                + (Boolean.TRUE.equals(order.getInclusiveDeliveryCosts()) ? "incl" : "excl") + "\n";
        // A blank remark adds only a newline, so the Positions heading is always preceded by an
        // empty line.
        if (StringUtil.isBlank(order.getRemark())) {
            orderContent = orderContent + "\n";
        } else {
            orderContent = orderContent + "Remark: " + order.getRemark() + "\n\n";
        }
        orderContent = orderContent + "Positions:\n";
        // Each position becomes one tab-separated line: the supplier article number, the article
        // number, the article name, then the amount and the unit short name.
        for (PurchaseOrderPositionComplete orderPosition : order.getOrderPositions()) {
            // The complete article is fetched through its node; when getValue returns null, no
            // supplier article number can be looked up for this position.
            Node<BasicArticleLight> node = INodeCreator.getDefaultImpl().getNode4DTO(orderPosition.getArticle(), false,
                    false);
            BasicArticleComplete artC = node.getValue(BasicArticleComplete.class);
            boolean found = false;
            if (artC != null) {
                // Walks every category and variant of this article's condition for the order's
                // supplier. Each variant whose validity period contains the order date appends its
                // article number, so two valid variants put both numbers back to back in the first
                // column.
                SupplierConditionBaseComplete condition = artC.getSupplier(order.getSupplier());
                for (SupplierConditionCategoryComplete cat : condition.getSupplierConditionCategory()) {
                    for (SupplierConditionComplete variant : cat.getVariants()) {
                        if (variant.getValidityPeriod().within(order.getOrderDate())) {
                            found = true;
                            orderContent = orderContent + variant.getArticleNumber();

                        }
                    }
                }
            }
            // With no matching variant, an extra tab leaves the first column empty, so the article
            // number still lands in the second column.
            if (!found) {
                orderContent = orderContent + "\t";
            }
            orderContent = orderContent + "\t" + orderPosition.getArticle().getNumber();
            orderContent = orderContent + "\t" + orderPosition.getArticle().getName();
            orderContent = orderContent + "\t" + orderPosition.getQuantity().getAmount() + " "
                    + orderPosition.getQuantity().getUnit().getShortName() + "\n";
        }
        orderContent = orderContent + "\n You can request an additional order pdf on demand.";

        // CHECKSTYLE:ON
        msg = orderContent;
        subject = "Purchase Order " + order.getNumber();

        // Sending needs a non-empty email in the current user's contact, and that user is passed
        // to the mail call. Otherwise ClientCreateReportException is thrown and nothing is
        // downloaded, mailed or recorded.
        if (ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser().getContact().getEmail() != null
                && !ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser().getContact().getEmail()
                        .isEmpty()) {

            File f = FileTransferUtil.download(t);
            MailToolkit.sendPurchaseOrderMail(subject, msg, f,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser(), targetList);

            // The history entry marks a mail dispatch, not a print, with the current time and
            // user. The target field stores the raw contact number string, which is null when the
            // order contact's email was used.
            PurchaseOrderSendHistoryComplete h = new PurchaseOrderSendHistoryComplete();
            h.setClientOId(ADTO.getNextId());
            h.setPrint(false);
            h.setSendDate(new Timestamp(System.currentTimeMillis()));
            h.setSentUser(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            h.setTarget(target);
            h.setPurchaseOrderOutputType(PurchaseOrderOutputTypeE.MAIL);

            // The order is reloaded by id and the entry is appended to that copy. The caller's
            // order object is therefore not changed here, and the update sends the server state
            // plus the new entry.
            PurchaseOrderComplete o = ServiceManagerRegistry
                    .getService(OrderServiceManager.class)
                    .getPurchaseOrderByReference(new PurchaseOrderReference(order.getId())).getValue();
            o.getSendHistory().add(h);
            ServiceManagerRegistry.getService(OrderServiceManager.class).updatePurchaseOrder(o);
        } else {
            throw new ClientCreateReportException(
                    "No Email Address entered in your contact data. Please press the User Settings Icon on Titlebar to edit your personal Email Address",
                    null);
        }
    }
}
