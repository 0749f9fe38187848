/*
 * Pairs one product with its price as a single line of an article cost upload, so the parent
 * upload can hold a list of such lines; unlike its neighbours, it carries no JAXB annotations.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

/**
 * The target names the entity class as a string, so the compiler does not check it if that entity
 * is renamed.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.picknpay.PickNPayArticleCostArticleUpload")
public class PickNPayArticleCostArticleUploadComplete extends ADTO {

        /**
         * Both fields start as null and change only through their setters.
         */
        private ProductComplete product;

        private PriceComplete price;

        /**
         * @return the product
         */
        public ProductComplete getProduct() {
                return product;
        }

        /**
         * @param product the product to set
         */
        public void setProduct(ProductComplete product) {
                this.product = product;
        }

        /**
         * @return the price
         */
        public PriceComplete getPrice() {
                return price;
        }

        /**
         * @param price the price to set
         */
        public void setPrice(PriceComplete price) {
                this.price = price;
        }

}
