/*
 * Puts the gross calculation price label in front of a price formatted by the registry's
 * SupplierPriceConverter, passing the caller's parameters through so they can choose that
 * converter's number format.
 */
package ch.selsalia.pegasus.client.gui.modules.article.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class TotalCostConverter implements Converter<PriceComplete, String> {

    private String prefixString = "";

    public TotalCostConverter() {
        this.prefixString = Words.CalculationGrossPrice;
    }

    @Override
    public String convert(PriceComplete o, Node<PriceComplete> currentNode, Object... param) {
        if (o == null) {
            // A null price returns NULL_RETURN bare, without the label.
            return NULL_RETURN;
        }

        PriceComplete p = o;
        String t = "";
        SupplierPriceConverter c = ConverterRegistry.getConverter(SupplierPriceConverter.class);

        // A null node is passed on, so the delegated text depends only on the price, the
        // parameters and the state of the converter the registry returns.
        t = prefixString + " " + c.convert(p, null, param);

        return t;
    }

    @Override
    public Class<? extends PriceComplete> getParameterClass() {
        return PriceComplete.class;
    }

}
