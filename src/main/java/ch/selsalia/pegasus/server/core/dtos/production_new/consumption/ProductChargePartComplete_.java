/*
 * Declares typed descriptors for the two properties ProductChargePartComplete declares itself,
 * charge and quantity, after the clientOId and id entries.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.consumption;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.ProductChargeComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ProductChargePartComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<ProductChargeComplete> charge = field("charge", simpleType(ProductChargeComplete.class));
	public static final DtoField<QuantityComplete> quantity = field("quantity", simpleType(QuantityComplete.class));

	/**
	 * The private constructor keeps the class from being instantiated.
	 */
	private ProductChargePartComplete_() {

	}

}
