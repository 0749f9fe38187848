/*
 * Declares typed field descriptors for the movement correction DTO. Each is created once at class
 * load from a property name and a value type through the factory's field and simpleType methods.
 * The inherited block holds only the common transaction attributes, because this DTO extends the
 * transaction type rather than the movement type. The class is final with a private constructor
 * and serves only through its static constants.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class ManualStockMovementCorrectionComplete_ extends DtoModelFactory {

    /**
     * inherited attributes
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    /**
     * The string is the DTO's Java field name, so it has to change together with any rename of
     * that field.
     */
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Timestamp> date = field("date", simpleType(Timestamp.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight> user = field("user", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete> amount = field("amount", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete.class));
    public static final DtoField<java.lang.String> comment = field("comment", simpleType(java.lang.String.class));

    /**
     * attributes from class ManualStockMovementCorrectionComplete
     */
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupReference> containingMovementCorrection = field("containingMovementCorrection", simpleType(ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupReference.class));
    public static final DtoField<java.lang.Boolean> stockUpdated = field("stockUpdated", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Long> amountOld = field("amountOld", simpleType(java.lang.Long.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete> unitOld = field("unitOld", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete.class));
    /**
     * Referenced by simple name because the movement DTO is in the same package. Its type matches
     * the correction's getter and setter.
     */
    public static final DtoField<ManualStockMovementComplete> referencedTransaction = field("referencedTransaction", simpleType(ManualStockMovementComplete.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.store.transaction.StockCorrectionTypeE> stockCorrection = field("stockCorrection", simpleType(ch.selsalia.pegasus.server.core.dtos.store.transaction.StockCorrectionTypeE.class));

    /**
     * Private, so no instance of this descriptor holder is ever created from outside.
     */
    private ManualStockMovementCorrectionComplete_() {
        super();
    }

}
