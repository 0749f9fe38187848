/*
 * Lists typed descriptors for the properties of FlightWagonProductComplete, built at class load
 * from DtoModelFactory helpers. The private constructor means the class only holds these
 * constants.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.wagon;

import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class FlightWagonProductComplete_ extends DtoModelFactory {

	private FlightWagonProductComplete_() {

	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	/**
	 * Each name string must be kept in step with the DTO field by hand, because the compiler does
	 * not check it.
	 */
	public static final DtoField<ProductComplete> product = field("product", simpleType(ProductComplete.class));
	public static final DtoField<Integer> quantity = field("quantity", simpleType(Integer.class));

}
