/*
 * Template DTO for additional orders, mapped to the AdditionalOrderTemplate entity and tied to a
 * flight schedule leg, carrying product, quantity, cabin class, label, special price and default
 * position data. JAXB binds the fields directly, with simple values as attributes. Unlike
 * AdditionalOrderComplete it sets no defaults, so every field of a new template is null until
 * assigned.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * The target entity is named by a string only, so the compiler does not check it.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.AdditionalOrderTemplate")
public class AdditionalOrderTemplateComplete extends ADTO {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CabinClassComplete cabinClass;

	/**
	 * The only field flagged non-nullable; the setter still accepts null.
	 */
	@DTOField(nullable = false)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ProductComplete product;

	@XmlAttribute
	private Integer quantity;

	/**
	 * Typed by the concrete FlightScheduleLegComplete and bound without an adapter; other leg
	 * kinds cannot be assigned here.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private FlightScheduleLegComplete leg;

	@XmlAttribute
	private Integer sequenceNumber;

	/**
	 * PROXYNODE marks each DTO reference except specialPrice.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ColorComplete labelColor;

	@XmlAttribute
	private String labelText;

	/**
	 * Null on a new template, not FALSE, so code reading it as a boolean must handle null.
	 */
	@XmlAttribute
	private Boolean hasSpecialPrice;

	private PriceComplete specialPrice;

	/**
	 * Also starts null, as do quantity and sequenceNumber.
	 */
	@XmlAttribute
	private Boolean printSingleLabels;

	/**
	 * Free-form String attribute with no format check here.
	 */
	@XmlAttribute
	private String defaultPosition;

	public CabinClassComplete getCabinClass() {
		return cabinClass;
	}

	public void setCabinClass(CabinClassComplete cabinClass) {
		this.cabinClass = cabinClass;
	}

	public ProductComplete getProduct() {
		return product;
	}

	public void setProduct(ProductComplete product) {
		this.product = product;
	}

	public Integer getQuantity() {
		return quantity;
	}

	/**
	 * Any Integer, including null, is stored as given.
	 */
	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public FlightScheduleLegComplete getLeg() {
		return leg;
	}

	public void setLeg(FlightScheduleLegComplete leg) {
		this.leg = leg;
	}

	public Integer getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(Integer sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public ColorComplete getLabelColor() {
		return labelColor;
	}

	public void setLabelColor(ColorComplete labelColor) {
		this.labelColor = labelColor;
	}

	public String getLabelText() {
		return labelText;
	}

	public void setLabelText(String labelText) {
		this.labelText = labelText;
	}

	public Boolean getHasSpecialPrice() {
		return hasSpecialPrice;
	}

	public void setHasSpecialPrice(Boolean hasSpecialPrice) {
		this.hasSpecialPrice = hasSpecialPrice;
	}

	public PriceComplete getSpecialPrice() {
		return specialPrice;
	}

	/**
	 * Stored independently of hasSpecialPrice; neither setter updates the other.
	 */
	public void setSpecialPrice(PriceComplete specialPrice) {
		this.specialPrice = specialPrice;
	}

	public Boolean getPrintSingleLabels() {
		return printSingleLabels;
	}

	public void setPrintSingleLabels(Boolean printSingleLabels) {
		this.printSingleLabels = printSingleLabels;
	}

	public String getDefaultPosition() {
		return defaultPosition;
	}

	public void setDefaultPosition(String defaultPosition) {
		this.defaultPosition = defaultPosition;
	}

}
