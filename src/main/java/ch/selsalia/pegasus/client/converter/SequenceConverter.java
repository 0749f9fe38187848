/*
 * Shows a sequence identifier as its toString text, which is the constant name unless the enum
 * overrides it; null gives NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.system.SequenceIdentifierE;

public class SequenceConverter implements Converter<SequenceIdentifierE, String> {

    @Override
    public String convert(SequenceIdentifierE o, Node<SequenceIdentifierE> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        return o.toString();
    }

    @Override
    public Class<? extends SequenceIdentifierE> getParameterClass() {
        return SequenceIdentifierE.class;
    }

}
