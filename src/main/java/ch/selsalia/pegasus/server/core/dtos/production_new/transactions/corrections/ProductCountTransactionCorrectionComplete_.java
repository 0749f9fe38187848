/*
 * Describes the fields of ProductCountTransactionCorrectionComplete as typed constants created at
 * class load. The common transaction and correction entries come first, then the count-specific
 * ones: realDate, inventory, setToZeroByPartly, the two mobile app entries and a delta split into
 * a quantity and a unit. The two product entries come last. It is the longest of these metamodels
 * and the only one with a String or a UnitComplete entry.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections;

import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.ProductChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductionTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class ProductCountTransactionCorrectionComplete_ extends DtoModelFactory {

    public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public final static DtoField<Long> id = field("id", simpleType(Long.class));

    public final static DtoField<StoreQuantityComplete> quantity = field("quantity",
            simpleType(StoreQuantityComplete.class));

    public final static DtoField<Timestamp> transactionDate = field("transactionDate",
            simpleType(Timestamp.class));

    public final static DtoField<UserLight> user = field("user", simpleType(UserLight.class));

    public final static DtoField<Boolean> correctStock = field("correctStock", simpleType(Boolean.class));

    public final static DtoField<ProductionTransactionComplete> referencedTransaction = field(
            "referencedTransaction", simpleType(ProductionTransactionComplete.class));

    public final static DtoField<StorePositionLight> originStore = field("originStore",
            simpleType(StorePositionLight.class));

    /**
     * A second Timestamp beside transactionDate. The two are separate entries and nothing here
     * relates one to the other.
     */
    public final static DtoField<Timestamp> realDate = field("realDate",
            simpleType(Timestamp.class));

    public final static DtoField<InventoryReference> inventory = field("inventory",
            simpleType(InventoryReference.class));

    /**
     * This and the following Boolean entries are boxed, so the values they describe may be null
     * and need a check before unboxing.
     */
    public final static DtoField<Boolean> setToZeroByPartly = field("setToZeroByPartly",
            simpleType(Boolean.class));

    public final static DtoField<Boolean> mobileAppCount = field("mobileAppCount", simpleType(Boolean.class));

    /**
     * Plain String, so the metamodel sets no list of allowed state values.
     */
    public final static DtoField<String> mobileAppState = field("mobileAppState", simpleType(String.class));

    /**
     * Held as a whole Long with its unit kept apart in deltaUnit, unlike quantity, which is a
     * single StoreQuantityComplete. A reader needs both delta entries to interpret the amount.
     */
    public final static DtoField<Long> deltaQty = field("deltaQty", simpleType(Long.class));

    public final static DtoField<UnitComplete> deltaUnit = field("deltaUnit", simpleType(UnitComplete.class));

    public final static DtoField<ProductComplete> product = field("product",
            simpleType(ProductComplete.class));

    public final static DtoField<ProductChargeComplete> productCharge = field("productCharge",
            simpleType(ProductChargeComplete.class));

    /**
     * Private constructor; the class serves only as a holder of static constants.
     */
    private ProductCountTransactionCorrectionComplete_() {
        // NOP
    }

}
