/*
 * Static metamodel for ServiceProductReference. It describes only inherited properties, since that
 * class declares none itself: identifiers, deletion state and eligible locations.
 * ServiceProductComplete_ repeats these six constants in the same order.
 */
package ch.selsalia.pegasus.server.core.dtos.serviceproduct;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ServiceProductReference_ extends DtoModelFactory {

	public static final DtoField<java.lang.Long> clientOId = field("clientOId", simpleType(java.lang.Long.class));

	public static final DtoField<java.lang.Long> id = field("id", simpleType(java.lang.Long.class));

	public static final DtoField<java.sql.Timestamp> deleteTime = field("deleteTime", simpleType(java.sql.Timestamp.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference> deleteUser = field("deleteUser",
			simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference.class));

	public static final DtoField<java.lang.Boolean> isDeleted = field("isDeleted", simpleType(java.lang.Boolean.class));

	/**
	 * eligibleLocations is the single collection property, typed as a List of LocationComplete.
	 */
	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.system.LocationComplete>> eligibleLocations = field(
			"eligibleLocations", collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.system.LocationComplete.class)));

	/**
	 * The private constructor blocks instantiation.
	 */
	private ServiceProductReference_() {
	}

}
