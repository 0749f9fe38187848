/*
 * Field metamodel for the recipe-produce correction DTO. Each public constant pairs a property
 * name with a type descriptor built by the inherited field and simpleType helpers, so code can
 * refer to properties through typed constants instead of raw strings. Nothing here holds state
 * beyond these constants, which are created once when the class loads.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckinGroupReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductionTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

/**
 * Final and with a private constructor, so it is reached only through its static constants.
 */
public final class RecipeProduceTransactionCorrectionComplete_ extends DtoModelFactory {

    /**
     * The literal name in each call matches the constant's own name. Renaming a property means
     * changing both, because the string is what identifies the property.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<StoreQuantityComplete> quantity = field("quantity", simpleType(StoreQuantityComplete.class));

    public static final DtoField<Timestamp> transactionDate = field("transactionDate", simpleType(Timestamp.class));

    public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));

    /**
     * Boxed Boolean, so the descriptor admits null as well as true and false.
     */
    public static final DtoField<Boolean> correctStock = field("correctStock", simpleType(Boolean.class));

    public static final DtoField<ProductionTransactionComplete> referencedTransaction = field("referencedTransaction", simpleType(ProductionTransactionComplete.class));

    public static final DtoField<StorePositionLight> targetStore = field("targetStore", simpleType(StorePositionLight.class));

    public static final DtoField<RecipeComplete> recipe = field("recipe", simpleType(RecipeComplete.class));

    public static final DtoField<RecipeChargeComplete> recipeCharge = field("recipeCharge", simpleType(RecipeChargeComplete.class));

    public static final DtoField<RecipeStockCheckinGroupReference> recipeCheckinGroup = field("recipeCheckinGroup", simpleType(RecipeStockCheckinGroupReference.class));

    /**
     * Never instantiated; it exists only to block construction.
     */
    private RecipeProduceTransactionCorrectionComplete_() {
    }

}
