/*
 * Abstract search-criteria holder for product and product-variant searches. Each filter is a
 * nullable field with a plain getter and setter. Only productSearchType starts with a value (ALL),
 * and the no-args constructor also supplies an empty customer list. The PRODUCT_COLUMN enum is the
 * column type handed to ADtoSearchConfiguration, and getDefaultSortColumn picks NUMBER from it.
 * getSearchConfig turns most of the criteria into an ordered list of label/value pairs, with an
 * empty string for every unset value.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AircraftTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SalesPriceFactorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SpecialMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.product.BoundDirectionE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogTypeE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.util.NominatedStateE;
import ch.selsalia.pegasus.server.core.util.Tuple;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.util.ArrayList;
import java.util.List;

/**
 * XmlSeeAlso lets JAXB bind the two concrete subclasses when it handles this abstract type, so a
 * new subclass that must be marshalled through this type has to be added here.
 */
@XmlSeeAlso({ ProductSearchConfiguration.class, ProductVariantSearchConfiguration.class })
@ADtoSearchConfiguration.SubClassIndex
public abstract class AProductSearchConfiguration<T extends IDTO> extends ADtoSearchConfiguration<T, AProductSearchConfiguration.PRODUCT_COLUMN> {

	// Marked XmlAttribute, so JAXB writes it as an XML attribute rather than a child element;
	// name, additionalComment and the Boolean flags below are treated the same way.
	@XmlAttribute
	private Integer number;

	@XmlAttribute
	private String name;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private AircraftTypeComplete aircraftType;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ProductCategoryReference mainCategory;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ProductCategoryReference subCategory;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CustomerLight customer;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private BasicArticleReference article;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ProductReference product;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private RecipeReference recipe;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private SalesPriceFactorComplete priceFactor;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private HandlingCostComplete handling;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CabinClassComplete cabinClass;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CateringServiceTypeComplete serviceType;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private SpecialMenuTypeComplete spmlType;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private HaulTypeComplete haultType;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@XmlAttribute
	private String additionalComment;

	// From inout down to specificationApproved the fields carry no ClientLogicNodeMode annotation,
	// unlike the reference fields above.
	private BoundDirectionE inout;

	private ProductTypeComplete productType;

	private NominatedStateE nominated;

	// Starts as an empty list only when the no-args constructor runs; an instance built with the
	// number constructor holds null here until the setter is called.
	private List<CustomerLight> showOtherCustomerProducts;

	private ProductCatalogTypeE catalogType;

	private MealTypeComplete mealType;

	// The field initializer runs before either constructor body, so every new instance starts with
	// ALL whichever constructor is used.
	private ProductSearchTypeE productSearchType = ProductSearchTypeE.ALL;

	@XmlAttribute
	private Boolean sobProduct;

	@XmlAttribute
	private Boolean additional;

	private PeriodComplete period;

	private PeriodComplete variantPeriod;

	private ModificationStateE state;

	@XmlAttribute
	private Boolean simpleProduct;

	@XmlAttribute
	private Boolean counted;

	@XmlAttribute
	private Boolean specificationApproved;

	// Supplies the second type argument of ADtoSearchConfiguration, so these constants are the
	// columns the search can name; the formatter markers keep one constant per line.
	public enum PRODUCT_COLUMN {
//		@formatter:off
		NUMBER,
		NAME,
		CUSTOMER,
		CUSTOMERNO,
		CATEGORY,
		START_DATE,
		END_DATE,
		PRICE,
		STATE,
		CYCLE,
		HINT;
//		@formatter:on
	}

	// Returns the same field as getProductSearchType; the two names differ only in the case of the
	// last letter.
	public ProductSearchTypeE getProductSearchtype() {
		return this.productSearchType;
	}

	/**
	 * No-args ctr
	 */
	public AProductSearchConfiguration() {
		super();
		// The list is assigned through the setter, so a fresh instance returns an empty, mutable
		// list instead of null.
		this.setShowOtherCustomerProducts(new ArrayList<>());
	}

	// Sets only number and does not create the customer list, so getShowOtherCustomerProducts
	// returns null on such an instance until a list is set.
	public AProductSearchConfiguration(Integer number) {
		super();
		this.number = number;
	}

	public ProductCatalogTypeE getCatalogType() {
		return this.catalogType;
	}

	public void setCatalogType(ProductCatalogTypeE catalogType) {
		this.catalogType = catalogType;
	}

	public RecipeReference getRecipe() {
		return this.recipe;
	}

	public void setRecipe(RecipeReference recipe) {
		this.recipe = recipe;
	}

	public CabinClassComplete getCabinClass() {
		return this.cabinClass;
	}

