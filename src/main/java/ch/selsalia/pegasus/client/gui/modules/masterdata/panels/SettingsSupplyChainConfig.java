/*
 * Edits supply-chain system settings: insertElements builds a scrolling column of checkboxes, text
 * fields, combos and search boxes, and setNode binds each one to a named child of a
 * SystemSettingsComplete node tree. loadData warms master-data caches in the background, registers
 * the invoice sequence as an affix and fetches the settings node, which remoteObjectLoaded binds
 * while in the LOAD state. saveIt commits the tree, copies the base-unit radio choice into the
 * DTO, sends it to the settings service and stores the reply in the same node. Layout, enabling,
 * focus, binding and teardown touch widgets only once isInserted is set.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;
import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.DeliveryTermConverter;
import ch.selsalia.pegasus.client.converter.OrderDeliveryWindowConverter;
import ch.selsalia.pegasus.client.converter.StandaloneContactConverter;
import ch.selsalia.pegasus.client.converter.StandaloneContactListConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.system.SelectBaseUnitE;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.DeliveryTermComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PasswordSecurityLevelComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderDeliveryWindowComplete;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;
import ch.selsalia.pegasus.server.core.dtos.system.CustomSequenceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SequenceIdentifierE;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete_;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.popup.myway.PopupInsert1;
import ch.selsalia.pegasus.client.gui.utils.popup.myway.PopupInsertFactory;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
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
 * Serves as its own ButtonListener for the delivery-address edit button and as the
 * InnerPopUpListener2 of the popup that button opens. buttonPressed and popUpClosed therefore form
 * one edit round trip on the deliveryAddresses child of the loaded settings node, and both read
 * the node field. The panel's own layout is Layout2, while the scroll pane's viewport uses the
 * inner Layout class, which positions every settings widget.
 */
public class SettingsSupplyChainConfig extends DefaultDataInsert implements ButtonListener, InnerPopUpListener2 {

	// Fills the whole panel with the scroll pane once the insert animation is done
	private class Layout2 extends DefaultLayout {
		/**
		 * Reports a zero preferred size, so the enclosing container never sizes this panel from
		 * its content. Scrolling comes from the scroll pane inside, whose viewport's Layout
		 * computes the real content height.
		 */
		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			return new Dimension(0, 0);
		}

