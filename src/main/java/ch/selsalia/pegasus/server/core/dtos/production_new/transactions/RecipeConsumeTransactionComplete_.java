/*
 * Lists the descriptors for the recipe consume DTO, one per property, each built from its name and
 * Java class. The entries from clientOId through originStore describe properties that
 * RecipeConsumeTransactionComplete does not declare itself. The last three match the recipe,
 * recipeCharge and recipeCheckoutGroup fields it adds.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckoutGroupReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class RecipeConsumeTransactionComplete_ extends DtoModelFactory {

    /**
     * The order here follows the class hierarchy: identity entries first, then base transaction
     * fields, then the subclass fields.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(java.lang.Long.class));

    public static final DtoField<Long> id = field("id", simpleType(java.lang.Long.class));

    public static final DtoField<StoreQuantityComplete> quantity = field("quantity",
            simpleType(StoreQuantityComplete.class));

    public static final DtoField<java.sql.Timestamp> transactionDate = field("transactionDate",
            simpleType(java.sql.Timestamp.class));

    public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));

    /**
     * originStore is declared in neither RecipeConsumeTransactionComplete nor
     * ProductionTransactionComplete, but it is listed here among the inherited entries.
     */
    public static final DtoField<StorePositionLight> originStore = field("originStore",
            simpleType(StorePositionLight.class));

    /**
     * These three entries must keep the same names as the fields in
     * RecipeConsumeTransactionComplete, because each literal repeats a field name.
     */
    public static final DtoField<RecipeComplete> recipe = field("recipe", simpleType(RecipeComplete.class));

    public static final DtoField<RecipeChargeComplete> recipeCharge = field("recipeCharge",
            simpleType(RecipeChargeComplete.class));

    public static final DtoField<RecipeStockCheckoutGroupReference> recipeCheckoutGroup = field("recipeCheckoutGroup",
            simpleType(RecipeStockCheckoutGroupReference.class));

    /**
     * The private constructor keeps this class a holder of constants only.
     */
    private RecipeConsumeTransactionComplete_() {
    }

}
