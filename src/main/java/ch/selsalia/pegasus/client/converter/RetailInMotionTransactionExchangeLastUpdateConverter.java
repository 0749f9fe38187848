/*
 * Builds the lastRetailInMotionTransactionExchangeUpdate phrase from the e-mail channel's last
 * transaction time. The time is formatted by the DateTimeConverter taken from ConverterRegistry,
 * and Words.Never stands in when the time is null. Null settings or a null e-mail channel return
 * NULL_RETURN before any phrase is built.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionTransactionExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;

public class RetailInMotionTransactionExchangeLastUpdateConverter
		implements Converter<RetailInMotionTransactionExchangeSettingsComplete, String> {

	@Override
	public String convert(RetailInMotionTransactionExchangeSettingsComplete o,
			Node<RetailInMotionTransactionExchangeSettingsComplete> currentNode, Object... param) {
		// Returning here on a missing e-mail channel keeps the later getLastDataTransaction calls
		// from running on null.
		if (o == null || o.getEMailDataExchangeSettings() == null) {
			return NULL_RETURN;
		}
		Timestamp lastReceive = null;
		if (o.getEMailDataExchangeSettings() != null
				&& o.getEMailDataExchangeSettings().getLastDataTransaction() != null) {
			lastReceive = o.getEMailDataExchangeSettings().getLastDataTransaction();
		}

		String lastUpdate;
		// DateTimeConverter is called with a null node and no extra parameters, so only the
		// timestamp shapes the date text placed into the phrase.
		if (lastReceive != null) {
			DateTimeConverter dateConverter = ConverterRegistry.getConverter(DateTimeConverter.class);
			lastUpdate = dateConverter.convert(lastReceive, null);
		} else {
			// A channel that exists but has never exchanged data gives Words.Never, so the phrase
			// still reads as a full sentence.
			lastUpdate = Words.Never;
		}

		return Phrase.getPhrase(Phrase.lastRetailInMotionTransactionExchangeUpdate, new Object[] { lastUpdate });
	}

	@Override
	public Class<? extends RetailInMotionTransactionExchangeSettingsComplete> getParameterClass() {
		return RetailInMotionTransactionExchangeSettingsComplete.class;
	}

}
