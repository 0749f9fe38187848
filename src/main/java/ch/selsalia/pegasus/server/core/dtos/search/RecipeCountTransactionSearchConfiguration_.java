/*
 * Static metamodel for the recipe count transaction search. It lists a locations collection and
 * the inventory reference as named, typed DtoField constants.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

@SuppressWarnings("unchecked")
public final class RecipeCountTransactionSearchConfiguration_ extends DtoModelFactory {

    private RecipeCountTransactionSearchConfiguration_() {
    }

    public static final DtoField<List<LocationComplete>> locations = field("locations",
            collectionType(List.class, simpleType(LocationComplete.class)));
    /**
     * The inventory is described as a single value through simpleType, even though the type is a
     * reference.
     */
    public static final DtoField<InventoryReference> inventory = field("inventory",
            simpleType(InventoryReference.class));
}
