/*
 * Joins the codes of a haul type list into one comma-separated string. Null yields NULL_RETURN,
 * and so does an empty list, whose built text stays blank.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.util.StringUtil;

import java.util.List;

public class HaulTypeListConverter implements Converter<List<HaulTypeComplete>, String> {

    @Override
    public String convert(List<HaulTypeComplete> o, Node<List<HaulTypeComplete>> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        String t = "";
        for (HaulTypeComplete haulType : o) {
            // Each code gets a trailing comma, so codes S and L build "S,L," before the last comma
            // is cut.
            t += haulType.getCode() + ",";
        }
        if (!StringUtil.isBlank(t)) {
            t = t.substring(0, t.length() - 1);
            return t;
        } else {
            return NULL_RETURN;
        }

    }

    /**
     * The raw List class is returned because a parameterized class literal is not possible.
     */
    @Override
    public Class getParameterClass() {
        return List.class;
    }
}
