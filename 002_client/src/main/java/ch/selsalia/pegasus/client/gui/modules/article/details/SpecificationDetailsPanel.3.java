package ch.selsalia.pegasus.client.gui.modules.article.details;
import ch.selsalia.pegasus.client.gui.modules.article.details.utils.ISpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.utils.LocationUtil;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.panels.ArticlePackagingTable;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDImageChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDInputComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextArea;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTitledCategoryChooser;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO_;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticleCommissionBilledByE;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticleCommissionTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductionDepthComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.ArticlePriceCalculationToolkit;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import java.awt.event.ItemListener;
import java.util.List;

public class SpecificationDetailsPanel extends DefaultDetailsPanel<BasicArticleLight> implements
	SearchTextField2Listener,
	ItemListener,
	NodeListener,
	ArticlePackagingTable.ArticlePackagingTableListener,
	ISpecificationDetailsPanel {

    // upper row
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
    // left one
    private Node<UnitComplete> storeUnitNode;
    private RDTitledCategoryChooser catChooser;
    private TitledItem<RDTextField> catCode;
    private TitledItem<RDComboBox> productionLevel;
    private TitledItem<RDComboBox> bonded;
    // left
    private TitledItem<RDComboBox> invoiceCommissionType;
    private TitledItem<RDCheckBox> includeForInvoiceCommission;
    private RDCheckBox useFixInvoiceCommission;
    private TitledItem<RDInputComboBox> fixInvoiceCommissionCost;
    private RDCheckBox usePerItemInvoiceCommission;
    private TitledItem<RDInputComboBox> usePerItemInvoiceQuantity;
    private TitledItem<RDInputComboBox> usePerItemInvoicePrice;
    private TitledItem<RDComboBox> billed;
    private TitledItem<RDInputComboBox> contractQuantity;
    private TitledItem<TextLabel> originCountries;
    private TitledItem<RDComboBox> taxZone;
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
    // right
    private TitledItem<RDSearchTextField2<CustomerLight>> customer;
    private TitledItem<RDTextField> customerArticleNumber;
    private TitledItem<RDCheckBox> isOwner;
    private TitledItem<RDCheckBox> excludeFromMaterialCostCalculation;
    private TitledItem<RDCheckBox> excludeFromPriceCalculation;
    private TitledItem<RDCheckBox> ignorePurchasePriceUpdateNotification;
    private TitledItem<RDCheckBox> productivityRelevant;
    private TitledItem<RDCheckBox> xRayNeeded;
    // others bottom
    private final Node storeUnitSelectionNode;
    private TitledItem<RDImageChooser> mainStoreUnitImageChooser;
    private TitledItem<RDImageChooser> floatStoreUnitImageChooser;
    private TitledItem<RDImageChooser> productionUnitImageChooser;

    private TitledItem<RDTextField> purchaseWaste;
    private RDCheckBox usePurchaseWaste;

    private TitledItem<RDTextField> cookingWaste;
    private RDCheckBox useCookingWaste;

    private TitledItem<RDTextField> purchaseTenderWaste;
    private RDCheckBox usePurchaseTenderWaste;

    private TitledItem<RDTextField> cookingTenderWaste;
    private RDCheckBox useCookingTenderWaste;

    private TitledItem<RDTextField> returnsRate;
    private RDCheckBox useReturnsRate;

    private TitledItem<RDTextField> alcoholLevel;
    private Node<BasicArticleComplete> node;
    private TitledItem<RDCheckBox> excludeFromPurchaseLabelPrint;
    private TitledItem<RDComboBox> articleType;

    private boolean showArticleLocation;
    private boolean showArticleDepartments;
    private boolean showArticleExcludeFromMatDispo;
    private boolean showArticleAutoCheckout;
    private final boolean showKosher;
    private boolean showArticleTaxZone;
    private boolean showArticleContractRequired;
    private boolean showArticleCommodityNumber;
    private boolean showContractQuantity;
    private boolean showArticleReportPurchaseToCustomer;
    private boolean showKonterProbe;
    private boolean showProductivityRelevant;

    @SuppressWarnings("unchecked")
    @Override
    public void setNode(final Node<?> node) {
	if (this.node != null) {
	    this.node.getChildNamed(BasicArticleLight_.category).removeNodeListener(this);
	    this.node.getChildNamed(BasicArticleComplete_.useCustomsData).removeNodeListener(this);
	    if (originCountries != null) {
		removeOriginCountriesListeners(this.node.getChildNamed(BasicArticleLight_.originCountries));
	    }
	}
	if (editor.getModel().isAddRow()) {
	    BasicArticleLight dto = (BasicArticleLight) node.getValue();
	    LocationUtil.ensureCurrentLocation(dto);
	}
	this.node = (Node<BasicArticleComplete>) node;
	noExpiryDate.getElement().setNode(node.getChildNamed(BasicArticleLight_.noExpiryDate));
	purchaseCharge.getElement().setNode(node.getChildNamed(BasicArticleComplete_.purchaseCharge));
	showOnCCPAnyway.getElement().setNode(node.getChildNamed(BasicArticleComplete_.showOnCCPAnyway));
	if (syncWithNoPro != null) {
	    syncWithNoPro.getElement().setNode(node.getChildNamed(BasicArticleComplete_.syncWithNoPro));
	}
	if (customsDeadline != null) {
	    customsDeadline.getElement().setNode(node.getChildNamed(BasicArticleLight_.hasCustomsDeadline));
	}
	if (showArticleReportPurchaseToCustomer) {
	    reportPurchaseToCustomer.getElement().setNode(
		node.getChildNamed(BasicArticleComplete_.reportPurchaseOrderToCustomer));
	}
	if (showKonterProbe) {
	    konterProbe.getElement().setNode(node.getChildNamed(BasicArticleComplete_.takeKonterProben));
	}
	// first block
	number.getElement().setNode(node.getChildNamed(BasicArticleLight_.number));
	name.getElement().setNode(node.getChildNamed(BasicArticleLight_.name));
	englishName.getElement().setNode(node.getChildNamed(BasicArticleComplete_.englishName));
	orderName.getElement().setNode(node.getChildNamed(BasicArticleComplete_.orderName));
	excludeFromPurchaseLabelPrint.getElement().setNode(
	    node.getChildNamed(BasicArticleComplete_.excludeFromPurchaseLabelPrint));
	productCatalogName.getElement().setNode(node.getChildNamed(BasicArticleComplete_.productCatalogName));
	if (sapNumber != null) {
	    sapNumber.getElement().setNode(node.getChildNamed(BasicArticleComplete_.sapNumber));
	}
	if (eanCode != null) {
	    eanCode.getElement().setNode(node.getChildNamed(BasicArticleComplete_.eanCode));
	}

	if (useCustomsData != null) {
	    useCustomsData.setNode(node.getChildNamed(BasicArticleComplete_.useCustomsData));
	    // the customsdata checkbox should set article customs data with
	    // the customsdata of ArticleCategoryLight
	    ensureCustomsTariffMapping((Node<BasicArticleComplete>) editor.getModel().getNode());

	}

	this.node.getChildNamed(BasicArticleLight_.category).removeNodeListener(this);
	this.node.getChildNamed(BasicArticleComplete_.useCustomsData).removeNodeListener(this);

	this.node.getChildNamed(BasicArticleLight_.category).addNodeListener(this);
	if (useCustomsData != null) {
	    this.node.getChildNamed(BasicArticleComplete_.useCustomsData).addNodeListener(this);
	}
	if (originCountries != null) {
	    addOriginCountriesListeners(this.node.getChildNamed(BasicArticleLight_.originCountries));
	}

	Node<ArticleCategoryLight> category = this.node.getChildNamed(BasicArticleLight_.category);
	if (category.getChildNamed(ArticleCategoryComplete_.parent).getValue() == null) {
	    while (category.getChildNamed(ArticleCategoryComplete_.subCategories) != null
		&& !((List) category.getChildNamed(ArticleCategoryComplete_.subCategories).getValue()).isEmpty()) {
		category = category.getChildNamed(ArticleCategoryComplete_.subCategories).getChildAt(0);
	    }

	    this.node.getChildNamed(BasicArticleLight_.category).removeExistingValues();
	    this.node.getChildNamed(BasicArticleLight_.category).setValue((ArticleCategoryLight) category.getValue(),
		0);
	}
	if (retailInMotionArticle != null) {
	    retailInMotionArticle.getElement().setNode(node.getChildNamed(BasicArticleComplete_.retailInMotionArticle));
	}
	labelName.getElement().setNode(node.getChildNamed(BasicArticleLight_.labelName));
	// right block
	inUse.getElement().setNode(node.getChildNamed(BasicArticleComplete_.isInUse));
	state.getElement().refreshPossibleValues(NodeToolkit.getAffixList(ArticleModificationStateE.class));
	state.getElement().setNode(node.getChildNamed(BasicArticleLight_.state));

	if (showArticleContractRequired) {
	    markedAsContracted.getElement().setNode(node.getChildNamed(BasicArticleComplete_.markedAsContracted));
	}

	if (showArticleLocation) {
	    locations.getElement().setNode(node.getChildNamed(ALocalizedDeletableDTO_.eligibleLocations));
	}

	// different block
	if (showArticleCommodityNumber) {
	    commodityNumber.getElement().setNode(node.getChildNamed(BasicArticleComplete_.commodityNumber));
	}
	alcoholLevel.getElement().setNode(node.getChildNamed(BasicArticleComplete_.alcoholLevel));

	if (showArticleDepartments) {
	    defaultProductionDepartment.getElement().refreshPossibleValues(
		ComboBoxFactory.filterDepartmentsAll(NodeToolkit.getAffixList(InternalCostCenterComplete.class),
		    node.getChildNamed(BasicArticleLight_.defaultProductionDepartment),
		    ComboBoxFactory.DepartmentType.ARTICLE_PRODUCTION_UNIT));
	    defaultProductionDepartment.getElement().setNode(
		node.getChildNamed(BasicArticleLight_.defaultProductionDepartment));
	    defaultRequisitionDeliverDepartment.getElement().refreshPossibleValues(
		ComboBoxFactory.filterDepartmentsAll(NodeToolkit.getAffixList(InternalCostCenterComplete.class),
		    node.getChildNamed(BasicArticleLight_.defaultRequisitionDeliverDepartment),
		    ComboBoxFactory.DepartmentType.ARTICLE_REQUISITION_UNIT));
	    defaultRequisitionDeliverDepartment.getElement().setNode(
		node.getChildNamed(BasicArticleLight_.defaultRequisitionDeliverDepartment));
	}
	if (invoiceCommissionType != null) {
	    invoiceCommissionType.getElement().refreshPossibleValues(
		NodeToolkit.getAffixList(ArticleCommissionTypeE.class));
	    invoiceCommissionType.getElement().setNode(node.getChildNamed(BasicArticleComplete_.commissionType));
	}
	// useFixCosts + Price
	// usePerItemCosts + Price + Quantity + Unit
	billed.getElement().refreshPossibleValues(NodeToolkit.getAffixList(ArticleCommissionBilledByE.class));
	billed.getElement().setNode(node.getChildNamed(BasicArticleComplete_.billedBy));

	includeForInvoiceCommission.getElement().setNode(
	    node.getChildNamed(BasicArticleComplete_.includeForInvoiceCommission));
	useFixInvoiceCommission.setNode(node.getChildNamed(BasicArticleComplete_.invoiceCommissionUseFixCosts));
	PriceComplete commissionFixPrice = (PriceComplete) node.getChildNamed(
	    BasicArticleComplete_.invoiceCommissionFixCost).getValue();
	if (commissionFixPrice == null) {
	    commissionFixPrice = new PriceComplete();
	    node.getChildNamed(BasicArticleComplete_.invoiceCommissionFixCost).setValue(commissionFixPrice, 0);
	}
	if (commissionFixPrice.getPrice() == null) {
	    commissionFixPrice.setPrice(0d);
	}
	if (commissionFixPrice.getCurrency() == null) {
	    SystemSettingsComplete s = (SystemSettingsComplete) NodeToolkit.getAffixClass(SystemSettingsComplete.class)
		.getValue();
	    commissionFixPrice.setCurrency(s.getCurrency());
	}
	fixInvoiceCommissionCost.getElement().setNode(node.getChildNamed(BasicArticleComplete_.invoiceCommissionFixCost));

	// + Quant + unit being freetype inputcombobox with units

	@SuppressWarnings("unchecked")
	Node<QuantityComplete> commissionPerItem = (Node<QuantityComplete>) node
	    .getChildNamed(BasicArticleComplete_.invoiceCommissionUsePerItemQuantity);
	if (commissionPerItem.getValue() == null) {
	    // create new instance
	    QuantityComplete np = new QuantityComplete();
	    np.setQuantity(0d);
	    np.setUnit((UnitComplete) node.getChildNamed(BasicArticleLight_.priceUnit).getValue());
	    commissionPerItem.setValue(np, 0);
	}
	if (commissionPerItem.getValue().getQuantity() == null) {
	    commissionPerItem.getValue().setQuantity(0d);
	}
	if (commissionPerItem.getValue().getUnit() == null) {
	    commissionPerItem.getValue().setUnit(
		(UnitComplete) node.getChildNamed(BasicArticleLight_.priceUnit).getValue());
	}
	Node<CurrencyComplete> commissionPerItemCurrency = node
	    .getChildNamed(BasicArticleComplete_.invoiceCommissionUserPerItemCurrency);
	if (commissionPerItemCurrency.getValue() == null) {
	    SystemSettingsComplete settings = (SystemSettingsComplete) NodeToolkit
		.getAffixClass(SystemSettingsComplete.class).getValue();
	    commissionPerItemCurrency.setValue(settings.getCurrency(), 0);
	}

	Node<Double> commissionPerItemPrice = node.getChildNamed(BasicArticleComplete_.invoiceCommissionUsePerItemPrice);
	if (commissionPerItemPrice.getValue() == null) {
	    commissionPerItemPrice.setValue(0d, 0);
	}
	usePerItemInvoiceCommission.setNode(node
	    .getChildNamed(BasicArticleComplete_.invoiceCommissionUsePerItemCosts));
	usePerItemInvoiceQuantity.getElement().setPossibleUnits(storeUnitSelectionNode);
	usePerItemInvoiceQuantity.getElement().setNode(
	    node.getChildNamed(BasicArticleComplete_.invoiceCommissionUsePerItemQuantity));
	usePerItemInvoicePrice.getElement().setPossibleUnits(NodeToolkit.getAffixList(CurrencyComplete.class));
	usePerItemInvoicePrice.getElement().setNode(
	    node.getChildNamed(BasicArticleComplete_.invoiceCommissionUsePerItemPrice),
	    node.getChildNamed(BasicArticleComplete_.invoiceCommissionUserPerItemCurrency));

	if (editor.getModel().isAddRow()) {
	    node.getChildNamed(BasicArticleComplete_.autoCheckout).setValue(true, 0);
	}
	if (showArticleAutoCheckout) {
	    autoCheckout.getElement().setNode(node.getChildNamed(BasicArticleComplete_.autoCheckout));
	}
	if (showContractQuantity) {
	    Long contractAmount = (Long) node.getChildNamed(BasicArticleComplete_.contractQuantityAmount).getValue();
	    if (contractAmount == null) {
		node.getChildNamed(BasicArticleComplete_.contractQuantityAmount).setValue(0l, 0);
	    }
	    UnitComplete contractQuantityUnit = (UnitComplete) node.getChildNamed(
		BasicArticleComplete_.contractQuantityUnit).getValue();
	    if (contractQuantityUnit == null) {
		node.getChildNamed(BasicArticleComplete_.contractQuantityUnit).setValue(
		    (UnitComplete) node.getChildNamed(BasicArticleComplete_.priceUnit).getValue(), 0);
	    }
	    contractQuantity.getElement().setPossibleUnits(storeUnitSelectionNode);
	    contractQuantity.getElement().setNode(
		node.getChildNamed(BasicArticleComplete_.contractQuantityAmount),
		node.getChildNamed(BasicArticleComplete_.contractQuantityUnit));
	}
	halal.getElement().setNode(node.getChildNamed(BasicArticleComplete_.halal));
	if (chilled != null) {
	    chilled.getElement().setNode(node.getChildNamed(BasicArticleComplete_.chilled));
	    frozen.getElement().setNode(node.getChildNamed(BasicArticleComplete_.frozen));
	}
	canCreateTransactions.getElement().setNode(node.getChildNamed(BasicArticleComplete_.canCreateTransactions));
	if (showKosher) {
	    kosher.getElement().setNode(node.getChildNamed(BasicArticleLight_.kosher));
	}
	if (storeUnitNode != null) {
	    storeUnitNode.removeNodeListener(this);
	}
	storeUnitNode = (Node<UnitComplete>) node.getChildNamed(BasicArticleLight_.priceUnit);
	if (storeUnitNode != null) {
	    storeUnitNode.addNodeListener(this);
	}

	// cat tree
	Node<?> categoryNode = node.getChildNamed(BasicArticleLight_.category);
	catChooser.setPossibles(NodeToolkit.getAffixList(ArticleCategoryComplete.class));
	catChooser.setNode(categoryNode);

	if (((SystemSettingsComplete) NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue())
	    .getAutoManageArticleCode()) {
	    categoryNode.addNodeListener(this);
	}
	catCode.getElement().setNode(node.getChildNamed(BasicArticleComplete_.gmcCode));
	if (productionLevel != null) {
	    Node<?> productionDepthNode = node.getChildNamed(BasicArticleComplete_.productionDepth);
	    productionLevel.getElement().setNode(productionDepthNode);
	    productionLevel.getElement().refreshPossibleValues(
		NodeToolkit.getAffixList(ProductionDepthComplete.class));
	}
	reUsable.getElement().setNode(node.getChildNamed(BasicArticleLight_.reUsable));
	reUsable.getElement().removeItemListener(this);
	reUsable.getElement().removeAllItems();
	reUsable.getElement().addItem("");
	reUsable.getElement().addItem(Words.Yes);
	reUsable.getElement().addItem(WordsToolkit.toCapitalLetter(Words.NoAnswer));
	if (node.getChildNamed(BasicArticleLight_.reUsable).getValue() == null) {
	    reUsable.getElement().setSelectedItem("");
	} else {
	    if ((Boolean) node.getChildNamed(BasicArticleLight_.reUsable).getValue()) {
		reUsable.getElement().setSelectedItem(Words.Yes);
	    } else {
		reUsable.getElement().setSelectedItem(WordsToolkit.toCapitalLetter(Words.NoAnswer));
	    }
	}
	reUsable.getElement().addItemListener(this);

	nominated.getElement().setNode(node.getChildNamed(BasicArticleComplete_.isNominated));
	nominated.getElement().removeItemListener(this);
	nominated.getElement().removeAllItems();
	nominated.getElement().addItem("");
	nominated.getElement().addItem(Words.Yes);
	nominated.getElement().addItem(WordsToolkit.toCapitalLetter(Words.NoAnswer));
	if (node.getChildNamed(BasicArticleComplete_.isNominated).getValue() == null) {
	    nominated.getElement().setSelectedItem("");
	} else {
	    if ((Boolean) node.getChildNamed(BasicArticleComplete_.isNominated).getValue()) {
		nominated.getElement().setSelectedItem(Words.Yes);
	    } else {
		nominated.getElement().setSelectedItem(WordsToolkit.toCapitalLetter(Words.NoAnswer));
	    }
	}
	nominated.getElement().addItemListener(this);

	bonded.getElement().setNode(node.getChildNamed(BasicArticleComplete_.bonded));
	bonded.getElement().removeItemListener(this);
	bonded.getElement().removeAllItems();
	bonded.getElement().addItem("");
	bonded.getElement().addItem(Words.Yes);
	bonded.getElement().addItem(WordsToolkit.toCapitalLetter(Words.NoAnswer));
	bonded.getElement().addItemListener(this);
	if (node.getChildNamed(BasicArticleComplete_.bonded).getValue() == null) {
	    bonded.getElement().setSelectedItem("");
	} else {
	    if ((Boolean) node.getChildNamed(BasicArticleComplete_.bonded).getValue()) {
		bonded.getElement().setSelectedItem(Words.Yes);
	    } else {
		bonded.getElement().setSelectedItem(WordsToolkit.toCapitalLetter(Words.NoAnswer));
	    }
	}
	if (showArticleTaxZone) {
	    taxZone.getElement().refreshPossibleValues(NodeToolkit.getAffixList(TaxZoneComplete.class));
	    taxZone.getElement().setNode(node.getChildNamed(BasicArticleComplete_.taxZone));
	}

	if (originCountries != null) {
	    refreshOriginCountriesLabel();
	}
	isOwner.getElement().setNode(node.getChildNamed(BasicArticleComplete_.customerIsOwner));
	if (showArticleExcludeFromMatDispo) {
	    excludeFromMaterialCostCalculation.getElement().setNode(
		node.getChildNamed(BasicArticleComplete_.excludeFromMaterialCostCalculations));
	}
	excludeFromPriceCalculation.getElement().setNode(
	    node.getChildNamed(BasicArticleComplete_.excludeFromArticlePriceCalculation));
	ignorePurchasePriceUpdateNotification.getElement().setNode(
	    node.getChildNamed(BasicArticleComplete_.ignorePurchasePriceUpdateNotification));
	if (showProductivityRelevant) {
	    productivityRelevant.getElement().setNode(
		node.getChildNamed(BasicArticleComplete_.productivityRelevant));
	}
	if (xRayNeeded != null) {
	    xRayNeeded.getElement().setNode(node.getChildNamed(BasicArticleComplete_.needsXRay));
	}
	customer.getElement().setNode(node.getChildNamed(BasicArticleComplete_.customer));
	customerArticleNumber.getElement().setNode(node.getChildNamed(BasicArticleComplete_.customerArticleNumber));

	if (customer.getElement().getNode().getValue() == null) {
	    customerArticleNumber.setEnabled(true);
	    isOwner.setEnabled(true);
	} else {
	    customerArticleNumber.setEnabled(false);
	    isOwner.setEnabled(false);
	}

	BasicArticleComplete artC = (BasicArticleComplete) node.getValue(BasicArticleComplete.class);

	String purchaseWasteText = "" + ArticlePriceCalculationToolkit.getCategoryPurchaseWaste(artC, false);

	if (purchaseWasteText.trim().isEmpty()) {
	    purchaseWasteText = Words.Na;
	}

	if (Boolean.TRUE.equals(artC.getIsNominated())) {
	    purchaseWaste.setTitleText(Phrase.getPhrase(Phrase.nominatedPurchaseWaste, purchaseWasteText));
	} else {
	    purchaseWaste.setTitleText(Phrase.getPhrase(Phrase.purchaseWasteGroup, purchaseWasteText));
	}

	purchaseWaste.getElement().setNode(node.getChildNamed(BasicArticleComplete_.purchaseWaste));
	usePurchaseWaste.setNode(node.getChildNamed(BasicArticleComplete_.useArticlePurchaseWaste));

	String cookingWasteText = "" + ArticlePriceCalculationToolkit.getGroupCookingWaste(artC, false);

	if (cookingWasteText.trim().isEmpty()) {
	    cookingWasteText = Words.Na;
	}

	if (Boolean.TRUE.equals(artC.getIsNominated())) {
	    cookingWaste.setTitleText(Phrase.getPhrase(Phrase.nominatedCookingWaste, cookingWasteText));
	} else {
	    cookingWaste.setTitleText(Phrase.getPhrase(Phrase.cookingWasteGroup, cookingWasteText));
	}
	cookingWaste.getElement().setNode(node.getChildNamed(BasicArticleComplete_.cookingWaste));
	useCookingWaste.setNode(node.getChildNamed(BasicArticleComplete_.useArticleCookingWaste));

	String purchaseTenderWasteText = "" + ArticlePriceCalculationToolkit.getCategoryPurchaseWaste(artC, true);

	if (purchaseTenderWasteText.trim().isEmpty()) {
	    purchaseTenderWasteText = Words.Na;
	}

	if (Boolean.TRUE.equals(artC.getIsNominated())) {
	    purchaseTenderWaste.setTitleText(Phrase.getPhrase(Phrase.nominatedPurchaseWasteTender,
		purchaseTenderWasteText));
	} else {
	    purchaseTenderWaste.setTitleText(Phrase.getPhrase(Phrase.purchaseTenderWasteGroup, purchaseTenderWasteText));
	}
	purchaseTenderWaste.getElement().setNode(node.getChildNamed(BasicArticleComplete_.tenderPurchaseWaste));
	usePurchaseTenderWaste.setNode(node.getChildNamed(BasicArticleComplete_.useTenderPurchaseWaste));

	String cookingTenderWasteText = "" + ArticlePriceCalculationToolkit.getGroupCookingWaste(artC, true);

	if (cookingTenderWasteText.trim().isEmpty()) {
	    cookingTenderWasteText = Words.Na;
	}

	if (Boolean.TRUE.equals(artC.getIsNominated())) {
	    cookingTenderWaste.setTitleText(Phrase.getPhrase(Phrase.nominatedCookingWasteTender,
		cookingTenderWasteText));
	} else {
	    cookingTenderWaste.setTitleText(Phrase.getPhrase(Phrase.cookingTenderWasteGroup, cookingTenderWasteText));
	}
	cookingTenderWaste.getElement().setNode(node.getChildNamed(BasicArticleComplete_.tenderCookingWaste));
	useCookingTenderWaste.setNode(node.getChildNamed(BasicArticleComplete_.useTenderCookingWaste));

	if (useReturnsRate != null) {
	    returnsRate.setTitleText(Words.ReturnsRate);
	    returnsRate.getElement().setNode(node.getChildNamed(BasicArticleComplete_.returnsRate));
	    useReturnsRate.setNode(node.getChildNamed(BasicArticleComplete_.useArticleReturnsRate));
	}

	newValueSelected(customer.getElement().getEditor(), customer.getElement().getNode());

	mainStoreUnitImageChooser.getElement().setNode(node.getChildNamed(BasicArticleLight_.mainStoreUnitImage));
	floatStoreUnitImageChooser.getElement().setNode(node.getChildNamed(BasicArticleLight_.floatStoreUnitImage));
	productionUnitImageChooser.getElement().setNode(node.getChildNamed(BasicArticleLight_.productionUnitImage));

	if (articleType != null) {
	    articleType.getElement().refreshPossibleValues(StaticEnumServiceManager.getAllArticleTypes());
	    articleType.getElement().setNode(node.getChildNamed(BasicArticleLight_.articleType));

	}
	invalidate();
	validate();
    }

}
