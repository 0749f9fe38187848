/*
 * Holds typed field descriptors for CateringServiceScheduleSearchConfiguration: fourteen static
 * constants created through DtoModelFactory when the class loads. None of these names is declared
 * in the configuration class itself, which adds only getIdentifier. The final class with a private
 * constructor exists only to hold the constants.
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

public final class CateringServiceScheduleSearchConfiguration_ extends DtoModelFactory {

	private CateringServiceScheduleSearchConfiguration_() {}

	/**
	 * Collection fields pass List.class together with an element descriptor, since the List class
	 * object records no element type. locations, loadingGroups, legs, rotations and substitutions
	 * all follow this shape.
	 */
	public static final DtoField<List<LocationComplete>>				locations			= field("locations",
																									collectionType(List.class,
																													simpleType(LocationComplete.class)));
	/**
	 * mealplan describes a single MealplanTemplateLegComplete, while legs below describes a list
	 * of the same type; they are separate fields.
	 */
	public static final DtoField<MealplanTemplateLegComplete>			mealplan			= field("mealplan",
																									simpleType(MealplanTemplateLegComplete.class));
	public static final DtoField<List<LoadingGroupTemplateComplete>>	loadingGroups		= field("loadingGroups",
																									collectionType(List.class,
																													simpleType(LoadingGroupTemplateComplete.class)));
	/**
	 * period and validityPeriod share the PeriodComplete type but are distinct descriptors under
	 * distinct names.
	 */
	public static final DtoField<PeriodComplete>						period				= field("period",
																									simpleType(PeriodComplete.class));
	public static final DtoField<CateringServiceTypeComplete>			serviceType			= field("serviceType",
																									simpleType(CateringServiceTypeComplete.class));
	public static final DtoField<CabinClassComplete>					cabinClass			= field("cabinClass",
																									simpleType(CabinClassComplete.class));
	public static final DtoField<String>								serviceId			= field("serviceId",
																									simpleType(String.class));
	public static final DtoField<List<MealplanTemplateLegComplete>>		legs				= field("legs",
																									collectionType(List.class,
																													simpleType(MealplanTemplateLegComplete.class)));
	public static final DtoField<List<CateringServiceRotationComplete>>	rotations			= field("rotations",
																									collectionType(List.class,
																													simpleType(CateringServiceRotationComplete.class)));
	public static final DtoField<RotationStrategyComplete>				rotationStrategy	= field("rotationStrategy",
																									simpleType(RotationStrategyComplete.class));
	public static final DtoField<List<CateringServiceSubstitutionComplete>>	substitutions		= field(
																									"substitutions",
																									collectionType(List.class,
																													simpleType(CateringServiceSubstitutionComplete.class)));
	public static final DtoField<PeriodComplete>						validityPeriod		= field("validityPeriod",
																									simpleType(PeriodComplete.class));
	/**
	 * base is typed as CateringServiceScheduleComplete, the same type the configuration class
	 * passes as its type argument.
	 */
	public static final DtoField<CateringServiceScheduleComplete>		base				= field("base",
																									simpleType(CateringServiceScheduleComplete.class));
	/**
	 * Each string spells its field name exactly, for example searchName, so renaming a field needs
	 * the same change to its string.
	 */
	public static final DtoField<String>								searchName			= field("searchName",
																									simpleType(String.class));

}
