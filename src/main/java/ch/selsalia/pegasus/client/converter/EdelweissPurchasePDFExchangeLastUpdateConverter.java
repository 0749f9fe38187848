/*
 * Reports when Edelweiss purchase PDF data was last sent. It reads the send settings' last
 * transaction time and formats it with the registry's DateTimeConverter, or shows Words.Never.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissPurchasePDFExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;

public class EdelweissPurchasePDFExchangeLastUpdateConverter implements
		Converter<EdelweissPurchasePDFExchangeSettingsComplete, String> {

	@Override
	public String convert(EdelweissPurchasePDFExchangeSettingsComplete o,
			Node<EdelweissPurchasePDFExchangeSettingsComplete> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		// Missing send settings give NULL_RETURN, the same as a null input.
		if (o.getSendDataExchangeSettings() == null) {
			return NULL_RETURN;
		}
		Timestamp lastSend = o.getSendDataExchangeSettings().getLastDataTransaction();
		String sendText = null;
		if (lastSend != null) {
			DateTimeConverter converter = ConverterRegistry.getConverter(DateTimeConverter.class);
			sendText = converter.convert(lastSend, null);
		} else {
			sendText = Words.Never;
		}
		// The single send text fills Phrase.lastEdwStockLevelExchangeUpdate, so this label shares
		// that phrase's wording.
		return Phrase.getPhrase(Phrase.lastEdwStockLevelExchangeUpdate, new Object[] { sendText });
	}

	@Override
	public Class<? extends EdelweissPurchasePDFExchangeSettingsComplete> getParameterClass() {
		return EdelweissPurchasePDFExchangeSettingsComplete.class;
	}

}
