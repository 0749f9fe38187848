/*
 * Turns a menu type into its code for display. A null menu type gives the shared NULL_RETURN
 * value.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AMenuTypeComplete;

public class AMenuTypeConverter implements Converter<AMenuTypeComplete, String> {

    @Override
    public String convert(final AMenuTypeComplete o, final Node<AMenuTypeComplete> currentNode, final Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        return o.getCode();
    }

    @Override
    public Class<? extends AMenuTypeComplete> getParameterClass() {
        // The registry or caller uses this to find the value type the converter accepts.
        return AMenuTypeComplete.class;
    }

}
