/*
 * Carries a supplier's summary data, including payment terms, headquarters contact, currency, tax
 * zone, customs and bonded state, receive thresholds and order defaults. The data is exchanged as
 * XML with field access: fields marked XmlAttribute become attributes, and the nested DTOs and the
 * enum become child elements. It inherits id-based identity from SupplierReference. After JAXB
 * fills an instance, afterUnmarshal registers the headquarters contact in the shared XmlCache
 * under its cache id. toString renders "number - name" for display.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderDeliveryWindowComplete;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.supply.Supplier")
public class SupplierLight extends SupplierReference {

	/**
	 * Declared as neither nullable nor empty. The no-argument constructor leaves it null, so
	 * callers must set it, or use the String constructor, before that rule is applied.
	 */
	@DTOField(nullable = false, empty = false)
	@XmlAttribute
	private String name;

	/**
	 * The DTOField target maps this field to the entity property supplierNumber, not to a property
	 * called number, and marks it readonly.
	 */
	@DTOField(readonly = true, target = "supplierNumber")
	@XmlAttribute
	private Integer number;

	@XmlAttribute
	private Integer paymentDays;

	/**
	 * These proxy-node fields (headQuarters, paymentCurrency and defaultDeliveryWindow) have no
	 * XmlAttribute, so each is serialized as a nested element.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ContactComplete headQuarters;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CurrencyComplete paymentCurrency;

	@XmlAttribute
	private String invoiceReferenceNumber;

	@XmlAttribute
	private String invoiceReferenceNumber2;

	/**
	 * All flags use Boolean rather than boolean, so each one can be null, which is distinct from
	 * false. Callers must check for null before unboxing.
	 */
	@XmlAttribute
	private Boolean useForOrder;

	private TaxZoneComplete taxZone;

	@XmlAttribute
	private Boolean knownSupplier;

	@XmlAttribute
	private Boolean customsRelevant;

	/**
	 * The enum has no XmlAttribute here, so it is written as a child element rather than an
	 * attribute.
	 */
	private BondedStateE bondedState;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private OrderDeliveryWindowComplete defaultDeliveryWindow;

	/**
	 * The flag and the two threshold values are stored independently; nothing in this class checks
	 * them against each other or limits their range.
	 */
	@XmlAttribute
	private Boolean overrideReceiveThreshold;

	/**
	 * Double allows null, which is distinct from 0.0. Unboxing a null value throws, so callers
	 * must check for null first.
	 */
	@XmlAttribute
	private Double receiveThresholdUnderFlow;

	@XmlAttribute
	private Double receiveThresholdOverFlow;

	@XmlAttribute
	private String defaultOrderRemark;

	@XmlAttribute
	private Boolean ignoreApprovalProcess;

	/**
	 * JAXB needs this no-argument constructor to create instances while unmarshalling. Every field
	 * starts as null.
	 */
	public SupplierLight() {

	}

	/**
	 * @return the ignoreApprovalProcess
	 */
	public Boolean getIgnoreApprovalProcess() {
		return this.ignoreApprovalProcess;
	}

	/**
	 * @param ignoreApprovalProcess the ignoreApprovalProcess to set
	 */
	public void setIgnoreApprovalProcess(Boolean ignoreApprovalProcess) {
		this.ignoreApprovalProcess = ignoreApprovalProcess;
	}

	/**
	 * @return the defaultOrderRemark
	 */
	public String getDefaultOrderRemark() {
		return this.defaultOrderRemark;
	}

	/**
	 * @param defaultOrderRemark the defaultOrderRemark to set
	 */
	public void setDefaultOrderRemark(String defaultOrderRemark) {
		this.defaultOrderRemark = defaultOrderRemark;
	}

	/**
	 * @param receiveThresholdOverFlow the receiveThresholdOverFlow to set
	 */
	public void setReceiveThresholdOverFlow(Double receiveThresholdOverFlow) {
		this.receiveThresholdOverFlow = receiveThresholdOverFlow;
	}

	/**
	 * @return the receiveThresholdOverFlow
	 */
	public Double getReceiveThresholdOverFlow() {
		return this.receiveThresholdOverFlow;
	}

	/**
	 * @return the overrideReceiveThreshold
	 */
	public Boolean getOverrideReceiveThreshold() {
		return this.overrideReceiveThreshold;
	}

	/**
	 * @param overrideReceiveThreshold the overrideReceiveThreshold to set
	 */
	public void setOverrideReceiveThreshold(Boolean overrideReceiveThreshold) {
		this.overrideReceiveThreshold = overrideReceiveThreshold;
	}

	/**
	 * @return the receiveThresholdUnderFlow
	 */
	public Double getReceiveThresholdUnderFlow() {
		return this.receiveThresholdUnderFlow;
	}

	/**
	 * @param receiveThresholdUnderFlow the receiveThresholdUnderFlow to set
	 */
	public void setReceiveThresholdUnderFlow(Double receiveThresholdUnderFlow) {
		this.receiveThresholdUnderFlow = receiveThresholdUnderFlow;
	}

	/**
	 * @return the defaultDeliveryWindow
	 */
	public OrderDeliveryWindowComplete getDefaultDeliveryWindow() {
		return this.defaultDeliveryWindow;
	}

	/**
	 * @param defaultDeliveryWindow the defaultDeliveryWindow to set
	 */
	public void setDefaultDeliveryWindow(OrderDeliveryWindowComplete defaultDeliveryWindow) {
		this.defaultDeliveryWindow = defaultDeliveryWindow;
	}

	/**
	 * @return the knownSupplier
	 */
	public Boolean getKnownSupplier() {
		return this.knownSupplier;
	}

	/**
	 * @param knownSupplier the knownSupplier to set
	 */
	public void setKnownSupplier(Boolean knownSupplier) {
		this.knownSupplier = knownSupplier;
	}

	/**
	 * @return the invoiceReferenceNumber
	 */
	public String getInvoiceReferenceNumber() {
		return this.invoiceReferenceNumber;
	}

	/**
	 * @param invoiceReferenceNumber the invoiceReferenceNumber to set
	 */
	public void setInvoiceReferenceNumber(String invoiceReferenceNumber) {
		this.invoiceReferenceNumber = invoiceReferenceNumber;
	}

	/**
	 * @return the invoiceReferenceNumber2
	 */
	public String getInvoiceReferenceNumber2() {
		return this.invoiceReferenceNumber2;
	}

	/**
	 * @param invoiceReferenceNumber2 the invoiceReferenceNumber2 to set
	 */
	public void setInvoiceReferenceNumber2(String invoiceReferenceNumber2) {
		this.invoiceReferenceNumber2 = invoiceReferenceNumber2;
	}

	/**
	 * Sets only name; number stays null, so toString on this instance yields "null - " followed by
	 * the name.
	 */
	public SupplierLight(String name) {
		this.name = name;
	}

	public Integer getNumber() {
		return this.number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public ContactComplete getHeadQuarters() {
		return this.headQuarters;
	}

	public void setHeadQuarters(ContactComplete headQuarters) {
		this.headQuarters = headQuarters;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public CurrencyComplete getPaymentCurrency() {
		return this.paymentCurrency;
	}

	public void setPaymentCurrency(CurrencyComplete paymentCurrency) {
		this.paymentCurrency = paymentCurrency;
	}

	public Integer getPaymentDays() {
		return this.paymentDays;
	}

	public void setPaymentDays(Integer paymentDays) {
		this.paymentDays = paymentDays;
	}

	@Override
	public String toString() {
		// String concatenation prints a null number as "null". Example: number 42 and name "North"
		// give "42 - North".
		return this.number + " - " + this.name;
	}

	public Boolean getUseForOrder() {
		return this.useForOrder;
	}

	public void setUseForOrder(Boolean useForOrder) {
		this.useForOrder = useForOrder;
	}

	public TaxZoneComplete getTaxZone() {
		return this.taxZone;
	}

	public void setTaxZone(TaxZoneComplete taxZone) {
		this.taxZone = taxZone;
	}

	public Boolean getCustomsRelevant() {
		return this.customsRelevant;
	}

	public void setCustomsRelevant(Boolean customsRelevant) {
		this.customsRelevant = customsRelevant;
	}

	public BondedStateE getBondedState() {
		return this.bondedState;
	}

	public void setBondedState(BondedStateE bondedState) {
		this.bondedState = bondedState;
	}

	/**
	 * JAXB calls this method by its signature after all fields of this object have been filled
	 * from XML. It does nothing when no headquarters contact was present.
	 */
	public void afterUnmarshal(Unmarshaller u, Object parent) {
		if (this.headQuarters != null) {
			// Only headQuarters is put into the cache, keyed by its getCacheId() value.
			// paymentCurrency and defaultDeliveryWindow are not registered here.
			XmlCache.getXmlCache().put(this.headQuarters.getCacheId(), this.headQuarters);
		}
	}

}
