/*
 * Builds the display text for a price-calculation entry: the calculated price is read from the
 * entry's node tree, formatted by the registered PriceConverter2, and followed by the short name
 * of the entry's calculation unit.
 */
package ch.selsalia.pegasus.client.gui.modules.articlepricecalculator.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.PriceConverter2;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;

public class ArticleCalcPriceCalculatorConverter implements Converter<ArticlePriceCalculationEntryComplete, String> {

    @Override
    public String convert(ArticlePriceCalculationEntryComplete o, Node<ArticlePriceCalculationEntryComplete> n, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }

        // The price comes from the child node named calcPrice, not from o, so the node must hold
        // that child; o only supplies the unit. For a unit whose short name is kg, the result ends
        // in " / kg".
        PriceComplete p = n.getChildNamed(ArticlePriceCalculationEntryComplete_.calcPrice).getValue();
       PriceConverter2 c = ConverterRegistry.getConverter(PriceConverter2.class);

       return c.convert(p, null) + " / " + o.getCalcPriceUnit().getShortName();
    }

    @Override
    public Class<? extends ArticlePriceCalculationEntryComplete> getParameterClass() {
        return ArticlePriceCalculationEntryComplete.class;
    }

}
