/*
 * Displays a PegasusFileComplete through its own toString, so the text shown depends entirely on
 * that class. A null file gives NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;

public class FileReferenceConverter implements Converter<PegasusFileComplete, String> {
    
    @Override
    public String convert(PegasusFileComplete o, Node<PegasusFileComplete> currentNode, Object... param) {
        // Prevents a NullPointerException from calling toString on null.
        if (o == null) {
            return NULL_RETURN;
        }
        return o.toString();
    }
    
    @Override
    public Class<? extends PegasusFileComplete> getParameterClass() {
        return PegasusFileComplete.class;
    }
    
}
