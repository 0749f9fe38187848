/*
 * Puts the CheapestPoPrice label in front of the SupplierPriceConverter output for a price,
 * passing parameters through unchanged.
 */
package ch.selsalia.pegasus.client.gui.modules.article.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class WeightedPriceConverter implements Converter<PriceComplete, String> {

    private String preFix = Words.CheapestPoPrice;

    @Override
    public String convert(PriceComplete o, Node<PriceComplete> currentNode, Object... param) {
        // No null check here: a null price reaches SupplierPriceConverter, which returns
        // NULL_RETURN, so the result is the label, a space and NULL_RETURN.
        SupplierPriceConverter c = ConverterRegistry.getConverter(SupplierPriceConverter.class);
        String t = c.convert(o, null, param);
        t = preFix + " " + t;
        return t;
    }

    @Override
    public Class<? extends PriceComplete> getParameterClass() {
        return PriceComplete.class;
    }

}
