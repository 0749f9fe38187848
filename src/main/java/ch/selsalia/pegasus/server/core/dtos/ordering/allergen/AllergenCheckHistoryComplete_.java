/*
 * Lists typed static descriptors for each property of AllergenCheckHistoryComplete, plus clientOId
 * and id, which that class does not declare itself. Each constant is built once when the class
 * loads, and the private constructor keeps the class from being instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.allergen;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class AllergenCheckHistoryComplete_ extends DtoModelFactory {

	private AllergenCheckHistoryComplete_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Boolean> allergenChecked = field("allergenChecked", simpleType(Boolean.class));
	public static final DtoField<Boolean> allergenStatus = field("allergenStatus", simpleType(Boolean.class));
	public static final DtoField<String> allergenCheckComment = field("allergenCheckComment", simpleType(String.class));
	public static final DtoField<UserLight> allergenCheckUser = field("allergenCheckUser", simpleType(UserLight.class));
	/**
	 * Only the string ties each constant to its property, and the compiler does not check it
	 * against the DTO.
	 */
	public static final DtoField<Timestamp> allergenCheckDate = field("allergenCheckDate", simpleType(Timestamp.class));

}
