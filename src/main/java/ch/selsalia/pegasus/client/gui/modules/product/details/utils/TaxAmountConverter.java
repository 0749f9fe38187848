/*
 * Turns a Double tax amount into display text: the registry's FormattedDoubleConverter2Decimals
 * formats the number, then a space and the percent sign are appended.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.FormattedDoubleConverter2Decimals;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;

public class TaxAmountConverter implements Converter<Double, String> {
    private String prefix = "%";

    @Override
    public String convert(final Double o, final Node<Double> currentNode, final Object... param) {
        FormattedDoubleConverter2Decimals f = ConverterRegistry.getConverter(
                FormattedDoubleConverter2Decimals.class);
        // The node and extra parameters are not passed on, so only the raw value reaches the
        // formatter.
        String t = f.convert(o, null);
        t += " " + prefix;
        return t;
    }

    @Override
    public Class<? extends Double> getParameterClass() {
        return Double.class;
    }
}
