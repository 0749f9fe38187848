/*
 * Lists the properties of ThermometerConfigComplete as typed static DtoField constants, each built
 * by the inherited field call from a name string and a simpleType descriptor. The five String
 * names repeat the field names declared in ThermometerConfigComplete, so renaming a field there
 * calls for the same change here. clientOId, id and the three delete properties are not declared
 * in that class itself.
 */
package ch.selsalia.pegasus.server.core.dtos.mobile;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class ThermometerConfigComplete_ extends DtoModelFactory {

	private ThermometerConfigComplete_() {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	public static final DtoField<String> deviceName = field("deviceName", simpleType(String.class));
	public static final DtoField<String> deviceAddress = field("deviceAddress", simpleType(String.class));
	public static final DtoField<String> deviceBarcode = field("deviceBarcode", simpleType(String.class));
	public static final DtoField<String> bleServiceId = field("bleServiceId", simpleType(String.class));
	public static final DtoField<String> bleCharacteristicsId = field("bleCharacteristicsId", simpleType(String.class));
}
