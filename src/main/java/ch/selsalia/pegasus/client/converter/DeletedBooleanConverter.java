/*
 * Turns a Boolean deleted flag into display text: true gives Words.Deleted, false gives
 * Words.NotDeleted, and null gives the NULL_RETURN value shared through Converter.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class DeletedBooleanConverter implements Converter<Boolean, String> {

    @Override
    public String convert(Boolean o, Node<Boolean> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        if (o.booleanValue()) {
            return Words.Deleted;
        } else {
            return Words.NotDeleted;
        }
    }

    @Override
    public Class<? extends Boolean> getParameterClass() {
        return Boolean.class;
    }

}
