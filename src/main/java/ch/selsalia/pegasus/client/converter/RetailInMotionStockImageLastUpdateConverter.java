/*
 * Builds the lastRetailInMotionTransactionExchangeUpdate phrase for stock image settings. The
 * phrase is filled with the send channel's last transaction time, formatted by the
 * DateTimeConverter from ConverterRegistry, or with Words.Never when that time is null. Null
 * settings or a null send channel return NULL_RETURN before any phrase is built.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionStockImageSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;

public class RetailInMotionStockImageLastUpdateConverter
		implements Converter<RetailInMotionStockImageSettingsComplete, String> {

	@Override
	public String convert(RetailInMotionStockImageSettingsComplete o,
			Node<RetailInMotionStockImageSettingsComplete> currentNode, Object... param) {
		// Returning here on a missing send channel keeps the later getLastDataTransaction calls
		// from running on null.
		if (o == null || o.getSendDataExchangeSettings() == null) {
			return NULL_RETURN;
		}
		Timestamp lastReceive = null;
		if (o.getSendDataExchangeSettings() != null
				&& o.getSendDataExchangeSettings().getLastDataTransaction() != null) {
			lastReceive = o.getSendDataExchangeSettings().getLastDataTransaction();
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
	public Class<? extends RetailInMotionStockImageSettingsComplete> getParameterClass() {
		return RetailInMotionStockImageSettingsComplete.class;
	}

}
