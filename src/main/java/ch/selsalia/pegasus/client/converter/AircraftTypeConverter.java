/*
 * Shows an aircraft type by its code, or NULL_RETURN when no type is given.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AircraftTypeComplete;

public class AircraftTypeConverter implements Converter<AircraftTypeComplete, String> {

    @Override
    public String convert(AircraftTypeComplete o, Node<AircraftTypeComplete> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        return o.getCode();
    }

    @Override
    public Class<? extends AircraftTypeComplete> getParameterClass() {
        // Tells callers this converter accepts complete aircraft type objects.
        return AircraftTypeComplete.class;
    }

}
