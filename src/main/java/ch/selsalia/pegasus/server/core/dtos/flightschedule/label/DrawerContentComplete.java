/*
 * Pairs one delivery space with the label entries stowed in it, and ItemLabelComplete keeps a list
 * of these as its stowedDeliverables. Each getter and setter passes the same object references
 * through unchanged.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.label;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.report.label.DrawerContent")
public class DrawerContentComplete extends ADTO {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private DeliverySpaceComplete deliverySpace;

	/**
	 * Starts as an empty list, so getDeliverables returns non-null on a fresh instance unless
	 * setDeliverables is given null.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<LabelEntryComplete> deliverables = new ArrayList<>();

	/**
	 * @return the deliverySpace
	 */
	public DeliverySpaceComplete getDeliverySpace() {
		return this.deliverySpace;
	}

	/**
	 * @param deliverySpace
	 *            the deliverySpace to set
	 */
	public void setDeliverySpace(DeliverySpaceComplete deliverySpace) {
		this.deliverySpace = deliverySpace;
	}

	/**
	 * @return the deliverables
	 */
	public List<LabelEntryComplete> getDeliverables() {
		return this.deliverables;
	}

	/**
	 * @param deliverables
	 *            the deliverables to set
	 */
	public void setDeliverables(List<LabelEntryComplete> deliverables) {
		// Stores the caller's list reference itself, so later changes to that list show through
		// this DTO and the other way round.
		this.deliverables = deliverables;
	}

}
