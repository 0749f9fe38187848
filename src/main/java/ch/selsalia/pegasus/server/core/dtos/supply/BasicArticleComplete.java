/*
 * Holds the complete editable state of one basic article, mapped by the DTO layer onto the
 * BasicArticle entity named in its annotation and bound to XML by JAXB. On top of the fields it
 * inherits from BasicArticleLight, it carries stock limits, customs and commission settings, waste
 * and returns rates, allergen, additive and nutrition approval workflows, and many child lists.
 * JAXB reads and writes instance fields directly. Simple values travel as attributes, while
 * references, lists, enums without @XmlAttribute and timestamps travel as elements. Nearly all
 * methods are plain accessors. The few with logic look up a supplier condition and route variant
 * access to the inherited packing-quantity variants.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.calculator.IBasicArticle;
import ch.selsalia.pegasus.server.core.calculator.IPackagingQuantityBase;
import ch.selsalia.pegasus.server.core.dtos.BasicLogComplete;
import ch.selsalia.pegasus.server.core.dtos.LoggedComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.product.CateringPointCostVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.AdditiveDeclarationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.AllergenDeclarationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.AllergenDeclarationStateE;
import ch.selsalia.pegasus.server.core.dtos.recipe.OtherDeclarationComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.kanban.ArticleKanbanConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.VariantMasterLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.basicarticle.BasicArticle")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class BasicArticleComplete extends BasicArticleLight implements LoggedComplete, VariantMasterLight<PackagingQuantityBaseComplete>, IBasicArticle {

    /**
     * Starts as true for a new article. Many other Boolean flags here start null, and the waste,
     * returns and some request flags start false, so default handling differs from flag to flag.
     */
    @XmlAttribute
    private Boolean productivityRelevant = true;

    /**
     * Has no default, like syncWithNoPro below, so a fresh instance reports null, and unboxing it
     * to a primitive boolean would throw NullPointerException.
     */
    @XmlAttribute
    private Boolean needsXRay;
    @XmlAttribute
    private Boolean syncWithNoPro;

    @XmlAttribute
    private String eanCode;

    @DTOField(readonly = true)
    private BasicLogComplete log;

    /**
     * These three declaration lists start as empty ArrayLists in the constructor, as do all list
     * fields in this class. They stay non-null until a setter replaces them.
     */
    private List<AllergenDeclarationComplete> allergenDeclarations;
    private List<AdditiveDeclarationComplete> additiveDeclarations;
    private List<OtherDeclarationComplete> otherDeclarations;

    private List<ArticleHalalCertificationComplete> halalCertifications;

    private List<ArticleKanbanConfigurationComplete> kanbanConfigurations;

    @DTOField(target = "optimalStock")
    @XmlAttribute
    private Integer maxStock;
    /**
     * Maps under its own name. This class stores minStock and maxStock as given, and no code here
     * relates one to the other.
     */
    @XmlAttribute
    private Integer minStock;

    /**
     * Starts non-null, as do customsNumber and customsTariff. The customsAdditionalEntry beside
     * them starts null, so null handling differs across the customs strings.
     */
    @XmlAttribute
    private String sapNumber = "";
    /**
     * Stored separately from the customs strings. Their values are kept whether this flag is true,
     * false or null.
     */
    @XmlAttribute
    private Boolean useCustomsData;
    @XmlAttribute
    private String customsNumber = "";
    @XmlAttribute
    private String customsTariff = "";
    @XmlAttribute
    private String customsAdditionalEntry;
    @XmlAttribute
    private String productCatalogName;

    @XmlAttribute
    private String commodityNumber;

    @XmlAttribute
    private Boolean takeKonterProben;

    @XmlAttribute
    private Boolean excludeFromArticlePriceCalculation;

    /**
     * Read together with contractQuantityUnit below. Being a Long, it holds only whole amounts, so
     * a contract of 2.5 of some unit can only be stored by expressing it in a smaller unit, for
     * example 2500 of a unit a thousand times smaller.
     */
    @XmlAttribute
    private Long contractQuantityAmount;

    /**
     * Marked PROXYNODE for client logic, as are the other referenced master-data objects here: the
     * per-item currency, taxZone, productionDepth and nutritionBaseAmountUnit.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UnitComplete contractQuantityUnit;

    @XmlAttribute
    private Boolean reportPurchaseOrderToCustomer;

    /**
     * Written as an XML attribute holding the enum constant's name by JAXB default, so renaming a
     * constant changes the serialized form. The same applies to billedBy below.
     */
    @XmlAttribute
    private ArticleCommissionTypeE commissionType;

    @XmlAttribute
    private ArticleCommissionBilledByE billedBy;

    /**
     * The flag and the PriceComplete below are kept apart. The price is a complex object, so it is
     * bound as a child element, not an attribute.
     */
    @XmlAttribute
    private Boolean invoiceCommissionUseFixCosts;
    private PriceComplete invoiceCommissionFixCost;
    
    @XmlAttribute
    private Boolean includeForInvoiceCommission;
    
    /**
     * Per-item commission is spread over this flag plus three fields: a QuantityComplete, a bare
     * Double price and the price's CurrencyComplete, in the field named
     * invoiceCommissionUserPerItemCurrency. A reader needs all three, e.g. price 0.5 in the given
     * currency per the given quantity.
     */
    @XmlAttribute
    private Boolean invoiceCommissionUsePerItemCosts;
    private QuantityComplete invoiceCommissionUsePerItemQuantity;
    @XmlAttribute
    private Double invoiceCommissionUsePerItemPrice;
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CurrencyComplete invoiceCommissionUserPerItemCurrency;

    /*
     * Classification
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private TaxZoneComplete taxZone;
    /**
     * Like taxZone above, a single referenced object rather than a list, so an article carries at
     * most one production depth.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ProductionDepthComplete productionDepth;

    @Bidirectional(target = "article")
    private List<StoreConditionComplete> storeConditions;

    /*
     * suppliers
     */
    private List<SupplierConditionBaseComplete> suppliers;

    /*
     * configure waste values
     */
    @XmlAttribute
    private Boolean useTenderPurchaseWaste = false;
    /**
     * Each waste rate has its own use flag. Tender purchase and cooking waste pair with
     * useTenderPurchaseWaste and useTenderCookingWaste, and the article-level purchaseWaste and
     * cookingWaste pair with useArticlePurchaseWaste and useArticleCookingWaste. All of them start
     * at false and 0.0. This class stores flag and value independently and does not choose between
     * them.
     */
    @XmlAttribute
    private Double tenderPurchaseWaste = 0.0;

    @XmlAttribute
    private Boolean useTenderCookingWaste = false;
    @XmlAttribute
    private Double tenderCookingWaste = 0.0;

    @XmlAttribute
    private Double purchaseWaste = 0.0;
    @XmlAttribute
    private Boolean useArticlePurchaseWaste = false;
    @XmlAttribute
    private Boolean useArticleCookingWaste = false;
    @XmlAttribute
    private Double cookingWaste = 0.0;
    private List<BasicArticleCookingWasteComplete> customerCookingWaste;

    @XmlAttribute
    private Boolean useArticleReturnsRate = false;

    /**
     * Unlike the waste rates, it starts null rather than 0.0. A fresh object with
     * useArticleReturnsRate set to true can therefore still return null here.
     */
    @XmlAttribute
    private Double returnsRate;

    @Bidirectional(target = "article")
    private List<BasicArticleReturnsRateComplete> customerReturnsRate;

    @Bidirectional(target = "article")
    private List<BasicArticleAllergenStateHistoryComplete> stateHistory;

    private List<ArticleNutritionComplete> nutritions;

    @XmlAttribute
    private Boolean markedAsContracted;

    @XmlAttribute
    private Boolean ignorePurchasePriceUpdateNotification;

    /**
     * The maxStringLength of Integer.MAX_VALUE lifts any length limit the DTO mapping would
     * otherwise apply, which sets this free-text field apart from the other strings.
     */
    @DTOField(maxStringLength = Integer.MAX_VALUE)
    @XmlAttribute
    private String comment;

    @XmlAttribute
    private Double alcoholLevel;

    /**
     * java.sql.Timestamp has no no-arg constructor, so JAXB cannot bind it directly. Each
     * Timestamp field in this class goes through SqlTimestampAdapter.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp lastAllergensApproved;

    private AllergenDeclarationStateE allergenApproveState;

    /**
     * Starts null, while requestNutritionUpdate and requestAdditiveUpdate start false. Code
     * treating the three request flags alike must allow for null here.
     */
    @XmlAttribute
    private Boolean requestAllergenUpdate;

    /**
     * Identifies the user behind the update request. It is bound as an element because it is a
     * reference object.
     */
    private UserReference requestAllergenUpdateUser;

    @XmlAttribute
    private String requestAllergenUpdateComment;

    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp requestAllergenUpdateTimestamp;

    @XmlAttribute
    private String allergenApproveComment;

    private List<InventoryTransitionCommentComplete> inventoryComments;

    /**
     * Starts false, so a new article is not a retail-in-motion article unless set otherwise.
     */
    @XmlAttribute
    private Boolean retailInMotionArticle = false;

    /**
     * The nutrition workflow repeats the allergen one field for field: last approval time, state,
     * request flag, requesting user, request comment, request time and approval comment. The
     * additive block below has the same seven fields. Each block has its own state enum type, so
     * the states cannot be mixed between blocks.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp lastNutritionApproved;

    private ArticleNutritionStateE nutritionApproveState;

    @XmlAttribute
    private Boolean requestNutritionUpdate = false;

    private UserReference requestNutritionUpdateUser;

    @XmlAttribute
    private String requestNutritionUpdateComment;

    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp requestNutritionUpdateTimestamp;

    @XmlAttribute
    private String nutritionApproveComment;

    // ADDITIVES
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp lastAdditiveApproved;

    private ArticleAdditiveStateE additiveApproveState;

    @XmlAttribute
    private Boolean requestAdditiveUpdate = false;

    private UserReference requestAdditiveUpdateUser;

    @XmlAttribute
    private String requestAdditiveUpdateComment;

    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp requestAdditiveUpdateTimestamp;

    @XmlAttribute
    private String additiveApproveComment;

    /**
     * Read together with nutritionBaseAmountUnit below. This Double carries no unit of its own.
     */
    @XmlAttribute
    private Double nutritionBaseAmount;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UnitComplete nutritionBaseAmountUnit;

    @XmlAttribute
    private String ingredientText;

    /**
     * Initialized empty in the constructor like the other lists.
     */
    private List<CateringPointCostVariantComplete> cateringPoints;

    /**
     * Gives all thirteen list fields fresh empty ArrayLists, so a new DTO never returns null from
     * a list getter until a setter stores null. Each instance gets its own lists, so two new
     * articles never share one.
     */
    public BasicArticleComplete() {
	customerCookingWaste = new ArrayList<>();
	customerReturnsRate = new ArrayList<>();
	suppliers = new ArrayList<>();
	storeConditions = new ArrayList<>();
	allergenDeclarations = new ArrayList<>();
	additiveDeclarations = new ArrayList<>();
	otherDeclarations = new ArrayList<>();
	// Goes through the setter instead of assigning the field, so a subclass overriding
	// setInventoryComments sees this call while the object is still being constructed.
	setInventoryComments(new ArrayList<>());
	nutritions = new ArrayList<>();
	stateHistory = new ArrayList<>();
	halalCertifications = new ArrayList<>();
	kanbanConfigurations = new ArrayList<>();
	cateringPoints = new ArrayList<>();
    }

    /**
     * Returns the stored list itself, so callers adding or removing entries change this DTO
     * directly. Every list getter here behaves this way, and every list setter keeps the passed
     * list as is, without copying.
     */
    public List<CateringPointCostVariantComplete> getCateringPoints() {
	return cateringPoints;
    }

    public void setCateringPoints(List<CateringPointCostVariantComplete> cateringPoints) {
	this.cateringPoints = cateringPoints;
    }

    public void setBilledBy(ArticleCommissionBilledByE billedBy) {
	this.billedBy = billedBy;
    }

    public ArticleCommissionBilledByE getBilledBy() {
	return billedBy;
    }

    public void setCommissionType(ArticleCommissionTypeE commissionType) {
	this.commissionType = commissionType;
    }

    public ArticleCommissionTypeE getCommissionType() {
	return commissionType;
    }

    public Boolean getExcludeFromArticlePriceCalculation() {
	return excludeFromArticlePriceCalculation;
    }

    public void setExcludeFromArticlePriceCalculation(Boolean excludeFromArticlePriceCalculation) {
	this.excludeFromArticlePriceCalculation = excludeFromArticlePriceCalculation;
    }

    public Boolean getTakeKonterProben() {
	return takeKonterProben;
    }

    public void setTakeKonterProben(Boolean takeKonterProben) {
	this.takeKonterProben = takeKonterProben;
    }

    public Boolean getUseTenderPurchaseWaste() {
	return useTenderPurchaseWaste;
    }

    public void setUseTenderPurchaseWaste(Boolean useTenderPurchaseWaste) {
	this.useTenderPurchaseWaste = useTenderPurchaseWaste;
    }

    public Double getTenderPurchaseWaste() {
	return tenderPurchaseWaste;
    }

    public void setTenderPurchaseWaste(Double tenderPurchaseWaste) {
	this.tenderPurchaseWaste = tenderPurchaseWaste;
    }

    public Boolean getUseTenderCookingWaste() {
	return useTenderCookingWaste;
    }

    public void setUseTenderCookingWaste(Boolean useTenderCookingWaste) {
	this.useTenderCookingWaste = useTenderCookingWaste;
    }

    public Double getTenderCookingWaste() {
	return tenderCookingWaste;
    }

    public void setTenderCookingWaste(Double tenderCookingWaste) {
	this.tenderCookingWaste = tenderCookingWaste;
    }

    public Boolean getIgnorePurchasePriceUpdateNotification() {
	return ignorePurchasePriceUpdateNotification;
    }

    public void setIgnorePurchasePriceUpdateNotification(Boolean ignorePurchasePriceUpdateNotification) {
	this.ignorePurchasePriceUpdateNotification = ignorePurchasePriceUpdateNotification;
    }

    public Boolean getProductivityRelevant() {
	return productivityRelevant;
    }

    public void setProductivityRelevant(Boolean productivityRelevant) {
	this.productivityRelevant = productivityRelevant;
    }

    public String getProductCatalogName() {
	return productCatalogName;
    }

    public void setProductCatalogName(String productCatalogName) {
	this.productCatalogName = productCatalogName;
    }

    public String getComment() {
	return comment;
    }

    public void setComment(final String comment) {
	this.comment = comment;
    }

    public Double getReturnsRate() {
	return returnsRate;
    }

    public void setReturnsRate(Double returnsRate) {
	this.returnsRate = returnsRate;
    }

    public Boolean getUseArticleReturnsRate() {
	return useArticleReturnsRate;
    }

    public void setUseArticleReturnsRate(Boolean useArticleReturnsRate) {
	this.useArticleReturnsRate = useArticleReturnsRate;
    }

    public List<BasicArticleReturnsRateComplete> getCustomerReturnsRate() {
	return customerReturnsRate;
    }

    public void setCustomerReturnsRate(List<BasicArticleReturnsRateComplete> customerReturnsRate) {
	this.customerReturnsRate = customerReturnsRate;
    }

    public List<BasicArticleCookingWasteComplete> getCustomerCookingWaste() {
	return customerCookingWaste;
    }

    public void setCustomerCookingWaste(List<BasicArticleCookingWasteComplete> customerCookingWaste) {
	this.customerCookingWaste = customerCookingWaste;
    }

    public String getCommodityNumber() {
	return commodityNumber;
    }

    public void setCommodityNumber(String commodityNumber) {
	this.commodityNumber = commodityNumber;
    }

    public Boolean getUseArticlePurchaseWaste() {
	return useArticlePurchaseWaste;
    }

    public void setUseArticlePurchaseWaste(Boolean useArticlePurchaseWaste) {
	this.useArticlePurchaseWaste = useArticlePurchaseWaste;
    }

    public TaxZoneComplete getTaxZone() {
	return taxZone;
    }

    public void setTaxZone(TaxZoneComplete taxZone) {
	this.taxZone = taxZone;
    }

    /**
     * Named for maxStock, although the mapping target is optimalStock, as set on the field.
     */
    public Integer getMaxStock() {
	return maxStock;
    }

    public Integer getMinStock() {
	return minStock;
    }

    public ProductionDepthComplete getProductionDepth() {
	return productionDepth;
    }

    public List<StoreConditionComplete> getStoreConditions() {
	return storeConditions;
    }

    public void setMaxStock(Integer maxStock) {
	this.maxStock = maxStock;
    }

    public void setMinStock(Integer minStock) {
	this.minStock = minStock;
    }

    public void setProductionDepth(ProductionDepthComplete productionDepth) {
	this.productionDepth = productionDepth;
    }

    public void setStoreConditions(List<StoreConditionComplete> storeConditions) {
	this.storeConditions = storeConditions;
    }

    public Double getPurchaseWaste() {
	return purchaseWaste;
    }

    public void setPurchaseWaste(Double purchaseWaste) {
	this.purchaseWaste = purchaseWaste;
    }

    public Boolean getUseArticleCookingWaste() {
	return useArticleCookingWaste;
    }

    public void setUseArticleCookingWaste(Boolean useArticleCookingWaste) {
	this.useArticleCookingWaste = useArticleCookingWaste;
    }

    public Double getCookingWaste() {
	return cookingWaste;
    }

    public void setCookingWaste(Double cookingWaste) {
	this.cookingWaste = cookingWaste;
    }

    public List<OtherDeclarationComplete> getOtherDeclarations() {
	return otherDeclarations;
    }

    public void setOtherDeclarations(List<OtherDeclarationComplete> otherDeclarations) {
	this.otherDeclarations = otherDeclarations;
    }

    public List<AdditiveDeclarationComplete> getAdditiveDeclarations() {
	return additiveDeclarations;
    }

    public void setAdditiveDeclarations(List<AdditiveDeclarationComplete> additiveDeclarations) {
	this.additiveDeclarations = additiveDeclarations;
    }

    public List<AllergenDeclarationComplete> getAllergenDeclarations() {
	return allergenDeclarations;
    }

    public void setAllergenDeclarations(List<AllergenDeclarationComplete> allergenDeclarations) {
	this.allergenDeclarations = allergenDeclarations;
    }

    public Boolean getMarkedAsContracted() {
	return markedAsContracted;
    }

    public void setMarkedAsContracted(Boolean markedAsContracted) {
	this.markedAsContracted = markedAsContracted;
    }

    /**
     * Implements LoggedComplete, returning the readonly log held on this DTO.
     */
    @Override
    public BasicLogComplete getLog() {
	return log;
    }

    @Override
    public void setLog(BasicLogComplete log) {
	this.log = log;
    }

    public Double getAlcoholLevel() {
	return alcoholLevel;
    }

    public void setAlcoholLevel(Double alcoholLevel) {
	this.alcoholLevel = alcoholLevel;
    }

    public List<InventoryTransitionCommentComplete> getInventoryComments() {
	return inventoryComments;
    }

    public void setInventoryComments(List<InventoryTransitionCommentComplete> inventoryComments) {
	this.inventoryComments = inventoryComments;
    }

    public Timestamp getLastAllergensApproved() {
	return lastAllergensApproved;
    }

    public void setLastAllergensApproved(Timestamp lastAllergensApproved) {
	this.lastAllergensApproved = lastAllergensApproved;
    }

    public Boolean getRequestAllergenUpdate() {
	return requestAllergenUpdate;
    }

    public void setRequestAllergenUpdate(Boolean requestAllergenUpdate) {
	this.requestAllergenUpdate = requestAllergenUpdate;
    }

    public UserReference getRequestAllergenUpdateUser() {
	return requestAllergenUpdateUser;
    }

    public void setRequestAllergenUpdateUser(UserReference requestAllergenUpdateUser) {
	this.requestAllergenUpdateUser = requestAllergenUpdateUser;
    }

    public String getRequestAllergenUpdateComment() {
	return requestAllergenUpdateComment;
    }

    public void setRequestAllergenUpdateComment(String requestAllergenUpdateComment) {
	this.requestAllergenUpdateComment = requestAllergenUpdateComment;
    }

    public Timestamp getRequestAllergenUpdateTimestamp() {
	return requestAllergenUpdateTimestamp;
    }

    public void setRequestAllergenUpdateTimestamp(Timestamp requestAllergenUpdateTimestamp) {
	this.requestAllergenUpdateTimestamp = requestAllergenUpdateTimestamp;
    }

    public AllergenDeclarationStateE getAllergenApproveState() {
	return allergenApproveState;
    }

    public void setAllergenApproveState(AllergenDeclarationStateE allergenApproveState) {
	this.allergenApproveState = allergenApproveState;
    }

    public String getAllergenApproveComment() {
	return allergenApproveComment;
    }

    public void setAllergenApproveComment(String allergenApproveComment) {
	this.allergenApproveComment = allergenApproveComment;
    }

    public PriceComplete getInvoiceCommissionFixCost() {
	return invoiceCommissionFixCost;
    }

    public void setInvoiceCommissionFixCost(PriceComplete invoiceCommissionCost) {
	this.invoiceCommissionFixCost = invoiceCommissionCost;
    }

    public Boolean getInvoiceCommissionUseFixCosts() {
	return invoiceCommissionUseFixCosts;
    }

    public void setInvoiceCommissionUseFixCosts(Boolean invoiceCommissionUseFixCosts) {
	this.invoiceCommissionUseFixCosts = invoiceCommissionUseFixCosts;
    }

    public String getSapNumber() {
	return sapNumber;
    }

    public void setSapNumber(String sapNumber) {
	this.sapNumber = sapNumber;
    }

    public Boolean getRetailInMotionArticle() {
	return retailInMotionArticle;
    }

    public void setRetailInMotionArticle(Boolean retailInMotionArticle) {
	this.retailInMotionArticle = retailInMotionArticle;
    }

    public String getCustomsNumber() {
	return customsNumber;
    }

    public void setCustomsNumber(String customsNumber) {
	this.customsNumber = customsNumber;
    }

    public List<SupplierConditionBaseComplete> getSuppliers() {
	return suppliers;
    }

    public void setSuppliers(List<SupplierConditionBaseComplete> suppliers) {
	this.suppliers = suppliers;
    }

    /**
     * Scans suppliers in list order and returns the first condition whose getSupplier() equals the
     * given reference, or null when the list is empty or nothing matches. If two conditions name
     * the same supplier, only the earlier one is ever found. The list and each entry's supplier
     * must be non-null, since both are dereferenced. A null argument finds nothing, as long as
     * SupplierReference.equals follows the usual contract.
     */
    public SupplierConditionBaseComplete getSupplier(SupplierReference supplier) {
	for (SupplierConditionBaseComplete s : suppliers) {
	    if (s.getSupplier().equals(supplier)) {
		return s;
	    }
	}
	// Null means no condition exists for that supplier, so callers must check the result before
	// using it.
	return null;
    }

    public Boolean getInvoiceCommissionUsePerItemCosts() {
	return invoiceCommissionUsePerItemCosts;
    }

    public void setInvoiceCommissionUsePerItemCosts(Boolean invoiceCommissionUsePerItemCosts) {
	this.invoiceCommissionUsePerItemCosts = invoiceCommissionUsePerItemCosts;
    }

    public QuantityComplete getInvoiceCommissionUsePerItemQuantity() {
	return invoiceCommissionUsePerItemQuantity;
    }

    public void setInvoiceCommissionUsePerItemQuantity(QuantityComplete invoiceCommissionUsePerItemQuantity) {
	this.invoiceCommissionUsePerItemQuantity = invoiceCommissionUsePerItemQuantity;
    }

    public Double getInvoiceCommissionUsePerItemPrice() {
	return invoiceCommissionUsePerItemPrice;
    }

    public void setInvoiceCommissionUsePerItemPrice(Double invoiceCommissionUsePerItemPrice) {
	this.invoiceCommissionUsePerItemPrice = invoiceCommissionUsePerItemPrice;
    }

    public CurrencyComplete getInvoiceCommissionUserPerItemCurrency() {
	return invoiceCommissionUserPerItemCurrency;
    }

    public void setInvoiceCommissionUserPerItemCurrency(CurrencyComplete invoiceCommissionUserPerItemCurrency) {
	this.invoiceCommissionUserPerItemCurrency = invoiceCommissionUserPerItemCurrency;
    }

    public String getCustomsTariff() {
	return customsTariff;
    }

    public void setCustomsTariff(String customsTariff) {
	this.customsTariff = customsTariff;
    }

    public String getCustomsAdditionalEntry() {
	return customsAdditionalEntry;
    }

    public void setCustomsAdditionalEntry(String customsAdditionalEntry) {
	this.customsAdditionalEntry = customsAdditionalEntry;
    }

    public Boolean getIncludeForInvoiceCommission() {
        return includeForInvoiceCommission;
    }

    public void setIncludeForInvoiceCommission(Boolean includeForInvoiceCommission) {
        this.includeForInvoiceCommission = includeForInvoiceCommission;
    }

    public List<ArticleNutritionComplete> getNutritions() {
	return nutritions;
    }

    public void setNutritions(List<ArticleNutritionComplete> nutritions) {
	this.nutritions = nutritions;
    }

    public Timestamp getLastNutritionApproved() {
	return lastNutritionApproved;
    }

    public void setLastNutritionApproved(Timestamp lastNutritionApproved) {
	this.lastNutritionApproved = lastNutritionApproved;
    }

    public ArticleNutritionStateE getNutritionApproveState() {
	return nutritionApproveState;
    }

    public void setNutritionApproveState(ArticleNutritionStateE nutritionApproveState) {
	this.nutritionApproveState = nutritionApproveState;
    }

    public Boolean getRequestNutritionUpdate() {
	return requestNutritionUpdate;
    }

    public void setRequestNutritionUpdate(Boolean requestNutritionUpdate) {
	this.requestNutritionUpdate = requestNutritionUpdate;
    }

    public UserReference getRequestNutritionUpdateUser() {
	return requestNutritionUpdateUser;
    }

    public void setRequestNutritionUpdateUser(UserReference requestNutritionUpdateUser) {
	this.requestNutritionUpdateUser = requestNutritionUpdateUser;
    }

    public String getRequestNutritionUpdateComment() {
	return requestNutritionUpdateComment;
    }

    public void setRequestNutritionUpdateComment(String requestNutritionUpdateComment) {
	this.requestNutritionUpdateComment = requestNutritionUpdateComment;
    }

    public Timestamp getRequestNutritionUpdateTimestamp() {
	return requestNutritionUpdateTimestamp;
    }

    public void setRequestNutritionUpdateTimestamp(Timestamp requestNutritionUpdateTimestamp) {
	this.requestNutritionUpdateTimestamp = requestNutritionUpdateTimestamp;
    }

    public String getNutritionApproveComment() {
	return nutritionApproveComment;
    }

    public void setNutritionApproveComment(String nutritionApproveComment) {
	this.nutritionApproveComment = nutritionApproveComment;
    }

    public Timestamp getLastAdditiveApproved() {
	return lastAdditiveApproved;
    }

    public void setLastAdditiveApproved(Timestamp lastAdditiveApproved) {
	this.lastAdditiveApproved = lastAdditiveApproved;
    }

    public ArticleAdditiveStateE getAdditiveApproveState() {
	return additiveApproveState;
    }

    public void setAdditiveApproveState(ArticleAdditiveStateE additiveApproveState) {
	this.additiveApproveState = additiveApproveState;
    }

    public Boolean getRequestAdditiveUpdate() {
	return requestAdditiveUpdate;
    }

    public void setRequestAdditiveUpdate(Boolean requestAdditiveUpdate) {
	this.requestAdditiveUpdate = requestAdditiveUpdate;
    }

    public UserReference getRequestAdditiveUpdateUser() {
	return requestAdditiveUpdateUser;
    }

    public void setRequestAdditiveUpdateUser(UserReference requestAdditiveUpdateUser) {
	this.requestAdditiveUpdateUser = requestAdditiveUpdateUser;
    }

    public String getRequestAdditiveUpdateComment() {
	return requestAdditiveUpdateComment;
    }

    public void setRequestAdditiveUpdateComment(String requestAdditiveUpdateComment) {
	this.requestAdditiveUpdateComment = requestAdditiveUpdateComment;
    }

    public Timestamp getRequestAdditiveUpdateTimestamp() {
	return requestAdditiveUpdateTimestamp;
    }

    public void setRequestAdditiveUpdateTimestamp(Timestamp requestAdditiveUpdateTimestamp) {
	this.requestAdditiveUpdateTimestamp = requestAdditiveUpdateTimestamp;
    }

    public String getAdditiveApproveComment() {
	return additiveApproveComment;
    }

    public void setAdditiveApproveComment(String additiveApproveComment) {
	this.additiveApproveComment = additiveApproveComment;
    }

    public Double getNutritionBaseAmount() {
	return nutritionBaseAmount;
    }

    public void setNutritionBaseAmount(Double nutritionBaseAmount) {
	this.nutritionBaseAmount = nutritionBaseAmount;
    }

    public UnitComplete getNutritionBaseAmountUnit() {
	return nutritionBaseAmountUnit;
    }

    public void setNutritionBaseAmountUnit(UnitComplete nutritionBaseAmountUnit) {
	this.nutritionBaseAmountUnit = nutritionBaseAmountUnit;
    }

    /**
     * Returns null on a fresh instance because the field has no default.
     */
    public Boolean getUseCustomsData() {
	return useCustomsData;
    }

    public void setUseCustomsData(Boolean useCustomsData) {
	this.useCustomsData = useCustomsData;
    }

    /**
     * Exposes the inherited packing-quantity variants under the VariantMasterLight name. No
     * separate list is kept, so reads through either name see the same data.
     */
    @Override
    public List<PackagingQuantityBaseComplete> getVariants() {
	return getPackingQuantitiesVariants();
    }

    /**
     * Writes straight through to the inherited packing-quantity variants, replacing them as a
     * whole.
     */
    @Override
    public void setVariants(List<PackagingQuantityBaseComplete> variants) {
	setPackingQuantitiesVariants(variants);
    }

    /**
     * Converts the Date to a Timestamp with the same millisecond value and delegates to the
     * inherited Timestamp overload. For example, a Date at 1000 ms becomes new Timestamp(1000).
     * Overloads are chosen at compile time, so a Timestamp held in a Date variable lands here and
     * is rebuilt from getTime, dropping any nanoseconds below the millisecond. A null date throws
     * NullPointerException at getTime.
     */
    public IPackagingQuantityBase getPackingQuantitiesVariant(Date validityDate) { 
	return this.getPackingQuantitiesVariant(new Timestamp(validityDate.getTime()));
    }

    public List<BasicArticleAllergenStateHistoryComplete> getStateHistory() {
	return stateHistory;
    }

    public void setStateHistory(List<BasicArticleAllergenStateHistoryComplete> stateHistory) {
	this.stateHistory = stateHistory;
    }

    public List<ArticleHalalCertificationComplete> getHalalCertifications() {
	return halalCertifications;
    }

    public void setHalalCertifications(List<ArticleHalalCertificationComplete> halalCertifications) {
	this.halalCertifications = halalCertifications;
    }

    public List<ArticleKanbanConfigurationComplete> getKanbanConfigurations() {
	return kanbanConfigurations;
    }

    public void setKanbanConfigurations(List<ArticleKanbanConfigurationComplete> kanbanConfigurations) {
	this.kanbanConfigurations = kanbanConfigurations;
    }

    /**
     * Returns a Long that is null on a fresh instance. The matching unit comes from
     * getContractQuantityUnit.
     */
    public Long getContractQuantityAmount() {
	return contractQuantityAmount;
    }

    public void setContractQuantityAmount(Long contractQuantityAmount) {
	this.contractQuantityAmount = contractQuantityAmount;
    }

    public UnitComplete getContractQuantityUnit() {
	return contractQuantityUnit;
    }

    public void setContractQuantityUnit(UnitComplete contractQuantityUnit) {
	this.contractQuantityUnit = contractQuantityUnit;
    }

    public Boolean getReportPurchaseOrderToCustomer() {
	return reportPurchaseOrderToCustomer;
    }

    public void setReportPurchaseOrderToCustomer(Boolean reportPurchaseOrderToCustomer) {
	this.reportPurchaseOrderToCustomer = reportPurchaseOrderToCustomer;
    }

    /**
     * Kept as a String, so leading zeros in the code are preserved exactly as set.
     */
    public String getEanCode() {
	return eanCode;
    }

    public void setEanCode(String eanCode) {
	this.eanCode = eanCode;
    }

    public Boolean getSyncWithNoPro() {
	return syncWithNoPro;
    }

    public void setSyncWithNoPro(Boolean syncWithNoPro) {
	this.syncWithNoPro = syncWithNoPro;
    }

    public Boolean getNeedsXRay() {
	return needsXRay;
    }

    public void setNeedsXRay(Boolean needsXRay) {
	this.needsXRay = needsXRay;
    }

    public String getIngredientText() {
	return ingredientText;
    }

    public void setIngredientText(String ingredientText) {
	this.ingredientText = ingredientText;
    }
}
