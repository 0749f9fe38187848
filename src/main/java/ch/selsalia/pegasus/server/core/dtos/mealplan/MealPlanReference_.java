/*
 * Metamodel for MealPlanReference. Since that class declares no fields, all six constants describe
 * fields inherited from ALocalizedDeletableDTO, and every richer meal-plan metamodel repeats them
 * first.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

@SuppressWarnings("java:S1192")
public final class MealPlanReference_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<java.sql.Timestamp> deleteTime = field("deleteTime", simpleType(java.sql.Timestamp.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference> deleteUser = field("deleteUser", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference.class));

	public static final DtoField<Boolean> isDeleted = field("isDeleted", simpleType(Boolean.class));

	/**
	 * Typed as a List of LocationComplete through collectionType, so the constant keeps the
	 * element type.
	 */
	public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.system.LocationComplete>> eligibleLocations = field("eligibleLocations", collectionType(java.util.List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.system.LocationComplete.class)));

	/**
	 * Private, so this holder of constants cannot be instantiated.
	 */
	private MealPlanReference_() {
		// no instantiation of a metamodelclass
	}

}
