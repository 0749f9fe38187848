/*
 * Carries one product line of a trade goods record between server and client: the product, its
 * quantity, its cost and a sequence number, read and written through plain getters and setters
 * that do no checks of their own. Field access drives the XML binding, so quantity and
 * sequenceNumber are written as attributes and product and cost as nested elements.
 */
package ch.selsalia.pegasus.server.core.dtos.tradegoods;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.tradegoods.TradeGoodProduct")
public class TradeGoodProductComplete extends ADTO {

    /**
     * Marked non-nullable for the DTO mapping, but setProduct does not reject null, so the
     * annotation is what carries that rule.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @DTOField(nullable = false)
    private ProductComplete product;

    /**
     * Boxed Integer, so an unset quantity stays null rather than zero.
     */
    @XmlAttribute
    private Integer quantity;

    private PriceComplete cost;

    @XmlAttribute
    private Integer sequenceNumber;

    public ProductComplete getProduct() {
        return this.product;
    }

    public void setProduct(ProductComplete product) {
        this.product = product;
    }

    public Integer getQuantity() {
        return this.quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public PriceComplete getCost() {
        return this.cost;
    }

    public void setCost(PriceComplete cost) {
        this.cost = cost;
    }

    public Integer getSequenceNumber() {
        return this.sequenceNumber;
    }

    public void setSequenceNumber(Integer sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

}
