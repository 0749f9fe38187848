package ch.selsalia.pegasus.client.gui.submodules.tool.purchase.receive;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.PurchaseOrderModuleDataHandler;
import ch.selsalia.pegasus.client.gui.screentemplates.SubModuleScreenInsert;
import ch.selsalia.pegasus.client.gui.table.fake.FakeSmartScreenTableRow;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.focus.CustomFocusCyclePolicy;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.panels.documentscan.DocumentScanToolkit;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemViewSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.StringUtil;

import com.google.common.base.Function;
import com.google.common.collect.Ordering;

import java.awt.Component;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * Drives the receiving of purchase orders in a table: saving, validating the
 * entered quantities and customs documents, and loading the report style sheets.
 */
public class PurchaseReceivingScreenTableBasedSubModule extends SubModuleScreenInsert<PurchaseOrderLight> implements InnerPopUpListener2 {

    private static final long serialVersionUID = 1L;

    private static Logger logger = LoggerFactory.getLogger(PurchaseReceivingScreenTableBasedSubModule.class);
    private final boolean isSolarCompany;

    private Table2 table;
    PurchaseOrderComplete currentOrder;
    private FakeSmartScreenTableRow currentRowModel;

    private LoadingAnimation animationPanel;
    private PurchaseOrderModuleDataHandler dataHandler;

    private SystemSettingsComplete settings;
    private SystemViewSettingsComplete viewSettings;

    private UserComplete currentUser;

    private boolean canOverrideThreshold;

    private int currentState = 0;
    private RDProvider provider;

    public PurchaseReceivingScreenTableBasedSubModule() {
        settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        viewSettings = NodeToolkit.getAffixClass(SystemViewSettingsComplete.class).getValue();
        currentUser = ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser();
        provider = new RDProvider(HUDToolkit.getCurrentAccessRight(PurchaseOrderAccess.MODULE_PURCHASE, currentUser), false);

        // Set once at construction from the system settings; the user settings and access rights
        // are also read only once here.
        isSolarCompany = Boolean.TRUE.equals(settings.getCompany().getSolarCompanyType()) || CompanyUtil.isNoPro(settings);
    }

    private void createFocusCycle() {
        List<Component> components = new ArrayList<Component>();
        components.addAll(table.getFocusComponents());
        CustomFocusCyclePolicy.revalidateFocusCyclePolicy(components, this);
    }

    public List<Table2RowPanel> getRows() {
        return table.getRows();
    }

    @Override
    public void saveAndBackDocument() {
        // The state value marks save-and-close. Users without the close right skip the question
        // and go straight to popUpClosed with no source.
        currentState = 17;
        if (provider.hasSubRight(PurchaseOrderAccess.ACTION_CLOSE_PURCHASE.getIdentifier())) {
            InnerPopUp2 autoClose = InnerPopupFactory.showDesicionPopup("Auto Close",
                    "<b>Close Order?</b><br/>Do you received all Articles of this Order?<br/>If press <b>YES</b> the current Order will be closed.",
                    this, this, 350, 200, PopupType.NORMAL);
            // The focus starts on cancel so that pressing Enter does not close the order by
            // accident.
            autoClose.requestFocusOnCancelButton();
        } else {
            popUpClosed(null);
        }
    }

    @Override
    public void saveDocument() {
        showAnimation();
        // The state value marks a plain save. The work runs on a background thread through
        // ThreadSafeLoader, and validateDocument is reached from there.
        currentState = 7;
        doSaveDocument(false);
    }

    private void doSaveDocument(final boolean andClose) {
        ThreadSafeExecutable run = new PurchaseReceivingScreenTableBasedSubModuleClosure(this, andClose);

        ThreadSafeLoader.run(run);
    }

