/*
 * Typed field descriptors for StorePositionContentLight: the inherited clientOId and id plus its
 * own storePosition and article, each a simple type built at class load, with a private
 * constructor that blocks instantiation.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class StorePositionContentLight_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<StorePositionLight> storePosition = field("storePosition", simpleType(StorePositionLight.class));
    public static final DtoField<BasicArticleComplete> article = field("article", simpleType(BasicArticleComplete.class));

    private StorePositionContentLight_() {}
}
