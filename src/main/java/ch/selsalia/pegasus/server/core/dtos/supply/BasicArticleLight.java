/*
 * A data-transfer object for a basic article that names the BasicArticle entity as its @DTO target
 * and is bound to XML by JAXB through its fields. It carries master data, units, images, flags,
 * and lists of prices, tender prices, material cost factor variants and packaging quantity
 * variants. The constructor sets every list to an empty ArrayList, so the lists start non-null.
 * compareTo orders articles by number, and getPackingQuantitiesVariant picks the packaging variant
 * whose period covers a given timestamp, falling back to the last variant or to a fresh empty one.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.calculator.IPackagingQuantityBase;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleOriginComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CommodityLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.basicarticle.BasicArticle")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class BasicArticleLight extends BasicArticleReference implements CommodityLight, Comparable<BasicArticleLight> {

	@DTOField(nullable = false, empty = false)
	@XmlAttribute
	private String name;

	@XmlAttribute
	private String labelName;

	@XmlAttribute
	private Boolean noExpiryDate;

	@XmlAttribute
	private Boolean purchaseCharge;

	private BasicArticleTypeE articleType;

	@XmlAttribute
	private Boolean showOnCCPAnyway;

	@XmlAttribute
	private Boolean hasCustomsDeadline;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(nullable = false)
	private UnitComplete baseUnit;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(nullable = false)
	private UnitComplete priceUnit;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(nullable = false)
	private UnitComplete mainStoreUnit;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(nullable = false)
	private UnitComplete floatStoreUnit;

	@XmlAttribute
	private Boolean excludeFromPurchaseLabelPrint;

	@DTOField(readonly = true)
	@XmlAttribute
	private Integer number;

	@XmlAttribute
	private Boolean bonded;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ArticleCategoryLight category;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<ArticleOriginComplete> originCountries;

	@XmlAttribute
	private Boolean isInUse;

	@XmlAttribute
	private Boolean customerIsOwner;

	@XmlAttribute
	private Boolean excludeFromMaterialCostCalculations;

	/**
	 * The three image fields carry no XML annotation, so field access binds them as child
	 * elements.
	 */
	private PegasusFileComplete mainStoreUnitImage;
	private PegasusFileComplete floatStoreUnitImage;
	private PegasusFileComplete productionUnitImage;

	/**
	 * Starts as an empty string, not null. Both the owner and the customer article number
	 * accessors read and write this one field.
	 */
	@XmlAttribute
	private String customerArticleNumber = "";

	@IgnoreField
	@XmlAttribute
	private String supplierArticleNumber;

	@IgnoreField
	private PriceComplete supplierPrice;

	private List<BasicArticlePriceComplete> prices;

	private List<BasicArticleTenderPriceComplete> tenderPrices;

	private List<MaterialCostFactorVariantComplete> materialCostFactorVariants;

	private List<MaterialCostFactorTenderVariantComplete> materialCostFactorTenderVariants;

	@IgnoreField
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private MaterialCostFactorComplete selectedFactor;

	@IgnoreField
	@XmlAttribute
	private String customerName;

	@XmlAttribute
	private String gmcCode;

	@XmlAttribute
	private String englishName;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CostCenterComplete defaultProductionDepartment;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CostCenterComplete defaultRequisitionDeliverDepartment;

	@XmlAttribute
	private Boolean reUsable;

	@XmlAttribute
	private Boolean isNominated;

	@XmlAttribute
	private String orderName;

	@DTOField(maxStringLength = Integer.MAX_VALUE)
	@XmlAttribute
	private String usageComment;

	/**
	 * Defaults to false and is kept only behind the deprecated accessors.
	 */
	@Deprecated
	@XmlAttribute
	private Boolean autoCheckout = false;

	@XmlAttribute
	private Boolean allergensApproved = false;

	@XmlAttribute
	private Boolean nutritionApproved = false;

	@XmlAttribute
	private Boolean additiveApproved = false;

	/**
	 * A new DTO starts in the DRAFT modification state until setState changes it.
	 */
	private ArticleModificationStateE state = ArticleModificationStateE.DRAFT;

	@XmlAttribute
	private Boolean halal = false;

	@XmlAttribute
	private Boolean kosher = false;

	@XmlAttribute
	private Boolean chilled = false;

	/**
	 * Unlike the other food flags, which default to false, frozen defaults to true. A freshly
	 * built DTO therefore reports frozen as true and chilled as false until the setters run.
	 */
	@XmlAttribute
	private Boolean frozen = true;

	@XmlAttribute
	private Boolean canCreateTransactions = false;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CustomerLight customer;

	private List<PackagingQuantityBaseComplete> packingQuantitiesVariants;

	/**
	 * Every list field is created empty here. getPackingQuantitiesVariant calls isEmpty on
	 * packingQuantitiesVariants without a null check, so that list must not be replaced with null.
	 */
	public BasicArticleLight() {
		this.prices = new ArrayList<>();
		this.materialCostFactorVariants = new ArrayList<>();
		this.tenderPrices = new ArrayList<>();
		this.materialCostFactorTenderVariants = new ArrayList<>();
		this.packingQuantitiesVariants = new ArrayList<>();
		this.originCountries = new ArrayList<>();
	}

	public Boolean getFrozen() {
		return frozen;
	}

	public void setFrozen(Boolean frozen) {
		this.frozen = frozen;
	}

	public Boolean getHasCustomsDeadline() {
		return hasCustomsDeadline;
	}

	public void setHasCustomsDeadline(Boolean hasCustomDeadline) {
		this.hasCustomsDeadline = hasCustomDeadline;
	}

	public Boolean getShowOnCCPAnyway() {
		return showOnCCPAnyway;
	}

	public void setShowOnCCPAnyway(Boolean showOnCCPAnyway) {
		this.showOnCCPAnyway = showOnCCPAnyway;
	}

	public Boolean getNoExpiryDate() {
		return noExpiryDate;
	}

	public void setNoExpiryDate(Boolean noExpiryDate) {
		this.noExpiryDate = noExpiryDate;
	}

	public String getEnglishName() {
		return englishName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	public Boolean getIsNominated() {
		return isNominated;
	}

	public void setIsNominated(Boolean isNominated) {
		this.isNominated = isNominated;
	}

	public Boolean getCustomerIsOwner() {
		return customerIsOwner;
	}

	public void setCustomerIsOwner(Boolean customerIsOwner) {
		this.customerIsOwner = customerIsOwner;
	}

	public String getUsageComment() {
		return usageComment;
	}

	public void setUsageComment(String usageComment) {
		this.usageComment = usageComment;
	}

	public PriceComplete getSupplierPrice() {
		return supplierPrice;
	}

	public void setSupplierPrice(PriceComplete supplierPrice) {
		this.supplierPrice = supplierPrice;
	}

	public Boolean getHalal() {
		return halal;
	}

	public void setHalal(Boolean halal) {
		this.halal = halal;
	}

	public Boolean getReUsable() {
		return reUsable;
	}

	public void setReUsable(Boolean reUsable) {
		this.reUsable = reUsable;
	}

	public Boolean getAllergensApproved() {
		return allergensApproved;
	}

	public void setAllergensApproved(Boolean allergensApproved) {
		this.allergensApproved = allergensApproved;
	}

	public Boolean getBonded() {
		return bonded;
	}

	public void setBonded(Boolean bonded) {
		this.bonded = bonded;
	}

	public Boolean getIsInUse() {
		return isInUse;
	}

	public void setIsInUse(Boolean isInUse) {
		this.isInUse = isInUse;
	}

	/**
	 * This is an alias for customerArticleNumber. A value set through setOwnerArticleNumber comes
	 * back from getCustomerArticleNumber, and the reverse also holds.
	 */
	public String getOwnerArticleNumber() {
		return customerArticleNumber;
	}

	public void setOwnerArticleNumber(String ownerArticleNumber) {
		this.customerArticleNumber = ownerArticleNumber;
	}

	public String getCustomerArticleNumber() {
		return customerArticleNumber;
	}

	public void setCustomerArticleNumber(String customerArticleNumber) {
		this.customerArticleNumber = customerArticleNumber;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public Integer getNumber() {
		return number;
	}

	@Override
	public void setNumber(Integer number) {
		this.number = number;
	}

	public ArticleCategoryLight getCategory() {
		return category;
	}

	public void setCategory(ArticleCategoryLight category) {
		this.category = category;
	}

	@Override
	public String toString() {
		// The number comes first, then the name. Number 42 and name "Flour" give "42 - Flour".
		return number + " - " + name;
	}

	public String getSupplierArticleNumber() {
		return supplierArticleNumber;
	}

	public void setSupplierArticleNumber(String supplierArticleNumber) {
		this.supplierArticleNumber = supplierArticleNumber;
	}

	public MaterialCostFactorComplete getSelectedFactor() {
		return selectedFactor;
	}

	public void setSelectedFactor(MaterialCostFactorComplete selectedFactor) {
		this.selectedFactor = selectedFactor;
	}

	public String getLabelName() {
		return labelName;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getGmcCode() {
		return gmcCode;
	}

	public void setGmcCode(String gmcCode) {
		this.gmcCode = gmcCode;
	}

	public String getOrderName() {
		return orderName;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	/**
	 * Kept deprecated together with the field. It returns false unless the setter has been called.
	 */
	@Deprecated
	public Boolean getAutoCheckout() {
		return autoCheckout;
	}

	@Deprecated
	public void setAutoCheckout(Boolean autoCheckout) {
		this.autoCheckout = autoCheckout;
	}

	/**
	 * other must not be null, because its getNumber is called directly. Two articles that both
	 * lack a number compare as equal (0).
	 */
	@Override
	public int compareTo(BasicArticleLight other) {
		// Orders articles by number, ascending; an article whose number is not set yet comes first.
		return Comparator.nullsFirst(Comparator.<Integer>naturalOrder()).compare(this.number, other.getNumber());
	}

	/**
	 * Returns the stored list itself, so changes the caller makes to it change this DTO. The other
	 * list getters behave the same way.
	 */
	public List<BasicArticlePriceComplete> getPrices() {
		return this.prices;
	}

	public void setPrices(List<BasicArticlePriceComplete> prices) {
		this.prices = prices;
	}

	public List<MaterialCostFactorVariantComplete> getMaterialCostFactorVariants() {
		return materialCostFactorVariants;
	}

	public void setMaterialCostFactorVariants(List<MaterialCostFactorVariantComplete> materialCostFactors) {
		this.materialCostFactorVariants = materialCostFactors;
	}

	public List<BasicArticleTenderPriceComplete> getTenderPrices() {
		return tenderPrices;
	}

	public void setTenderPrices(List<BasicArticleTenderPriceComplete> tenderPrices) {
		this.tenderPrices = tenderPrices;
	}

	public List<MaterialCostFactorTenderVariantComplete> getMaterialCostFactorTenderVariants() {
		return materialCostFactorTenderVariants;
	}

	public void setMaterialCostFactorTenderVariants(List<MaterialCostFactorTenderVariantComplete> materialCostFactorTenderVariants) {
		this.materialCostFactorTenderVariants = materialCostFactorTenderVariants;
	}

	public CostCenterComplete getDefaultProductionDepartment() {
		return defaultProductionDepartment;
	}

	public void setDefaultProductionDepartment(CostCenterComplete defaultProductionDepartment) {
		this.defaultProductionDepartment = defaultProductionDepartment;
	}

	public CostCenterComplete getDefaultRequisitionDeliverDepartment() {
		return defaultRequisitionDeliverDepartment;
	}

	public void setDefaultRequisitionDeliverDepartment(CostCenterComplete defaultRequisitionDeliverDepartment) {
		this.defaultRequisitionDeliverDepartment = defaultRequisitionDeliverDepartment;
	}

	public ArticleModificationStateE getState() {
		return state;
	}

	public void setState(ArticleModificationStateE state) {
		this.state = state;
	}

	public Boolean getNutritionApproved() {
		return nutritionApproved;
	}

	public void setNutritionApproved(Boolean nutritionApprove) {
		this.nutritionApproved = nutritionApprove;
	}

	public Boolean getAdditiveApproved() {
		return additiveApproved;
	}

	public void setAdditiveApproved(Boolean additiveApprove) {
		this.additiveApproved = additiveApprove;
	}

	public List<ArticleOriginComplete> getOriginCountries() {
		return originCountries;
	}

	public void setOriginCountries(List<ArticleOriginComplete> originCountries) {
		this.originCountries = originCountries;
	}

	public UnitComplete getBaseUnit() {
		return baseUnit;
	}

	public void setBaseUnit(UnitComplete baseUnit) {
		this.baseUnit = baseUnit;
	}

	public Boolean getExcludeFromMaterialCostCalculations() {
		return excludeFromMaterialCostCalculations;
	}

	public void setExcludeFromMaterialCostCalculations(Boolean excludeFromMaterialCostCalculations) {
		this.excludeFromMaterialCostCalculations = excludeFromMaterialCostCalculations;
	}

	public CustomerLight getCustomer() {
		return customer;
	}

	public void setCustomer(CustomerLight customer) {
		this.customer = customer;
	}

	public UnitComplete getPriceUnit() {
		return priceUnit;
	}

	public void setPriceUnit(UnitComplete priceUnit) {
		this.priceUnit = priceUnit;
	}

	public UnitComplete getMainStoreUnit() {
		return mainStoreUnit;
	}

	public void setMainStoreUnit(UnitComplete mainstoreUnit) {
		this.mainStoreUnit = mainstoreUnit;
	}

	public UnitComplete getFloatStoreUnit() {
		return floatStoreUnit;
	}

	public void setFloatStoreUnit(UnitComplete floatStoreUnit) {
		this.floatStoreUnit = floatStoreUnit;
	}

	public PegasusFileComplete getMainStoreUnitImage() {
		return mainStoreUnitImage;
	}

	public void setMainStoreUnitImage(PegasusFileComplete mainStoreUnitImage) {
		this.mainStoreUnitImage = mainStoreUnitImage;
	}

	public PegasusFileComplete getFloatStoreUnitImage() {
		return floatStoreUnitImage;
	}

	public void setFloatStoreUnitImage(PegasusFileComplete floatStoreUnitImage) {
		this.floatStoreUnitImage = floatStoreUnitImage;
	}

	public PegasusFileComplete getProductionUnitImage() {
		return productionUnitImage;
	}

	public void setProductionUnitImage(PegasusFileComplete productionUnitImage) {
		this.productionUnitImage = productionUnitImage;
	}

	public Boolean getExcludeFromPurchaseLabelPrint() {
		return excludeFromPurchaseLabelPrint;
	}

	public void setExcludeFromPurchaseLabelPrint(Boolean excludeFromPurchaseLabelPrint) {
		this.excludeFromPurchaseLabelPrint = excludeFromPurchaseLabelPrint;
	}

	public Boolean getChilled() {
		return chilled;
	}

	public void setChilled(Boolean chilled) {
		this.chilled = chilled;
	}

	public Boolean getCanCreateTransactions() {
		return canCreateTransactions;
	}

	public void setCanCreateTransactions(Boolean canCreateTransactions) {
		this.canCreateTransactions = canCreateTransactions;
	}

	public List<PackagingQuantityBaseComplete> getPackingQuantitiesVariants() {
		return packingQuantitiesVariants;
	}

	/**
	 * Stores the caller's list reference as given. Passing null here breaks the later isEmpty call
	 * in getPackingQuantitiesVariant.
	 */
	public void setPackingQuantitiesVariants(List<PackagingQuantityBaseComplete> packingQuantities) {
		this.packingQuantitiesVariants = packingQuantities;
	}

	/**
	 * Scans the variants in list order and returns the first one whose period contains date, with
	 * both bounds inclusive and compared as epoch milliseconds. With variants of periods 100–199
	 * and 200–299 milliseconds, a date of 200 matches the second variant because the start bound
	 * is inclusive. A date of 350 matches neither, so the last variant in the list is returned. If
	 * periods overlap, the earlier list entry wins.
	 */
	public IPackagingQuantityBase getPackingQuantitiesVariant(Timestamp date) {
		if (!this.packingQuantitiesVariants.isEmpty() && date != null) {
			for (PackagingQuantityBaseComplete p : this.packingQuantitiesVariants) {
				// A variant with no period, or with a missing start or end, never matches. It can
				// still be returned by the fallback when it is last in the list.
				if (p.getPeriod() != null && p.getPeriod().getStartDate() != null && p.getPeriod().getEndDate() != null) {
					if (date.getTime() >= p.getPeriod().getStartDate().getTime()
							&& date.getTime() <= p.getPeriod().getEndDate().getTime()) {
						if (p.getPackingQuantities() != null) {
							// Sorts the matched variant's packing quantities in place, so the
							// stored list stays reordered after the call. The fallback return
							// below skips this sort and hands back the last variant's quantities
							// in their current order.
							Collections.sort(p.getPackingQuantities());
						}
						return p;
					}
				}
			}
			// validity date not found in any packaging quantity variant,
			// take last variant
			return this.packingQuantitiesVariants.get(this.packingQuantitiesVariants.size() - 1);
		}
		// Reached when the list is empty or date is null. The caller gets a new empty
		// PackagingQuantityBaseComplete that is not added to packingQuantitiesVariants, so the
		// result is never null.
		return new PackagingQuantityBaseComplete();
	}

	/**
	 * This may be null, because the field has no default and is not declared non-nullable.
	 */
	public BasicArticleTypeE getArticleType() {
		return articleType;
	}

	public void setArticleType(BasicArticleTypeE articleType) {
		this.articleType = articleType;
	}

	/**
	 * Defaults to false, the same as halal.
	 */
	public Boolean getKosher() {
		return kosher;
	}

	public void setKosher(Boolean kosher) {
		this.kosher = kosher;
	}

	/**
	 * This may be null on a new instance, because purchaseCharge has no default value.
	 */
	public Boolean getPurchaseCharge() {
		return purchaseCharge;
	}

	public void setPurchaseCharge(Boolean purchaseCharge) {
		this.purchaseCharge = purchaseCharge;
	}
}
