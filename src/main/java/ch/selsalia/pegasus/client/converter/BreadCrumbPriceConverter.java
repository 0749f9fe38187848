/*
 * Formats a price as a number with three decimals followed by the currency code. When the price
 * has no currency, the one from the system settings held by the affix node is used.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.PriceToolkit;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

public class BreadCrumbPriceConverter implements Converter<PriceComplete, String> {

    @Override
    public String convert(PriceComplete o, Node<PriceComplete> currentNode, final Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        // The default currency is written into the passed price object itself, so the caller's
        // object is changed.
        if (o.getCurrency() == null) {
            SystemSettingsComplete systemSettingsComplete = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
            o.setCurrency(systemSettingsComplete.getCurrency());
        }
        // The finite-checked price is stored back on the object before formatting; PriceToolkit
        // decides what replaces a non-finite value.
        o.setPrice(PriceToolkit.ensureDoubleFinite(o.getPrice()));
        // The number formatting is delegated to the registered three-decimal converter, without a
        // node.
        FormattedDoubleConverter3Decimals conv = ConverterRegistry.getConverter(FormattedDoubleConverter3Decimals.class);
        String fr = conv.convert(o.getPrice(), null);
        return fr + " " + o.getCurrency().getCode();
    }

    @Override
    public Class<? extends PriceComplete> getParameterClass() {
        return PriceComplete.class;
    }
}
