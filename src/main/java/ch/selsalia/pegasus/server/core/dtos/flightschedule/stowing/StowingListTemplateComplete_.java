/*
 * Static metamodel for StowingListTemplateComplete, with one typed DtoField constant per property.
 * The constants are created by DtoModelFactory's field helper, using simpleType for single values
 * and collectionType for lists. It covers the fields declared in the complete, light and reference
 * classes, and also clientOId, id, eligibleLocations and the deletion fields, which none of those
 * classes declare. The name strings repeat the DTO field names, so renaming a field means changing
 * its string here and in the other metamodels that list it.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.BasicLogComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class StowingListTemplateComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	/**
	 * deleteTime, deleteUser and isDeleted are not declared in any of the stowing DTO classes;
	 * they appear in every template metamodel.
	 */
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
			collectionType(List.class, simpleType(LocationComplete.class)));
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
	public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));
	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));
	public static final DtoField<StowingListTemplateVariantLight> currentVariant = field("currentVariant",
			simpleType(StowingListTemplateVariantLight.class));
	public static final DtoField<Boolean> useWS = field("useWS", simpleType(Boolean.class));
	public static final DtoField<BasicLogComplete> log = field("log", simpleType(BasicLogComplete.class));
	/**
	 * List-valued fields pair collectionType(List.class, ...) with an element type, so legs is
	 * described as a List whose elements are StowingListTemplateLegComplete.
	 */
	public static final DtoField<List<StowingListTemplateLegComplete>> legs = field("legs",
			collectionType(List.class, simpleType(StowingListTemplateLegComplete.class)));
	public static final DtoField<List<StowingListTemplateVariantReference>> variants = field("variants",
			collectionType(List.class, simpleType(StowingListTemplateVariantReference.class)));
	public static final DtoField<List<StowingListConfigurationComplete>> stowingListConfigs = field("stowingListConfigs",
			collectionType(List.class, simpleType(StowingListConfigurationComplete.class)));
	public static final DtoField<StowingListTemplateLegComplete> galleyBellySwitch = field("galleyBellySwitch",
			simpleType(StowingListTemplateLegComplete.class));
	public static final DtoField<String> migrationCode = field("migrationCode", simpleType(String.class));
	public static final DtoField<StowingListTemplateReference> template = field("template", simpleType(StowingListTemplateReference.class));
	public static final DtoField<Integer> version = field("version", simpleType(Integer.class));

	/**
	 * Private constructor, so only the static constants are used.
	 */
	private StowingListTemplateComplete_() {
		super();
	};

}
