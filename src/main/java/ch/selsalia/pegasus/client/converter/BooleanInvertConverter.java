/*
 * Marks false and null with "x" and true with an empty string, so null reads the same as false.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;

public class BooleanInvertConverter implements Converter<Boolean, String> {

    @Override
    public String convert(Boolean o, Node<Boolean> currentNode, Object... param) {
        if (o == null) {
            return "x";
        }
        if (o) {
            return "";
        }
        return "x";
    }

    @Override
    public Class<? extends Boolean> getParameterClass() {
        return Boolean.class;
    }

}
