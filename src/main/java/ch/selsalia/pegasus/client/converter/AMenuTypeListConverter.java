/*
 * Joins the codes of a menu type list into one comma-separated string. A null list gives
 * NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AMenuTypeComplete;

import java.util.List;

public class AMenuTypeListConverter implements Converter<List<AMenuTypeComplete>, String> {

    @Override
    public String convert(final List<AMenuTypeComplete> o, final Node<List<AMenuTypeComplete>> currentNode,
            final Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        String t = "";
        for (AMenuTypeComplete type : o) {
            t += type.getCode() + ",";
        }
        // Removes the trailing comma added by the loop. For example, codes A and B build "A,B,"
        // and return "A,B". An empty list stays "".
        if (!t.isEmpty()) {
            t = t.substring(0, t.length() - 1);
        }
        return t;
    }

    @Override
    public Class getParameterClass() {
        // Reports the raw List class, because the element type is erased at runtime.
        return List.class;
    }

}
