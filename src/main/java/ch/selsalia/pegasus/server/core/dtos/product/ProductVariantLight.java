/*
 * Holds one product variant as a transfer object for the ProductVariant entity, with
 * ProductVariantComplete registered as its implementation, and lets JAXB write it to XML and read
 * it back. Most members are plain variant settings, and five of them are lists of related master
 * data that the constructor starts empty. The parent product is kept out of the XML, so
 * beforeMarshal copies its id, number, customer text, deleted flag and customer id into flat
 * attributes. afterUnmarshal then restores the product link, either from the enclosing parent
 * object or from XmlCache by that id. Variants sort by the start date of their validity period.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentInsertTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryLight;
import ch.selsalia.pegasus.server.core.dtos.util.VariantLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@XmlRootElement
@DTO(target = "ch.selsalia.pegasus.server.core.entities.product.ProductVariant")
@DTOImplementations({ ProductVariantComplete.class })
public class ProductVariantLight extends ProductVariantReference implements VariantLight, Comparable<ProductVariantLight> {

	// Used only by beforeMarshal, to log a failure while copying product data; the NONE mode keeps
	// it out of client logic nodes.
	@ClientLogicNodeMode(type = ClientLogicNodeModes.NONE)
	private static Logger logger = LoggerFactory.getLogger(ProductVariantLight.class);

	// Read by compareTo and toString, and exposed through the overridden getter and setter
	// declared in a supertype.
	private PeriodComplete validityPeriod;

	// Starts as an empty list from the constructor; the PROXYLIST mode applies to each list field
	// marked this way.
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<HaulTypeComplete> haulTypes;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UnitComplete labelUnit;

	private BoundDirectionE boundDirection;

	// Defaults to false for a new object; being a Boolean wrapper, a setter can still make it
	// null.
	@XmlAttribute
	private Boolean tenderVariant = false;

	// Marked @XmlTransient, so it is never written to XML; beforeMarshal flattens it into the
	// fields below and afterUnmarshal sets it again.
	@DTOField(readonly = true)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@XmlTransient
	private ProductComplete product;

	// Set from the product's cache id in beforeMarshal, and used by afterUnmarshal as the key into
	// XmlCache.
	@XmlAttribute
	@IgnoreField
	private Long productId;

	// Copied from the product's number in beforeMarshal, so the XML carries it even though the
	// product itself is left out.
	@IgnoreField
	@XmlAttribute
	private Integer productNumber;

	// Built in beforeMarshal as the customer number, a space-dash-space separator and the customer
	// name, for example number 42 and name Sample give "42 - Sample".
	@IgnoreField
	@XmlAttribute
	private String productCustomer;

	@XmlAttribute
	private Boolean useExpiryDate;

	@XmlAttribute
	private Integer defaultExpiryDate;

	// Copied from the customer's cache id in beforeMarshal; it is set only after the customer text
	// has been built.
	@IgnoreField
	@XmlAttribute
	private Long productCustomerId;

	// Copied from the product's isDeleted flag in beforeMarshal.
	@IgnoreField
	@XmlAttribute
	private Boolean productDeleted;

	// The DTOField flags require a name that is neither null nor empty.
	@DTOField(nullable = false, empty = false)
	@XmlAttribute
	private String name;

	@XmlAttribute
	private String customerProductNumber;

	@XmlAttribute
	private String labelName;

	private ColorComplete defaultLabelColor;

	@XmlAttribute
	private String paxName;

	@XmlAttribute
	private Boolean excludeFromCanBeUseFromOtherCustomers;

	@XmlAttribute
	private Boolean useMasterDataForProductGroupTypes;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private GalleyEquipmentInsertTypeComplete defaultInsertType;

	// Excluded as an ignored field but flagged not nullable; toString prints it after the validity
	// period.
	@IgnoreField(nullable = false)
	private PriceComplete salesPrice;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ProductCategoryLight category;

	// A ProductType value that is ignored and read-only, separate from the productType field
	// further down.
	@IgnoreField(readonly = true)
	private ProductType type;

	private PegasusFileComplete imageReference;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<CateringServiceTypeComplete> serviceTypes;

	private ModificationStateE state;

	@XmlAttribute
	private String productCycle;

	@XmlAttribute
	private Boolean labeled = false;

	@XmlAttribute
	private Boolean labelSpecificationValid = false;

	@XmlAttribute
	private String additionalComment;

	// Ignored field, carried only as a proxy node for the client.
	@IgnoreField
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ProductPriceFactorComplete selectedFactor;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<CabinClassComplete> cabinClasses;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private MealTypeComplete mealType;

	// Defaults to true, while the other flags here default to false, except showOnDailyOpsSheet
	// and standardProduct, which also default to true.
	@XmlAttribute
	private Boolean invoiceForCanceledFlights = true;

	@XmlAttribute
	private Boolean excludeFromReporting = false;

	@XmlAttribute
	private Boolean nominated = false;

	@XmlAttribute
	private Boolean showOnDailyOpsSheet = true;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ProductTypeComplete productType;

	// Defaults to 0 rather than null.
	@XmlAttribute
	private Integer productToMealMultiplier = 0;

	@XmlAttribute
	private String internalVariantComment;

	@XmlAttribute
	private Boolean standardProduct = true;

	@XmlAttribute
	private Boolean spmlProduct = false;

	@XmlAttribute
	private Boolean alaCarteProduct = false;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<AMenuTypeComplete> menuTypes;

	@XmlAttribute
	private Boolean hideOnLabel;

	private List<ProductCustomerPriceComplete> customerPrice;

	@XmlAttribute
	private String defaultDeliveryNumber;

	@XmlAttribute
	private String productEanCode;

	// Creates each of the five lists so that their getters return an empty list, not null, until a
	// setter replaces one.
	public ProductVariantLight() {
		serviceTypes = new ArrayList<>();
		cabinClasses = new ArrayList<>();
		menuTypes = new ArrayList<>();
		customerPrice = new ArrayList<>();
		haulTypes = new ArrayList<>();
	}

	public Boolean getLabelSpecificationValid() {
		return this.labelSpecificationValid;
	}

	public void setLabelSpecificationValid(Boolean labelSpecificationValid) {
		this.labelSpecificationValid = labelSpecificationValid;
	}

	public Boolean getUseMasterDataForProductGroupTypes() {
		return useMasterDataForProductGroupTypes;
	}

	public void setUseMasterDataForProductGroupTypes(Boolean useMasterDataForProductGroupTypes) {
		this.useMasterDataForProductGroupTypes = useMasterDataForProductGroupTypes;
	}

	// Returns the field itself, not a copy, so changes the caller makes to the list show in this
	// object.
	public List<HaulTypeComplete> getHaulTypes() {
		return this.haulTypes;
	}

	public void setHaulTypes(List<HaulTypeComplete> haulTypes) {
		this.haulTypes = haulTypes;
	}

	@Override
	public int compareTo(ProductVariantLight o) {
		// Compares start dates in ascending order, so a variant starting earlier sorts first. Both
		// validity periods must be non-null and this variant's start date must be non-null, or a
		// NullPointerException is thrown.
		return this.validityPeriod.getStartDate().compareTo(o.getValidityPeriod().getStartDate());
	}

	public Boolean getInvoiceForCanceledFlights() {
		return invoiceForCanceledFlights;
	}

	public void setInvoiceForCanceledFlights(Boolean invoiceForCanceledFlights) {
		this.invoiceForCanceledFlights = invoiceForCanceledFlights;
	}

	public List<CabinClassComplete> getCabinClasses() {
		return cabinClasses;
	}

	public void setCabinClasses(List<CabinClassComplete> cabinClasses) {
		this.cabinClasses = cabinClasses;
	}

	public MealTypeComplete getMealType() {
		return mealType;
	}

	public BoundDirectionE getBoundDirection() {
		return boundDirection;
	}

	public void setBoundDirection(BoundDirectionE boundDirection) {
		this.boundDirection = boundDirection;
	}

	public void setMealType(MealTypeComplete mealType) {
		this.mealType = mealType;
	}

	public String getAdditionalComment() {
		return additionalComment;
	}

	public void setAdditionalComment(String additionalComment) {
		this.additionalComment = additionalComment;
	}

	/**
	 * @return the validityPeriod
	 */
	@Override
	public PeriodComplete getValidityPeriod() {
		return this.validityPeriod;
	}

	/**
	 * @param validityPeriod
	 *            the validityPeriod to set
	 */
	@Override
	public void setValidityPeriod(PeriodComplete validityPeriod) {
		this.validityPeriod = validityPeriod;
	}

	/**
	 * @return the product
	 */
	public ProductComplete getProduct() {
		return this.product;
	}

	/**
	 * @param product
	 *            the product to set
	 */
	public void setProduct(ProductComplete product) {
		this.product = product;
	}

	/**
	 * @return the salesPrice
	 */
	public PriceComplete getSalesPrice() {
		return this.salesPrice;
	}

	/**
	 * @param salesPrice
	 *            the salesPrice to set
	 */
	public void setSalesPrice(PriceComplete salesPrice) {
		this.salesPrice = salesPrice;
	}

	/**
	 * @return the category
	 */
	public ProductCategoryLight getCategory() {
		return this.category;
	}

	/**
	 * @param category
	 *            the category to set
	 */
	public void setCategory(ProductCategoryLight category) {
		this.category = category;
	}

	/**
	 * @return the defaultInsertType
	 */
	public GalleyEquipmentInsertTypeComplete getDefaultInsertType() {
		return this.defaultInsertType;
	}

	/**
	 * @param defaultInsertType
	 *            the defaultInsertType to set
	 */
	public void setDefaultInsertType(GalleyEquipmentInsertTypeComplete defaultInsertType) {
		this.defaultInsertType = defaultInsertType;
	}

	/**
	 * @return the type
	 */
	public ProductType getType() {
		return this.type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(ProductType type) {
		this.type = type;
	}

	/**
	 * @return the imageReference
	 */
	public PegasusFileComplete getImageReference() {
		return this.imageReference;
	}

	/**
	 * @param imageReference
	 *            the imageReference to set
	 */
	public void setImageReference(PegasusFileComplete imageReference) {
		this.imageReference = imageReference;
	}

	/**
	 * @return the serviceTypes
	 */
	public List<CateringServiceTypeComplete> getServiceTypes() {
		return this.serviceTypes;
	}

	/**
	 * @param serviceTypes
	 *            the serviceTypes to set
	 */
	public void setServiceTypes(List<CateringServiceTypeComplete> serviceTypes) {
		this.serviceTypes = serviceTypes;
	}

	/**
	 * @return the state
	 */
	public ModificationStateE getState() {
		return this.state;
	}

	/**
	 * @param state
	 *            the state to set
	 */
	public void setState(ModificationStateE state) {
		this.state = state;
	}

	/**
	 * @return the productCycle
	 */
	public String getProductCycle() {
		return this.productCycle;
	}

	/**
	 * @param productCycle
	 *            the productCycle to set
	 */
	public void setProductCycle(String productCycle) {
		this.productCycle = productCycle;
	}

	/**
	 * @return the labeled
	 */
	public Boolean getLabeled() {
		return this.labeled;
	}

	/**
	 * @param labeled
	 *            the labeled to set
	 */
	public void setLabeled(Boolean labeled) {
		this.labeled = labeled;
	}

	@Override
	public String toString() {
		// Prints the validity period, a colon and the sales price; a null in either prints as
		// "null".
		return this.validityPeriod + ": " + this.salesPrice;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	public String getLabelName() {
		return labelName;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	/**
	 * @return the selectedFactor
	 */
	public ProductPriceFactorComplete getSelectedFactor() {
		return this.selectedFactor;
	}

	/**
	 * @param selectedFactor
	 *            the selectedFactor to set
	 */
	public void setSelectedFactor(ProductPriceFactorComplete selectedFactor) {
		this.selectedFactor = selectedFactor;
	}

	public String getCustomerProductNumber() {
		return customerProductNumber;
	}

	public void setCustomerProductNumber(String customerProductNumber) {
		this.customerProductNumber = customerProductNumber;
	}

	public Boolean getExcludeFromReporting() {
		return excludeFromReporting;
	}

	public void setExcludeFromReporting(Boolean excludeFromReporting) {
		this.excludeFromReporting = excludeFromReporting;
	}

	public String getPaxName() {
		return paxName;
	}

	public void setPaxName(String paxName) {
		this.paxName = paxName;
	}

	public ProductTypeComplete getProductType() {
		return productType;
	}

	// Stores the argument under productType whatever the parameter is called.
	public void setProductType(ProductTypeComplete agriGoodscategory) {
		this.productType = agriGoodscategory;
	}

	public Integer getProductToMealMultiplier() {
		return this.productToMealMultiplier;
	}

	public void setProductToMealMultiplier(Integer productToMealMultiplier) {
		this.productToMealMultiplier = productToMealMultiplier;
	}

	public Boolean getNominated() {
		return nominated;
	}

	// Stores the argument as the nominated flag.
	public void setNominated(Boolean approved) {
		this.nominated = approved;
	}

	public Boolean getShowOnDailyOpsSheet() {
		return showOnDailyOpsSheet;
	}

	public void setShowOnDailyOpsSheet(Boolean showOnDailyOpsSheet) {
		this.showOnDailyOpsSheet = showOnDailyOpsSheet;
	}

	public Boolean getTenderVariant() {
		return tenderVariant;
	}

	public void setTenderVariant(Boolean tenderVariant) {
		this.tenderVariant = tenderVariant;
	}

	public String getInternalVariantComment() {
		return internalVariantComment;
	}

	public void setInternalVariantComment(String internalVariantComment) {
		this.internalVariantComment = internalVariantComment;
	}

	public List<AMenuTypeComplete> getMenuTypes() {
		return menuTypes;
	}

	public void setMenuTypes(List<AMenuTypeComplete> menuTypes) {
		this.menuTypes = menuTypes;
	}

	public Boolean getStandardProduct() {
		return this.standardProduct;
	}

	public void setStandardProduct(Boolean standardProduct) {
		this.standardProduct = standardProduct;
	}

	public Boolean getSpmlProduct() {
		return this.spmlProduct;
	}

	public void setSpmlProduct(Boolean spmlProduct) {
		this.spmlProduct = spmlProduct;
	}

	public Boolean getAlaCarteProduct() {
		return this.alaCarteProduct;
	}

	public void setAlaCarteProduct(Boolean alaCarteProduct) {
		this.alaCarteProduct = alaCarteProduct;
	}

	public Boolean getHideOnLabel() {
		return hideOnLabel;
	}

	public void setHideOnLabel(Boolean hideOnLabel) {
		this.hideOnLabel = hideOnLabel;
	}

	// Returns the live list built in the constructor, or whatever a setter has stored since.
	public List<ProductCustomerPriceComplete> getCustomerPrice() {
		return customerPrice;
	}

	public void setCustomerPrice(List<ProductCustomerPriceComplete> customerPrice) {
		this.customerPrice = customerPrice;
	}

	public Boolean getExcludeFromCanBeUseFromOtherCustomers() {
		return excludeFromCanBeUseFromOtherCustomers;
	}

	public void setExcludeFromCanBeUseFromOtherCustomers(Boolean excludeFromCanBeUseFromOtherCustomers) {
		this.excludeFromCanBeUseFromOtherCustomers = excludeFromCanBeUseFromOtherCustomers;
	}

	public ColorComplete getDefaultLabelColor() {
		return defaultLabelColor;
	}

	public void setDefaultLabelColor(ColorComplete defaultLabelColor) {
		this.defaultLabelColor = defaultLabelColor;
	}

	public Long getProductId() {
		return productId;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
	}

	public Integer getProductNumber() {
		return productNumber;
	}

	public void setProductNumber(Integer productNumber) {
		this.productNumber = productNumber;
	}

	public String getProductCustomer() {
		return productCustomer;
	}

	public void setProductCustomer(String productCustomer) {
		this.productCustomer = productCustomer;
	}

	public Boolean getProductDeleted() {
		return productDeleted;
	}

	public void setProductDeleted(Boolean productDeleted) {
		this.productDeleted = productDeleted;
	}

	// JAXB calls a method with this signature just before marshalling the object. It copies
	// product data into the flat attributes that stand in for the transient product field. If
	// product is null nothing is copied, and any values already in those fields are written
	// unchanged.
	public void beforeMarshal(Marshaller m) {
		try {
			if (this.getProduct() != null) {
				// The steps run in order, so if a later one throws, the fields set before it keep
				// their new values.
				this.setProductId(this.getProduct().getCacheId());
				this.setProductNumber(this.getProduct().getNumber());
				// Needs a non-null customer; if the customer is null, the exception skips the
				// deleted flag and customer id, and productId and productNumber stay set.
				this.setProductCustomer(
						this.getProduct().getCustomer().getNumber() + " - " + this.getProduct().getCustomer().getName());
				this.setProductDeleted(this.getProduct().getIsDeleted());
				this.setProductCustomerId(this.getProduct().getCustomer().getCacheId());
			}
		} catch (Throwable e) {
			// Catches any Throwable and only logs it with an empty message, so marshalling goes on
			// with whatever fields were filled.
			logger.error("", e);
		}
	}

	// JAXB calls this after unmarshalling and passes the enclosing object as the second argument.
	// When the variant was read inside a ProductComplete element, that parent becomes the product
	// directly.
	public void afterUnmarshal(Unmarshaller u, Object product) {
		if (product instanceof ProductComplete) {
			this.setProduct((ProductComplete) product);
		} else {
			// Without a ProductComplete parent, the product comes from XmlCache under productId.
			// It stays null when productId is null or the cache has no entry, and the cached
			// object is cast to ProductComplete.
			if (this.getProductId() != null && XmlCache.getXmlCache().get(this.getProductId()) != null) {
				this.setProduct((ProductComplete) XmlCache.getXmlCache().get(this.getProductId()));
			}
		}
	}

	// Holds the customer cache id filled in by beforeMarshal.
	public Long getProductCustomerId() {
		return productCustomerId;
	}

	public void setProductCustomerId(Long productCustomerId) {
		this.productCustomerId = productCustomerId;
	}

	public String getDefaultDeliveryNumber() {
		return defaultDeliveryNumber;
	}

	public void setDefaultDeliveryNumber(String defaultDeliveryNumber) {
		this.defaultDeliveryNumber = defaultDeliveryNumber;
	}

	// An Integer value stored next to the useExpiryDate flag; it has no default and may be null.
	public Integer getDefaultExpiryDate() {
		return defaultExpiryDate;
	}

	public void setDefaultExpiryDate(Integer defaultExpiryDate) {
		this.defaultExpiryDate = defaultExpiryDate;
	}

	public Boolean getUseExpiryDate() {
		return useExpiryDate;
	}

	public void setUseExpiryDate(Boolean useExpiryDate) {
		this.useExpiryDate = useExpiryDate;
	}

	public String getProductEanCode() {
		return productEanCode;
	}

	public void setProductEanCode(String productEanCode) {
		this.productEanCode = productEanCode;
	}

	// The unit used on labels, carried as a proxy node for the client.
	public UnitComplete getLabelUnit() {
		return labelUnit;
	}

	public void setLabelUnit(UnitComplete labelUnit) {
		this.labelUnit = labelUnit;
	}

}
