/*
 * Shows how many whole minutes ago a change notification was created, followed by an apostrophe as
 * the minute mark.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationLight;

public class ChangeNotificationAgeConverter implements Converter<ChangeNotificationLight, String> {

    @Override
    public String convert(ChangeNotificationLight o, Node<ChangeNotificationLight> currentNode, final Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }

        // Measured against the client clock; a creation time in the future gives a negative count.
        long diffInMillis = System.currentTimeMillis() - o.getCreationTimestamp().getTime();
        // Integer division truncates, so 150000 ms gives 2, shown as "2'".
        long minutes = diffInMillis / 60000;
        return minutes + "'";
    }

    @Override
    public Class<? extends ChangeNotificationLight> getParameterClass() {
        return ChangeNotificationLight.class;
    }

}
