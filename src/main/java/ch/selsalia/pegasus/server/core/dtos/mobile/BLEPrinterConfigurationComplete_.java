/*
 * Describes the properties of a BLE printer configuration as static typed DtoField constants, one
 * per property. Each is created by the inherited field call from a property name string and a
 * simpleType descriptor. The private constructor keeps this holder from being instantiated, so the
 * constants are only reached statically.
 */
package ch.selsalia.pegasus.server.core.dtos.mobile;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class BLEPrinterConfigurationComplete_ extends DtoModelFactory{

	private BLEPrinterConfigurationComplete_() {
	}
	
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	/**
	 * deleteTime, deleteUser and isDeleted travel as three independent values. deleteUser is typed
	 * as a UserReference object, not as an id.
	 */
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	public static final DtoField<String> vendor = field("vendor", simpleType(String.class));
	public static final DtoField<String> bleAddress = field("bleAddress", simpleType(String.class));
	public static final DtoField<String> bleName = field("bleName", simpleType(String.class));
	/**
	 * prePair is a Boolean wrapper, so its value may be null as well as true or false.
	 */
	public static final DtoField<Boolean> prePair = field("prePair", simpleType(Boolean.class));
	public static final DtoField<String> prePairDescription = field("prePairDescription", simpleType(String.class));
}
