/*
 * Metamodel for RecipeMoveTransactionCorrectionComplete, with one DtoField constant per property.
 * Each constant is made from its name and value class in the static block and never changes
 * afterwards. It repeats the seven base entries of ProductionTransactionCorrectionComplete_, adds
 * originStore and targetStore, and ends with the recipe, recipe charge and movement group entries
 * of the subclass.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockMovementGroupReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductionTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class RecipeMoveTransactionCorrectionComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId;

    public static final DtoField<Long> id;

    public static final DtoField<StoreQuantityComplete> quantity;

    public static final DtoField<Timestamp> transactionDate;

    public static final DtoField<UserLight> user;

    public static final DtoField<Boolean> correctStock;

    public static final DtoField<ProductionTransactionComplete> referencedTransaction;

    /**
     * originStore and targetStore share the type StorePositionLight, so the compiler will not
     * catch the two being swapped where they are used; choose the constant by its name.
     */
    public static final DtoField<StorePositionLight> originStore;

    public static final DtoField<StorePositionLight> targetStore;

    public static final DtoField<RecipeComplete> recipe;

    public static final DtoField<RecipeChargeComplete> recipeCharge;

    public static final DtoField<RecipeStockMovementGroupReference> recipeMovementGroup;

    static {

        // The assignments follow the declaration order above: base entries, then the two store
        // positions, then the recipe entries. Each string must equal the matching field name
        // exactly.
        clientOId = field("clientOId", simpleType(Long.class));
        id = field("id", simpleType(Long.class));
        quantity = field("quantity", simpleType(StoreQuantityComplete.class));
        transactionDate = field("transactionDate", simpleType(Timestamp.class));
        user = field("user", simpleType(UserLight.class));
        correctStock = field("correctStock", simpleType(Boolean.class));
        referencedTransaction = field("referencedTransaction", simpleType(ProductionTransactionComplete.class));
        originStore = field("originStore", simpleType(StorePositionLight.class));
        targetStore = field("targetStore", simpleType(StorePositionLight.class));
        recipe = field("recipe", simpleType(RecipeComplete.class));
        recipeCharge = field("recipeCharge", simpleType(RecipeChargeComplete.class));
        recipeMovementGroup = field("recipeMovementGroup", simpleType(RecipeStockMovementGroupReference.class));

    }

    /**
     * The private constructor keeps the class from being instantiated, since it exists only for
     * its static constants.
     */
    private RecipeMoveTransactionCorrectionComplete_() {
    }

}
