/*
 * Maps each change notification type to its localized word from Words, and returns NULL_RETURN for
 * null.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class ChangeNotificationTypeEConverter implements Converter<ChangeNotificationTypeE, String> {

	@Override
	public String convert(ChangeNotificationTypeE o, Node<ChangeNotificationTypeE> currentNode, final Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}

		switch (o) {
			case MANUAL:
				return Words.Manual;
			case STOWING:
				return Words.Stowing;
			case PAX:
				return Words.Pax;
			case REGULAR:
				return Words.Regular;
			// SPML is shown with the short word, SpmlShort.
			case SPML:
				return Words.SpmlShort;
			case ALACARTE:
				return Words.AlaCarte;
			case ADDITIONAL:
				return Words.Additional;
			case CANCEL:
				return Words.Cancel;
			// Reached only by constants that are not listed above.
			default:
				return NULL_RETURN;
		}
	}

	@Override
	public Class<? extends ChangeNotificationTypeE> getParameterClass() {
		return ChangeNotificationTypeE.class;
	}

}
