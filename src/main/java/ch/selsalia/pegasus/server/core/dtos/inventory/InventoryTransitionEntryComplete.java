/*
 * Carries one entry of an inventory transition: a link to an inventory, four flight lists split
 * into outbound and return and into included and excluded, and two timestamps. JAXB reads and
 * writes the fields directly, and the @DTO target ties the class to the InventoryTransitionEntry
 * entity. The constructor fills each list, so callers can add to them at once.
 */
package ch.selsalia.pegasus.server.core.dtos.inventory;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.inventory.InventoryTransitionEntry")
@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlRootElement
public class InventoryTransitionEntryComplete extends ADTO {

	/**
	 * Marked as a proxy node for client logic; the field holds the light form of an inventory, not
	 * a complete one.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private InventoryLight inventory;

	@IgnoreField
	private List<InventoryTransitionFlightComplete> excludedOutFlights;
	
	@IgnoreField
	private List<InventoryTransitionFlightComplete> includedOutFlights;
	
	@IgnoreField
	private List<InventoryTransitionFlightComplete> excludedReturnFlights;
	
	@IgnoreField
	private List<InventoryTransitionFlightComplete> includedReturnFlights;
	
	/**
	 * Both timestamps are converted by SqlTimestampAdapter when XML is written or read; both stay
	 * null until set, because the constructor sets neither.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp outboundBounds;
	
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp inboundBounds;

	/**
	 * Starts each list empty rather than null, so a new entry can be filled through the getters
	 * without a null check; the diamond takes its element type from each setter's parameter.
	 */
	public InventoryTransitionEntryComplete() {
		this.setExcludedOutFlights(new ArrayList<>());
		this.setIncludedOutFlights(new ArrayList<>());
		this.setExcludedReturnFlights(new ArrayList<>());
		this.setIncludedReturnFlights(new ArrayList<>());
	}

	/**
	 * @return the inventory
	 */
	public InventoryLight getInventory() {
		return this.inventory;
	}

	/**
	 * @param inventory the inventory to set
	 */
	public void setInventory(InventoryLight inventory) {
		this.inventory = inventory;
	}

	/**
	 * @return the excludedOutFlights
	 */
	public List<InventoryTransitionFlightComplete> getExcludedOutFlights() {
		// Returns the stored list itself, so adding to it changes this entry.
		return this.excludedOutFlights;
	}

	/**
	 * @param excludedOutFlights the excludedOutFlights to set
	 */
	public void setExcludedOutFlights(List<InventoryTransitionFlightComplete> excludedOutFlights) {
		// Keeps the given reference as it is; passing null makes the getter return null and
		// replaces the empty list set by the constructor.
		this.excludedOutFlights = excludedOutFlights;
	}

	/**
	 * @return the includedOutFlights
	 */
	public List<InventoryTransitionFlightComplete> getIncludedOutFlights() {
		return this.includedOutFlights;
	}

	/**
	 * @param includedOutFlights the includedOutFlights to set
	 */
	public void setIncludedOutFlights(List<InventoryTransitionFlightComplete> includedOutFlights) {
		this.includedOutFlights = includedOutFlights;
	}

	/**
	 * @return the excludedReturnFlights
	 */
	public List<InventoryTransitionFlightComplete> getExcludedReturnFlights() {
		return this.excludedReturnFlights;
	}

	/**
	 * @param exculdedReturnFlights the excludedReturnFlights to set
	 */
	public void setExcludedReturnFlights(List<InventoryTransitionFlightComplete> exculdedReturnFlights) {
		this.excludedReturnFlights = exculdedReturnFlights;
	}

	/**
	 * @return the includedReturnFlights
	 */
	public List<InventoryTransitionFlightComplete> getIncludedReturnFlights() {
		return this.includedReturnFlights;
	}

	/**
	 * @param includedReturnFlights the includedReturnFlights to set
	 */
	public void setIncludedReturnFlights(List<InventoryTransitionFlightComplete> includedReturnFlights) {
		this.includedReturnFlights = includedReturnFlights;
	}

	/**
	 * @return the outboundBounds
	 */
	public Timestamp getOutboundBounds() {
		return this.outboundBounds;
	}

	/**
	 * @param outboundBounds the outboundBounds to set
	 */
	public void setOutboundBounds(Timestamp outboundBounds) {
		this.outboundBounds = outboundBounds;
	}

	/**
	 * @return the inboundBounds
	 */
	public Timestamp getInboundBounds() {
		return this.inboundBounds;
	}

	/**
	 * @param inboundBounds the inboundBounds to set
	 */
	public void setInboundBounds(Timestamp inboundBounds) {
		this.inboundBounds = inboundBounds;
	}

}
