/*
 * Typed property constants for AMasterDataComplete, which declares no fields of its own, so
 * clientOId, id, deleteTime, deleteUser and isDeleted all come from its superclasses. The same
 * five entries open every masterdata metamodel in this package.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

@SuppressWarnings("unused")
public final class AMasterDataComplete_ extends DtoModelFactory {

	private AMasterDataComplete_() {

	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<java.sql.Timestamp> deleteTime = field("deleteTime", simpleType(java.sql.Timestamp.class));
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

}
