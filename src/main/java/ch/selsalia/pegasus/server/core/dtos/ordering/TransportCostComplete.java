/*
 * Pairs a transport cost type with its price, as the DTO for the TransportCost entity named in the
 * annotation. Unlike the XML-bound DTOs next to it, it declares no JAXB annotations of its own,
 * and its getters and setters only store and return values.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TransportCostTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.TransportCost")
public class TransportCostComplete extends ADTO {

	/**
	 * The cost type is marked as a proxy node for client logic, while costs has no such mode.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private TransportCostTypeComplete transportCostType;

	private PriceComplete costs;

	public PriceComplete getCosts() {
		return this.costs;
	}

	public void setCosts(final PriceComplete costs) {
		this.costs = costs;
	}

	/**
	 * @return the transportCostType
	 */
	public TransportCostTypeComplete getTransportCostType() {
		return this.transportCostType;
	}

	/**
	 * @param transportCostType the transportCostType to set
	 */
	public void setTransportCostType(final TransportCostTypeComplete transportCostType) {
		this.transportCostType = transportCostType;
	}
}
