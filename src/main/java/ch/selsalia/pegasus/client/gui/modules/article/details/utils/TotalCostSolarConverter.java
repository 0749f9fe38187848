/*
 * Labels a price as the current sales price: the text is that label, a space, then the
 * SupplierPriceConverter output for the same price and parameters, as with the gross price
 * converter.
 */
package ch.selsalia.pegasus.client.gui.modules.article.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class TotalCostSolarConverter implements Converter<PriceComplete, String> {

    private String prefixString = "";

    public TotalCostSolarConverter() {
        this.prefixString = Words.CurrentSalesPrice;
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

        // Parameters pass through unchanged, so a Class in the first slot still picks the number
        // format used for the amount.
        t = prefixString + " " + c.convert(p, null, param);

        return t;
    }

    @Override
    public Class<? extends PriceComplete> getParameterClass() {
        return PriceComplete.class;
    }

}
