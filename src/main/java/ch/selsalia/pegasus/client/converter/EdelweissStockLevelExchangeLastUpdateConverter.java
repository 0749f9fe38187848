/*
 * Reports when Edelweiss stock level data was last sent. It takes the send settings' last
 * transaction time, formats it with the DateTimeConverter from ConverterRegistry, and puts the
 * result into the stock level exchange phrase.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissStockLevelExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;

public class EdelweissStockLevelExchangeLastUpdateConverter implements
        Converter<EdelweissStockLevelExchangeSettingsComplete, String> {

    @Override
    public String convert(EdelweissStockLevelExchangeSettingsComplete o,
            Node<EdelweissStockLevelExchangeSettingsComplete> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        // Without send settings there is nothing to report, so NULL_RETURN is given, as for a null
        // input.
        if (o.getSendDataExchangeSettings() == null) {
            return NULL_RETURN;
        }
        Timestamp lastSend = o.getSendDataExchangeSettings().getLastDataTransaction();
        String sendText = null;
        // A null timestamp means nothing was sent yet, and Words.Never is shown instead.
        if (lastSend != null) {
            DateTimeConverter converter = ConverterRegistry.getConverter(DateTimeConverter.class);
            sendText = converter.convert(lastSend, null);
        } else {
            sendText = Words.Never;
        }
        // The phrase takes exactly one argument, the send text.
        return Phrase.getPhrase(Phrase.lastEdwStockLevelExchangeUpdate, new Object[] { sendText });
    }

    @Override
    public Class<? extends EdelweissStockLevelExchangeSettingsComplete> getParameterClass() {
        return EdelweissStockLevelExchangeSettingsComplete.class;
    }

}
