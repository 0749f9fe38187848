/*
 * Metamodel of the checkout group reference, listing only the fields it inherits: clientOId, id
 * and the list of eligible locations. RecipeStockCheckoutGroupLight_ repeats these three
 * constants, so a change here must be made there too.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe;

import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class RecipeStockCheckoutGroupReference_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<List<LocationComplete>> eligibleLocations = field("eligibleLocations",
			collectionType(List.class, simpleType(LocationComplete.class)));

	private RecipeStockCheckoutGroupReference_() {
	}

}
