/*
 * Formats a price as an additional cost. The amount is first formatted by the shared
 * PriceConverter1, and that text is then placed into the localized additional cost phrase.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.i18n.Phrase;

public class AdditionalPriceConverter implements Converter<PriceComplete, String> {

    @Override
    public String convert(final PriceComplete o, final Node<PriceComplete> currentNode, final Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        PriceComplete p = o;
        PriceConverter1 c1 = ConverterRegistry.getConverter(PriceConverter1.class);
        // The caller's params are passed through, so any formatting options given here reach the
        // price converter.
        String pp = c1.convert(p, null, param);

        // The formatted price is the phrase's only argument.
        return Phrase.getPhrase(Phrase.addiitionalCost, new Object[] { pp });
    }

    @Override
    public Class<? extends PriceComplete> getParameterClass() {
        return PriceComplete.class;
    }

}
