/*
 * Static, typed descriptors of the properties of a catering service schedule variant search. Each
 * is built once, when the class is initialised, through the field, simpleType and collectionType
 * helpers inherited from DtoModelFactory. Each descriptor pairs a property name string with its
 * Java type, and list-valued ones wrap the element type in collectionType(List.class, ...).
 * validityDate and usePeriod mirror the fields declared in
 * CateringServiceScheduleVariantSearchConfiguration; the other names are not declared by that
 * class itself.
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

import java.sql.Timestamp;
import java.util.List;

public final class CateringServiceScheduleVariantSearchConfiguration_ extends DtoModelFactory {
	/**
	 * Private and never called here, so the holder is not instantiated and only its static fields
	 * are used.
	 */
	private CateringServiceScheduleVariantSearchConfiguration_() {
	}

	/**
	 * A list of LocationComplete, built as collectionType over simpleType; the same locations
	 * descriptor opens every metamodel class in this package.
	 */
	public static final DtoField<List<LocationComplete>> locations = field("locations",
			collectionType(List.class, simpleType(LocationComplete.class)));
	/**
	 * mealplan describes a single MealplanTemplateLegComplete, while legs below describes a list
	 * of the same type.
	 */
	public static final DtoField<MealplanTemplateLegComplete> mealplan = field("mealplan",
			simpleType(MealplanTemplateLegComplete.class));
	public static final DtoField<List<LoadingGroupTemplateComplete>> loadingGroups = field("loadingGroups",
			collectionType(List.class, simpleType(LoadingGroupTemplateComplete.class)));
	/**
	 * period and validityPeriod both use PeriodComplete but are separate property names.
	 */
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
	 * Typed as Timestamp, like the validityDate field that SqlTimestampAdapter serializes on the
	 * configuration class.
	 */
	public static final DtoField<Timestamp> validityDate = field("validityDate", simpleType(Timestamp.class));
	/**
	 * Boxed Boolean, like the usePeriod field it names.
	 */
	public static final DtoField<Boolean> usePeriod = field("usePeriod", simpleType(Boolean.class));

}
