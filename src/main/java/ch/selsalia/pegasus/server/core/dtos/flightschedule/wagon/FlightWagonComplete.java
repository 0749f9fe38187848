/*
 * Carries one wagon loaded for a flight between the server entity named in @DTO and its clients,
 * with JAXB reading and writing the fields directly rather than through the getters. The name,
 * weight and shelf count travel as XML attributes, while the flight and the product lines travel
 * as nested elements. The wagon's contents are the products list taken as a whole, where each
 * FlightWagonProductComplete pairs one product with a quantity.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.wagon;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.wagon.FlightWagon")
@XmlAccessorType(XmlAccessType.FIELD)
public class FlightWagonComplete extends ADTO {

	private static final long serialVersionUID = 1L;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private FlightLight flight;

	@XmlAttribute
	private String wagonName;

	/**
	 * Weight is kept as free text, and nothing here parses it or checks that it is a number.
	 */
	@XmlAttribute
	private String weight;

	@XmlAttribute
	private Integer shelfCount;

	/**
	 * The list starts empty, so a new wagon has no lines instead of null, but setProducts can
	 * replace it with null. The field is public as well as having accessors, so callers can also
	 * change it without going through them.
	 */
	public List<FlightWagonProductComplete> products = new ArrayList<FlightWagonProductComplete>();

	public Integer getShelfCount() {
		return this.shelfCount;
	}

	public void setShelfCount(final Integer shelfCount) {
		this.shelfCount = shelfCount;
	}

	public void setWeight(final String weight) {
		this.weight = weight;
	}

	public String getWeight() {
		return this.weight;
	}

	public List<FlightWagonProductComplete> getProducts() {
		return this.products;
	}

	public void setProducts(final List<FlightWagonProductComplete> products) {
		this.products = products;
	}

	public FlightLight getFlight() {
		return this.flight;
	}

	public void setFlight(final FlightLight flight) {
		this.flight = flight;
	}

	public String getWagonName() {
		return this.wagonName;
	}

	public void setWagonName(final String wagonName) {
		this.wagonName = wagonName;
	}

}
