/*
 * Full JAXB DTO for a purchase order, mapped to the PurchaseOrder entity. It extends
 * PurchaseOrderLight with positions, delivery window, address and terms, customs documents,
 * transport costs, send history, receiving groups, invoice charges, tax zone and approval
 * requests. The constructor creates every list empty, so the list getters return non-null lists
 * until a setter stores null. Scalar flags and the footer are XML attributes, and the single
 * referenced DTOs are marked PROXYNODE.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.DeliveryTermComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.approval.PurchaseApprovalRequestComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMInvoiceOrderChargeComplete;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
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
        target = "ch.selsalia.pegasus.server.core.entities.ordering.PurchaseOrder"
)
public class PurchaseOrderComplete extends PurchaseOrderLight {

	/**
	 * This and the other lists have no DTOField annotation; among the lists, only sapInvoice
	 * carries one. Under FIELD access JAXB writes each entry as a child element.
	 */
	private List<PurchaseOrderPositionComplete> orderPositions;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private OrderDeliveryWindowComplete orderDeliveryWindow;
	
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ContactComplete deliveryAddress;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private DeliveryTermComplete deliveryTerm;
	
	/**
	 * Written as an XML attribute, so the footer text travels inline in the start tag of the order
	 * element.
	 */
	@XmlAttribute
	private String footer;

	@XmlAttribute
	private Boolean inclusiveDeliveryCosts;

	private List<PurchaseOrderSendHistoryComplete> sendHistory;
	
	private List<CustomsDocumentComplete> customsDocuments;
	private List<TransportCostComplete> transportCosts;
	
	/**
	 * Every new instance starts with true. It is both excluded by IgnoreField and written as an
	 * XML attribute, so its value can still cross the XML boundary.
	 */
	@IgnoreField
	@XmlAttribute
	private Boolean autoCalculateDeliveryTime = true;

	private List<PurchaseOrderReceivingGroupComplete> checkinGroups;

	/**
	 * Marked read-only for DTO mapping and declared Bidirectional with target "order".
	 */
	@DTOField(readonly = true)
	@Bidirectional(target = "order")
	private List<TWMInvoiceOrderChargeComplete> sapInvoice;
	
	/**
	 * A wrapper Boolean that can be null. The shown code does not tie it to taxZone, so setting
	 * one leaves the other unchanged.
	 */
	@XmlAttribute
	private Boolean useTaxZone;
	
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private TaxZoneComplete taxZone;
	
	private List<PurchaseApprovalRequestComplete> approvalRequests;
	
	/**
	 * Creates all seven lists empty so that callers can add to them directly without a null check.
	 * The no-argument form is also what JAXB needs to create instances when reading XML.
	 */
	public PurchaseOrderComplete() {
		this.orderPositions = new ArrayList<PurchaseOrderPositionComplete>();
		this.customsDocuments = new ArrayList<CustomsDocumentComplete>();
		this.transportCosts = new ArrayList<TransportCostComplete>();
		this.sendHistory = new ArrayList<PurchaseOrderSendHistoryComplete>();
		this.sapInvoice = new ArrayList<TWMInvoiceOrderChargeComplete>();
		this.checkinGroups = new ArrayList<PurchaseOrderReceivingGroupComplete>();
		this.approvalRequests = new ArrayList<PurchaseApprovalRequestComplete>();
	}

	public List<PurchaseApprovalRequestComplete> getApprovalRequests() {
		return approvalRequests;
	}

	/**
	 * Stores the given list itself with no copy, so the caller and this DTO share one list.
	 * Passing null makes getApprovalRequests return null.
	 */
	public void setApprovalRequests(
			List<PurchaseApprovalRequestComplete> approvalRequests) {
		this.approvalRequests = approvalRequests;
	}

	public List<TWMInvoiceOrderChargeComplete> getSapInvoice() {
		return sapInvoice;
	}

	/**
	 * Like the other list setters, it keeps the reference it is given, so later changes to that
	 * list show up here.
	 */
	public void setSapInvoice(List<TWMInvoiceOrderChargeComplete> sapInvoice) {
		this.sapInvoice = sapInvoice;
	}

	public Boolean getInclusiveDeliveryCosts() {
		return inclusiveDeliveryCosts;
	}

	public void setInclusiveDeliveryCosts(Boolean inclusiveDeliveryCosts) {
		this.inclusiveDeliveryCosts = inclusiveDeliveryCosts;
	}

	public List<PurchaseOrderSendHistoryComplete> getSendHistory() {
		return sendHistory;
	}

	public void setSendHistory(List<PurchaseOrderSendHistoryComplete> sendHistory) {
		this.sendHistory = sendHistory;
	}

	public String getFooter() {
		return footer;
	}

	public void setFooter(String footer) {
		this.footer = footer;
	}

	public DeliveryTermComplete getDeliveryTerm() {
		return deliveryTerm;
	}

	public void setDeliveryTerm(DeliveryTermComplete deliveryTerm) {
		this.deliveryTerm = deliveryTerm;
	}

	public List<PurchaseOrderPositionComplete> getOrderPositions() {
		return orderPositions;
	}

	/**
	 * Replaces the list created by the constructor. Passing null drops the guarantee that
	 * getOrderPositions returns a non-null list.
	 */
	public void setOrderPositions(
			final List<PurchaseOrderPositionComplete> orderPositions) {
		this.orderPositions = orderPositions;
	}

	public List<CustomsDocumentComplete> getCustomsDocuments() {
		return customsDocuments;
	}

	public void setCustomsDocuments(List<CustomsDocumentComplete> customsDocuments) {
		this.customsDocuments = customsDocuments;
	}

	public OrderDeliveryWindowComplete getOrderDeliveryWindow() {
		return orderDeliveryWindow;
	}

	public void setOrderDeliveryWindow(
			OrderDeliveryWindowComplete orderDeliveryWindow) {
		this.orderDeliveryWindow = orderDeliveryWindow;
	}

	public ContactComplete getDeliveryAddress() {
		return deliveryAddress;
	}

	public void setDeliveryAddress(ContactComplete deliveryAddress) {
		this.deliveryAddress = deliveryAddress;
	}

	public List<TransportCostComplete> getTransportCosts() {
		return transportCosts;
	}

	public void setTransportCosts(List<TransportCostComplete> transportCosts) {
		this.transportCosts = transportCosts;
	}

	public Boolean getAutoCalculateDeliveryTime() {
		return autoCalculateDeliveryTime;
	}

	/**
	 * Accepts null, which replaces the default true. Readers of the getter then see null rather
	 * than true or false.
	 */
	public void setAutoCalculateDeliveryTime(Boolean autoCalculateDeliveryTime) {
		this.autoCalculateDeliveryTime = autoCalculateDeliveryTime;
	}

	public List<PurchaseOrderReceivingGroupComplete> getCheckinGroups() {
		return checkinGroups;
	}

	/**
	 * Keeps the caller's list reference. A null argument makes getCheckinGroups return null.
	 */
	public void setCheckinGroups(List<PurchaseOrderReceivingGroupComplete> checkinGroups) {
		this.checkinGroups = checkinGroups;
	}

	public Boolean getUseTaxZone() {
		return useTaxZone;
	}

	public void setUseTaxZone(Boolean useTaxZone) {
		this.useTaxZone = useTaxZone;
	}

	public TaxZoneComplete getTaxZone() {
		return taxZone;
	}

	/**
	 * Changes only the referenced zone; useTaxZone is left as it was.
	 */
	public void setTaxZone(TaxZoneComplete taxZone) {
		this.taxZone = taxZone;
	}
	
	
}
