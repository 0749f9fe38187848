package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.ScrollableTextArea;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.panels.ScrollableBackground;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.popup.myway.PopupInsert1;
import ch.selsalia.pegasus.client.gui.utils.popup.myway.PopupInsertFactory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBox;
import ch.selsalia.pegasus.client.gui.utils.tables.UnitSearchTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Master data panel for the supply chain options of SystemSettingsComplete. It also handles the
 * delivery address edit popup and checks that no unit appears twice in the base unit table.
 */
public class SettingsSupplyChainConfig extends DefaultDataInsert implements ButtonListener, InnerPopUpListener2 {
    /**
     * The settings node edited here. Delivery addresses are read from and committed through its
     * deliveryAddresses child.
     */
    private Node<SystemSettingsComplete> node;
    private ScrollableBackground scrollPane;
    private TitledItem<TextField> purchaseOrderRemark;
    private TitledItem<CheckBox> autoReceiving;
    private TitledItem<CheckBox> autoReceivingKanban;
    private TitledItem<ComboBox> defaultReceiveWindow;
    private TitledItem<CheckBox> accessRightsForMovementRestrictionsActive;
    private TitledItem<CheckBox> moduleAccessRightsForMovementRestrictionsActive;
    private TitledItem<CheckBox> useSeparatePurchaseOrderPriceUnits;
    private TitledItem<CheckBox> userDifferentPurchaseOrderUnits;
    private TitledItem<CheckBox> useRequisitionDeliverThreshold;
    private TitledItem<TextField> requisitionDeliverOverflowThreshold;
    private TitledItem<TextField> requisitionDeliverUnderflowThreshold;
    private TitledItem<CheckBox> useRequisitionReceiveThreshold;
    private TitledItem<CheckBox> deliverRequisitionProcessActive;
    private TitledItem<TextField> requisitionReceiveThreshold;
    private TitledItem<SearchComboBox> defaultChargeLabel;
    private TitledItem<CheckBox> printRequisitionDeliveryGlobally;
    private TitledItem<TextLabel> deliveryAddresses;
    private EditButton editDeliveryAddresses;
    private TitledItem<ComboBox> defaultDeliveryAddress;
    private TitledItem<ComboBox> defaultDeliveryTerm;
    private TitledItem<CheckBox> autoSendPurchaseOrder;
    private TitledItem<TextField> defaultPoReceivePrinter;
    private TitledItem<CheckBox> sendReceivingToPrinter;
    private TitledItem<TextField> defaultRoReceivePrinter;
    private TitledItem<CheckBox> sendRequisitonToPrinter;
    private TitledItem<TextField> defaultPurchaseReceiveSheetPrintCount;
    private TitledItem<TextField> defaultRequisitionReceiveSheetPrintCount;
    private TitledItem<TextField> defaultPurchaseLabelPrinter;
    private TitledItem<TextField> defaultPurchaseRequisitionReceivePrinter;
    private TitledItem<ScrollableTextArea> mailOrderText;
    private TitledItem<TextField> defaultOrderSender;
    private TitledItem<TextField> defaultOrderCCAddress;
    private TitledItem<TextField> defaultRequisitionNotificationSenderAddress;
    private TitledItem<TextField> defaultRequisitionSupervisorAddress;
    private TitledItem<ScrollableTextArea> defaultOrderFooter;
    private TitledItem<ComboBox> defaultMPOCCostCenter;
    private TitledItem<TextField> receiveThreshold;
    private TitledItem<TextField> receiveThresholdUnderflow;
    private TitledItem<TextField> inventoryThreshold;
    private TitledItem<TextField> twmThreshold;
    private TitledItem<TextField> requisitionCloseMaxDifference;
    private TitledItem<TextField> contractPassword;
    private TitledItem<CheckBox> autoManageArticleCode;
    private TitledItem<CheckBox> disablePermantentInventory;
    private TitledItem<ScrollableTextArea> articleContractIncoText;
    private TitledItem<ScrollableTextArea> articleContractValidityText;
    private TitledItem<StorePositionSearchBox> defaultInternalConsumptionWasteStore;
    private TitledItem<TextField> haccpLogRelevantGMCCodes;
    private TitledItem<CheckBox> allowPackingTableVariants;
    private TitledItem<CheckBox> allowSupplierSpecificPackingTable;
    private TitledItem<CheckBox> allowTaxSpecificSupplierCondition;
    private TitledItem<CheckBox> allowPurchaseBondedRestriction;
    private TitledItem<CheckBox> allowPurchaseSupplierBondedRestriction;
    private TitledItem<CheckBox> showImagesOnRequisitionWorkSheet;
    private TitledItem<CheckBox> showImageOnRequisitionWorkTools;
    private TitledItem<TextField> imageWidthOnInventoryExcelWorkSheet;
    private TitledItem<CheckBox> showImagesOnInventoryWorkSheet;
    private TitledItem<CheckBox> showStorePositionOnInventoryWorkSheet;
    private TitledItem<CheckBox> showImageOnInventoryWorkTools;
    private TitledItem<CheckBox> returnInventoryCountReceipt;
    private TitledItem<CheckBox> prohibitChargeCreationByInventory;
    private TitledItem<StorePositionSearchBox> purchaseAutoRedirectStorePosition;
    private TitledItem<CheckBox> purchaseAutoRedirectWithRequisition;
    private TitledItem<CheckBox> allowOnlyChargePurchaseLabel;
    private TitledItem<CheckBox> autoCalculatePurchaseLabelCount;
    private TitledItem<CheckBox> autoPrintPurchaseLabel;
    private TitledItem<CheckBox> autoPrintRequisitionReceiveAfterPurchaseReceive;
    private TitledItem<CheckBox> autoPrintRequisitionReceiveAfterPurchaseReceiveAsPDF;
    /**
     * Table of selectable base units. validateInsert rejects the panel when the same unit appears
     * in it more than once.
     */
    private UnitSearchTable unitTable;

