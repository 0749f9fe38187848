/*
 * Typed descriptors for ProductForMatDispoCountComplete: the shared identifiers clientOId and id,
 * followed by product and amount, each built once through the inherited field and simpleType
 * helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.matdispo;

import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * The private constructor leaves only the static constants for use.
 */
public final class ProductForMatDispoCountComplete_ extends DtoModelFactory {

    private ProductForMatDispoCountComplete_() {
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<ProductComplete> product = field("product", simpleType(ProductComplete.class));

    public static final DtoField<Integer> amount = field("amount", simpleType(Integer.class));

}
