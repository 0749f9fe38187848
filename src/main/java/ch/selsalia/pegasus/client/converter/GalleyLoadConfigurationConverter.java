/*
 * Lists the galleys of a load configuration as one comma-separated string. Null input, or a
 * configuration whose galleys produce only blank text, yields NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.scanning.GalleyLoadConfigurationComplete;
import ch.selsalia.pegasus.server.core.util.StringUtil;

public class GalleyLoadConfigurationConverter implements Converter<GalleyLoadConfigurationComplete, String> {

    @Override
    public String convert(GalleyLoadConfigurationComplete o, Node<GalleyLoadConfigurationComplete> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        String msg = "";
        // Every galley gets a trailing comma, so ["A", "B"] builds "A,B," first.
        for (String galley : o.getGalleys()) {
            msg += galley + ",";
        }
        // An empty galley list leaves the text blank and falls to NULL_RETURN. Otherwise the
        // single trailing comma is cut, giving "A,B".
        if (!StringUtil.isBlank(msg)) {
            msg = msg.substring(0, msg.length() - 1);
            return msg;
        } else {
            return NULL_RETURN;
        }
    }

    @Override
    public Class<? extends GalleyLoadConfigurationComplete> getParameterClass() {
        return GalleyLoadConfigurationComplete.class;
    }
}
