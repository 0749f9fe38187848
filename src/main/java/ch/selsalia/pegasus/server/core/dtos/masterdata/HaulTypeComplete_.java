/*
 * Names each HaulTypeComplete property as a typed static descriptor, so the properties can be
 * referenced without string literals.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class HaulTypeComplete_ extends DtoModelFactory {

	private HaulTypeComplete_() {
	}

	/**
	 * HaulTypeComplete declares none of clientOId through isDeleted itself; of these, id is set
	 * through its inherited setId. Only the entries from code onward match the four attributes it
	 * declares.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	public static final DtoField<String> code = field("code", simpleType(String.class));
	public static final DtoField<String> description = field("description", simpleType(String.class));
	public static final DtoField<String> internalDescription = field("internalDescription", simpleType(String.class));
	public static final DtoField<String> invoiceCode = field("invoiceCode", simpleType(String.class));

}
