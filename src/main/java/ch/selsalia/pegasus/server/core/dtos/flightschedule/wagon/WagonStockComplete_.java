/*
 * Offers typed descriptors for the properties of WagonStockComplete, created at class load by the
 * field and simpleType helpers of DtoModelFactory. The private constructor stops anyone from
 * creating an instance.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.wagon;

import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class WagonStockComplete_ extends DtoModelFactory {

	private WagonStockComplete_() {

	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));
	public static final DtoField<Integer> stock = field("stock", simpleType(Integer.class));
	/**
	 * The two timestamps are described as plain Timestamp values, and the XML adapter on the DTO
	 * fields is not part of these descriptors.
	 */
	public static final DtoField<Timestamp> lastOut = field("lastOut", simpleType(Timestamp.class));
	public static final DtoField<Timestamp> lastIn = field("lastIn", simpleType(Timestamp.class));

}
