/*
 * Carries one product line of a flight wagon: the product and how many of it are loaded.
 * FlightWagonComplete holds a list of these. JAXB binds the fields directly, writing the quantity
 * as an XML attribute and the product as a nested element.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.wagon;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.wagon.FlightWagonProduct")
@XmlAccessorType(XmlAccessType.FIELD)
public class FlightWagonProductComplete extends ADTO {

	private static final long serialVersionUID = 1L;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ProductComplete product;

	/**
	 * Quantity is an Integer, so it is null until it is set, and no range is enforced here.
	 */
	@XmlAttribute
	private Integer quantity;

	public ProductComplete getProduct() {
		return this.product;
	}

	public void setProduct(ProductComplete product) {
		this.product = product;
	}

	public Integer getQuantity() {
		return this.quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

}
