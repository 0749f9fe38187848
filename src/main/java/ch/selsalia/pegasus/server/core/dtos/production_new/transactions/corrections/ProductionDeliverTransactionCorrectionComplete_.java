/*
 * Typed field constants for ProductionDeliverTransactionCorrectionComplete, built once on class
 * load by the inherited field and simpleType helpers. Because that DTO declares nothing of its
 * own, the list holds only the seven shared correction fields.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductionTransactionComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class ProductionDeliverTransactionCorrectionComplete_ extends DtoModelFactory {

    /**
     * Each name string is the DTO field name, so a rename there must be repeated here.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<StoreQuantityComplete> quantity = field("quantity",
            simpleType(StoreQuantityComplete.class));

    public static final DtoField<Timestamp> transactionDate = field("transactionDate", simpleType(Timestamp.class));

    public static final DtoField<UserLight> user = field("user", simpleType(UserLight.class));

    public static final DtoField<Boolean> correctStock = field("correctStock", simpleType(java.lang.Boolean.class));

    public static final DtoField<ProductionTransactionComplete> referencedTransaction = field(
            "referencedTransaction", simpleType(ProductionTransactionComplete.class));

    /**
     * The private constructor is there because the class is only a holder of constants.
     */
    private ProductionDeliverTransactionCorrectionComplete_() {
    }
}
