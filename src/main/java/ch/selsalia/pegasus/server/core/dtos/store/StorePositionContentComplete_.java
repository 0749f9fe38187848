/*
 * Typed field descriptors for StorePositionContentComplete, one public constant per property
 * including the inherited clientOId, id, storePosition and article, all built once at class load
 * through the field, simpleType and collectionType helpers inherited from DtoModelFactory.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class StorePositionContentComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<StorePositionLight> storePosition = field("storePosition", simpleType(StorePositionLight.class));
    public static final DtoField<BasicArticleComplete> article = field("article", simpleType(BasicArticleComplete.class));
    /**
     * List-valued properties pair the java.util.List container with their element type, unlike the
     * single-valued ones.
     */
    public static final DtoField<java.util.List<ArticleChargeBatchComplete>> batches = field("batches", collectionType(java.util.List.class, simpleType(ArticleChargeBatchComplete.class)));
    public static final DtoField<StoreQuantityComplete> storeQuantity = field("storeQuantity", simpleType(StoreQuantityComplete.class));
    public static final DtoField<java.util.List<ArticleChargeComplete>> associatedCharges = field("associatedCharges", collectionType(java.util.List.class, simpleType(ArticleChargeComplete.class)));

    /**
     * Private so the holder is used only through its constants.
     */
    private StorePositionContentComplete_() {}
}
