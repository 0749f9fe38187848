/*
 * Declares typed field descriptors for the abstract check-in DTO. Each is created once at class
 * load from a property name and a value type. The inherited block holds the common transaction
 * attributes, and the second block holds the check-in fields, with customsDocs built as a
 * collection descriptor. The class is final with a private constructor and serves only through its
 * static constants.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class StockCheckinComplete_ extends DtoModelFactory {

    /**
     * inherited attributes
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    /**
     * The name string must match the DTO's field name exactly, since the descriptor is keyed by
     * that string.
     */
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Timestamp> date = field("date", simpleType(Timestamp.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight> user = field("user", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete> amount = field("amount", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete.class));
    public static final DtoField<java.lang.String> comment = field("comment", simpleType(java.lang.String.class));

    /**
     * attributes from class StockCheckinComplete
     */
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight> storePosition = field("storePosition", simpleType(ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight.class));
    /**
     * Typed with the light supply article, matching the article field and its accessors in the
     * DTO.
     */
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight> article = field("article", simpleType(ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight.class));
    public static final DtoField<java.sql.Date> expiryDate = field("expiryDate", simpleType(java.sql.Date.class));
    /**
     * Wraps the element type in collectionType with List, so both the container and the customs
     * document element are described.
     */
    public static final DtoField<java.util.List<ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete>> customsDocs = field("customsDocs", collectionType(List.class, simpleType(ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete.class)));

    /**
     * Private, so the class is never instantiated from outside.
     */
    private StockCheckinComplete_() {
        super();
    }

}
