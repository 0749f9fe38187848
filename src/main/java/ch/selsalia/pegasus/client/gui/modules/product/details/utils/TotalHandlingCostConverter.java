/*
 * Produces the handling cost line: the fixed text "Handling Cost" followed by a space and either
 * the price formatted by PriceConverter2 or a dash when there is no price.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.PriceConverter2;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;

public class TotalHandlingCostConverter implements Converter<PriceComplete, String> {

    @Override
    public String convert(final PriceComplete o, final Node<PriceComplete> currentNode, final Object... param) {
        String t = "Handling Cost";
        if (o != null) {
            PriceConverter2 c = ConverterRegistry.getConverter(PriceConverter2.class);
            // Unlike the other total converters here, the node and parameters are forwarded to
            // PriceConverter2, so its output may depend on them.
            t += " " + c.convert(o, currentNode, param);
        } else {
            t += " -";
        }

        return t;
    }

    @Override
    public Class<? extends PriceComplete> getParameterClass() {
        return PriceComplete.class;
    }

}
