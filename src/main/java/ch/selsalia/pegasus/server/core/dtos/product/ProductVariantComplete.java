/*
 * Holds the full data of a product variant as an abstract transfer object that JAXB binds field by
 * field. Fields with @XmlAttribute become XML attributes, and referenced objects and lists become
 * child elements. The concrete types a serializer can create are the complex and simple subclasses
 * named in @DTOImplementations and @XmlSeeAlso. The constructor gives every list field an empty
 * list, several flags start as false, and each accessor reads or replaces one field without
 * checks. As an IRecipe it reports no yield and no underlying recipe.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AircraftTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.DiscountTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxMealTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PreparationGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PriceHistoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductCommissionComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SeasonComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.LabelTagComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.AllergenDeclarationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.IRecipe;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * The target entity is named by a string, so the compiler does not check it, and renaming or
 * moving that entity class leaves this mapping pointing nowhere.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.product.ProductVariant")
@DTOImplementations({
        ComplexProductVariantComplete.class,
        SimpleProductVariantComplete.class
})
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
@XmlSeeAlso({
        // Registers the concrete subclasses with the JAXB context, since this abstract class
        // itself cannot be instantiated when XML is unmarshalled.
        ComplexProductVariantComplete.class,
        SimpleProductVariantComplete.class
})
public abstract class ProductVariantComplete extends ProductVariantLight implements IRecipe {

  // Fields marked PROXYNODE here each hold one referenced object, and those marked PROXYLIST hold
  // lists; lacking @XmlAttribute, both kinds are written as nested XML elements.
  @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
  private AircraftTypeComplete aircraftType;

  @XmlAttribute
  private String priceComment;

  @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
  private PreparationGroupComplete preparationGroup;

  // Unlike taxRates or discounts, this list and productPriceFactors carry no ClientLogicNodeMode;
  // both start empty from the constructor.
  private List<CateringPointCostComplete> cateringPointCosts;

  private List<ProductPriceFactorComplete> productPriceFactors;

  // Has no initializer, so a new instance holds null here rather than false; the same is true of
  // takeKonterProbe, ultraFresh, useAutoNutrition and autoCalculateProcessCosts.
  @XmlAttribute
  private Boolean excludeFromAutoTaxing;

  @XmlAttribute
  private Boolean takeKonterProbe;

  @XmlAttribute
  private Boolean ultraFresh;

  // The three EAN codes are plain strings, and this class applies no format or check-digit
  // validation to them.
  @XmlAttribute
  private String eanBarcodeCustomerUnit;

  @XmlAttribute
  private String eanBarcodeTradeUnit;

  @XmlAttribute
  private String eanBarcodeLogisticsUnit;

  @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
  private SeasonComplete season;

  // Not initialized here; the constructor sets it to Boolean.FALSE.
  @XmlAttribute
  private Boolean fixedPrice;

  // Of the three prices excluded with @IgnoreField, only this one is marked nullable = false;
  // crewPrice and innerProcessCosts use the annotation without arguments.
  @IgnoreField(nullable = false)
  private PriceComplete materialPrice;

  // Flagged readonly for the DTO mapping, yet the class still starts it as an empty list and
  // exposes a public setter.
  @DTOField(readonly = true)
  private List<PriceHistoryComplete> salesPriceHistory;

  @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
  private List<TaxRateComplete> taxRates;

  @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
  private List<DiscountTypeComplete> discounts;

  // Readonly like salesPriceHistory. The adapter converts the java.sql.Timestamp to and from a
  // form JAXB can bind, which JAXB cannot do on its own because Timestamp has no no-argument
  // constructor.
  @DTOField(readonly = true)
  @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
  private Timestamp creationDate;

  private List<AllergenDeclarationComplete> productContentDeclarations;

  @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
  private List<HandlingCostComplete> handlingCosts;

  // Field initializers run before the constructor body, so this default and the other false or 0.0
  // defaults below are already set on any freshly built or unmarshalled instance.
  @XmlAttribute
  private Boolean alwaysOnDeliverySlip = false;

  private SoBProductConfigurationComplete sobConfiguration;

  @XmlAttribute
  private Boolean additional = false;

  @IgnoreField
  private PriceComplete crewPrice;

  @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
  private List<LabelTagComplete> labelTags;

  @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
  private CostCenterComplete department;

  @XmlAttribute
  private String comment;

  @XmlAttribute
  private Boolean calculateNetto = false;

  @XmlAttribute
  private Boolean calculateBrutto = false;

  // A Double starting at 0.0, so a new variant reads zero weight, but the setter can still store
  // null.
  @XmlAttribute
  private Double nettoWeight = 0.0;

  @XmlAttribute
  private Double bruttoWeight = 0.0;

  @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
  private PaxMealTypeComplete paxMealType;

  @XmlAttribute
  private String sapNumber;

  @XmlAttribute
  private Boolean createRetailInMotionTransactions = false;

  // Acceptance is recorded as a user plus a time; the two are set by separate setters, and nothing
  // here keeps them consistent.
  @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
  private UserLight acceptUser;

  // Uses the same Timestamp adapter as creationDate but, unlike it, is not flagged readonly.
  @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
  private Timestamp acceptTime;

  @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
  private UnitComplete deliveryUnit;

  @XmlAttribute
  private String ingredientText;

  @XmlAttribute
  private String longIngredientText;

  @XmlAttribute
  private String nutritionText;

  @XmlAttribute
  private String preparationText;

  // Two independent label layout references; the second has its own field, getter and setter
  // rather than sharing a list with the first.
  @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
  private ReportFileComplete additionalOrderLabelLayout;

  @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
  private ReportFileComplete additionalOrderLabelLayout2;

  // Like crewPrice and materialPrice, this is a PriceComplete marked @IgnoreField with no default,
  // so it starts null.
  @IgnoreField
  private PriceComplete innerProcessCosts;

  private List<ProductCustomerDiscountsComplete> customerDiscounts;

  private List<ProductCustomerTaxRatesComplete> customerTaxRates;

  @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
  private ProductCommissionComplete commission;

  @XmlAttribute
  private String barCode;

  // An Integer rather than an int, so packSize and productsPerLabel are null, not zero, until set.
  @XmlAttribute
  private Integer packSize;

  @XmlAttribute
  private Integer productsPerLabel;

  @XmlAttribute
  private String flightCheckerName;

  @XmlAttribute
  private String nameOfFood;

  @XmlAttribute
  private Boolean useAutoNutrition;

  @XmlAttribute
  private Boolean autoCalculateProcessCosts;
  
  // A nested sales component DTO with no annotations, so JAXB writes it as a child element; it
  // stays null until set, as the constructor does not create one.
  private ProductSalesComponentComplete productSalesComponent;





  // Creates every list field empty so that getters return a usable list, not null, on a new
  // instance; single references, strings and the Integer fields stay null.
  public ProductVariantComplete() {
    this.productPriceFactors = new ArrayList<>();
    this.cateringPointCosts = new ArrayList<>();
    this.salesPriceHistory = new ArrayList<>();
    this.taxRates = new ArrayList<>();
    // fixedPrice has no field initializer, so it gets its false default here instead.
    this.fixedPrice = Boolean.FALSE;
    this.productContentDeclarations = new ArrayList<>();
    this.handlingCosts = new ArrayList<>();
    this.discounts = new ArrayList<>();
    this.customerDiscounts = new ArrayList<>();
    this.customerTaxRates = new ArrayList<>();
    this.labelTags = new ArrayList<>();
  }

  // Returns null unless a value was set, since this flag has no default.
  public Boolean getUseAutoNutrition() {
    return this.useAutoNutrition;
  }

  public void setUseAutoNutrition(Boolean useAutoNutrition) {
    this.useAutoNutrition = useAutoNutrition;
  }

  public Boolean getAutoCalculateProcessCosts() {
    return this.autoCalculateProcessCosts;
  }

  public void setAutoCalculateProcessCosts(Boolean autoCalculateProcessCosts) {
    this.autoCalculateProcessCosts = autoCalculateProcessCosts;
  }

  public Boolean getUltraFresh() {
    return this.ultraFresh;
  }

  public void setUltraFresh(Boolean ultraFresh) {
    this.ultraFresh = ultraFresh;
  }

  public String getEanBarcodeCustomerUnit() {
    return this.eanBarcodeCustomerUnit;
  }

  public void setEanBarcodeCustomerUnit(String eanBarcodeCustomerUnit) {
    this.eanBarcodeCustomerUnit = eanBarcodeCustomerUnit;
  }

  public String getEanBarcodeTradeUnit() {
    return this.eanBarcodeTradeUnit;
  }

  public void setEanBarcodeTradeUnit(String eanBarcodeTradeUnit) {
    this.eanBarcodeTradeUnit = eanBarcodeTradeUnit;
  }

  public String getEanBarcodeLogisticsUnit() {
    return this.eanBarcodeLogisticsUnit;
  }

  public void setEanBarcodeLogisticsUnit(String eanBarcodeLogisticsUnit) {
    this.eanBarcodeLogisticsUnit = eanBarcodeLogisticsUnit;
  }

  // May return null, because no sales component is created by default.
  public ProductSalesComponentComplete getProductSalesComponent() {
    return this.productSalesComponent;
  }

  public void setProductSalesComponent(ProductSalesComponentComplete productSalesComponent) {
    this.productSalesComponent = productSalesComponent;
  }

  public ReportFileComplete getAdditionalOrderLabelLayout2() { return this.additionalOrderLabelLayout2; }

  public void setAdditionalOrderLabelLayout2(ReportFileComplete additionalOrderLabelLayout2) { this.additionalOrderLabelLayout2 = additionalOrderLabelLayout2; }

  public String getPreparationText() {
    return this.preparationText;
  }

  public void setPreparationText(String preparationText) {
    this.preparationText = preparationText;
  }

  // Returns the stored list itself, not a copy, so adding or removing tags changes this DTO; every
  // list getter in this class works the same way.
  public List<LabelTagComplete> getLabelTags() {
    return this.labelTags;
  }

  // Replaces the list reference outright; passing null undoes the empty list from the constructor,
  // so later getLabelTags calls return null.
  public void setLabelTags(List<LabelTagComplete> labelTags) {
    this.labelTags = labelTags;
  }

  public ReportFileComplete getAdditionalOrderLabelLayout() { return this.additionalOrderLabelLayout; }

  public void setAdditionalOrderLabelLayout(ReportFileComplete additionalOrderLabelLayout) { this.additionalOrderLabelLayout = additionalOrderLabelLayout; }

  public Integer getProductsPerLabel() {
    return this.productsPerLabel;
  }

  public void setProductsPerLabel(Integer productsPerLabel) {
    this.productsPerLabel = productsPerLabel;
  }

  public String getNutritionText() {
    return this.nutritionText;
  }

  public void setNutritionText(String nutritionText) {
    this.nutritionText = nutritionText;
  }

  // Starts as false from the field initializer, but a null passed to the setter is kept as null.
  public Boolean getAdditional() {
    return this.additional;
  }

  public void setAdditional(Boolean additional) {
    this.additional = additional;
  }

  // Returns null for every variant unless a subclass overrides it, so code that reads the yield
  // through IRecipe must handle null.
  @Override
  public QuantityComplete getYield() {
    return null;
  }

  // Like getYield, reports no underlying recipe by returning null.
  @Override
  public RecipeComplete getUnderlyingRecipe() {
    return null;
  }

  public String getLongIngredientText() {
    return this.longIngredientText;
  }

  public void setLongIngredientText(String longIngredientText) {
    this.longIngredientText = longIngredientText;
  }

  public AircraftTypeComplete getAircraftType() {
    return this.aircraftType;
  }

  public void setAircraftType(AircraftTypeComplete aircraftType) {
    this.aircraftType = aircraftType;
  }

  public List<CateringPointCostComplete> getCateringPointCosts() {
    return this.cateringPointCosts;
  }

  public void setCateringPointCosts(List<CateringPointCostComplete> cateringPointCosts) {
    this.cateringPointCosts = cateringPointCosts;
  }

  public List<ProductPriceFactorComplete> getProductPriceFactors() {
    return this.productPriceFactors;
  }

  public void setProductPriceFactors(List<ProductPriceFactorComplete> productPriceFactors) {
    this.productPriceFactors = productPriceFactors;
  }

  public SeasonComplete getSeason() {
    return this.season;
  }

  public void setSeason(SeasonComplete season) {
    this.season = season;
  }

  // Returns the Boolean object; if the setter was given null, unboxing this result into a boolean
  // throws NullPointerException.
  public Boolean getFixedPrice() {
    return this.fixedPrice;
  }

  public void setFixedPrice(Boolean fixedPrice) {
    this.fixedPrice = fixedPrice;
  }

  public PriceComplete getMaterialPrice() {
    return this.materialPrice;
  }

  public void setMaterialPrice(PriceComplete materialPrice) {
    this.materialPrice = materialPrice;
  }

  // The readonly flag on the field places no check on these accessors, and the setter replaces the
  // whole history list.
  public List<PriceHistoryComplete> getSalesPriceHistory() {
    return this.salesPriceHistory;
  }

  public void setSalesPriceHistory(List<PriceHistoryComplete> salesPriceHistory) {
    this.salesPriceHistory = salesPriceHistory;
  }

  public List<TaxRateComplete> getTaxRates() {
    return this.taxRates;
  }

  public void setTaxRates(List<TaxRateComplete> taxRates) {
    this.taxRates = taxRates;
  }

  // Null until a value is set, because the constructor does not fill in a creation time.
  public Timestamp getCreationDate() {
    return this.creationDate;
  }

  public void setCreationDate(Timestamp creationDate) {
    this.creationDate = creationDate;
  }

  public List<AllergenDeclarationComplete> getProductContentDeclarations() {
    return this.productContentDeclarations;
  }

  public void setProductContentDeclarations(List<AllergenDeclarationComplete> productContentDeclarations) {
    this.productContentDeclarations = productContentDeclarations;
  }

  public List<HandlingCostComplete> getHandlingCosts() {
    return this.handlingCosts;
  }

  public void setHandlingCosts(List<HandlingCostComplete> handlingCosts) {
    this.handlingCosts = handlingCosts;
  }

  public Boolean getAlwaysOnDeliverySlip() {
    return this.alwaysOnDeliverySlip;
  }

  public void setAlwaysOnDeliverySlip(Boolean alwaysOnDeliverySlip) {
    this.alwaysOnDeliverySlip = alwaysOnDeliverySlip;
  }

  public SoBProductConfigurationComplete getSobConfiguration() {
    return this.sobConfiguration;
  }

  public void setSobConfiguration(SoBProductConfigurationComplete sobConfiguration) {
    this.sobConfiguration = sobConfiguration;
  }

  public PriceComplete getCrewPrice() {
    return this.crewPrice;
  }

  public void setCrewPrice(PriceComplete crewPrice) {
    this.crewPrice = crewPrice;
  }

  public String getComment() {
    return this.comment;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  public List<DiscountTypeComplete> getDiscounts() {
    return this.discounts;
  }

  public void setDiscounts(List<DiscountTypeComplete> discounts) {
    this.discounts = discounts;
  }

  public String getPriceComment() {
    return this.priceComment;
  }

  public void setPriceComment(String priceComment) {
    this.priceComment = priceComment;

  }

  public CostCenterComplete getDepartment() {
    return this.department;
  }

  public void setDepartment(CostCenterComplete department) {
    this.department = department;

  }

  // Reads 0.0 rather than null on a new instance because of the field initializer.
  public Double getNettoWeight() {
    return this.nettoWeight;

  }

  public void setNettoWeight(Double nettoWeight) {
    this.nettoWeight = nettoWeight;

  }

  public Double getBruttoWeight() {
    return this.bruttoWeight;

  }

  public void setBruttoWeight(Double bruttoWeight) {
    this.bruttoWeight = bruttoWeight;

  }

  public PaxMealTypeComplete getPaxMealType() {
    return this.paxMealType;

  }

  public void setPaxMealType(PaxMealTypeComplete paxMealType) {
    this.paxMealType = paxMealType;

  }

  public String getSapNumber() {
    return this.sapNumber;

  }

  public void setSapNumber(String sapNumber) {
    this.sapNumber = sapNumber;

  }

  public Boolean getCreateRetailInMotionTransactions() {
    return this.createRetailInMotionTransactions;

  }

  public void setCreateRetailInMotionTransactions(Boolean createRetailInMotionTransactions) {
    this.createRetailInMotionTransactions = createRetailInMotionTransactions;

  }

  // Returns whatever user was last set; acceptTime is stored separately and may be set without it.
  public UserLight getAcceptUser() {
    return this.acceptUser;

  }

  public void setAcceptUser(UserLight acceptUser) {
    this.acceptUser = acceptUser;

  }

  public Timestamp getAcceptTime() {
    return this.acceptTime;

  }

  public void setAcceptTime(Timestamp acceptTime) {
    this.acceptTime = acceptTime;

  }

  public UnitComplete getDeliveryUnit() {
    return this.deliveryUnit;

  }

  public void setDeliveryUnit(UnitComplete deliveryUnit) {
    this.deliveryUnit = deliveryUnit;

  }

  public Boolean getCalculateNetto() {
    return this.calculateNetto;
  }

  public void setCalculateNetto(Boolean calculateNetto) {
    this.calculateNetto = calculateNetto;
  }

  public Boolean getCalculateBrutto() {
    return this.calculateBrutto;
  }

  public void setCalculateBrutto(Boolean calculateBrutto) {
    this.calculateBrutto = calculateBrutto;
  }

  public String getIngredientText() {
    return this.ingredientText;
  }

  public void setIngredientText(String ingredientText) {
    this.ingredientText = ingredientText;
  }

  // Null until set, since the constructor creates no price object.
  public PriceComplete getInnerProcessCosts() {
    return this.innerProcessCosts;
  }

  public void setInnerProcessCosts(PriceComplete innerProcessCosts) {
    this.innerProcessCosts = innerProcessCosts;
  }

  // A live list, initialized empty by the constructor, like customerTaxRates below.
  public List<ProductCustomerDiscountsComplete> getCustomerDiscounts() {
    return this.customerDiscounts;
  }

  public void setCustomerDiscounts(List<ProductCustomerDiscountsComplete> customerDiscounts) {
    this.customerDiscounts = customerDiscounts;
  }

  public List<ProductCustomerTaxRatesComplete> getCustomerTaxRates() {
    return this.customerTaxRates;
  }

  public void setCustomerTaxRates(List<ProductCustomerTaxRatesComplete> customerTaxRates) {
    this.customerTaxRates = customerTaxRates;
  }

  public ProductCommissionComplete getCommission() {
    return this.commission;
  }

  public void setCommission(ProductCommissionComplete commission) {
    this.commission = commission;
  }

  public String getBarCode() {
    return this.barCode;
  }

  public void setBarCode(String barCode) {
    this.barCode = barCode;
  }

  public Integer getPackSize() {
    return this.packSize;
  }

  public void setPackSize(Integer packSize) {
    this.packSize = packSize;
  }

  // Null on a new instance, since this flag has no default, unlike additional or calculateNetto.
  public Boolean getExcludeFromAutoTaxing() {
    return this.excludeFromAutoTaxing;
  }

  public void setExcludeFromAutoTaxing(Boolean excludeFromAutoTaxing) {
    this.excludeFromAutoTaxing = excludeFromAutoTaxing;
  }

  public String getFlightCheckerName() {
    return this.flightCheckerName;
  }

  public void setFlightCheckerName(String flightCheckerName) {
    this.flightCheckerName = flightCheckerName;
  }

  public String getNameOfFood() {
    return this.nameOfFood;
  }

  public void setNameOfFood(String nameOfFood) {
    this.nameOfFood = nameOfFood;
  }

  public PreparationGroupComplete getPreparationGroup() {
    return this.preparationGroup;
  }

  public void setPreparationGroup(PreparationGroupComplete preparationGroup) {
    this.preparationGroup = preparationGroup;
  }

  // Null until set, like excludeFromAutoTaxing; the field has no initializer and the constructor
  // does not touch it.
  public Boolean getTakeKonterProbe() {
    return this.takeKonterProbe;
  }

  public void setTakeKonterProbe(Boolean takeKonterProbe) {
    this.takeKonterProbe = takeKonterProbe;
  }

}
