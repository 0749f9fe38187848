/*
 * Shows a cabin class by its code alone, taken from the object or, if that is null, from the
 * current node's value.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;

public class CabinClassConverter2 implements Converter<CabinClassComplete, String> {

    @Override
    public String convert(CabinClassComplete o, Node<CabinClassComplete> currentNode, Object... param) {
        if (o != null) {
            return o.getCode();
        }

        // Returns NULL_RETURN when neither source holds a value.
        if (currentNode != null && currentNode.getValue() != null) {
            CabinClassComplete c = currentNode.getValue();

            // Both branches return the code, so the Boolean parameter does not change the result.
            if (param != null && param.length >= 1 && param[0] instanceof Boolean && !((Boolean) param[0]).booleanValue()) {
                return c.getCode();
            }

            return c.getCode();
        }

        return NULL_RETURN;
    }

    @Override
    public Class<? extends CabinClassComplete> getParameterClass() {
        return CabinClassComplete.class;
    }

}
