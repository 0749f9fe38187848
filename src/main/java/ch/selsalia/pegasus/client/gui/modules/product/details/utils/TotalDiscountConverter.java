/*
 * Produces the total discount label by joining the localized Words.TotalDiscount prefix, a space
 * and the price text from the registry's PriceConverter1.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.PriceConverter1;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class TotalDiscountConverter implements Converter<PriceComplete, String> {
    private String prefix = Words.TotalDiscount;

    @Override
    public String convert(final PriceComplete o, final Node<PriceComplete> currentNode, final Object... param) {
        // There is no null check here, so a null price goes straight to PriceConverter1 and the
        // text for that case comes from it.
        PriceConverter1 p = ConverterRegistry.getConverter(PriceConverter1.class);

        return this.prefix + " " + p.convert(o, null);
    }

    @Override
    public Class<? extends PriceComplete> getParameterClass() {
        return PriceComplete.class;
    }

}