    /**
     * Collects fatal warnings, document-number errors and receive threshold messages for the
     * order, then either shows them, asks for confirmation, or finishes the save.
     */
    final void validateDocument(boolean andClose, PurchaseOrderComplete order) {

        List<ScreenValidationObject> rets = new ArrayList<ScreenValidationObject>();
        List<ScreenValidationObject> warnings = new ArrayList<ScreenValidationObject>();
        boolean foundCustomsDocumentWithoutID = false;
        boolean foundCustomsDocumentWithoutDate = false;

        boolean hasBondedCustomsDocuments = false;
        boolean hasNonBondedCustomsDocuments = false;

        if (Boolean.TRUE.equals(settings.getPurchaseDocumentScanMandatory())) {

            Node<DocumentScanComplete> documentScan = (Node<DocumentScanComplete>) currentRowModel.getNode().getChildNamed(new String[]{"documentScan"});
            // The scan counts as missing when there is no node, no value or no local file. Users
            // with the ignore-scan right skip this fatal message.
            if ((documentScan == null) || (documentScan.getValue() == null) || (documentScan.getValue().getFileData().getLocalFile() == null)) {
                if (!provider.isWritable(PurchaseOrderAccess.IGNORE_SCAN_DOCUMENT)) {
                    // ERROR, provide Scan document here!
                    warnings.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Deliver Sheet not scanned"));
                }
            }

        }

        if (currentRowModel.getNode().getChildNamed(DtoFieldConstants.NEW_ORDER_CUSTOMS_DOCUMENTS) != null) {

            Node documentsNode = currentRowModel.getNode().getChildNamed(DtoFieldConstants.NEW_ORDER_CUSTOMS_DOCUMENTS);
            Iterator<Node> it = documentsNode.getFailSafeChildIterator();
            while (it.hasNext()) {
                Node<CustomsDocumentComplete> next = it.next();
                // An id that parses to zero counts the same as a missing id. Values that are not
                // numbers are not rejected here; they are only checked by validateDocumentNumber.
                String value = (String) next.getChildNamed(CustomsDocumentComplete_.customsDocumentId).getValue();
                if ((value != null) && !value.isEmpty()) {
                    try {
                        Integer integer = Integer.valueOf(value);
                        if (integer == 0) {
                            foundCustomsDocumentWithoutID = true;
                        }
                    } catch (Exception e) {
                    }
                    ScreenValidationObject screenValidationObject = DocumentScanToolkit.validateDocumentNumber(value, null);
                    if (screenValidationObject != null) {
                        rets.add(screenValidationObject);
                    }
                } else {
                    foundCustomsDocumentWithoutID = true;
                }

                // The document type is read without a null check, so every customs document must
                // have a type set.
                CustomsDocumentTypeComplete type = (CustomsDocumentTypeComplete) next.getChildNamed(CustomsDocumentComplete_.customsDocumentType).getValue();
                if (Boolean.TRUE.equals(type.getCustomsRelevant())) {
                    hasBondedCustomsDocuments = true;
                } else {
                    hasNonBondedCustomsDocuments = true;
                }

                Timestamp receiveTime = (Timestamp) next.getChildNamed(CustomsDocumentComplete_.receiveTime).getValue();
                if (receiveTime == null) {
                    foundCustomsDocumentWithoutDate = true;
                }
            }
        }

        List<ScreenValidationObject> thresholdMessages = new ArrayList<ScreenValidationObject>();
        for (Table2RowPanel p : table.getRows()) {
            TableRowPoReceive pp = ((TableRowPoReceive) p);
            StoreQuantityComplete storeQuantity = (StoreQuantityComplete) pp.getModel().getNode().getChildNamed(new String[]{"quantity"}).getValue();
            QuantityComplete rq = pp.getAmount();
            // On close, a position with no entered amount is checked as a receipt of zero in its
            // store unit, so under/overflow is checked for every position before the order is
            // closed.
            if (rq == null && andClose) {
                rq = new QuantityComplete(0.0, storeQuantity.getUnit());
            }
            if (rq != null) {
                PurchaseOrderPositionComplete pos = (PurchaseOrderPositionComplete) pp.getModel().getNode().getValue();
                BasicArticleLight article = pos.getArticle();
                // When bonded restriction is on, a bonded article needs customs documents. If the
                // order has no general documents at all, this position must carry its own.
                if (Boolean.TRUE.equals(article.getBonded())) {
                    if (!hasBondedCustomsDocuments && !hasNonBondedCustomsDocuments
                            && Boolean.TRUE.equals(settings.getAllowPurchaseBondedRestriction())) {
                        // No general documents present, check the positional documents

                        int docCount = pp.getModel().getNode().getChildNamed(PurchaseOrderPositionComplete_.customsDocuments).getChildCount();
                        if (docCount == 0) {
                            warnings.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                                    "No general nor specific Customs Documents found, but Article " + article.getNumber() + " - " + article.getName()
                                    + " is bonded"));
                            pp.editDocuments.setInvalid();
                        }
                    }
                } else {
                    // Error when bonded documents present, all articles need to
                    // be bonded
                    if (hasBondedCustomsDocuments && Boolean.TRUE.equals(settings.getAllowPurchaseBondedRestriction())) {
                        warnings.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                                "Found general Customs Documents, but Article " + article.getNumber() + " - " + article.getName() + " is not bonded"));
                        pp.editDocuments.setInvalid();
                    }
                }
            }

            if (rq != null) {
                PurchaseOrderPositionComplete pos = (PurchaseOrderPositionComplete) pp.getModel().getNode().getValue();
                // Positions marked not delivered skip the threshold checks but are still part of
                // the bonded checks above.
                if (Boolean.TRUE.equals(pos.getNotDelivered())) {
                    continue;
                }
                // The matching position from the freshly loaded order replaces the row's copy so
                // the delivered amount used below is current. This relies on the position's
                // equals.
                for (PurchaseOrderPositionComplete newPos : order.getOrderPositions()) {
                    if (newPos.equals(pos)) {
                        pos = newPos;
                    }
                }

                QuantityComplete q = getReceiveAmount(pos, pp.artC);

                // Overflow
                SupplierLight supplier = (SupplierLight) currentRowModel.getNode().getChildNamed(PurchaseOrderLight_.supplier).getValue();
                // The isAmount... helpers return true when the amount is within limits, so a false
                // result adds the message.
                if (!ReceiveToolkit.isAmountOverflow(storeQuantity, pos.getDeliveredAmount(), q, settings, supplier, pp.artC,
                        new Timestamp(System.currentTimeMillis()))) {
                    thresholdMessages.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING,
                            "Overflow: The received Amount of " + pp.artC.getName() + " must be inside " + settings.getReceiveThreshold()
                            + "% of the ordered Amount. Correct it or contact your Supervisor."));
                }

                // Underflow
                if (!ReceiveToolkit.isAmountUnderflow(storeQuantity, pos.getDeliveredAmount(), q, settings, supplier, pp.artC,
                        new Timestamp(System.currentTimeMillis()))) {
                    thresholdMessages.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING,
                            "Underflow: The received Amount of " + pp.artC.getName() + " must be bigger " + settings.getReceiveThresholdUnderflow()
                            + "% of the ordered Amount. Please inform your Supervisor"));
                }

            }

        }

        if (foundCustomsDocumentWithoutID) {
            warnings.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureAllDocumentsHasAnId));
        }
        if (foundCustomsDocumentWithoutDate) {
            warnings.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureCustomsDocumentHasTimestamp));
        }

        // Threshold messages block the save only for users who cannot override them. Fatal
        // warnings and document-number errors always block, and all of them are shown together in
        // one dialog.
        if ((!canOverrideThreshold && !thresholdMessages.isEmpty()) || !warnings.isEmpty() || !rets.isEmpty()) {
            hideAnimation();
            List<ScreenValidationObject> ws = new ArrayList<ScreenValidationObject>();
            if (!canOverrideThreshold && !thresholdMessages.isEmpty()) {
                ws.addAll(thresholdMessages);
            }
            ws.addAll(rets);
            ws.addAll(warnings);
            InnerPopupFactory.showErrorDialog(ws, null, this);
        } else if (!thresholdMessages.isEmpty()) {
            InnerPopupFactory.showDesicionPopup("Under/Overflow",
                    "The received Amount is less/bigger then ordered. Please inform your Supervisor.<br/>Continue anyway?", this,
                    new InnerPopUpListener2() {

                        @Override
                        public void popUpClosed(InnerPopUp2 source, Object... xargs) {
                            if (xargs == null) {
                                // canceled, go back to editing
                                hideAnimation();
                                return;
                            }
                            // The second argument marks that the save goes ahead despite threshold
                            // messages.
                            finishSave(andClose, true);
                        }
                    }, 350, 200, PopupType.WARNING);

        } else {
            finishSave(andClose, false);
        }
    }

    /**
     * Picks the requisition receive sheet. Sheets are sorted by description, config-hidden sheets
     * are removed, and then the first sheet whose description contains the auto-print name is
     * preferred.
     */
    private ReportFileComplete loadRequisitionReceiveStyleSheet(SystemSettingsComplete settings2) throws ClientGetFromServerException {
        SearchResult<ReportFileComplete> searchResult = ServiceManagerRegistry.getService(DefaultServiceManager.class)
                .getReportStyleSheet(ReportTypeE.REQUISITION_ORDER_RECEIVE);

        List<ReportFileComplete> results = searchResult.getResults();
        // BEGIN Sort by Description
        Collections.sort(results, Ordering.natural().onResultOf(new Function<ReportFileComplete, String>() {

            @Override
            public String apply(ReportFileComplete input) {
                return input.getDescription();
            }
        }));
        // END Sort

        List<ReportConfigurationComplete> reportConfig;
        // The configuration is read for ARTICLE_STORE_INFO_SHEET, not REQUISITION_ORDER_RECEIVE,
        // so the hide and replace rules of the label sheets also filter the requisition receive
        // sheets.
        reportConfig = ServiceManagerRegistry.getService(MasterDataServiceManager.class).getReportConfiguration(ReportTypeE.ARTICLE_STORE_INFO_SHEET)
                .getList();

        java.util.Iterator<ReportFileComplete> it = null;
        if (reportConfig != null) {
            for (ReportConfigurationComplete rc : reportConfig) {
                switch (rc.getType()) {
                    case HIDE_DEFAULT:
                        if (rc.getShowDefault() == false) {
                            it = results.iterator();
                            while (it.hasNext()) {
                                // A report without an id counts as a default report; these are
                                // dropped only when the configuration disables showing defaults.
                                if (it.next().getId() == null) {
                                    it.remove();
                                }
                            }
                        }
                        if (rc.getHideReport() == true) {
                            it = results.iterator();
                            while (it.hasNext()) {
                                ReportFileComplete report = it.next();
                                if (report.getDescription().equals(rc.getOriginReportName())) {
                                    it.remove();
                                }
                            }
                        }
                        break;
                    case REPLACE_IN_LOCATION:
                        it = results.iterator();
                        LocationComplete location = (LocationComplete) ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation()
                                .getValue();
                        // Removal happens only in the user's current location. getShowReport() and
                        // getShowDefault() are unboxed here, so a null value throws a
                        // NullPointerException.
                        if (rc.getShowReport() == false && location.equals(rc.getLocation())) {
                            while (it.hasNext()) {
                                ReportFileComplete rfc = it.next();
                                if (rfc.getDescription().equals(rc.getOriginReportName())) {
                                    it.remove();
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        // The copy is taken after the report configuration has been applied, so the fallback still
        // respects hidden and location-replaced reports, but not the name filter below.
        List<ReportFileComplete> backup = new ArrayList<>(results);
        if (!StringUtil.isBlank(settings2.getAutoPrintRequisitionReceiveAfterPurchaseReceiveReportName())) {
            results.removeIf(reportFileComplete -> !reportFileComplete.getDescription()
                    .contains(settings2.getAutoPrintRequisitionReceiveAfterPurchaseReceiveReportName()));
        }
        if (results.isEmpty()) {
            // If the auto-print name filter removes every sheet, the first sheet of the sorted,
            // config-filtered list is used. Throws IndexOutOfBoundsException when that list is
            // empty too.
            return backup.get(0);
        }
        return results.get(0);
    }

    /**
     * Picks the label sheet: the alphabetically first sheet with "Label" in its description that
     * remains after the report configuration rules.
     */
    private ReportFileComplete loadLabelStyleSheet() throws ClientGetFromServerException {
        SearchResult<ReportFileComplete> searchResult = ServiceManagerRegistry.getService(DefaultServiceManager.class)
                .getReportStyleSheet(ReportTypeE.ARTICLE_STORE_INFO_SHEET);

        List<ReportFileComplete> results = searchResult.getResults();
        // BEGIN Sort by Description
        Collections.sort(results, Ordering.natural().onResultOf(new Function<ReportFileComplete, String>() {

            @Override
            public String apply(ReportFileComplete input) {
                return input.getDescription();
            }
        }));
        // END Sort

        List<ReportConfigurationComplete> reportConfig;
        reportConfig = ServiceManagerRegistry.getService(MasterDataServiceManager.class).getReportConfiguration(ReportTypeE.ARTICLE_STORE_INFO_SHEET)
                .getList();

        java.util.Iterator<ReportFileComplete> it = results.iterator();
        while (it.hasNext()) {
            ReportFileComplete sheet = it.next();
            // Only sheets whose description contains "Label" qualify. This filter runs before the
            // configuration rules, so those rules only ever remove label sheets.
            if (!sheet.getDescription().contains("Label")) {
                it.remove();
            }
        }

        if (reportConfig != null) {
            for (ReportConfigurationComplete rc : reportConfig) {
                switch (rc.getType()) {
                    case HIDE_DEFAULT:
                        if (rc.getShowDefault() == false) {
                            it = results.iterator();
                            while (it.hasNext()) {
                                if (it.next().getId() == null) {
                                    it.remove();
                                }
                            }
                        }
                        if (rc.getHideReport() == true) {
                            it = results.iterator();
                            while (it.hasNext()) {
                                ReportFileComplete report = it.next();
                                if (report.getDescription().equals(rc.getOriginReportName())) {
                                    it.remove();
                                }
                            }
                        }
                        break;
                    case REPLACE_IN_LOCATION:
                        it = results.iterator();
                        LocationComplete location = (LocationComplete) ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation()
                                .getValue();
                        if (rc.getShowReport() == false && location.equals(rc.getLocation())) {
                            while (it.hasNext()) {
                                ReportFileComplete rfc = it.next();
                                if (rfc.getDescription().equals(rc.getOriginReportName())) {
                                    it.remove();
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // For FPB companies "Charge Label Small" takes precedence over the alphabetically first
        // label sheet; when it is absent the normal fallback below applies.
        if (CompanyUtil.isFPB(settings)) {
            for (ReportFileComplete result : results) {
                if (result.getDescription().equals("Charge Label Small")) {
                    return result;
                }
            }
        }

        // Throws IndexOutOfBoundsException when no sheet with "Label" in its description survives
        // the configuration filters.
        return results.get(0);
    }

}
