/*
 * Maps a Boolean flag to the localized Words.In for true and Words.Out for false, returning
 * NULL_RETURN for null.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class FelFelReusableStateConverter implements Converter<Boolean, String> {
    
    @Override
    public String convert(Boolean o, Node<Boolean> currentNode, Object... param) {
        // This check is needed before the if (o) test, which unboxes the flag and would throw on
        // null.
        if (o == null) {
            return NULL_RETURN;
        }
        
        if (o) {
            return Words.In;
        }
        return Words.Out;
    }
    
    @Override
    public Class<? extends Boolean> getParameterClass() {
        return Boolean.class;
    }
    
}
