/*
 * Builds a one-line status text for tracked commission exchange settings, showing when the last
 * price check ran and when its report was sent. Each timestamp is formatted by the
 * DateTimeConverter from the ConverterRegistry. A missing timestamp is shown as a dash, so both
 * labels always appear.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TrackedArticleCommissionExchangeSettingsComplete;

public class TrackedCommissionExchangeSettingsLastUpdateConverter implements Converter<TrackedArticleCommissionExchangeSettingsComplete, String> {

    @Override
    public String convert(TrackedArticleCommissionExchangeSettingsComplete o,
            Node<TrackedArticleCommissionExchangeSettingsComplete> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }

        // The two labels always come in this order. For example, a check time with no sent time
        // yields "Last Check: " plus the formatted time, then " Last Report: -".
        String value = "Last Check: ";

        if (o.getLastPriceCheck() != null ) {
            // The date converter is fetched from the registry on every call and is given a null
            // node, so only the timestamp value is passed to it.
            DateTimeConverter c = ConverterRegistry.getConverter(DateTimeConverter.class);
            value += c.convert(o.getLastPriceCheck(), null);
        } else {
            value += "-";
        }

        value += " Last Report: ";

        if (o.getLastPriceCheckSent() != null ) {
            DateTimeConverter c = ConverterRegistry.getConverter(DateTimeConverter.class);
            value += c.convert(o.getLastPriceCheckSent(), null);
        } else {
            value += "-";
        }

        return value;
    }

    @Override
    public Class<? extends TrackedArticleCommissionExchangeSettingsComplete> getParameterClass() {
        return TrackedArticleCommissionExchangeSettingsComplete.class;
    }

}
