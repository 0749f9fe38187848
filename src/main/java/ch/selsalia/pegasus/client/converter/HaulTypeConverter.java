/*
 * Displays a haul type by its code, returning the shared NULL_RETURN text for a null input. The
 * converter is registered for HaulTypeComplete values.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;

public class HaulTypeConverter implements Converter<HaulTypeComplete, String> {

    @Override
    public String convert(HaulTypeComplete o, Node<HaulTypeComplete> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        return o.getCode();
    }

    @Override
    public Class<? extends HaulTypeComplete> getParameterClass() {
        return HaulTypeComplete.class;
    }
}
