package ch.selsalia.pegasus.client.gui.submodules.tool.purchase.receive;

import ch.selsalia.pegasus.client.gui.screentemplates.SubModuleScreenInsert;
import ch.selsalia.pegasus.client.gui.table.fake.FakeSmartScreenTableRow;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.panels.documentscan.DocumentScanToolkit;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.print.PrintPopupToolkit;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.OrderReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReceivingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderAcceptationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderRecipientTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.report.PurchaseOrderLabelConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.RequisitionOrderReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionReference;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.MapWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.ListUtils;
import ch.selsalia.pegasus.server.core.util.StringUtil;
import ch.selsalia.util.PrinterToolkit;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.print.PrintService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sub-module screen for receiving a purchase order from a table of receive rows. It also forwards
 * enable state to that table.
 */
public class PurchaseReceivingScreenTableBasedSubModule extends SubModuleScreenInsert<PurchaseOrderLight> implements InnerPopUpListener2 {

    private static Logger logger = LoggerFactory.getLogger(PurchaseReceivingScreenTableBasedSubModule.class);

    private Table2 table;

    PurchaseOrderComplete currentOrder;

    private FakeSmartScreenTableRow currentRowModel;

    private LoadingAnimation animationPanel;

    private SystemSettingsComplete settings = (SystemSettingsComplete) NodeToolkit.getAffixClass(SystemSettingsComplete.class)
            .getValue();

    private UserComplete currentUser = ((UserServiceManager) ServiceManagerRegistry
            .getService(UserServiceManager.class)).getCurrentUser();

