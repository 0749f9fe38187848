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
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

/**
 * Settings panel for the supply chain section of the system settings, backed by a node of
 * SystemSettingsComplete; every editor it holds is released again in kill().
 */
public class SettingsSupplyChainConfig extends DefaultDataInsert
		implements ButtonListener, InnerPopUpListener2 {

	/**
	 * Node wrapping the settings being edited; getNode() hands it out as is.
	 */
	private Node<SystemSettingsComplete> node;
	/**
	 * Each TitledItem pairs one editor with its title; each one listed here has its own kill()
	 * call, guarded by isInserted, and is set to null in kill().
	 */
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
	 * Held apart from the TitledItem fields but released in the same way, right after
	 * deliveryAddresses in kill().
	 */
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
	private TitledItem<CheckBox> useLsgQuality;
	
	/**{@inheritDoc}*/
	@Override
	public String getInsertName() {
		// Fixed name for this insert, whatever settings the node holds.
		return "Settings";
	}
	
	@Override
	public Node getNode() {
		// Returns the raw Node type, so callers get no generic check on SystemSettingsComplete.
		return node;
	}
	
	/**
	 * Tears down this panel and all of its editors. Every field it touches must be set at this
	 * point whenever isInserted is true, as each kill() call in the guarded block dereferences its
	 * field.
	 */
	@Override
	public void kill() {
		// Makes kill() idempotent: a second call returns here, before super.kill() runs again and
		// before any field that is now null would be dereferenced.
		if (this.isKilled() == true) {
			return;
		} 
		// The parent teardown runs first, before any child editor is killed. Moving it after the
		// child calls changes that order for whatever super.kill() does.
		super.kill();
		// Child editors are killed only when the panel was inserted. If it never was, the editors
		// are not killed here, but the fields below are still set to null.
		if (isInserted) {
			// The calls run field by field in the order listed, so a throwing kill() stops the
			// rest of this block and the nulling below. A new editor needs both a kill() call here
			// and a null assignment below.
			createRequisitionInMainStoreUnitOnly.kill();
			
			accessRightsForMovementRestrictionsActive.kill();
			
			moduleAccessRightsForMovementRestrictionsActive.kill();
			
			useSeparatePurchaseOrderPriceUnits.kill();
			userDifferentPurchaseOrderUnits.kill();
			
			useRequisitionDeliverThreshold.kill();
			useRequisitionReceiveThreshold.kill();

			deliverRequisitionProcessActive.kill();
			requisitionDeliverOverflowThreshold.kill();
			requisitionDeliverUnderflowThreshold.kill();
			requisitionReceiveThreshold.kill();
			
			purchaseAutoRedirectStorePosition.kill();
			
			createPurchaseInMainStoreUnitOnly.kill();
			
			baseUnitConfigurationTitle.kill();
			
			// Scan path editors are killed before the scan flags and the Tesseract path that
			// follow. The order inside this block carries no rule the code shows; it is simply the
			// sequence the calls run in.
			defaultPurchaseDocumentScanPath.kill();
			defaultDispatchDocumentScanPath.kill();
			
			purchaseDocumentScanMandatory.kill();
			moveScannedDocumentsToArchiveStructure.kill();
			purchaseDocumentScanUseTesseract.kill();
			tesseractLocalPath.kill();
			
			moveScannedDocuments.kill();
			moveScannedDocumentsSubPath.kill();

			groupRequisitionDeliveryPositionByStoreGroup.kill();
			showOrderQuantityColumnOnRequisitionPickSheet.kill();
			autoPrintMovementLabels.kill();
			
			allowPurchaseBondedRestriction.kill();
			allowPurchaseSupplierBondedRestriction.kill();
			
			autoPrintPurchaseLabel.kill();
			autoPrintRequisitionReceiveAfterPurchaseReceive.kill();
			
			defaultPurchaseLabelPrinter.kill();
			defaultPurchaseRequisitionReceivePrinter.kill();
			
			// Plain field access and this.field name the same members here, as no local variables
			// shadow them.
			this.showImagesOnRequisitionWorkSheet.kill();
			this.showImageOnRequisitionWorkTools.kill();
			
			
			this.imageWidthOnInventoryExcelWorkSheet.kill();
			
			this.useStoreConditionDeliverSettingForAutoPrintDailyRequisitionDeliverSheets.kill();
			
			this.autoPrintRequisitionReceiveAfterPurchaseReceiveAsPDF.kill();
			autoPrintRequisitionReceiveAfterPurchaseReceiveReportName.kill();
			autoPrintPurchaseLabelAsPDF.kill();
			this.showImagesOnInventoryWorkSheet.kill();
			this.showStorePositionOnInventoryWorkSheet.kill();
			this.showImageOnInventoryWorkTools.kill();
			this.returnInventoryCountReceipt.kill();
			this.prohibitChargeCreationByInventory.kill();
			this.allowOnlyChargePurchaseLabel.kill();
			this.autoCalculatePurchaseLabelCount.kill();
			
			autoPrintPurchaseLabelForReceivedArticleOnly.kill();
			ignoreAlreadyInvoicedSAPNumbers.kill();
			
			purchaseOrderRemark.kill();
			autoReceiving.kill();
			autoReceivingKanban.kill();
			defaultReceiveWindow.kill();
			deliveryAddresses.kill();
			// Killed as a component of its own, apart from the deliveryAddresses label item that
			// comes just before it.
			editDeliveryAddresses.kill();
			defaultDeliveryAddress.kill();
			defaultDeliveryTerm.kill();
			autoSendPurchaseOrder.kill();
			defaultPoReceivePrinter.kill();
			sendReceivingToPrinter.kill();
			defaultRoReceivePrinter.kill();
			defaultPurchaseReceiveSheetPrintCount.kill();
			defaultRequisitionReceiveSheetPrintCount.kill();
			sendRequisitonToPrinter.kill();
			printRequisitionDeliveryGlobally.kill();

			mailOrderText.kill();
			defaultOrderSender.kill();
			defaultOrderFooter.kill();
			defaultMPOCCostCenter.kill();
			receiveThreshold.kill();
			receiveThresholdUnderflow.kill();
			inventoryThreshold.kill();
			twmThreshold.kill();
			requisitionCloseMaxDifference.kill();
			contractPassword.kill();
			autoManageArticleCode.kill();
			articleContractValidityText.kill();
			articleContractIncoText.kill();
			disablePermantentInventory.kill();
			defaultOrderCCAddress.kill();
			defaultRequisitionNotificationSenderAddress.kill();
			defaultRequisitionSupervisorAddress.kill();
			defaultInternalConsumptionWasteStore.kill();
			haccpLogRelevantGMCCodes.kill();
			allowTaxSpecificSupplierCondition.kill();
			allowSupplierSpecificPackingTable.kill();
			allowPackingTableVariants.kill();
			purchaseAutoRedirectWithRequisition.kill();
			flightCheckoutStoreOptionalWhenAutoCheckoutActive.kill();
			showTotalWeightForPurchaseOrder.kill();
			autoPrintPurchaseLabelShowCount.kill();
			requisitionReceiveStoreDefaultIgnored.kill();
			autoReceiveGeneratesRequisitionByLabelCount.kill();
			useStoreEntryTypeRestrictionForManualTransactions.kill();
			showSelectAllInRequisitionSubModules.kill();
			useAllergenCheckForPurchaseOrders.kill();
			sendNotificationWhenRequisitionIsDelivered.kill();
			allowExpiryDateChangeWhileMoveCharge.kill();
			useHACCPLogInPurchaseOrder.kill();
			haccpLogInPurchaseOrderIsMandatory.kill();
			useLsgQuality.kill();
			useGateQuality.kill();
			
			useBaseUnitByBox.kill();
			useAllUnitsAsBaseUnit.kill();
			useOnlyPieceAndMassAsArticleBaseUnit.kill();
			useConfigurationOfUnitsAsBaseUnit.kill();
			useHalalSpotCheck.kill();
			// Killed together with the base unit options around it, and nulled in the same way
			// below.
			unitTable.kill();
			
			inventoryProductCountActive.kill();
			inventoryRecipeCountActive.kill();
			
			inventoryFlightActive.kill();
			allowMobileTrackerWhileInventory.kill();
			
			useKanbanSystem.kill();
			usePurchaseFillDefaultHACCP.kill();
			purchasePriceChangeNotificationAddress.kill();
			defaultChargeLabel.kill();
			// Last child released. Everything after this block runs whether or not the panel was
			// inserted.
			notifyPurchasePriceChange.kill();
		}
		
		// Every reference is dropped, whether or not isInserted was set, so nothing held by this
		// panel stays reachable through it once kill() has returned. The order of the assignments
		// does not matter.
		groupRequisitionDeliveryPositionByStoreGroup = null;
		showOrderQuantityColumnOnRequisitionPickSheet = null;
		createRequisitionInMainStoreUnitOnly = null;
		defaultPurchaseDocumentScanPath = null;
		autoPrintMovementLabels = null;
		defaultDispatchDocumentScanPath = null;
		moveScannedDocuments = null;
		moveScannedDocumentsSubPath = null;
		purchaseDocumentScanMandatory = null;
		moveScannedDocumentsToArchiveStructure = null;
		
		purchaseDocumentScanUseTesseract = null;
		tesseractLocalPath = null;
		createPurchaseInMainStoreUnitOnly = null;
		baseUnitConfigurationTitle = null;
		
		showImagesOnInventoryWorkSheet = null;
		showStorePositionOnInventoryWorkSheet = null;
		autoPrintPurchaseLabelForReceivedArticleOnly = null;
		defaultPurchaseLabelPrinter= null;
		defaultPurchaseRequisitionReceivePrinter= null;
		allowOnlyChargePurchaseLabel = null;
		showImageOnInventoryWorkTools = null;
		returnInventoryCountReceipt = null;
		prohibitChargeCreationByInventory = null;
		allowTaxSpecificSupplierCondition = null;
		allowSupplierSpecificPackingTable = null;
		allowPackingTableVariants = null;
		purchaseAutoRedirectStorePosition = null;
		autoPrintPurchaseLabel = null;
		autoPrintRequisitionReceiveAfterPurchaseReceive = null;
		autoPrintRequisitionReceiveAfterPurchaseReceiveAsPDF = null;
		autoPrintRequisitionReceiveAfterPurchaseReceiveReportName = null;
		autoPrintPurchaseLabelAsPDF = null;
		useStoreConditionDeliverSettingForAutoPrintDailyRequisitionDeliverSheets = null;
		ignoreAlreadyInvoicedSAPNumbers = null;
		allowPurchaseBondedRestriction = null;
		allowPurchaseSupplierBondedRestriction = null;
		
		showImagesOnRequisitionWorkSheet = null;
		showImageOnRequisitionWorkTools = null;
		imageWidthOnInventoryExcelWorkSheet = null;
		autoCalculatePurchaseLabelCount = null;
		purchaseOrderRemark = null;
		autoReceiving = null;
		autoReceivingKanban = null;
		defaultReceiveWindow = null;
		deliveryAddresses = null;
		// Nulled together with the TitledItem fields, even though it is not wrapped in one.
		editDeliveryAddresses = null;
		defaultDeliveryAddress = null;
		defaultDeliveryTerm = null;
		autoSendPurchaseOrder = null;
		defaultPoReceivePrinter = null;
		sendReceivingToPrinter = null;
		defaultRoReceivePrinter = null;
		defaultPurchaseReceiveSheetPrintCount = null;
		defaultRequisitionReceiveSheetPrintCount = null;
		sendRequisitonToPrinter = null;
		printRequisitionDeliveryGlobally = null;
		mailOrderText = null;
		defaultOrderSender = null;
		defaultOrderFooter = null;
		defaultMPOCCostCenter = null;
		receiveThreshold = null;
		receiveThresholdUnderflow = null;
		inventoryThreshold = null;
		twmThreshold = null;
		requisitionCloseMaxDifference = null;
		contractPassword = null;
		autoManageArticleCode = null;
		articleContractValidityText = null;
		articleContractIncoText = null;
		disablePermantentInventory = null;
		defaultOrderCCAddress = null;
		defaultRequisitionNotificationSenderAddress = null;
		defaultRequisitionSupervisorAddress = null;
		defaultInternalConsumptionWasteStore = null;
		haccpLogRelevantGMCCodes = null;
		accessRightsForMovementRestrictionsActive = null;
		moduleAccessRightsForMovementRestrictionsActive = null;
		useSeparatePurchaseOrderPriceUnits = null;
		userDifferentPurchaseOrderUnits = null;
		useRequisitionDeliverThreshold = null;
		useRequisitionReceiveThreshold = null;
		deliverRequisitionProcessActive = null;
		requisitionDeliverOverflowThreshold = null;
		requisitionDeliverUnderflowThreshold = null;
		requisitionReceiveThreshold = null;
		purchaseAutoRedirectWithRequisition = null;
		flightCheckoutStoreOptionalWhenAutoCheckoutActive = null;
		showTotalWeightForPurchaseOrder = null;
		autoPrintPurchaseLabelShowCount = null;
		requisitionReceiveStoreDefaultIgnored = null;
		autoReceiveGeneratesRequisitionByLabelCount = null;
		useStoreEntryTypeRestrictionForManualTransactions = null;
		showSelectAllInRequisitionSubModules = null;
		useAllergenCheckForPurchaseOrders = null;
		sendNotificationWhenRequisitionIsDelivered = null;
		allowExpiryDateChangeWhileMoveCharge = null;
		useHACCPLogInPurchaseOrder = null;
		// Any later use of these fields after kill() will fail with a NullPointerException, so
		// callers must not touch the panel once it is killed.
		useLsgQuality = null;
		useGateQuality = null;
		haccpLogInPurchaseOrderIsMandatory = null;
		useBaseUnitByBox = null;
		useAllUnitsAsBaseUnit = null;
		useOnlyPieceAndMassAsArticleBaseUnit = null;
		useConfigurationOfUnitsAsBaseUnit = null;
		unitTable = null;
		useHalalSpotCheck = null;
		inventoryProductCountActive = null;
		inventoryRecipeCountActive = null;
		inventoryFlightActive = null;
		allowMobileTrackerWhileInventory = null;
		useKanbanSystem = null;
		usePurchaseFillDefaultHACCP = null;
		purchasePriceChangeNotificationAddress = null;
		// node is the only field left set, so getNode() still returns the settings node after
		// kill().
		defaultChargeLabel = null;
		notifyPurchasePriceChange = null;
		
	}
}
