/*
 * Reports when Edelweiss transaction data was last sent. It formats the send settings' last
 * transaction time with the registry's DateTimeConverter and puts it into a phrase.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissTransactionExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;

public class EdelweissTransactionExchangeLastUpdateConverter implements
        Converter<EdelweissTransactionExchangeSettingsComplete, String> {

    @Override
    public String convert(EdelweissTransactionExchangeSettingsComplete o,
            Node<EdelweissTransactionExchangeSettingsComplete> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        // Missing send settings give NULL_RETURN, the same result as a null input.
        if (o.getSendDataExchangeSettings() == null) {
            return NULL_RETURN;
        }
        Timestamp lastSend = o.getSendDataExchangeSettings().getLastDataTransaction();
        String sendText = null;
        // An unset time shows as Words.Never, so the date converter only ever receives a real
        // timestamp.
        if (lastSend != null) {
            DateTimeConverter converter = ConverterRegistry.getConverter(DateTimeConverter.class);
            sendText = converter.convert(lastSend, null);
        } else {
            sendText = Words.Never;
        }
        // The send text fills Phrase.lastEdwStockLevelExchangeUpdate as its single argument.
        return Phrase.getPhrase(Phrase.lastEdwStockLevelExchangeUpdate, new Object[] { sendText });
    }

    @Override
    public Class<? extends EdelweissTransactionExchangeSettingsComplete> getParameterClass() {
        return EdelweissTransactionExchangeSettingsComplete.class;
    }

}