    /**
     * Saves a receive: commits the rows, processes the recipient transactions,
     * prints the requisition and label sheets, stores the scanned document and
     * refreshes the order.
     */
    private void finishSave(boolean andClose, boolean threshold) {
        // Captured so the anonymous executable can hand this screen back as its invoker in
        // getInvoker().
        RemoteLoader loader = this;
        animationPanel.stateChanged(Words.SaveData);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                boolean changed = false;
                // This first pass only sets the changed flag when any row's order position node
                // has a "justAdded" child. It does not touch the transactions.
                Iterator<Table2RowPanel> it = table.getRowsFailSafe().iterator();
                while (it.hasNext()) {
                    TableRowPoReceive tri = (TableRowPoReceive) it.next();
                    if (tri.getOrderPositionNode().hasChildNamed("justAdded")) {
                        changed = true;
                    }
                }
                // The row model node is committed before its value is read below, so the order
                // that gets saved includes the edits made in the table.
                currentRowModel.getNode().commit();
                List<PurchaseOrderRecipientTransactionComplete> transactions = new ArrayList<>();
                // The iterator is reused for a second pass. Rows whose getTransaction() returns
                // null add nothing to the batch.
                it = table.getRowsFailSafe().iterator();
                while (it.hasNext()) {
                    TableRowPoReceive tri = (TableRowPoReceive) it.next();
                    List<PurchaseOrderRecipientTransactionComplete> list = tri.getTransaction();

                    if (list != null) {
                        transactions.addAll(list);
                    }
                }
                PurchaseOrderComplete order = currentRowModel.getNode().getValue(PurchaseOrderComplete.class);
                Node<DocumentScanComplete> documentScan = currentRowModel.getNode().getChildNamed("documentScan");
                // The positions are sorted and then renumbered from zero, so sequence numbers
                // always follow the sort order. For example, three positions get 0, 1 and 2,
                // whatever numbers they had before.
                Collections.sort(order.getOrderPositions());
                int count = 0;
                for (PurchaseOrderPositionComplete position : order.getOrderPositions()) {
                    position.setSequenceNumber(count++);
                    position.setOrder(order);
                    // Only positions flagged not delivered that have no user yet are stamped. A
                    // position stamped in an earlier receive keeps its original date, user and
                    // message.
                    if (Boolean.TRUE.equals(position.getNotDelivered()) && position.getNotDeliveredUser() == null) {
                        position.setNotDeliveredDate(new Timestamp(System.currentTimeMillis()));
                        position.setNotDeliveredUser(((UserServiceManager) ServiceManagerRegistry
                                .getService(UserServiceManager.class)).getCurrentUser());
                        position.setNotDeliveredMessage("Article not delivered");
                    }
                }

                // The receiving group gets a client-side id. After the server round trip, that id
                // is the only way to find this group again in the returned order, as the loop
                // further down does.
                PurchaseOrderReceivingGroupComplete receiveGroup = new PurchaseOrderReceivingGroupComplete();
                receiveGroup.setClientOId(ADTO.getNextId());
                receiveGroup.setCreationDate(new Timestamp(System.currentTimeMillis()));
                receiveGroup.setCreationUser(currentUser);
                receiveGroup.setOrder(order);
                // The order is saved before any transaction is processed, so the server works
                // against the committed positions. The returned copy replaces the local one.
                order = ((OrderServiceManager) ServiceManagerRegistry.getService(OrderServiceManager.class))
                        .updatePurchaseOrder(order).getValue();

                // Transactions go to the server in batches of at most 15. For example, 40
                // transactions become batches of 15, 15 and 10, which means three processing
                // calls.
                List<List<PurchaseOrderRecipientTransactionComplete>> splittedTransactions = ListUtils
                        .split(transactions, 15);
                Map<StockTransactionReference, String> mergedMap = new HashMap<>();
                // Registry map of origin StorePositions for each transaction
                Map<PurchaseOrderRecipientTransactionComplete, StorePositionLight> originPosition = new HashMap<>();
                for (List<PurchaseOrderRecipientTransactionComplete> transactionList : splittedTransactions) {
                    for (PurchaseOrderRecipientTransactionComplete transactionComplete : transactionList) {
                        // The caller's threshold flag is applied to every acceptation in the batch
                        // before the batch is sent. Other transaction types are left unchanged.
                        if (transactionComplete instanceof PurchaseOrderAcceptationComplete) {
                            ((PurchaseOrderAcceptationComplete) transactionComplete).setIgnoreThreshold(threshold);
                        }
                    }
                    Map<PurchaseOrderRecipientTransactionComplete, String> processedMap = ((OrderServiceManager) ServiceManagerRegistry
                            .getService(OrderServiceManager.class))
                                    .processPurchaseRecipientTransactions(transactionList,
                                            new PurchaseOrderReference(order.getId()), originPosition);
                    mergedMap.putAll(processedMap);
                }

                // This only updates the progress text. The requisition orders come from the finish
                // call below.
                if (Boolean.TRUE.equals(settings.getPurchaseAutoRedirectWithRequisition())) {
                    animationPanel.stateChanged("Create Requisition Order");
                }

                List<RequisitionOrderLight> requisitionOrders = null;

                // The finish step runs only when at least one transaction was processed. Otherwise
                // requisitionOrders stays null and no requisition sheet is printed.
                if (!mergedMap.isEmpty()) {
                    ListWrapper<RequisitionOrderLight> wrapper = ((OrderServiceManager) ServiceManagerRegistry
                            .getService(OrderServiceManager.class))
                                    .finishPurchaseRecipientTransaction(new ListWrapper(new ArrayList(mergedMap.keySet())),
                                            new PurchaseOrderReference(order.getId()),
                                            new MapWrapper(originPosition));
                    if (wrapper != null) {
                        requisitionOrders = wrapper.getList();
                    }
                }

                // The order is reloaded because processing and finishing changed it on the server.
                // Everything below works on this fresh copy.
                order = ((OrderServiceManager) ServiceManagerRegistry.getService(OrderServiceManager.class))
                        .getPurchaseOrder(new PurchaseOrderReference(order.getId())).getValue();

                boolean foundCheckins = false;
                boolean foundLabel = false;
                for (Map.Entry<StockTransactionReference, String> entry : mergedMap.entrySet()) {
                    if (entry.getKey() instanceof PurchaseOrderAcceptationComplete) {
                        PurchaseOrderAcceptationComplete key = (PurchaseOrderAcceptationComplete) entry.getKey();
                        // An acceptation may carry only a position id. The position is then
                        // fetched, so that the following setOrder call has an object to act on.
                        if (key.getOrderPosition() == null && key.getOrderPositionID() != null) {
                            PurchaseOrderPositionComplete position = ((OrderServiceManager) ServiceManagerRegistry
                                    .getService(OrderServiceManager.class))
                                            .getPurchaseOrderPosition(key.getOrderPositionID()).getValue();
                            key.setOrderPosition(position);
                        }
                        key.getOrderPosition().setOrder(order);
                        receiveGroup.getCheckins().add(key);
                        foundCheckins = true;
                        // Labels are printed only if at least one check-in asks for more than zero
                        // labels.
                        if (key.getLabelCount().intValue() > 0) {
                            foundLabel = true;
                        }
                    }
                }

                if ((requisitionOrders != null) && !requisitionOrders.isEmpty()
                        && Boolean.TRUE.equals(settings.getAutoPrintRequisitionReceiveAfterPurchaseReceive())) {
                    // The stylesheet is loaded once and reused for every requisition order's
                    // sheet.
                    ReportFileComplete file = loadRequisitionReceiveStyleSheet(settings);
                    for (RequisitionOrderLight requisitionOrder : requisitionOrders) {
                        RequisitionOrderReportConfiguration config = new RequisitionOrderReportConfiguration();
                        config.setDto(requisitionOrder);
                        config.setStylesheet(file);
                        config.setUseUnitFromOrder(true);
                        config.setSigned(true);
                        config.setPreview(true);
                        config.setCopies(settings.getDefaultRequisitionOrderReceiveSheetPrintCount());
                        PegasusFileComplete sheet =
                                ((OrderReportServiceManager) ServiceManagerRegistry
                                        .getService(OrderReportServiceManager.class))
                                                .createRequisitionOrderReceiveSheet(config).getValue();
                        if (Boolean.TRUE.equals(settings.getAutoPrintRequisitionReceiveAfterPurchaseReceiveAsPDF())) {
                            PrintPopupToolkit.previewFile(sheet);
                        } else {
                            String defaultLabelPrinter = settings.getDefaultPurchaseRequisitionReceivePrinter();
                            PrintService printService;
                            // If no printer is configured, or the configured name does not
                            // resolve, the sheet falls back to the default printer.
                            if (StringUtil.isBlank(defaultLabelPrinter)) {
                                printService = PrinterToolkit.getDefaultPrinter();
                            }
                            else {
                                printService = PrinterToolkit.getPrinter(defaultLabelPrinter);
                            }
                            if (printService == null) {
                                printService = PrinterToolkit.getDefaultPrinter();
                            }
                            // A print failure only shows a dialog. The remaining sheets and the
                            // save still go on.
                            if (!PrintPopupToolkit.printFile(sheet, "", printService, null, false, 1)) {
                                InnerPopupFactory.showErrorDialog("Unable to print Requisition Receive Sheet", PurchaseReceivingScreenTableBasedSubModule.this);
                            };
                        }
                    }

                    @SuppressWarnings("unused")
                    Node<Boolean> flag = new Node<>();
                    flag.setValue(true, 0);
                }

                // The receiving group, including any scan, is stored only when there was at least
                // one acceptation. Otherwise the order gets no new check-in group.
                if (foundCheckins) {
                    DocumentScanComplete doc = documentScan.getValue();

                    if (doc != null) {
                        try {
                            doc.setDescription("Purchase Order " + order.getNumber());
                            // The local file is taken before the upload replaces the file data. It
                            // is still needed for text extraction and for moving the scan
                            // afterwards.
                            File localFile = doc.getFileData().getLocalFile();

                            PegasusFileComplete uploadedFile = FileTransferUtil.upload(doc.getFileData(),
                                    new FileTransferListener[0]);
                            doc.setFileData(uploadedFile);
                            doc.setCreationUser(((UserServiceManager) ServiceManagerRegistry
                                    .getService(UserServiceManager.class)).getCurrentUser());
                            String rawTextFromPDF = DocumentScanToolkit.readRawTextFromPDF(localFile);
                            doc.setContentAsText(rawTextFromPDF);

                            receiveGroup.setDocumentScan(doc);

                            String fileName = "Purchase-" + order.getNumber();

                            DocumentScanToolkit.moveScannedFile(settings, localFile, order.getOrderDate(), fileName);
                        } catch (Throwable scanError) {
                            InnerPopupFactory.showErrorDialog(
                                    "Unable to process Scan Document. Order should be processed anyway.",
                                    PurchaseReceivingScreenTableBasedSubModule.this);
                            receiveGroup.setDocumentScan(null);
                        }
                    }

                    order.getCheckinGroups().add(receiveGroup);
                    order = ((OrderServiceManager) ServiceManagerRegistry.getService(OrderServiceManager.class))
                            .updatePurchaseOrder(order).getValue();

                    // The local group is swapped for the server's saved copy, matched by client
                    // id. That way the label configuration points to the persisted group.
                    for (PurchaseOrderReceivingGroupComplete checkinGroup : order.getCheckinGroups()) {
                        if (receiveGroup.getClientOId().equals(checkinGroup.getClientOId())) {
                            receiveGroup = checkinGroup;
                        }
                    }
                }

                // Errors while producing labels are only logged. They never stop the save, the
                // recalculation or the closing that follows.
                try {
                    if (Boolean.TRUE.equals(settings.getAutoPrintPurchaseLabel()) && foundCheckins && foundLabel) {
                        PegasusFileComplete sheet;
                        ReportFileComplete reportFileComplete = loadLabelStyleSheet();
                        PurchaseOrderLabelConfiguration conf = new PurchaseOrderLabelConfiguration();
                        conf.setOrderReference(new PurchaseOrderReference(order.getId()));
                        conf.setReceivingGroup(receiveGroup);
                        conf.setStyleSheet(reportFileComplete);
                        conf.setStartPosition(1);
                        conf.setIncludeBarCode(true);
                        sheet = ((OrderReportServiceManager) ServiceManagerRegistry
                                .getService(OrderReportServiceManager.class)).createArticleLabelsForPurchase(conf)
                                        .getValue();

                        if (Boolean.TRUE.equals(settings.getAutoPrintPurchaseLabelAsPDF())) {
                            PrintPopupToolkit.previewFile(sheet);
                        } else {
                            String defaultLabelPrinter = settings.getDefaultPurchaseLabelPrinter();
                            // If no label printer is configured, the labels are shown as a preview
                            // instead of being printed.
                            if (!StringUtil.isBlank(defaultLabelPrinter)) {
                                PrintService printService = PrinterToolkit.getPrinter(defaultLabelPrinter);
                                if (!PrintPopupToolkit.printFile(sheet, "", printService, null, false, 1)) {
                                    InnerPopupFactory.showErrorDialog("Unable to print Purchase Labels", PurchaseReceivingScreenTableBasedSubModule.this);
                                };
                            } else {
                                PrintPopupToolkit.previewFile(sheet);
                            }
                        }
                    }
                } catch (Exception e) {
                    logger.error("", e);
                }

                currentOrder = order;
                // The associated documents are recalculated on the server, and the result becomes
                // the current order. Its positions are then sorted and renumbered again in the
                // same way as before the first save.
                currentOrder = ((OrderServiceManager) ServiceManagerRegistry.getService(OrderServiceManager.class))
                        .recalculateAssociatedDocuments(new PurchaseOrderReference(currentOrder.getId()))
                        .getValue();
                Collections.sort(currentOrder.getOrderPositions());
                count = 0;
                for (PurchaseOrderPositionComplete position : currentOrder.getOrderPositions()) {
                    position.setSequenceNumber(count++);
                }

                // When andClose is set, the order is closed. Otherwise it is saved once more with
                // the renumbered positions.
                if (andClose) {
                    ((OrderServiceManager) ServiceManagerRegistry.getService(OrderServiceManager.class))
                            .closePurchaseOrder(new PurchaseOrderReference(currentOrder.getId()));
                }
                else {
                    ((OrderServiceManager) ServiceManagerRegistry.getService(OrderServiceManager.class))
                            .updatePurchaseOrder(currentOrder);
                }

                // An empty view node is returned; the result of this work is held in currentOrder.
                ViewNode ret = new ViewNode("");
                ret.setValue(null, 0);

                return ret;
            }

            @Override
            public RemoteLoader getInvoker() {
                return loader;
            }

            @Override
            public long getID() {
                // This executable always reports id 0.
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // The table may still be null if this is called before it is built, so it is checked
        // before the enable state is passed on.
        super.setEnabled(isEnabled);
        if (table != null) {
            table.setEnabled(isEnabled);
        }
    }

}
