/*
 * Static descriptors for the properties of HandlingCostInvoiceConfigurationComplete, each pairing
 * a property name with its type through the DtoModelFactory helpers. The names are plain strings
 * that repeat the DTO property names, so renaming a property needs a matching change here.
 */
package ch.selsalia.pegasus.server.core.dtos.invoice;

import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class HandlingCostInvoiceConfigurationComplete_ extends DtoModelFactory {
	public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public final static DtoField<Long> id = field("id", simpleType(Long.class));
	public final static DtoField<InvoiceComplete> invoice = field("invoice", simpleType(InvoiceComplete.class));
	/**
	 * Described as a List collection whose elements are HandlingCostComplete, not as a simple
	 * type.
	 */
	public final static DtoField<List<HandlingCostComplete>> handlingCosts = field("handlingCosts",
			collectionType(List.class, simpleType(HandlingCostComplete.class)));

	/**
	 * Private so the class serves only as a holder of its static fields.
	 */
	private HandlingCostInvoiceConfigurationComplete_() {
	}
}
