/*
 * Metamodel for ProductionTransactionCorrectionComplete. Each typed DtoField constant pairs a
 * property name with its value class, so code can refer to properties without spelling out the
 * names again. The constants are assigned once, in the static block, when the class is first
 * initialised. The private constructor keeps the class from being instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.transactions.corrections;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductionTransactionComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class ProductionTransactionCorrectionComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId;

    public static final DtoField<Long> id;

    public static final DtoField<StoreQuantityComplete> quantity;

    public static final DtoField<Timestamp> transactionDate;

    public static final DtoField<UserLight> user;

    public static final DtoField<Boolean> correctStock;

    public static final DtoField<ProductionTransactionComplete> referencedTransaction;

    static {

        // Each string must match the field name exactly, so renaming a DTO field without changing
        // it here leaves a constant that names no field. clientOId and id have no field in
        // ProductionTransactionCorrectionComplete itself but come first here.
        clientOId = field("clientOId", simpleType(Long.class));
        id = field("id", simpleType(Long.class));
        quantity = field("quantity", simpleType(StoreQuantityComplete.class));
        transactionDate = field("transactionDate", simpleType(Timestamp.class));
        user = field("user", simpleType(UserLight.class));
        correctStock = field("correctStock", simpleType(Boolean.class));
        referencedTransaction = field("referencedTransaction", simpleType(ProductionTransactionComplete.class));

    }

    private ProductionTransactionCorrectionComplete_() {
    }

}
