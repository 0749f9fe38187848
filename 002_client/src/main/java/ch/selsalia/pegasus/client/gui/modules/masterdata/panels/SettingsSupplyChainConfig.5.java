package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.ScrollableTextArea;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBox;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.system.SelectBaseUnitE;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/**
 * Settings panel for supply-chain system settings. Clicks on its buttons and inner pop-ups reach
 * it through ButtonListener and InnerPopUpListener2, and its save runs on a background loader.
 */
public class SettingsSupplyChainConfig extends DefaultDataInsert implements ButtonListener,
		InnerPopUpListener2 {

	private TitledItem<TextField> purchaseOrderRemark;
	private TitledItem<CheckBox> autoReceiving;
	private TitledItem<CheckBox> autoReceivingKanban;
	private TitledItem<ComboBox> defaultReceiveWindow;
	private TitledItem<SearchComboBox> defaultChargeLabel;
	private TitledItem<CheckBox> printRequisitionDeliveryGlobally;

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
	private TitledItem<TextField> autoPrintRequisitionReceiveAfterPurchaseReceiveReportName;
	private TitledItem<CheckBox> autoPrintPurchaseLabelAsPDF;
	private TitledItem<CheckBox> autoPrintPurchaseLabelForReceivedArticleOnly;
	private TitledItem<CheckBox> useStoreConditionDeliverSettingForAutoPrintDailyRequisitionDeliverSheets;
	private TitledItem<CheckBox> autoPrintPurchaseLabelShowCount;
	private TitledItem<CheckBox> requisitionReceiveStoreDefaultIgnored;
	
	private TitledItem<CheckBox> autoReceiveGeneratesRequisitionByLabelCount;
	private TitledItem<CheckBox> flightCheckoutStoreOptionalWhenAutoCheckoutActive;
	private TitledItem<CheckBox> useGateQuality;

	@Override
	public List<Component> getFocusComponents() {
		// The fields exist only after the panel has been inserted. Before that this returns null
		// instead of an empty list, so callers must handle null.
		if (isInserted) {
			// The order of entries here is the focus traversal order. Moving a line changes where
			// Tab goes next.
			List<Component> focusList = new ArrayList<>();
			focusList.addAll(purchaseOrderRemark.getFocusComponents());
			focusList.addAll(autoReceiving.getFocusComponents());
			focusList.addAll(autoReceivingKanban.getFocusComponents());
			focusList.addAll(defaultReceiveWindow.getFocusComponents());

			focusList.addAll(editDeliveryAddresses.getFocusComponents());
			focusList.addAll(defaultDeliveryAddress.getFocusComponents());
			focusList.addAll(defaultDeliveryTerm.getFocusComponents());

			focusList.addAll(autoSendPurchaseOrder.getFocusComponents());
			focusList.addAll(defaultPoReceivePrinter.getFocusComponents());
			focusList.addAll(sendReceivingToPrinter.getFocusComponents());
			focusList.addAll(defaultRoReceivePrinter.getFocusComponents());
			focusList.addAll(sendRequisitonToPrinter.getFocusComponents());
			focusList.addAll(printRequisitionDeliveryGlobally.getFocusComponents());
			focusList.addAll(defaultMPOCCostCenter.getFocusComponents());
			focusList.addAll(defaultPurchaseReceiveSheetPrintCount.getFocusComponents());
			focusList.addAll(defaultRequisitionReceiveSheetPrintCount.getFocusComponents());

			focusList.addAll(mailOrderText.getFocusComponents());
			focusList.addAll(defaultOrderSender.getFocusComponents());
			focusList.addAll(defaultOrderCCAddress.getFocusComponents());
			focusList.addAll(defaultRequisitionNotificationSenderAddress.getFocusComponents());
			focusList.addAll(defaultRequisitionSupervisorAddress.getFocusComponents());
			focusList.addAll(defaultOrderFooter.getFocusComponents());

			focusList.addAll(receiveThreshold.getFocusComponents());
			focusList.addAll(receiveThresholdUnderflow.getFocusComponents());
			focusList.addAll(inventoryThreshold.getFocusComponents());
			focusList.addAll(twmThreshold.getFocusComponents());
			focusList.addAll(requisitionCloseMaxDifference.getFocusComponents());

			focusList.addAll(purchaseDocumentScanMandatory.getFocusComponents());
			focusList.addAll(moveScannedDocumentsToArchiveStructure.getFocusComponents());
			focusList.addAll(purchaseDocumentScanUseTesseract.getFocusComponents());
			focusList.addAll(tesseractLocalPath.getFocusComponents());
			
			focusList.addAll(defaultPurchaseDocumentScanPath.getFocusComponents());
			focusList.addAll(defaultDispatchDocumentScanPath.getFocusComponents());
			focusList.addAll(moveScannedDocuments.getFocusComponents());
			focusList.addAll(moveScannedDocumentsSubPath.getFocusComponents());
			focusList.addAll(contractPassword.getFocusComponents());
			focusList.addAll(autoManageArticleCode.getFocusComponents());
			focusList.addAll(articleContractIncoText.getFocusComponents());
			focusList.addAll(articleContractValidityText.getFocusComponents());
			focusList.addAll(disablePermantentInventory.getFocusComponents());
			focusList.addAll(defaultInternalConsumptionWasteStore.getFocusComponents());
			focusList.addAll(haccpLogRelevantGMCCodes.getFocusComponents());
			focusList.addAll(allowTaxSpecificSupplierCondition.getFocusComponents());
			focusList.addAll(allowSupplierSpecificPackingTable.getFocusComponents());
			focusList.addAll(allowPackingTableVariants.getFocusComponents());

			// These are added through CheckedListAdder rather than by calling getFocusComponents
			// directly, so the caller does not dereference each item itself.
			CheckedListAdder.addToList(focusList, allowPurchaseBondedRestriction);
			CheckedListAdder.addToList(focusList, allowPurchaseSupplierBondedRestriction);
			CheckedListAdder.addToList(focusList, showImagesOnRequisitionWorkSheet);
			CheckedListAdder.addToList(focusList, showImageOnRequisitionWorkTools);
			CheckedListAdder.addToList(focusList, showImagesOnInventoryWorkSheet);
			CheckedListAdder.addToList(focusList, showStorePositionOnInventoryWorkSheet);
			CheckedListAdder.addToList(focusList, imageWidthOnInventoryExcelWorkSheet);
			CheckedListAdder.addToList(focusList, showImageOnInventoryWorkTools);
			CheckedListAdder.addToList(focusList, returnInventoryCountReceipt);
			CheckedListAdder.addToList(focusList, prohibitChargeCreationByInventory);

			CheckedListAdder.addToList(focusList, purchaseAutoRedirectStorePosition);
			CheckedListAdder.addToList(focusList, purchaseAutoRedirectWithRequisition);
			CheckedListAdder.addToList(focusList, allowOnlyChargePurchaseLabel);

			CheckedListAdder.addToList(focusList, autoCalculatePurchaseLabelCount);
			CheckedListAdder.addToList(focusList, autoPrintPurchaseLabel);
			CheckedListAdder.addToList(focusList, autoPrintPurchaseLabelForReceivedArticleOnly);
			CheckedListAdder.addToList(focusList, autoPrintRequisitionReceiveAfterPurchaseReceive);
			CheckedListAdder.addToList(focusList, autoPrintRequisitionReceiveAfterPurchaseReceiveAsPDF);
			CheckedListAdder.addToList(focusList, autoPrintRequisitionReceiveAfterPurchaseReceiveReportName);
			CheckedListAdder.addToList(focusList, autoPrintPurchaseLabelAsPDF);
			CheckedListAdder.addToList(focusList, defaultPurchaseLabelPrinter);
			CheckedListAdder.addToList(focusList, defaultPurchaseRequisitionReceivePrinter);
			CheckedListAdder.addToList(focusList, useStoreConditionDeliverSettingForAutoPrintDailyRequisitionDeliverSheets);
			
			CheckedListAdder.addToList(focusList, flightCheckoutStoreOptionalWhenAutoCheckoutActive);
			CheckedListAdder.addToList(focusList, showTotalWeightForPurchaseOrder);
			
			CheckedListAdder.addToList(focusList, autoPrintPurchaseLabelShowCount);

			CheckedListAdder.addToList(focusList, requisitionReceiveStoreDefaultIgnored);
			CheckedListAdder.addToList(focusList, autoReceiveGeneratesRequisitionByLabelCount);
			CheckedListAdder.addToList(focusList, useStoreEntryTypeRestrictionForManualTransactions);
			CheckedListAdder.addToList(focusList, showSelectAllInRequisitionSubModules);
			CheckedListAdder.addToList(focusList, createRequisitionInMainStoreUnitOnly);
			CheckedListAdder.addToList(focusList, createPurchaseInMainStoreUnitOnly);
			CheckedListAdder.addToList(focusList, ignoreAlreadyInvoicedSAPNumbers);
			CheckedListAdder.addToList(focusList, useAllergenCheckForPurchaseOrders);
			CheckedListAdder.addToList(focusList, sendNotificationWhenRequisitionIsDelivered);
			CheckedListAdder.addToList(focusList, allowExpiryDateChangeWhileMoveCharge);
			CheckedListAdder.addToList(focusList, useHACCPLogInPurchaseOrder);
			CheckedListAdder.addToList(focusList, haccpLogInPurchaseOrderIsMandatory);
			CheckedListAdder.addToList(focusList, useLsgQuality);
			CheckedListAdder.addToList(focusList, useGateQuality);
			CheckedListAdder.addToList(focusList, useHalalSpotCheck);
			CheckedListAdder.addToList(focusList, groupRequisitionDeliveryPositionByStoreGroup);
			CheckedListAdder.addToList(focusList, showOrderQuantityColumnOnRequisitionPickSheet);
			CheckedListAdder.addToList(focusList, autoPrintMovementLabels);

			CheckedListAdder.addToList(focusList, inventoryProductCountActive);
			CheckedListAdder.addToList(focusList, inventoryRecipeCountActive);
			CheckedListAdder.addToList(focusList, inventoryFlightActive);
			CheckedListAdder.addToList(focusList, allowMobileTrackerWhileInventory);
			CheckedListAdder.addToList(focusList, useKanbanSystem);
			CheckedListAdder.addToList(focusList, usePurchaseFillDefaultHACCP);
			CheckedListAdder.addToList(focusList, notifyPurchasePriceChange);
			CheckedListAdder.addToList(focusList, purchasePriceChangeNotificationAddress);
			CheckedListAdder.addToList(focusList, defaultChargeLabel);
			CheckedListAdder.addToList(focusList, useAllUnitsAsBaseUnit);
			CheckedListAdder.addToList(focusList, useOnlyPieceAndMassAsArticleBaseUnit);
			CheckedListAdder.addToList(focusList, useConfigurationOfUnitsAsBaseUnit);
			CheckedListAdder.addToList(focusList, unitTable);
			return focusList;
		}
		// Null here means the panel has not been inserted yet. An empty list would wrongly suggest
		// that the panel has no focusable components.
		return null;
	}

	/**
	 * The visible container is not used by this panel, so the call is ignored on purpose.
	 */
	@Override
	public void setVisibleContainer(VisibleContainer pane) {
	}

	@Override
	public void requestFocusInWindowNow() {
		// The focus target is created only on insert. Without this guard the call would hit an
		// unset field.
		if (isInserted) {
			defaultReceiveWindow.requestFocusInWindowNow();
		}
	}

	@Override
	public void saveIt() {
		// The superclass save runs first, on the calling thread, before the background work is
		// queued.
		super.saveIt();
		// The remote update runs inside a ThreadSafeExecutable so that the service round trip
		// happens off the calling thread.
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {

				// The pending edits are committed into the node before the value is read. Reading
				// first would send the settings without the user's latest changes.
				node.commitThis(SystemSettingsComplete.class);
				SystemSettingsComplete s = node.getValue(SystemSettingsComplete.class);

				// The three base-unit checkboxes map to a single enum, checked in this fixed
				// order, so ALL wins if more than one is checked. If none is checked, the setter
				// is skipped and the value taken from the node is sent unchanged.
				if (useAllUnitsAsBaseUnit.getElement().isChecked()) {
					s.setSelectBaseUnits(SelectBaseUnitE.ALL);
				} else if (useOnlyPieceAndMassAsArticleBaseUnit.getElement().isChecked()) {
					s.setSelectBaseUnits(SelectBaseUnitE.ONLY_MASS_AND_PIECE);
				} else if (useConfigurationOfUnitsAsBaseUnit.getElement().isChecked()) {
					s.setSelectBaseUnits(SelectBaseUnitE.CONFIGURATION);
				}

				// The server returns the stored settings, and that response replaces the local
				// copy. Any values the server sets or adjusts are then what the panel shows.
				s = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSystemSettings(s)
						.getValue();

				// Old values are cleared before the returned settings are stored, so the node
				// holds exactly one value taken from the server response.
				node.removeExistingValues();
				// The value is stored under id 0, the same constant that getID returns below.
				node.setValue(s, 0L);
				// Listeners and bound fields are refreshed only after the new value is in place.
				node.updateNode();

				// The node has already been updated in place, so nothing is passed back to the
				// loader.
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				// Results and errors from this run are reported back to this panel, which serves
				// as the RemoteLoader.
				return SettingsSupplyChainConfig.this;
			}

			@Override
			public long getID() {
				// A fixed id of 0 is used, because this panel handles one settings object.
				return 0;
			}

		};
		ThreadSafeLoader.run(run);

	}

}
