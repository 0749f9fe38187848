/*
 * Static, typed property handles for the stowing list template search configuration, built once
 * when the class loads. Of the 24 constants, all but locations go through field with a simpleType
 * descriptor; locations gets a List descriptor from collectionType.
 * StowingListTemplateSearchConfiguration declares no fields of its own, so none of these names is
 * backed by a field in that class.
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

public final class StowingListTemplateSearchConfiguration_ extends DtoModelFactory
{

	public static final DtoField<java.util.List<LocationComplete>> locations = field("locations", collectionType(List.class, simpleType(LocationComplete.class)));

	/**
	 * validityDate is typed with java.sql.Timestamp, so its values carry both a date and a time of
	 * day, down to nanoseconds.
	 */
	public static final DtoField<Timestamp> validityDate = field("validityDate", simpleType(Timestamp.class));

	/**
	 * variantPeriod and period share the PeriodComplete type; only the name string separates them.
	 */
	public static final DtoField<PeriodComplete> variantPeriod = field("variantPeriod", simpleType(PeriodComplete.class));

	public static final DtoField<FlightScheduleReference> flightSchedule = field("flightSchedule", simpleType(FlightScheduleReference.class));

	/**
	 * number shares its name with the getNumber accessor that
	 * StowingListTemplateSearchConfiguration reads when it builds its search summary.
	 */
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
	 * includeBonded is typed with the BondedStateE enum, unlike the other include handles that
	 * follow, which are all Boolean.
	 */
	public static final DtoField<BondedStateE> includeBonded = field("includeBonded", simpleType(BondedStateE.class));

	public static final DtoField<Boolean> includeUnused = field("includeUnused", simpleType(Boolean.class));

	public static final DtoField<Boolean> includeDeleted = field("includeDeleted", simpleType(Boolean.class));

	public static final DtoField<Boolean> includeNominated = field("includeNominated", simpleType(Boolean.class));

	public static final DtoField<Boolean> includeCustomerOwned = field("includeCustomerOwned", simpleType(Boolean.class));

	/**
	 * category, group and subGroup all use ArticleCategoryReference; only the name string tells
	 * them apart.
	 */
	public static final DtoField<ArticleCategoryReference> category = field("category", simpleType(ArticleCategoryReference.class));

	public static final DtoField<ArticleCategoryReference> group = field("group", simpleType(ArticleCategoryReference.class));

	public static final DtoField<ArticleCategoryReference> subGroup = field("subGroup", simpleType(ArticleCategoryReference.class));

	public static final DtoField<Boolean> hasWarnings = field("hasWarnings", simpleType(Boolean.class));

	/**
	 * aircraft and article have the same names and types as the matching handles in
	 * StowingListSearchConfiguration_.
	 */
	public static final DtoField<AircraftLight> aircraft = field("aircraft", simpleType(AircraftLight.class));

	public static final DtoField<BasicArticleReference> article = field("article", simpleType(BasicArticleReference.class));

	/**
	 * Private, so the holder is never instantiated.
	 */
	private StowingListTemplateSearchConfiguration_()
	{
	}

}
