/*
 * Produces the total taxes label: the localized Words.TotalTaxes prefix, a space and the price
 * formatted by the registry's PriceConverter1; the node and parameters are ignored.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.PriceConverter1;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class TotalTaxesConverter implements Converter<PriceComplete, String> {
    private String prefix = Words.TotalTaxes;

    @Override
    public String convert(final PriceComplete o, final Node<PriceComplete> currentNode, final Object... param) {
        // There is no null check here, so a null price is handed to PriceConverter1 as it is.
        PriceConverter1 p = ConverterRegistry.getConverter(PriceConverter1.class);

        String t = this.prefix + " " + p.convert(o, null);

        return t;
    }

    @Override
    public Class<? extends PriceComplete> getParameterClass() {
        return PriceComplete.class;
    }

}
