/*
 * Gathers the seal data for one flight and maps to the FlightSeals entity. It holds a reference to
 * the flight, one EquipmentSealsComplete per piece of equipment, and a flat list of seals kept
 * apart from the per-equipment maps. Unlike its sibling classes it carries no JAXB annotations.
 * Both lists start empty and are stored by reference, not copied, when set.
 */
package ch.selsalia.pegasus.server.core.dtos.tracking;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.tracking.FlightSeals")
public class FlightSealsComplete extends ADTO {

	/**
	 * Flagged as non-nullable and readonly for the DTO mapping, so every record needs a flight,
	 * and the mapping does not change it through this field.
	 */
	@DTOField(nullable = false, readonly = true)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private FlightReference flight;

	/**
	 * Marked for the DTO mapping as one side of a two-way link, with flight as the name of the
	 * back-reference on the other side.
	 */
	@Bidirectional(target = "flight")
	private List<EquipmentSealsComplete> equipments = new ArrayList<>();

	/**
	 * Seals for the flight as a whole, separate from the lists held per equipment and seal type in
	 * each EquipmentSealsComplete.
	 */
	private List<SealComplete> seals = new ArrayList<>();

	/**
	 * Returns the flight.
	 * 
	 * @return FlightReference
	 */
	public FlightReference getFlight() {
		return flight;
	}

	/**
	 * Returns the equipments.
	 * 
	 * @return List<EquipmentSealsComplete>
	 */
	public List<EquipmentSealsComplete> getEquipments() {
		return equipments;
	}

	/**
	 * Sets the flight.
	 * 
	 * @param flight
	 *            FlightReference
	 */
	public void setFlight(FlightReference flight) {
		this.flight = flight;
	}

	/**
	 * Sets the equipments.
	 * 
	 * @param equipments
	 *            List<EquipmentSealsComplete>
	 */
	public void setEquipments(List<EquipmentSealsComplete> equipments) {
		this.equipments = equipments;
	}

	public List<SealComplete> getSeals() {
		return seals;
	}

	public void setSeals(List<SealComplete> seals) {
		this.seals = seals;
	}

}
