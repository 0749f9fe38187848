/*
 * Builds the net sales price label from the localized prefix, a space and the price as rendered by
 * the registered PriceConverter1.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.PriceConverter1;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class NettoPriceConverter implements Converter<PriceComplete, String> {

    private String prefix = Words.NetSalesPrice;

    @Override
    public String convert(PriceComplete o, Node<PriceComplete> currentNode, Object... param) {
        // A null price is handed to the delegate as it is, with a null node, rather than falling
        // back to the bare prefix.
        PriceConverter1 p = ConverterRegistry.getConverter(PriceConverter1.class);
        PriceComplete price = o;
        return prefix + " " + p.convert(price, null, new Object[0]);
    }

    @Override
    public Class<? extends PriceComplete> getParameterClass() {
        return PriceComplete.class;
    }
}