		@Override
		public void layoutContainer(final Container parent) {
			// The insert animation is laid out first on every pass. The scroll pane is placed only
			// after insertElements has set isInserted, because before that scrollPane is still
			// null and placing it would throw.
			layoutAnimation(parent);
			if (isInserted) {
				// Example: an 800 x 600 parent puts the scroll pane at (1, 1) with size 798 x 598.
				// This leaves a one-pixel margin on each of the four sides, because two pixels are
				// subtracted from each dimension.
				scrollPane.setLocation(1, 1);
				scrollPane.setSize(parent.getWidth() - 2, parent.getHeight() - 2);
			}
		}
	}

	private static final long serialVersionUID = 1L;

	/**
	 * Settings tree received in setNode. Every widget is bound to one of its named children, and
	 * saveIt, buttonPressed and popUpClosed all read it directly. It stays null until the first
	 * load reaches setNode, so those three methods rely on a completed load before they run.
	 */
	private Node<SystemSettingsComplete> node;

	/**
	 * Created in insertElements. Its viewport gets the inner Layout, and Layout2 stretches the
	 * scroll pane itself over this panel.
	 */
	private ScrollableBackground scrollPane;

	/**
	 * Free-text field bound to the purchaseOrderRemark child. It anchors the top of the viewport
	 * layout at (10, 10) with a fixed width of 100 px, and the first block of checkboxes hangs
	 * below it.
	 */
	private TitledItem<TextField> purchaseOrderRemark;

	/**
	 * Checkbox bound to the autoReceiving child. Layout places it directly below
	 * sendReceivingToPrinter with a 2 px gap.
	 */
	private TitledItem<CheckBox> autoReceiving;

	/**
	 * Bound to autoReceiveKanbanRequisitionDelivery rather than to a child named after this field.
	 * A search for the field name alone therefore misses the property it edits.
	 */
	private TitledItem<CheckBox> autoReceivingKanban;

	/**
	 * Combo rendered through OrderDeliveryWindowConverter. setNode fills its choices from the
	 * OrderDeliveryWindowComplete affix list before binding the defaultReceiveWindow child.
	 * requestFocusInWindowNow gives it the initial focus.
	 */
	private TitledItem<ComboBox> defaultReceiveWindow;

	/**
	 * Bound to accessRightsForMovementRestrictionsActive. Its listener re-runs setEnabled on each
	 * toggle, and setEnabled enables the module-restriction checkbox only while this one is
	 * checked.
	 */
	private TitledItem<CheckBox> accessRightsForMovementRestrictionsActive;

	/**
	 * Bound to storeAccessRightsForMovementRestrictionsActive. It is enabled only when the panel
	 * is enabled and the movement-restriction checkbox above it is checked.
	 */
	private TitledItem<CheckBox> moduleAccessRightsForMovementRestrictionsActive;

	/**
	 * Bound to useSeparatePurchaseOrderPriceUnitForSuppliers, a longer child name than the field
	 * suggests.
	 */
	private TitledItem<CheckBox> useSeparatePurchaseOrderPriceUnits;

	/**
	 * Bound to useDifferentPurchaseOrderUnits. Its caption comes from
	 * Words.UseDifferentPurchaseOrderIntervalUnit.
	 */
	private TitledItem<CheckBox> userDifferentPurchaseOrderUnits;

	private TitledItem<CheckBox> useRequisitionDeliverThreshold;

	/**
	 * The three requisition threshold fields are plain TextField instances with the DOUBLE type,
	 * whereas the receive, inventory and review thresholds use NumberTextField. This one is bound
	 * to requisitionDeliverOverflowThreshold.
	 */
	private TitledItem<TextField> requisitionDeliverOverflowThreshold;

	/**
	 * DOUBLE-typed text field bound to requisitionDeliverUnderflowThreshold. In Layout it sits
	 * directly under the overflow field with a 2 px gap.
	 */
	private TitledItem<TextField> requisitionDeliverUnderflowThreshold;

	private TitledItem<CheckBox> useRequisitionReceiveThreshold;

	private TitledItem<CheckBox> deliverRequisitionProcessActive;

	/**
	 * DOUBLE-typed text field bound to requisitionReceiveThreshold. It is the last of the
	 * requisition threshold block and anchors the document-scan section below it.
	 */
	private TitledItem<TextField> requisitionReceiveThreshold;

	/**
	 * Search combo built by SearchComboBoxFactory.getChargeLabelSearchField and bound to the
	 * defaultChargeLabel child. Layout places it just above the base-unit section caption.
	 */
	private TitledItem<SearchComboBox> defaultChargeLabel;

	private TitledItem<CheckBox> printRequisitionDeliveryGlobally;

	/**
	 * Label that renders the whole deliveryAddresses list as one string through
	 * StandaloneContactListConverter. It is changed only through editDeliveryAddresses and its
	 * popup, after which popUpClosed calls updateString on it.
	 */
	private TitledItem<TextLabel> deliveryAddresses;

	/**
	 * Registered with this panel as its listener. buttonPressed reacts only when the source is
	 * this button.
	 */
	private EditButton editDeliveryAddresses;

	/**
	 * Its choices are the entries of the settings tree's own deliveryAddresses child, not a global
	 * affix list. A default can therefore only be an address already in that list, and popUpClosed
	 * reloads the choices after the list is edited.
	 */
	private TitledItem<ComboBox> defaultDeliveryAddress;

	/**
	 * Combo over the DeliveryTermComplete affix list, captioned with Words.DefaultIncoTerm and
	 * bound to the defaultDeliveryTerm child.
	 */
	private TitledItem<ComboBox> defaultDeliveryTerm;

	/**
	 * Bound to sendPurchaseOrderAfterCreation.
	 */
	private TitledItem<CheckBox> autoSendPurchaseOrder;

	/**
	 * Bound by the literal child name poReceivePrinter instead of a SystemSettingsComplete_
	 * constant. A rename of that property is not caught at compile time.
	 */
	private TitledItem<TextField> defaultPoReceivePrinter;

	/**
	 * Bound to sendOrderToReceiver, a child name unrelated to the field name.
	 */
	private TitledItem<CheckBox> sendReceivingToPrinter;

	/**
	 * Bound by the literal child name requisitionPrinter. Layout puts it in the printer row, 300
	 * px wide, right of the purchase-order printer.
	 */
	private TitledItem<TextField> defaultRoReceivePrinter;

	/**
	 * Bound to sendRequisitionOrderAfterCreation.
	 */
	private TitledItem<CheckBox> sendRequisitonToPrinter;

	/**
	 * INT-typed text field bound to defaultPurchaseOrderReceiveSheetPrintCount. It is laid out 300
	 * px wide at the left of its row.
	 */
	private TitledItem<TextField> defaultPurchaseReceiveSheetPrintCount;

	/**
	 * INT-typed text field bound to defaultRequisitionOrderReceiveSheetPrintCount. It sits 10 px
	 * right of the purchase print count on the same row.
	 */
	private TitledItem<TextField> defaultRequisitionReceiveSheetPrintCount;

	/**
	 * NORMAL-typed text field bound to defaultPurchaseLabelPrinter and sized to its preferred size
	 * in Layout.
	 */
	private TitledItem<TextField> defaultPurchaseLabelPrinter;

	/**
	 * NORMAL-typed text field bound to defaultPurchaseRequisitionReceivePrinter.
	 */
	private TitledItem<TextField> defaultPurchaseRequisitionReceivePrinter;

	/**
	 * Multi-line area bound to defaultOrderMailText. Layout gives it the full viewport width minus
	 * 20 px and a fixed 100 px height.
	 */
	private TitledItem<ScrollableTextArea> mailOrderText;

	/**
	 * Bound to defaultOrderMailSender. It is 200 px wide and anchors the row of four address
	 * fields.
	 */
	private TitledItem<TextField> defaultOrderSender;

	/**
	 * Bound to defaultScmCCAddress, a child name that differs from the field name.
	 */
	private TitledItem<TextField> defaultOrderCCAddress;

	/**
	 * Bound to defaultRequisitionNotificationSender. Layout sizes it to a fixed 200 x 100 rather
	 * than its preferred height.
	 */
	private TitledItem<TextField> defaultRequisitionNotificationSenderAddress;

	/**
	 * Bound to defaultRequisitionSupervisorAddress. Like the notification field, it gets a fixed
	 * 200 x 100 size.
	 */
	private TitledItem<TextField> defaultRequisitionSupervisorAddress;

	/**
	 * Multi-line area bound to defaultOrderFooter. Layout places it below the mail text, full
	 * width and 100 px high.
	 */
	private TitledItem<ScrollableTextArea> defaultOrderFooter;

	/**
	 * Combo over InternalCostCenterComplete affixes, shown through CostCenterConverter. It
	 * receives a choice list once at construction and again in setNode.
	 */
	private TitledItem<ComboBox> defaultMPOCCostCenter;

	/**
	 * DOUBLE NumberTextField bound to receiveThreshold and captioned as the overflow receive
	 * threshold. It is the only threshold row laid out with a fixed 100 px width.
	 */
	private TitledItem<TextField> receiveThreshold;

	/**
	 * DOUBLE NumberTextField bound to receiveThresholdUnderflow, laid out full width below the
	 * overflow threshold.
	 */
	private TitledItem<TextField> receiveThresholdUnderflow;

	/**
	 * DOUBLE NumberTextField bound to inventoryThreshold.
	 */
	private TitledItem<TextField> inventoryThreshold;

	/**
	 * DOUBLE NumberTextField bound to the child orderReviewSumTreshold, spelled that way in
	 * SystemSettingsComplete_.
	 */
	private TitledItem<TextField> twmThreshold;

	/**
	 * DOUBLE NumberTextField bound to closeRequisitionMaxDifference.
	 */
	private TitledItem<TextField> requisitionCloseMaxDifference;

	private TitledItem<TextField> contractPassword;

	private TitledItem<CheckBox> autoManageArticleCode;

	/**
	 * Bound to disablePermanentInventory. The property name is spelled differently from this
	 * field's name.
	 */
	private TitledItem<CheckBox> disablePermantentInventory;

	private TitledItem<ScrollableTextArea> articleContractIncoText;

	private TitledItem<ScrollableTextArea> articleContractValidityText;

	/**
	 * StorePositionSearchBox bound to defaultInternalConsumptionWasteStore and laid out 300 px
	 * wide.
	 */
	private TitledItem<StorePositionSearchBox> defaultInternalConsumptionWasteStore;

	/**
	 * Bound to haccpLogRelevantGMCCategory. Layout gives it a fixed width of 400 px.
	 */
	private TitledItem<TextField> haccpLogRelevantGMCCodes;

	private TitledItem<CheckBox> allowPackingTableVariants;

	/**
	 * Bound to allowSupplierConditionSpecificPackingTable.
	 */
	private TitledItem<CheckBox> allowSupplierSpecificPackingTable;

	/**
	 * Bound to allowTaxZoneRelatedSupplierCondition.
	 */
	private TitledItem<CheckBox> allowTaxSpecificSupplierCondition;

	private TitledItem<CheckBox> allowPurchaseBondedRestriction;

	/**
	 * Bound to allowPurchaseOrderSupplierBondedRestriction.
	 */
	private TitledItem<CheckBox> allowPurchaseSupplierBondedRestriction;

	private TitledItem<CheckBox> showImagesOnRequisitionWorkSheet;

	private TitledItem<CheckBox> showImageOnRequisitionWorkTools;

	/**
	 * DOUBLE NumberTextField bound to imageWidthOnInventoryExcelWorkSheet. Its caption key,
	 * ImageWidthOnInventoryExcelWorkSheetsCm, names the unit.
	 */
	private TitledItem<TextField> imageWidthOnInventoryExcelWorkSheet;

	private TitledItem<CheckBox> showImagesOnInventoryWorkSheet;

	private TitledItem<CheckBox> showStorePositionOnInventoryWorkSheet;

	private TitledItem<CheckBox> showImageOnInventoryWorkTools;

	private TitledItem<CheckBox> returnInventoryCountReceipt;

	private TitledItem<CheckBox> prohibitChargeCreationByInventory;

	/**
	 * StorePositionSearchBox bound to purchaseAutoRedirectStorePosition. It is sized to its
	 * preferred size, unlike the waste-store search box, which is fixed at 300 px.
	 */
	private TitledItem<StorePositionSearchBox> purchaseAutoRedirectStorePosition;

	private TitledItem<CheckBox> purchaseAutoRedirectWithRequisition;

	private TitledItem<CheckBox> allowOnlyChargePurchaseLabel;

	private TitledItem<CheckBox> autoCalculatePurchaseLabelCount;

	private TitledItem<CheckBox> autoPrintPurchaseLabel;

	private TitledItem<CheckBox> autoPrintRequisitionReceiveAfterPurchaseReceive;

	private TitledItem<CheckBox> autoPrintRequisitionReceiveAfterPurchaseReceiveAsPDF;

	/**
	 * Text field bound to autoPrintRequisitionReceiveAfterPurchaseReceiveReportName and laid out
	 * 300 px wide between the two PDF checkboxes.
	 */
	private TitledItem<TextField> autoPrintRequisitionReceiveAfterPurchaseReceiveReportName;

	private TitledItem<CheckBox> autoPrintPurchaseLabelAsPDF;

	/**
	 * Bound to autoPrintPurchaseLabelOnlyReceived.
	 */
	private TitledItem<CheckBox> autoPrintPurchaseLabelForReceivedArticleOnly;

	private TitledItem<CheckBox> useStoreConditionDeliverSettingForAutoPrintDailyRequisitionDeliverSheets;

	private TitledItem<CheckBox> autoPrintPurchaseLabelShowCount;

	private TitledItem<CheckBox> requisitionReceiveStoreDefaultIgnored;

	private TitledItem<CheckBox> autoReceiveGeneratesRequisitionByLabelCount;

	private TitledItem<CheckBox> flightCheckoutStoreOptionalWhenAutoCheckoutActive;

	/**
	 * Bound to showPurchaseOrderTotalWeight.
	 */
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

	/**
	 * Bound to haccpLogIsMandatory.
	 */
	private TitledItem<CheckBox> haccpLogInPurchaseOrderIsMandatory;

	private TitledItem<CheckBox> useLsgQuality;

	/**
	 * Bound to a quality child whose name differs from this field's. setNode shows the exact
	 * SystemSettingsComplete_ constant.
	 */
	private TitledItem<CheckBox> useGateQuality;

	private TitledItem<CheckBox> useHalalSpotCheck;

	/**
	 * Section caption for the base-unit radios. It is created from a literal string, laid out
	 * above the radio box, and killed like the titled items.
	 */
	private TextLabel baseUnitConfigurationTitle;

	/**
	 * Groups the three base-unit radio buttons. insertElements pre-selects the piece-and-mass
	 * option, and setNode and saveIt translate between the checked button and SelectBaseUnitE,
	 * since no node child is bound to these radios.
	 */
	private RadioButtonBox useBaseUnitByBox;

	/**
	 * Maps to SelectBaseUnitE.ALL in both setNode and saveIt.
	 */
	private TitledItem<RadioButton> useAllUnitsAsBaseUnit;

	/**
	 * Maps to ONLY_MASS_AND_PIECE. setNode also checks it whenever the stored value is neither ALL
	 * nor CONFIGURATION, which includes null.
	 */
	private TitledItem<RadioButton> useOnlyPieceAndMassAsArticleBaseUnit;

	/**
	 * Maps to SelectBaseUnitE.CONFIGURATION, and the unit table below lists the units for that
	 * configuration.
	 */
	private TitledItem<RadioButton> useConfigurationOfUnitsAsBaseUnit;

	/**
	 * Table bound through its model to unitListForBaseUnit. validateInsert walks the bound node's
	 * children and reports a fatal entry for each unit listed more than once. Layout sizes it to
	 * 350 x 300 as the last row.
	 */
	private UnitSearchTable unitTable;

	/**
	 * NORMAL-typed path field bound to defaultPurchaseDocumentScanPath. It heads the document-scan
	 * block, whose rows are spaced 5 px apart.
	 */
	private TitledItem<TextField> defaultPurchaseDocumentScanPath;

	private TitledItem<CheckBox> purchaseDocumentScanMandatory;

	private TitledItem<CheckBox> moveScannedDocumentsToArchiveStructure;

	private TitledItem<CheckBox> purchaseDocumentScanUseTesseract;

	/**
	 * Text field bound to the local path child named in setNode. It sits 5 px under the scan
	 * checkbox that precedes it.
	 */
	private TitledItem<TextField> tesseractLocalPath;

	private TitledItem<TextField> defaultDispatchDocumentScanPath;

	/**
	 * NORMAL-typed text field bound to moveScannedDocumentsSubPath, placed under the
	 * archive-structure checkbox.
	 */
	private TitledItem<TextField> moveScannedDocumentsSubPath;

	private TitledItem<CheckBox> moveScannedDocuments;

	private TitledItem<CheckBox> groupRequisitionDeliveryPositionByStoreGroup;

	private TitledItem<CheckBox> showOrderQuantityColumnOnRequisitionPickSheet;

	private TitledItem<CheckBox> autoPrintMovementLabels;

	private TitledItem<CheckBox> inventoryProductCountActive;

	private TitledItem<CheckBox> inventoryRecipeCountActive;

	private TitledItem<CheckBox> inventoryFlightActive;

	private TitledItem<CheckBox> allowMobileTrackerWhileInventory;

	/**
	 * Bound to useKanbanOrderSystem.
	 */
	private TitledItem<CheckBox> useKanbanSystem;

	/**
	 * Bound to showPurchaseFillDefaultHACCP, although the field and caption use the word "use".
	 */
	private TitledItem<CheckBox> usePurchaseFillDefaultHACCP;

	/**
	 * Text field bound to purchasePriceChangeNotificationAddress and placed directly under the
	 * notification checkbox.
	 */
	private TitledItem<TextField> purchasePriceChangeNotificationAddress;

	private TitledItem<CheckBox> notifyPurchasePriceChange;

	/**
	 * Widgets are not built here. The panel only gets Layout2, and insertElements creates the
	 * content later, so every widget field is null until then and isInserted stays false.
	 */
	public SettingsSupplyChainConfig(final AbstractDataInsertModule parent) {
		super(parent);
		setLayout(new Layout2());
	}

    /**
     * Builds every widget, wires the two listeners, fills the scroll pane's viewport and finally
     * sets isInserted. Setting the flag last matters: layout, setEnabled, setNode, focus and kill
     * all skip widget access while it is false, so none of them can act on a partly built set of
     * fields.
     */
    @Override
    public void insertElements() {
        // The viewport of this scroll pane receives all widgets below. It gets the inner Layout
        // just before the widgets are added.
        this.scrollPane = new ScrollableBackground(false);

        // Checkboxes get EAST orientation and text fields, combos and search boxes get NORTH.
        // Layout relies on preferred sizes, so changing an orientation changes that row's size and
        // shifts every row placed below it.
        this.useHalalSpotCheck = new TitledItem<CheckBox>(new CheckBox(), Words.UseHalalSpotCheck,
                TitledItem.TitledItemOrientation.EAST);
        this.groupRequisitionDeliveryPositionByStoreGroup =
                new TitledItem<CheckBox>(new CheckBox(), Words.GroupRequisitionPositionByStoreGroup,
                        TitledItem.TitledItemOrientation.EAST);
        this.showOrderQuantityColumnOnRequisitionPickSheet =
                new TitledItem<CheckBox>(new CheckBox(), Words.ShowOrderQuantityColumnOnRequisitionPickSheet,
                        TitledItem.TitledItemOrientation.EAST);
        this.allowPackingTableVariants =
                new TitledItem<CheckBox>(new CheckBox(), Words.PackagingTableVariantsActive, TitledItem.TitledItemOrientation.EAST);
        this.allowSupplierSpecificPackingTable =
                new TitledItem<CheckBox>(new CheckBox(), Words.SupplierConditionSpecificPackagingTableActive,
                        TitledItem.TitledItemOrientation.EAST);
        this.allowTaxSpecificSupplierCondition = new TitledItem<CheckBox>(new CheckBox(),
                Words.TaxZoneSpecificSupplierConditionActive, TitledItem.TitledItemOrientation.EAST);
        this.showImagesOnRequisitionWorkSheet = new TitledItem<CheckBox>(new CheckBox(),
                Words.ShowArticleImageOnRequisitionWorkSheets, TitledItem.TitledItemOrientation.EAST);
        this.showImageOnRequisitionWorkTools = new TitledItem<CheckBox>(new CheckBox(),
                Words.ShowArticleImageInRequisitionWorkTools, TitledItem.TitledItemOrientation.EAST);
        // DOUBLE-typed NumberTextField. It is the only numeric field in the image settings, where
        // all the other rows are checkboxes.
        this.imageWidthOnInventoryExcelWorkSheet =
                new TitledItem<TextField>(new NumberTextField(TextFieldType.DOUBLE),
                        Words.ImageWidthOnInventoryExcelWorkSheetsCm, TitledItem.TitledItemOrientation.NORTH);

        // TextField(null, NORMAL) gives a plain text type, unlike the DOUBLE and INT typed fields
        // elsewhere. The dispatch scan path and sub-path use the same constructor.
        this.defaultPurchaseDocumentScanPath = new TitledItem<TextField>(new TextField(null, TextFieldType.NORMAL),
                Words.DefaultPurchaseDocumentScanPath, TitledItem.TitledItemOrientation.NORTH);
        this.purchaseDocumentScanMandatory =
                new TitledItem<CheckBox>(new CheckBox(), Words.PurchaseDocumentScanMandatory, TitledItem.TitledItemOrientation.EAST);
        this.moveScannedDocumentsToArchiveStructure =
                new TitledItem<CheckBox>(new CheckBox(), Words.MoveScannedDocumentToArchive, TitledItem.TitledItemOrientation.EAST);
        
        // Checkbox and path field for the scan feature. setNode binds each to its own child and
        // Layout stacks them with 5 px gaps.
        this.purchaseDocumentScanUseTesseract = new TitledItem<CheckBox>(new CheckBox(), Words.PurchaseDocumentScanUseTesseract, TitledItem.TitledItemOrientation.EAST);
        this.tesseractLocalPath = new TitledItem<TextField>(new TextField(), Words.TesseractLocalPath, TitledItem.TitledItemOrientation.NORTH);
        
        this.autoPrintMovementLabels =
                new TitledItem<CheckBox>(new CheckBox(), Words.AutoPrintMovementLabelsAfterCreation,
                        TitledItem.TitledItemOrientation.EAST);

        this.defaultDispatchDocumentScanPath = new TitledItem<TextField>(new TextField(null, TextFieldType.NORMAL),
                Words.DefaultDispatchDocumentScanPath, TitledItem.TitledItemOrientation.NORTH);
        this.moveScannedDocumentsSubPath = new TitledItem<TextField>(new TextField(null, TextFieldType.NORMAL),
                Words.MoveScannedDocumentsSubPath, TitledItem.TitledItemOrientation.NORTH);
        this.moveScannedDocuments =
                new TitledItem<CheckBox>(new CheckBox(), Words.MoveScannedDocuments, TitledItem.TitledItemOrientation.EAST);

        // Built with the single-argument TextField constructor, unlike the other text fields,
        // which use the no-argument or two-argument form.
        this.purchaseOrderRemark = new TitledItem<TextField>(new TextField(null), Words.PurchaseOrderRemark,
                TitledItem.TitledItemOrientation.NORTH);

        this.autoReceiving =
                new TitledItem<CheckBox>(new CheckBox(), Words.AutoReceivingRequisitionOrders,
                        TitledItem.TitledItemOrientation.EAST);

        this.autoReceivingKanban =
                new TitledItem<CheckBox>(new CheckBox(), Words.AutoReceiveKanbanRequisitionOrders,
                        TitledItem.TitledItemOrientation.EAST);
        
        // The second constructor argument is the choice list, as the cost-center combo further
        // down shows. Here it is null until setNode supplies the OrderDeliveryWindowComplete affix
        // list.
        this.defaultReceiveWindow =
                new TitledItem<ComboBox>(new ComboBox(null, null, ConverterRegistry
                        .getConverter(OrderDeliveryWindowConverter.class)), Words.DefaultDeliveryWindow,
                        TitledItem.TitledItemOrientation.NORTH);

        // The converter turns the whole contact list into a single display text. popUpClosed calls
        // updateString on this label after the list has been edited.
        this.deliveryAddresses =
                new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry
                        .getConverter(StandaloneContactListConverter.class)), Words.DeliveryAddresses,
                        TitledItem.TitledItemOrientation.NORTH);
        this.editDeliveryAddresses = new EditButton();
        // Registers this panel, so buttonPressed receives presses of this button. No other button
        // in the panel is registered.
        this.editDeliveryAddresses.addButtonListener(this);

        // Starts with no choices. setNode fills them from the settings tree's own
        // deliveryAddresses child, and popUpClosed reloads them.
        this.defaultDeliveryAddress =
                new TitledItem<ComboBox>(new ComboBox(null, null, ConverterRegistry
                        .getConverter(StandaloneContactConverter.class)), Words.DefaultDeliveryAddress,
                        TitledItem.TitledItemOrientation.NORTH);

        // Same null/null pattern as the receive window. Its choices come from the
        // DeliveryTermComplete affix list in setNode.
        this.defaultDeliveryTerm =
                new TitledItem<ComboBox>(new ComboBox(null, null, ConverterRegistry
                        .getConverter(DeliveryTermConverter.class)), Words.DefaultIncoTerm,
                        TitledItem.TitledItemOrientation.NORTH);

        this.autoSendPurchaseOrder =
                new TitledItem<CheckBox>(new CheckBox(), Words.SendPurchaseOrderAfterCreation,
                        TitledItem.TitledItemOrientation.EAST);

        this.defaultPoReceivePrinter =
                new TitledItem<TextField>(new TextField(), Words.DefaultPurchaseOrderReceivePrinter,
                        TitledItem.TitledItemOrientation.NORTH);

        this.sendReceivingToPrinter =
                new TitledItem<CheckBox>(new CheckBox(), Words.SendReceivingSheetToPrinterAfterPoCreation,
                        TitledItem.TitledItemOrientation.EAST);

        this.defaultRoReceivePrinter =
                new TitledItem<TextField>(new TextField(), Words.DefaultRequisitionOrderPrinter,
                        TitledItem.TitledItemOrientation.NORTH);

        this.sendRequisitonToPrinter =
                new TitledItem<CheckBox>(new CheckBox(), Words.SendRequisitionSheetToPrinterAfterCreation,
                        TitledItem.TitledItemOrientation.EAST);
        this.printRequisitionDeliveryGlobally =
                new TitledItem<CheckBox>(new CheckBox(),
                        Words.SendRequisitionSheetToPrinterGloballyAfterCreation, TitledItem.TitledItemOrientation.EAST);
        
        // Both print-count fields use the INT type, so they are the only integer-typed inputs in
        // this panel.
        this.defaultPurchaseReceiveSheetPrintCount = new TitledItem<TextField>(new TextField(null, TextFieldType.INT), Words.DefaultPurchaseReceiveSheetPrintCount, TitledItem.TitledItemOrientation.NORTH);
        this.defaultRequisitionReceiveSheetPrintCount = new TitledItem<TextField>(new TextField(null, TextFieldType.INT), Words.DefaultRequisitionReceiveSheetPrintCount, TitledItem.TitledItemOrientation.NORTH);
        
        // Unlike the other combos, this one gets its choices at construction from the
        // InternalCostCenterComplete affix list. setNode binds the value and then refreshes the
        // list again.
        this.defaultMPOCCostCenter =
                new TitledItem<ComboBox>(new ComboBox(null, NodeToolkit
                        .getAffixList(InternalCostCenterComplete.class), ConverterRegistry
                        .getConverter(CostCenterConverter.class)), Words.DefaultMpocCostcenter,
                        TitledItem.TitledItemOrientation.NORTH);

        this.mailOrderText =
                new TitledItem<ScrollableTextArea>(new ScrollableTextArea(), Words.DefaultOrderMailText,
                        TitledItem.TitledItemOrientation.NORTH);
        // Flagged to ignore its preferred height. Layout gives this area a constant 100 px height,
        // and the two article-contract areas and the footer are handled the same way.
        this.mailOrderText.setIgnorePrefHeight(true);

        this.defaultOrderSender =
                new TitledItem<TextField>(new TextField(), Words.MailSender, TitledItem.TitledItemOrientation.NORTH);

        this.defaultOrderFooter =
                new TitledItem<ScrollableTextArea>(new ScrollableTextArea(), Words.DefaultPurchaseFooterText,
                        TitledItem.TitledItemOrientation.NORTH);
        this.defaultOrderFooter.setIgnorePrefHeight(true);

        // The overflow, underflow, inventory, review and close-difference thresholds are all
        // DOUBLE NumberTextFields, which sets them apart from the three requisition threshold
        // fields that use plain TextField.
        this.receiveThreshold =
                new TitledItem<TextField>(new NumberTextField(TextFieldType.DOUBLE),
                        Words.OverflowReceiveThresholdIn, TitledItem.TitledItemOrientation.NORTH);

        this.receiveThresholdUnderflow =
                new TitledItem<TextField>(new NumberTextField(TextFieldType.DOUBLE),
                        Words.UnderflowReceiveThresholdIn, TitledItem.TitledItemOrientation.NORTH);

        this.inventoryThreshold =
                new TitledItem<TextField>(new NumberTextField(TextFieldType.DOUBLE),
                        Words.InventoryThresholdIn, TitledItem.TitledItemOrientation.NORTH);

        this.twmThreshold =
                new TitledItem<TextField>(new NumberTextField(TextFieldType.DOUBLE),
                        Words.TwmThresholdIn, TitledItem.TitledItemOrientation.NORTH);

        this.requisitionCloseMaxDifference =
                new TitledItem<TextField>(new NumberTextField(TextFieldType.DOUBLE),
                        Words.RequisitionCloseThresholdIn, TitledItem.TitledItemOrientation.NORTH);

        this.contractPassword =
                new TitledItem<TextField>(new TextField(), Words.ArticleContractPassword,
                        TitledItem.TitledItemOrientation.NORTH);
        // CheckBox(null) is used here and for the next checkbox, instead of the no-argument
        // constructor used for every other checkbox.
        this.autoManageArticleCode =
                new TitledItem<CheckBox>(new CheckBox(null), Words.ManageArticleCodeAutomatically,
                        TitledItem.TitledItemOrientation.EAST);

        this.disablePermantentInventory =
                new TitledItem<CheckBox>(new CheckBox(null), Words.DisableAnytimeInventory,
                        TitledItem.TitledItemOrientation.EAST);

        this.articleContractIncoText =
                new TitledItem<ScrollableTextArea>(new ScrollableTextArea(), Words.ArticlePriceContractIncoTermText,
                        TitledItem.TitledItemOrientation.NORTH);
        this.articleContractIncoText.setIgnorePrefHeight(true);

        this.articleContractValidityText =
                new TitledItem<ScrollableTextArea>(new ScrollableTextArea(),
                        Words.ArticlePriceContractValidityPeriodText, TitledItem.TitledItemOrientation.NORTH);
        this.articleContractValidityText.setIgnorePrefHeight(true);

        this.defaultOrderCCAddress =
                new TitledItem<TextField>(new TextField(), Words.DefaultOrderCcAddress,
                        TitledItem.TitledItemOrientation.NORTH);

        this.defaultRequisitionNotificationSenderAddress =
                new TitledItem<TextField>(new TextField(), Words.RequisitionNotificationAddress,
                        TitledItem.TitledItemOrientation.NORTH);

        this.defaultRequisitionSupervisorAddress =
                new TitledItem<TextField>(new TextField(), Words.RequisitionSupervisorAddress,
                        TitledItem.TitledItemOrientation.NORTH);

        // StorePositionSearchBox, the same widget type used for the purchase auto-redirect
        // position further down.
        this.defaultInternalConsumptionWasteStore =
                new TitledItem<StorePositionSearchBox>(new StorePositionSearchBox(),
                        Words.DefaultInternalConsumptionWasteStorePosition, TitledItem.TitledItemOrientation.NORTH);

        this.allowMobileTrackerWhileInventory =
                new TitledItem<CheckBox>(new CheckBox(), Words.AllowMobileTrackerWhileInventory,
                        TitledItem.TitledItemOrientation.EAST);
        this.haccpLogRelevantGMCCodes =
                new TitledItem<TextField>(new TextField(), Words.HaccpLogRelevantGmcCodes,
                        TitledItem.TitledItemOrientation.NORTH);

        // This checkbox is the only widget whose value affects another widget's enabled state.
        this.accessRightsForMovementRestrictionsActive =
                new TitledItem<CheckBox>(new CheckBox(), Words.AccessRightsForMovementRestrictionsActive,
                        TitledItem.TitledItemOrientation.EAST);
        // A toggle re-applies the panel's current enabled state, which makes the
        // module-restriction checkbox follow this one. Example: panel enabled and this box
        // unchecked gives true && false, so the dependent box becomes disabled. The listener's
        // arguments are ignored.
        this.accessRightsForMovementRestrictionsActive.getElement().addButtonListener((source, data, selected) -> {
            setEnabled(isEnabled());
        });
        
        this.moduleAccessRightsForMovementRestrictionsActive =
                new TitledItem<CheckBox>(new CheckBox(), Words.StoreAccessRightsForMovementRestrictionsActive,
                        TitledItem.TitledItemOrientation.EAST);

        this.useSeparatePurchaseOrderPriceUnits =
                new TitledItem<CheckBox>(new CheckBox(), Words.UseSeparatePurchaseOrderPriceUnits,
                        TitledItem.TitledItemOrientation.EAST);

        this.userDifferentPurchaseOrderUnits =
                new TitledItem<CheckBox>(new CheckBox(), Words.UseDifferentPurchaseOrderIntervalUnit,
                        TitledItem.TitledItemOrientation.EAST);

        this.useRequisitionDeliverThreshold =
                new TitledItem<CheckBox>(new CheckBox(), Words.UseRequisitionDeliverThreshold,
                        TitledItem.TitledItemOrientation.EAST);

        this.useRequisitionReceiveThreshold =
                new TitledItem<CheckBox>(new CheckBox(), Words.UseRequisitionReceiveThreshold,
                        TitledItem.TitledItemOrientation.EAST);
        
        this.deliverRequisitionProcessActive =
                new TitledItem<CheckBox>(new CheckBox(), Words.DeliverRequisitionProcessActive, TitledItem.TitledItemOrientation.EAST);

        // Plain TextField with DOUBLE type, not NumberTextField. The same holds for the underflow
        // and receive requisition thresholds that follow.
        this.requisitionDeliverOverflowThreshold =
                new TitledItem<TextField>(new TextField(null, TextFieldType.DOUBLE),
                        Words.RequisitionDeliverOverflowThreshold, TitledItem.TitledItemOrientation.NORTH);

        this.requisitionDeliverUnderflowThreshold =
                new TitledItem<TextField>(new TextField(null, TextFieldType.DOUBLE),
                        Words.RequisitionDeliverUnderflowThreshold, TitledItem.TitledItemOrientation.NORTH);

        this.requisitionReceiveThreshold =
                new TitledItem<TextField>(new TextField(null, TextFieldType.DOUBLE),
                        Words.RequisitionReceiveThreshold, TitledItem.TitledItemOrientation.NORTH);

        this.allowPurchaseBondedRestriction =
                new TitledItem<CheckBox>(new CheckBox(), Words.AllowPurchaseOrderBondedRestriction,
                        TitledItem.TitledItemOrientation.EAST);

        this.allowPurchaseSupplierBondedRestriction =
                new TitledItem<CheckBox>(new CheckBox(), Words.AllowPurchaseOrderSupplierBondedRestriction,
                        TitledItem.TitledItemOrientation.EAST);

        // Search box bound in setNode to purchaseAutoRedirectStorePosition. The checkbox below it,
        // purchaseAutoRedirectWithRequisition, is bound separately.
        this.purchaseAutoRedirectStorePosition =
                new TitledItem<StorePositionSearchBox>(new StorePositionSearchBox(),
                        Words.PurchaseAutoRedirectStorePosition, TitledItem.TitledItemOrientation.NORTH);
        
        this.purchaseAutoRedirectWithRequisition =
                new TitledItem<CheckBox>(new CheckBox(), Words.PurchaseAutoRedirectWithRequisition, TitledItem.TitledItemOrientation.EAST);

        this.showImagesOnInventoryWorkSheet =
                new TitledItem<CheckBox>(new CheckBox(), Words.ShowImageOnInventoryWorksheets, TitledItem.TitledItemOrientation.EAST);
        this.showStorePositionOnInventoryWorkSheet =
                new TitledItem<CheckBox>(new CheckBox(), Words.ShowStorePositionOnInventoryWorksheets, TitledItem.TitledItemOrientation.EAST);
        this.showImageOnInventoryWorkTools =
                new TitledItem<CheckBox>(new CheckBox(), Words.ShowImageInInventoryTools, TitledItem.TitledItemOrientation.EAST);
        this.returnInventoryCountReceipt =
                new TitledItem<CheckBox>(new CheckBox(), Words.ReturnInventoryCountReceipt, TitledItem.TitledItemOrientation.EAST);
        this.prohibitChargeCreationByInventory =
                new TitledItem<CheckBox>(new CheckBox(), Words.ProhibitChargeCreationByInventory, TitledItem.TitledItemOrientation.EAST);
        
        // Purchase-label options. The checkboxes here and the report-name field below form one
        // stacked block in Layout with 2 px gaps.
        this.allowOnlyChargePurchaseLabel =
                new TitledItem<CheckBox>(new CheckBox(), Words.AllowOnlyChargeBasedPurchaseLabel, TitledItem.TitledItemOrientation.EAST);
        this.autoCalculatePurchaseLabelCount =
                new TitledItem<CheckBox>(new CheckBox(), Words.AutoCalculatePurchaseLabelCount, TitledItem.TitledItemOrientation.EAST);
        this.autoPrintPurchaseLabel =
                new TitledItem<CheckBox>(new CheckBox(), Words.AutoPrintPurchaseLabel, TitledItem.TitledItemOrientation.EAST);
        this.autoPrintRequisitionReceiveAfterPurchaseReceive =
                new TitledItem<CheckBox>(new CheckBox(), Words.AutoPrintRqReceiveSheetAfterPurchaseReceive, TitledItem.TitledItemOrientation.EAST);
        this.autoPrintRequisitionReceiveAfterPurchaseReceiveAsPDF =
                new TitledItem<CheckBox>(new CheckBox(), Words.AutoPrintRqReceiveSheetAfterPurchaseReceiveAsPdf, TitledItem.TitledItemOrientation.EAST);
        this.autoPrintRequisitionReceiveAfterPurchaseReceiveReportName =
                new TitledItem<TextField>(new TextField(), Words.AutoPrintRqReceiveSheetNameAfterPurchaseReceive, TitledItem.TitledItemOrientation.NORTH);
                
        this.autoPrintPurchaseLabelAsPDF =
                new TitledItem<CheckBox>(new CheckBox(), Words.AutoPrintPurchaseLabelAsPdf, TitledItem.TitledItemOrientation.EAST);
                
        this.autoPrintPurchaseLabelForReceivedArticleOnly =
                new TitledItem<CheckBox>(new CheckBox(), Words.AutoPrintPurchaseLabelsForReceivedArticlesOnly, TitledItem.TitledItemOrientation.EAST);
        this.defaultPurchaseLabelPrinter =
                new TitledItem<TextField>(new TextField(null, TextFieldType.NORMAL), Words.DefaultPurchaseLabelPrinter, TitledItem.TitledItemOrientation.NORTH);
        
        this.defaultPurchaseRequisitionReceivePrinter =
                new TitledItem<TextField>(new TextField(null, TextFieldType.NORMAL), Words.DefaultPurchaseRequisitionReceiveSheetPrinter, TitledItem.TitledItemOrientation.NORTH);
        
        this.useStoreConditionDeliverSettingForAutoPrintDailyRequisitionDeliverSheets = 
        		new TitledItem<CheckBox>(new CheckBox(), Words.UseStoreConditionDeliverSettingForAutoPrintDailyRequisitionDeliverSheets, TitledItem.TitledItemOrientation.EAST);
        
        this.flightCheckoutStoreOptionalWhenAutoCheckoutActive = 
        		new TitledItem<CheckBox>(new CheckBox(), Words.AutoCheckoutStoreOptionalWhenAutoCheckIsActive, TitledItem.TitledItemOrientation.EAST);
        
        this.showTotalWeightForPurchaseOrder = 
				new TitledItem<CheckBox>(new CheckBox(), Words.ShowTotalWeightOfPurchaseOrder, TitledItem.TitledItemOrientation.EAST);
        this.autoPrintPurchaseLabelShowCount =
                new TitledItem<CheckBox>(new CheckBox(), Words.AutoPrintPurchaseLabelShowTotalLabelCount, TitledItem.TitledItemOrientation.EAST);
        this.requisitionReceiveStoreDefaultIgnored =
                new TitledItem<CheckBox>(new CheckBox(), Words.IgnoreRequisitionReceiveDefaultStore, TitledItem.TitledItemOrientation.EAST);
        
        this.autoReceiveGeneratesRequisitionByLabelCount = 
        		new TitledItem<CheckBox>(new CheckBox(), Words.AutoGenerateRequisitionByLabelCount, TitledItem.TitledItemOrientation.EAST);

        this.useStoreEntryTypeRestrictionForManualTransactions = 
        		new TitledItem<CheckBox>(new CheckBox(), Words.UseStoreEntryTypeRestrictionForManualTransactions, TitledItem.TitledItemOrientation.EAST);
        
        this.showSelectAllInRequisitionSubModules = 
        		new TitledItem<CheckBox>(new CheckBox(), Words.ShowSelectAllInRequisitionSubModules, TitledItem.TitledItemOrientation.EAST);
    
        this.createRequisitionInMainStoreUnitOnly = 
        		new TitledItem<CheckBox>(new CheckBox(), Words.CreateRequisitionInMainStoreUnitOnly, TitledItem.TitledItemOrientation.EAST);
        
        this.createPurchaseInMainStoreUnitOnly = 
        		new TitledItem<CheckBox>(new CheckBox(), Words.CreatePurchaseInMainStoreUnitOnly, TitledItem.TitledItemOrientation.EAST);
        
        this.ignoreAlreadyInvoicedSAPNumbers = 
        		new TitledItem<CheckBox>(new CheckBox(), Words.IgnoreAlreadyInvoicedSapNumbers, TitledItem.TitledItemOrientation.EAST);
        
        this.useAllergenCheckForPurchaseOrders = 
        		new TitledItem<CheckBox>(new CheckBox(), Words.UseAllergenCheckForPurchaseOrders, TitledItem.TitledItemOrientation.EAST);
        
        this.sendNotificationWhenRequisitionIsDelivered = 
        		new TitledItem<CheckBox>(new CheckBox(), Words.SendNotificationWhenRequisitionIsDelivered, TitledItem.TitledItemOrientation.EAST);
        
        this.allowExpiryDateChangeWhileMoveCharge = 
        		new TitledItem<CheckBox>(new CheckBox(), Words.AllowsExpiryDateChangeWhileMoveChargeMovementCbOnly, TitledItem.TitledItemOrientation.EAST);

    	// HACCP log flags for purchase receive. Each is bound separately in setNode, so the
    	// mandatory flag is not disabled when logging is off.
    	this.useHACCPLogInPurchaseOrder = 
    			new TitledItem<CheckBox>(new CheckBox(), Words.EnableHaccpLogRecordInPurchaseReceive, TitledItem.TitledItemOrientation.EAST);
    	
    	this.haccpLogInPurchaseOrderIsMandatory = 
    			new TitledItem<CheckBox>(new CheckBox(), Words.HaccpLogIsMandatory, TitledItem.TitledItemOrientation.EAST);
    	
    	this.useLsgQuality = 
    			new TitledItem<CheckBox>(new CheckBox(), Words.UseLsgFcQuality, TitledItem.TitledItemOrientation.EAST);
    	
    	this.useGateQuality =
    			new TitledItem<CheckBox>(new CheckBox(), Words.UseGateGourmetQuality, TitledItem.TitledItemOrientation.EAST);
    	
    	this.inventoryProductCountActive =
    			new TitledItem<CheckBox>(new CheckBox(), Words.InventoryProductCountActive, TitledItem.TitledItemOrientation.EAST);
    	
    	this.inventoryRecipeCountActive =
    			new TitledItem<CheckBox>(new CheckBox(), Words.InventoryRecipeCountActive, TitledItem.TitledItemOrientation.EAST);
    	
    	this.inventoryFlightActive =
    			new TitledItem<CheckBox>(new CheckBox(), Words.InventoryFlightActive, TitledItem.TitledItemOrientation.EAST);
    	
    	this.baseUnitConfigurationTitle = new TextLabel("Base Unit Restriction");
    	this.useBaseUnitByBox = new RadioButtonBox();
    	// Sets the box's orientation before the three radios are added.
    	this.useBaseUnitByBox.setOrientation(1);
    	this.useAllUnitsAsBaseUnit = 
    			new TitledItem<RadioButton>(new RadioButton(), Words.AllUnits, TitledItem.TitledItemOrientation.EAST);
    	this.useOnlyPieceAndMassAsArticleBaseUnit = 
    			new TitledItem<RadioButton>(new RadioButton(), Words.OnlyPieceAndMass, TitledItem.TitledItemOrientation.EAST);
    	this.useConfigurationOfUnitsAsBaseUnit = 
    			new TitledItem<RadioButton>(new RadioButton(), Words.ConfigurationOfBaseUnits, TitledItem.TitledItemOrientation.EAST);

    	// Checkbox bound to useKanbanOrderSystem. Layout stacks it 10 px under the mobile-tracker
    	// checkbox.
    	this.useKanbanSystem = new TitledItem<CheckBox>(new CheckBox(), Words.UseKanbanProcess, TitledItem.TitledItemOrientation.EAST);
    	this.usePurchaseFillDefaultHACCP = 
    			new TitledItem<CheckBox>(new CheckBox(), Words.UsePurchaseFillDefaultHaccp, TitledItem.TitledItemOrientation.EAST);
    	
    	// Each radio joins the box as both its TitledItem and the RadioButton inside it. The box
    	// is what the viewport receives, not the three items individually.
    	this.useBaseUnitByBox.addBox(useAllUnitsAsBaseUnit, useAllUnitsAsBaseUnit.getElement());
    	this.useBaseUnitByBox.addBox(useOnlyPieceAndMassAsArticleBaseUnit, useOnlyPieceAndMassAsArticleBaseUnit.getElement());
    	this.useBaseUnitByBox.addBox(useConfigurationOfUnitsAsBaseUnit, useConfigurationOfUnitsAsBaseUnit.getElement());
    	this.useBaseUnitByBox.setBorder(-2);
    	// Pre-selects the piece-and-mass option so one radio is checked before data arrives.
    	// setNode overrides this from the loaded settings.
    	useOnlyPieceAndMassAsArticleBaseUnit.getElement().setChecked(true);
    	
    	this.unitTable = new UnitSearchTable("");
		
		// Address text field for price-change notifications, paired with the checkbox created
		// next.
		this.purchasePriceChangeNotificationAddress = 
				new TitledItem<TextField>(new TextField(), Words.PurchasePriceChangeNotificationAddresses, TitledItem.TitledItemOrientation.NORTH);

		this.notifyPurchasePriceChange = 
				new TitledItem<CheckBox>(new CheckBox(), Words.NotifyPurchasePriceChange, TitledItem.TitledItemOrientation.EAST);
		
		// Built by the factory rather than directly. The search field's behaviour is defined
		// there, and this panel only binds its node.
		this.defaultChargeLabel =
				new TitledItem<SearchComboBox>(SearchComboBoxFactory.getChargeLabelSearchField(
						true, null), Words.DefaultChargeLabel, TitledItem.TitledItemOrientation.NORTH);

		// The order of insertion into the viewport doesn't decide where widgets appear, because
		// the inner Layout places each one by coordinates. A new widget needs an add here, a
		// placement in layoutContainer and a height term in preferredLayoutSize so the scroll
		// range covers it.
		this.scrollPane.getViewPort().setLayout(new Layout());
		this.scrollPane.getViewPort().add(autoPrintMovementLabels);
		this.scrollPane.getViewPort().add(baseUnitConfigurationTitle);
		this.scrollPane.getViewPort().add(createRequisitionInMainStoreUnitOnly);
		this.scrollPane.getViewPort().add(autoPrintRequisitionReceiveAfterPurchaseReceiveAsPDF);
		this.scrollPane.getViewPort().add(autoPrintRequisitionReceiveAfterPurchaseReceiveReportName);
		this.scrollPane.getViewPort().add(autoPrintPurchaseLabelAsPDF);
		this.scrollPane.getViewPort().add(accessRightsForMovementRestrictionsActive);
		this.scrollPane.getViewPort().add(moduleAccessRightsForMovementRestrictionsActive);
		this.scrollPane.getViewPort().add(useSeparatePurchaseOrderPriceUnits);
		this.scrollPane.getViewPort().add(userDifferentPurchaseOrderUnits);

		this.scrollPane.getViewPort().add(useRequisitionDeliverThreshold);
		this.scrollPane.getViewPort().add(useRequisitionReceiveThreshold);
		this.scrollPane.getViewPort().add(deliverRequisitionProcessActive);

		this.scrollPane.getViewPort().add(requisitionDeliverOverflowThreshold);
		this.scrollPane.getViewPort().add(requisitionDeliverUnderflowThreshold);
		this.scrollPane.getViewPort().add(requisitionReceiveThreshold);
		this.scrollPane.getViewPort().add(purchaseAutoRedirectStorePosition);
		
		this.scrollPane.getViewPort().add(defaultPurchaseDocumentScanPath);
		this.scrollPane.getViewPort().add(purchaseDocumentScanMandatory);
		this.scrollPane.getViewPort().add(moveScannedDocumentsToArchiveStructure);
		
		this.scrollPane.getViewPort().add(purchaseDocumentScanUseTesseract);
		this.scrollPane.getViewPort().add(tesseractLocalPath);
		this.scrollPane.getViewPort().add(defaultDispatchDocumentScanPath);
		this.scrollPane.getViewPort().add(moveScannedDocuments);
		this.scrollPane.getViewPort().add(moveScannedDocumentsSubPath);
		this.scrollPane.getViewPort().add(groupRequisitionDeliveryPositionByStoreGroup);
		this.scrollPane.getViewPort().add(showOrderQuantityColumnOnRequisitionPickSheet);
		
		this.scrollPane.getViewPort().add(allowPurchaseBondedRestriction);
		this.scrollPane.getViewPort().add(allowPurchaseSupplierBondedRestriction);
		this.scrollPane.getViewPort().add(autoPrintRequisitionReceiveAfterPurchaseReceive);
		this.scrollPane.getViewPort().add(defaultPurchaseLabelPrinter);
		this.scrollPane.getViewPort().add(defaultPurchaseRequisitionReceivePrinter);
		this.scrollPane.getViewPort().add(useStoreConditionDeliverSettingForAutoPrintDailyRequisitionDeliverSheets);
		
		this.scrollPane.getViewPort().add(purchaseOrderRemark);
		this.scrollPane.getViewPort().add(autoReceiving);
		this.scrollPane.getViewPort().add(autoReceivingKanban);
		this.scrollPane.getViewPort().add(defaultReceiveWindow);
		this.scrollPane.getViewPort().add(deliveryAddresses);
		this.scrollPane.getViewPort().add(editDeliveryAddresses);
		this.scrollPane.getViewPort().add(defaultDeliveryAddress);
		this.scrollPane.getViewPort().add(defaultDeliveryTerm);
		this.scrollPane.getViewPort().add(autoSendPurchaseOrder);
		this.scrollPane.getViewPort().add(defaultPoReceivePrinter);
		this.scrollPane.getViewPort().add(sendReceivingToPrinter);
		this.scrollPane.getViewPort().add(defaultRoReceivePrinter);
		this.scrollPane.getViewPort().add(defaultPurchaseReceiveSheetPrintCount);
		this.scrollPane.getViewPort().add(defaultRequisitionReceiveSheetPrintCount);
		this.scrollPane.getViewPort().add(sendRequisitonToPrinter);
		this.scrollPane.getViewPort().add(printRequisitionDeliveryGlobally);
		this.scrollPane.getViewPort().add(mailOrderText);
		this.scrollPane.getViewPort().add(defaultOrderSender);
		this.scrollPane.getViewPort().add(defaultOrderFooter);
		this.scrollPane.getViewPort().add(defaultMPOCCostCenter);
		this.scrollPane.getViewPort().add(receiveThreshold);
		this.scrollPane.getViewPort().add(receiveThresholdUnderflow);
		this.scrollPane.getViewPort().add(inventoryThreshold);
		this.scrollPane.getViewPort().add(twmThreshold);
		this.scrollPane.getViewPort().add(requisitionCloseMaxDifference);
		this.scrollPane.getViewPort().add(contractPassword);
		this.scrollPane.getViewPort().add(autoManageArticleCode);
		this.scrollPane.getViewPort().add(disablePermantentInventory);
		this.scrollPane.getViewPort().add(articleContractIncoText);
		this.scrollPane.getViewPort().add(articleContractValidityText);
		this.scrollPane.getViewPort().add(defaultOrderCCAddress);
		this.scrollPane.getViewPort().add(defaultRequisitionNotificationSenderAddress);
		this.scrollPane.getViewPort().add(defaultRequisitionSupervisorAddress);
		this.scrollPane.getViewPort().add(defaultInternalConsumptionWasteStore);
		this.scrollPane.getViewPort().add(haccpLogRelevantGMCCodes);
		this.scrollPane.getViewPort().add(autoCalculatePurchaseLabelCount);
		this.scrollPane.getViewPort().add(autoPrintPurchaseLabel);
		
		this.scrollPane.getViewPort().add(allowTaxSpecificSupplierCondition);
		this.scrollPane.getViewPort().add(allowSupplierSpecificPackingTable);
		this.scrollPane.getViewPort().add(allowPackingTableVariants);
		this.scrollPane.getViewPort().add(showImagesOnRequisitionWorkSheet);
		this.scrollPane.getViewPort().add(showImageOnRequisitionWorkTools);
		this.scrollPane.getViewPort().add(imageWidthOnInventoryExcelWorkSheet);
		this.scrollPane.getViewPort().add(purchaseAutoRedirectWithRequisition);
		
		this.scrollPane.getViewPort().add(showImagesOnInventoryWorkSheet);
		this.scrollPane.getViewPort().add(showStorePositionOnInventoryWorkSheet);
		this.scrollPane.getViewPort().add(showImageOnInventoryWorkTools);
		this.scrollPane.getViewPort().add(returnInventoryCountReceipt);
		this.scrollPane.getViewPort().add(prohibitChargeCreationByInventory);
		
		this.scrollPane.getViewPort().add(allowOnlyChargePurchaseLabel);
		this.scrollPane.getViewPort().add(autoPrintPurchaseLabelForReceivedArticleOnly);
		
		this.scrollPane.getViewPort().add(flightCheckoutStoreOptionalWhenAutoCheckoutActive);
		this.scrollPane.getViewPort().add(showTotalWeightForPurchaseOrder);
		this.scrollPane.getViewPort().add(autoPrintPurchaseLabelShowCount);
		this.scrollPane.getViewPort().add(requisitionReceiveStoreDefaultIgnored);
		this.scrollPane.getViewPort().add(autoReceiveGeneratesRequisitionByLabelCount);

		this.scrollPane.getViewPort().add(useStoreEntryTypeRestrictionForManualTransactions);
		this.scrollPane.getViewPort().add(showSelectAllInRequisitionSubModules);
		this.scrollPane.getViewPort().add(createPurchaseInMainStoreUnitOnly);
		this.scrollPane.getViewPort().add(ignoreAlreadyInvoicedSAPNumbers);
		this.scrollPane.getViewPort().add(useAllergenCheckForPurchaseOrders);
		this.scrollPane.getViewPort().add(sendNotificationWhenRequisitionIsDelivered);
		this.scrollPane.getViewPort().add(allowExpiryDateChangeWhileMoveCharge);

		this.scrollPane.getViewPort().add(useHACCPLogInPurchaseOrder);
		this.scrollPane.getViewPort().add(haccpLogInPurchaseOrderIsMandatory);
		this.scrollPane.getViewPort().add(useLsgQuality);
		this.scrollPane.getViewPort().add(useGateQuality);
		this.scrollPane.getViewPort().add(useHalalSpotCheck);
		// The radio box is added as one component. Its three radios live inside it, but kill and
		// setEnabled still handle them one by one.
		this.scrollPane.getViewPort().add(useBaseUnitByBox);
		this.scrollPane.getViewPort().add(unitTable);
		this.scrollPane.getViewPort().add(inventoryProductCountActive);
		this.scrollPane.getViewPort().add(inventoryRecipeCountActive);
		this.scrollPane.getViewPort().add(inventoryFlightActive);
		this.scrollPane.getViewPort().add(allowMobileTrackerWhileInventory);
		this.scrollPane.getViewPort().add(useKanbanSystem);
		this.scrollPane.getViewPort().add(usePurchaseFillDefaultHACCP);
		this.scrollPane.getViewPort().add(purchasePriceChangeNotificationAddress);
		this.scrollPane.getViewPort().add(defaultChargeLabel);
		this.scrollPane.getViewPort().add(notifyPurchasePriceChange);
		
		// Adds the scroll pane to this panel, where Layout2 stretches it to the panel's size.
		this.add(scrollPane);
        // Set only after every field above is assigned, so no guarded method reaches a widget that
        // is still null.
        this.isInserted = true;
    }
	
	/**{@inheritDoc}*/
	@Override
	public String getInsertName() {
		// Returns a fixed literal rather than a Words key.
		return "Settings";
	}
	
	@Override
	public Node getNode() {
		// Null until the first load reaches setNode. The raw Node type matches the overridden
		// signature.
		return node;
	}
	
	/**
	 * Teardown runs once because of the isKilled check. super.kill runs first. Widgets are killed
	 * only if insertElements ran, since otherwise every field is still null. The fields are then
	 * nulled in either case, so a panel killed before insertion just clears references that were
	 * already null.
	 */
	@Override
	public void kill() {
		// A second call returns here, so widgets are never killed twice.
		if (this.isKilled() == true) {
			return;
		} 
		super.kill();
		// Without this guard the calls below would dereference null fields on a panel that was
		// never inserted.
		if (isInserted) {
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
			
			// The section caption label is killed as well, not only the titled items.
			baseUnitConfigurationTitle.kill();
			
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
			
			// The radio box is killed before the three radio items it contains, and each item is
			// then killed on its own.
			useBaseUnitByBox.kill();
			useAllUnitsAsBaseUnit.kill();
			useOnlyPieceAndMassAsArticleBaseUnit.kill();
			useConfigurationOfUnitsAsBaseUnit.kill();
			useHalalSpotCheck.kill();
			// The unit table is killed directly, because it is not wrapped in a TitledItem.
			unitTable.kill();
			
			inventoryProductCountActive.kill();
			inventoryRecipeCountActive.kill();
			
			inventoryFlightActive.kill();
			allowMobileTrackerWhileInventory.kill();
			
			useKanbanSystem.kill();
			usePurchaseFillDefaultHACCP.kill();
			purchasePriceChangeNotificationAddress.kill();
			defaultChargeLabel.kill();
			notifyPurchasePriceChange.kill();
		}
		
		// Nulling runs outside the isInserted block, so it happens whether or not the widgets were
		// ever built.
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
		defaultChargeLabel = null;
		notifyPurchasePriceChange = null;
		
	}

    /**
     * Pushes one enabled flag to every widget once inserted. It is also the recompute point for
     * the single dependent widget: setNode and the movement-restriction listener both call it with
     * isEnabled() to refresh that dependency.
     */
    @Override
    public void setEnabled(final boolean isEnabled) {
        // The superclass runs first. The widget updates below follow only when insertElements has
        // built them.
        super.setEnabled(isEnabled);
        // Before insertion every widget field is null, so only the superclass state changes.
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
            // The base-unit section caption is enabled and disabled together with the inputs.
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

            // Example: with the panel enabled and the movement-restriction box checked, both boxes
            // are enabled. Disabling the panel disables both whatever the checkbox says.
            accessRightsForMovementRestrictionsActive.setEnabled(isEnabled);
            // module restrictions only apply while movement restrictions are active
            moduleAccessRightsForMovementRestrictionsActive.setEnabled(isEnabled && accessRightsForMovementRestrictionsActive.getElement().isChecked());
            useSeparatePurchaseOrderPriceUnits.setEnabled(isEnabled);
            userDifferentPurchaseOrderUnits.setEnabled(isEnabled);
            useRequisitionDeliverThreshold.setEnabled(isEnabled);
            useRequisitionReceiveThreshold.setEnabled(isEnabled);
            deliverRequisitionProcessActive.setEnabled(isEnabled);
            requisitionDeliverOverflowThreshold.setEnabled(isEnabled);
            requisitionDeliverUnderflowThreshold.setEnabled(isEnabled);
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
            // The radio box and each of its three radios are switched separately, as is the unit
            // table.
            useBaseUnitByBox.setEnabled(isEnabled);
            useAllUnitsAsBaseUnit.setEnabled(isEnabled);
            useOnlyPieceAndMassAsArticleBaseUnit.setEnabled(isEnabled);
            useConfigurationOfUnitsAsBaseUnit.setEnabled(isEnabled);
            useHalalSpotCheck.setEnabled(isEnabled);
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
            defaultChargeLabel.setEnabled(isEnabled);
            notifyPurchasePriceChange.setEnabled(isEnabled);
        }
    }

	/**
	 * Collects focusable components in a fixed order. The first group is added through each item's
	 * getFocusComponents, the rest through CheckedListAdder.addToList. Before insertion it returns
	 * null, not an empty list, so callers must handle null. The deliveryAddresses label is left
	 * out and only its edit button is included.
	 */
	@Override
	public List<Component> getFocusComponents() {
		if (isInserted) {
			List<Component> focusList = new ArrayList<>();
			// The list starts with the remark field and the receiving checkboxes, then goes to the
			// edit button, the delivery combos and the printer and print-count fields.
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
			// From here on items go through CheckedListAdder instead of a direct addAll. How it
			// treats each item is defined in that class.
			CheckedListAdder.addToList(focusList, accessRightsForMovementRestrictionsActive);
			CheckedListAdder.addToList(focusList, moduleAccessRightsForMovementRestrictionsActive);
			CheckedListAdder.addToList(focusList, useSeparatePurchaseOrderPriceUnits);
			CheckedListAdder.addToList(focusList, userDifferentPurchaseOrderUnits);
			CheckedListAdder.addToList(focusList, useRequisitionDeliverThreshold);
			CheckedListAdder.addToList(focusList, useRequisitionReceiveThreshold);
			CheckedListAdder.addToList(focusList, deliverRequisitionProcessActive);
			CheckedListAdder.addToList(focusList, requisitionDeliverOverflowThreshold);
			CheckedListAdder.addToList(focusList, requisitionDeliverUnderflowThreshold);
			CheckedListAdder.addToList(focusList, requisitionReceiveThreshold);
			focusList.addAll(defaultInternalConsumptionWasteStore.getFocusComponents());
			focusList.addAll(haccpLogRelevantGMCCodes.getFocusComponents());
			focusList.addAll(allowTaxSpecificSupplierCondition.getFocusComponents());
			focusList.addAll(allowSupplierSpecificPackingTable.getFocusComponents());
			focusList.addAll(allowPackingTableVariants.getFocusComponents());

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
			// The unit table comes last, after the three base-unit radios.
			CheckedListAdder.addToList(focusList, unitTable);
			return focusList;
		}
		// Null rather than an empty list before insertion.
		return null;
	}

	/**
	 * No-op: the container passed in is ignored.
	 */
	@Override
	public void setVisibleContainer(VisibleContainer pane) {
	}

	@Override
	public void requestFocusInWindowNow() {
		// Initial focus goes to the default receive window combo. Before insertion nothing
		// happens.
		if (isInserted) {
			defaultReceiveWindow.requestFocusInWindowNow();
		}
	}

	/**
	 * Commits the edited tree, sends it to the server and writes the server's reply back into the
	 * same node. The work runs inside a ThreadSafeExecutable handed to ThreadSafeLoader, with this
	 * panel as invoker.
	 */
	@Override
	public void saveIt() {
		// The superclass save step runs before the executable is created and run.
		super.saveIt();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {

				// commitThis runs on the tree before the DTO is read, so the object sent below is
				// the one taken after that commit.
				node.commitThis(SystemSettingsComplete.class);
				SystemSettingsComplete s = node.getValue(SystemSettingsComplete.class);

				// The base-unit choice is not bound to a node, so it is copied from the radios
				// into the DTO here. The checks run in the order ALL, ONLY_MASS_AND_PIECE,
				// CONFIGURATION. If no radio is checked, the DTO keeps the selectBaseUnits value
				// it already had.
				if (useAllUnitsAsBaseUnit.getElement().isChecked()) {
					s.setSelectBaseUnits(SelectBaseUnitE.ALL);
				} else if (useOnlyPieceAndMassAsArticleBaseUnit.getElement().isChecked()) {
					s.setSelectBaseUnits(SelectBaseUnitE.ONLY_MASS_AND_PIECE);
				} else if (useConfigurationOfUnitsAsBaseUnit.getElement().isChecked()) {
					s.setSelectBaseUnits(SelectBaseUnitE.CONFIGURATION);
				}

				// The service's returned settings replace the local DTO, so whatever the update
				// call returns is what ends up in the node.
				s = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSystemSettings(s)
						.getValue();

				// Old values are removed before the returned DTO is stored under key 0, and
				// updateNode then runs on the tree. Without the removal, the node would hold the
				// previous value next to the new one.
				node.removeExistingValues();
				node.setValue(s, 0L);
				node.updateNode();

				// No node is returned. The save's result is what was written into node above.
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				// Ties the job to this panel as its RemoteLoader.
				return SettingsSupplyChainConfig.this;
			}

			@Override
			public long getID() {
				// Both executables in this panel report ID 0.
				return 0;
			}

		};
		ThreadSafeLoader.run(run);

	}

	/**
	 * Runs a ThreadSafeExecutable that warms twelve master-data lookups with numbered progress
	 * messages, registers the current INVOICE sequence as an affix node, and returns the settings
	 * node fetched from the settings service. remoteObjectLoaded receives nodes for this panel and
	 * binds them while in the LOAD state.
	 */
	@Override
	public void loadData() {
		super.loadData();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// warm up the caches needed by the panel, reporting progress step by step
				SettingsSupplyChainConfig.this.changeLoadingState(Phrase.getPhrase(Phrase.loadModules, 1, 12));
				// The return value is not kept. Only the call on MasterDataServiceManager matters
				// here.
				ServiceManagerRegistry
						.getService(MasterDataServiceManager.class)
						.getAllCached(CurrencyComplete.class);
				// Each changeLoadingState call precedes the fetch it announces and carries its
				// step number out of 12. Adding or removing a fetch means renumbering every call
				// and changing the total in all of them.
				SettingsSupplyChainConfig.this.changeLoadingState(Phrase.getPhrase(Phrase.loadModules, 2, 12));
				ServiceManagerRegistry
						.getService(MasterDataServiceManager.class)
						.getAllSuperArticleCategoriesCached();
				SettingsSupplyChainConfig.this.changeLoadingState(Phrase.getPhrase(Phrase.loadModules, 3, 12));
				ServiceManagerRegistry
						.getService(MasterDataServiceManager.class)
						.getAllSuperRecipeCategoriesCached();
				SettingsSupplyChainConfig.this.changeLoadingState(Phrase.getPhrase(Phrase.loadModules, 4, 12));
				ServiceManagerRegistry
						.getService(MasterDataServiceManager.class)
						.getAllSuperProductCategoriesCached();
				SettingsSupplyChainConfig.this.changeLoadingState(Phrase.getPhrase(Phrase.loadModules, 5, 12));
				// Unit loading goes through UnitToolkit rather than the master-data service.
				// Nothing here reads its result.
				UnitToolkit.loadUnits();
				SettingsSupplyChainConfig.this.changeLoadingState(Phrase.getPhrase(Phrase.loadModules, 6, 12));
				ServiceManagerRegistry
						.getService(MasterDataServiceManager.class)
						.getAllCached(OrderDeliveryWindowComplete.class);
				SettingsSupplyChainConfig.this.changeLoadingState(Phrase.getPhrase(Phrase.loadModules, 7, 12));
				// Flight types come from StaticEnumServiceManager, not from
				// MasterDataServiceManager.
				StaticEnumServiceManager.getAllFlightTypes();
				SettingsSupplyChainConfig.this.changeLoadingState(Phrase.getPhrase(Phrase.loadModules, 8, 12));
				ServiceManagerRegistry
						.getService(MasterDataServiceManager.class)
						.getAllCached(DeliveryTermComplete.class);
				SettingsSupplyChainConfig.this.changeLoadingState(Phrase.getPhrase(Phrase.loadModules, 9, 12));
				// The InternalCostCenterComplete fetch matches the type whose affix list fills the
				// cost-center combo in setNode.
				ServiceManagerRegistry
						.getService(MasterDataServiceManager.class)
						.getAllCached(InternalCostCenterComplete.class);
				SettingsSupplyChainConfig.this.changeLoadingState(Phrase.getPhrase(Phrase.loadModules, 10, 12));
				ServiceManagerRegistry
						.getService(MasterDataServiceManager.class)
						.getAllCached(PasswordSecurityLevelComplete.class);
				SettingsSupplyChainConfig.this.changeLoadingState(Phrase.getPhrase(Phrase.loadModules, 11, 12));
				ServiceManagerRegistry
						.getService(MasterDataServiceManager.class)
						.getAllCached(TaxRateComplete.class);
				// Step 12 covers both the invoice-sequence registration and the settings fetch
				// that follows it.
				SettingsSupplyChainConfig.this.changeLoadingState(Phrase.getPhrase(Phrase.loadModules, 12, 12));
				Node<CustomSequenceComplete> sqNode;
				CustomSequenceComplete invoiceSequence = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getCurrentCustomSequence(
						SequenceIdentifierE.INVOICE).getValue();
				// Wraps the current INVOICE sequence DTO in a node. The two false flags are passed
				// to getNode4DTO as they are.
				sqNode = INodeCreator.getDefaultImpl().getNode4DTO(invoiceSequence, false,
						false);
				// The node is named invoiceSequence and then registered through
				// NodeToolkit.addAffix. This panel never reads it back itself.
				sqNode.setName("invoiceSequence");
				NodeToolkit.addAffix(sqNode);

				// getSettingsUnCached supplies the node this load returns. It is fetched after all
				// twelve warm-up steps.
				return ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
					.getSettingsUnCached();
			}

			@Override
			public RemoteLoader getInvoker() {
				return SettingsSupplyChainConfig.this;
			}

			@Override
			public long getID() {
				return 0;
			}

		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * Calls the superclass first, then binds only while currentState is LOAD. In any other state
	 * the node goes to the superclass but is not bound to the widgets.
	 */
	@Override
	public void remoteObjectLoaded(Node<?> node) {
		super.remoteObjectLoaded(node);
		if (currentState == LoadingState.LOAD) {
			setNode(node);
		}
	}
	
	/**
	 * Stores the node, then, if widgets exist, binds each one to its named child, refreshes combo
	 * choice lists, maps selectBaseUnits onto the radios, binds the unit table and re-applies the
	 * enabled state. The unchecked cast expects the loaded tree to hold a SystemSettingsComplete.
	 */
	private void setNode(final Node<?> myNode) {
		this.node = (Node<SystemSettingsComplete>) myNode;
		
		// Before insertion the node is only stored. Widget binding happens nowhere else, so a node
		// stored here binds only on a later call to this method.
		if (!isInserted) {
			return;
		}
		
		purchaseOrderRemark.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.purchaseOrderRemark));
		autoReceiving.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.autoReceiving));
		autoReceivingKanban.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.autoReceiveKanbanRequisitionDelivery));
		// Choices are loaded from the affix list before the value node is bound. The delivery-term
		// combo below follows the same order.
		defaultReceiveWindow.getElement()
				.refreshPossibleValues(NodeToolkit.getAffixList(OrderDeliveryWindowComplete.class));
		defaultReceiveWindow.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.defaultReceiveWindow));
		deliveryAddresses.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.deliveryAddresses));
		// Choices for the default address come from this same settings tree's deliveryAddresses
		// child, the list that the popup edits.
		defaultDeliveryAddress.getElement()
				.refreshPossibleValues(myNode.getChildNamed(SystemSettingsComplete_.deliveryAddresses));
		defaultDeliveryAddress.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.defaultDeliveryAddress));
		defaultDeliveryTerm.getElement().refreshPossibleValues(NodeToolkit.getAffixList(DeliveryTermComplete.class));
		defaultDeliveryTerm.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.defaultDeliveryTerm));
		autoSendPurchaseOrder.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.sendPurchaseOrderAfterCreation));
		// This and the requisition printer use literal child names in a String array instead of
		// SystemSettingsComplete_ constants.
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
		// Here the value is bound before the choices are refreshed, the reverse of the order used
		// for the receive-window and delivery-term combos.
		defaultMPOCCostCenter.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.defaultMPOCCostCenter));
		defaultMPOCCostCenter.getElement()
				.refreshPossibleValues(NodeToolkit.getAffixList(InternalCostCenterComplete.class));
		receiveThreshold.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.receiveThreshold));
		receiveThresholdUnderflow.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.receiveThresholdUnderflow));
		inventoryThreshold.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.inventoryThreshold));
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
		
		// The three packing and supplier-condition flags bind to children whose names differ from
		// the field names, so the constants here are the reference for each mapping.
		allowTaxSpecificSupplierCondition.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.allowTaxZoneRelatedSupplierCondition));
		allowSupplierSpecificPackingTable.getElement().setNode(
				myNode.getChildNamed(SystemSettingsComplete_.allowSupplierConditionSpecificPackingTable));
		allowPackingTableVariants.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.allowPackingTableVariants));
		
		defaultPurchaseDocumentScanPath.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.defaultPurchaseDocumentScanPath));
		purchaseDocumentScanMandatory.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.purchaseDocumentScanMandatory));
		moveScannedDocumentsToArchiveStructure.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.moveScannedDocumentsToArchiveStructure));
		purchaseDocumentScanUseTesseract.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.purchaseDocumentScanUseTesseract));
		tesseractLocalPath.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.tesseractLocalPath));
		
		defaultDispatchDocumentScanPath.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.defaultDispatchDocumentScanPath));
		moveScannedDocuments.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.moveScannedDocuments));
		moveScannedDocumentsSubPath.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.moveScannedDocumentsSubPath));
		
		// The movement-restriction pair is bound before setEnabled runs at the end, so the
		// dependent checkbox's enabled state reflects the loaded value.
		accessRightsForMovementRestrictionsActive.getElement().setNode(
				myNode.getChildNamed(SystemSettingsComplete_.accessRightsForMovementRestrictionsActive));
		moduleAccessRightsForMovementRestrictionsActive.getElement().setNode(
				myNode.getChildNamed(SystemSettingsComplete_.storeAccessRightsForMovementRestrictionsActive));
		useSeparatePurchaseOrderPriceUnits.getElement().setNode(
				myNode.getChildNamed(SystemSettingsComplete_.useSeparatePurchaseOrderPriceUnitForSuppliers));
		userDifferentPurchaseOrderUnits.getElement().setNode(
				myNode.getChildNamed(SystemSettingsComplete_.useDifferentPurchaseOrderUnits));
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
		useGateQuality.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.useGateGourmetQuality));
		haccpLogInPurchaseOrderIsMandatory.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.haccpLogIsMandatory));
		groupRequisitionDeliveryPositionByStoreGroup.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.groupRequisitionDeliveryPositionByStoreGroup));
		showOrderQuantityColumnOnRequisitionPickSheet.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.showOrderQuantityColumnOnRequisitionPickSheet));
		useHalalSpotCheck.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.useHalalSpotCheck));
		autoPrintMovementLabels.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.autoPrintMovementLabels));
		
		// Reads the enum straight from the child node instead of binding a widget. Example: ALL
		// checks the all-units radio, CONFIGURATION checks the configuration radio, and
		// ONLY_MASS_AND_PIECE or null falls through to piece-and-mass. saveIt writes the choice
		// back.
		final SelectBaseUnitE value = myNode.getChildNamed(SystemSettingsComplete_.selectBaseUnits).getValue();
		if (SelectBaseUnitE.ALL.equals(value)) {
			useAllUnitsAsBaseUnit.getElement().setChecked(true);
		} else if (SelectBaseUnitE.CONFIGURATION.equals(value)) {
			useConfigurationOfUnitsAsBaseUnit.getElement().setChecked(true);
		} else {
			useOnlyPieceAndMassAsArticleBaseUnit.getElement().setChecked(true);
		}
		// The table binds through getModel().setNode rather than getElement(), because it is not a
		// TitledItem.
		unitTable.getModel().setNode(myNode.getChildNamed(SystemSettingsComplete_.unitListForBaseUnit));
		
		inventoryProductCountActive.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.inventoryProductCountActive));
		inventoryRecipeCountActive.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.inventoryRecipeCountActive));
		inventoryFlightActive.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.inventoryFlightActive));
		allowMobileTrackerWhileInventory.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.allowMobileTrackerWhileInventory));		
		
		useKanbanSystem.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.useKanbanOrderSystem));
		usePurchaseFillDefaultHACCP.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.showPurchaseFillDefaultHACCP));
		notifyPurchasePriceChange.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.notifyPurchasePriceChange));
		purchasePriceChangeNotificationAddress.getElement()
				.setNode(myNode.getChildNamed(SystemSettingsComplete_.purchasePriceChangeNotificationAddress));
		defaultChargeLabel.getElement().setNode(myNode.getChildNamed(SystemSettingsComplete_.defaultChargeLabel));
		

		// Re-applies the current enabled state now that the movement-restriction checkbox holds
		// its loaded value, so the dependent module-restriction checkbox matches it.
		setEnabled(isEnabled());
	}

   /**
    * Places every viewport component by absolute coordinates in one vertical chain, with a few
    * rows holding several widgets side by side. It also estimates the total content height, so the
    * scroll pane knows how far the content reaches.
    */
   private class Layout extends DefaultLayout {

      @Override
      public Dimension preferredLayoutSize(Container parent) {
         int w = parent.getWidth() - 40;
         // Spacing uses integer division: border is 10, so border / 4 is 2 px and border / 2 is 5
         // px. These three gap sizes recur through both methods.
         int border = 10;

         w /= 2;
         // The height starts at the top border and grows by each row's preferred height plus its
         // gap.
         int h = border;
         // Before insertion only the 10 px top border is reported.
         if (isInserted) {
            h += purchaseOrderRemark.getPreferredSize().getHeight();
            h += border;
            h += autoSendPurchaseOrder.getPreferredSize().getHeight();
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


            h += deliveryAddresses.getPreferredSize().getHeight();
            h += border;
            h += defaultPoReceivePrinter.getPreferredSize().getHeight();
            h += border;
            h += defaultOrderSender.getPreferredSize().getHeight();
            h += border;
            h += defaultInternalConsumptionWasteStore.getPreferredSize().getHeight();
            h += border;
            // These terms add constant pixel amounts instead of a component's preferred height.
            // layoutContainer gives several text areas a constant 100 px height.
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


            h += prohibitChargeCreationByInventory.getPreferredSize().getHeight();
            h += border;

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

            h += notifyPurchasePriceChange.getPreferredSize().getHeight();
            h += border / 2;
            h += purchasePriceChangeNotificationAddress.getPreferredSize().getHeight();
            h += border;

            h += defaultChargeLabel.getPreferredSize().getHeight();
            h += border;

            h += baseUnitConfigurationTitle.getPreferredSize().getHeight();
            h += border / 2;
            h += useAllUnitsAsBaseUnit.getPreferredSize().getHeight();
            h += border / 2;
            h += useOnlyPieceAndMassAsArticleBaseUnit.getPreferredSize().getHeight();
            h += border / 2;
            h += useConfigurationOfUnitsAsBaseUnit.getPreferredSize().getHeight();
            h += border / 2;
            // The sum ends with the unit table's preferred height and a final 10 px border.
            h += unitTable.getPreferredSize().getHeight();
            h += border;
         }
         // Only the height carries information. The width is reported as 0.
         return new Dimension(0, h);
      }
   

        /**
         * Positions each component relative to one placed earlier, reading back its getY and
         * getHeight, so the statements must stay in dependency order. Moving a placement above its
         * anchor's placement would read the anchor's bounds from the previous pass. Most rows use
         * preferred sizes, and some use fixed widths.
         */
        @Override
        public void layoutContainer(final Container parent) {
            int border = 10;
            int h = border;
            if (isInserted) {
                // Example: purchaseOrderRemark sits at (10, 10). With a 40 px preferred height,
                // autoSendPurchaseOrder lands at y = 10 + 40 + 10 = 60, and a 20 px checkbox there
                // puts sendReceivingToPrinter at 60 + 20 + 2 = 82.
                purchaseOrderRemark.setLocation(border, border);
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
                // Gaps widen to border / 2, i.e. 5 px, for the access-right group and the two
                // purchase-unit checkboxes.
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
                // The document-scan block starts here. Its rows are spaced with 5 px gaps down to
                // the sub-path field.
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
                // The delivery row starts a horizontal group: the address label, its edit button
                // and three combos all share deliveryAddresses' y.
                deliveryAddresses.setLocation(border, moveScannedDocumentsSubPath.getY()
                        + moveScannedDocumentsSubPath.getHeight() + border);
                deliveryAddresses.setSize(100, (int) deliveryAddresses.getPreferredSize().getHeight());
                // Example: a label at x = 10 and width 100 puts the button at x = 115. With a 40
                // px label and a 20 px button, the button's top is the label's y + 20, which
                // aligns their bottom edges.
                editDeliveryAddresses.setLocation(deliveryAddresses.getX() + deliveryAddresses.getWidth() + 5,
                        (int) (deliveryAddresses.getY() + deliveryAddresses.getHeight()
                                - editDeliveryAddresses.getPreferredSize().getHeight()));
                editDeliveryAddresses.setSize(editDeliveryAddresses.getPreferredSize());
                // The row continues with the address combo (200 px), the delivery term (100 px)
                // and the receive window (100 px), each 10 px right of the one before.
                defaultDeliveryAddress.setLocation(editDeliveryAddresses.getX()
                        + editDeliveryAddresses.getWidth() + border, deliveryAddresses.getY());
                defaultDeliveryAddress.setSize(200, (int) defaultDeliveryAddress.getPreferredSize().getHeight());
                defaultDeliveryTerm.setLocation(defaultDeliveryAddress.getX() + defaultDeliveryAddress.getWidth() + border,
                        deliveryAddresses.getY());
                defaultDeliveryTerm.setSize(100, (int) defaultDeliveryTerm.getPreferredSize().getHeight());
                defaultReceiveWindow.setLocation(defaultDeliveryTerm.getX() + defaultDeliveryTerm.getWidth() + border,
                        deliveryAddresses.getY());
                defaultReceiveWindow.setSize(100, (int) defaultReceiveWindow.getPreferredSize().getHeight());
                // Printer row: three fields at x = 10, 320 and 630 for widths 300, 300 and 200,
                // with 10 px gaps.
                defaultPoReceivePrinter.setLocation(border,
                        defaultReceiveWindow.getY() + defaultReceiveWindow.getHeight() + border);
                defaultPoReceivePrinter.setSize(300,
                        (int) defaultPoReceivePrinter.getPreferredSize().getHeight());
                defaultRoReceivePrinter.setLocation(defaultPoReceivePrinter.getX() + defaultPoReceivePrinter.getWidth()
                        + border, defaultPoReceivePrinter.getY());
                defaultRoReceivePrinter.setSize(300,
                        (int) defaultRoReceivePrinter.getPreferredSize().getHeight());
                defaultMPOCCostCenter.setLocation(defaultRoReceivePrinter.getX() + defaultRoReceivePrinter.getWidth()
                        + border, defaultPoReceivePrinter.getY());
                defaultMPOCCostCenter.setSize(200,
                        (int) defaultMPOCCostCenter.getPreferredSize().getHeight());
                // The print-count row is placed below the purchase printer's height. The
                // cost-center combo on the printer row is not consulted.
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
                defaultRequisitionNotificationSenderAddress.setLocation(defaultOrderCCAddress.getX()
                        + defaultOrderCCAddress.getWidth() + border, defaultOrderSender.getY());
                // The two requisition address fields get a fixed 200 x 100 size, while the sender
                // and CC fields use their preferred height. The next row is placed from the sender
                // field's height.
                defaultRequisitionNotificationSenderAddress.setSize(200, 100);
                defaultRequisitionSupervisorAddress.setLocation(defaultRequisitionNotificationSenderAddress.getX()
                        + defaultRequisitionNotificationSenderAddress.getWidth() + border, defaultOrderSender.getY());
                defaultRequisitionSupervisorAddress.setSize(200, 100);
                // Full-width text areas: the width is the viewport width minus both 10 px borders,
                // e.g. 780 px for an 800 px parent.
                mailOrderText.setLocation(border, defaultOrderSender.getY() + defaultOrderSender.getHeight()
                        + border);
                mailOrderText.setSize(parent.getWidth() - (2 * border), 100);
                defaultOrderFooter.setLocation(border, mailOrderText.getY() + mailOrderText.getHeight() + border);
                defaultOrderFooter.setSize(parent.getWidth() - (2 * border), 100);
                receiveThreshold.setLocation(border,
                        defaultOrderFooter.getY() + defaultOrderFooter.getHeight() + border);
                // receiveThreshold is 100 px wide, while the threshold rows below it span the full
                // width.
                receiveThreshold.setSize(100, (int) receiveThreshold.getPreferredSize().getHeight());
                receiveThresholdUnderflow.setLocation(border,
                        receiveThreshold.getY() + receiveThreshold.getHeight() + border);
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
                // The supplier and packing checkboxes stack with 2 px gaps. The image options
                // further down switch to 10 px and 5 px gaps.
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
                // The image-width field is placed between the two inventory worksheet checkboxes
                // and the inventory tools checkbox, and it spans the full width.
                imageWidthOnInventoryExcelWorkSheet.setLocation(border,
                        showStorePositionOnInventoryWorkSheet.getY() + showStorePositionOnInventoryWorkSheet
                                .getHeight() + border / 4);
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
                // The report-name field is the one fixed-width row in the auto-print block, at 300
                // px.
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
				// From here to the base-unit caption, rows stack with full 10 px gaps.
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

				// The base-unit section starts under the default charge label. The radio box sits
				// 5 px below the caption.
				baseUnitConfigurationTitle.setLocation(border,
						defaultChargeLabel
								.getY() + defaultChargeLabel
								.getHeight() + border);
				baseUnitConfigurationTitle.setSize(baseUnitConfigurationTitle.getPreferredSize());
				useBaseUnitByBox.setLocation(border, baseUnitConfigurationTitle.getY()
						+ baseUnitConfigurationTitle.getHeight() + border / 2);
				useBaseUnitByBox.setSize(useBaseUnitByBox.getPreferredSize());
				// The unit table is the last row, 10 px under the radio box, at a fixed 350 x 300.
				// preferredLayoutSize also ends with it.
				unitTable.setLocation(border, useBaseUnitByBox.getY() + useBaseUnitByBox.getHeight() + border);
				unitTable.setSize(350, 300);
            }
        }
}

    /**
     * Only the edit button does anything. It opens a frameless 600 x 350 popup at the press point,
     * with this panel as listener so popUpClosed runs afterwards. The popup edits the
     * deliveryAddresses child of node directly, so node must already be loaded; it is dereferenced
     * without a check.
     */
    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        if (source == editDeliveryAddresses) {
            InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
            // The two true flags are passed to setAttributes as they are. The source button
            // anchors the popup, and the title comes from Words.EditDeliveryAddresses.
            popUp.setAttributes(source, true, true, Words.EditDeliveryAddresses);
            PopupInsert1 view = PopupInsertFactory
                    .getContactListEditPopup(node.getChildNamed(SystemSettingsComplete_.deliveryAddresses));
            popUp.setView(view);
            popUp.showPopUp(x, y, 600, 350, this, source, PopupType.FRAMELESS);
        }
    }

    /**
     * Runs on every close of the popup, whatever xargs holds. It commits the settings tree that
     * holds the label's node, redraws the address summary, and reloads the default-address choices
     * from the edited list.
     */
    @Override
    public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
        // The label's node is the deliveryAddresses child, so getParent() reaches the settings
        // node, which is committed as SystemSettingsComplete.
        deliveryAddresses.getElement().getNode().getParent().commitThis(SystemSettingsComplete.class);
        deliveryAddresses.getElement().updateString();
        // Without this reload, the default-address combo would still offer the list as it stood
        // before the popup opened.
        defaultDeliveryAddress.getElement().refreshPossibleValues(node.getChildNamed(SystemSettingsComplete_.deliveryAddresses));
    }

    /**
     * Walks the unit table's children once and keeps the values seen so far in a HashSet, adding
     * one FATAL entry for every repeat. Example: units A, B, A give one entry, A, A, A give two,
     * and an empty table gives an empty list. Equality comes from UnitComplete's equals and
     * hashCode.
     */
    @Override
    public List<ScreenValidationObject> validateInsert() {
        List<ScreenValidationObject> validationObjects = new ArrayList<>();
        Set<UnitComplete> usedUnits = new HashSet<>();
        Iterator<Node<?>> it = unitTable.getModel().getNode().getFailSafeChildIterator();
        while(it.hasNext()) {
        	Node<UnitComplete> u = (Node<UnitComplete>) it.next();
        	// Each child's value is looked up before it is added, so the first occurrence of a
        	// unit never produces an entry.
        	if (usedUnits.contains(u.getValue())) {
        		validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure unit is only added once to Selectable Base Unit table"));
        	}
        	// Added after the check, so only later duplicates fail. Swapping the two steps would
        	// flag every unit, including ones listed once.
        	usedUnits.add(u.getValue());
        }
        return validationObjects;
    }
}
