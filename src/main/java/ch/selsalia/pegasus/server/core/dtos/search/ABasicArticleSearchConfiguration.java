/*
 * Holds the criteria of an article search as one abstract, XML-bindable transfer object, from
 * which the concrete search configurations named in @XmlSeeAlso derive. Each criterion is a
 * private field with a getter and setter. The three free-text setters run their input through the
 * inherited limitString before storing it. The generic parameter D is the DTO type the search
 * targets, and the column enum fixes which columns the inherited sort logic can use.
 * getSearchConfig turns five of the criteria into label/value pairs, printing null values as empty
 * strings.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PurchasePriceFactorComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticleCommissionTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticleHalalStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.Tuple;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.util.ArrayList;
import java.util.List;

/**
 * @param <D> the specific dto
 * @brief Basic configuration used for searching articles
 */
@XmlSeeAlso({ BasicArticleSearchConfiguration.class, StoreArticleContentSearchConfiguration.class })
@ADtoSearchConfiguration.SubClassIndex
public abstract class ABasicArticleSearchConfiguration<D extends IDTO>
    extends
    ADtoSearchConfiguration<D, ABasicArticleSearchConfiguration.BASIC_ARTICLE_COLUMN> {


    // Article number to search for; as an Integer wrapper it stays null until set, and
    // getSearchConfig then shows it as an empty string.
    @XmlAttribute
    private Integer number;

    @XmlAttribute
    private String name;

    @XmlAttribute
    private String supplierArticleNumber;

    @XmlAttribute
    private String customerArticleNo;

    // Carries no @XmlAttribute, unlike the scalar criteria around it. It is the only non-text
    // field that getSearchConfig reports.
    private ArticleModificationStateE state;

    @XmlAttribute
    private Boolean excludeFromArticlePriceCalculation;

    // Wrapper Boolean, so besides true and false it can stay null; nothing in this class reads it.
    @XmlAttribute
    private Boolean exactMatch;

    @XmlAttribute
    private Boolean showHidden;

    // Like state and the other enum or object criteria, this field is not marked as an XML
    // attribute.
    private ArticleHalalStateE halalState;

    // This and every other reference-typed criterion below carries the PROXYNODE client logic node
    // mode; the shown code does not say what that mode does.
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ArticleCategoryReference mainGroup;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ArticleCategoryReference attribute1Category;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ArticleCategoryReference attribute2Category;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ArticleCategoryReference attribute3Category;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ArticleCategoryReference temperatureCategory;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ArticleCategoryReference ownershipCategory;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StoreReference store;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StorePositionLight storePosition;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private SupplierReference supplier;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ArticleChargeLight charge;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CustomsDocumentTypeComplete customsDocumentType;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CostCenterComplete defaultDepartment;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CustomerReference customer;

    @XmlAttribute
    private Boolean inUse;

    @XmlAttribute
    private Boolean isNominated;

    // fromNO and toNO are two separate Integer criteria; this class stores them as given and
    // checks nothing about their order.
    @XmlAttribute
    private Integer fromNO;

    @XmlAttribute
    private Integer toNO;

    @XmlAttribute
    private Boolean contracted;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private PurchasePriceFactorComplete priceFactor;

    @XmlAttribute
    private Boolean customerOwned;

    @XmlAttribute
    private Boolean bondedOnly;

    // One of the few criteria that is neither an XML attribute nor marked with a client logic node
    // mode.
    private PeriodComplete usedPeriod;

    @XmlAttribute
    private Boolean canCreateTransaction;

    @XmlAttribute
    private Boolean halal;

    // The only flag with a starting value: it begins as false where every other Boolean starts as
    // null.
    @XmlAttribute
    private Boolean gmcActive = false;

    @XmlAttribute
    private Boolean allergenApproved;

    @XmlAttribute
    private Boolean additiveApproved;

    @XmlAttribute
    private Boolean nutritionApproved;

    @XmlAttribute
    private String customsDocumentId;

    private ArticleCommissionTypeE commissionType;

    @XmlAttribute
    private Boolean commissionInvoiced;

    // Starts as ALL, so a fresh configuration already carries a search type before any setter
    // runs.
    private BasicArticleSearchTypeE searchType = BasicArticleSearchTypeE.ALL;

    public ArticleCommissionTypeE getCommissionType() {
        return commissionType;
    }

    public void setCommissionType(ArticleCommissionTypeE commissionType) {
        this.commissionType = commissionType;
    }

    public Boolean getCommissionInvoiced() {
        return commissionInvoiced;
    }

    public void setCommissionInvoiced(Boolean commissionInvoiced) {
        this.commissionInvoiced = commissionInvoiced;
    }

    public Boolean getShowHidden() {
        return showHidden;
    }

    public void setShowHidden(Boolean showHidden) {
        this.showHidden = showHidden;
    }

    public ArticleHalalStateE getHalalState() {
        return halalState;
    }

    public void setHalalState(ArticleHalalStateE halalState) {
        this.halalState = halalState;
    }

    // Column type handed to the superclass as its second type argument; getDefaultSortColumn picks
    // NUMBER from these three constants.
    public static enum BASIC_ARTICLE_COLUMN {
        NUMBER, NAME, CATEGORY;
    }

    public Boolean getHalal() {
        return halal;
    }

    public void setHalal(Boolean halal) {
        this.halal = halal;
    }

    public Boolean getExcludeFromArticlePriceCalculation() {
        return excludeFromArticlePriceCalculation;
    }

    public void setExcludeFromArticlePriceCalculation(Boolean excludeFromArticlePriceCalculation) {
        this.excludeFromArticlePriceCalculation = excludeFromArticlePriceCalculation;
    }

    public ArticleCategoryReference getAttribute3Category() {
        return attribute3Category;
    }

    public void setAttribute3Category(ArticleCategoryReference attribute3Category) {
        this.attribute3Category = attribute3Category;
    }

    public Boolean getIsNominated() {
        return isNominated;
    }

    public void setIsNominated(Boolean isNominated) {
        this.isNominated = isNominated;
    }

    public ArticleCategoryReference getTemperatureCategory() {
        return temperatureCategory;
    }

    public void setTemperatureCategory(ArticleCategoryReference temperatureCategory) {
        this.temperatureCategory = temperatureCategory;
    }

    public StoreReference getStore() {
        return store;
    }

    public void setStore(StoreReference store) {
        this.store = store;
    }

    public SupplierReference getSupplier() {
        return supplier;
    }

    public void setSupplier(SupplierReference supplier) {
        this.supplier = supplier;
    }

    public ArticleCategoryReference getOwnershipCategory() {
        return ownershipCategory;
    }

    public void setOwnershipCategory(ArticleCategoryReference ownershipCategory) {
        this.ownershipCategory = ownershipCategory;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        // The raw text goes through the inherited limitString before it is stored, so getName can
        // return something other than what was passed in.
        this.name = limitString(name);
    }

    public String getSupplierArticleNumber() {
        return supplierArticleNumber;
    }

    public void setSupplierArticleNumber(String supplierArticleNumber) {
        // Passed through limitString like name, so the stored value can differ from the argument.
        this.supplierArticleNumber = limitString(supplierArticleNumber);
    }

    public StorePositionLight getStorePosition() {
        return storePosition;
    }

    public void setStorePosition(StorePositionLight storePosition) {
        this.storePosition = storePosition;
    }

    public void setCustomer(CustomerReference customer) {
        this.customer = customer;
    }

    public CustomerReference getCustomer() {
        return this.customer;
    }


    public void setInUse(Boolean inUse) {
        this.inUse = inUse;
    }

    public Boolean getInUse() {
        return inUse;
    }


    public String getCustomerArticleNo() {
        return customerArticleNo;
    }


    public void setCustomerArticleNo(String customerArticleNo) {
        // Also passed through limitString, unlike customsDocumentId, whose setter stores its
        // argument unchanged.
        this.customerArticleNo = limitString(customerArticleNo);
    }


    public void setFromNO(Integer value) {
        this.fromNO = value;
    }


    public Integer getFromNO() {
        return fromNO;
    }


    public void setToNO(Integer value) {
        this.toNO = value;
    }


    public Integer getToNO() {
        return toNO;
    }


    public void setContracted(Boolean value) {
        this.contracted = value;
    }


    public Boolean getContracted() {
        return contracted;
    }


    // Overrides the superclass default so that, with no other sort column chosen, results use the
    // NUMBER column.
    @Override
    public BASIC_ARTICLE_COLUMN getDefaultSortColumn() {
        return BASIC_ARTICLE_COLUMN.NUMBER;
    }

    public PurchasePriceFactorComplete getPriceFactor() {
        return priceFactor;
    }

    public void setPriceFactor(PurchasePriceFactorComplete priceFactor) {
        this.priceFactor = priceFactor;
    }

    public PeriodComplete getUsedPeriod() {
        return usedPeriod;
    }

    public void setUsedPeriod(PeriodComplete usedPeriod) {
        this.usedPeriod = usedPeriod;
    }

    public Boolean getCustomerOwned() {
        return customerOwned;
    }

    public void setCustomerOwned(Boolean customerOwned) {
        this.customerOwned = customerOwned;
    }

    public ArticleCategoryReference getMainGroup() {
        return mainGroup;
    }

    public void setMainGroup(ArticleCategoryReference mainGroup) {
        this.mainGroup = mainGroup;
    }


    public ArticleCategoryReference getAttribute1Category() {
        return attribute1Category;
    }


    public void setAttribute1Category(ArticleCategoryReference attribute1Category) {
        this.attribute1Category = attribute1Category;
    }


    public ArticleCategoryReference getAttribute2Category() {
        return attribute2Category;
    }


    public void setAttribute2Category(ArticleCategoryReference attribute2Category) {
        this.attribute2Category = attribute2Category;
    }


    public Boolean getGmcActive() {
        return gmcActive;
    }


    public void setGmcActive(Boolean gmcActive) {
        this.gmcActive = gmcActive;
    }


    public BasicArticleSearchTypeE getSearchType() {
        return searchType;
    }


    public void setSearchType(BasicArticleSearchTypeE searchType) {
        this.searchType = searchType;
    }


    public Boolean getBondedOnly() {
        return bondedOnly;
    }


    public void setBondedOnly(Boolean bondedOnly) {
        this.bondedOnly = bondedOnly;
    }

    public ArticleChargeLight getCharge() {
        return charge;
    }

    public void setCharge(ArticleChargeLight charge) {
        this.charge = charge;
    }

    public CustomsDocumentTypeComplete getCustomsDocumentType() {
        return customsDocumentType;
    }

    public void setCustomsDocumentType(CustomsDocumentTypeComplete customsDocumentType) {
        this.customsDocumentType = customsDocumentType;
    }

    public Boolean getAllergenApproved() {
        return allergenApproved;
    }

    public void setAllergenApproved(Boolean allergenApproved) {
        this.allergenApproved = allergenApproved;
    }

    public Boolean getAdditiveApproved() {
        return additiveApproved;
    }

    public void setAdditiveApproved(Boolean additiveApproved) {
        this.additiveApproved = additiveApproved;
    }

    public Boolean getNutritionApproved() {
        return nutritionApproved;
    }

    public void setNutritionApproved(Boolean nutritionApproved) {
        this.nutritionApproved = nutritionApproved;
    }

    /**
     * @return the defaultDepartment
     */
    public CostCenterComplete getDefaultDepartment() {
        return defaultDepartment;
    }

    /**
     * @param defaultDepartment the defaultDepartment to set
     */
    public void setDefaultDepartment(CostCenterComplete defaultDepartment) {
        this.defaultDepartment = defaultDepartment;
    }

    // Null-safe conversion used by getSearchConfig: null becomes the empty string and any other
    // Integer its decimal text, so 42 yields "42".
    private String getString(Integer value) {
        return value != null ? value.toString() : "";
    }

    // Returns the text itself, or the empty string for null, so getSearchConfig never stores a
    // null value.
    private String getString(String value) {
        return value != null ? value : "";
    }

    // Null becomes the empty string; any other state becomes whatever its toString returns.
    private String getString(ArticleModificationStateE state) {
        return state != null ? state.toString() : "";
    }

    public ArticleModificationStateE getState() {
        return state;
    }

    public void setState(ArticleModificationStateE state) {
        this.state = state;
    }

    public String getCustomsDocumentId() {
        return customsDocumentId;
    }

    public void setCustomsDocumentId(String customsDocumentId) {
        this.customsDocumentId = customsDocumentId;
    }

    public Boolean getCanCreateTransaction() {
        return canCreateTransaction;
    }

    public void setCanCreateTransaction(Boolean canCreateTransaction) {
        this.canCreateTransaction = canCreateTransaction;
    }

    public Boolean getExactMatch() {
        return exactMatch;
    }

    public void setExactMatch(Boolean exactMatch) {
        this.exactMatch = exactMatch;
    }

    // Builds a fresh list on each call, with exactly five pairs in a fixed order: number, name,
    // supplier article number, customer article number and state. The label in each pair comes
    // from Words and the value from the matching getString overload. For example, with number 42
    // and every other criterion null, the list holds (Words.Number, "42") followed by four pairs
    // whose value is "". The other criteria, such as store, supplier or the flags, never appear in
    // this list.
    public List<Tuple<String, String>> getSearchConfig() {
        List<Tuple<String, String>> configs = new ArrayList<>();
        configs.add(new Tuple<>(Words.Number, getString(number)));
        configs.add(new Tuple<>(Words.Name, getString(name)));
        configs.add(new Tuple<>(Words.SupplierArticleNumber, getString(supplierArticleNumber)));
        configs.add(new Tuple<>(Words.CustomerArticleNumber, getString(customerArticleNo)));
        configs.add(new Tuple<>(Words.State, getString(state)));
        return configs;
    }

}
