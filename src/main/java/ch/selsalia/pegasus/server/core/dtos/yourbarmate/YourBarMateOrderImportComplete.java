/*
 * Extends the light order-import DTO with a list of order positions and a selected flight, and
 * targets the same entity as the light and reference forms. Its metamodel repeats every light
 * field and then adds these two.
 */
package ch.selsalia.pegasus.server.core.dtos.yourbarmate;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(value = XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.yourbarmate.YourBarMateOrderImport")
public class YourBarMateOrderImportComplete extends YourBarMateOrderImportLight {

	/**
	 * Starts as an empty ArrayList, so getItems is non-null until setItems replaces it. setItems
	 * keeps the caller's list object, so later changes the caller makes to that list show here,
	 * and a null argument is stored as null.
	 */
	private List<YourBarMateOrderPositionComplete>	items	= new ArrayList<>();

	/**
	 * Carries the same PROXYNODE marking as restaurant in the parent. It has no attribute
	 * annotation, so under field access JAXB writes it as a child element.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private FlightLight								selectedFlight;

	public List<YourBarMateOrderPositionComplete> getItems() {
		return this.items;
	}

	public void setItems(final List<YourBarMateOrderPositionComplete> items) {
		this.items = items;
	}

	public FlightLight getSelectedFlight() {
		return this.selectedFlight;
	}

	public void setSelectedFlight(final FlightLight selectedFlight) {
		this.selectedFlight = selectedFlight;
	}
}
