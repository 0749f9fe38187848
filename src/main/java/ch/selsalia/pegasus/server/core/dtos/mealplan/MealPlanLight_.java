/*
 * Metamodel for MealPlanLight, holding typed DtoField constants that name each field of the class
 * and of its supertypes. The constants are built through the DtoModelFactory helpers field,
 * simpleType and collectionType. The string in each call must equal the field name in the DTO,
 * because nothing ties the two together at compile time.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

@SuppressWarnings("java:S1192")
public final class MealPlanLight_ extends DtoModelFactory {

	/**
	 * These six match MealPlanReference_ exactly and stand for the fields MealPlanLight inherits
	 * through MealPlanReference.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<java.sql.Timestamp> deleteTime = field("deleteTime", simpleType(java.sql.Timestamp.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference> deleteUser = field("deleteUser", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference.class));

	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.system.LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.system.LocationComplete.class)));

	/**
	 * From here on the order follows the field declarations in MealPlanLight, and
	 * MealPlanComplete_ repeats this order before adding its own fields.
	 */
	public static final DtoField<String> name = field("name", simpleType(String.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.BasicLogComplete> log = field("log", simpleType(ch.selsalia.pegasus.server.core.dtos.BasicLogComplete.class));

	/**
	 * Element types from this package are written by simple name here, where MealPlanComplete_
	 * spells out the full name; both refer to the same class.
	 */
	public static final DtoField<java.util.List<ServiceFixPriceComplete>> fixPrices = field("fixPrices", collectionType(java.util.List.class, simpleType(ServiceFixPriceComplete.class)));

	public static final DtoField<Boolean> fixPriceUsed = field("fixPriceUsed", simpleType(Boolean.class));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight> customer = field("customer", simpleType(ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight.class));

	public static final DtoField<ModificationStateE> state = field("state", simpleType(ModificationStateE.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete> period = field("period", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete.class));

	public static final DtoField<java.util.List<MealplanTemplateLegComplete>> legs = field("legs", collectionType(java.util.List.class, simpleType(MealplanTemplateLegComplete.class)));

	/**
	 * Present here although the DTO field carries IgnoreField.
	 */
	public static final DtoField<MealPlanReference> template = field("template", simpleType(MealPlanReference.class));

	public static final DtoField<Boolean> hasWarnings = field("hasWarnings", simpleType(Boolean.class));

	/**
	 * Private constructor: the class only holds static constants and is never instantiated.
	 */
	private MealPlanLight_() {
		// no instantiation of a metamodelclass
	}

}
