package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.DeliveryTermComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

/**
 * Preview of a purchase order header together with its position previews. It maps to the
 * PurchaseOrderPreview entity and serialises through fields.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.PurchaseOrderPreview")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class PurchaseOrderPreviewComplete extends ALocalizedDTO {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private SupplierLight supplier;

	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date deliveryDate;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private OrderDeliveryWindowComplete orderDeliveryWindow;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CostCenterComplete costCenter;

	/**
	 * customer uses the same CostCenterComplete type as costCenter, so the two are told apart only
	 * by which field is set.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CostCenterComplete customer;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ContactComplete deliveryAddress;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private DeliveryTermComplete deliveryTerm;

	@XmlAttribute
	private Boolean reorder;

	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date orderDate;

	@XmlAttribute
	private String remark;

	@XmlAttribute
	private String footer;

	/**
	 * Defaults to true and supplierConfigured defaults to false. JAXB with field access keeps
	 * these initialiser values when the XML omits the attribute, whereas the other Boolean
	 * attributes stay null in that case.
	 */
	@XmlAttribute
	private Boolean autoCalculateDeliveryTime = true;

	@XmlAttribute
	private Boolean supplierConfigured = false;

	/**
	 * Starts as an empty list, so a fresh instance never returns null here. The setter, however,
	 * accepts null and replaces the list reference without copying it.
	 */
	private List<PurchaseOrderPositionPreviewComplete> positionPreviews = new ArrayList<>();

	/**
	 * useTaxZone is a nullable Boolean, so callers must handle null as well as true and false.
	 */
	@XmlAttribute
	private Boolean useTaxZone;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private TaxZoneComplete taxZone;

	/**
	 * @return the supplier
	 */
	public SupplierLight getSupplier() {
		return this.supplier;
	}

	/**
	 * @param supplier
	 *            the supplier to set
	 */
	public void setSupplier(final SupplierLight supplier) {
		this.supplier = supplier;
	}

	/**
	 * @return the deliveryDate
	 */
	public Date getDeliveryDate() {
		return this.deliveryDate;
	}

	/**
	 * @param deliveryDate
	 *            the deliveryDate to set
	 */
	public void setDeliveryDate(final Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	/**
	 * @return the orderDeliveryWindow
	 */
	public OrderDeliveryWindowComplete getOrderDeliveryWindow() {
		return this.orderDeliveryWindow;
	}

	/**
	 * @param orderDeliveryWindow
	 *            the orderDeliveryWindow to set
	 */
	public void setOrderDeliveryWindow(final OrderDeliveryWindowComplete orderDeliveryWindow) {
		this.orderDeliveryWindow = orderDeliveryWindow;
	}

	/**
	 * @return the costCenter
	 */
	public CostCenterComplete getCostCenter() {
		return this.costCenter;
	}

	/**
	 * @param costCenter
	 *            the costCenter to set
	 */
	public void setCostCenter(final CostCenterComplete costCenter) {
		this.costCenter = costCenter;
	}

	/**
	 * @return the customer
	 */
	public CostCenterComplete getCustomer() {
		return this.customer;
	}

	/**
	 * @param customer
	 *            the customer to set
	 */
	public void setCustomer(final CostCenterComplete customer) {
		this.customer = customer;
	}

	/**
	 * @return the deliveryAddress
	 */
	public ContactComplete getDeliveryAddress() {
		return this.deliveryAddress;
	}

	/**
	 * @param deliveryAddress
	 *            the deliveryAddress to set
	 */
	public void setDeliveryAddress(final ContactComplete deliveryAddress) {
		this.deliveryAddress = deliveryAddress;
	}

	/**
	 * @return the deliveryTerm
	 */
	public DeliveryTermComplete getDeliveryTerm() {
		return this.deliveryTerm;
	}

	/**
	 * @param deliveryTerm
	 *            the deliveryTerm to set
	 */
	public void setDeliveryTerm(final DeliveryTermComplete deliveryTerm) {
		this.deliveryTerm = deliveryTerm;
	}

	/**
	 * @return the reorder
	 */
	public Boolean getReorder() {
		return this.reorder;
	}

	/**
	 * @param reorder
	 *            the reorder to set
	 */
	public void setReorder(final Boolean reorder) {
		this.reorder = reorder;
	}

	/**
	 * @return the orderDate
	 */
	public Date getOrderDate() {
		return this.orderDate;
	}

	/**
	 * @param orderDate
	 *            the orderDate to set
	 */
	public void setOrderDate(final Date orderDate) {
		this.orderDate = orderDate;
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return this.remark;
	}

	/**
	 * @param remark
	 *            the remark to set
	 */
	public void setRemark(final String remark) {
		this.remark = remark;
	}

	/**
	 * @return the positionPreviews
	 */
	public List<PurchaseOrderPositionPreviewComplete> getPositionPreviews() {
		return this.positionPreviews;
	}

	/**
	 * @param positionPreviews
	 *            the positionPreviews to set
	 */
	public void setPositionPreviews(final List<PurchaseOrderPositionPreviewComplete> positionPreviews) {
		this.positionPreviews = positionPreviews;
	}

	/**
	 * @return the footer
	 */
	public String getFooter() {
		return this.footer;
	}

	/**
	 * @param footer
	 *            the footer to set
	 */
	public void setFooter(final String footer) {
		this.footer = footer;
	}

	/**
	 * @return the autoCalculateDeliveryTime
	 */
	public Boolean getAutoCalculateDeliveryTime() {
		return this.autoCalculateDeliveryTime;
	}

	/**
	 * @param autoCalculateDeliveryTime
	 *            the autoCalculateDeliveryTime to set
	 */
	public void setAutoCalculateDeliveryTime(final Boolean autoCalculateDeliveryTime) {
		this.autoCalculateDeliveryTime = autoCalculateDeliveryTime;
	}

	/**
	 * @return the supplierConfigured
	 */
	public Boolean getSupplierConfigured() {
		return this.supplierConfigured;
	}

	/**
	 * @param supplierConfigured
	 *            the supplierConfigured to set
	 */
	public void setSupplierConfigured(final Boolean supplierConfigured) {
		this.supplierConfigured = supplierConfigured;
	}

	/**
	 * @return the useTaxZone
	 */
	public Boolean getUseTaxZone() {
		return this.useTaxZone;
	}

	/**
	 * @param useTaxZone
	 *            the useTaxZone to set
	 */
	public void setUseTaxZone(final Boolean useTaxZone) {
		this.useTaxZone = useTaxZone;
	}

	/**
	 * 
	 * @return the taxZone
	 */
	public TaxZoneComplete getTaxZone() {
		return this.taxZone;
	}

	/**
	 * @param taxZone
	 *            the taxZone to set
	 */
	public void setTaxZone(final TaxZoneComplete taxZone) {
		this.taxZone = taxZone;
	}

}
