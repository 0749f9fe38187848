/*
 * Carries restaurant master data as a JAXB-bindable bean mapped to the Restaurant entity named in
 * @DTO, and extends ALocalizedDeletableDTO for its shared base properties. The getters and setters
 * read and write fields directly, with no validation or copying. RestaurantComplete_ names the
 * same properties as DtoField constants.
 */
package ch.selsalia.pegasus.server.core.dtos.restaurant;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.Color3DComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.restaurant.Restaurant")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class RestaurantComplete extends ALocalizedDeletableDTO {

	private static final long serialVersionUID = 1L;

	@XmlAttribute
	private String name;

	@XmlAttribute
	private String deliveryAddress;

	/**
	 * Holds a full AirportComplete object rather than a key, so serialising a restaurant also
	 * serialises that airport.
	 */
	private AirportComplete deliveryAirport;

	private Color3DComplete colorCode;

	@XmlAttribute
	private String externalReference;

	public String getDeliveryAddress() {
		return this.deliveryAddress;
	}

	public void setDeliveryAddress(String deliveryAddress) {
		this.deliveryAddress = deliveryAddress;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public AirportComplete getDeliveryAirport() {
		return this.deliveryAirport;
	}

	public void setDeliveryAirport(AirportComplete deliveryAirport) {
		this.deliveryAirport = deliveryAirport;
	}

	public Color3DComplete getColorCode() {
		return this.colorCode;
	}

	public void setColorCode(Color3DComplete colorCode) {
		this.colorCode = colorCode;
	}

	public String getExternalReference() {
		return this.externalReference;
	}

	public void setExternalReference(String externalReference) {
		this.externalReference = externalReference;
	}

}
