/*
 * Typed field descriptors for one article cost line: the two Long identifiers plus product and
 * price, each built by simpleType from its DTO class.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay;

import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class PickNPayArticleCostArticleUploadComplete_ extends DtoModelFactory {

        public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

        public static final DtoField<Long> id = field("id", simpleType(Long.class));

        public static final DtoField<ProductComplete> product = field("product", simpleType(ProductComplete.class));

        /**
         * price is described by its DTO type PriceComplete, not as a number.
         */
        public static final DtoField<PriceComplete> price = field("price", simpleType(PriceComplete.class));

        /**
         * This class only holds constants; the private constructor blocks instances.
         */
        private PickNPayArticleCostArticleUploadComplete_() {
        }
}
