/*
 * Formats a price as the three-decimal formatted number followed by the currency code from the
 * system settings; a null price gives NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

public class SageImportDataPriceConverter implements Converter<Double, String> {

    @Override
    public String convert(Double o, Node<Double> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        // The settings are looked up on every call through NodeToolkit's affix for
        // SystemSettingsComplete, so they and their currency must be loaded before any non-null
        // price is converted.
        SystemSettingsComplete settings =
                NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        FormattedDoubleConverter3Decimals formatter =
                ConverterRegistry.getConverter(FormattedDoubleConverter3Decimals.class);
        // The result is the formatter's text, one space and the currency code.
        return formatter.convert(o, null) + " " + settings.getCurrency().getCode();
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Class getParameterClass() {
        return Double.class;
    }

}
