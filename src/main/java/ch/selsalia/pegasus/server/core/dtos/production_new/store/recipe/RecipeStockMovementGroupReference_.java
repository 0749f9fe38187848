/*
 * Metamodel of the movement group reference, listing just its inherited fields: clientOId, id and
 * the eligible location list. RecipeStockMovementGroupLight_ and RecipeStockMovementGroupComplete_
 * repeat these constants and must be kept in step.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe;

import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class RecipeStockMovementGroupReference_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
			collectionType(List.class, simpleType(LocationComplete.class)));

	private RecipeStockMovementGroupReference_() {
	}

}
