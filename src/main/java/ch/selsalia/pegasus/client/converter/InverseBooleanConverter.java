/*
 * Maps a Boolean to a localized word: true to Words.True, false to Words.False, and null to the
 * shared null result.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class InverseBooleanConverter implements Converter<Boolean, String> {

    @Override
    public String convert(Boolean o, Node<Boolean> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        if (o) {
            return Words.True;
        } else {
            return Words.False;
        }
    }
    @Override
    public Class<? extends Boolean> getParameterClass()
    {
        return Boolean.class;
    }

}
