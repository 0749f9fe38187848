/*
 * Holds one article read in an article data import: its name, number, price, linked product and a
 * validity flag. JAXB binds the fields directly. name, number and valid become XML attributes,
 * while price and product have no @XmlAttribute and become child elements.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.picknpay.PickNPayArticleDataArticleImport")
public class PickNPayArticleDataArticleImportComplete extends ADTO {

        @XmlAttribute
        private String name;

        /**
         * number is kept as text, so leading zeros and non-digit characters survive as read.
         */
        @XmlAttribute
        private String number;

        private PriceComplete price;

        /**
         * product may stay null; nothing in this class requires it to be set.
         */
        private ProductComplete product;

        /**
         * A wrapper Boolean: null means the validity was never set, which is different from false.
         */
        @XmlAttribute
        private Boolean valid;

        /**
         * @return the name
         */
        public String getName() {
                return name;
        }

        /**
         * @param name the name to set
         */
        public void setName(String name) {
                this.name = name;
        }

        /**
         * @return the number
         */
        public String getNumber() {
                return number;
        }

        /**
         * @param number the number to set
         */
        public void setNumber(String number) {
                this.number = number;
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
         * @return the valid
         */
        public Boolean getValid() {
                return valid;
        }

        /**
         * @param valid the valid to set
         */
        public void setValid(Boolean valid) {
                // No checks: any value, including null, is stored as given.
                this.valid = valid;
        }

}
