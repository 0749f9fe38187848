/*
 * Pairs a product with an integer amount as a transfer object for the ProductMatDispoData entity.
 * Its fields and annotations match ProductForMatDispoCountComplete, but it maps to a different
 * entity, so the two are not interchangeable; the accessors store and return values unchanged.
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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.matdispo.ProductMatDispoData")
public class ProductMatDispoDataComplete extends ADTO {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ProductComplete product;

    /**
     * An Integer wrapper: null means unset, and JAXB then omits the attribute from the XML.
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
