/*
 * Metamodel for InventoryRecipeCountComplete, giving each DTO field a typed DtoField constant
 * built with the factory methods inherited from DtoModelFactory. clientOId and id cover the base
 * data. The rest mirror the declared fields, including countQuantity typed as QuantityComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.inventory;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

@SuppressWarnings("javadoc")
public final class InventoryRecipeCountComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<RecipeComplete> recipe = field("recipe", simpleType(RecipeComplete.class));

    public static final DtoField<QuantityComplete> countQuantity = field("countQuantity", simpleType(QuantityComplete.class));

    public static final DtoField<Timestamp> countTime = field("countTime", simpleType(Timestamp.class));

    public static final DtoField<UserLight> countUser = field("countUser", simpleType(UserLight.class));

    public static final DtoField<StoreLight> store = field("store", simpleType(StoreLight.class));

    /**
     * Private because the class only holds static constants and is never instantiated.
     */
    private InventoryRecipeCountComplete_() {
    }
}
