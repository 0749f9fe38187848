/*
 * Builds the process cost label: the localized prefix alone for a null price, otherwise the
 * prefix, a space, the price as rendered by PriceConverter1 and a fixed note that component
 * process costs are included.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.PriceConverter1;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class ProcessCostConverter implements Converter<PriceComplete, String> {

    private String prefix = Words.ProcessCost;

    @Override
    public String convert(PriceComplete o, Node<PriceComplete> currentNode, Object... param) {
        if (o == null) {
            return prefix;
        }
        PriceComplete price = o;
        PriceConverter1 p = ConverterRegistry.getConverter(PriceConverter1.class);
        // The delegate gets no node and no extra parameters; the parenthesized note is always
        // appended after its text.
        return prefix + " " + p.convert(price, null, new Object[0]) + " (Component's Process Costs included)";
    }

    @Override
    public Class<? extends PriceComplete> getParameterClass() {
        return PriceComplete.class;
    }

}
