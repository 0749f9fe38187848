/*
 * Builds a one-line status of the last send and last receive of the ESpecs data exchange. Each
 * timestamp is formatted by the DateTimeConverter from ConverterRegistry, or replaced by
 * Words.Never when it is unset. Both texts then fill Phrase.lastEspecsUpdate.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.ESpecsSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;

public class ESpecsLastUpdateConverter implements Converter<ESpecsSettingsComplete, String> {

    @Override
    public String convert(ESpecsSettingsComplete o, Node<ESpecsSettingsComplete> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        // Both the send and the receive settings are checked for null.
        if (o.getSendDataExchangeSettings() == null || o.getReceiveDataExchangeSettings() == null) {
            return NULL_RETURN;
        }
        Timestamp lastSend = o.getSendDataExchangeSettings().getLastDataTransaction();
        Timestamp lastReceive = o.getReceiveDataExchangeSettings().getLastDataTransaction();

        String receiveText = null;

        // A null timestamp means no exchange has happened yet, so the text is Words.Never and the
        // DateTimeConverter is not called. The registry is consulted only when there is a date to
        // format.
        if (lastReceive != null) {
            DateTimeConverter converter = ConverterRegistry.getConverter(DateTimeConverter.class);
            receiveText = converter.convert(lastReceive, null);
        } else {
            receiveText = Words.Never;
        }
        String sendText = null;
        if (lastSend != null) {
            DateTimeConverter converter = ConverterRegistry.getConverter(DateTimeConverter.class);
            sendText = converter.convert(lastSend, null);
        } else {
            sendText = Words.Never;
        }
        // The argument order matters: the phrase receives the send text first and the receive text
        // second, matching its placeholders by position.
        return Phrase.getPhrase(Phrase.lastEspecsUpdate, new Object[] { sendText, receiveText });
    }

    @Override
    public Class<? extends ESpecsSettingsComplete> getParameterClass() {
        return ESpecsSettingsComplete.class;
    }

}
