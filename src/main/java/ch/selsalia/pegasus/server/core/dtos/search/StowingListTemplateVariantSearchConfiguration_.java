/*
 * Declares a class that cannot be instantiated and holds typed field descriptors for a stowing
 * list template variant search. Each public static final constant is built once, at class
 * initialisation, by passing a property name and a type descriptor to the inherited field helper.
 * Scalar properties use simpleType with their Java class, while locations wraps simpleType in
 * collectionType. Each property is therefore named by a constant whose generic parameter records
 * its value type.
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

public final class StowingListTemplateVariantSearchConfiguration_ extends DtoModelFactory {

	/**
	 * This is the only collection-typed descriptor here. collectionType pairs the List container
	 * with the element descriptor, so the value type is List<LocationComplete> rather than a
	 * single location.
	 */
	public static final DtoField<List<LocationComplete>> locations = field("locations",
			collectionType(List.class, simpleType(LocationComplete.class)));
	
	/**
	 * A single point in time held as java.sql.Timestamp, unlike the PeriodComplete ranges
	 * described by variantPeriod and period.
	 */
	public static final DtoField<Timestamp> validityDate = field("validityDate",
			simpleType(Timestamp.class));

	/**
	 * variantPeriod and period share the type PeriodComplete, so only the name string passed to
	 * field tells these two descriptors apart.
	 */
	public static final DtoField<PeriodComplete> variantPeriod = field("variantPeriod",
			simpleType(PeriodComplete.class));

	public static final DtoField<FlightScheduleReference> flightSchedule = field("flightSchedule",
			simpleType(FlightScheduleReference.class));

	public static final DtoField<Integer> number = field("number",
			simpleType(Integer.class));

	public static final DtoField<String> name = field("name",
			simpleType(String.class));

	public static final DtoField<MealPlanReference> mealplan = field("mealplan",
			simpleType(MealPlanReference.class));

	public static final DtoField<CustomerReference> customer = field("customer",
			simpleType(CustomerReference.class));

	public static final DtoField<ModificationStateE> state = field("state",
			simpleType(ModificationStateE.class));

	public static final DtoField<PeriodComplete> period = field("period",
			simpleType(PeriodComplete.class));

	public static final DtoField<ProductComplete> product = field("product",
			simpleType(ProductComplete.class));

	public static final DtoField<HandlingCostComplete> handling = field("handling",
			simpleType(HandlingCostComplete.class));

	public static final DtoField<HaulTypeComplete> haulType = field("haulType",
			simpleType(HaulTypeComplete.class));

	/**
	 * Unlike the Boolean include flags that follow, includeBonded is typed by the BondedStateE
	 * enum, so its value is one of that enum's constants rather than true or false.
	 */
	public static final DtoField<BondedStateE> includeBonded = field("includeBonded",
			simpleType(BondedStateE.class));

	public static final DtoField<Boolean> includeUnused = field("includeUnused",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> includeDeleted = field("includeDeleted",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> includeNominated = field("includeNominated",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> includeCustomerOwned = field("includeCustomerOwned",
			simpleType(Boolean.class));

	/**
	 * category, group and subGroup all use ArticleCategoryReference, so only the name string
	 * separates the three descriptors.
	 */
	public static final DtoField<ArticleCategoryReference> category = field("category",
			simpleType(ArticleCategoryReference.class));

	public static final DtoField<ArticleCategoryReference> group = field("group",
			simpleType(ArticleCategoryReference.class));

	public static final DtoField<ArticleCategoryReference> subGroup = field("subGroup",
			simpleType(ArticleCategoryReference.class));

	public static final DtoField<Boolean> hasWarnings = field("hasWarnings",
			simpleType(Boolean.class));

	public static final DtoField<AircraftLight> aircraft = field("aircraft",
			simpleType(AircraftLight.class));

	public static final DtoField<BasicArticleReference> article = field("article",
			simpleType(BasicArticleReference.class));
	
	
	
	
	/**
	 * The constructor is private, so no instance can be created outside the class and all members
	 * are used statically.
	 */
	private StowingListTemplateVariantSearchConfiguration_() {
	}

}
