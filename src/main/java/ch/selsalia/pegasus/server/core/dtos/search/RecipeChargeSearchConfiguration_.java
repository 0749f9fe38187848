/*
 * Static metamodel for the recipe charge search. The constants pair each field name string with
 * its type through the DtoModelFactory helpers, and their names match the fields of
 * RecipeChargeSearchConfiguration.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

@SuppressWarnings("unchecked")
public final class RecipeChargeSearchConfiguration_ extends DtoModelFactory {

    private RecipeChargeSearchConfiguration_() {
    }

    /**
     * This is the only entry built with collectionType, which describes a List of
     * LocationComplete.
     */
    public static final DtoField<List<LocationComplete>> locations = field("locations",
            collectionType(List.class, simpleType(LocationComplete.class)));
    public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
    public static final DtoField<RecipeReference> recipe = field("recipe", simpleType(RecipeReference.class));
    /**
     * It refers to the filter enum nested in RecipeChargeSearchConfiguration, not to the batch
     * search's enum of the same shape.
     */
    public static final DtoField<RecipeChargeSearchConfiguration.RECIPE_CHARGE_FILTER_COLUMN> chargeFilter = field("chargeFilter",
            simpleType(RecipeChargeSearchConfiguration.RECIPE_CHARGE_FILTER_COLUMN.class));
    public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));
    public static final DtoField<StoreLight> store = field("store", simpleType(StoreLight.class));
    public static final DtoField<String> name = field("name", simpleType(String.class));
}
