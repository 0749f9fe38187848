package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.ScrollableTextArea;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBox;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;

/**
 * Settings panel for the supply chain configuration. Each setting is held in a TitledItem wrapping
 * its input control, and the panel implements ButtonListener and InnerPopUpListener2 so it can
 * react to its own buttons and the pop-ups they open. Every control added to the panel should also
 * be added to setEnabled, or it stays editable when the panel is locked.
 */
public class SettingsSupplyChainConfig extends DefaultDataInsert implements ButtonListener, InnerPopUpListener2 {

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
    /**
     * A bare button rather than a TitledItem. It sits next to the deliveryAddresses label, and
     * setEnabled toggles the label and the button together.
     */
    private EditButton editDeliveryAddresses;

    /**
     * Offered alongside the delivery address list that editDeliveryAddresses maintains.
     */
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
     * Propagates the enabled state to every child control. The superclass is updated first, so the
     * panel's own state is already set when the children follow. The list is kept by hand, so a
     * control left out of it keeps its previous state.
     */
    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        // Children are touched only while isInserted is true. A call made before that changes only
        // the superclass state and leaves every child as it was, so the children pick up the
        // enabled state only from a call made after insertion.
        if (isInserted) {
            createRequisitionInMainStoreUnitOnly.setEnabled(isEnabled);
            defaultPurchaseDocumentScanPath.setEnabled(isEnabled);
            defaultDispatchDocumentScanPath.setEnabled(isEnabled);
            moveScannedDocuments.setEnabled(isEnabled);
            moveScannedDocumentsSubPath.setEnabled(isEnabled);
            purchaseDocumentScanMandatory.setEnabled(isEnabled);
            moveScannedDocumentsToArchiveStructure.setEnabled(isEnabled);
            purchaseDocumentScanUseTesseract.setEnabled(isEnabled);
            tesseractLocalPath.setEnabled(isEnabled);
            purchaseOrderRemark.setEnabled(isEnabled);
            autoReceiving.setEnabled(isEnabled);
            autoReceivingKanban.setEnabled(isEnabled);
            defaultReceiveWindow.setEnabled(isEnabled);
            // The label and its edit button are switched together, so the address list cannot be
            // edited while its title shows as disabled, or the reverse.
            deliveryAddresses.setEnabled(isEnabled);
            editDeliveryAddresses.setEnabled(isEnabled);
            defaultDeliveryAddress.setEnabled(isEnabled);
            defaultDeliveryTerm.setEnabled(isEnabled);
            autoSendPurchaseOrder.setEnabled(isEnabled);
            defaultPoReceivePrinter.setEnabled(isEnabled);
            sendReceivingToPrinter.setEnabled(isEnabled);
            defaultRoReceivePrinter.setEnabled(isEnabled);
            defaultPurchaseReceiveSheetPrintCount.setEnabled(isEnabled);
            defaultRequisitionReceiveSheetPrintCount.setEnabled(isEnabled);
            sendRequisitonToPrinter.setEnabled(isEnabled);
            printRequisitionDeliveryGlobally.setEnabled(isEnabled);
            createPurchaseInMainStoreUnitOnly.setEnabled(isEnabled);
            mailOrderText.setEnabled(isEnabled);
            autoPrintMovementLabels.setEnabled(isEnabled);
            defaultOrderSender.setEnabled(isEnabled);
            defaultOrderFooter.setEnabled(isEnabled);
            defaultMPOCCostCenter.setEnabled(isEnabled);
            baseUnitConfigurationTitle.setEnabled(isEnabled);
            receiveThreshold.setEnabled(isEnabled);
            twmThreshold.setEnabled(isEnabled);
            requisitionCloseMaxDifference.setEnabled(isEnabled);
            receiveThresholdUnderflow.setEnabled(isEnabled);
            inventoryThreshold.setEnabled(isEnabled);
            contractPassword.setEnabled(isEnabled);
            autoManageArticleCode.setEnabled(isEnabled);
            articleContractValidityText.setEnabled(isEnabled);
            articleContractIncoText.setEnabled(isEnabled);
            disablePermantentInventory.setEnabled(isEnabled);
            defaultOrderCCAddress.setEnabled(isEnabled);
            defaultRequisitionNotificationSenderAddress.setEnabled(isEnabled);
            defaultRequisitionSupervisorAddress.setEnabled(isEnabled);
            defaultInternalConsumptionWasteStore.setEnabled(isEnabled);
            haccpLogRelevantGMCCodes.setEnabled(isEnabled);
            purchaseAutoRedirectStorePosition.setEnabled(isEnabled);
            allowOnlyChargePurchaseLabel.setEnabled(isEnabled);
            autoPrintPurchaseLabel.setEnabled(isEnabled);
            autoPrintRequisitionReceiveAfterPurchaseReceive.setEnabled(isEnabled);
            autoPrintPurchaseLabelForReceivedArticleOnly.setEnabled(isEnabled);
            defaultPurchaseLabelPrinter.setEnabled(isEnabled);
            defaultPurchaseRequisitionReceivePrinter.setEnabled(isEnabled);
            useStoreConditionDeliverSettingForAutoPrintDailyRequisitionDeliverSheets.setEnabled(isEnabled);
            showImagesOnInventoryWorkSheet.setEnabled(isEnabled);
            showStorePositionOnInventoryWorkSheet.setEnabled(isEnabled);
            showImageOnInventoryWorkTools.setEnabled(isEnabled);
            returnInventoryCountReceipt.setEnabled(isEnabled);
            prohibitChargeCreationByInventory.setEnabled(isEnabled);
            allowPurchaseBondedRestriction.setEnabled(isEnabled);
            allowPurchaseSupplierBondedRestriction.setEnabled(isEnabled);

            // The parent checkbox must be set here because the next line reads its checked state.
            // Only isChecked is used, not the parent's enabled flag, so the order of these two
            // calls does not change the result.
            accessRightsForMovementRestrictionsActive.setEnabled(isEnabled);
            // module restrictions only apply while movement restrictions are active
            moduleAccessRightsForMovementRestrictionsActive.setEnabled(isEnabled && accessRightsForMovementRestrictionsActive.getElement().isChecked());
            useSeparatePurchaseOrderPriceUnits.setEnabled(isEnabled);
            userDifferentPurchaseOrderUnits.setEnabled(isEnabled);
            useRequisitionDeliverThreshold.setEnabled(isEnabled);
            useRequisitionReceiveThreshold.setEnabled(isEnabled);
            deliverRequisitionProcessActive.setEnabled(isEnabled);
            // The overflow and underflow fields are switched on with the panel regardless of
            // whether useRequisitionDeliverThreshold is ticked. Unlike the module access rights
            // box, they are not tied to their checkbox here.
            requisitionDeliverOverflowThreshold.setEnabled(isEnabled);
            requisitionDeliverUnderflowThreshold.setEnabled(isEnabled);
            // Follows the same rule as the delivery thresholds above. It is enabled with the
            // panel, independent of useRequisitionReceiveThreshold.
            requisitionReceiveThreshold.setEnabled(isEnabled);
            autoCalculatePurchaseLabelCount.setEnabled(isEnabled);
            ignoreAlreadyInvoicedSAPNumbers.setEnabled(isEnabled);
            allowTaxSpecificSupplierCondition.setEnabled(isEnabled);
            allowSupplierSpecificPackingTable.setEnabled(isEnabled);
            allowPackingTableVariants.setEnabled(isEnabled);
            showImagesOnRequisitionWorkSheet.setEnabled(isEnabled);
            showImageOnRequisitionWorkTools.setEnabled(isEnabled);
            imageWidthOnInventoryExcelWorkSheet.setEnabled(isEnabled);
            purchaseAutoRedirectWithRequisition.setEnabled(isEnabled);
            // The PDF variant is enabled independently of
            // autoPrintRequisitionReceiveAfterPurchaseReceive. Both boxes can be edited whenever
            // the panel is enabled.
            autoPrintRequisitionReceiveAfterPurchaseReceiveAsPDF.setEnabled(isEnabled);
            autoPrintRequisitionReceiveAfterPurchaseReceiveReportName.setEnabled(isEnabled);
            autoPrintPurchaseLabelAsPDF.setEnabled(isEnabled);
            flightCheckoutStoreOptionalWhenAutoCheckoutActive.setEnabled(isEnabled);
            showTotalWeightForPurchaseOrder.setEnabled(isEnabled);
            autoPrintPurchaseLabelShowCount.setEnabled(isEnabled);
            requisitionReceiveStoreDefaultIgnored.setEnabled(isEnabled);
            autoReceiveGeneratesRequisitionByLabelCount.setEnabled(isEnabled);
            useStoreEntryTypeRestrictionForManualTransactions.setEnabled(isEnabled);
            showSelectAllInRequisitionSubModules.setEnabled(isEnabled);
            useAllergenCheckForPurchaseOrders.setEnabled(isEnabled);
            sendNotificationWhenRequisitionIsDelivered.setEnabled(isEnabled);
            allowExpiryDateChangeWhileMoveCharge.setEnabled(isEnabled);
            useHACCPLogInPurchaseOrder.setEnabled(isEnabled);
            haccpLogInPurchaseOrderIsMandatory.setEnabled(isEnabled);
            useLsgQuality.setEnabled(isEnabled);
            useGateQuality.setEnabled(isEnabled);
            useBaseUnitByBox.setEnabled(isEnabled);
            useAllUnitsAsBaseUnit.setEnabled(isEnabled);
            useOnlyPieceAndMassAsArticleBaseUnit.setEnabled(isEnabled);
            useConfigurationOfUnitsAsBaseUnit.setEnabled(isEnabled);
            useHalalSpotCheck.setEnabled(isEnabled);
            // A table control is included in the same list, so locking the panel also locks
            // editing of the unit configuration rows.
            unitTable.setEnabled(isEnabled);
            groupRequisitionDeliveryPositionByStoreGroup.setEnabled(isEnabled);
            showOrderQuantityColumnOnRequisitionPickSheet.setEnabled(isEnabled);
            inventoryProductCountActive.setEnabled(isEnabled);
            inventoryRecipeCountActive.setEnabled(isEnabled);
            inventoryFlightActive.setEnabled(isEnabled);
            allowMobileTrackerWhileInventory.setEnabled(isEnabled);
            useKanbanSystem.setEnabled(isEnabled);
            usePurchaseFillDefaultHACCP.setEnabled(isEnabled);
            purchasePriceChangeNotificationAddress.setEnabled(isEnabled);
            // defaultChargeLabel is a SearchComboBox. It is switched here through its TitledItem
            // wrapper, the same way as the plain controls.
            defaultChargeLabel.setEnabled(isEnabled);
            notifyPurchasePriceChange.setEnabled(isEnabled);
        }
    }

}
