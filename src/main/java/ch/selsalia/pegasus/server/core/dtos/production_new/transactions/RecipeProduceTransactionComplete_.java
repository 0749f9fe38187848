/*
 * Lists the fields of RecipeProduceTransactionComplete as named, typed constants built when the
 * class loads. Unlike the move metamodel, it has no originStore entry, only targetStore. It also
 * adds expiryDate, so a produce transaction is described with a destination and an expiry but no
 * source store.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.RecipeChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckinGroupReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;

public final class RecipeProduceTransactionComplete_ extends DtoModelFactory {

    /**
     * Constants initialise in declaration order when the class is first used. If field or
     * simpleType throws here, the error surfaces as ExceptionInInitializerError and the class
     * stays unusable.
     */
    public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public final static DtoField<Long> id = field("id", simpleType(Long.class));

    public final static DtoField<StoreQuantityComplete> quantity = field("quantity",
            simpleType(StoreQuantityComplete.class));

    public final static DtoField<Timestamp> transactionDate = field("transactionDate",
            simpleType(Timestamp.class));

    public final static DtoField<UserLight> user = field("user", simpleType(UserLight.class));

    public final static DtoField<StorePositionLight> targetStore = field("targetStore",
            simpleType(StorePositionLight.class));

    /**
     * java.sql.Date is written out in full although it is also imported. It carries a date without
     * time of day, unlike the Timestamp used for transactionDate.
     */
    public final static DtoField<Date> expiryDate = field("expiryDate",
            simpleType(java.sql.Date.class));

    public final static DtoField<RecipeComplete> recipe = field("recipe",
            simpleType(RecipeComplete.class));

    public final static DtoField<RecipeChargeComplete> recipeCharge = field("recipeCharge",
            simpleType(RecipeChargeComplete.class));

    public final static DtoField<RecipeStockCheckinGroupReference> recipeCheckinGroup = field(
            "recipeCheckinGroup", simpleType(RecipeStockCheckinGroupReference.class));

    /**
     * Private constructor: the class exists only for its static constants.
     */
    private RecipeProduceTransactionComplete_() {
        // NOP
    }

}
