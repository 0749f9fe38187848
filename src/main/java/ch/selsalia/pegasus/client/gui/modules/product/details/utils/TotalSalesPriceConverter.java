/*
 * Renders the calculated sales price. With no system settings, or no sales price factor
 * configured, it shows the prefix, a colon and the price. When NodeToolkit supplies system
 * settings that hold a factor, it shows the base price, the factor and the final price as a
 * product. The base price is derived by dividing the final price by the factor.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.FormattedDoubleConverter2Decimals;
import ch.selsalia.pegasus.client.converter.PriceConverter1;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class TotalSalesPriceConverter implements Converter<PriceComplete, String> {
    private String prefix = Words.CalculatedSalesPrice;

    @Override
    public String convert(final PriceComplete o, final Node<PriceComplete> currentNode, final Object... param) {
        // A null price returns the interface's NULL_RETURN value before any lookup.
        if (o == null) {
            return NULL_RETURN;
        }
        PriceConverter1 p = ConverterRegistry.getConverter(PriceConverter1.class);
        String t = this.prefix + ":";
        t += " " + p.convert(o, null);

        Node<SystemSettingsComplete> sn = NodeToolkit.getAffixClass(SystemSettingsComplete.class);

        if (sn != null && o != null) {
            SystemSettingsComplete s = sn.getValue();
            if (s.getProductSalesPriceFactor() != null) {
                FormattedDoubleConverter2Decimals c = ConverterRegistry
                        .getConverter(FormattedDoubleConverter2Decimals.class);
                // show the price as "base * factor = total"
                double d = s.getProductSalesPriceFactor();
                // Worked example: price 120 with factor 1.5 gives a base of 80, so the text reads
                // prefix, colon, the price text for 80, " * ", the two-decimal factor, " = ", then
                // the price text for 120. The base keeps the original currency.
                double y = o.getPrice() / d;
                PriceComplete np = new PriceComplete();
                np.setPrice(y);
                np.setCurrency(o.getCurrency());
                // The text is rebuilt from the start, discarding the simple form built above.
                t = this.prefix + ":";
                t += " " + p.convert(np, null);
                t += " * " + c.convert(s.getProductSalesPriceFactor(), null);
                t += " = ";
                t += p.convert(o, null);
            }
        }

        return t;
    }

    @Override
    public Class<? extends PriceComplete> getParameterClass() {
        return PriceComplete.class;
    }

}
