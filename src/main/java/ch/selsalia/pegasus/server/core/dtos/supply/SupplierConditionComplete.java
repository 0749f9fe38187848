/*
 * Holds the data of one supplier condition: scalar terms, references to units, supplier, step
 * price, contract and validity, and a list of packing quantities. Conditions are sortable because
 * compareTo orders them by their validity periods. They also take part in variant handling through
 * VariantLight, whose period accessors are routed to the same validity field that getValidity and
 * setValidity use. Under JAXB field access, scalars marked @XmlAttribute are written as XML
 * attributes and the remaining fields as child elements.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.util.VariantLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(
		target = "ch.selsalia.pegasus.server.core.entities.basicarticle.SupplierCondition")
public class SupplierConditionComplete extends ADTO
		implements Comparable<SupplierConditionComplete>, VariantLight {

	@XmlAttribute
	private String articleNumber;

	@XmlAttribute
	private Integer deliveryTime;

	@XmlAttribute
	private Double minOrderAmount;

	/**
	 * minOrderAmountUnit, orderUnit, supplier and categoryTaxZone share the PROXYNODE client logic
	 * mode, while stepPrice, shelfLife, specFile, validity and contract carry no such annotation.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete minOrderAmountUnit;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete orderUnit;

	@XmlAttribute
	private Double percentage;

	@XmlAttribute
	private Integer preference;

	@DTOField(
			nullable = false)
	private ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceCalculationComplete stepPrice;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(
			nullable = false)
	private ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight supplier;

	private ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete shelfLife;

	/**
	 * Defaults to true, so a newly constructed condition counts as orderable until setCanBeOrdered
	 * changes it; the other Boolean fields start as null.
	 */
	@XmlAttribute
	private Boolean canBeOrdered = true;

	private ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete specFile;

	/**
	 * Must be non-null before conditions are sorted, because compareTo reads it directly;
	 * getValidity, getValidityPeriod and both setters all share this one field.
	 */
	private PeriodComplete validity;

	private ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractEntryLight contract;

	@XmlAttribute
	private Boolean minOrderAmountIsMandatory;

	/**
	 * Starts as an empty ArrayList, and getPackingQuantities returns this same list, so callers
	 * can append to it directly; after setPackingQuantities(null), the getter returns null.
	 */
	private List<ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete> packingQuantities = new ArrayList<>();

	@XmlAttribute
	private Boolean usePackingQuantity;

	/**
	 * These category fields sit on the condition itself, next to the name and tax zone held by
	 * SupplierConditionCategoryComplete; nothing in this class copies values between the two.
	 */
	@XmlAttribute
	private String categoryComment;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete categoryTaxZone;

	@IgnoreField
	@XmlAttribute
	private Boolean fromUI;

	/**
	 * Refers to another condition object of the same type; getOriginCondition returns that object
	 * itself rather than a copy, so both places share its state.
	 */
	@IgnoreField
	private SupplierConditionComplete originCondition;

	/**
	 * Delegates entirely to PeriodComplete.compareTo on the two validity fields, so conditions
	 * sort in the order of their validity periods: if a's period sorts before b's, a.compareTo(b)
	 * is negative and Collections.sort puts a first. A null validity on the receiver throws
	 * NullPointerException.
	 */
	@Override
	public int compareTo(SupplierConditionComplete o) {
		return validity.compareTo(o.validity);
	}

	/**
	 * @return the stepPrice
	 */
	public ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceCalculationComplete getStepPrice() {
		return stepPrice;
	}

	/**
	 * @param stepPrice the stepPrice to set
	 */
	public void setStepPrice(ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceCalculationComplete stepPrice) {
		this.stepPrice = stepPrice;
	}

	/**
	 * @return the articleNumber
	 */
	public String getArticleNumber() {
		return articleNumber;
	}

	/**
	 * @return the deliveryTime
	 */
	public Integer getDeliveryTime() {
		return deliveryTime;
	}

	/**
	 * @return the minOrderAmount
	 */
	public Double getMinOrderAmount() {
		return minOrderAmount;
	}

	/**
	 * @return the orderUnit
	 */
	public ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete getOrderUnit() {
		return orderUnit;
	}

	/**
	 * @return the percentage
	 */
	public Double getPercentage() {
		return percentage;
	}

	/**
	 * @return the preference
	 */
	public Integer getPreference() {
		return preference;
	}

	/**
	 * @return the supplier
	 */
	public ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight getSupplier() {
		return supplier;
	}

	/**
	 * @param articleNumber the articleNumber to set
	 */
	public void setArticleNumber(String articleNumber) {
		this.articleNumber = articleNumber;
	}

	/**
	 * @param deliveryTime the deliveryTime to set
	 */
	public void setDeliveryTime(Integer deliveryTime) {
		this.deliveryTime = deliveryTime;
	}

	/**
	 * @param minOrderAmount the minOrderAmount to set
	 */
	public void setMinOrderAmount(Double minOrderAmount) {
		this.minOrderAmount = minOrderAmount;
	}

	/**
	 * @param orderUnit the orderUnit to set
	 */
	public void setOrderUnit(ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete orderUnit) {
		this.orderUnit = orderUnit;
	}

	/**
	 * @param percentage the percentage to set
	 */
	public void setPercentage(Double percentage) {
		this.percentage = percentage;
	}

	/**
	 * @param preference the preference to set
	 */
	public void setPreference(Integer preference) {
		this.preference = preference;
	}

	/**
	 * @param supplier the supplier to set
	 */
	public void setSupplier(ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight supplier) {
		this.supplier = supplier;
	}

	/**
	 * @return the shelfLife
	 */
	public ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete getShelfLife() {
		return shelfLife;
	}

	/**
	 * @param shelfLife the shelfLife to set
	 */
	public void setShelfLife(ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete shelfLife) {
		this.shelfLife = shelfLife;
	}

	/**
	 * @return the canBeOrdered
	 */
	public Boolean getCanBeOrdered() {
		return canBeOrdered;
	}

	/**
	 * @param canBeOrdered the canBeOrdered to set
	 */
	public void setCanBeOrdered(Boolean canBeOrdered) {
		this.canBeOrdered = canBeOrdered;
	}

	/**
	 * @return the specFile
	 */
	public ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete getSpecFile() {
		return specFile;
	}

	/**
	 * @param specFile the specFile to set
	 */
	public void setSpecFile(ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete specFile) {
		this.specFile = specFile;
	}

	/**
	 * @return the validity
	 */
	public PeriodComplete getValidity() {
		return validity;
	}

	/**
	 * @param validity the validity to set
	 */
	public void setValidity(PeriodComplete validity) {
		this.validity = validity;
	}

	/**
	 * @return the contract
	 */
	public ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractEntryLight getContract() {
		return contract;
	}

	/**
	 * @param contract the contract to set
	 */
	public void setContract(ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractEntryLight contract) {
		this.contract = contract;
	}

	/**
	 * @return the minOrderAmountIsMandatory
	 */
	public Boolean getMinOrderAmountIsMandatory() {
		return minOrderAmountIsMandatory;
	}

	/**
	 * @param minOrderAmountIsMandatory the minOrderAmountIsMandatory to set
	 */
	public void setMinOrderAmountIsMandatory(Boolean minOrderAmountIsMandatory) {
		this.minOrderAmountIsMandatory = minOrderAmountIsMandatory;
	}

	/**
	 * @return the minOrderAmountUnit
	 */
	public ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete getMinOrderAmountUnit() {
		return minOrderAmountUnit;
	}

	/**
	 * @param minOrderAmountUnit the minOrderAmountUnit to set
	 */
	public void setMinOrderAmountUnit(ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete minOrderAmountUnit) {
		this.minOrderAmountUnit = minOrderAmountUnit;
	}

	/**
	 * @return the packingQuantities
	 */
	public List<PackagingQuantityComplete> getPackingQuantities() {
		return packingQuantities;
	}

	/**
	 * @param packingQuantities the packingQuantities to set
	 */
	public void setPackingQuantities(List<PackagingQuantityComplete> packingQuantities) {
		this.packingQuantities = packingQuantities;
	}

	/**
	 * @return the usePackingQuantity
	 */
	public Boolean getUsePackingQuantity() {
		return usePackingQuantity;
	}

	/**
	 * @param usePackingQuantity the usePackingQuantity to set
	 */
	public void setUsePackingQuantity(Boolean usePackingQuantity) {
		this.usePackingQuantity = usePackingQuantity;
	}

	/**
	 * @return the categoryTaxZone
	 */
	public ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete getCategoryTaxZone() {
		return categoryTaxZone;
	}

	/**
	 * @param categoryTaxZone the categoryTaxZone to set
	 */
	public void setCategoryTaxZone(ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete categoryTaxZone) {
		this.categoryTaxZone = categoryTaxZone;
	}

	/**
	 * @return the categoryComment
	 */
	public String getCategoryComment() {
		return categoryComment;
	}

	/**
	 * @param categoryComment the categoryComment to set
	 */
	public void setCategoryComment(String categoryComment) {
		this.categoryComment = categoryComment;
	}

	/**
	 * @return the fromUI
	 */
	public Boolean getFromUI() {
		return fromUI;
	}

	/**
	 * @param fromUI the fromUI to set
	 */
	public void setFromUI(Boolean fromUI) {
		this.fromUI = fromUI;
	}

	/**
	 * @return the originCondition
	 */
	public SupplierConditionComplete getOriginCondition() {
		return originCondition;
	}

	/**
	 * @param originCondition the originCondition to set
	 */
	public void setOriginCondition(SupplierConditionComplete originCondition) {
		this.originCondition = originCondition;
	}

	/**
	 * Satisfies VariantLight by going through getValidity, so variant code and direct callers
	 * always see the same field.
	 */
	@Override
	public ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete getValidityPeriod() {
		return getValidity();
	}

	/**
	 * Routes through setValidity, so a period set via the VariantLight interface is the one that
	 * getValidity and compareTo then use.
	 */
	@Override
	public void setValidityPeriod(ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete period) {
		setValidity(period);
	}

}
