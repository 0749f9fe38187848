/*
 * Maps a Boolean flag to a localized label: true gives Words.UserRole, false gives Words.User, and
 * null gives the shared NULL_RETURN constant.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class UserTypeConverter implements Converter<Boolean, String> {

    @Override
    public String convert(Boolean o, Node<Boolean> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }

        if (o) {
            return Words.UserRole;
        } else {
            return Words.User;
        }

    }

    @Override
    public Class<? extends Boolean> getParameterClass() {
        return Boolean.class;
    }

}
