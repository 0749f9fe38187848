/*
 * Turns a price into display text: the CalculatedSupplierPoPrice phrase followed by whatever the
 * registered SupplierPriceConverter produces for the same price and node.
 */
package ch.selsalia.pegasus.client.gui.modules.article.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class NetPriceConverter implements Converter<PriceComplete, String> {

    private String prefix = Words.CalculatedSupplierPoPrice;

    @Override
    public String convert(final PriceComplete o, final Node<PriceComplete> currentNode, final Object... param) {
        String text = this.prefix;
        SupplierPriceConverter converter = ConverterRegistry.getConverter(SupplierPriceConverter.class);
        text += converter.convert(o, currentNode);
        return text;
    }

    @Override
    public Class<? extends PriceComplete> getParameterClass() {
        return PriceComplete.class;
    }

}
