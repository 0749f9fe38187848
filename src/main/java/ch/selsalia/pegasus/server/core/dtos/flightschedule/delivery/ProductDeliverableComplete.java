/*
 * Represents a deliverable that names one product plus a list of dated substitutions, mapped to
 * the ProductDeliverable entity. Both references are marked for client proxy handling.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.delivery.ProductDeliverable")
public class ProductDeliverableComplete extends DeliverableComplete {

	/**
	 * nullable = false marks the product as required for the DTO mapping, and toString calls
	 * product.toString() directly, so it expects a product to be set.
	 */
	@DTOField(nullable = false)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ProductComplete product;

	/**
	 * Substitutions are ProductSubstitutionComplete items, each holding another product with a
	 * start and end date. The list starts empty.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<ProductSubstitutionComplete> substitutions = new ArrayList<>();

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		// The text form is the product's own text, with no prefix or suffix.
		return this.product.toString();
	}

	public ProductComplete getProduct() {
		return this.product;
	}

	public List<ProductSubstitutionComplete> getSubstitutions() {
		return this.substitutions;
	}

	public void setProduct(ProductComplete product) {
		this.product = product;
	}

	/**
	 * Stores the given list reference as is, without copying it.
	 */
	public void setSubstitutions(List<ProductSubstitutionComplete> substitutions) {
		this.substitutions = substitutions;
	}
}