    /**
     * Content layout: the fields form one column stacked downward. Each one is placed from the Y
     * and height of the field laid out just before it, so a field's setLocation must follow the
     * setSize of its predecessor. Moving a line without updating the chain makes fields overlap.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            // Gaps come from one base value. border is 10, border / 2 is 5 and border / 4 is 2 in
            // integer division, so related check boxes sit 2 pixels apart and groups sit 5 or 10
            // pixels apart.
            int border = 10;
            int h = border;
            // Until the panel is inserted nothing is placed, because the fields this code
            // positions are not ready before then.
            if (isInserted) {
                purchaseOrderRemark.setLocation(border, border);
                // The remark field has a fixed width of 100 and takes only its height from the
                // preferred size.
                purchaseOrderRemark.setSize(100, (int) purchaseOrderRemark.getPreferredSize().getHeight());
                autoSendPurchaseOrder.setLocation(border, purchaseOrderRemark.getY() + purchaseOrderRemark.getHeight()
                        + border);
                autoSendPurchaseOrder.setSize(autoSendPurchaseOrder.getPreferredSize());
                sendReceivingToPrinter.setLocation(border, autoSendPurchaseOrder.getY()
                        + autoSendPurchaseOrder.getHeight() + border / 4);
                sendReceivingToPrinter.setSize(sendReceivingToPrinter.getPreferredSize());
                autoReceiving.setLocation(border, sendReceivingToPrinter.getY() + sendReceivingToPrinter.getHeight()
                        + border / 4);
                autoReceiving.setSize(autoReceiving.getPreferredSize());
                autoReceivingKanban.setLocation(border, autoReceiving.getY() + autoReceiving.getHeight() + border / 4);
                autoReceivingKanban.setSize(autoReceivingKanban.getPreferredSize());
                sendRequisitonToPrinter.setLocation(border, autoReceivingKanban.getY()
                        + autoReceivingKanban.getHeight() + border / 4);
                sendRequisitonToPrinter.setSize(sendRequisitonToPrinter.getPreferredSize());
                printRequisitionDeliveryGlobally.setLocation(border, sendRequisitonToPrinter.getY()
                        + sendRequisitonToPrinter.getHeight() + border / 4);
                printRequisitionDeliveryGlobally.setSize(printRequisitionDeliveryGlobally.getPreferredSize());
                autoManageArticleCode.setLocation(border, printRequisitionDeliveryGlobally.getY()
                        + printRequisitionDeliveryGlobally.getHeight() + border / 4);
                autoManageArticleCode.setSize(autoManageArticleCode.getPreferredSize());
                disablePermantentInventory.setLocation(border, autoManageArticleCode.getY()
                        + autoManageArticleCode.getHeight() + border / 4);
                disablePermantentInventory.setSize(disablePermantentInventory.getPreferredSize());
                // From here through the purchase order unit options the gap grows to border / 2,
                // which sets these access and unit options off from the check boxes above.
                accessRightsForMovementRestrictionsActive.setLocation(border, disablePermantentInventory.getY()
                        + disablePermantentInventory.getHeight() + border / 2);
                accessRightsForMovementRestrictionsActive.setSize(accessRightsForMovementRestrictionsActive
                        .getPreferredSize());
                moduleAccessRightsForMovementRestrictionsActive.setLocation(border, accessRightsForMovementRestrictionsActive.getY()
                        + accessRightsForMovementRestrictionsActive.getHeight() + border / 2);
                moduleAccessRightsForMovementRestrictionsActive.setSize(moduleAccessRightsForMovementRestrictionsActive
                        .getPreferredSize());
                useSeparatePurchaseOrderPriceUnits.setLocation(border, moduleAccessRightsForMovementRestrictionsActive.getY()
                        + moduleAccessRightsForMovementRestrictionsActive.getHeight() + border / 2);
                useSeparatePurchaseOrderPriceUnits.setSize(useSeparatePurchaseOrderPriceUnits.getPreferredSize());
                userDifferentPurchaseOrderUnits.setLocation(border, useSeparatePurchaseOrderPriceUnits.getY()
                        + useSeparatePurchaseOrderPriceUnits.getHeight() + border / 2);
                userDifferentPurchaseOrderUnits.setSize(userDifferentPurchaseOrderUnits
                        .getPreferredSize());
                useRequisitionDeliverThreshold.setLocation(border, userDifferentPurchaseOrderUnits.getY()
                        + userDifferentPurchaseOrderUnits.getHeight() + border / 4);
                useRequisitionDeliverThreshold.setSize(useRequisitionDeliverThreshold.getPreferredSize());
                useRequisitionReceiveThreshold.setLocation(border, useRequisitionDeliverThreshold.getY()
                        + useRequisitionDeliverThreshold.getHeight() + border / 4);
                useRequisitionReceiveThreshold.setSize(useRequisitionReceiveThreshold.getPreferredSize());
                deliverRequisitionProcessActive.setLocation(border, useRequisitionReceiveThreshold.getY()
                        + useRequisitionReceiveThreshold.getHeight() + border / 4);
                deliverRequisitionProcessActive.setSize(deliverRequisitionProcessActive.getPreferredSize());
                requisitionDeliverOverflowThreshold.setLocation(border, deliverRequisitionProcessActive.getY()
                        + deliverRequisitionProcessActive.getHeight() + border / 4);
                requisitionDeliverOverflowThreshold.setSize(requisitionDeliverOverflowThreshold.getPreferredSize());
                requisitionDeliverUnderflowThreshold.setLocation(border, requisitionDeliverOverflowThreshold.getY()
                        + requisitionDeliverOverflowThreshold.getHeight() + border / 4);
                requisitionDeliverUnderflowThreshold.setSize(requisitionDeliverUnderflowThreshold.getPreferredSize());
                requisitionReceiveThreshold.setLocation(border, requisitionDeliverUnderflowThreshold.getY()
                        + requisitionDeliverUnderflowThreshold.getHeight() + border / 4);
                requisitionReceiveThreshold.setSize(requisitionReceiveThreshold.getPreferredSize());
                defaultPurchaseDocumentScanPath.setLocation(border, requisitionReceiveThreshold.getY()
                        + requisitionReceiveThreshold.getHeight() + border / 4);
                defaultPurchaseDocumentScanPath.setSize(defaultPurchaseDocumentScanPath.getPreferredSize());
                purchaseDocumentScanMandatory.setLocation(border, defaultPurchaseDocumentScanPath.getY()
                        + defaultPurchaseDocumentScanPath.getHeight() + border / 2);
                purchaseDocumentScanMandatory.setSize(purchaseDocumentScanMandatory.getPreferredSize());
                purchaseDocumentScanUseTesseract.setLocation(border, purchaseDocumentScanMandatory.getY()
                        + purchaseDocumentScanMandatory.getHeight() + border / 2);
                purchaseDocumentScanUseTesseract.setSize(purchaseDocumentScanUseTesseract.getPreferredSize());
                tesseractLocalPath.setLocation(border, purchaseDocumentScanUseTesseract.getY()
                        + purchaseDocumentScanUseTesseract.getHeight() + border / 2);
                tesseractLocalPath.setSize(tesseractLocalPath.getPreferredSize());
                h += border/2;
                defaultDispatchDocumentScanPath.setLocation(border, tesseractLocalPath.getY() + tesseractLocalPath.getHeight() + border / 2);
                defaultDispatchDocumentScanPath.setSize(defaultDispatchDocumentScanPath.getPreferredSize());
                moveScannedDocuments.setLocation(border, defaultDispatchDocumentScanPath.getY()
                        + defaultDispatchDocumentScanPath.getHeight() + border / 2);
                moveScannedDocuments.setSize(moveScannedDocuments.getPreferredSize());
                moveScannedDocumentsToArchiveStructure.setLocation(border, moveScannedDocuments.getY()
                        + moveScannedDocuments.getHeight() + border / 2);
                moveScannedDocumentsToArchiveStructure.setSize(moveScannedDocumentsToArchiveStructure.getPreferredSize());
                moveScannedDocumentsSubPath.setLocation(border, moveScannedDocumentsToArchiveStructure.getY()
                        + moveScannedDocumentsToArchiveStructure.getHeight() + border / 2);
                moveScannedDocumentsSubPath.setSize(moveScannedDocumentsSubPath.getPreferredSize());
                // A full border before the delivery address row separates it from the document
                // scan settings. This row starts a horizontal line of fields, all aligned to
                // deliveryAddresses' Y.
                deliveryAddresses.setLocation(border, moveScannedDocumentsSubPath.getY()
                        + moveScannedDocumentsSubPath.getHeight() + border);
                deliveryAddresses.setSize(100, (int) deliveryAddresses.getPreferredSize().getHeight());
                // The edit button sits 5 pixels to the right of the label and is bottom aligned
                // with it. Its Y is the label bottom minus the button's preferred height, so a
                // taller button reaches above the label's top.
                editDeliveryAddresses.setLocation(deliveryAddresses.getX() + deliveryAddresses.getWidth() + 5,
                        (int) (deliveryAddresses.getY() + deliveryAddresses.getHeight()
                                - editDeliveryAddresses.getPreferredSize().getHeight()));
                editDeliveryAddresses.setSize(editDeliveryAddresses.getPreferredSize());
                // The default address, term and receive window combos chain to the right, each
                // starting border pixels after the previous one ends. With a 100 wide label they
                // start after the button, then 200 and then 100 further along, plus gaps.
                defaultDeliveryAddress.setLocation(editDeliveryAddresses.getX()
                        + editDeliveryAddresses.getWidth() + border, deliveryAddresses.getY());
                defaultDeliveryAddress.setSize(200, (int) defaultDeliveryAddress.getPreferredSize().getHeight());
                defaultDeliveryTerm.setLocation(defaultDeliveryAddress.getX() + defaultDeliveryAddress.getWidth() + border,
                        deliveryAddresses.getY());
                defaultDeliveryTerm.setSize(100, (int) defaultDeliveryTerm.getPreferredSize().getHeight());
                defaultReceiveWindow.setLocation(defaultDeliveryTerm.getX() + defaultDeliveryTerm.getWidth() + border,
                        deliveryAddresses.getY());
                defaultReceiveWindow.setSize(100, (int) defaultReceiveWindow.getPreferredSize().getHeight());
                // The printer row starts below the receive window combo. All combos on that row
                // share deliveryAddresses' Y, so any of them would give the same top.
                defaultPoReceivePrinter.setLocation(border,
                        defaultReceiveWindow.getY() + defaultReceiveWindow.getHeight() + border);
                defaultPoReceivePrinter.setSize(300,
                        (int) defaultPoReceivePrinter.getPreferredSize().getHeight());
                defaultRoReceivePrinter.setLocation(defaultPoReceivePrinter.getX() + defaultPoReceivePrinter.getWidth()
                        + border, defaultPoReceivePrinter.getY());
                defaultRoReceivePrinter.setSize(300,
                        (int) defaultRoReceivePrinter.getPreferredSize().getHeight());
                // The cost center combo is given the printer row's Y directly, not the Y of its
                // left neighbour, so all three stay on one line.
                defaultMPOCCostCenter.setLocation(defaultRoReceivePrinter.getX() + defaultRoReceivePrinter.getWidth()
                        + border, defaultPoReceivePrinter.getY());
                defaultMPOCCostCenter.setSize(200,
                        (int) defaultMPOCCostCenter.getPreferredSize().getHeight());
                // The two print count fields form their own row, 300 pixels each, placed below the
                // printer row.
                defaultPurchaseReceiveSheetPrintCount.setLocation(border,
                        defaultPoReceivePrinter.getY() + defaultPoReceivePrinter.getHeight() + border);
                defaultPurchaseReceiveSheetPrintCount.setSize(300,
                        (int) defaultPurchaseReceiveSheetPrintCount.getPreferredSize().getHeight());
                defaultRequisitionReceiveSheetPrintCount.setLocation(defaultPurchaseReceiveSheetPrintCount.getX()
                        + defaultPurchaseReceiveSheetPrintCount.getWidth() + border, defaultPurchaseReceiveSheetPrintCount.getY());
                defaultRequisitionReceiveSheetPrintCount.setSize(300,
                        (int) defaultRequisitionReceiveSheetPrintCount.getPreferredSize().getHeight());
                defaultInternalConsumptionWasteStore.setLocation(border,
                        defaultPurchaseReceiveSheetPrintCount.getY() + defaultPurchaseReceiveSheetPrintCount.getHeight()
                                + border);
                defaultInternalConsumptionWasteStore.setSize(300,
                        (int) defaultInternalConsumptionWasteStore.getPreferredSize().getHeight());
                defaultOrderSender.setLocation(border,
                        defaultInternalConsumptionWasteStore.getY() + defaultInternalConsumptionWasteStore.getHeight()
                                + border);
                defaultOrderSender.setSize(200, (int) defaultOrderSender.getPreferredSize().getHeight());
                defaultOrderCCAddress.setLocation(defaultOrderSender.getX()
                        + defaultOrderSender.getWidth() + border, defaultOrderSender.getY());
                defaultOrderCCAddress.setSize(200, (int) defaultOrderCCAddress.getPreferredSize().getHeight());
                // The two requisition address fields get a fixed height of 100, unlike the sender
                // and CC fields on the same row, which take their preferred height. The next row
                // is placed from defaultOrderSender's height, so these taller fields can extend
                // into the mail text area below.
                defaultRequisitionNotificationSenderAddress.setLocation(defaultOrderCCAddress.getX()
                        + defaultOrderCCAddress.getWidth() + border, defaultOrderSender.getY());
                defaultRequisitionNotificationSenderAddress.setSize(200, 100);
                defaultRequisitionSupervisorAddress.setLocation(defaultRequisitionNotificationSenderAddress.getX()
                        + defaultRequisitionNotificationSenderAddress.getWidth() + border, defaultOrderSender.getY());
                defaultRequisitionSupervisorAddress.setSize(200, 100);
                mailOrderText.setLocation(border, defaultOrderSender.getY() + defaultOrderSender.getHeight()
                        + border);
                // Text areas stretch to the parent width minus a border on each side and have a
                // fixed height of 100. A parent 800 wide gives a width of 780.
                mailOrderText.setSize(parent.getWidth() - (2 * border), 100);
                defaultOrderFooter.setLocation(border, mailOrderText.getY() + mailOrderText.getHeight() + border);
                defaultOrderFooter.setSize(parent.getWidth() - (2 * border), 100);
                receiveThreshold.setLocation(border,
                        defaultOrderFooter.getY() + defaultOrderFooter.getHeight() + border);
                receiveThreshold.setSize(100, (int) receiveThreshold.getPreferredSize().getHeight());
                receiveThresholdUnderflow.setLocation(border,
                        receiveThreshold.getY() + receiveThreshold.getHeight() + border);
                // The threshold fields from here on span the full inner width but keep their
                // preferred height. Only receiveThreshold above is fixed at 100 wide.
                receiveThresholdUnderflow.setSize(parent.getWidth() - (2 * border),
                        (int) receiveThresholdUnderflow.getPreferredSize().getHeight());
                inventoryThreshold.setLocation(border,
                        receiveThresholdUnderflow.getY() + receiveThresholdUnderflow.getHeight() + border);
                inventoryThreshold.setSize(parent.getWidth() - (2 * border),
                        (int) inventoryThreshold.getPreferredSize().getHeight());
                twmThreshold.setLocation(border,
                        inventoryThreshold.getY() + inventoryThreshold.getHeight() + border);
                twmThreshold.setSize(
                        parent.getWidth() - (2 * border),
                        (int) twmThreshold.getPreferredSize().getHeight());
                requisitionCloseMaxDifference.setLocation(border,
                        twmThreshold.getY() + twmThreshold.getHeight() + border);
                requisitionCloseMaxDifference.setSize(
                        parent.getWidth() - (2 * border),
                        (int) requisitionCloseMaxDifference.getPreferredSize().getHeight());
                contractPassword.setLocation(border,
                        requisitionCloseMaxDifference.getY() + requisitionCloseMaxDifference.getHeight()
                                + border);
                contractPassword.setSize(100,
                        (int) contractPassword.getPreferredSize().getHeight());
                haccpLogRelevantGMCCodes.setLocation(border,
                        contractPassword.getY() + contractPassword.getHeight() + border);
                haccpLogRelevantGMCCodes.setSize(400, (int) haccpLogRelevantGMCCodes.getPreferredSize()
                        .getHeight());
                articleContractIncoText.setLocation(border,
                        haccpLogRelevantGMCCodes.getY() + haccpLogRelevantGMCCodes.getHeight() + border);
                articleContractIncoText.setSize(parent.getWidth() - (2 * border), 100);
                articleContractValidityText.setLocation(border,
                        articleContractIncoText.getY() + articleContractIncoText.getHeight() + border);
                articleContractValidityText.setSize(parent.getWidth() - (2 * border), 100);
                allowTaxSpecificSupplierCondition.setLocation(border,
                        articleContractValidityText.getY() + articleContractValidityText.getHeight() + border);
                allowTaxSpecificSupplierCondition.setSize(allowTaxSpecificSupplierCondition.getPreferredSize());
                allowSupplierSpecificPackingTable.setLocation(border,
                        allowTaxSpecificSupplierCondition.getY() + allowTaxSpecificSupplierCondition
                                .getHeight() + border / 4);
                allowSupplierSpecificPackingTable.setSize(allowSupplierSpecificPackingTable
                        .getPreferredSize());
                allowPackingTableVariants.setLocation(border, allowSupplierSpecificPackingTable.getY()
                        + allowSupplierSpecificPackingTable.getHeight() + border / 4);
                allowPackingTableVariants.setSize(allowPackingTableVariants.getPreferredSize());
                allowPurchaseBondedRestriction.setLocation(border, allowPackingTableVariants.getY()
                        + allowPackingTableVariants.getHeight() + border / 4);
                allowPurchaseBondedRestriction.setSize(allowPurchaseBondedRestriction.getPreferredSize());
                allowPurchaseSupplierBondedRestriction.setLocation(border,
                        allowPurchaseBondedRestriction.getY() + allowPurchaseBondedRestriction.getHeight()
                                + border / 4);
                allowPurchaseSupplierBondedRestriction.setSize(allowPurchaseSupplierBondedRestriction.getPreferredSize());
                // A full border before the image options starts the worksheet display group. The
                // options inside it use border / 2 and border, which keeps the requisition and
                // inventory options apart.
                showImagesOnRequisitionWorkSheet.setLocation(border, allowPurchaseSupplierBondedRestriction.getY()
                        + allowPurchaseSupplierBondedRestriction.getHeight() + border);
                showImagesOnRequisitionWorkSheet.setSize(showImagesOnRequisitionWorkSheet.getPreferredSize());
                showImageOnRequisitionWorkTools.setLocation(border,
                        showImagesOnRequisitionWorkSheet.getY() + showImagesOnRequisitionWorkSheet.getHeight() + border / 2);
                showImageOnRequisitionWorkTools.setSize(showImageOnRequisitionWorkTools.getPreferredSize());
                showImagesOnInventoryWorkSheet.setLocation(border,
                        showImageOnRequisitionWorkTools.getY() + showImageOnRequisitionWorkTools.getHeight() + border);
                showImagesOnInventoryWorkSheet.setSize(showImagesOnInventoryWorkSheet.getPreferredSize());
                showStorePositionOnInventoryWorkSheet.setLocation(border,
                        showImagesOnInventoryWorkSheet.getY() + showImagesOnInventoryWorkSheet.getHeight() + border);
                showStorePositionOnInventoryWorkSheet.setSize(showStorePositionOnInventoryWorkSheet
                        .getPreferredSize());
                imageWidthOnInventoryExcelWorkSheet.setLocation(border,
                        showStorePositionOnInventoryWorkSheet.getY() + showStorePositionOnInventoryWorkSheet
                                .getHeight() + border / 4);
                // The image width field spans the full inner width, while the check boxes around
                // it use their preferred size.
                imageWidthOnInventoryExcelWorkSheet.setSize(parent.getWidth() - (2 * border),
                        (int) imageWidthOnInventoryExcelWorkSheet.getPreferredSize()
                                .getHeight());
                showImageOnInventoryWorkTools.setLocation(border,
                        imageWidthOnInventoryExcelWorkSheet.getY() + imageWidthOnInventoryExcelWorkSheet.getHeight() + border / 2);
                showImageOnInventoryWorkTools.setSize(showImageOnInventoryWorkTools.getPreferredSize());
                returnInventoryCountReceipt.setLocation(border,
                        showImageOnInventoryWorkTools.getY() + showImageOnInventoryWorkTools.getHeight() + border / 2);
                returnInventoryCountReceipt.setSize(returnInventoryCountReceipt.getPreferredSize());
                prohibitChargeCreationByInventory.setLocation(border,
                        returnInventoryCountReceipt.getY() + returnInventoryCountReceipt.getHeight() + border / 2);
                prohibitChargeCreationByInventory.setSize(prohibitChargeCreationByInventory.getPreferredSize());
                // The redirect and label options are separated by full borders, while the label
                // printing check boxes below them sit closer together at border / 4.
                purchaseAutoRedirectStorePosition.setLocation(border,
                        prohibitChargeCreationByInventory.getY() + prohibitChargeCreationByInventory
                                .getHeight() + border);
                purchaseAutoRedirectStorePosition.setSize(purchaseAutoRedirectStorePosition
                        .getPreferredSize());
                purchaseAutoRedirectWithRequisition.setLocation(border,
                        purchaseAutoRedirectStorePosition.getY() + purchaseAutoRedirectStorePosition
                                .getHeight() + border);
                purchaseAutoRedirectWithRequisition.setSize(purchaseAutoRedirectWithRequisition
                        .getPreferredSize());
                allowOnlyChargePurchaseLabel.setLocation(border,
                        purchaseAutoRedirectWithRequisition.getY() + purchaseAutoRedirectWithRequisition
                                .getHeight() + border);
                allowOnlyChargePurchaseLabel.setSize(allowOnlyChargePurchaseLabel
                        .getPreferredSize());
                autoCalculatePurchaseLabelCount
                        .setLocation(
                                border,
                                allowOnlyChargePurchaseLabel.getY()
                                        + allowOnlyChargePurchaseLabel.getHeight() + border / 4);
                autoCalculatePurchaseLabelCount.setSize(autoCalculatePurchaseLabelCount
                        .getPreferredSize());
                autoPrintPurchaseLabel.setLocation(border,
                        autoCalculatePurchaseLabelCount.getY()
                                + autoCalculatePurchaseLabelCount.getHeight() + border / 4);
                autoPrintPurchaseLabel.setSize(autoPrintPurchaseLabel.getPreferredSize());
                autoPrintPurchaseLabelForReceivedArticleOnly.setLocation(
                        border,
                        autoPrintPurchaseLabel.getY() + autoPrintPurchaseLabel.getHeight() + border / 4);
                autoPrintPurchaseLabelForReceivedArticleOnly
                        .setSize(autoPrintPurchaseLabelForReceivedArticleOnly
                                .getPreferredSize());
                // This field's position is taken from the Y of
                // autoPrintPurchaseLabelForReceivedArticleOnly plus a height, so it changes if
                // either of those two fields changes.
                autoPrintRequisitionReceiveAfterPurchaseReceive.setLocation(
                        border,
                        autoPrintPurchaseLabelForReceivedArticleOnly.getY()
                                + autoPrintPurchaseLabel.getHeight() + border / 4);
                autoPrintRequisitionReceiveAfterPurchaseReceive
                        .setSize(autoPrintRequisitionReceiveAfterPurchaseReceive
                                .getPreferredSize());
                autoPrintRequisitionReceiveAfterPurchaseReceiveAsPDF.setLocation(
                        border,
                        autoPrintRequisitionReceiveAfterPurchaseReceive.getY()
                                + autoPrintRequisitionReceiveAfterPurchaseReceive.getHeight()
                                + border / 4);
                autoPrintRequisitionReceiveAfterPurchaseReceiveAsPDF
                        .setSize(autoPrintRequisitionReceiveAfterPurchaseReceiveAsPDF
                                .getPreferredSize());
                autoPrintRequisitionReceiveAfterPurchaseReceiveReportName.setLocation(
                        border,
                        autoPrintRequisitionReceiveAfterPurchaseReceiveAsPDF.getY()
                                + autoPrintRequisitionReceiveAfterPurchaseReceiveAsPDF.getHeight()
                                + border / 4);
                // The report name field is fixed at 300 wide and takes only its height from the
                // preferred size.
                autoPrintRequisitionReceiveAfterPurchaseReceiveReportName
                        .setSize(
                                300,
                                (int) autoPrintRequisitionReceiveAfterPurchaseReceiveReportName
                                        .getPreferredSize().getHeight());
                autoPrintPurchaseLabelAsPDF.setLocation(border,
                        autoPrintRequisitionReceiveAfterPurchaseReceiveReportName.getY()
                                + autoPrintRequisitionReceiveAfterPurchaseReceiveReportName.getHeight()
                                + border / 4);
                autoPrintPurchaseLabelAsPDF.setSize(autoPrintPurchaseLabelAsPDF.getPreferredSize());
                defaultPurchaseLabelPrinter.setLocation(border,
                        autoPrintPurchaseLabelAsPDF.getY() + autoPrintPurchaseLabelAsPDF.getHeight()
                                + border);
                defaultPurchaseLabelPrinter.setSize(defaultPurchaseLabelPrinter.getPreferredSize());
                defaultPurchaseRequisitionReceivePrinter.setLocation(border, defaultPurchaseLabelPrinter
                        .getY() + defaultPurchaseLabelPrinter.getHeight() + border);
                defaultPurchaseRequisitionReceivePrinter.setSize(defaultPurchaseRequisitionReceivePrinter
                        .getPreferredSize());
                // From here the remaining options are stacked with a full border between each,
                // down to the unit configuration.
                useStoreConditionDeliverSettingForAutoPrintDailyRequisitionDeliverSheets
                                .setLocation(
                                        border,
                                        defaultPurchaseRequisitionReceivePrinter.getY()
                                                + defaultPurchaseRequisitionReceivePrinter
                                                        .getHeight() + border);
                useStoreConditionDeliverSettingForAutoPrintDailyRequisitionDeliverSheets
                        .setSize(useStoreConditionDeliverSettingForAutoPrintDailyRequisitionDeliverSheets
                                .getPreferredSize());
                flightCheckoutStoreOptionalWhenAutoCheckoutActive.setLocation(border,
                        useStoreConditionDeliverSettingForAutoPrintDailyRequisitionDeliverSheets.getY()
                                + useStoreConditionDeliverSettingForAutoPrintDailyRequisitionDeliverSheets
                                        .getHeight() + border);
                flightCheckoutStoreOptionalWhenAutoCheckoutActive
                        .setSize(flightCheckoutStoreOptionalWhenAutoCheckoutActive
                                .getPreferredSize());
                showTotalWeightForPurchaseOrder.setLocation(border,
                        flightCheckoutStoreOptionalWhenAutoCheckoutActive.getY()
                                + flightCheckoutStoreOptionalWhenAutoCheckoutActive.getHeight() + border);
                showTotalWeightForPurchaseOrder.setSize(showTotalWeightForPurchaseOrder
                        .getPreferredSize());
                autoPrintPurchaseLabelShowCount.setLocation(border,
                        showTotalWeightForPurchaseOrder.getY() + showTotalWeightForPurchaseOrder
                                .getHeight() + border);
                autoPrintPurchaseLabelShowCount.setSize(autoPrintPurchaseLabelShowCount
                        .getPreferredSize());
                requisitionReceiveStoreDefaultIgnored.setLocation(border,
                        autoPrintPurchaseLabelShowCount.getY() + autoPrintPurchaseLabelShowCount.getHeight()
                                + border);
                requisitionReceiveStoreDefaultIgnored.setSize(requisitionReceiveStoreDefaultIgnored
                        .getPreferredSize());
                autoReceiveGeneratesRequisitionByLabelCount.setLocation(border,
                        requisitionReceiveStoreDefaultIgnored.getY() + requisitionReceiveStoreDefaultIgnored
                                .getHeight() + border);
                autoReceiveGeneratesRequisitionByLabelCount.setSize(autoReceiveGeneratesRequisitionByLabelCount
                        .getPreferredSize());
                useStoreEntryTypeRestrictionForManualTransactions.setLocation(border,
                        autoReceiveGeneratesRequisitionByLabelCount.getY() + autoReceiveGeneratesRequisitionByLabelCount
                                .getHeight() + border);
                useStoreEntryTypeRestrictionForManualTransactions
                        .setSize(useStoreEntryTypeRestrictionForManualTransactions
                                .getPreferredSize());
                showSelectAllInRequisitionSubModules.setLocation(border,
                        useStoreEntryTypeRestrictionForManualTransactions.getY()
                                + useStoreEntryTypeRestrictionForManualTransactions.getHeight() + border);
                showSelectAllInRequisitionSubModules.setSize(showSelectAllInRequisitionSubModules
                        .getPreferredSize());
                createRequisitionInMainStoreUnitOnly.setLocation(border,
                        showSelectAllInRequisitionSubModules.getY()
                                + showSelectAllInRequisitionSubModules.getHeight() + border);
                createRequisitionInMainStoreUnitOnly.setSize(createRequisitionInMainStoreUnitOnly
                        .getPreferredSize());
                createPurchaseInMainStoreUnitOnly.setLocation(border,
                        createRequisitionInMainStoreUnitOnly.getY()
                                + createRequisitionInMainStoreUnitOnly.getHeight() + border);
                createPurchaseInMainStoreUnitOnly.setSize(createPurchaseInMainStoreUnitOnly
                        .getPreferredSize());
				ignoreAlreadyInvoicedSAPNumbers.setLocation(border,
						createPurchaseInMainStoreUnitOnly.getY()
								+ createPurchaseInMainStoreUnitOnly.getHeight()
								+ border);
				ignoreAlreadyInvoicedSAPNumbers
						.setSize(ignoreAlreadyInvoicedSAPNumbers
								.getPreferredSize());
				useAllergenCheckForPurchaseOrders.setLocation(border,
						ignoreAlreadyInvoicedSAPNumbers.getY()
								+ ignoreAlreadyInvoicedSAPNumbers.getHeight()
								+ border);
				useAllergenCheckForPurchaseOrders
						.setSize(useAllergenCheckForPurchaseOrders
								.getPreferredSize());
				sendNotificationWhenRequisitionIsDelivered.setLocation(border, useAllergenCheckForPurchaseOrders.getY()
                        + useAllergenCheckForPurchaseOrders.getHeight() + border);
                sendNotificationWhenRequisitionIsDelivered.setSize(sendNotificationWhenRequisitionIsDelivered
                        .getPreferredSize());
                allowExpiryDateChangeWhileMoveCharge.setLocation(border, sendNotificationWhenRequisitionIsDelivered.getY()
                        + sendNotificationWhenRequisitionIsDelivered.getHeight() + border);
                allowExpiryDateChangeWhileMoveCharge.setSize(allowExpiryDateChangeWhileMoveCharge.getPreferredSize());
                useHACCPLogInPurchaseOrder.setLocation(border,
                        allowExpiryDateChangeWhileMoveCharge.getY()
                        + allowExpiryDateChangeWhileMoveCharge.getHeight()
                        + border);
                useHACCPLogInPurchaseOrder
                        .setSize(useHACCPLogInPurchaseOrder
                                .getPreferredSize());
                haccpLogInPurchaseOrderIsMandatory.setLocation(border,
                        useHACCPLogInPurchaseOrder.getY()
                        + useHACCPLogInPurchaseOrder.getHeight()
                        + border);
                haccpLogInPurchaseOrderIsMandatory
                        .setSize(haccpLogInPurchaseOrderIsMandatory
                                .getPreferredSize());
				useLsgQuality.setLocation(border, haccpLogInPurchaseOrderIsMandatory.getY()
                        + haccpLogInPurchaseOrderIsMandatory.getHeight() + border);
                useLsgQuality.setSize(useLsgQuality
                        .getPreferredSize());
				useGateQuality.setLocation(border, useLsgQuality.getY()
                        + useLsgQuality.getHeight() + border);
                useGateQuality.setSize(useGateQuality
                        .getPreferredSize());
				useHalalSpotCheck.setLocation(border, useGateQuality.getY()
                        + useGateQuality.getHeight() + border);
                useHalalSpotCheck.setSize(useHalalSpotCheck
                        .getPreferredSize());
                groupRequisitionDeliveryPositionByStoreGroup.setLocation(border, 
                	useHalalSpotCheck.getY()
                        + useHalalSpotCheck.getHeight() + border);
                groupRequisitionDeliveryPositionByStoreGroup.setSize(groupRequisitionDeliveryPositionByStoreGroup
                        .getPreferredSize());
                showOrderQuantityColumnOnRequisitionPickSheet.setLocation(border,
                        groupRequisitionDeliveryPositionByStoreGroup.getY()
                        + groupRequisitionDeliveryPositionByStoreGroup.getHeight() + border);
                showOrderQuantityColumnOnRequisitionPickSheet
                        .setSize(showOrderQuantityColumnOnRequisitionPickSheet
                                .getPreferredSize());
                autoPrintMovementLabels.setLocation(border,
                		showOrderQuantityColumnOnRequisitionPickSheet.getY() + showOrderQuantityColumnOnRequisitionPickSheet
                                .getHeight() + border);
                autoPrintMovementLabels
                        .setSize(autoPrintMovementLabels
                                .getPreferredSize());
                inventoryProductCountActive.setLocation(border,
                        autoPrintMovementLabels.getY() + autoPrintMovementLabels
                                .getHeight() + border);
                inventoryProductCountActive
                        .setSize(inventoryProductCountActive
                                .getPreferredSize());
                inventoryRecipeCountActive.setLocation(border,
                        inventoryProductCountActive.getY() + inventoryProductCountActive
                                .getHeight() + border);
                inventoryRecipeCountActive
                        .setSize(inventoryRecipeCountActive
                                .getPreferredSize());
                inventoryFlightActive.setLocation(border,
                        inventoryRecipeCountActive.getY() + inventoryRecipeCountActive
                                .getHeight() + border);
                inventoryFlightActive
                        .setSize(inventoryFlightActive
                                .getPreferredSize());
				allowMobileTrackerWhileInventory.setLocation(border,
						inventoryFlightActive
								.getY() + inventoryFlightActive
								.getHeight() + border);
				allowMobileTrackerWhileInventory
						.setSize(allowMobileTrackerWhileInventory
								.getPreferredSize());
				useKanbanSystem.setLocation(border,
						allowMobileTrackerWhileInventory
								.getY() + allowMobileTrackerWhileInventory
								.getHeight() + border);
				useKanbanSystem
						.setSize(useKanbanSystem
								.getPreferredSize());
				usePurchaseFillDefaultHACCP.setLocation(border,
        				useKanbanSystem
								.getY() + useKanbanSystem
								.getHeight() + border);
				usePurchaseFillDefaultHACCP
						.setSize(usePurchaseFillDefaultHACCP
								.getPreferredSize());

				notifyPurchasePriceChange.setLocation(border,
						usePurchaseFillDefaultHACCP
								.getY() + usePurchaseFillDefaultHACCP
								.getHeight() + border);
				notifyPurchasePriceChange.setSize(notifyPurchasePriceChange.getPreferredSize());

				purchasePriceChangeNotificationAddress.setLocation(border,
						notifyPurchasePriceChange
								.getY() + notifyPurchasePriceChange
								.getHeight() + border);
				purchasePriceChangeNotificationAddress.setSize(purchasePriceChangeNotificationAddress.getPreferredSize());

				defaultChargeLabel.setLocation(border,
						purchasePriceChangeNotificationAddress
								.getY() + purchasePriceChangeNotificationAddress
								.getHeight() + border);
				defaultChargeLabel.setSize(defaultChargeLabel.getPreferredSize());

				// The base unit section ends the column. Title, check box and table must stay
				// last, because nothing is placed below the 300 pixel table.
				baseUnitConfigurationTitle.setLocation(border,
						defaultChargeLabel
								.getY() + defaultChargeLabel
								.getHeight() + border);
				baseUnitConfigurationTitle.setSize(baseUnitConfigurationTitle.getPreferredSize());
				// The check box sits only border / 2 below the section title so it reads as part
				// of that section.
				useBaseUnitByBox.setLocation(border, baseUnitConfigurationTitle.getY()
						+ baseUnitConfigurationTitle.getHeight() + border / 2);
				useBaseUnitByBox.setSize(useBaseUnitByBox.getPreferredSize());
				unitTable.setLocation(border, useBaseUnitByBox.getY() + useBaseUnitByBox.getHeight() + border);
				// The unit table has a fixed 350 by 300 size no matter how wide the parent is, and
				// scrolls inside that area.
				unitTable.setSize(350, 300);
            }
        }
    }

    /**
     * Outer layout: the scroll pane fills the parent with a 1 pixel inset on every side. A parent
     * of 500 by 400 gives a pane at (1,1) sized 498 by 398.
     */
    private class Layout2 extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // A zero preferred size leaves the outer size to the parent. The scrollable content
            // inside sets its own extent through Layout.
            return new Dimension(0, 0);
        }

        @Override
        public void layoutContainer(final Container parent) {
            // The animation layout runs on every pass, while the scroll pane is placed only once
            // the panel is inserted.
            layoutAnimation(parent);
            if (isInserted) {
                scrollPane.setLocation(1, 1);
                scrollPane.setSize(parent.getWidth() - 2, parent.getHeight() - 2);
            }
        }
    }

    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        // Only the delivery address edit button opens a popup. Presses from any other button are
        // ignored.
        if (source == editDeliveryAddresses) {
            InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
            popUp.setAttributes(source, true, true, Words.EditDeliveryAddresses);
            PopupInsert1 view = PopupInsertFactory
                    .getContactListEditPopup(node.getChildNamed(SystemSettingsComplete_.deliveryAddresses));
            popUp.setView(view);
            // Passing this as listener is what routes the popup's close back to popUpClosed. The
            // popup is 600 by 350 and opens at the click position.
            popUp.showPopUp(x, y, 600, 350, this, source, PopupType.FRAMELESS);
        }
    }

    @Override
    public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
        // The edit popup works on the deliveryAddresses child node, so its parent, the settings
        // node, is committed first. The label text and the default address choices are rebuilt
        // only after that, so they read the committed state.
        deliveryAddresses.getElement().getNode().getParent().commitThis(SystemSettingsComplete.class);
        deliveryAddresses.getElement().updateString();
        // The default delivery address combo draws its choices from the same child node the popup
        // edited. Without this refresh, an address added or removed in the popup would not appear
        // in, or leave, the combo.
        defaultDeliveryAddress.getElement().refreshPossibleValues(node.getChildNamed(SystemSettingsComplete_.deliveryAddresses));
    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        List<ScreenValidationObject> validationObjects = new ArrayList<>();
        // Only duplicate units are reported. Other fields on this panel add nothing to the
        // returned list here.
        Set<UnitComplete> usedUnits = new HashSet<>();
        // Each row of the base unit table is checked against the units already seen, so a unit
        // listed twice yields one FATAL entry per extra copy; three rows for the same unit give
        // two entries. An empty table gives an empty list.
        Iterator<Node<?>> it = unitTable.getModel().getNode().getFailSafeChildIterator();
        while(it.hasNext()) {
        	// The unchecked cast relies on every child of the unit table's model node holding a
        	// UnitComplete value.
        	Node<UnitComplete> u = (Node<UnitComplete>) it.next();
        	// Duplicates are found through the HashSet, so two rows count as the same unit only
        	// when UnitComplete's equals and hashCode say so, not when they are the same object.
        	if (usedUnits.contains(u.getValue())) {
        		validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure unit is only added once to Selectable Base Unit table"));
        	}
        	usedUnits.add(u.getValue());
        }
        return validationObjects;
    }
}
