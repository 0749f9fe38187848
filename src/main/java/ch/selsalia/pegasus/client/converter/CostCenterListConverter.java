/*
 * Joins the descriptions of a list of cost centers into one comma-separated line, ordered by the
 * cost centers' natural ordering. A null or empty list gives NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CostCenterListConverter implements Converter<List<CostCenterComplete>, String> {

    @Override
    public String convert(final List<CostCenterComplete> o, final Node<List<CostCenterComplete>> currentNode, final Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }

        // This sorts a copy, so the caller's list keeps its order.
        final List<CostCenterComplete> sorted = new ArrayList<CostCenterComplete>(o);
        Collections.sort(sorted);

        String t = "";
        for (CostCenterComplete c : sorted) {
            t += c.getDescription();
            t += ", ";
        }
        // An empty list leaves t empty and yields NULL_RETURN. Otherwise the trailing separator is
        // cut, so descriptions A and B build "A, B, " and then become "A, B".
        if (t.isEmpty()) {
            t = NULL_RETURN;
        } else {
            t = t.substring(0, (t.length() - 2));
        }

        return t;
    }

    /**
     * @see Converter#getParameterClass().
     *
     * @return {@link List}.
     */
    @Override
    public Class getParameterClass() {
        return List.class;
    }
}
