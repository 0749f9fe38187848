/*
 * Static metamodel of MatDispoWarningsComplete with a typed DtoField for std, outbound, customer
 * and warning. It also lists clientOId and id, which the DTO does not declare itself.
 */
package ch.selsalia.pegasus.server.core.dtos.matdispo;

import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class MatDispoWarningsComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	/**
	 * std is listed as Timestamp, the Java type of the DTO field, independent of its XML adapter.
	 */
	public static final DtoField<Timestamp> std = field("std", simpleType(Timestamp.class));

	public static final DtoField<String> outbound = field("outbound", simpleType(String.class));

	public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));

	public static final DtoField<String> warning = field("warning", simpleType(String.class));

	private MatDispoWarningsComplete_() {
    // no instances
	}
}
