/*
 * Maps each change notification state to its localized word from Words, and returns NULL_RETURN
 * for null.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class ChangeNotificationStateEConverter implements Converter<ChangeNotificationStateE, String> {

    @Override
    public String convert(ChangeNotificationStateE o, Node<ChangeNotificationStateE> currentNode, final Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }

        switch (o) {
            case OPEN:
                return Words.Open;
            case CHECKED:
                return Words.Checked;
            // The manager check has a word of its own, separate from the plain checked state.
            case CHECKED_BY_MANAGER:
                return Words.CheckedByManager;
            // Reached only by constants that are not listed above.
            default:
                return NULL_RETURN;
        }
    }

    @Override
    public Class<? extends ChangeNotificationStateE> getParameterClass() {
        return ChangeNotificationStateE.class;
    }

}
