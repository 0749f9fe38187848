/*
 * Invoice configuration DTO that adds a list of trade goods to what InvoiceConfigurationComplete
 * carries; @DTO names the entity class it maps to.
 */
package ch.selsalia.pegasus.server.core.dtos.invoice;

import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

@DTO (target = "ch.selsalia.pegasus.server.core.entities.invoice.TradeGoodInvoiceConfiguration")
public class TradeGoodInvoiceConfigurationComplete extends InvoiceConfigurationComplete {

    // Starts as an empty list, so a new instance returns an empty list rather than null; the
    // annotations give the framework the PROXYLIST mode and invoice as the bidirectional target.
    @ClientLogicNodeMode (type = ClientLogicNodeModes.PROXYLIST)
    @Bidirectional (target = "invoice")
    private List <TradeGoodsLight> tradeGoods = new ArrayList <>();

    public TradeGoodInvoiceConfigurationComplete() {

    }

    // Returns the stored list itself, so changes made by the caller show up in this DTO.
    public List <TradeGoodsLight> getTradeGoods() {
        return tradeGoods;
    }

    // Replaces the reference without copying; passing null makes getTradeGoods return null.
    public void setTradeGoods(List <TradeGoodsLight> tradeGoods) {
        this.tradeGoods = tradeGoods;
    }

}
