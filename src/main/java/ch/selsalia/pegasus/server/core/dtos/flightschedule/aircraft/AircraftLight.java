/*
 * Aircraft transfer object mapped to the Aircraft entity. On top of the id and deletion data from
 * AircraftReference, it carries number, type, customer, description, matriculation, seat and load
 * configurations, and the equipment system. Instances sort by number and print as matriculation
 * and description. Both list properties start empty, so callers can add to them without a null
 * check unless a setter has put null there.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.SeatConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.scanning.GalleyLoadConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AircraftTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentSystemComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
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
@XmlAccessorType( XmlAccessType.FIELD )
@DTO( target = "ch.selsalia.pegasus.server.core.entities.aircraft.Aircraft" )
public class AircraftLight extends AircraftReference implements Comparable<AircraftLight> {

	/**
	 * Sort key for compareTo; it may be null, and null numbers sort first.
	 */
	@DTOField( readonly = true )
	@XmlAttribute
	private Integer number;

	/**
	 * type and customer are the only fields here whose DTO mapping declares them non-nullable.
	 */
	@ClientLogicNodeMode( type = ClientLogicNodeModes.PROXYNODE )
	@DTOField( nullable = false )
	private AircraftTypeComplete type;

	@ClientLogicNodeMode( type = ClientLogicNodeModes.PROXYNODE )
	@DTOField( nullable = false )
	private CustomerLight customer;

	@XmlAttribute
	private String description;

	@XmlAttribute
	private String matriculation;

	/**
	 * Seat configurations are nested elements, not XML attributes, and start as an empty list.
	 */
	private List<SeatConfigurationComplete> seatConfigurations = new ArrayList<SeatConfigurationComplete>();

	@ClientLogicNodeMode( type = ClientLogicNodeModes.PROXYNODE )
	private GalleyEquipmentSystemComplete equipmentSystem;

	private List<GalleyLoadConfigurationComplete> loadConfigurations = new ArrayList<>();

	public List<GalleyLoadConfigurationComplete> getLoadConfigurations() {
		return this.loadConfigurations;
	}

	public void setLoadConfigurations(List<GalleyLoadConfigurationComplete> loadConfigurations) {
		this.loadConfigurations = loadConfigurations;
	}

	@Override
	public int compareTo(AircraftLight o) {
		if (this.number == null) {
			return o.number == null ? 0 : -1;
		}
		if (o.number == null) {
			return +1;
		}
		return this.number.compareTo(o.number);
	}

	public AircraftTypeComplete getType() {
		return this.type;
	}

	public void setType(AircraftTypeComplete type) {
		this.type = type;
	}

	public CustomerLight getCustomer() {
		return this.customer;
	}

	public void setCustomer(CustomerLight customer) {
		this.customer = customer;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getMatriculation() {
		return this.matriculation;
	}

	public void setMatriculation(String matriculation) {
		this.matriculation = matriculation;
	}

	public List<SeatConfigurationComplete> getSeatConfigurations() {
		return this.seatConfigurations;
	}

	public void setSeatConfigurations(List<SeatConfigurationComplete> seatConfigurations) {
		this.seatConfigurations = seatConfigurations;
	}

	public GalleyEquipmentSystemComplete getEquipmentSystem() {
		return this.equipmentSystem;
	}

	public void setEquipmentSystem(GalleyEquipmentSystemComplete equipmentSystem) {
		this.equipmentSystem = equipmentSystem;
	}

	@Override
	public String toString() {
		// Yields for example X1 - Test when both are set; an unset field prints as null.
		return this.matriculation + " - " + this.description;
	}

	public Integer getNumber() {
		return this.number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

}
