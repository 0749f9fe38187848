/*
 * Joins the codes of a list of cabin classes with " | ", so codes F, C and Y give "F | C | Y".
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;

import java.util.List;

public class CabinClassListConverter implements Converter<List<CabinClassComplete>, String> {

    @Override
    public String convert(List<CabinClassComplete> o, Node<List<CabinClassComplete>> currentNode, final Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        String t = "";
        int i = 0;
        for (CabinClassComplete cc : o) {
            // The last element gets no separator; an empty list yields an empty string.
            if (i + 1 == o.size()) {
                t += cc.getCode();
            } else {
                t += cc.getCode() + " | ";
            }
            i++;
        }
        return t;
    }

    /**
     * Returns the raw List class because a generic list type has no class literal.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public Class getParameterClass() {
        return List.class;
    }

}
