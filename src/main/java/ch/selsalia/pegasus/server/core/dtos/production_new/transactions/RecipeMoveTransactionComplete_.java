/*
 * Describes the fields of RecipeMoveTransactionComplete as named, typed constants, so callers need
 * no loose string literals. The inherited field and simpleType helpers build each constant once,
 * when the class loads, pairing a name with the Java class of its value. The first seven entries,
 * such as quantity and the two stores, cover values the DTO does not declare itself. The last
 * three match the DTO's own fields.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockMovementGroupReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class RecipeMoveTransactionComplete_ extends DtoModelFactory {

    /**
     * The name string is the only link to the DTO field, so it has to be spelled exactly like the
     * field. The compiler will not catch a mismatch or a rename on one side only.
     */
    public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public final static DtoField<Long> id = field("id", simpleType(Long.class));

    public final static DtoField<StoreQuantityComplete> quantity = field("quantity",
            simpleType(StoreQuantityComplete.class));

    public final static DtoField<Timestamp> transactionDate = field("transactionDate",
            simpleType(Timestamp.class));

    public final static DtoField<UserLight> user = field("user", simpleType(UserLight.class));

    public final static DtoField<StorePositionLight> originStore = field("originStore",
            simpleType(StorePositionLight.class));

    public final static DtoField<StorePositionLight> targetStore = field("targetStore",
            simpleType(StorePositionLight.class));

    /**
     * DTO-typed values such as RecipeComplete are registered through simpleType, the same helper
     * used for Long and Timestamp.
     */
    public final static DtoField<RecipeComplete> recipe = field("recipe",
            simpleType(RecipeComplete.class));

    public final static DtoField<RecipeChargeComplete> recipeCharge = field("recipeCharge",
            simpleType(RecipeChargeComplete.class));

    public final static DtoField<RecipeStockMovementGroupReference> recipeMovementGroup = field(
            "recipeMovementGroup", simpleType(RecipeStockMovementGroupReference.class));

    /**
     * Private and the class is final, so it cannot be instantiated or extended from outside and
     * only serves its static constants.
     */
    private RecipeMoveTransactionComplete_() {
        // NOP
    }

}