	public void setCabinClass(CabinClassComplete cabinClass) {
		this.cabinClass = cabinClass;
	}

	public CateringServiceTypeComplete getServiceType() {
		return this.serviceType;
	}

	public void setServiceType(CateringServiceTypeComplete serviceType) {
		this.serviceType = serviceType;
	}

	public SpecialMenuTypeComplete getSpmlType() {
		return this.spmlType;
	}

	public void setSpmlType(SpecialMenuTypeComplete spmlType) {
		this.spmlType = spmlType;
	}

	public HaulTypeComplete getHaultType() {
		return this.haultType;
	}

	public void setHaultType(HaulTypeComplete haultType) {
		this.haultType = haultType;
	}

	public BoundDirectionE getInout() {
		return this.inout;
	}

	public void setInout(BoundDirectionE inout) {
		this.inout = inout;
	}

	// Returns aircraftType, the same value as getAircraftType; it has no matching setter.
	public AircraftTypeComplete GalleyEquipmentType() {
		return this.aircraftType;
	}

	public AircraftTypeComplete getAircraftType() {
		return this.aircraftType;
	}

	public void setAircraftType(AircraftTypeComplete aircraftType) {
		this.aircraftType = aircraftType;
	}

	public ProductCategoryReference getMainCategory() {
		return this.mainCategory;
	}

	public void setMainCategory(ProductCategoryReference mainCategory) {
		this.mainCategory = mainCategory;
	}

	public ProductCategoryReference getSubCategory() {
		return this.subCategory;
	}

	public void setSubCategory(ProductCategoryReference subCategory) {
		this.subCategory = subCategory;
	}

	public CustomerLight getCustomer() {
		return this.customer;
	}

	public void setCustomer(CustomerLight customer) {
		this.customer = customer;
	}

	public Integer getNumber() {
		return this.number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		// Stores whatever limitString returns rather than the raw argument, so getName may not
		// give back exactly the string passed in.
		this.name = limitString(name);
	}

	public BasicArticleReference getArticle() {
		return this.article;
	}

	public void setArticle(BasicArticleReference article) {
		this.article = article;
	}

	public PeriodComplete getPeriod() {
		return this.period;
	}

	public void setPeriod(PeriodComplete period) {
		this.period = period;
	}

	public Boolean getAdditional() {
		return this.additional;
	}

	public void setAdditional(Boolean additional) {
		this.additional = additional;
	}

	public ModificationStateE getState() {
		return this.state;
	}

	public void setState(ModificationStateE state) {
		this.state = state;
	}

	public ProductReference getProduct() {
		return this.product;
	}

	public void setProduct(ProductReference product) {
		this.product = product;
	}

	public PeriodComplete getVariantPeriod() {
		return this.variantPeriod;
	}

	public void setVariantPeriod(PeriodComplete variantPeriod) {
		this.variantPeriod = variantPeriod;
	}

	public SalesPriceFactorComplete getPriceFactor() {
		return this.priceFactor;
	}

	public void setPriceFactor(SalesPriceFactorComplete priceFactor) {
		this.priceFactor = priceFactor;
	}

	@Override
	public PRODUCT_COLUMN getDefaultSortColumn() {
		// NUMBER is the sort column when the caller has chosen none.
		return PRODUCT_COLUMN.NUMBER;
	}

	public HandlingCostComplete getHandling() {
		return this.handling;
	}

	public void setHandling(HandlingCostComplete handling) {
		this.handling = handling;
	}

	public Boolean getSimpleProduct() {
		return this.simpleProduct;
	}

	public void setSimpleProduct(Boolean simpleProduct) {
		this.simpleProduct = simpleProduct;
	}

	public MealTypeComplete getMealType() {
		return this.mealType;
	}

	public void setMealType(MealTypeComplete mealType) {
		this.mealType = mealType;
	}

	public Boolean getCounted() {
		return this.counted;
	}

	public Boolean getSpecificationApproved() {
		return this.specificationApproved;
	}

	public void setSpecificationApproved(Boolean specificationApproved) {
		this.specificationApproved = specificationApproved;
	}

	public void setCounted(Boolean counted) {
		this.counted = counted;
	}

	public String getAdditionalComment() {
		return this.additionalComment;
	}

	public void setAdditionalComment(String additionalComment) {
		// Passes through limitString like setName, so the stored comment may differ from the
		// argument.
		this.additionalComment = limitString(additionalComment);
	}

	public List<CustomerLight> getShowOtherCustomerProducts() {
		// Returns the list held by this object, not a copy, so changes a caller makes to it change
		// this configuration.
		return this.showOtherCustomerProducts;
	}

