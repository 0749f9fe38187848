/*
 * Lists each property of OPRPBatchComplete as a typed DtoField; the private constructor keeps the
 * class from being instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.kitchenforecast;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class OPRPBatchComplete_ extends DtoModelFactory {

	private OPRPBatchComplete_() {
	}

	/**
	 * clientOId and id are not OPRPBatchComplete's own fields, but their names must still match
	 * the properties they describe.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));

	public static final DtoField<Timestamp> updateTime = field("updateTime", simpleType(Timestamp.class));

}
