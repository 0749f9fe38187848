/*
 * Formats a price as the amount text from the registered FormattedDoubleConverter3Decimals, a
 * space and the currency code; amount text 12.500 and code CHF give 12.500 CHF.
 */
package ch.selsalia.pegasus.client.gui.modules.article.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.FormattedDoubleConverter3Decimals;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;

public class CostRowPriceConverter implements Converter<PriceComplete, String> {

    @Override
    public String convert(PriceComplete o, Node<PriceComplete> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }

        FormattedDoubleConverter3Decimals conv = ConverterRegistry
                .getConverter(FormattedDoubleConverter3Decimals.class);
        String fr = conv.convert(o.getPrice(), null);
        // A null amount text becomes empty, so a price that has a currency but no formatted amount
        // still shows the code, as " CHF".
        if (fr == null) {
            fr = "";
        }
        if (o.getCurrency() != null) {
            return fr + " " + o.getCurrency().getCode();
        }

        // Without a currency the NULL_RETURN text is returned even when an amount is present.
        return NULL_RETURN;
    }

    @Override
    public Class<? extends PriceComplete> getParameterClass() {
        return PriceComplete.class;
    }

}
