/*
 * Renders a trade goods item as its number and sell name joined by " - ", so number 12 with sell
 * name Cola gives "12 - Cola". A null item yields the shared NULL_RETURN constant.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight;

public class TradeGoodsConverter implements Converter<TradeGoodsLight, String> {

    @Override
    public String convert(TradeGoodsLight o, Node<TradeGoodsLight> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        
        return o.getNumber() + " - " + o.getSellName();
    }

    @Override
    public Class<? extends TradeGoodsLight> getParameterClass() {
        return TradeGoodsLight.class;
    }

}
