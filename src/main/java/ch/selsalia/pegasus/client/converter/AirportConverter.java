/*
 * Shows an airport by its code alone, or NULL_RETURN when no airport is given.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;

public class AirportConverter implements Converter<AirportComplete, String> {

    @Override
    public String convert(AirportComplete o, Node<AirportComplete> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        return o.getCode();
    }

    @Override
    public Class<? extends AirportComplete> getParameterClass() {
        return AirportComplete.class;
    }

}
