/*
 * Typed field constants for InventoryCorrectionComplete, built once at class load through
 * DtoModelFactory. Only correctStock is declared in that class itself; the other constants name
 * fields it inherits through StockInventoryComplete. Compared with the check-in metamodel, this
 * set has a delta quantity and an InventoryRemarkComplete remark, and it has no expiry date or
 * customs documents.
 */
package ch.selsalia.pegasus.server.core.dtos.inventory;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class InventoryCorrectionComplete_ extends DtoModelFactory {

    public static final DtoField <Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField <Long> id = field("id", simpleType(Long.class));

    public static final DtoField <Timestamp> date = field("date", simpleType(Timestamp.class));

    public static final DtoField <UserLight> user = field("user", simpleType(UserLight.class));

    public static final DtoField <StoreQuantityComplete> amount = field("amount", simpleType(StoreQuantityComplete.class));

    public static final DtoField <String> comment = field("comment", simpleType(String.class));

    /**
     * The remark type here is InventoryRemarkComplete, not the check-in remark type used by
     * InventoryCheckinComplete_.
     */
    public static final DtoField <InventoryRemarkComplete> remark = field("remark", simpleType(InventoryRemarkComplete.class));

    public static final DtoField <ArticleChargeLight> charge = field("charge", simpleType(ArticleChargeLight.class));

    public static final DtoField <StorePositionLight> storePosition = field("storePosition", simpleType(StorePositionLight.class));

    /**
     * delta shares the StoreQuantityComplete type with amount, so only the name tells the two
     * apart when a field is looked up.
     */
    public static final DtoField <StoreQuantityComplete> delta = field("delta", simpleType(StoreQuantityComplete.class));

    public static final DtoField <BasicArticleLight> article = field("article", simpleType(BasicArticleLight.class));

    public static final DtoField <InventoryReference> inventory = field("inventory", simpleType(InventoryReference.class));

    public static final DtoField <Timestamp> realDate = field("realDate", simpleType(Timestamp.class));

    public static final DtoField <Boolean> correctStock = field("correctStock", simpleType(Boolean.class));

    /**
     * Private, so the class is never instantiated.
     */
    private InventoryCorrectionComplete_() {
    }
}
