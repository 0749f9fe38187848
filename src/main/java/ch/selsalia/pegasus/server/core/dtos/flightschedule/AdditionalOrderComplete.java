/*
 * DTO for one additional order on a leg: a product and quantity for a cabin class, with optional
 * passenger and seat, stowing position, special price, label settings, and lot and expiry data,
 * mapped to the AdditionalOrder entity. JAXB binds it field by field, writing simple values as
 * attributes and passing the leg and expiry date through adapters. It holds no logic; the
 * constructor and field initializers only set defaults.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.LegAdapter;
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

/**
 * The target entity is named by a string, so the compiler does not catch a rename of that entity
 * class.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.AdditionalOrder")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class AdditionalOrderComplete extends ADTO {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CabinClassComplete cabinClass;

	/**
	 * Typed by the ILegComplete interface, so LegAdapter handles the XML form of whichever
	 * concrete leg is stored.
	 */
	@XmlJavaTypeAdapter(LegAdapter.class)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ILegComplete leg;

	@XmlAttribute
	private String passengerName;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ProductComplete product;

	@XmlAttribute
	private Integer quantity;

	@XmlAttribute
	private String seatNumber;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private DeliverySpaceComplete stowingPosition;

	/**
	 * Set to FALSE both here and again in the constructor, so a new order starts with FALSE rather
	 * than null.
	 */
	@XmlAttribute
	private Boolean hasSpecialPrice = Boolean.FALSE;

	/**
	 * Unlike the other DTO references, specialPrice has no PROXYNODE mode; it is stored apart from
	 * hasSpecialPrice, and neither setter changes the other.
	 */
	private PriceComplete specialPrice;

	/**
	 * Starts at 0; nothing here keeps sequence numbers unique among orders.
	 */
	@XmlAttribute
	private Integer sequenceNumber = 0;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ColorComplete labelColor;

	@XmlAttribute
	private String labelText;

	/**
	 * printSingleLabels and predefined also start as FALSE rather than null.
	 */
	@XmlAttribute
	private Boolean printSingleLabels = Boolean.FALSE;

	@XmlAttribute
	private Boolean predefined = Boolean.FALSE;

	/**
	 * Held as java.sql.Date and converted for XML by SqlDateAdapter; null on a new order.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date expiryDate;
	
	@XmlAttribute
	private String lotNumber;

	

	/**
	 * Runs after the field initializers, so a new order, including one JAXB creates while
	 * unmarshalling, starts with quantity 1 instead of null; a quantity attribute in the XML then
	 * overwrites it.
	 */
	public AdditionalOrderComplete() {
		this.quantity = 1;
		this.hasSpecialPrice = Boolean.FALSE;
	}

	public String getLotNumber() {
		return lotNumber;
	}

	public void setLotNumber(String lotNumber) {
		this.lotNumber = lotNumber;
	}

	public CabinClassComplete getCabinClass() {
		return cabinClass;
	}

	public ILegComplete getLeg() {
		return leg;
	}

	public String getPassengerName() {
		return passengerName;
	}

	public ProductComplete getProduct() {
		return product;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public String getSeatNumber() {
		return seatNumber;
	}

	public void setCabinClass(CabinClassComplete value) {
		this.cabinClass = value;
	}

	public void setLeg(ILegComplete leg) {
		this.leg = leg;
	}

	public void setPassengerName(String passengerName) {
		this.passengerName = passengerName;
	}

	public void setProduct(ProductComplete product) {
		this.product = product;
	}

	/**
	 * Accepts any value, including null or 0; no range check is made.
	 */
	public void setQuantity(Integer value) {
		this.quantity = value;
	}

	public void setSeatNumber(String seatNumber) {
		this.seatNumber = seatNumber;
	}

	public DeliverySpaceComplete getStowingPosition() {
		return stowingPosition;
	}

	public void setStowingPosition(DeliverySpaceComplete stowingPosition) {
		this.stowingPosition = stowingPosition;
	}

	public PriceComplete getSpecialPrice() {
		return specialPrice;
	}

	public void setSpecialPrice(PriceComplete specialPrice) {
		this.specialPrice = specialPrice;
	}

	public Boolean getHasSpecialPrice() {
		return hasSpecialPrice;
	}

	public void setHasSpecialPrice(Boolean hasSpecialPrice) {
		this.hasSpecialPrice = hasSpecialPrice;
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

	public Boolean getPrintSingleLabels() {
		return printSingleLabels;
	}

	public void setPrintSingleLabels(Boolean printSingleLabels) {
		this.printSingleLabels = printSingleLabels;
	}

	public Boolean getPredefined() {
		return predefined;
	}

	public void setPredefined(Boolean predefined) {
		this.predefined = predefined;
	}

	public Date getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(Date expiryDate) {
		this.expiryDate = expiryDate;
	}

}
