/*
 * Renders a sales price through the registered PriceConverter3, with no prefix added.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.PriceConverter3;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;

public class ProductSalesPriceConverter implements Converter<PriceComplete, String> {

    @Override
    public String convert(PriceComplete o, Node currentNode, Object... param) {
        PriceConverter3 c = ConverterRegistry.getConverter(PriceConverter3.class);
        // The node is forwarded only when the price is null, giving the delegate something to work
        // from; a present price is converted without its node.
        return c.convert(o, (o != null ? null : currentNode), new Object[0]);
    }

    @Override
    public Class<? extends PriceComplete> getParameterClass() {
        return PriceComplete.class;
    }
}
