/*
 * Extends the light trade goods record with its full detail: the product lines, the associated
 * order numbers, an order remark and a delivery airport. Both lists start out empty, so a freshly
 * built instance can be filled by adding to the lists returned from the getters, while the setters
 * replace the list reference outright. Field access drives the XML binding, and only orderRemark
 * is written as an attribute.
 */
package ch.selsalia.pegasus.server.core.dtos.tradegoods;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.tradegoods.TradeGoods")
public class TradeGoodsComplete extends TradeGoodsLight {

    /**
     * Initialised at the field, while tradeGoodProducts is initialised in the constructor; either
     * way both lists are non-null until a setter stores null.
     */
    @Bidirectional(target = "tradeGoods")
    private List<TradeGoodsOrderNumberComplete> associatedOrderNumbers = new ArrayList<>();

    @Bidirectional(target = "tradeGoods")
    private List<TradeGoodProductComplete> tradeGoodProducts;

    @XmlAttribute
    private String orderRemark;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private AirportComplete deliveryAirport;

    public TradeGoodsComplete() {
        this.setTradeGoodProducts(new ArrayList<>());
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this DTO.
     */
    public List<TradeGoodsOrderNumberComplete> getAssociatedOrderNumbers() {
        return this.associatedOrderNumbers;
    }

    public void setAssociatedOrderNumbers(List<TradeGoodsOrderNumberComplete> associatedOrderNumbers) {
        this.associatedOrderNumbers = associatedOrderNumbers;
    }

    public String getOrderRemark() {
        return this.orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public void setTradeGoodProducts(List<TradeGoodProductComplete> tradeGoodProducts) {
        this.tradeGoodProducts = tradeGoodProducts;
    }

    public List<TradeGoodProductComplete> getTradeGoodProducts() {
        return this.tradeGoodProducts;
    }

    public AirportComplete getDeliveryAirport() {
        return this.deliveryAirport;
    }

    public void setDeliveryAirport(AirportComplete deliveryAirport) {
        this.deliveryAirport = deliveryAirport;
    }

}
