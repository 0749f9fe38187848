/*
 * Pairs a product with an integer amount as a transfer object for the ProductForMatDispoCount
 * entity, and is the element type of the complete calculation's productForMatDispoCount list. Both
 * values start null, and the accessors store and return them unchanged.
 */
package ch.selsalia.pegasus.server.core.dtos.matdispo;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.matdispo.ProductForMatDispoCount")
public class ProductForMatDispoCountComplete extends ADTO {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ProductComplete product;

    /**
     * A wrapper Integer, so null means no amount; JAXB writes it as an attribute and leaves it out
     * when null, while product becomes a child element.
     */
    @XmlAttribute
    private Integer amount;

    public ProductComplete getProduct() {
        return product;
    }

    public void setProduct(ProductComplete product) {
        this.product = product;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

}
