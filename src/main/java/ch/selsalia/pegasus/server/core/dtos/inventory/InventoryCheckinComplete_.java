/*
 * Lists the fields of InventoryCheckinComplete as typed DtoField constants, each built once at
 * class load by the inherited field, simpleType and collectionType helpers of DtoModelFactory.
 * Code can refer to a field through a constant such as InventoryCheckinComplete_.price instead of
 * a bare string, and the generic parameter keeps the field's value type. The names are plain
 * strings, so the compiler will not catch a DTO field that is renamed without renaming its string
 * here.
 */
package ch.selsalia.pegasus.server.core.dtos.inventory;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public final class InventoryCheckinComplete_ extends DtoModelFactory {

    /**
     * From clientOId through customsDocs the constants name fields that InventoryCheckinComplete
     * does not declare itself, so they describe fields it inherits; the last seven match its own
     * declarations.
     */
    public static final DtoField <Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField <Long> id = field("id", simpleType(Long.class));

    public static final DtoField <Timestamp> date = field("date", simpleType(Timestamp.class));

    public static final DtoField <UserLight> user = field("user", simpleType(UserLight.class));

    public static final DtoField <StoreQuantityComplete> amount = field("amount", simpleType(StoreQuantityComplete.class));

    public static final DtoField <String> comment = field("comment", simpleType(String.class));

    public static final DtoField <StorePositionLight> storePosition = field("storePosition", simpleType(StorePositionLight.class));

    public static final DtoField <BasicArticleLight> article = field("article", simpleType(BasicArticleLight.class));

    public static final DtoField <Date> expiryDate = field("expiryDate", simpleType(Date.class));

    /**
     * A list-valued field is described by collectionType, which pairs the container class List
     * with the element descriptor and gives DtoField<List<CustomsDocumentComplete>>.
     */
    public static final DtoField <List<CustomsDocumentComplete>> customsDocs = field("customsDocs", collectionType(List.class, simpleType(CustomsDocumentComplete.class)));

    public static final DtoField <InventoryCheckinRemarkComplete> remark = field("remark", simpleType(InventoryCheckinRemarkComplete.class));

    public static final DtoField <PriceComplete> price = field("price", simpleType(PriceComplete.class));

    public static final DtoField <UnitComplete> priceUnit = field("priceUnit", simpleType(UnitComplete.class));

    public static final DtoField <ArticleChargeLight> charge = field("charge", simpleType(ArticleChargeLight.class));

    public static final DtoField <Boolean> correctStock = field("correctStock", simpleType(Boolean.class));

    public static final DtoField <InventoryReference> inventory = field("inventory", simpleType(InventoryReference.class));

    public static final DtoField <Timestamp> realDate = field("realDate", simpleType(Timestamp.class));

    /**
     * The private constructor keeps the class from being instantiated; only its static constants
     * are meant to be used.
     */
    private InventoryCheckinComplete_() {
    }
}
