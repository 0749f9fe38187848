/*
 * Turns the exchange settings into a localized line about when pallet data was last sent. The last
 * transaction timestamp is formatted by the registry's DateTimeConverter, or replaced by the NEVER
 * word when there is none, and the result fills the lastEdwStockLevelExchangeUpdate phrase.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissPalletsExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;

public class EdelweissPalletsExchangeLastUpdateConverter		implements Converter<EdelweissPalletsExchangeSettingsComplete, String> {

	@Override
	public String convert(EdelweissPalletsExchangeSettingsComplete o, Node<EdelweissPalletsExchangeSettingsComplete> currentNode, Object... param) {
		// A null settings object and null send settings both return NULL_RETURN first, so the
		// chained getter below cannot hit a null.
		if ((o == null) || (o.getSendDataExchangeSettings() == null)) {
			return NULL_RETURN;
		}
		Timestamp lastSend = o.getSendDataExchangeSettings().getLastDataTransaction();
		String t2 = null;
		if (lastSend != null) {
			// The date-time converter is fetched from the registry on each call and is given a
			// null node.
			DateTimeConverter c = ConverterRegistry.getConverter(DateTimeConverter.class);
			t2 = c.convert(lastSend, null);
		} else {
			// No recorded transaction shows the NEVER word instead of a date.
			t2 = Words.NEVER;
		}

		// The formatted time or the NEVER word is the only argument placed into the phrase.
		return Phrase.getPhrase(Phrase.lastEdwStockLevelExchangeUpdate, new Object[] { t2 });
	}

	@Override
	public Class<? extends EdelweissPalletsExchangeSettingsComplete> getParameterClass() {
		return EdelweissPalletsExchangeSettingsComplete.class;
	}

}
