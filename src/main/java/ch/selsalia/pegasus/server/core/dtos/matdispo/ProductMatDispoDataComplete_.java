/*
 * Typed descriptors for ProductMatDispoDataComplete: the shared identifiers, then product and
 * amount, with the same names and types as ProductForMatDispoCountComplete_.
 */
package ch.selsalia.pegasus.server.core.dtos.matdispo;

import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * Not instantiable; only the static constants can be reached.
 */
public final class ProductMatDispoDataComplete_ extends DtoModelFactory {

    private ProductMatDispoDataComplete_() {
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<ProductComplete> product = field("product", simpleType(ProductComplete.class));

    public static final DtoField<Integer> amount = field("amount", simpleType(Integer.class));

}
