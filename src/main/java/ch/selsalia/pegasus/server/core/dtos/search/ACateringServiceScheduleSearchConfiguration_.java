/*
 * Metamodel for ACateringServiceScheduleSearchConfiguration, with one public constant per
 * property. Each constant pairs the property's name as a string with a type descriptor built by
 * the inherited field, simpleType and collectionType helpers. Code can refer to a property through
 * these typed constants instead of a bare string. The class holds only constants and cannot be
 * instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceSubstitutionComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.LoadingGroupTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealplanTemplateLegComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.RotationStrategyComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ACateringServiceScheduleSearchConfiguration_ extends DtoModelFactory {

	/**
	 * Repeats the locations property inherited from ADtoSearchConfiguration, so this metamodel
	 * covers inherited properties as well as the class's own.
	 */
	public static final DtoField<List<LocationComplete>> locations = field("locations",
			collectionType(List.class, simpleType(LocationComplete.class)));

	/**
	 * Each name string is spelled exactly like the matching field in the DTO; renaming a field
	 * there needs the same change here, since only the string links the two.
	 */
	public static final DtoField<MealplanTemplateLegComplete> mealplan = field("mealplan",
			simpleType(MealplanTemplateLegComplete.class));

	/**
	 * List properties are described as collectionType(List.class, element type), mirroring the
	 * declared List<LoadingGroupTemplateComplete>.
	 */
	public static final DtoField<List<LoadingGroupTemplateComplete>> loadingGroups = field("loadingGroups",
			collectionType(List.class, simpleType(LoadingGroupTemplateComplete.class)));

	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	public static final DtoField<CateringServiceTypeComplete> serviceType = field("serviceType",
			simpleType(CateringServiceTypeComplete.class));

	public static final DtoField<CabinClassComplete> cabinClass = field("cabinClass",
			simpleType(CabinClassComplete.class));

	public static final DtoField<String> serviceId = field("serviceId", simpleType(String.class));

	public static final DtoField<List<MealplanTemplateLegComplete>> legs = field("legs",
			collectionType(List.class, simpleType(MealplanTemplateLegComplete.class)));

	public static final DtoField<List<CateringServiceRotationComplete>> rotations = field("rotations",
			collectionType(List.class, simpleType(CateringServiceRotationComplete.class)));

	public static final DtoField<RotationStrategyComplete> rotationStrategy = field("rotationStrategy",
			simpleType(RotationStrategyComplete.class));

	public static final DtoField<List<CateringServiceSubstitutionComplete>> substitutions = field("substitutions",
			collectionType(List.class, simpleType(CateringServiceSubstitutionComplete.class)));

	public static final DtoField<PeriodComplete> validityPeriod = field("validityPeriod",
			simpleType(PeriodComplete.class));

	public static final DtoField<CateringServiceScheduleComplete> base = field("base",
			simpleType(CateringServiceScheduleComplete.class));

	public static final DtoField<String> searchName = field("searchName", simpleType(String.class));

	/**
	 * Private constructor: the class exists only for its static constants.
	 */
	private ACateringServiceScheduleSearchConfiguration_() {

	}
}
