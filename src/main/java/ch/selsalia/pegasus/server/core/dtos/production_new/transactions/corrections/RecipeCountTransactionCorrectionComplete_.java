/*
 * Metamodel for RecipeCountTransactionCorrectionComplete, listing every property by name and value
 * class in one static block that runs when the class is first initialised. The first seven entries
 * repeat those of ProductionTransactionCorrectionComplete_, then come originStore and a block of
 * count-specific entries. The last two entries match the fields declared in
 * RecipeCountTransactionCorrectionComplete. The private constructor means the class is used only
 * through its constants.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections;

import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductionTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class RecipeCountTransactionCorrectionComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId;

    public static final DtoField<Long> id;

    public static final DtoField<StoreQuantityComplete> quantity;

    public static final DtoField<Timestamp> transactionDate;

    public static final DtoField<UserLight> user;

    public static final DtoField<Boolean> correctStock;

    public static final DtoField<ProductionTransactionComplete> referencedTransaction;

    public static final DtoField<StorePositionLight> originStore;

    /**
     * realDate through deltaUnit have no field in RecipeCountTransactionCorrectionComplete or
     * ProductionTransactionCorrectionComplete, so their names and types here must match wherever
     * those fields are declared.
     */
    public static final DtoField<Timestamp> realDate;

    public static final DtoField<InventoryReference> inventory;

    public static final DtoField<Boolean> setToZeroByPartly;

    public static final DtoField<Boolean> mobileAppCount;

    /**
     * mobileAppState is recorded as a plain String, with no narrower type.
     */
    public static final DtoField<String> mobileAppState;

    /**
     * deltaQty is typed Long, while quantity is a StoreQuantityComplete, and its unit is carried
     * as the separate deltaUnit entry.
     */
    public static final DtoField<Long> deltaQty;

    public static final DtoField<UnitComplete> deltaUnit;

    public static final DtoField<RecipeComplete> recipe;

    public static final DtoField<RecipeChargeComplete> recipeCharge;

    static {

        clientOId = field("clientOId", simpleType(Long.class));
        id = field("id", simpleType(Long.class));
        quantity = field("quantity", simpleType(StoreQuantityComplete.class));
        transactionDate = field("transactionDate", simpleType(Timestamp.class));
        user = field("user", simpleType(UserLight.class));
        correctStock = field("correctStock", simpleType(Boolean.class));
        referencedTransaction = field("referencedTransaction", simpleType(ProductionTransactionComplete.class));
        originStore = field("originStore", simpleType(StorePositionLight.class));
        realDate = field("realDate", simpleType(Timestamp.class));
        inventory = field("inventory", simpleType(InventoryReference.class));
        setToZeroByPartly = field("setToZeroByPartly", simpleType(Boolean.class));
        mobileAppCount = field("mobileAppCount", simpleType(Boolean.class));
        mobileAppState = field("mobileAppState", simpleType(String.class));
        deltaQty = field("deltaQty", simpleType(Long.class));
        deltaUnit = field("deltaUnit", simpleType(UnitComplete.class));
        // Adding a field to RecipeCountTransactionCorrectionComplete means adding both a constant
        // declaration above and an assignment here, because each static final field must be
        // assigned exactly once in the initialiser.
        recipe = field("recipe", simpleType(RecipeComplete.class));
        recipeCharge = field("recipeCharge", simpleType(RecipeChargeComplete.class));

    }

    private RecipeCountTransactionCorrectionComplete_() {
    }

}
