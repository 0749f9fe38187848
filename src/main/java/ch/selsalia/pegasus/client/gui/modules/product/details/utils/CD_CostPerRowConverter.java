/*
 * Formats a cost value to two decimals and appends the currency code held in the current node's
 * child named code.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.FormattedDoubleConverter2Decimals;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;

public class CD_CostPerRowConverter implements Converter<Double, String> {

    @Override
    public String convert(Double o, Node<Double> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }

        // The raw Node type lets getChildNamed hand back a Node<String> even though the current
        // node is typed for Double.
        @SuppressWarnings({ "unchecked", "rawtypes" })
        Node n = currentNode;

        Node<String> currency = n.getChildNamed("code");

        // Without a code child the result is an empty string, not NULL_RETURN; with 7.5 and code
        // EUR it is the two-decimal form of 7.5 followed by " EUR".
        if (currency == null) {
            return "";
        }
        FormattedDoubleConverter2Decimals conv = ConverterRegistry.getConverter(FormattedDoubleConverter2Decimals.class);
        String fr = conv.convert(o, null);

        return fr + " " + currency.getValue();
    }

    @Override
    public Class<? extends Double> getParameterClass() {
        return Double.class;
    }

}
