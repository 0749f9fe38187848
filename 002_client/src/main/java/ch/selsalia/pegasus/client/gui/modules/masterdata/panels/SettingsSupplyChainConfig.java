package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;
import ch.selsalia.pegasus.client.gui.modules.masterdata.AbstractDataInsertModule;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.ScrollableTextArea;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButtonBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.panels.ScrollableBackground;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBox;
import ch.selsalia.pegasus.client.gui.utils.tables.UnitSearchTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import java.awt.Container;
import java.awt.Dimension;

/**
 * Settings panel for supply-chain options of a SystemSettingsComplete node. Most option fields are
 * only declared here; the constructor installs just the layout.
 */
public class SettingsSupplyChainConfig extends DefaultDataInsert implements ButtonListener, InnerPopUpListener2 {

	// Fills the whole panel with the scroll pane once the insert animation is done
	private class Layout2 extends DefaultLayout {
		/**
		 * Reports a zero preferred size, so the panel's size comes from its parent container
		 * rather than from the many option rows it can hold.
		 */
		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// A zero size here means a parent layout that packs by preferred size would give this
			// panel no room.
			return new Dimension(0, 0);
		}

		@Override
		public void layoutContainer(final Container parent) {
			// The insert animation is laid out first on every pass, so it runs whether or not the
			// panel has been inserted yet.
			layoutAnimation(parent);
			// Until the insert animation finishes, the scroll pane keeps its old bounds; placing
			// it earlier would fight the animation.
			if (isInserted) {
				// A one-pixel inset on every side leaves a border of the parent visible. For
				// example, a 400 x 300 parent gives a 398 x 298 scroll pane at (1, 1).
				scrollPane.setLocation(1, 1);
				// The width and height go negative if the parent is smaller than 2 pixels in
				// either direction.
				scrollPane.setSize(parent.getWidth() - 2, parent.getHeight() - 2);
			}
		}
	}

	private static final long serialVersionUID = 1L;

	/**
	 * Holds the settings being edited. The constructor never assigns it, so it stays null unless
	 * something else sets it.
	 */
	private Node<SystemSettingsComplete> node;

	/**
	 * Only field that Layout2 positions. It must be assigned before the panel is inserted, or
	 * layoutContainer throws a NullPointerException once isInserted is true.
	 */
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

	private TitledItem<CheckBox> useAllergenCheckForPurchaseOrders;

	private TitledItem<CheckBox> sendNotificationWhenRequisitionIsDelivered;

	private TitledItem<CheckBox> allowExpiryDateChangeWhileMoveCharge;

	private TitledItem<CheckBox> useHACCPLogInPurchaseOrder;

	private TitledItem<CheckBox> haccpLogInPurchaseOrderIsMandatory;

	private TitledItem<CheckBox> useLsgQuality;

	private TitledItem<CheckBox> useGateQuality;

	private TitledItem<CheckBox> useHalalSpotCheck;

	private TextLabel baseUnitConfigurationTitle;

	/**
	 * Groups the three base-unit radio buttons below so that only one choice is selected at a
	 * time.
	 */
	private RadioButtonBox useBaseUnitByBox;

	private TitledItem<RadioButton> useAllUnitsAsBaseUnit;

	private TitledItem<RadioButton> useOnlyPieceAndMassAsArticleBaseUnit;

	/**
	 * The unit table that follows is used together with this choice. It lists the configured units
	 * when units are taken from configuration.
	 */
	private TitledItem<RadioButton> useConfigurationOfUnitsAsBaseUnit;

	private UnitSearchTable unitTable;

	private TitledItem<TextField> defaultPurchaseDocumentScanPath;

	private TitledItem<CheckBox> purchaseDocumentScanMandatory;

	private TitledItem<CheckBox> moveScannedDocumentsToArchiveStructure;

	private TitledItem<CheckBox> purchaseDocumentScanUseTesseract;

	private TitledItem<TextField> tesseractLocalPath;

	private TitledItem<TextField> defaultDispatchDocumentScanPath;

	private TitledItem<TextField> moveScannedDocumentsSubPath;

	private TitledItem<CheckBox> moveScannedDocuments;

	private TitledItem<CheckBox> groupRequisitionDeliveryPositionByStoreGroup;

	private TitledItem<CheckBox> showOrderQuantityColumnOnRequisitionPickSheet;

	private TitledItem<CheckBox> autoPrintMovementLabels;

	private TitledItem<CheckBox> inventoryProductCountActive;

	private TitledItem<CheckBox> inventoryRecipeCountActive;

	private TitledItem<CheckBox> inventoryFlightActive;

	private TitledItem<CheckBox> allowMobileTrackerWhileInventory;

	private TitledItem<CheckBox> useKanbanSystem;

	private TitledItem<CheckBox> usePurchaseFillDefaultHACCP;

	private TitledItem<TextField> purchasePriceChangeNotificationAddress;

	private TitledItem<CheckBox> notifyPurchasePriceChange;

	/**
	 * Builds the panel with its custom layout. The parent module is passed to DefaultDataInsert.
	 */
	public SettingsSupplyChainConfig(final AbstractDataInsertModule parent) {
		super(parent);
		// Replaces the inherited layout so the scroll pane fills the panel after insertion.
		setLayout(new Layout2());
	}

}
