/*
 * Shows a cabin class as its code with the description in parentheses, or only the code when the
 * first extra parameter is Boolean false. When the passed object is null, the value held by the
 * current node is used under the same rules.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;

public class CabinClassConverter implements Converter<CabinClassComplete, String> {

    @Override
    public String convert(CabinClassComplete o, Node<CabinClassComplete> currentNode, final Object... param) {
        if (o != null) {

            // Only a Boolean false shortens the label; true, no parameter or a non-Boolean keeps
            // the description. Code "C" with description "Desc" gives "C (Desc)", or "C" with
            // false.
            if (param != null && param.length >= 1 && param[0] instanceof Boolean && !((Boolean) param[0]).booleanValue()) {
                return o.getCode();
            }
            return o.getCode() + ((o.getDescription() != null) ? " (" + o.getDescription() + ")" : "");
        }

        // Fallback for a null object: the node's value is shown instead.
        if (currentNode != null) {
            CabinClassComplete c = currentNode.getValue();

            // The code-only request is checked only when c is not null.
            if (c != null && param != null && param.length >= 1 && param[0] instanceof Boolean && !((Boolean) param[0]).booleanValue()) {
                return c.getCode();
            }

            if (c != null) {
                return c.getCode() + ((c.getDescription() != null) ? " (" + c.getDescription() + ")" : "");
            }
        }

        // Reached when both the object and the node value are null.
        return NULL_RETURN;
    }

    @Override
    public Class<? extends CabinClassComplete> getParameterClass() {
        return CabinClassComplete.class;
    }

}
