/*
 * Shows an airport as "code (name)". Without a name it shows the code alone.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;

public class Airport2Converter implements Converter<AirportComplete, String> {

    @Override
    public String convert(AirportComplete o, Node<AirportComplete> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        // A null name gives just the code, so no "(null)" appears. An empty name is not caught
        // here and gives "code ()".
        if (o.getName() == null) {
            return o.getCode();
        }
        return o.getCode() + " (" + o.getName() + ")";
    }

    @Override
    public Class<? extends AirportComplete> getParameterClass() {
        return AirportComplete.class;
    }

}
