/*
 * Builds a "Total Costs: " label for a price and leaves the amount formatting to the registered
 * PriceConverter1; a null price yields NULL_RETURN instead.
 */
package ch.selsalia.pegasus.client.gui.modules.tradegoods.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.PriceConverter1;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;

public class TotalCostConverter implements Converter<PriceComplete, String> {

    @Override
    public String convert(PriceComplete o, Node<PriceComplete> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        PriceConverter1 c = ConverterRegistry.getConverter(PriceConverter1.class);
        // The delegate gets no node, only the price.
        return "Total Costs: " + c.convert(o, null);
    }

    @Override
    public Class<? extends PriceComplete> getParameterClass() {
        return PriceComplete.class;
    }

}
