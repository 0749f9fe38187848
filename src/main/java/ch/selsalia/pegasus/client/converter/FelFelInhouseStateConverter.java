/*
 * Maps a Boolean flag to the fixed, non-localized labels "In-house" for true and "Out-house" for
 * false, with NULL_RETURN for null.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;

public class FelFelInhouseStateConverter implements Converter<Boolean, String> {
    
    @Override
    public String convert(Boolean o, Node<Boolean> currentNode, Object... param) {
        // This check must come before if (o), because unboxing a null Boolean throws a
        // NullPointerException.
        if (o == null) {
            return NULL_RETURN;
        }
        
        if (o) {
            return "In-house";
        }
        return "Out-house";
    }
    
    @Override
    public Class<? extends Boolean> getParameterClass() {
        return Boolean.class;
    }
    
}
