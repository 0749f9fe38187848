/*
 * Exposes each field of HalalCheckHistoryComplete as a typed static DtoField constant that pairs
 * the field's name string with its Java type. Callers can then name a field through a constant
 * that carries its value type.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.halal;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class HalalCheckHistoryComplete_ extends DtoModelFactory {

	private HalalCheckHistoryComplete_() {
		// privates ctor
	}

	/**
	 * Neither clientOId nor id is declared in HalalCheckHistoryComplete itself. Each name string
	 * repeats a field name by hand, so a field rename in the DTO must be repeated here.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<Boolean> halalChecked = field("halalChecked", simpleType(Boolean.class));

	public static final DtoField<Boolean> halalStatus = field("halalStatus", simpleType(Boolean.class));

	public static final DtoField<String> halalCheckComment = field("halalCheckComment", simpleType(String.class));

	public static final DtoField<UserLight> halalCheckUser = field("halalCheckUser", simpleType(UserLight.class));

	public static final DtoField<Timestamp> halalCheckDate = field("halalCheckDate", simpleType(Timestamp.class));

}
