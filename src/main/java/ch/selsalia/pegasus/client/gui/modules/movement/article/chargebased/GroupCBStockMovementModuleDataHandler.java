/*
 * Handles data for a table screen of stock movement groups: it warms master-data caches, reloads a
 * group with full charges and articles before it opens, and creates or updates groups on the
 * server. Every server-touching method wraps its work in an anonymous ThreadSafeExecutable that is
 * handed to ThreadSafeLoader, and the loader reports to the RemoteLoader that getInvoker returns.
 * A finished load writes its result back into the tree by calling removeExistingValues,
 * setValue(dto, 0) and updateNode on the node, in that order. Creating a group prunes its
 * movements, saves it, and only then uploads an attached scan and may print labels; updating
 * uploads the scan first and then saves. Both send the owning module's isChargeBased flag to the
 * server.
 */
package ch.selsalia.pegasus.client.gui.modules.movement.article.chargebased;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.gui.utils.panels.documentscan.DocumentScanToolkit;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.OrderReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.loaders.BasicArticleLoader;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.report.ManualMovementLabelConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight_;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeReference;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupReference;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockMovementComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockMovementComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.ManualStockCheckoutRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Desktop;
import java.io.File;
import java.sql.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Binds both type parameters of DefaultDataHandler to StockMovementGroupComplete, so the table
 * rows and the committed values are the same group DTO.
 */
