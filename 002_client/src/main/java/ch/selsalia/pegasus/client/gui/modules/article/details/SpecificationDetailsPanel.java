package ch.selsalia.pegasus.client.gui.modules.article.details;

import ch.selsalia.pegasus.client.converter.ArticleCommissionBilledByConverter;
import ch.selsalia.pegasus.client.converter.ArticleCommissionTypeConverter;
import ch.selsalia.pegasus.client.converter.ArticleModificationStateEConverter;
import ch.selsalia.pegasus.client.converter.ArticleTypeConverter;
import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.ProductionDepthConverter;
import ch.selsalia.pegasus.client.converter.TaxZoneConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.article.details.utils.ISpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.TitledCategoryChooser;
import ch.selsalia.pegasus.client.gui.utils.icons.impl.EditOnAddOnlyIcon;
import ch.selsalia.pegasus.client.gui.utils.panels.ArticlePackagingTable;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDImageChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDInputComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextArea;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTitledCategoryChooser;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import java.awt.event.ItemListener;

/**
 * Details panel for the basic specification data of an article. The fields
 * shown depend on the system, retail, weekly plan and view settings.
 */
public class SpecificationDetailsPanel extends
		DefaultDetailsPanel<BasicArticleLight> implements
		SearchTextField2Listener, ItemListener, NodeListener,
		ArticlePackagingTable.ArticlePackagingTableListener, ISpecificationDetailsPanel {


	private TitledItem<TextLabel> number;

	private TitledItem<RDTextArea> labelName;

	private TitledItem<RDTextField> name;

	private TitledItem<RDTextField> productCatalogName;

	private TitledItem<RDTextField> commodityNumber;

	private TitledItem<RDTextField> englishName;

	private TitledItem<RDTextField> orderName;

	private TitledItem<RDTextField> sapNumber;

	private TitledItem<RDTextField> eanCode;

	private RDCheckBox useCustomsData;

	private TitledItem<RDTextField> customsNumber;
	private TitledItem<RDTextField> customsTariff;
	private TitledItem<RDTextField> customsAdditionalEntry;

	private TitledItem<RDMultiLocationComboBox> locations;

	private TitledItem<RDCheckBox> inUse;

	private TitledItem<RDComboBox> state;

	private TitledItem<RDCheckBox> markedAsContracted;

	private TitledItem<RDCheckBox> noExpiryDate;

	private TitledItem<RDCheckBox> purchaseCharge;

	private TitledItem<RDCheckBox> showOnCCPAnyway;

	private TitledItem<RDCheckBox> syncWithNoPro;

	private TitledItem<RDCheckBox> customsDeadline;

	private TitledItem<RDCheckBox> reportPurchaseToCustomer;

	private TitledItem<RDCheckBox> konterProbe;

	private RDTitledCategoryChooser catChooser;

	private TitledItem<RDTextField> catCode;

	private TitledItem<RDComboBox> productionLevel;

	private TitledItem<RDComboBox> bonded;

	private TitledItem<RDComboBox> invoiceCommissionType;

	private TitledItem<RDCheckBox> includeForInvoiceCommission;

	private RDCheckBox useFixInvoiceCommission;

	private TitledItem<RDInputComboBox> fixInvoiceCommissionCost;

	private RDCheckBox usePerItemInvoiceCommission;

	private TitledItem<RDInputComboBox> usePerItemInvoiceQuantity;

	private TitledItem<RDInputComboBox> usePerItemInvoicePrice;

	private TitledItem<RDComboBox> billed;

	private TitledItem<RDInputComboBox> contractQuantity;

	private EditOnAddOnlyIcon p1;

	private TitledItem<TextLabel> originCountries;

	private EditButton editOriginCountries;

	private TitledItem<RDComboBox> taxZone;

	private EditOnAddOnlyIcon p2;

	private TitledItem<RDComboBox> reUsable;

	private TitledItem<RDComboBox> nominated;

	private TitledItem<RDComboBox> defaultProductionDepartment;

	private TitledItem<RDComboBox> defaultRequisitionDeliverDepartment;

	@Deprecated
	private TitledItem<RDCheckBox> autoCheckout;

	private TitledItem<RDCheckBox> halal;
	private TitledItem<RDCheckBox> kosher;

	private TitledItem<RDCheckBox> chilled;
	private TitledItem<RDCheckBox> frozen;
	
	private TitledItem<RDCheckBox> retailInMotionArticle;
	
	private TitledItem<RDCheckBox> canCreateTransactions;

	private TitledItem<RDSearchTextField2<CustomerLight>> customer;

	private TitledItem<RDTextField> customerArticleNumber;

	private TitledItem<RDCheckBox> isOwner;

	private TitledItem<RDCheckBox> excludeFromMaterialCostCalculation;
	private TitledItem<RDCheckBox> excludeFromPriceCalculation;
	private TitledItem<RDCheckBox> ignorePurchasePriceUpdateNotification;
	private TitledItem<RDCheckBox> productivityRelevant;

	private TitledItem<RDCheckBox> xRayNeeded;

	private final Node storeUnitSelectionNode;
	private TitledItem<RDImageChooser> mainStoreUnitImageChooser;
	private TitledItem<RDImageChooser> floatStoreUnitImageChooser;
	private TitledItem<RDImageChooser> productionUnitImageChooser;

	private TitledItem<RDTextField> purchaseWaste;
	private TextLabel purchaseWasteText;
	private RDCheckBox usePurchaseWaste;
	private TitledItem<RDTextField> cookingWaste;
	private TextLabel cookingWasteText;
	private RDCheckBox useCookingWaste;
	private TextButton cookingWasteDetails;
	private TitledItem<RDTextField> purchaseTenderWaste;
	private TextLabel purchaseTenderWasteText;
	private RDCheckBox usePurchaseTenderWaste;
	private TitledItem<RDTextField> cookingTenderWaste;
	private TextLabel cookingTenderWasteText;
	private RDCheckBox useCookingTenderWaste;
	private TitledItem<RDTextField> returnsRate;
	private TextLabel returnsRateText;
	private RDCheckBox useReturnsRate;
	private TextButton returnsRateDetails;

	private TitledItem<RDTextField> alcoholLevel;

	private TitledItem<RDCheckBox> excludeFromPurchaseLabelPrint;

	private TitledItem<RDComboBox> articleType;

	private boolean showArticleLocation;

	private final boolean showKosher;

	public SpecificationDetailsPanel(final RowEditor<BasicArticleLight> editor, final RDProvider provider) {
		super(editor, provider);

		SystemSettingsComplete settingsComplete = (SystemSettingsComplete) NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		this.showArticleCommodityNumber = Boolean.TRUE.equals(this.viewSettings.getShowArticleCommodityNumber());
		this.showArticleLocation = Boolean.TRUE.equals(this.viewSettings.getShowArticleLocation());
		this.showArticleDepartments = Boolean.TRUE.equals(this.viewSettings.getShowArticleDepartments());
		this.showArticleExcludeFromMatDispo = Boolean.TRUE.equals(this.viewSettings.getShowArticleExcludeFromMatDispo());
		this.showArticleAutoCheckout = Boolean.TRUE.equals(this.viewSettings.getShowArticleAutoCheckout());
		this.showArticleTaxZone = Boolean.TRUE.equals(this.viewSettings.getShowArticleTaxZone());
		this.showArticleContractRequired = Boolean.TRUE.equals(this.viewSettings.getShowArticleContractRequired());
		this.showContractQuantity = Boolean.TRUE.equals(this.viewSettings.getShowArticleContractQuantity());
		this.showArticleReportPurchaseToCustomer = Boolean.TRUE
				.equals(this.viewSettings.getShowArticleReportPurchasePDF());
		this.showKonterProbe = Boolean.TRUE.equals(this.viewSettings.getShowArticleKonterProben());
		this.showKosher = Boolean.TRUE.equals(this.viewSettings.getShowArticleKosher());
		this.showProductivityRelevant = Boolean.TRUE.equals(this.viewSettings.getShowArticleProductivityRelevant());

		this.storeUnitSelectionNode = new ViewNode("");

		this.setTitleText(Words.BasicData);
		if (this.showArticleLocation) {
			this.locations = new TitledItem<RDMultiLocationComboBox>(new RDMultiLocationComboBox(provider), Words.Locations,
					TitledItemOrientation.NORTH);
		}
		this.number = new TitledItem<TextLabel>(new TextLabel(), WordsToolkit.toCapitalLetter(Words.Number),
				TitledItemOrientation.NORTH);
		this.number.getElement().setReadOnlyTextField(true);
		this.name = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.NORMAL),
				WordsToolkit.toCapitalLetter(Words.Name), TitledItemOrientation.NORTH);
		this.labelName = new TitledItem<RDTextArea>(new RDTextArea(provider), Words.LabelName, TitledItemOrientation.NORTH);
		this.labelName.setIgnorePrefHeight(true);
		this.labelName.setIgnorePrefWidth(true);

		this.englishName = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.NORMAL),
				Words.SecondName, TitledItemOrientation.NORTH);
		this.orderName = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.NORMAL), Words.OrderName,
				TitledItemOrientation.NORTH);
		this.productCatalogName = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.NORMAL),
				Words.ProductCatalogName, TitledItemOrientation.NORTH);

			this.noExpiryDate = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.NoExpiryDate, TitledItemOrientation.EAST);
			this.purchaseCharge = new TitledItem<RDCheckBox>(new RDCheckBox(provider),
					Words.PurchaseChargeMandatory, TitledItemOrientation.EAST);
			this.showOnCCPAnyway = new TitledItem<RDCheckBox>(new RDCheckBox(provider),
					Words.ShowAlwaysOnCcp, TitledItemOrientation.EAST);

		if (CompanyUtil.isFCP(settingsComplete) || CompanyUtil.isNoPro(settingsComplete)) {
			this.syncWithNoPro = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.SyncWithNopro,
					TitledItemOrientation.EAST);
		}

		if (Boolean.TRUE.equals(this.viewSettings.getShowCustomsDeadline())) {
			this.customsDeadline = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.CustomsDeadline,
					TitledItemOrientation.EAST);
		}

		if (this.showArticleReportPurchaseToCustomer) {
			this.reportPurchaseToCustomer = new TitledItem<RDCheckBox>(new RDCheckBox(provider),
					Words.ReportPurchaseOrderToCustomer, TitledItemOrientation.EAST);
		}

		if (this.showKonterProbe) {
			this.konterProbe = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.KonterProbe,
					TitledItemOrientation.EAST);
		}

		RetailInMotionSettingsComplete rimSettings = (RetailInMotionSettingsComplete) NodeToolkit.getAffixClass(RetailInMotionSettingsComplete.class)
				.getValue();
		if (rimSettings != null && Boolean.TRUE.equals(rimSettings.getUseRetailInMotionInterface())) {
			this.sapNumber = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.NORMAL),
					Words.SapNumber, TitledItemOrientation.NORTH);
			
			this.retailInMotionArticle = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.RetailInmotion,
					TitledItemOrientation.EAST);
		}

		if (Boolean.TRUE.equals(this.viewSettings.getShowArticleEANCode())) {
			this.eanCode = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.NORMAL), Words.EANCode,
					TitledItemOrientation.NORTH);
		}
		this.excludeFromPurchaseLabelPrint = new TitledItem<>(new RDCheckBox(provider),
				Words.ExcludeFromPurchaseLabelPrint, TitledItemOrientation.EAST);

		if (Boolean.TRUE.equals(this.viewSettings.getShowCustomsNumbers())) {
			this.useCustomsData = new RDCheckBox(provider);
			this.useCustomsData.addButtonListener(this);
			this.customsNumber = new TitledItem<>(new RDTextField(provider), Words.CustomsNumber, TitledItemOrientation.NORTH);
			this.customsTariff = new TitledItem<>(new RDTextField(provider), Words.CustomsTariff, TitledItemOrientation.NORTH);
			this.customsAdditionalEntry = new TitledItem<>(new RDTextField(provider), Words.CustomsAdditionalEntry,
					TitledItemOrientation.NORTH);
		}

		this.inUse = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.InUse, TitledItemOrientation.EAST);
		this.state = new TitledItem<RDComboBox>(
				new RDComboBox(provider, ConverterRegistry.getConverter(ArticleModificationStateEConverter.class)),
				Words.State, TitledItemOrientation.NORTH);

		if (this.showArticleContractRequired) {
			this.markedAsContracted = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.RequireContract,
					TitledItemOrientation.EAST);
		}

		this.catChooser = new RDTitledCategoryChooser(provider, null,
				TitledCategoryChooser.getTypeForSettings(TitledCategoryChooser.CATEGORY_TYPE.ARTICLE));
		this.catCode = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.NORMAL), Words.CategoryCode,
				TitledItemOrientation.NORTH);

		if (Boolean.TRUE.equals(this.viewSettings.getShowProductionLevel())) {
			this.productionLevel = new TitledItem<RDComboBox>(new RDComboBox(provider,
					ConverterRegistry.getConverter(ProductionDepthConverter.class)), Words.ProductionLevel,
					TitledItemOrientation.NORTH);
		}

		if (this.showArticleDepartments) {
			this.defaultProductionDepartment = new TitledItem<RDComboBox>(new RDComboBox(provider,
					ConverterRegistry.getConverter(CostCenterConverter.class), true), Words.DefaultProductionDepartment,
					TitledItemOrientation.NORTH);
			this.defaultRequisitionDeliverDepartment = new TitledItem<RDComboBox>(
					new RDComboBox(provider, ConverterRegistry.getConverter(CostCenterConverter.class), true),
					Words.DefaultRequisitionDepartment, TitledItemOrientation.NORTH);

		}
		this.bonded = new TitledItem<RDComboBox>(new RDComboBox(provider, null), Words.Bonded, TitledItemOrientation.NORTH);

		if (editor.getModel().isAddRow()) {
			this.p1 = new EditOnAddOnlyIcon();
		}

		if (Boolean.TRUE.equals(this.viewSettings.getShowDefaultCommissionType())) {
			this.invoiceCommissionType = new TitledItem<RDComboBox>(new RDComboBox(provider,
					ConverterRegistry.getConverter(ArticleCommissionTypeConverter.class), true),
					Words.InvoiceCommission, TitledItemOrientation.NORTH);
			this.invoiceCommissionType.getElement().addItemListener(this);
		}

		this.includeForInvoiceCommission = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.InvoicedCommission,
				TitledItemOrientation.EAST);

		this.useFixInvoiceCommission = new RDCheckBox(provider);
		this.fixInvoiceCommissionCost = new TitledItem<RDInputComboBox>(
				new RDInputComboBox(provider, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE),
				Words.InvoiceCommissionCost, TitledItemOrientation.NORTH);
		this.useFixInvoiceCommission.addButtonListener(this);

		this.usePerItemInvoiceCommission = new RDCheckBox(provider);
		this.usePerItemInvoiceQuantity = new TitledItem<RDInputComboBox>(
				new RDInputComboBox(provider, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE),
				Words.CommissionQuantity, TitledItemOrientation.NORTH);
		this.usePerItemInvoicePrice = new TitledItem<RDInputComboBox>(
				new RDInputComboBox(provider, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE),
				Words.CommissionPriceAdditional, TitledItemOrientation.NORTH);
		this.usePerItemInvoiceCommission.addButtonListener(this);

		this.billed = new TitledItem<RDComboBox>(new RDComboBox(provider,
				ConverterRegistry.getConverter(ArticleCommissionBilledByConverter.class), true),
				Words.BilledBy, TitledItemOrientation.NORTH);

		if (this.showArticleAutoCheckout) {
			this.autoCheckout = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.Autocheckout,
					TitledItemOrientation.EAST);
		}

		if (this.showContractQuantity) {
			this.contractQuantity = new TitledItem<RDInputComboBox>(new RDInputComboBox(provider,
					InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG), Words.ContractQuantityYearly, TitledItemOrientation.NORTH);
		}

		this.halal = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.Halal, TitledItemOrientation.EAST);
		this.halal.getElement().addButtonListener((source, x, y) -> editor.setEnabled(editor.isEnabled()));

		if (Boolean.TRUE.equals(this.viewSettings.getShowArticleChilled())) {
			this.chilled = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.Chilled, TitledItemOrientation.EAST);
			this.frozen = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.Frozen, TitledItemOrientation.EAST);
		}
		
		
		this.canCreateTransactions = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.CanCreateTransactions, TitledItemOrientation.EAST);

		if (this.showKosher) {
			this.kosher = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.Kosher, TitledItemOrientation.EAST);
		}

		if (this.showArticleTaxZone) {
			this.taxZone = new TitledItem<RDComboBox>(
					new RDComboBox(provider, ConverterRegistry.getConverter(TaxZoneConverter.class), true), Words.TaxZone,
					TitledItemOrientation.NORTH);
			this.taxZone.setProgress(1f);
			this.taxZone.setIgnorePrefWidth(true);

		}

		if (Boolean.TRUE.equals(this.viewSettings.getShowOriginCountry())) {
			this.originCountries = new TitledItem<TextLabel>(new TextLabel(), Words.OriginCountry, TitledItemOrientation.NORTH);
			this.originCountries.setProgress(1f);
			this.originCountries.setIgnorePrefWidth(true);
			this.editOriginCountries = new EditButton();
			this.editOriginCountries.addButtonListener(this);
		}

		if (editor.getModel().isAddRow() && Boolean.TRUE.equals(this.viewSettings.getShowArticleTaxZone())) {
			this.p2 = new EditOnAddOnlyIcon();
		}

		this.reUsable = new TitledItem<RDComboBox>(new RDComboBox(provider, null), Words.Reusable, TitledItemOrientation.NORTH);
		this.reUsable.getElement().addItemListener(this);
		this.nominated = new TitledItem<RDComboBox>(new RDComboBox(provider, null), Words.Nominated, TitledItemOrientation.NORTH);
		this.nominated.getElement().addItemListener(this);
		this.bonded.getElement().addItemListener(this);

		this.isOwner = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.IsOwner, TitledItemOrientation.EAST);

		if (this.showArticleExcludeFromMatDispo) {
			this.excludeFromMaterialCostCalculation = new TitledItem<>(new RDCheckBox(provider),
					Words.ExcludeFromMaterialCostCalculations, TitledItemOrientation.EAST);
		}
		
		this.excludeFromPriceCalculation = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.ExcludeFromPriceCalculation,
				TitledItemOrientation.EAST);
		
		this.ignorePurchasePriceUpdateNotification = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.IgnorePurchasePriceUpdateNotification,
				TitledItemOrientation.EAST);

		if (this.showProductivityRelevant) {
			this.productivityRelevant = new TitledItem<>(new RDCheckBox(provider), Words.ProductivityRelevant,
					TitledItemOrientation.EAST);
		}

		if (Boolean.TRUE.equals(this.viewSettings.getShowArticleXRay())) {
			this.xRayNeeded = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.XRayNeeded, TitledItemOrientation.EAST);
		}

		this.customer = new TitledItem<>(
				new RDSearchTextField2<>(provider, RDSearchTextField2.SearchTypes.CUSTOMER, true),
				WordsToolkit.toCapitalLetter(Words.Customer),
				TitledItemOrientation.NORTH);
		this.customerArticleNumber = new TitledItem<>(
				new RDTextField(provider, TextFieldType.NORMAL),
				Words.ArticleNumber, TitledItemOrientation.NORTH);
		
		this.customer.getElement().addSearchTextFieldListener(this);

		this.purchaseWaste = new TitledItem<>(new RDTextField(provider, TextFieldType.DOUBLE),
				Words.PurchaseWaste, TitledItemOrientation.NORTH);
		this.purchaseWasteText = new TextLabel(Words.PercentPostfix);
		this.usePurchaseWaste = new RDCheckBox(provider);
		this.usePurchaseWaste.addButtonListener(this);
		this.cookingWaste = new TitledItem<>(new RDTextField(provider, TextFieldType.DOUBLE),
				Words.CookingWaste, TitledItemOrientation.NORTH);
		this.cookingWasteText = new TextLabel(Words.PercentPostfix);
		this.useCookingWaste = new RDCheckBox(provider);
		this.useCookingWaste.addButtonListener(this);
		this.cookingWasteDetails = new TextButton(Words.Details);
		this.cookingWasteDetails.addButtonListener(this);
		this.purchaseTenderWaste = new TitledItem<>(new RDTextField(provider, TextFieldType.DOUBLE),
				Words.PurchaseTenderWaste, TitledItemOrientation.NORTH);
		this.purchaseTenderWasteText = new TextLabel(Words.PercentPostfix);
		this.usePurchaseTenderWaste = new RDCheckBox(provider);
		this.usePurchaseTenderWaste.addButtonListener(this);
		this.cookingTenderWaste = new TitledItem<>(new RDTextField(provider, TextFieldType.DOUBLE),
				Words.CookingTenderWaste, TitledItemOrientation.NORTH);
		this.cookingTenderWasteText = new TextLabel(Words.PercentPostfix);
		this.useCookingTenderWaste = new RDCheckBox(provider);
		this.useCookingTenderWaste.addButtonListener(this);
		if (Boolean.TRUE.equals(this.viewSettings.getShowReturnRate())) {
			this.returnsRate = new TitledItem<>(new RDTextField(provider, TextFieldType.DOUBLE),
					Words.ReturnsRate, TitledItemOrientation.NORTH);
			this.returnsRateText = new TextLabel(Words.PercentPostfix);
			this.useReturnsRate = new RDCheckBox(provider);
			this.useReturnsRate.addButtonListener(this);
			this.returnsRateDetails = new TextButton(Words.Details);
			this.returnsRateDetails.addButtonListener(this);
		}

		if (this.showArticleCommodityNumber) {
			this.commodityNumber = new TitledItem<>(new RDTextField(provider, TextFieldType.NORMAL),
					Words.CommodityNumber, TitledItemOrientation.NORTH);
		}

		this.alcoholLevel = new TitledItem<>(new RDTextField(provider, TextFieldType.DOUBLE),
				Words.AlcoholLevel, TitledItemOrientation.NORTH);

		this.mainStoreUnitImageChooser = new TitledItem<>(new RDImageChooser(provider), Words.MainStoreUnitImage,
				TitledItemOrientation.NORTH);
		this.mainStoreUnitImageChooser.getFader().setProgress(1f);

		this.floatStoreUnitImageChooser = new TitledItem<>(new RDImageChooser(provider), Words.FloatStoreUnitImage,
				TitledItemOrientation.NORTH);
		this.floatStoreUnitImageChooser.getFader().setProgress(1f);

		this.productionUnitImageChooser = new TitledItem<>(new RDImageChooser(provider), Words.ProductionUnitImage,
				TitledItemOrientation.NORTH);
		this.productionUnitImageChooser.getFader().setProgress(1f);

		this.inUse.getElement().addButtonListener(this);
		
		WeeklyPlanSettingsComplete weeklyPlanSettings = (WeeklyPlanSettingsComplete) NodeToolkit.getAffixClass(WeeklyPlanSettingsComplete.class)
				.getValue();
		
		if (Boolean.TRUE.equals(weeklyPlanSettings.getUseWeeklyPlan())) {
			
			this.articleType = new TitledItem<RDComboBox>(new RDComboBox(provider,
					ConverterRegistry.getConverter(ArticleTypeConverter.class), true), Words.ProductionType,
					TitledItemOrientation.NORTH);
			
		}
		
		this.setCustomLayouter(new Layout());
		
		this.addToView(this.excludeFromPurchaseLabelPrint);
		this.addToView(this.noExpiryDate);
		this.addToView(this.purchaseCharge);
		this.addToView(this.showOnCCPAnyway);
		if (this.syncWithNoPro != null) {
			this.addToView(this.syncWithNoPro);
		}
		if (this.customsDeadline != null) {
			this.addToView(this.customsDeadline);
		}

		if (this.showArticleReportPurchaseToCustomer) {
			this.addToView(this.reportPurchaseToCustomer);
		}
		if (this.showKonterProbe) {
			this.addToView(this.konterProbe);
		}
		if (this.showArticleLocation) {
			this.addToView(this.locations);
		}
		if (this.showArticleCommodityNumber) {
			this.addToView(this.commodityNumber);
		}
		if (this.articleType != null) {
			this.addToView(this.articleType);
		}
		this.addToView(this.number);
		this.addToView(this.name);
		this.addToView(this.labelName);
		this.addToView(this.englishName);
		this.addToView(this.orderName);
		if (this.sapNumber != null) {
			this.addToView(this.sapNumber);
		}
		if (this.eanCode != null) {
			this.addToView(this.eanCode);
		}
		this.addToView(this.productCatalogName);
		if (this.useCustomsData != null) {
			this.addToView(this.useCustomsData);
			this.addToView(this.customsNumber);
			this.addToView(this.customsTariff);
			this.addToView(this.customsAdditionalEntry);
		}
		if (this.retailInMotionArticle != null) {
			this.addToView(this.retailInMotionArticle);
		}
		this.addToView(this.inUse);
		this.addToView(this.state);
		if (this.showArticleContractRequired) {
			this.addToView(this.markedAsContracted);
		}
		this.addToView(this.catChooser);
		this.addToView(this.catCode);
		if (this.productionLevel != null) {
			this.addToView(this.productionLevel);
		}
		this.addToView(this.reUsable);
		this.addToView(this.nominated);
		this.addToView(this.bonded);
		if (this.invoiceCommissionType != null) {
			this.addToView(this.invoiceCommissionType);
		}
		this.addToView(this.includeForInvoiceCommission);
		this.addToView(this.usePerItemInvoiceCommission);
		this.addToView(this.usePerItemInvoiceQuantity);
		this.addToView(this.usePerItemInvoicePrice);
		this.addToView(this.billed);
		if (this.showArticleDepartments) {
			this.addToView(this.defaultProductionDepartment);
			this.addToView(this.defaultRequisitionDeliverDepartment);
		}
		if (this.showArticleAutoCheckout) {
			this.addToView(this.autoCheckout);
		}
		if (this.showContractQuantity) {
			this.addToView(this.contractQuantity);
		}
		this.addToView(this.halal);
		if (this.showKosher) {
			this.addToView(this.kosher);
		}
		if (this.chilled != null) {
			this.addToView(this.chilled);
			this.addToView(this.frozen);
		}
		this.addToView(this.canCreateTransactions);
		if (editor.getModel().isAddRow()) {
			this.addToView(this.p1);
		}
		if (this.showArticleTaxZone) {
			this.addToView(this.taxZone);
		}
		if (this.originCountries != null) {
			this.addToView(this.originCountries);
			this.addToView(this.editOriginCountries);
		}
		if (this.editor.getModel().isAddRow() && Boolean.TRUE.equals(this.viewSettings.getShowArticleTaxZone())) {
			this.addToView(this.p2);
		}
		this.addToView(this.customer);
		this.addToView(this.customerArticleNumber);
		this.addToView(this.isOwner);
		if (this.showArticleExcludeFromMatDispo) {
			this.addToView(this.excludeFromMaterialCostCalculation);
		}
		this.addToView(this.excludeFromPriceCalculation);
		this.addToView(this.ignorePurchasePriceUpdateNotification);
		if (this.showProductivityRelevant) {
			this.addToView(this.productivityRelevant);
		}
		if (this.xRayNeeded != null) {
			this.addToView(this.xRayNeeded);
		}
		this.addToView(this.purchaseWaste);
		this.addToView(this.purchaseWasteText);
		this.addToView(this.usePurchaseWaste);
		this.addToView(this.cookingWaste);
		this.addToView(this.cookingWasteText);
		this.addToView(this.useCookingWaste);
		this.addToView(this.cookingWasteDetails);
		this.addToView(this.purchaseTenderWaste);
		this.addToView(this.purchaseTenderWasteText);
		this.addToView(this.usePurchaseTenderWaste);
		this.addToView(this.cookingTenderWaste);
		this.addToView(this.cookingTenderWasteText);
		this.addToView(this.useCookingTenderWaste);
		if (this.returnsRate != null) {
			this.addToView(this.returnsRate);
			this.addToView(this.returnsRateText);
			this.addToView(this.useReturnsRate);
			this.addToView(this.returnsRateDetails);
		}
		this.addToView(this.alcoholLevel);

		this.addToView(this.mainStoreUnitImageChooser);
		this.addToView(this.floatStoreUnitImageChooser);
		this.addToView(this.productionUnitImageChooser);

		this.addToView(this.fixInvoiceCommissionCost);
		this.addToView(this.useFixInvoiceCommission);

	}

}
