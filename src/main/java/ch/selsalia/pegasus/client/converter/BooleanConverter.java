/*
 * Renders a Boolean as the localized True or False word from Words, and returns NULL_RETURN for
 * null.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class BooleanConverter implements Converter<Boolean, String> {

    @Override
    public String convert(Boolean o, Node<Boolean> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        if (o) {
            return Words.True;
        }
        return Words.False;
    }

    @Override
    public Class<? extends Boolean> getParameterClass() {
        return Boolean.class;
    }

}
