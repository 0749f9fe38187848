/*
 * Metamodel for RecipeConsumeTransactionCorrectionComplete, built the same way as
 * ProductionTransactionCorrectionComplete_: each constant pairs a property name with its value
 * class and is assigned once in the static initialiser. It repeats every entry of the base
 * metamodel instead of referring to it, then adds originStore and the three recipe references. A
 * change to an inherited field must therefore be repeated in each of these metamodel classes.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckoutGroupReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductionTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class RecipeConsumeTransactionCorrectionComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId;

    public static final DtoField<Long> id;

    public static final DtoField<StoreQuantityComplete> quantity;

    public static final DtoField<Timestamp> transactionDate;

    public static final DtoField<UserLight> user;

    public static final DtoField<Boolean> correctStock;

    public static final DtoField<ProductionTransactionComplete> referencedTransaction;

    /**
     * originStore is declared in neither RecipeConsumeTransactionCorrectionComplete nor
     * ProductionTransactionCorrectionComplete, and it sits between the shared base entries and the
     * recipe entries.
     */
    public static final DtoField<StorePositionLight> originStore;

    public static final DtoField<RecipeComplete> recipe;

    public static final DtoField<RecipeChargeComplete> recipeCharge;

    public static final DtoField<RecipeStockCheckoutGroupReference> recipeCheckoutGroup;

    static {

        // The assignments follow the class hierarchy: base fields first, then originStore, then
        // the fields this subclass declares. Each static final constant must be assigned here
        // exactly once, or the class does not compile.
        clientOId = field("clientOId", simpleType(Long.class));
        id = field("id", simpleType(Long.class));
        quantity = field("quantity", simpleType(StoreQuantityComplete.class));
        transactionDate = field("transactionDate", simpleType(Timestamp.class));
        user = field("user", simpleType(UserLight.class));
        correctStock = field("correctStock", simpleType(Boolean.class));
        referencedTransaction = field("referencedTransaction", simpleType(ProductionTransactionComplete.class));
        originStore = field("originStore", simpleType(StorePositionLight.class));
        recipe = field("recipe", simpleType(RecipeComplete.class));
        recipeCharge = field("recipeCharge", simpleType(RecipeChargeComplete.class));
        recipeCheckoutGroup = field("recipeCheckoutGroup", simpleType(RecipeStockCheckoutGroupReference.class));

    }

    private RecipeConsumeTransactionCorrectionComplete_() {
    }

}
