/*
 * Field descriptors for the imported article line: its five properties plus the two Long
 * identifiers. name and number are String, valid is Boolean, and price and product use their DTO
 * types through simpleType.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay;

import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class PickNPayArticleDataArticleImportComplete_ extends DtoModelFactory {

        public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

        public static final DtoField<Long> id = field("id", simpleType(Long.class));

        public static final DtoField<String> name = field("name", simpleType(String.class));

        public static final DtoField<String> number = field("number", simpleType(String.class));

        public static final DtoField<PriceComplete> price = field("price", simpleType(PriceComplete.class));

        public static final DtoField<ProductComplete> product = field("product", simpleType(ProductComplete.class));

        /**
         * valid is described as Boolean, so null is within its type.
         */
        public static final DtoField<Boolean> valid = field("valid", simpleType(Boolean.class));

        /**
         * Constants only, so the private constructor blocks instances.
         */
        private PickNPayArticleDataArticleImportComplete_() {
        }
}
