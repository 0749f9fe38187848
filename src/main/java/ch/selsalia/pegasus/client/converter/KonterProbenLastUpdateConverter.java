/*
 * Builds the last-update message for counter-sample settings. The settings' last-update timestamp
 * is formatted through the registered DateTimeConverter, and the result is inserted into a
 * localized phrase.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.internalconsumption.KonterProbenSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;

public class KonterProbenLastUpdateConverter implements Converter<KonterProbenSettingsComplete, String>
{

    public String convert(KonterProbenSettingsComplete o, Node<KonterProbenSettingsComplete> currentNode, Object... param)
    {
        if (o == null)
        {
            return NULL_RETURN;
        }
        // A missing timestamp is shown as the localized "never" word instead of a date, so the
        // phrase always gets a value.
        Timestamp lastReceive = o.getLastUpdate();
        String t2 = null;
        if (lastReceive != null)
        {
            DateTimeConverter c = ConverterRegistry.getConverter(DateTimeConverter.class);
            t2 = c.convert(lastReceive, null);
        }
        else
        {
            t2 = Words.Never;
        }
        return Phrase.getPhrase(Phrase.lastRetailInMotionUpdate, t2);
    }

    public Class<? extends KonterProbenSettingsComplete> getParameterClass()
    {
        return KonterProbenSettingsComplete.class;
    }

}
