/*
 * Lists typed field descriptors for the checkout correction DTO. Each descriptor is built once at
 * class load by the factory's field method from a property name and a value type. The first block
 * repeats the attributes inherited from the transaction parent, and the second covers the fields
 * declared on the correction DTO itself. The class is final with a private constructor, so it is
 * used only through its static constants.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class ManualStockCheckoutCorrectionComplete_ extends DtoModelFactory {

    /**
     * inherited attributes
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    /**
     * Each string equals the Java field name it describes, so renaming a field in the DTO leaves
     * this string out of step until it is changed as well.
     */
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Timestamp> date = field("date", simpleType(Timestamp.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight> user = field("user", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete> amount = field("amount", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete.class));
    public static final DtoField<java.lang.String> comment = field("comment", simpleType(java.lang.String.class));

    /**
     * attributes from class ManualStockCheckoutCorrectionComplete
     */
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupReference> containingGroupCorrection = field("containingGroupCorrection", simpleType(ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupReference.class));
    /**
     * Boolean here matches the boxed field in the DTO, which starts as true there; the descriptor
     * itself carries no default.
     */
    public static final DtoField<java.lang.Boolean> stockUpdated = field("stockUpdated", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.lang.Long> amountOld = field("amountOld", simpleType(java.lang.Long.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete> unitOld = field("unitOld", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete.class));
    /**
     * Typed with the full manual checkout DTO, matching the type of referencedTransaction and its
     * accessors.
     */
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckoutComplete> referencedTransaction = field("referencedTransaction", simpleType(ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckoutComplete.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.store.transaction.StockCorrectionTypeE> stockCorrection = field("stockCorrection", simpleType(ch.selsalia.pegasus.server.core.dtos.store.transaction.StockCorrectionTypeE.class));

    /**
     * Only reachable from inside the class, and nothing here creates an instance.
     */
    private ManualStockCheckoutCorrectionComplete_() {
        super();
    }

}
