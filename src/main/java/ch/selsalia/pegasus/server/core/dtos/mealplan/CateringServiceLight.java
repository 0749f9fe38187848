/*
 * Concrete catering-service DTO that stores the legs, service type and cabin class declared
 * abstract in the base class. It adds two Boolean flags, expire and replaceExpired, both false by
 * default. JAXB binds it by field, writing the two flags as attributes and the other fields as
 * child elements.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.mealplan.CateringService")
public class CateringServiceLight extends ACateringServiceComplete {

	@DTOField(empty = false)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<FlightLegComplete> legs;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(target = "serviceType")
	private CateringServiceTypeComplete type;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CabinClassComplete cabinClass;

	/**
	 * The false default is autoboxed; setExpire and setReplaceExpired can still store null.
	 */
	@XmlAttribute
	private Boolean expire = false;

	@XmlAttribute
	private Boolean replaceExpired = false;

	/**
	 * Only legs is created here. The type and cabin class start null until their setters are
	 * called.
	 */
	public CateringServiceLight() {
		this.legs = new ArrayList<>();
	}

	/**
	 * This covariant override narrows the base's wildcard list to List of FlightLegComplete. That
	 * compiles only because FlightLegComplete is a subtype of IMealplanLegComplete.
	 */
	@Override
	public List<FlightLegComplete> getLegs() {
		return this.legs;
	}

	/**
	 * @param legs the legs to set
	 */
	public void setLegs(List<FlightLegComplete> legs) {
		this.legs = legs;
	}

	@Override
	public CateringServiceTypeComplete getType() {
		return this.type;
	}

	@Override
	public void setType(CateringServiceTypeComplete type) {
		this.type = type;
	}

	@Override
	public CabinClassComplete getCabinClass() {
		return this.cabinClass;
	}

	@Override
	public void setCabinClass(CabinClassComplete cabinClass) {
		this.cabinClass = cabinClass;
	}

	/**
	 * @return the expire
	 */
	public Boolean getExpire() {
		return this.expire;
	}

	/**
	 * @param expire the expire to set
	 */
	public void setExpire(Boolean expire) {
		this.expire = expire;
	}

	/**
	 * @return the replaceExpired
	 */
	public Boolean getReplaceExpired() {
		return this.replaceExpired;
	}

	/**
	 * @param replaceExpired the replaceExpired to set
	 */
	public void setReplaceExpired(Boolean replaceExpired) {
		this.replaceExpired = replaceExpired;
	}

}
