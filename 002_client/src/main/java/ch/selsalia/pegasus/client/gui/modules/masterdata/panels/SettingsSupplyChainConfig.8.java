package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBox;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import java.awt.Container;
import java.awt.Dimension;

/**
 * Master-data panel that edits the supply-chain settings. Each setting is a titled item holding a
 * text field, checkbox, search combo box or label. The custom layout below works out the panel's
 * preferred height from these items.
 */
public class SettingsSupplyChainConfig extends DefaultDataInsert implements ButtonListener, InnerPopUpListener2 {

   private TitledItem<TextField> purchaseOrderRemark;

   private TitledItem<CheckBox> autoReceiving;
   private TitledItem<CheckBox> autoReceivingKanban;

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
   private TitledItem<CheckBox> autoSendPurchaseOrder;
   private TitledItem<TextField> defaultPoReceivePrinter;
   private TitledItem<CheckBox> sendReceivingToPrinter;
   private TitledItem<CheckBox> sendRequisitonToPrinter;
   private TitledItem<TextField> defaultPurchaseLabelPrinter;
   private TitledItem<TextField> defaultPurchaseRequisitionReceivePrinter;
   private TitledItem<TextField> defaultOrderSender;
   private TitledItem<TextField> receiveThreshold;
   private TitledItem<TextField> inventoryThreshold;
   private TitledItem<TextField> twmThreshold;
   private TitledItem<TextField> requisitionCloseMaxDifference;
   private TitledItem<TextField> contractPassword;
   private TitledItem<CheckBox> autoManageArticleCode;
   private TitledItem<CheckBox> disablePermantentInventory;
   private TitledItem<StorePositionSearchBox> defaultInternalConsumptionWasteStore;

   private TitledItem<TextField> haccpLogRelevantGMCCodes;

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

   private TitledItem<TextField> autoPrintRequisitionReceiveAfterPurchaseReceiveReportName;
   private TitledItem<CheckBox> autoPrintPurchaseLabelAsPDF;
   private TitledItem<CheckBox> autoPrintPurchaseLabelForReceivedArticleOnly;
   private TitledItem<CheckBox> useStoreConditionDeliverSettingForAutoPrintDailyRequisitionDeliverSheets;

   private TitledItem<CheckBox> autoPrintPurchaseLabelShowCount;
   private TitledItem<CheckBox> requisitionReceiveStoreDefaultIgnored;

   private TitledItem<CheckBox> autoReceiveGeneratesRequisitionByLabelCount;

   private TitledItem<CheckBox> flightCheckoutStoreOptionalWhenAutoCheckoutActive;

   private TitledItem<CheckBox> showTotalWeightForPurchaseOrder;

   private TitledItem<CheckBox> useStoreEntryTypeRestrictionForManualTransactions;

   private TitledItem<CheckBox> showSelectAllInRequisitionSubModules;

   private TitledItem<CheckBox> createRequisitionInMainStoreUnitOnly;

   private TitledItem<CheckBox> createPurchaseInMainStoreUnitOnly;

   private TitledItem<CheckBox> ignoreAlreadyInvoicedSAPNumbers;

   /**
    * Computes the preferred size of the settings panel by summing, top to bottom, the preferred
    * height of every settings item and the gap after it. The sum must cover every item that is
    * actually placed, in the same order and with the same gaps. An item placed but not counted
    * here leaves the panel too short, and the lowest settings can no longer be scrolled into view.
    */
   private class Layout extends DefaultLayout {

