/*
 * Passes every value through unchanged, and returns null from getParameterClass, so it declares no
 * parameter type.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;

public class DefaultObject2ObjectConverter implements Converter<Object, Object> {

    @Override
    public Object convert(Object o, Node<Object> currentNode, Object... param) {
        return o;
    }

    @Override
    public Class<?> getParameterClass() {
        return null;
    }

}