	public void setShowOtherCustomerProducts(List<CustomerLight> showOtherCustomerProducts) {
		// Keeps the given reference as is, null included; nothing is copied or checked.
		this.showOtherCustomerProducts = showOtherCustomerProducts;
	}

	public ProductTypeComplete getProductType() {
		return this.productType;
	}

	public void setProductType(ProductTypeComplete productType) {
		this.productType = productType;
	}

	public NominatedStateE getNominated() {
		return this.nominated;
	}

	public void setNominated(NominatedStateE nominated) {
		this.nominated = nominated;
	}

	public Boolean getSobProduct() {
		return this.sobProduct;
	}

	public void setSobProduct(Boolean sobProduct) {
		this.sobProduct = sobProduct;
	}

	public ProductSearchTypeE getProductSearchType() {
		return this.productSearchType;
	}

	public void setProductSearchType(ProductSearchTypeE productSearchType) {
		this.productSearchType = productSearchType;
	}

	// Builds a fresh list of 25 pairs in a fixed order, one label for each criterion shown, and
	// every label is added even when its value is missing. Enums, Booleans, number, name and the
	// comment are turned to text with toString. Master-data references use getCode, and handling
	// uses its number. mainCategory, subCategory, article, product, recipe and
	// showOtherCustomerProducts do not appear in the output.
	public List<Tuple<String, String>> getSearchConfig() {
		List<Tuple<String, String>> rets = new ArrayList<>();
		rets.add(new Tuple<>("Search Type", this.productSearchType != null ? this.productSearchType.toString() : ""));
		rets.add(new Tuple<>("Number", this.number != null ? this.number.toString() : ""));
		rets.add(new Tuple<>("Name", this.name != null ? this.name.toString() : ""));
		rets.add(new Tuple<>("Aircraft Type", this.aircraftType != null ? this.aircraftType.getCode() : ""));
		rets.add(new Tuple<>("Customer", this.customer != null ? this.customer.getCode() : ""));
		rets.add(new Tuple<>("Sales Price Factor", this.priceFactor != null ? this.priceFactor.getCode() : ""));
		// The number is turned into text by concatenating it with an empty string.
		rets.add(new Tuple<>("Handling Cost", this.handling != null ? this.handling.getNumber() + "" : ""));
		rets.add(new Tuple<>("Cabin Class", this.cabinClass != null ? this.cabinClass.getCode() : ""));
		rets.add(new Tuple<>("Service Type", this.serviceType != null ? this.serviceType.getCode() : ""));
		rets.add(new Tuple<>("SPML Type", this.spmlType != null ? this.spmlType.getCode() : ""));
		rets.add(new Tuple<>("Haul Type", this.haultType != null ? this.haultType.getCode() : ""));
		rets.add(new Tuple<>("Additional Comment", this.additionalComment != null ? this.additionalComment.toString() : ""));
		rets.add(new Tuple<>("InOut", this.inout != null ? this.inout.toString() : ""));
		rets.add(new Tuple<>("Product Type", this.productType != null ? this.productType.getCode() : ""));
		rets.add(new Tuple<>("Nominated", this.nominated != null ? this.nominated.toString() : ""));
		rets.add(new Tuple<>("Regular/SPML/AlaCarte", this.catalogType != null ? this.catalogType.toString() : ""));
		rets.add(new Tuple<>("Meal Type", this.mealType != null ? this.mealType.getCode() : ""));
		rets.add(new Tuple<>("Sob Product", this.sobProduct != null ? this.sobProduct.toString() : ""));
		rets.add(new Tuple<>("Additional", this.additional != null ? this.additional.toString() : ""));
		// The period text is filled in only when the period and both of its dates are set. A
		// period with a start date but a null end date gives an empty value. variantPeriod on the
		// next line needs only to be non-null.
		rets.add(new Tuple<>("Period", this.period != null && this.period.getStartDate() != null && this.period.getEndDate() != null ? this.period.toString() : ""));
		rets.add(new Tuple<>("Variant Period", this.variantPeriod != null ? this.variantPeriod.toString() : ""));
		rets.add(new Tuple<>("State", this.state != null ? this.state.toString() : ""));
		// The nested ternary maps TRUE to "Article", FALSE to "Recipe" and null to an empty
		// string, so the raw Boolean never appears in the output.
		rets.add(new Tuple<>("Article/Recipe Product", this.simpleProduct != null ? Boolean.TRUE.equals(this.simpleProduct) ? "Article" : "Recipe" : ""));
		rets.add(new Tuple<>("Counted", this.counted != null ? this.counted.toString() : ""));
		rets.add(new Tuple<>("Specification Approved", this.specificationApproved != null ? this.specificationApproved.toString() : ""));
		return rets;
	}

}
