/*
 * Shows when the exchange settings last synchronized, as the fixed prefix "Last Sync: " followed
 * by the formatted transaction time or the Never word.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.NoProExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;

public class NoProExchangeLastUpdateConverter implements Converter<NoProExchangeSettingsComplete, String> {

	@Override
	public String convert(final NoProExchangeSettingsComplete o,
			final Node<NoProExchangeSettingsComplete> currentNode, final Object... param) {
		// Missing settings or missing nested exchange settings give NULL_RETURN rather than the
		// Never text.
		if (o == null || o.getDataExchangeSettings() == null) {
			return NULL_RETURN;
		} else {
			final Timestamp lastSend = o.getDataExchangeSettings().getLastDataTransaction();
			String t1 = null;
			if (lastSend != null) {
				final DateTimeConverter c = ConverterRegistry.getConverter(DateTimeConverter.class);
				t1 = c.convert(lastSend, null);
			} else {
				t1 = Words.Never;
			}
			// Only the Never word is localized here; the prefix is a literal English string.
			return "Last Sync: " + t1;
		}
	}

	@Override
	public Class<? extends NoProExchangeSettingsComplete> getParameterClass() {
		return NoProExchangeSettingsComplete.class;
	}

}
