/*
 * Carries one variant of a handling cost as a data object that JAXB also binds to XML through
 * field access. Most of its state is plain fields behind getters and setters. The parent handling
 * cost in base is kept out of the XML, so beforeMarshal copies its id, number, customer label and
 * deleted flag into flat attributes. afterUnmarshal then restores base, either from the enclosing
 * parent element or from XmlCache by baseId. Variants sort by their base's number, and
 * getTotalDiscountRate sums the rates of the attached discount types.
 */
package ch.selsalia.pegasus.server.core.dtos.handlingcost;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.DiscountTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CateringPointCostComplete;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;
import ch.selsalia.pegasus.server.core.dtos.util.VariantLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * With FIELD access, JAXB reads and writes the fields directly, so the getters and setters below
 * play no part in the XML form.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.handlingcost.HandlingCostVariant")
public class HandlingCostVariantComplete extends HandlingCostVariantReference implements VariantLight,
		Comparable<HandlingCostVariantComplete> {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.NONE)
	private static Logger logger = LoggerFactory.getLogger(HandlingCostVariantComplete.class);

	private PeriodComplete validityPeriod;

	@DTOField(readonly = true)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@XmlTransient
	private HandlingCostComplete base;

	/**
	 * Written as an XML attribute in place of base. In this class it is set only by beforeMarshal,
	 * and afterUnmarshal uses it as the XmlCache key when the variant is not nested inside its
	 * handling cost.
	 */
	@IgnoreField
	@XmlAttribute
	private Long baseId;

	@IgnoreField
	@XmlAttribute
	private Integer baseNumber;

	/**
	 * Holds the customer number, a dash and the customer name; it stays null when base has no
	 * customer.
	 */
	@IgnoreField
	@XmlAttribute
	private String baseCustomer;

	@IgnoreField
	@XmlAttribute
	private Boolean baseDeleted;

	@XmlAttribute
	private String name;

	@XmlAttribute
	private String customerInvoiceNumber;

	private HandlingCostTypeE type;

	private PriceCalculationComplete quantity;

	private ModificationStateE state;

	private HandlingCostDeliverableComplete deliverable;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<CabinClassComplete> paxClasses;

	private List<CateringPointCostComplete> cateringPointCosts;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<TaxRateComplete> taxRates;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<DiscountTypeComplete> discounts;

	@XmlAttribute
	private Boolean spmlPax;

	@XmlAttribute
	private String reportName;

	/**
	 * Starts as false, while the other Boolean flags here start as null.
	 */
	@XmlAttribute
	private Boolean liableToCustoms = false;

	@XmlAttribute
	private String remark;

	@XmlAttribute
	private String comment;

	@XmlAttribute
	private Boolean excludeFromCanBeUseFromOtherCustomers;

	/**
	 * The lists start empty, so a new variant has no discounts and getTotalDiscountRate returns
	 * 0.0 until entries are added.
	 */
	public HandlingCostVariantComplete() {
		this.paxClasses = new ArrayList<>();
		this.cateringPointCosts = new ArrayList<>();
		this.taxRates = new ArrayList<>();
		this.discounts = new ArrayList<>();
	}

	/**
	 * Adds the rate of every discount type in discounts, starting from zero. An empty list gives
	 * 0.0, and rates 5 and 2.5 give 7.5. Rates are summed as they are, with no cap.
	 */
	public Double getTotalDiscountRate() {
		Double dis = 0D;
		for (DiscountTypeComplete dicType : this.discounts) {
			dis = dis + dicType.getRate();
		}
		return dis;
	}

	public Boolean getSpmlPax() {
		return this.spmlPax;
	}

	public void setSpmlPax(Boolean spmlPax) {
		this.spmlPax = spmlPax;
	}

	public String getReportName() {
		return this.reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	public String getRemark() {
		return this.remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public HandlingCostComplete getBase() {
		return this.base;
	}

	public void setBase(HandlingCostComplete base) {
		this.base = base;
	}

	@Override
	public PeriodComplete getValidityPeriod() {
		return this.validityPeriod;
	}

	@Override
	public void setValidityPeriod(PeriodComplete validityPeriod) {
		this.validityPeriod = validityPeriod;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public HandlingCostTypeE getType() {
		return this.type;
	}

	public void setType(HandlingCostTypeE type) {
		this.type = type;
	}

	public PriceCalculationComplete getQuantity() {
		return this.quantity;
	}

	public void setQuantity(PriceCalculationComplete quantity) {
		this.quantity = quantity;
	}

	public ModificationStateE getState() {
		return this.state;
	}

	public void setState(ModificationStateE state) {
		this.state = state;
	}

	public HandlingCostDeliverableComplete getDeliverable() {
		return this.deliverable;
	}

	public void setDeliverable(HandlingCostDeliverableComplete deliverable) {
		this.deliverable = deliverable;
	}

	public List<CabinClassComplete> getPaxClasses() {
		return this.paxClasses;
	}

	public void setPaxClasses(List<CabinClassComplete> paxClasses) {
		this.paxClasses = paxClasses;
	}

	public List<CateringPointCostComplete> getCateringPointCosts() {
		return this.cateringPointCosts;
	}

	public void setCateringPointCosts(List<CateringPointCostComplete> cateringPointCosts) {
		this.cateringPointCosts = cateringPointCosts;
	}

	public List<TaxRateComplete> getTaxRates() {
		return this.taxRates;
	}

	public void setTaxRates(List<TaxRateComplete> taxRates) {
		this.taxRates = taxRates;
	}

	public String getCustomerInvoiceNumber() {
		return this.customerInvoiceNumber;
	}

	public void setCustomerInvoiceNumber(String customerInvoiceNumber) {
		this.customerInvoiceNumber = customerInvoiceNumber;
	}

	public String getComment() {
		return this.comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public Boolean getLiableToCustoms() {
		return this.liableToCustoms;
	}

	public void setLiableToCustoms(Boolean liableToCustoms) {
		this.liableToCustoms = liableToCustoms;
	}

	/**
	 * Orders variants by the number of their base handling cost. Base numbers 7 and 3 give 4, so
	 * this variant sorts after the other. Both variants must have base set, because it is read
	 * without a null check.
	 */
	@Override
	public int compareTo(HandlingCostVariantComplete o) {
		return this.base.getNumber() - o.getBase().getNumber();
	}

	public List<DiscountTypeComplete> getDiscounts() {
		return this.discounts;
	}

	public void setDiscounts(List<DiscountTypeComplete> discounts) {
		this.discounts = discounts;
	}

	public Boolean getExcludeFromCanBeUseFromOtherCustomers() {
		return this.excludeFromCanBeUseFromOtherCustomers;
	}

	public void setExcludeFromCanBeUseFromOtherCustomers(Boolean excludeFromCanBeUseFromOtherCustomers) {
		this.excludeFromCanBeUseFromOtherCustomers = excludeFromCanBeUseFromOtherCustomers;
	}

	public Long getBaseId() {
		return this.baseId;
	}

	public void setBaseId(Long baseId) {
		this.baseId = baseId;
	}

	public Integer getBaseNumber() {
		return this.baseNumber;
	}

	public void setBaseNumber(Integer baseNumber) {
		this.baseNumber = baseNumber;
	}

	public String getBaseCustomer() {
		return this.baseCustomer;
	}

	public void setBaseCustomer(String baseCustomer) {
		this.baseCustomer = baseCustomer;
	}

	public Boolean getBaseDeleted() {
		return this.baseDeleted;
	}

	public void setBaseDeleted(Boolean baseDeleted) {
		this.baseDeleted = baseDeleted;
	}

	/**
	 * JAXB calls this before it writes the object. Because base itself is not marshalled, its id,
	 * number, customer label and deleted flag are first copied into the attribute fields. With no
	 * base, those fields keep whatever values they already had.
	 */
	public void beforeMarshal(@SuppressWarnings("unused") Marshaller m) {
		try {
			if (this.getBase() != null) {
				this.setBaseId(this.getBase().getId());
				this.setBaseNumber(this.getBase().getNumber());
				if (this.getBase().getCustomer() != null) {
					// Customer number 42 with the name North gives "42 - North".
					this.setBaseCustomer(this.getBase().getCustomer().getNumber() + " - " + this.getBase().getCustomer().getName());
				}
				this.setBaseDeleted(this.getBase().getIsDeleted());
			}
		} catch (Throwable e) {
			logger.error("", e);
		}
	}

	/**
	 * JAXB calls this after it reads the object. When the enclosing element is a
	 * HandlingCostComplete, that parent becomes base directly; otherwise base is looked up by
	 * baseId.
	 */
	public void afterUnmarshal(@SuppressWarnings("unused") Unmarshaller u, Object parent) {
		if (parent instanceof HandlingCostComplete) {
			this.base = (HandlingCostComplete) parent;
		} else {
			// Base is set only when baseId is present and XmlCache holds an entry for it.
			// Otherwise base stays null, since the field is transient and is never read from XML.
			if (this.getBaseId() != null && XmlCache.getXmlCache().get(this.getBaseId()) != null) {
				this.setBase((HandlingCostComplete) XmlCache.getXmlCache().get(this.getBaseId()));
			}
		}
	}
}
