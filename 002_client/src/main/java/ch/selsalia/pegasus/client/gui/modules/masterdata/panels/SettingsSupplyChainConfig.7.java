package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.ScrollableTextArea;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBox;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.DeliveryTermComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderDeliveryWindowComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SelectBaseUnitE;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete_;

/**
 * Settings panel for the supply-chain part of SystemSettingsComplete. Each field is one editor
 * wrapped in a TitledItem, and setNode binds each editor to one child of the settings node, so an
 * edit in the editor writes straight into that child.
 */
public class SettingsSupplyChainConfig extends DefaultDataInsert implements ButtonListener, InnerPopUpListener2 {
	
	private Node<SystemSettingsComplete> node;
	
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
	 * Binds every editor on this panel to its child of the given settings node. The node is cast
	 * unchecked to Node<SystemSettingsComplete>, so the caller must pass a node whose children
	 * carry the SystemSettingsComplete_ names used here. A node of another kind is not caught by
	 * the cast; it shows up later, when getChildNamed runs or a value is used.
	 */
	private void setNode(final Node<?> myNode) {
		// The node is stored before the isInserted check. A call made before the editors exist
		// still keeps the node, so it can be bound once the panel is inserted.
		this.node = (Node<SystemSettingsComplete>) myNode;
		
		// Until the panel is inserted the editor fields may not be built yet. Touching them here
		// could throw a NullPointerException, so binding is skipped and only the node is kept.
		if (!isInserted) {
			return;
		}
		
		purchaseOrderRemark.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.purchaseOrderRemark));
		autoReceiving.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.autoReceiving));
		autoReceivingKanban.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.autoReceiveKanbanRequisitionDelivery));
		// The list of choices is filled before the node is bound. The combo box can then find the
		// stored window among its values when it shows the current selection.
		defaultReceiveWindow.getElement()
				.refreshPossibleValues(NodeToolkit.getAffixList(OrderDeliveryWindowComplete.class));
		defaultReceiveWindow.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.defaultReceiveWindow));
		deliveryAddresses.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.deliveryAddresses));
		// The choices for the default delivery address come from this node's own deliveryAddresses
		// child, not from a global list. An address added in the deliveryAddresses editor can
		// therefore be offered here, and the default is expected to be one of those addresses.
		defaultDeliveryAddress.getElement()
				.refreshPossibleValues(myNode.getChildNamed(SystemSettingsComplete_.deliveryAddresses));
		defaultDeliveryAddress.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.defaultDeliveryAddress));
		// As with the receive window, the delivery terms are loaded before binding so the stored
		// term can be matched.
		defaultDeliveryTerm.getElement().refreshPossibleValues(NodeToolkit.getAffixList(DeliveryTermComplete.class));
		defaultDeliveryTerm.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.defaultDeliveryTerm));
		autoSendPurchaseOrder.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.sendPurchaseOrderAfterCreation));
		// These two printer settings are looked up by a literal child name, not a
		// SystemSettingsComplete_ constant. Renaming the property will not show up as a compile
		// error here; the lookup will only fail when this runs.
		defaultPoReceivePrinter.getElement().setNode(myNode.getChildNamed(new String[]{"poReceivePrinter"}));
		sendReceivingToPrinter.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.sendOrderToReceiver));
		defaultRoReceivePrinter.getElement().setNode(myNode.getChildNamed(new String[]{"requisitionPrinter"}));
		sendRequisitonToPrinter.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.sendRequisitionOrderAfterCreation));
		printRequisitionDeliveryGlobally.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.printRequisitionDeliveryGlobally));
		defaultPurchaseReceiveSheetPrintCount.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.defaultPurchaseOrderReceiveSheetPrintCount));
		defaultRequisitionReceiveSheetPrintCount.getElement().setNode(
				myNode.getChildNamed(SystemSettingsComplete_.defaultRequisitionOrderReceiveSheetPrintCount));
		mailOrderText.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.defaultOrderMailText));
		defaultOrderSender.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.defaultOrderMailSender));
		defaultOrderFooter.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.defaultOrderFooter));
		// Unlike the other combo boxes, the cost center is bound before its choices are loaded.
		// Any change to this step should be checked against how the combo box treats a value that
		// is not yet among its choices.
		defaultMPOCCostCenter.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.defaultMPOCCostCenter));
		defaultMPOCCostCenter.getElement()
				.refreshPossibleValues(NodeToolkit.getAffixList(InternalCostCenterComplete.class));
		receiveThreshold.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.receiveThreshold));
		receiveThresholdUnderflow.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.receiveThresholdUnderflow));
		inventoryThreshold.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.inventoryThreshold));
		// The twmThreshold field edits the orderReviewSumTreshold property. The field name and the
		// property name do not match, so search for either one when tracing this setting.
		twmThreshold.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.orderReviewSumTreshold));
		requisitionCloseMaxDifference.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.closeRequisitionMaxDifference));
		contractPassword.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.contractPassword));
		autoManageArticleCode.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.autoManageArticleCode));
		articleContractIncoText.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.articleContractIncoTermText));
		articleContractValidityText.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.articleContractValidityPeriodText));
		disablePermantentInventory.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.disablePermanentInventory));
		defaultOrderCCAddress.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.defaultScmCCAddress));
		defaultRequisitionNotificationSenderAddress.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.defaultRequisitionNotificationSender));
		defaultRequisitionSupervisorAddress.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.defaultRequisitionSupervisorAddress));
		defaultInternalConsumptionWasteStore.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.defaultInternalConsumptionWasteStore));
		haccpLogRelevantGMCCodes.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.haccpLogRelevantGMCCategory));
		
		// Supplier condition and packing table options.
		allowTaxSpecificSupplierCondition.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.allowTaxZoneRelatedSupplierCondition));
		allowSupplierSpecificPackingTable.getElement().setNode(
				myNode.getChildNamed(SystemSettingsComplete_.allowSupplierConditionSpecificPackingTable));
		allowPackingTableVariants.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.allowPackingTableVariants));
		
		// Purchase document scanning, including the optional Tesseract OCR path.
		defaultPurchaseDocumentScanPath.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.defaultPurchaseDocumentScanPath));
		purchaseDocumentScanMandatory.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.purchaseDocumentScanMandatory));
		moveScannedDocumentsToArchiveStructure.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.moveScannedDocumentsToArchiveStructure));
		purchaseDocumentScanUseTesseract.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.purchaseDocumentScanUseTesseract));
		tesseractLocalPath.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.tesseractLocalPath));
		
		// Dispatch document scanning and where moved scans are placed.
		defaultDispatchDocumentScanPath.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.defaultDispatchDocumentScanPath));
		moveScannedDocuments.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.moveScannedDocuments));
		moveScannedDocumentsSubPath.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.moveScannedDocumentsSubPath));
		
		// The module-level checkbox edits the store-level property
		// storeAccessRightsForMovementRestrictionsActive. The field name and the property name
		// differ.
		accessRightsForMovementRestrictionsActive.getElement().setNode(
				myNode.getChildNamed(SystemSettingsComplete_.accessRightsForMovementRestrictionsActive));
		moduleAccessRightsForMovementRestrictionsActive.getElement().setNode(
				myNode.getChildNamed(SystemSettingsComplete_.storeAccessRightsForMovementRestrictionsActive));
		useSeparatePurchaseOrderPriceUnits.getElement().setNode(
				myNode.getChildNamed(SystemSettingsComplete_.useSeparatePurchaseOrderPriceUnitForSuppliers));
		userDifferentPurchaseOrderUnits.getElement().setNode(
				myNode.getChildNamed(SystemSettingsComplete_.useDifferentPurchaseOrderUnits));
		// Requisition thresholds. The checkboxes and the threshold values are bound to separate
		// children, so a value is kept even while its checkbox is off.
		useRequisitionDeliverThreshold.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.useRequisitionDeliverThreshold));
		useRequisitionReceiveThreshold.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.useRequisitionReceiveThreshold));
		deliverRequisitionProcessActive.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.deliverRequisitionProcessActive));
		requisitionDeliverOverflowThreshold.getElement().setNode(
				myNode.getChildNamed(SystemSettingsComplete_.requisitionDeliverOverflowThreshold));
		requisitionDeliverUnderflowThreshold.getElement().setNode(
				myNode.getChildNamed(SystemSettingsComplete_.requisitionDeliverUnderflowThreshold));
		requisitionReceiveThreshold.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.requisitionReceiveThreshold));
		
		allowPurchaseBondedRestriction.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.allowPurchaseBondedRestriction));
		allowPurchaseSupplierBondedRestriction.getElement().setNode(
				myNode.getChildNamed(SystemSettingsComplete_.allowPurchaseOrderSupplierBondedRestriction));
		showImageOnRequisitionWorkTools.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.showImageOnRequisitionWorkTools));
		showImagesOnRequisitionWorkSheet.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.showImagesOnRequisitionWorkSheet));
		imageWidthOnInventoryExcelWorkSheet.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.imageWidthOnInventoryExcelWorkSheet));
		purchaseAutoRedirectStorePosition.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.purchaseAutoRedirectStorePosition));
		purchaseAutoRedirectWithRequisition.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.purchaseAutoRedirectWithRequisition));
		showImagesOnInventoryWorkSheet.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.showImagesOnInventoryWorkSheet));
		showStorePositionOnInventoryWorkSheet.getElement().setNode(
				myNode.getChildNamed(SystemSettingsComplete_.showStorePositionOnInventoryWorkSheet));
		showImageOnInventoryWorkTools.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.showImageOnInventoryWorkTools));
		returnInventoryCountReceipt.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.returnInventoryCountReceipt));
		prohibitChargeCreationByInventory.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.prohibitChargeCreationByInventory));
		allowOnlyChargePurchaseLabel.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.allowOnlyChargePurchaseLabel));
		autoCalculatePurchaseLabelCount.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.autoCalculatePurchaseLabelCount));
		autoPrintPurchaseLabel.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.autoPrintPurchaseLabel));
		autoPrintRequisitionReceiveAfterPurchaseReceive.getElement().setNode(
				myNode.getChildNamed(SystemSettingsComplete_.autoPrintRequisitionReceiveAfterPurchaseReceive));
		autoPrintRequisitionReceiveAfterPurchaseReceiveAsPDF.getElement().setNode(
				myNode.getChildNamed(SystemSettingsComplete_.autoPrintRequisitionReceiveAfterPurchaseReceiveAsPDF));
		// Automatic printing after purchase receive, and label printing.
		autoPrintRequisitionReceiveAfterPurchaseReceiveReportName.getElement().setNode(
				myNode.getChildNamed(SystemSettingsComplete_.autoPrintRequisitionReceiveAfterPurchaseReceiveReportName));
		autoPrintPurchaseLabelAsPDF.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.autoPrintPurchaseLabelAsPDF));
		autoPrintPurchaseLabelForReceivedArticleOnly.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.autoPrintPurchaseLabelOnlyReceived));
		defaultPurchaseLabelPrinter.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.defaultPurchaseLabelPrinter));
		useStoreConditionDeliverSettingForAutoPrintDailyRequisitionDeliverSheets.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.useStoreConditionDeliverSettingForAutoPrintDailyRequisitionDeliverSheets));
		defaultPurchaseRequisitionReceivePrinter.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.defaultPurchaseRequisitionReceivePrinter));
		flightCheckoutStoreOptionalWhenAutoCheckoutActive.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.flightCheckoutStoreOptionalWhenAutoCheckoutActive));
		showTotalWeightForPurchaseOrder.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.showPurchaseOrderTotalWeight));
		autoPrintPurchaseLabelShowCount.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.autoPrintPurchaseLabelShowCount));
		requisitionReceiveStoreDefaultIgnored.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.requisitionReceiveStoreDefaultIgnored));
		autoReceiveGeneratesRequisitionByLabelCount.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.autoReceiveGeneratesRequisitionByLabelCount));
		useStoreEntryTypeRestrictionForManualTransactions.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.useStoreEntryTypeRestrictionForManualTransactions));
		showSelectAllInRequisitionSubModules.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.showSelectAllInRequisitionSubModules));
		createRequisitionInMainStoreUnitOnly.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.createRequisitionInMainStoreUnitOnly));
		createPurchaseInMainStoreUnitOnly.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.createPurchaseInMainStoreUnitOnly));
		ignoreAlreadyInvoicedSAPNumbers.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.ignoreAlreadyInvoicedSAPNumbers));
		useAllergenCheckForPurchaseOrders.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.useAllergenCheckForPurchaseOrders));
		sendNotificationWhenRequisitionIsDelivered.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.sendNotificationWhenRequisitionIsDelivered));
		allowExpiryDateChangeWhileMoveCharge.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.allowExpiryDateChangeWhileMoveCharge));
		useHACCPLogInPurchaseOrder.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.useHACCPLogInPurchaseOrder));
		useLsgQuality.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.useLsgQuality));
		// The useGateQuality field maps to useGateGourmetQuality, and
		// haccpLogInPurchaseOrderIsMandatory maps to haccpLogIsMandatory.
		useGateQuality.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.useGateGourmetQuality));
		haccpLogInPurchaseOrderIsMandatory.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.haccpLogIsMandatory));
		groupRequisitionDeliveryPositionByStoreGroup.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.groupRequisitionDeliveryPositionByStoreGroup));
		showOrderQuantityColumnOnRequisitionPickSheet.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.showOrderQuantityColumnOnRequisitionPickSheet));
		useHalalSpotCheck.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.useHalalSpotCheck));
		autoPrintMovementLabels.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.autoPrintMovementLabels));
		
		// selectBaseUnits is an enum shown as three checkboxes, not bound through a node. Only the
		// box for the current value is set here; the other two are not cleared by this code. ALL
		// and CONFIGURATION each have a box, and any other value falls back to "piece and mass
		// only". A null value also falls back to that box, because the equals calls are made on
		// the constants and not on the value.
		final SelectBaseUnitE value = (SelectBaseUnitE) myNode.getChildNamed(SystemSettingsComplete_.selectBaseUnits).getValue();
		if (SelectBaseUnitE.ALL.equals(value)) {
			useAllUnitsAsBaseUnit.getElement().setChecked(true);
		} else if (SelectBaseUnitE.CONFIGURATION.equals(value)) {
			useConfigurationOfUnitsAsBaseUnit.getElement().setChecked(true);
		} else {
			useOnlyPieceAndMassAsArticleBaseUnit.getElement().setChecked(true);
		}
		// The unit table takes its own node through its model, not through a TitledItem element.
		unitTable.getModel().setNode(myNode.getChildNamed(SystemSettingsComplete_.unitListForBaseUnit));
		
		// Inventory counting options.
		inventoryProductCountActive.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.inventoryProductCountActive));
		inventoryRecipeCountActive.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.inventoryRecipeCountActive));
		inventoryFlightActive.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.inventoryFlightActive));
		allowMobileTrackerWhileInventory.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.allowMobileTrackerWhileInventory));		
		
		// Kanban and purchase price change notification.
		useKanbanSystem.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.useKanbanOrderSystem));
		usePurchaseFillDefaultHACCP.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.showPurchaseFillDefaultHACCP));
		notifyPurchasePriceChange.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.notifyPurchasePriceChange));
		purchasePriceChangeNotificationAddress.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.purchasePriceChangeNotificationAddress));
		defaultChargeLabel.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.defaultChargeLabel));
		

		// Binding can change what the editors show. Calling setEnabled again with the panel's
		// current state applies that state to the newly bound editors as well.
		setEnabled(isEnabled());
	}

	
}
