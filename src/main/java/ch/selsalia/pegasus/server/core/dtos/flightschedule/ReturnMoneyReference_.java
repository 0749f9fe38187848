/*
 * Metamodel for the reference DTO, holding only the clientOId and id constants because the
 * reference class declares no fields of its own.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ReturnMoneyReference_ extends DtoModelFactory {

	public static final DtoField<java.lang.Long> clientOId = field("clientOId", simpleType(java.lang.Long.class));

	public static final DtoField<java.lang.Long> id = field("id", simpleType(java.lang.Long.class));

	private ReturnMoneyReference_() {}

}
