package ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.limeflight;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightLevelComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Transfer object for the entity named in the DTO target; JAXB binds it by field, so every field
 * is marshalled whether or not it has a getter.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.edelweiss.limeflight.OverCateringDescriptor")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class OverCateringDescriptorComplete extends ADTO {

	/**
	 * Proxy node: the client logic treats this reference as a proxy to another node, not as data
	 * owned by this descriptor.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private FlightLevelComplete level;
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CabinClassComplete cabinClass;
	/**
	 * Boxed Integer so an absent attribute stays null in XML and on unmarshal instead of becoming
	 * zero.
	 */
	@XmlAttribute
	private Integer overCatering;
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private AirportComplete destination;
	@XmlAttribute
	private String flightCode;
	/**
	 * Null when not set; the attribute is omitted from the XML rather than written as zero.
	 */
	@XmlAttribute
	private Integer minimumPax;
	@XmlAttribute
	private Integer fixPaxCount;

	/**
	 * No proxy annotation, unlike the other references, so the period is carried as a nested
	 * element of this descriptor.
	 */
	private PeriodComplete validity;

	/**
	 * Haul type follows the same proxy rule as level, cabin class and destination.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private HaulTypeComplete haulType;

	/**
	 * Gets the value of the level property.
	 * 
	 * @return possible object is {@link FlightLevelComplete }
	 * 
	 */
	public FlightLevelComplete getLevel() {
		return level;
	}

	/**
	 * Sets the value of the level property.
	 * 
	 * @param level
	 *            allowed object is {@link FlightLevelComplete }
	 * 
	 */
	public void setLevel(final FlightLevelComplete level) {
		this.level = level;
	}

	/**
	 * Gets the value of the cabinClass property.
	 * 
	 * @return possible object is {@link CabinClassComplete }
	 * 
	 */
	public CabinClassComplete getCabinClass() {
		return cabinClass;
	}

	/**
	 * Sets the value of the cabinClass property.
	 * 
	 * @param cabinClass
	 *            allowed object is {@link CabinClassComplete }
	 * 
	 */
	public void setCabinClass(final CabinClassComplete cabinClass) {
		this.cabinClass = cabinClass;
	}

	/**
	 * Gets the value of the overCatering property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getOverCatering() {
		return overCatering;
	}

	/**
	 * Sets the value of the overCatering property.
	 * 
	 * @param overCatering
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setOverCatering(final Integer overCatering) {
		this.overCatering = overCatering;
	}

	/**
	 * Gets the value of the destination property.
	 * 
	 * @return possible object is {@link AirportComplete }
	 * 
	 */
	public AirportComplete getDestination() {
		return destination;
	}

	/**
	 * Sets the value of the destination property.
	 * 
	 * @param destination
	 *            allowed object is {@link AirportComplete }
	 * 
	 */
	public void setDestination(final AirportComplete destination) {
		this.destination = destination;
	}

	/**
	 * Gets the value of the flightCode property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFlightCode() {
		return flightCode;
	}

	/**
	 * Sets the value of the flightCode property.
	 * 
	 * @param flightCode
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFlightCode(final String flightCode) {
		this.flightCode = flightCode;
	}

	/**
	 * Gets the value of the minimumPax property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getMinimumPax() {
		return minimumPax;
	}

	/**
	 * Sets the value of the minimumPax property.
	 * 
	 * @param minimumPax
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setMinimumPax(final Integer minimumPax) {
		this.minimumPax = minimumPax;
	}

	/**
	 * Gets the value of the haulType property.
	 * 
	 * @return possible object is {@link HaulTypeComplete }
	 * 
	 */
	public HaulTypeComplete getHaulType() {
		return haulType;
	}

	/**
	 * Sets the value of the haulType property.
	 * 
	 * @param haulType
	 *            allowed object is {@link HaulTypeComplete }
	 * 
	 */
	public void setHaulType(final HaulTypeComplete haulType) {
		this.haulType = haulType;
	}

	/**
	 * Gets the value of the fixPaxCount property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getFixPaxCount() {
		return fixPaxCount;
	}

	/**
	 * Sets the value of the fixPaxCount property.
	 * 
	 * @param fixPaxCount
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setFixPaxCount(final Integer fixPaxCount) {
		this.fixPaxCount = fixPaxCount;
	}

	/**
	 * Validity has no JAXB attribute mapping, so it is written as a child element through field
	 * access.
	 */
	public PeriodComplete getValidity() {
		return validity;
	}

	/**
	 * Stores the given period reference as is; null clears the validity.
	 */
	public void setValidity(final PeriodComplete validity) {
		this.validity = validity;
	}

}
