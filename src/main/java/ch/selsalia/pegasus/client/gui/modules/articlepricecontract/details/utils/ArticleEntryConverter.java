/*
 * Formats a contract entry as its price and its price unit joined by a slash, each formatted by
 * the converter registered for that type, and gives NULL_RETURN for a null entry.
 */
package ch.selsalia.pegasus.client.gui.modules.articlepricecontract.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.PriceConverter1;
import ch.selsalia.pegasus.client.converter.UnitConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractEntryComplete;

public class ArticleEntryConverter implements Converter<ArticlePriceContractEntryComplete, String> {

    @Override
    public String convert(final ArticlePriceContractEntryComplete o, final Node currentNode, final Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        PriceConverter1 p = ConverterRegistry.getConverter(PriceConverter1.class);
        UnitConverter u = ConverterRegistry.getConverter(UnitConverter.class);
        // Both parts are converted without a node, so the result does not depend on currentNode or
        // param.
        return p.convert(o.getPrice(), null) + "/" + u.convert(o.getPriceUnit(), null);
    }

    @Override
    public Class<? extends ArticlePriceContractEntryComplete> getParameterClass() {
        return ArticlePriceContractEntryComplete.class;
    }

}
