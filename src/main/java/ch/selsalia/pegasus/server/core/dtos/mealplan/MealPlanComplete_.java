/*
 * Metamodel for MealPlanComplete, with one public static DtoField constant per field across its
 * whole hierarchy. Each constant is built by the inherited field helper from the field's name,
 * given as a string, and a type descriptor. Other code can then refer to a DTO field through these
 * typed constants instead of raw strings. Because the names are plain strings, renaming a field in
 * MealPlanComplete, MealPlanLight or MealPlanReference means changing the matching literal here
 * too, or the constant no longer matches a real field.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

@SuppressWarnings("java:S1192")
public final class MealPlanComplete_ extends DtoModelFactory {

	/**
	 * The first six constants repeat those in MealPlanReference_. Its DTO, MealPlanReference,
	 * declares no fields of its own, so these describe fields inherited from further up the chain.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<java.sql.Timestamp> deleteTime = field("deleteTime", simpleType(java.sql.Timestamp.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference> deleteUser = field("deleteUser", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference.class));

	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

	/**
	 * List-valued fields use collectionType with java.util.List as the container and a simpleType
	 * for the element, so the constant's generic type matches the declared field type.
	 */
	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.system.LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.system.LocationComplete.class)));

	/**
	 * From here to hasWarnings the constants mirror MealPlanLight_, in the order the fields are
	 * declared in MealPlanLight.
	 */
	public static final DtoField<String> name = field("name", simpleType(String.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.BasicLogComplete> log = field("log", simpleType(ch.selsalia.pegasus.server.core.dtos.BasicLogComplete.class));

	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.mealplan.ServiceFixPriceComplete>> fixPrices = field("fixPrices", collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.mealplan.ServiceFixPriceComplete.class)));

	public static final DtoField<Boolean> fixPriceUsed = field("fixPriceUsed", simpleType(Boolean.class));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight> customer = field("customer", simpleType(ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight.class));

	public static final DtoField<ModificationStateE> state = field("state", simpleType(ModificationStateE.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete> period = field("period", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete.class));

	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.mealplan.MealplanTemplateLegComplete>> legs = field("legs", collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.mealplan.MealplanTemplateLegComplete.class)));

	/**
	 * Listed even though MealPlanLight marks template with IgnoreField.
	 */
	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanReference> template = field("template", simpleType(ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanReference.class));

	public static final DtoField<Boolean> hasWarnings = field("hasWarnings", simpleType(Boolean.class));

	/**
	 * The remaining constants cover the fields declared in MealPlanComplete itself, starting with
	 * the readonly mealplanConfigs.
	 */
	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.MealPlanConfigurationComplete>> mealplanConfigs = field("mealplanConfigs", collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.MealPlanConfigurationComplete.class)));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight> spmlCatalog = field("spmlCatalog", simpleType(ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight> alaCarteCatalog = field("alaCarteCatalog", simpleType(ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight.class));

	public static final DtoField<String> comment = field("comment", simpleType(String.class));

	public static final DtoField<String> reportName = field("reportName", simpleType(String.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete> image = field("image", simpleType(ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete.class));

	public static final DtoField<java.util.List<String>> warnings = field("warnings", collectionType(java.util.List.class, simpleType(String.class)));

	/**
	 * Private, because the class only serves as a holder of static constants.
	 */
	private MealPlanComplete_() {
		// no instantiation of a metamodelclass
	}

}
