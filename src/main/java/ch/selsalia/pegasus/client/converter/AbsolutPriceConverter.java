/*
 * Formats an absolute price calculation by packing its currency and amount into a PriceComplete
 * and handing that to the shared PriceConverter1. Prices shown here therefore look the same as
 * everywhere else that converter is used.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.AbsolutePriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;

public class AbsolutPriceConverter implements Converter<AbsolutePriceCalculationComplete, String> {

    @Override
    public String convert(AbsolutePriceCalculationComplete o, Node currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        PriceConverter1 c = ConverterRegistry.getConverter(PriceConverter1.class);
        // Any extra params given to this converter are not passed on; the price converter is
        // called with no node and no params.
        return c.convert(new PriceComplete(o.getCurrency(), o.getPrice()), null);
    }

    @Override
    public Class getParameterClass() {
        return AbsolutePriceCalculationComplete.class;
    }

}
