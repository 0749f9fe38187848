package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.DeliveryTermConverter;
import ch.selsalia.pegasus.client.converter.OrderDeliveryWindowConverter;
import ch.selsalia.pegasus.client.converter.StandaloneContactConverter;
import ch.selsalia.pegasus.client.converter.StandaloneContactListConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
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
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBox;
import ch.selsalia.pegasus.client.gui.utils.tables.UnitSearchTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

/**
 * Master-data panel for supply chain settings. It builds one scrollable column of titled inputs
 * and reacts to the edit button for delivery addresses through its ButtonListener and
 * InnerPopUpListener2 roles.
 */
public class SettingsSupplyChainConfig extends DefaultDataInsert implements ButtonListener, InnerPopUpListener2 {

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

    private TitledItem<CheckBox> autoPrintPurchaseLabelShowCount;

    @Override
    public void insertElements() {
        // The viewport of this pane holds every setting below. The pane itself is the only
        // component added directly to this panel.
        this.scrollPane = new ScrollableBackground(false);

        // Checkbox settings put the title to the EAST of the box. Text, combo and search inputs
        // put it to the NORTH, above the field.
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
        // The NumberTextField in DOUBLE mode holds a width in centimetres, as the title key says,
        // so fractional widths are accepted.
        this.imageWidthOnInventoryExcelWorkSheet =
                new TitledItem<TextField>(new NumberTextField(TextFieldType.DOUBLE),
                        Words.ImageWidthOnInventoryExcelWorkSheetsCm, TitledItem.TitledItemOrientation.NORTH);

        // These scan path fields use plain NORMAL text with no number parsing. The value is kept
        // as typed.
        this.defaultPurchaseDocumentScanPath = new TitledItem<TextField>(new TextField(null, TextFieldType.NORMAL),
                Words.DefaultPurchaseDocumentScanPath, TitledItem.TitledItemOrientation.NORTH);
        this.purchaseDocumentScanMandatory =
                new TitledItem<CheckBox>(new CheckBox(), Words.PurchaseDocumentScanMandatory, TitledItem.TitledItemOrientation.EAST);
        this.moveScannedDocumentsToArchiveStructure =
                new TitledItem<CheckBox>(new CheckBox(), Words.MoveScannedDocumentToArchive, TitledItem.TitledItemOrientation.EAST);
        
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

        this.purchaseOrderRemark = new TitledItem<TextField>(new TextField(null), Words.PurchaseOrderRemark,
                TitledItem.TitledItemOrientation.NORTH);

        this.autoReceiving =
                new TitledItem<CheckBox>(new CheckBox(), Words.AutoReceivingRequisitionOrders,
                        TitledItem.TitledItemOrientation.EAST);

        this.autoReceivingKanban =
                new TitledItem<CheckBox>(new CheckBox(), Words.AutoReceiveKanbanRequisitionOrders,
                        TitledItem.TitledItemOrientation.EAST);
        
        // The combo boxes start with no items, and the converter decides how each entry is shown.
        // Items have to be supplied later, before there is anything to pick.
        this.defaultReceiveWindow =
                new TitledItem<ComboBox>(new ComboBox(null, null, ConverterRegistry
                        .getConverter(OrderDeliveryWindowConverter.class)), Words.DefaultDeliveryWindow,
                        TitledItem.TitledItemOrientation.NORTH);

        // The delivery address list is shown read-only through a list converter. It can be changed
        // only through editDeliveryAddresses.
        this.deliveryAddresses =
                new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry
                        .getConverter(StandaloneContactListConverter.class)), Words.DeliveryAddresses,
                        TitledItem.TitledItemOrientation.NORTH);
        this.editDeliveryAddresses = new EditButton();
        // This panel is the listener, so clicks reach its own ButtonListener callback. Removing
        // this line leaves the button with no effect.
        this.editDeliveryAddresses.addButtonListener(this);

        this.defaultDeliveryAddress =
                new TitledItem<ComboBox>(new ComboBox(null, null, ConverterRegistry
                        .getConverter(StandaloneContactConverter.class)), Words.DefaultDeliveryAddress,
                        TitledItem.TitledItemOrientation.NORTH);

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
        
        // The print counts use INT fields, so only whole numbers are entered. Each count is the
        // default number of copies for that sheet.
        this.defaultPurchaseReceiveSheetPrintCount = new TitledItem<TextField>(new TextField(null, TextFieldType.INT), Words.DefaultPurchaseReceiveSheetPrintCount, TitledItem.TitledItemOrientation.NORTH);
        this.defaultRequisitionReceiveSheetPrintCount = new TitledItem<TextField>(new TextField(null, TextFieldType.INT), Words.DefaultRequisitionReceiveSheetPrintCount, TitledItem.TitledItemOrientation.NORTH);
        
        this.defaultMPOCCostCenter =
                new TitledItem<ComboBox>(new ComboBox(null, NodeToolkit
                        .getAffixList(InternalCostCenterComplete.class), ConverterRegistry
                        .getConverter(CostCenterConverter.class)), Words.DefaultMpocCostcenter,
                        TitledItem.TitledItemOrientation.NORTH);

        this.mailOrderText =
                new TitledItem<ScrollableTextArea>(new ScrollableTextArea(), Words.DefaultOrderMailText,
                        TitledItem.TitledItemOrientation.NORTH);
        // The free-text areas ignore their preferred height, so long text does not stretch the
        // row. The same is done for the footer and both contract texts.
        this.mailOrderText.setIgnorePrefHeight(true);

        this.defaultOrderSender =
                new TitledItem<TextField>(new TextField(), Words.MailSender, TitledItem.TitledItemOrientation.NORTH);

        this.defaultOrderFooter =
                new TitledItem<ScrollableTextArea>(new ScrollableTextArea(), Words.DefaultPurchaseFooterText,
                        TitledItem.TitledItemOrientation.NORTH);
        this.defaultOrderFooter.setIgnorePrefHeight(true);

        // The threshold fields all use DOUBLE number fields and share one numeric input type.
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

        // The contract password is held in an ordinary TextField, so what is typed stays visible.
        this.contractPassword =
                new TitledItem<TextField>(new TextField(), Words.ArticleContractPassword,
                        TitledItem.TitledItemOrientation.NORTH);
        // These two checkboxes are built with an explicit null argument, unlike the no-argument
        // CheckBox used elsewhere.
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

        this.defaultInternalConsumptionWasteStore =
                new TitledItem<StorePositionSearchBox>(new StorePositionSearchBox(),
                        Words.DefaultInternalConsumptionWasteStorePosition, TitledItem.TitledItemOrientation.NORTH);

        this.allowMobileTrackerWhileInventory =
                new TitledItem<CheckBox>(new CheckBox(), Words.AllowMobileTrackerWhileInventory,
                        TitledItem.TitledItemOrientation.EAST);
        this.haccpLogRelevantGMCCodes =
                new TitledItem<TextField>(new TextField(), Words.HaccpLogRelevantGmcCodes,
                        TitledItem.TitledItemOrientation.NORTH);

        this.accessRightsForMovementRestrictionsActive =
                new TitledItem<CheckBox>(new CheckBox(), Words.AccessRightsForMovementRestrictionsActive,
                        TitledItem.TitledItemOrientation.EAST);
        // Toggling this checkbox re-applies the panel's current enabled state. This gives
        // setEnabled a chance to recompute which dependent inputs are active from the new checkbox
        // value. The value passed is always isEnabled(), so the panel as a whole is never switched
        // on or off here.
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

        // The deliver and receive requisition thresholds use a TextField in DOUBLE mode rather
        // than NumberTextField.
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
    	// The three base unit radio buttons share this box, so only one option is selected at a
    	// time.
    	this.useBaseUnitByBox = new RadioButtonBox();
    	this.useBaseUnitByBox.setOrientation(1);
    	this.useAllUnitsAsBaseUnit = 
    			new TitledItem<RadioButton>(new RadioButton(), Words.AllUnits, TitledItem.TitledItemOrientation.EAST);
    	this.useOnlyPieceAndMassAsArticleBaseUnit = 
    			new TitledItem<RadioButton>(new RadioButton(), Words.OnlyPieceAndMass, TitledItem.TitledItemOrientation.EAST);
    	this.useConfigurationOfUnitsAsBaseUnit = 
    			new TitledItem<RadioButton>(new RadioButton(), Words.ConfigurationOfBaseUnits, TitledItem.TitledItemOrientation.EAST);

    	this.useKanbanSystem = new TitledItem<CheckBox>(new CheckBox(), Words.UseKanbanProcess, TitledItem.TitledItemOrientation.EAST);
    	this.usePurchaseFillDefaultHACCP = 
    			new TitledItem<CheckBox>(new CheckBox(), Words.UsePurchaseFillDefaultHaccp, TitledItem.TitledItemOrientation.EAST);
    	
    	// Each radio button is registered together with its titled wrapper. The box then treats
    	// the title and the button as one choice.
    	this.useBaseUnitByBox.addBox(useAllUnitsAsBaseUnit, useAllUnitsAsBaseUnit.getElement());
    	this.useBaseUnitByBox.addBox(useOnlyPieceAndMassAsArticleBaseUnit, useOnlyPieceAndMassAsArticleBaseUnit.getElement());
    	this.useBaseUnitByBox.addBox(useConfigurationOfUnitsAsBaseUnit, useConfigurationOfUnitsAsBaseUnit.getElement());
    	this.useBaseUnitByBox.setBorder(-2);
    	// This selects the default base unit option, only piece and mass. The selection is made
    	// after all three buttons are in the box, so the box starts with exactly one checked.
    	useOnlyPieceAndMassAsArticleBaseUnit.getElement().setChecked(true);
    	
    	this.unitTable = new UnitSearchTable("");
		
		this.purchasePriceChangeNotificationAddress = 
				new TitledItem<TextField>(new TextField(), Words.PurchasePriceChangeNotificationAddresses, TitledItem.TitledItemOrientation.NORTH);

		this.notifyPurchasePriceChange = 
				new TitledItem<CheckBox>(new CheckBox(), Words.NotifyPurchasePriceChange, TitledItem.TitledItemOrientation.EAST);
		
		// The charge label field comes from the shared factory rather than being built here. Its
		// search behaviour is therefore defined there.
		this.defaultChargeLabel =
				new TitledItem<SearchComboBox>(SearchComboBoxFactory.getChargeLabelSearchField(
						true, null), Words.DefaultChargeLabel, TitledItem.TitledItemOrientation.NORTH);

		// The custom Layout has to be set before any child is added, so that every child is placed
		// by it. The order of the add calls below is the order the layout receives the components.
		this.scrollPane.getViewPort().setLayout(new Layout());
		this.scrollPane.getViewPort().add(autoPrintMovementLabels);
		// The base unit title is added early here, but the radio box and the unit table it belongs
		// to are added much further down. Where they appear on screen depends on how Layout places
		// each component, not on this order.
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
		// The edit button is added directly, without a TitledItem, right after the delivery
		// address label it changes.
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
		// The radio box is added as a whole. The individual radio items are not added again,
		// because they already live inside the box.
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
		
		// Adding the scroll pane last means the panel receives its single child only once the
		// viewport is fully populated.
		this.add(scrollPane);
        // This marks the insert as complete, only after every component is in place. Code that
        // checks isInserted can then rely on all fields being initialised.
        this.isInserted = true;
    }
}
