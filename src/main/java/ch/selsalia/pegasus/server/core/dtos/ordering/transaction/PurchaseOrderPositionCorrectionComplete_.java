/*
 * Static metamodel for the correction DTO, pairing each property name string with its type
 * descriptor through the inherited factories. Beside the shared transaction properties it adds the
 * correction fields. No remark constant appears, in line with the DTO having no remark field.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.transaction;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockCorrectionTypeE;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class PurchaseOrderPositionCorrectionComplete_ extends DtoModelFactory {

    /**
     * These six repeat the properties inherited from the transaction base, kept in the same order
     * as in the sibling metamodels.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<java.sql.Timestamp> date = field("date", simpleType(Timestamp.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight> user = field("user", simpleType(UserLight.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete> amount = field("amount", simpleType(StoreQuantityComplete.class));
    public static final DtoField<String> comment = field("comment", simpleType(String.class));
    /**
     * Correction-only properties follow, one per field on the DTO; each string must stay identical
     * to its field name.
     */
    public static final DtoField<Boolean> stockUpdated = field("stockUpdated", simpleType(Boolean.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.store.transaction.StockCorrectionTypeE> stockCorrection = field("stockCorrection", simpleType(StockCorrectionTypeE.class));
    public static final DtoField<String> stockCorrectionMessage = field("stockCorrectionMessage", simpleType(String.class));
    public static final DtoField<Integer> labelCount = field("labelCount", simpleType(Integer.class));
    public static final DtoField<Long> amountOld = field("amountOld", simpleType(Long.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete> unitOld = field("unitOld", simpleType(UnitComplete.class));

    /**
     * Private constructor keeps this a pure holder of static constants.
     */
    private PurchaseOrderPositionCorrectionComplete_() {
        super();
    }

}
