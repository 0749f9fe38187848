/*
 * Formats an article charge's price per unit as "<price> / <unit>". The unit comes from
 * UnitConverter. The price uses either a converter passed in at construction or, by default, the
 * shared PriceConverter2.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;

public class ArticleChargePriceConverter implements Converter<ArticleChargeLight, String> {

    /**
     * Optional price formatter set through the second constructor. When it is null, the registry's
     * PriceConverter2 is used.
     */
    private Converter<Object, String> priceConverter;

    /**
     * Leaves the price formatter unset, so convert falls back to PriceConverter2.
     */
    public ArticleChargePriceConverter() {

    }

    public ArticleChargePriceConverter(final Converter<Object, String> priceConverter) {
        this.priceConverter = priceConverter;
    }

    @Override
    public String convert(ArticleChargeLight o, Node<ArticleChargeLight> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        String t = "";
        if (priceConverter != null) {
            // The injected converter receives no node and no params.
            t = priceConverter.convert(o.getPrice(), null);
        } else {
            Converter<PriceComplete, String> con = ConverterRegistry.getConverter(PriceConverter2.class);
            t = con.convert(o.getPrice(), null);
        }

        // The separator is always added, even when the price or unit text is empty.
        t += " / ";
        UnitConverter ucon = ConverterRegistry.getConverter(UnitConverter.class);
        t += ucon.convert(o.getPriceUnit(), null);
        return t;
    }

    @Override
    public Class<? extends ArticleChargeLight> getParameterClass() {
        return ArticleChargeLight.class;
    }

}
