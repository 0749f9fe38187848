/*
 * Lists the descriptors for the recipe count DTO. It holds every entry of
 * ProductionCountTransactionComplete_ in the same order, with recipe and recipeCharge appended.
 * Each constant is built once at class load from its property name and Java class through the
 * DtoModelFactory helpers. A property added to the count base has to be repeated here by hand,
 * because the two metamodels share no constants.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions;

import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class RecipeCountTransactionComplete_ extends DtoModelFactory {

    /**
     * clientOId and id lead the list here, as they do in every metamodel of this package.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(java.lang.Long.class));

    public static final DtoField<Long> id = field("id", simpleType(java.lang.Long.class));

    public static final DtoField<StoreQuantityComplete> quantity = field("quantity",
            simpleType(StoreQuantityComplete.class));

    public static final DtoField<java.sql.Timestamp> transactionDate = field("transactionDate",
            simpleType(java.sql.Timestamp.class));

    public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));

    /**
     * The entries from originStore through updateStock match those in
     * ProductionCountTransactionComplete_ one for one, with the same names and types.
     */
    public static final DtoField<StorePositionLight> originStore = field("originStore",
            simpleType(StorePositionLight.class));

    public static final DtoField<java.sql.Timestamp> realDate = field("realDate", simpleType(java.sql.Timestamp.class));

    public static final DtoField<InventoryReference> inventory = field("inventory",
            simpleType(InventoryReference.class));

    /**
     * The flags setToZeroByPartly, mobileAppCount and updateStock are boxed Booleans, so their
     * values may be null as well as true or false.
     */
    public static final DtoField<java.lang.Boolean> setToZeroByPartly = field("setToZeroByPartly",
            simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.Boolean> mobileAppCount = field("mobileAppCount",
            simpleType(java.lang.Boolean.class));

    public static final DtoField<java.lang.String> mobileAppState = field("mobileAppState",
            simpleType(java.lang.String.class));

    /**
     * deltaQty is a Long, with its unit described separately by deltaUnit.
     */
    public static final DtoField<java.lang.Long> deltaQty = field("deltaQty", simpleType(java.lang.Long.class));

    public static final DtoField<UnitComplete> deltaUnit = field("deltaUnit", simpleType(UnitComplete.class));

    public static final DtoField<Boolean> updateStock = field("updateStock", simpleType(Boolean.class));

    /**
     * The last two entries describe the fields declared in RecipeCountTransactionComplete itself.
     */
    public static final DtoField<RecipeComplete> recipe = field("recipe", simpleType(RecipeComplete.class));

    public static final DtoField<RecipeChargeComplete> recipeCharge = field("recipeCharge",
            simpleType(RecipeChargeComplete.class));

    /**
     * The private constructor keeps this class a holder of constants only.
     */
    private RecipeCountTransactionComplete_() {
    }

}
