/*
 * Builds the production cost label: the localized Words.ProductionCost prefix followed by a space
 * and the price text from the registry's PriceConverter1.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.PriceConverter1;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class TotalCostConverter implements Converter<PriceComplete, String> {
    private String prefix = Words.ProductionCost;

    @Override
    public String convert(final PriceComplete o, final Node<PriceComplete> currentNode, final Object... param) {
        // A null price yields the prefix alone, with no trailing space.
        if (o == null) {
            return prefix;
        }
        PriceComplete price = o;
        PriceConverter1 p = ConverterRegistry.getConverter(PriceConverter1.class);

        return this.prefix + " " + p.convert(price, null);
    }

    @Override
    public Class<? extends PriceComplete> getParameterClass() {
        return PriceComplete.class;
    }

}
