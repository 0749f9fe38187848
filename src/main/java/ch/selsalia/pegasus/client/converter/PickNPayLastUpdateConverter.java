/*
 * Builds the last-update message for a settings object from the last data transaction times of its
 * receive settings. The chosen time is formatted by the registry's DateTimeConverter and inserted
 * into the lastPickNPayUpdate phrase.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.PickNPaySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;

public class PickNPayLastUpdateConverter implements Converter<PickNPaySettingsComplete, String> {
	
	@Override
	public String convert(PickNPaySettingsComplete o, Node<PickNPaySettingsComplete> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		
		Timestamp lastReceive = null;
		
		// keeps the earliest last transaction of all receive settings
		for (SFTPDataExchangeSettingsComplete sftpDataExchangeSettingsComplete : o.getReceiveDataExchangeSettingsList()) {
			// With receive times of 10:00 and 08:00, the 10:00 value is taken first and then
			// replaced by 08:00 because 10:00 is after it.
			if (sftpDataExchangeSettingsComplete.getLastDataTransaction() != null && (lastReceive == null || lastReceive.after(sftpDataExchangeSettingsComplete.getLastDataTransaction()))) {
				// Builds a new Timestamp from the millisecond value instead of keeping the
				// settings object's own instance.
				lastReceive = new Timestamp(sftpDataExchangeSettingsComplete.getLastDataTransaction().getTime());
			}
		}
		String t2 = null;
		if (lastReceive != null) {
			DateTimeConverter c = ConverterRegistry.getConverter(DateTimeConverter.class);
			t2 = c.convert(lastReceive, null);
		} else {
			// With an empty receive list no time is found, and the Words.Never text fills the
			// phrase instead.
			t2 = Words.Never;
		}
		
		return Phrase.getPhrase(Phrase.lastPickNPayUpdate, t2);
	}
	
	@Override
	public Class<? extends PickNPaySettingsComplete> getParameterClass() {
		return PickNPaySettingsComplete.class;
	}
	
}
