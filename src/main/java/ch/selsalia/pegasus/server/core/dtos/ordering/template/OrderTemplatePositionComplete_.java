/*
 * Static metamodel of OrderTemplatePositionComplete. It holds one typed DtoField constant per
 * property, each built once at class load through the field and simpleType helpers inherited from
 * DtoModelFactory.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.template;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class OrderTemplatePositionComplete_ extends DtoModelFactory {

    /**
     * clientOId and id are not declared in OrderTemplatePositionComplete itself. The name strings
     * must keep matching the DTO's field names, as article, sequence, receivingStorePosition and
     * amount do.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<BasicArticleLight> article = field("article", simpleType(BasicArticleLight.class));

    public static final DtoField<Integer> sequence = field("sequence", simpleType(Integer.class));

    public static final DtoField<StorePositionLight> receivingStorePosition = field("receivingStorePosition",
            simpleType(StorePositionLight.class));

    public static final DtoField<StoreQuantityComplete> amount = field("amount", simpleType(StoreQuantityComplete.class));

    /**
     * Private constructor, since the class only holds constants.
     */
    private OrderTemplatePositionComplete_() {
    }

}
