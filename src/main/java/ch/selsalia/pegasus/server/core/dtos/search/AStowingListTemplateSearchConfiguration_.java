/*
 * Declares the metamodel for the stowing-list-template search configuration: one public static
 * DtoField constant per searchable property, each built once at class load by the inherited field
 * helper. Every constant pairs the property name as a string with a type descriptor from
 * simpleType, or from collectionType wrapping simpleType for a list. Other code can then name a
 * property by a constant that also carries its Java value type, instead of a bare string. The
 * class has no state beyond these immutable constants, and it cannot be instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

/**
 * Marked final and given only a private constructor, so the constants here are reached statically
 * and the class is never subclassed or created.
 */
public final class AStowingListTemplateSearchConfiguration_ extends DtoModelFactory {

	/**
	 * The only collection-valued entry: collectionType takes the container class List and the
	 * element descriptor, so the generic type reads List of LocationComplete.
	 */
	public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class, simpleType(LocationComplete.class)));

	/**
	 * validityDate and variantPeriod carry the same names and types as the fields declared in
	 * AVariantSearchConfiguration.
	 */
	public static final DtoField<Timestamp> validityDate = field("validityDate", simpleType(Timestamp.class));

	public static final DtoField<PeriodComplete> variantPeriod = field("variantPeriod", simpleType(PeriodComplete.class));

	public static final DtoField<FlightScheduleReference> flightSchedule = field("flightSchedule", simpleType(FlightScheduleReference.class));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	public static final DtoField<MealPlanReference> mealplan = field("mealplan", simpleType(MealPlanReference.class));

	public static final DtoField<CustomerReference> customer = field("customer", simpleType(CustomerReference.class));

	public static final DtoField<ModificationStateE> state = field("state", simpleType(ModificationStateE.class));

	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	public static final DtoField<ProductComplete> product = field("product", simpleType(ProductComplete.class));

	public static final DtoField<HandlingCostComplete> handling = field("handling", simpleType(HandlingCostComplete.class));

	public static final DtoField<HaulTypeComplete> haulType = field("haulType", simpleType(HaulTypeComplete.class));

	/**
	 * Unlike the other include flags below, which are Boolean, includeBonded is typed with the
	 * enum BondedStateE, so it can hold more than two states.
	 */
	public static final DtoField<BondedStateE> includeBonded = field("includeBonded", simpleType(BondedStateE.class));

	public static final DtoField<Boolean> includeUnused = field("includeUnused", simpleType(Boolean.class));

	public static final DtoField<Boolean> includeDeleted = field("includeDeleted", simpleType(Boolean.class));

	public static final DtoField<Boolean> includeNominated = field("includeNominated", simpleType(Boolean.class));

	public static final DtoField<Boolean> includeCustomerOwned = field("includeCustomerOwned", simpleType(Boolean.class));

	/**
	 * category, group and subGroup all share the type ArticleCategoryReference and differ only in
	 * their name string, so a mistyped name string would not be caught by the type.
	 */
	public static final DtoField<ArticleCategoryReference> category = field("category", simpleType(ArticleCategoryReference.class));

	public static final DtoField<ArticleCategoryReference> group = field("group", simpleType(ArticleCategoryReference.class));

	public static final DtoField<ArticleCategoryReference> subGroup = field("subGroup", simpleType(ArticleCategoryReference.class));

	public static final DtoField<Boolean> hasWarnings = field("hasWarnings", simpleType(Boolean.class));

	public static final DtoField<AircraftLight> aircraft = field("aircraft", simpleType(AircraftLight.class));

	public static final DtoField<BasicArticleReference> article = field("article", simpleType(BasicArticleReference.class));

	/**
	 * Empty private constructor; it exists only to block instantiation.
	 */
	private AStowingListTemplateSearchConfiguration_() {

	}

}