      @Override
      public Dimension preferredLayoutSize(Container parent) {
         // The usable width is the parent width less 40 pixels, halved for two columns. For
         // example, a 1000-pixel parent gives (1000 - 40) / 2 = 480.
         int w = parent.getWidth() - 40;
         int border = 10;

         // Halving an int rounds down, so an odd remainder loses its last pixel. For example, 981
         // - 40 = 941 becomes 470.
         w /= 2;
         int h = border;
         // Before the panel is inserted, the fields summed below may not have been built yet, so
         // the preferred height stays at the single top border of 10 pixels.
         if (isInserted) {
            // Each "h +=" with a double height is a compound assignment, so Java narrows the sum
            // back to int after every step. Each step truncates its own fraction: a 23.6 pixel
            // item adds 23, not 24.
            h += purchaseOrderRemark.getPreferredSize().getHeight();
            h += border;
            h += autoSendPurchaseOrder.getPreferredSize().getHeight();
            // border / 4 is integer division, so this gap is 2 pixels, not 2.5. Likewise border /
            // 2 gives 5. The tight 2-pixel gaps keep a run of checkboxes close together, while the
            // full 10-pixel border separates groups.
            h += border / 4;
            h += sendReceivingToPrinter.getPreferredSize().getHeight();
            h += border / 4;
            h += autoReceiving.getPreferredSize().getHeight();
            h += border / 4;
            h += autoReceiving.getPreferredSize().getHeight();
            h += border / 4;

            h += autoReceivingKanban.getPreferredSize().getHeight();
            h += border / 4;

            h += sendRequisitonToPrinter.getPreferredSize().getHeight();
            h += border / 4;
            h += printRequisitionDeliveryGlobally.getPreferredSize().getHeight();
            h += border / 4;

            h += autoManageArticleCode.getPreferredSize().getHeight();
            h += border / 4;
            h += disablePermantentInventory.getPreferredSize().getHeight();
            h += border / 2;
            h += accessRightsForMovementRestrictionsActive.getPreferredSize().getHeight();
            h += border / 4;
            h += moduleAccessRightsForMovementRestrictionsActive.getPreferredSize().getHeight();
            h += border / 4;
            h += useSeparatePurchaseOrderPriceUnits.getPreferredSize().getHeight();
            h += border / 4;
            h += userDifferentPurchaseOrderUnits.getPreferredSize().getHeight();
            h += border / 4;
            h += useRequisitionDeliverThreshold.getPreferredSize().getHeight();
            h += border / 4;
            h += useRequisitionReceiveThreshold.getPreferredSize().getHeight();
            h += border / 4;
            h += deliverRequisitionProcessActive.getPreferredSize().getHeight();
            h += border / 4;
            h += requisitionDeliverOverflowThreshold.getPreferredSize().getHeight();
            h += border / 4;
            h += requisitionDeliverUnderflowThreshold.getPreferredSize().getHeight();
            h += border / 4;
            h += requisitionReceiveThreshold.getPreferredSize().getHeight();
            h += border / 4;

            // The document-scan entries are spaced by border / 2, so 5 pixels each, unlike the
            // 2-pixel checkbox gaps above them.
            h += defaultPurchaseDocumentScanPath.getPreferredSize().getHeight();
            h += border / 2;
            h += purchaseDocumentScanMandatory.getPreferredSize().getHeight();
            h += border / 2;
            h += moveScannedDocumentsToArchiveStructure.getPreferredSize().getHeight();
            h += border / 2;
            h += purchaseDocumentScanUseTesseract.getPreferredSize().getHeight();
            h += border / 2;
            h += tesseractLocalPath.getPreferredSize().getHeight();
            h += border / 2;
            h += defaultDispatchDocumentScanPath.getPreferredSize().getHeight();
            h += border / 2;
            h += moveScannedDocuments.getPreferredSize().getHeight();
            h += border / 2;


            // From here on most entries are followed by a full 10-pixel border, so each extra item
            // costs its height plus 10.
            h += deliveryAddresses.getPreferredSize().getHeight();
            h += border;
            h += defaultPoReceivePrinter.getPreferredSize().getHeight();
            h += border;
            h += defaultOrderSender.getPreferredSize().getHeight();
            h += border;
            h += defaultInternalConsumptionWasteStore.getPreferredSize().getHeight();
            h += border;
            // A fixed 100 pixels is reserved here instead of a preferred size. The two 100-pixel
            // reserves take 220 pixels with their borders, whatever the real height of the items
            // placed there.
            h += 100;
            h += border;
            h += 100;
            h += border;
            h += receiveThreshold.getPreferredSize().getHeight();
            h += border;
            h += inventoryThreshold.getPreferredSize().getHeight();
            h += border;
            h += twmThreshold.getPreferredSize().getHeight();
            h += border;
            h += requisitionCloseMaxDifference.getPreferredSize().getHeight();
            h += border;
            h += contractPassword.getPreferredSize().getHeight();
            h += border;

            h += haccpLogRelevantGMCCodes.getPreferredSize().getHeight();
            h += border;


            // These are fixed reserves again: 100, a 10-pixel border, then 300 and 200 with no
            // border between them, 610 pixels in all. If the items laid out in this space grow,
            // these constants must grow too, or the last rows are cut off.
            h += 100;
            h += border;
            h += 300;

            h += 200;
            h += allowPurchaseBondedRestriction.getPreferredSize().getHeight();
            h += border;
            h += allowPurchaseSupplierBondedRestriction.getPreferredSize().getHeight();
            h += border;

            h += showImageOnRequisitionWorkTools.getPreferredSize().getHeight();
            h += border;
            h += showImagesOnRequisitionWorkSheet.getPreferredSize().getHeight();
            h += border;

            h += imageWidthOnInventoryExcelWorkSheet.getPreferredSize().getWidth();
            h += border;

            h += purchaseAutoRedirectStorePosition.getPreferredSize().getHeight();
            h += border;
            h += purchaseAutoRedirectWithRequisition.getPreferredSize().getHeight();
            h += border;

            h += showImagesOnInventoryWorkSheet.getPreferredSize().getHeight();
            h += border / 4;
            h += showStorePositionOnInventoryWorkSheet.getPreferredSize().getHeight();
            h += border / 4;
            h += showImageOnInventoryWorkTools.getPreferredSize().getHeight();
            h += border / 4;
            h += returnInventoryCountReceipt.getPreferredSize().getHeight();
            h += border;


            // This item stands alone between two full borders, so it is set off from the inventory
            // checkboxes above and the purchase-label group below.
            h += prohibitChargeCreationByInventory.getPreferredSize().getHeight();
            h += border;

            // The purchase-label group keeps 2-pixel gaps so its options read as one block. It
            // closes with a full border after the last PDF option.
            h += allowOnlyChargePurchaseLabel.getPreferredSize().getHeight();
            h += border / 4;
            h += autoCalculatePurchaseLabelCount.getPreferredSize().getHeight();
            h += border / 4;
            h += autoPrintPurchaseLabel.getPreferredSize().getHeight();
            h += border / 4;
            h += autoPrintPurchaseLabelForReceivedArticleOnly.getPreferredSize().getHeight();
            h += border / 4;
            h += autoPrintRequisitionReceiveAfterPurchaseReceive.getPreferredSize().getHeight();
            h += border / 4;
            h += autoPrintRequisitionReceiveAfterPurchaseReceiveAsPDF.getPreferredSize().getHeight();
            h += border / 4;
            h += autoPrintRequisitionReceiveAfterPurchaseReceiveReportName.getPreferredSize().getHeight();
            h += border / 4;
            h += autoPrintPurchaseLabelAsPDF.getPreferredSize().getHeight();
            h += border;

            h += defaultPurchaseLabelPrinter.getPreferredSize().getHeight();
            h += border;
            h += defaultPurchaseRequisitionReceivePrinter.getPreferredSize().getHeight();
            h += border;


            h += useStoreConditionDeliverSettingForAutoPrintDailyRequisitionDeliverSheets.getPreferredSize().getHeight();
            h += border;

            h += flightCheckoutStoreOptionalWhenAutoCheckoutActive.getPreferredSize().getHeight();
            h += border;
            h += showTotalWeightForPurchaseOrder.getPreferredSize().getHeight();
            h += border;


            h += autoPrintPurchaseLabelShowCount.getPreferredSize().getHeight();
            h += border;
            h += requisitionReceiveStoreDefaultIgnored.getPreferredSize().getHeight();
            h += border;


            h += autoReceiveGeneratesRequisitionByLabelCount.getPreferredSize().getHeight();
            h += border;

            h += useStoreEntryTypeRestrictionForManualTransactions.getPreferredSize().getHeight();
            h += border;

            h += showSelectAllInRequisitionSubModules.getPreferredSize().getHeight();
            h += border;

            h += createRequisitionInMainStoreUnitOnly.getPreferredSize().getHeight();
            h += border;

            h += createPurchaseInMainStoreUnitOnly.getPreferredSize().getHeight();
            h += border;

            h += ignoreAlreadyInvoicedSAPNumbers.getPreferredSize().getHeight();
            h += border;

            h += useAllergenCheckForPurchaseOrders.getPreferredSize().getHeight();
            h += border;
            h += sendNotificationWhenRequisitionIsDelivered.getPreferredSize().getHeight();
            h += border;
            h += allowExpiryDateChangeWhileMoveCharge.getPreferredSize().getHeight();
            h += border;
            h += useHACCPLogInPurchaseOrder.getPreferredSize().getHeight();
            h += border;
            h += haccpLogInPurchaseOrderIsMandatory.getPreferredSize().getHeight();
            h += border;
            h += useLsgQuality.getPreferredSize().getHeight();
            h += border;
            h += useGateQuality.getPreferredSize().getHeight();
            h += border;
            // A full border is added on the next line before the requisition-delivery group, so
            // the group starts 10 pixels below this item.
            h += useHalalSpotCheck.getPreferredSize().getHeight();

            h += border;
            h += groupRequisitionDeliveryPositionByStoreGroup.getPreferredSize().getHeight();
            h += border / 2;
            h += showOrderQuantityColumnOnRequisitionPickSheet.getPreferredSize().getHeight();
            h += border;
            h += autoPrintMovementLabels.getPreferredSize().getHeight();
            h += border;
            h += inventoryProductCountActive.getPreferredSize().getHeight();
            h += border / 2;
            h += inventoryRecipeCountActive.getPreferredSize().getHeight();
            h += border / 2;
            h += inventoryFlightActive.getPreferredSize().getHeight();
            h += border;
            h += allowMobileTrackerWhileInventory.getPreferredSize().getHeight();
            h += border / 2;
            h += useKanbanSystem.getPreferredSize().getHeight();
            h += border / 2;
            h += usePurchaseFillDefaultHACCP.getPreferredSize().getHeight();
            h += border;

            // The notification address is counted right after its checkbox with only a 5-pixel
            // gap, so the two read as a pair.
            h += notifyPurchasePriceChange.getPreferredSize().getHeight();
            h += border / 2;
            h += purchasePriceChangeNotificationAddress.getPreferredSize().getHeight();
            h += border;

            h += defaultChargeLabel.getPreferredSize().getHeight();
            h += border;

            // The base-unit block is a title, three choices and a table, spaced 5 pixels apart. A
            // full border follows the table, so the panel ends with 10 pixels of space below its
            // last item.
            h += baseUnitConfigurationTitle.getPreferredSize().getHeight();
            h += border / 2;
            h += useAllUnitsAsBaseUnit.getPreferredSize().getHeight();
            h += border / 2;
            h += useOnlyPieceAndMassAsArticleBaseUnit.getPreferredSize().getHeight();
            h += border / 2;
            h += useConfigurationOfUnitsAsBaseUnit.getPreferredSize().getHeight();
            h += border / 2;
            h += unitTable.getPreferredSize().getHeight();
            h += border;
         }
         // Only the height is reported; the width is 0, so the width of this panel comes from the
         // surrounding container and only the vertical extent decides how far it can scroll.
         return new Dimension(0, h);
      }
   }

}
