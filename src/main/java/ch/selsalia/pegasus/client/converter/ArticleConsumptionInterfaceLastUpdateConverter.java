/*
 * Renders a phrase that tells when article consumption data was last exchanged, for the given
 * settings object.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.ArticleConsumptionSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;

public class ArticleConsumptionInterfaceLastUpdateConverter implements Converter<ArticleConsumptionSettingsComplete, String> {

	@Override
	public String convert(ArticleConsumptionSettingsComplete o, Node<ArticleConsumptionSettingsComplete> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		// This holds the last receive time. When it is set, it is formatted through the registered
		// date-time converter; otherwise the word for never is used.
		Timestamp lastReceive = null;
		String t2 = null;
		if (lastReceive != null) {
			DateTimeConverter c = ConverterRegistry.getConverter(DateTimeConverter.class);
			t2 = c.convert(lastReceive, null);
		} else {
			t2 = Words.NEVER;
		}
		// The chosen text is passed as the single argument of the last exchange update phrase.
		return Phrase.getPhrase(Phrase.lastExchangeUpdate, new Object[] { t2 });
	}

	@Override
	public Class<? extends ArticleConsumptionSettingsComplete> getParameterClass() {
		return ArticleConsumptionSettingsComplete.class;
	}

}
