/*
 * Metamodel of EquipmentTemplateComplete, never instantiated. Each public constant names one
 * property and its type and is built once, at class load, by the inherited field, simpleType and
 * collectionType factories. The first six constants are the same as those in
 * EquipmentTemplateReference_. The remaining ones carry the names of the fields declared in
 * EquipmentTemplateComplete, so renaming one of those fields means changing its string here too.
 */
package ch.selsalia.pegasus.server.core.dtos.equipmenttemplate;

import ch.selsalia.pegasus.server.core.dtos.BasicLogComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class EquipmentTemplateComplete_ extends DtoModelFactory {

	/**
	 * Private and empty, because only the static constants are used.
	 */
	private EquipmentTemplateComplete_() {

	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));

	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));

	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

	/**
	 * collectionType pairs the List container with its element type, so the constant is typed List
	 * of LocationComplete rather than a raw List.
	 */
	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
		collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<BasicLogComplete> log = field("log", simpleType(BasicLogComplete.class));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));

	public static final DtoField<GalleyEquipmentTypeComplete> galleyEquipmentType = field("galleyEquipmentType",
		simpleType(GalleyEquipmentTypeComplete.class));

	/**
	 * Described like eligibleLocations, with the variant reference as element type.
	 */
	public static final DtoField<List<EquipmentTemplateVariantReference>> variants = field("variants",
		collectionType(List.class, simpleType(EquipmentTemplateVariantReference.class)));

	/**
	 * Listed although the DTO field is marked IgnoreField.
	 */
	public static final DtoField<EquipmentTemplateVariantLight> currentVariant = field("currentVariant",
		simpleType(EquipmentTemplateVariantLight.class));

	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

}
