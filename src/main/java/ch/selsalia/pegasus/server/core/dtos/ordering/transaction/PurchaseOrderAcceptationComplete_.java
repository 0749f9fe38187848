/*
 * Static field metamodel for the acceptance DTO: each constant pairs a property name string with
 * its type descriptor, built through the inherited field, simpleType and collectionType factories.
 * It lists the inherited transaction properties together with the acceptance-only ones, so code
 * can refer to properties through typed constants instead of raw strings. The names must match the
 * DTO's field names exactly, since only the string links a constant to its property.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.transaction;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.haccp.PurchaseOrderPositionHACCPLogComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionReceivingRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class PurchaseOrderAcceptationComplete_ extends DtoModelFactory {

    /**
     * The first six constants repeat properties declared on the transaction base classes, so this
     * metamodel covers the full property set on its own.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<java.sql.Timestamp> date = field("date", simpleType(Timestamp.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight> user = field("user", simpleType(UserLight.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete> amount = field("amount", simpleType(StoreQuantityComplete.class));
    public static final DtoField<String> comment = field("comment", simpleType(String.class));
    
    /**
     * The string is "destinationPosition", the DTO field name, not the entity's storePosition that
     * the DTO annotation maps it to.
     */
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight> destinationPosition = field("destinationPosition", simpleType(StorePositionLight.class));

    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.ordering.transaction.remark.OrderPositionReceivingRemarkComplete> remark = field("remark", simpleType(OrderPositionReceivingRemarkComplete.class));

    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete> charge = field("charge", simpleType(ArticleChargeComplete.class));
    /**
     * The only collection here: a List descriptor wrapping a simple element type, unlike the
     * single-valued simpleType constants.
     */
    public static final DtoField<List<ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete>> customsDocs = field("customsDocs", collectionType(List.class, simpleType(CustomsDocumentComplete.class)));
    public static final DtoField<Integer> labelCount = field("labelCount", simpleType(Integer.class));
    public static final DtoField<Boolean> ignoreThreshold = field("ignoreThreshold", simpleType(Boolean.class));
    public static final DtoField<String> chargeNumber = field("chargeNumber", simpleType(String.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.ordering.haccp.PurchaseOrderPositionHACCPLogComplete> haccpLog = field("haccpLog", simpleType(PurchaseOrderPositionHACCPLogComplete.class));
    public static final DtoField<Boolean> attachToExistingCharge = field("attachToExistingCharge", simpleType(Boolean.class));

    /**
     * Private, so the class serves only as a holder of static constants and is never instantiated.
     */
    private PurchaseOrderAcceptationComplete_() {
        super();
    }

}
