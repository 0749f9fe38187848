/*
 * Static metamodel for the recipe charge batch search, with one DtoField constant for each
 * searchable field. Each constant names its field with a plain string, spelled the same as the
 * field in RecipeChargeBatchSearchConfiguration, and states its type through the DtoModelFactory
 * helpers.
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
public final class RecipeChargeBatchSearchConfiguration_ extends DtoModelFactory {

    private RecipeChargeBatchSearchConfiguration_() {
    }

    /**
     * locations is the only collection entry, so its LocationComplete element type is wrapped in a
     * List.
     */
    public static final DtoField<List<LocationComplete>> locations = field("locations",
            collectionType(List.class, simpleType(LocationComplete.class)));
    public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
    public static final DtoField<RecipeReference> recipe = field("recipe", simpleType(RecipeReference.class));
    /**
     * The filter enum is nested inside the configuration class, so both the generic type and the
     * type token name it through that class.
     */
    public static final DtoField<RecipeChargeBatchSearchConfiguration.RECIPE_BATCH_FILTER_COLUMN> chargeFilter = field("chargeFilter",
            simpleType(RecipeChargeBatchSearchConfiguration.RECIPE_BATCH_FILTER_COLUMN.class));
    public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));
    public static final DtoField<StoreLight> store = field("store", simpleType(StoreLight.class));
    public static final DtoField<String> name = field("name", simpleType(String.class));
}