public class GroupCBStockMovementModuleDataHandler extends
        DefaultDataHandler<StockMovementGroupComplete, StockMovementGroupComplete> {

    public GroupCBStockMovementModuleDataHandler(final long id, final ScreenTableView tableView) {
        super(id, tableView);
    }

    /**
     * Always returns null, because this handler does no remote validation (see doRemoteValidation
     * at the end).
     */
    @Override
    public String getRemoteValidationText() {
        // not needed
        return null;
    }

    @Override
    public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener, final ProgressListener l) {
        // The refresh message is shown before the load is queued, so the user gets feedback while
        // the server calls run.
        this.showMessage(l, Words.RefreshData);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                Node n = node;
                // The group is read from the node as a light DTO, and only its id is used to fetch
                // the complete group again from the store service.
                StockMovementGroupLight g = (StockMovementGroupLight) n.getValue(StockMovementGroupLight.class);
                StockMovementGroupComplete ngroup = ServiceManagerRegistry
                        .getService(StoreServiceManager.class).getStockMovementGroup(
                                new StockMovementGroupReference(g.getId())).getValue();
                // The old values are cleared before the fresh complete group goes in at index 0,
                // and updateNode rebuilds the children. The stock-movement children iterated below
                // therefore belong to the reloaded group.
                node.removeExistingValues();
                node.setValue(ngroup, 0);
                node.updateNode();
                // For each movement the light charge is swapped for its complete form, and the
                // charge's basic article is swapped for its complete form. That is two server
                // calls per movement, so a group with 3 movements costs 1 + 2×3 = 7 calls in all.
                Iterator<Node> it = n.getChildNamed(StockMovementGroupComplete_.stockMovements).getChilds();
                while (it.hasNext()) {
                    Node no = it.next();
                    ArticleChargeLight al = (ArticleChargeLight) no.getChildNamed(ManualStockMovementComplete_.charge)
                            .getValue();
                    ArticleChargeComplete ac = ServiceManagerRegistry
                            .getService(StoreServiceManager.class).getCharge(al).getValue();
                    // The charge child is cleared before setValue, so it ends up holding only the
                    // complete charge and not the light one as well.
                    no.getChildNamed(ManualStockMovementComplete_.charge).removeExistingValues();
                    no.getChildNamed(ManualStockMovementComplete_.charge).setValue(ac, 0);
                    // The article id comes from the light charge read earlier, not from the newly
                    // set complete charge.
                    BasicArticleComplete artC = ServiceManagerRegistry.getService(
                            SupplyServiceManager.class).getBasicArticle(
                            new BasicArticleReference(al.getBasicArticle().getId())).getValue();
                    no.getChildNamed(ManualStockMovementComplete_.charge, ArticleChargeLight_.basicArticle).setValue(
                            artC, 0);
                }
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return listener;
            }

            @Override
            public long getID() {
                // This loader always reports id 0.
                return 0l;
            }
        };
        ThreadSafeLoader.run(run);
        // Returns true whatever the load's outcome; success or failure is reported through the
        // listener that getInvoker returns.
        return true;
    }

    /**
     * Builds a BasicArticleLoader from the article node's BasicArticleLight value, cast to a
     * reference, together with the listener and the node. The new loader is not kept, so creating
     * it is the whole action of this method.
     */
    public void reloadArticle(final Node<BasicArticleReference> article, final RemoteLoader listener) {
        new BasicArticleLoader((BasicArticleReference) article.getValue(BasicArticleLight.class), listener,
                article, this);
    }

    @Override
    public void updateData(final Node<StockMovementGroupComplete> node, final RemoteLoader model, final ProgressListener l) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The module is found through this handler's model field and the table's outside
                // connection, not through the model parameter; the module supplies only the
                // charge-based flag.
                GroupCBStockMovementModule v = (GroupCBStockMovementModule) GroupCBStockMovementModuleDataHandler.this.model
                        .getTable().getOutSideConnection();
                // Documents can show up as DTOProxyNode wrappers, so each one is unwrapped to its
                // referenced node and committed as a customs document. This happens before the
                // group itself is committed at the next step.
                Iterator<Node<?>> it = node.getChildNamed(StockMovementGroupComplete_.documents).getFailSafeChildIterator();
                while (it.hasNext()) {
                    Node<?> next = it.next();
                    if (next instanceof DTOProxyNode) {
                        next = ((DTOProxyNode) next).getRefNode();
                        next.commitThis(CustomsDocumentComplete.class);
                    }
                }
                node.commitThis(StockMovementGroupComplete.class);
                // The value is read after commitThis, so d reflects the committed edits.
                StockMovementGroupComplete d = node.getValue(StockMovementGroupComplete.class);
                SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
                DocumentScanComplete doc = d.getDocumentScan();
                // A scan whose file data has no id has not been uploaded yet. A scan with no file
                // data, or one that already has an id, is left as it is.
                if (doc != null && doc.getFileData() != null && doc.getFileData().getId() == null) {
                    /* File not uploaded yet: upload it and move the local scan to its final place. */
                    try {
                        // In an update the group already has its number, so the description and
                        // file name can use it before the save.
                        doc.setDescription("Movement " + d.getNumber());
                        // The local file is captured before setFileData replaces the file data on
                        // doc, because text reading and moving still need that path.
                        File localFile = doc.getFileData().getLocalFile();
                        PegasusFileComplete uploadedFile = FileTransferUtil.upload(doc.getFileData());
                        doc.setFileData(uploadedFile);
                        doc.setCreationUser(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
                        // The PDF text is read from the local file before that file is passed to
                        // moveScannedFile.
                        String rawTextFromPDF = DocumentScanToolkit.readRawTextFromPDF(localFile);
                        doc.setContentAsText(rawTextFromPDF);
                        d.setDocumentScan(doc);
                        String fileName = "Movement-" + d.getNumber();
                        DocumentScanToolkit.moveScannedFile(settings, localFile, d.getMovementDate(), fileName);
                        
                    }
                    catch (Exception e1) {
                        // Any failure during upload, text extraction or moving is shown as a
                        // dialog and does not abort the update.
                        InnerPopupFactory.showErrorDialog("Something went wrong with the PDF file (order should be saved correctly): "
                                +
                                e1.getMessage(), GroupCBStockMovementModuleDataHandler.this.tableView);
                        // Dropping the scan lets the group save without a half-processed document
                        // attached.
                        d.setDocumentScan(null);
                    }
                }
                // The save happens after the scan handling, so an uploaded file reference travels
                // with the group in this single call.
                StockMovementGroupComplete dto = ServiceManagerRegistry.getService(
                        StoreServiceManager.class).updateStockMovementGroup(d, v.isChargeBased()).getValue();
                node.removeExistingValues();
                node.setValue(dto, 0);
                node.updateNode();
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public long getID() {
                // Each update reports the current time in milliseconds as its id, unlike the fixed
                // ids of the other loaders.
                return System.currentTimeMillis();
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * A new group gets a client-side id from ADTO.getNextId and today's date as its movement date.
     * resetData differs: it sets no date and passes true as the first flag.
     */
    @Override
    public Node<StockMovementGroupComplete> createEmptyNode() {
        // create dto
        StockMovementGroupComplete d = new StockMovementGroupComplete();
        d.setClientOId(ADTO.getNextId());
        d.setMovementDate(new Date(System.currentTimeMillis()));
        return INodeCreator.getDefaultImpl().getNode4DTO(d, false, false);
    }

    @Override
    public void createNewData(final Node<StockMovementGroupComplete> node, final RemoteLoader model,
            final boolean sameNode, final ProgressListener l) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The charge-based flag from this module decides both the pruning rules below and
                // the server call.
                GroupCBStockMovementModule v = (GroupCBStockMovementModule) GroupCBStockMovementModuleDataHandler.this.model
                        .getTable().getOutSideConnection();
                StockMovementGroupComplete d = node.getValue(StockMovementGroupComplete.class);
                // The current user is set on the group first, so every kept movement can copy it
                // at the end of the loop.
                d.setUser(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
                Iterator<ManualStockMovementComplete> it = d.getStockMovements().iterator();
                // The scan is detached before the group is created. It is uploaded only after the
                // server has assigned a number, which the file name and description need.
                DocumentScanComplete doc = d.getDocumentScan();
                d.setDocumentScan(null);
                while (it.hasNext()) {
                    ManualStockMovementComplete c = it.next();
                    // Only in charge-based mode does moveAll replace the entered amount with the
                    // full quantity of the charge's batch at the origin position. In other modes
                    // moveAll leaves the amount unchanged.
                    if (Boolean.TRUE.equals(c.getMoveAll()) && v.isChargeBased()) {
                        ArticleChargeLight charge = c.getCharge();
                        StorePositionLight position = c.getOriginPosition();
                        ArticleChargeBatchComplete selectedBatch = null;
                        ArticleChargeComplete chargeComplete =
                                ServiceManagerRegistry.getService(
                                        StoreServiceManager.class).getCharge(
                                        new ArticleChargeReference(charge.getId())).getValue();
                        // If several batches match the origin position, the last one wins. For
                        // example, with batches at positions A and B and origin B, the amount
                        // becomes a copy of batch B's quantity. If no batch matches, the amount
                        // becomes null and the movement is dropped by the removeIf below.
                        for (ArticleChargeBatchComplete batch : chargeComplete.getBatches()) {
                            if (batch.getPosition().equals(position)) {
                                selectedBatch = batch;
                            }
                        }
                        if (selectedBatch != null) {
                            StoreQuantityComplete q = new StoreQuantityComplete(selectedBatch.getQuantity());
                            c.setAmount(q);
                        }
                        else {
                            c.setAmount(null);
                        }
                    }
                    // A null or non-zero amount keeps the movement. An amount of exactly zero
                    // removes it in charge-based mode. In other modes a zero amount removes it
                    // only if moveAll is explicitly FALSE, so with moveAll null or TRUE it stays.
                    if (c.getAmount() == null || c.getAmount().getAmount().longValue() != 0) {
                        // not empty
                    }
                    else {
                        if (v.isChargeBased()) {
                            // Removing through the iterator is required here, because the list is
                            // being walked by this same iterator.
                            it.remove();
                            continue;
                        }
                        if (!v.isChargeBased() && Boolean.FALSE.equals(c.getMoveAll())) {
                            it.remove();
                            continue;
                        }
                    }
                    // Each kept movement gets the group's user and a link back to the group.
                    // Movements with a null amount also get these, but the next step removes them.
                    c.setUser(d.getUser());
                    c.setContainingMovement(d);
                }
                // Drops every movement still lacking an amount, including moveAll charges with no
                // batch at their origin.
                d.getStockMovements().removeIf(
                        manualStockMovementComplete -> manualStockMovementComplete.getAmount() == null);
                // A group with no eligible locations gets the user's current location, so it is
                // never sent with an empty list.
                if (d.getEligibleLocations().isEmpty()) {
                    d.getEligibleLocations().add(
                            ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation().getValue());
                }
                // The server returns the saved group, and dto is the value used for the scan, the
                // labels and the node from here on.
                StockMovementGroupComplete dto = ServiceManagerRegistry.getService(
                        StoreServiceManager.class).createStockMovementGroup(d, v.isChargeBased()).getValue();
                SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
                if (doc != null && doc.getFileData() != null && doc.getFileData().getId() == null) {
                    /* File not uploaded yet: upload it and move the local scan to its final place. */
                    try {
                        doc.setDescription("Movement " + dto.getNumber());
                        File localFile = doc.getFileData().getLocalFile();
                        PegasusFileComplete uploadedFile = FileTransferUtil.upload(doc.getFileData());
                        doc.setFileData(uploadedFile);
                        doc.setCreationUser(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
                        String rawTextFromPDF = DocumentScanToolkit.readRawTextFromPDF(localFile);
                        doc.setContentAsText(rawTextFromPDF);
                        dto.setDocumentScan(doc);
                        String fileName = "Movement-" + dto.getNumber();
                        DocumentScanToolkit.moveScannedFile(settings, localFile, dto.getMovementDate(), fileName);
                        // After attaching the uploaded scan, the group is saved a second time so
                        // the scan is stored with the group that was created above.
                        dto = ServiceManagerRegistry.getService(
                                StoreServiceManager.class).updateStockMovementGroup(dto, v.isChargeBased()).getValue();
                    }
                    catch (Exception e1) {
                        InnerPopupFactory.showErrorDialog("Something went wrong with the PDF file (order should be saved correctly): "
                                +
                                e1.getMessage(), GroupCBStockMovementModuleDataHandler.this.tableView);
                        // This clears the scan on dto, so a failure after
                        // dto.setDocumentScan leaves no unsaved scan on dto.
                        dto.setDocumentScan(null);
                    }
                }
                // TRUE.equals treats a missing setting as off.
                if (Boolean.TRUE.equals(settings.getAutoPrintMovementLabels())) {
                    // automatic printing of labels.
                    try {
                        // The progress listener is told labels are being made, because this runs
                        // several more server calls after the group is saved.
                        l.stateChanged("Create Labels");
                        List<ReportFileComplete> styleSheets = ServiceManagerRegistry
                                .getService(MasterDataServiceManager.class)
                                .getReportStylesheets(ReportTypeE.ARTICLE_STORE_INFO_SHEET).getList();
                        ReportFileComplete selectedReport = null;
                        // Picks the last stylesheet whose description contains "Label", otherwise
                        // the first one. For example, [Sheet, Label A, Label B] gives Label B and
                        // [Sheet, Info] gives Sheet. With an empty list nothing is printed.
                        for (ReportFileComplete styleSheet : styleSheets) {
                            if (styleSheet.getDescription().contains("Label")) {
                                selectedReport = styleSheet;
                            }
                        }
                        if (selectedReport == null && !styleSheets.isEmpty()) {
                            selectedReport = styleSheets.get(0);
                        }
                        if (selectedReport != null) {
                            // Labels start at position 1 and include a bar code; the group is
                            // named by the id the server just returned.
                            ManualMovementLabelConfiguration conf = new ManualMovementLabelConfiguration();
                            conf.setGroupReference(new StockMovementGroupReference(dto.getId()));
                            conf.setStyleSheet(selectedReport);
                            conf.setIncludeBarCode(true);
                            conf.setStartPosition(1);
                            PegasusFileComplete t = ServiceManagerRegistry.getService(
                                    OrderReportServiceManager.class).createArticleLabelsForMovement(conf).getValue();
                            // The generated file is downloaded and opened with the desktop's
                            // default application for that file type.
                            File labelFile = FileTransferUtil.download(t);
                            Desktop.getDesktop().open(labelFile);
                        }
                    }
                    catch (Exception e) {
                        // Label failures only show a dialog, because the group was already saved
                        // before this block.
                        InnerPopupFactory.showErrorDialog("Unable to auto print movement labels. Movement data is correctly saved. Message: " +
                                e.getMessage(), GroupCBStockMovementModuleDataHandler.this.tableView);
                    }
                }
                // The node is replaced with the server's saved group, so ids and numbers assigned
                // by the server show up in the table.
                node.removeExistingValues();
                node.setValue(dto, 0);
                node.updateNode();
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The maximum of 7 matches the seven showNextMessage calls below, one before each
                // cache load.
                setCurrentLoadMaximum(7);
                showNextMessage(progressListener);
                // These calls only fill the service caches: their results are discarded, and later
                // screens read the cached data.
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(CurrencyComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(CostCenterComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsCached();
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
                        CustomsDocumentTypeComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
                        ManualStockCheckoutRemarkComplete.class);
                showNextMessage(progressListener);
                UnitToolkit.loadUnits();
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getAllLocationsCached();
                // Returns an empty Node because this load produces no row data.
                return new Node();
            }

            @Override
            public RemoteLoader getInvoker() {
                return GroupCBStockMovementModuleDataHandler.this.model;
            }

            @Override
            public long getID() {
                // This load reports the id given by the caller.
                return id;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * The incoming node is ignored, and a fresh empty group with a new client id is returned in
     * its place.
     */
    @Override
    public Node<StockMovementGroupComplete> resetData(final Node<StockMovementGroupComplete> node) {
        StockMovementGroupComplete n = new StockMovementGroupComplete();
        n.setClientOId(ADTO.getNextId());
        return INodeCreator.getDefaultImpl().getNode4DTO(n, true, false);
    }

    @Override
    public Class<StockMovementGroupComplete> getCommittingClass() {
        return StockMovementGroupComplete.class;
    }

    /**
     * Intentionally empty, matching the null validation text above.
     */
    @Override
    public void doRemoteValidation(final Node<StockMovementGroupComplete> node, final RemoteLoader listener,
            final ProgressListener l, final boolean validateAll) {
        // not needed
    }

}
