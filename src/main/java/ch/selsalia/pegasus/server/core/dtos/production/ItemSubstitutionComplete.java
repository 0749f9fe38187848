/*
 * Full form of an item substitution that adds its list of substitution entries, the associated
 * flight, the customer and a free-text comment to the light form. Only comment is an XML
 * attribute; the list and the references are nested elements.
 */
package ch.selsalia.pegasus.server.core.dtos.production;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.production.ItemSubstitution")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ItemSubstitutionComplete extends ItemSubstitutionLight {

	/**
	 * Starts as an empty list, so a new instance never returns null here. The setter stores
	 * whatever reference it gets, including null, and the getter hands out that same list, so
	 * callers change it in place.
	 */
	private List<ItemSubstitutionEntryComplete> substitutions = new ArrayList<>();

	private FlightLight associatedFlight;

	private CustomerLight customer;

	@XmlAttribute
	private String comment;

	public ItemSubstitutionComplete() {
		super();
	}

	public List<ItemSubstitutionEntryComplete> getSubstitutions() {
		return this.substitutions;
	}

	public void setSubstitutions(List<ItemSubstitutionEntryComplete> substitutions) {
		this.substitutions = substitutions;
	}

	public FlightLight getAssociatedFlight() {
		return this.associatedFlight;
	}

	public void setAssociatedFlight(FlightLight associatedFlight) {
		this.associatedFlight = associatedFlight;
	}

	public String getComment() {
		return this.comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public CustomerLight getCustomer() {
		return this.customer;
	}

	public void setCustomer(CustomerLight customer) {
		this.customer = customer;
	}

}
