/*
 * Static metamodel for MoneyTypComplete. Each public constant pairs a property name string with a
 * typed descriptor built by field and simpleType, so other code can refer to a DTO property
 * through a typed constant instead of a bare string.
 */
package ch.selsalia.pegasus.server.core.dtos.sob;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

@SuppressWarnings("unchecked")
public final class MoneyTypComplete_ extends DtoModelFactory {

	/**
	 * Each name string must match the DTO property exactly, and the generic parameter must agree
	 * with the class given to simpleType.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<java.sql.Timestamp> deleteTime = field("deleteTime", simpleType(java.sql.Timestamp.class));
	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference> deleteUser = field("deleteUser", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	public static final DtoField<String> code = field("code", simpleType(String.class));
	public static final DtoField<String> description = field("description", simpleType(String.class));

	/**
	 * The private constructor stops instantiation, so only the static constants are used.
	 */
	private MoneyTypComplete_() {}


}
