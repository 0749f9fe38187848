package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;

/**
 * Shows the earliest last-exchange time over all receive channels, or Words.Never if no channel
 * has exchanged any.
 */
public class RetailInMotionLastUpdateConverter implements Converter<RetailInMotionSettingsComplete, String> {

	@Override
	public String convert(RetailInMotionSettingsComplete o, Node<RetailInMotionSettingsComplete> currentNode,
						  Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		Timestamp lastReceive = null;
		// Keeps the earliest timestamp, as the other exchange converters do. A channel is skipped
		// when the current minimum is already at or before its time, so ties keep the first one
		// found. With 10:00 then 12:00, the result is 10:00.
		for (SFTPDataExchangeSettingsComplete sftpDataExchangeSettingsComplete : o.getReceiveDataExchangeSettingsList()) {
			// channels without any transaction yet are skipped
			if (sftpDataExchangeSettingsComplete.getLastDataTransaction() == null) {
				continue;
			}
			if (lastReceive != null && !lastReceive.after(sftpDataExchangeSettingsComplete.getLastDataTransaction())) {
				continue;
			}
			// Stores a fresh Timestamp, so later changes to the settings object do not affect the
			// value held here.
			lastReceive = new Timestamp(sftpDataExchangeSettingsComplete.getLastDataTransaction().getTime());
		}

		String lastUpdate;
		if (lastReceive != null) {
			DateTimeConverter dateConverter = ConverterRegistry.getConverter(DateTimeConverter.class);
			// The date converter comes from the registry, so this label uses the same formatting
			// as other date-time columns.
			lastUpdate = dateConverter.convert(lastReceive, null);
		} else {
			lastUpdate = Words.Never;
		}

		return Phrase.getPhrase(Phrase.lastRetailInMotionUpdate, new Object[] { lastUpdate });
	}

	@Override
	public Class<? extends RetailInMotionSettingsComplete> getParameterClass() {
		return RetailInMotionSettingsComplete.class;
	}

}
