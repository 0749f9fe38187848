/*
 * Builds the material cost label: the localized prefix alone when there is no price, otherwise the
 * prefix, a space and the price as rendered by the registered BreadCrumbPriceConverter.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details.utils;

import ch.selsalia.pegasus.client.converter.BreadCrumbPriceConverter;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class MaterialCostConverter implements Converter<PriceComplete, String> {

    private String prefix = Words.MaterialCost;

    @Override
    public String convert(PriceComplete o, Node<PriceComplete> currentNode, Object... param) {
        if (o == null) {
            return prefix;
        }
        PriceComplete price = o;
        BreadCrumbPriceConverter p = ConverterRegistry.getConverter(BreadCrumbPriceConverter.class);
        // The delegate gets no node and no extra parameters, so its output depends only on the
        // price.
        return prefix + " " + p.convert(price, null, new Object[0]);
    }

    @Override
    public Class<? extends PriceComplete> getParameterClass() {
        return PriceComplete.class;
    }

}
