/*
 * Declares typed field descriptors for the manual stock movement DTO. Each is created once at
 * class load from a property name and a value type through the factory's field, simpleType and
 * collectionType methods. The inherited group covers the common transaction attributes plus
 * origin, destination and charge from the movement parent. The second group covers the fields
 * declared on the manual movement DTO. The class is final with a private constructor, so only its
 * static constants are used.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.ManualStockMovementRemarkComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class ManualStockMovementComplete_ extends DtoModelFactory {

    /**
     * inherited attributes
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    /**
     * As with the other descriptors, the string must equal the Java field name, so a rename in the
     * DTO has to be repeated here.
     */
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Timestamp> date = field("date", simpleType(Timestamp.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight> user = field("user", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete> amount = field("amount", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete.class));
    public static final DtoField<java.lang.String> comment = field("comment", simpleType(java.lang.String.class));
    /**
     * These three come from the stock movement level. That is why they are absent from the
     * correction metamodels, whose DTOs extend the transaction type directly.
     */
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight> originPosition = field("originPosition", simpleType(ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight> destinationPosition = field("destinationPosition", simpleType(ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight> charge = field("charge", simpleType(ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight.class));

    /**
     * attributes from class ManualStockMovementComplete
     */
    public static final DtoField<ManualStockMovementRemarkComplete> remark = field("remark", simpleType(ManualStockMovementRemarkComplete.class));
    /**
     * Built with collectionType around the element type, so the descriptor records both the List
     * container and the customs document element, unlike the simple descriptors around it.
     */
    public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete>> customsDocs = field("customsDocs", collectionType(List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete.class)));
    /**
     * Typed as the reference class, which matches what setContainingMovement stores even when it
     * is given a complete group.
     */
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupReference> containingMovement = field("containingMovement", simpleType(ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupReference.class));
    public static final DtoField<java.lang.Integer> labelCountMovement = field("labelCountMovement", simpleType(java.lang.Integer.class));
    public static final DtoField<java.lang.Boolean> moveAll = field("moveAll", simpleType(java.lang.Boolean.class));
    public static final DtoField<java.sql.Date> newExpiryDate = field("newExpiryDate", simpleType(java.sql.Date.class));

    /**
     * Private, so the class cannot be instantiated from outside and serves only its static fields.
     */
    private ManualStockMovementComplete_() {
        super();
    }

}
