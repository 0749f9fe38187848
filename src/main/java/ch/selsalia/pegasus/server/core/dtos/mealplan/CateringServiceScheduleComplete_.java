/*
 * Typed descriptor constants for every property of CateringServiceScheduleComplete, created once
 * at class load through DtoModelFactory's field, simpleType and collectionType helpers. The set
 * reaches beyond the fields declared in CateringServiceScheduleComplete: deleteTime, deleteUser,
 * isDeleted and eligibleLocations are listed too, which is why Timestamp, UserReference and
 * LocationComplete are imported.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class CateringServiceScheduleComplete_ extends DtoModelFactory {

	private CateringServiceScheduleComplete_ () {
	}

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	/**
	 * deleteTime, deleteUser and isDeleted are declared in neither CateringServiceScheduleComplete
	 * nor CateringServiceScheduleReference.
	 */
	public static final DtoField<Timestamp> deleteTime = field("deleteTime", simpleType(Timestamp.class));
	public static final DtoField<UserReference> deleteUser = field("deleteUser", simpleType(UserReference.class));
	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));
	/**
	 * List properties such as eligibleLocations, loadingGroups, legs, variants and warnings use
	 * collectionType with their element type.
	 */
	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(List.class, simpleType(LocationComplete.class)));
	public static final DtoField<List<LoadingGroupTemplateComplete>> loadingGroups = field("loadingGroups", collectionType(List.class, simpleType(LoadingGroupTemplateComplete.class)));
	public static final DtoField<MealPlanLight> mealplan = field("mealplan", simpleType(MealPlanLight.class));
	public static final DtoField<CateringServiceScheduleVariantComplete> currentVariant = field("currentVariant", simpleType(CateringServiceScheduleVariantComplete.class));
	public static final DtoField<CateringServiceTypeComplete> type = field("type", simpleType(CateringServiceTypeComplete.class));
	public static final DtoField<CabinClassComplete> cabinClass = field("cabinClass", simpleType(CabinClassComplete.class));
	public static final DtoField<List<MealplanTemplateLegComplete>> legs = field("legs", collectionType(List.class, simpleType(MealplanTemplateLegComplete.class)));
	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));
	/**
	 * Typed by the ICateringServiceScheduleVariantReference interface to match the field, though
	 * the XML leaves it out.
	 */
	public static final DtoField<List<ICateringServiceScheduleVariantReference>> variants = field("variants", collectionType(List.class, simpleType(ICateringServiceScheduleVariantReference.class)));
	public static final DtoField<Boolean> useWS = field("useWS", simpleType(Boolean.class));
	public static final DtoField<Boolean> expire = field("expire", simpleType(Boolean.class));
	public static final DtoField<Boolean> replaceExpired = field("replaceExpired", simpleType(Boolean.class));
	public static final DtoField<Boolean> hasWarnings = field("hasWarnings", simpleType(Boolean.class));
	public static final DtoField<List<String>> warnings = field("warnings", collectionType(List.class, simpleType(String.class)));

}
