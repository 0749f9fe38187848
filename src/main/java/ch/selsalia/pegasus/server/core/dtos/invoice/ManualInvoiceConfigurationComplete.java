/*
 * Extends the shared invoice configuration with a list of manually entered positions and the
 * airport they are delivered to. The position list starts empty and is linked through
 * @Bidirectional to each position's containingInvoiceConfig field. The airport is declared
 * non-nullable and handled as a proxy node.
 */
package ch.selsalia.pegasus.server.core.dtos.invoice;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.invoice.ManualInvoiceConfiguration")
public class ManualInvoiceConfigurationComplete extends InvoiceConfigurationComplete {

	@Bidirectional(target = "containingInvoiceConfig")
	private List<ManualInvoicePositionComplete> positions = new ArrayList<>();

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(nullable = false)
	private AirportComplete deliveryAirport;

	public List<ManualInvoicePositionComplete> getPositions() {
		return this.positions;
	}

	/**
	 * Replaces the list reference itself, so passing null drops the empty default and getPositions
	 * then returns null.
	 */
	public void setPositions(final List<ManualInvoicePositionComplete> positions) {
		this.positions = positions;
	}

	public AirportComplete getDeliveryAirport() {
		return this.deliveryAirport;
	}

	public void setDeliveryAirport(final AirportComplete deliveryAirport) {
		this.deliveryAirport = deliveryAirport;
	}

}
