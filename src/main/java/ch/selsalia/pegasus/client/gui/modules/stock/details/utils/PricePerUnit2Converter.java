/*
 * Formats a price as text with the registered PriceConverter1 alone, without a unit. The node and
 * extra parameters are ignored, and a null price is passed on to PriceConverter1 unchanged.
 */
package ch.selsalia.pegasus.client.gui.modules.stock.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.PriceConverter1;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;

public class PricePerUnit2Converter implements Converter<PriceComplete, String> {

    @Override
    public String convert(PriceComplete o, Node<PriceComplete> currentNode, Object... param) {
        PriceConverter1 c = ConverterRegistry.getConverter(PriceConverter1.class);
        return c.convert(o, null);
    }

    @Override
    public Class<? extends PriceComplete> getParameterClass() {
        return PriceComplete.class;
    }

}
