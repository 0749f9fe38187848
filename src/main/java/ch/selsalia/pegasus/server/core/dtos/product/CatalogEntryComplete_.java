/*
 * Lists static field descriptors for CatalogEntryComplete, each pairing a field's name string with
 * its type. clientOId and id sit beside the two declared fields, and product is described as a
 * simple type.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class CatalogEntryComplete_ extends DtoModelFactory {
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Integer> sequenceNumber = field("sequenceNumber", simpleType(Integer.class));
    public static final DtoField<ProductComplete> product = field("product", simpleType(ProductComplete.class));

    private CatalogEntryComplete_() {
    }
}
