/*
 * Shows a sales person by handing the person's contact to the registered ContactConverter; a null
 * person gives NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.SalesPersonComplete;

public class SalesPersonConverter implements Converter<SalesPersonComplete, String> {

    @Override
    public String convert(SalesPersonComplete o, Node<SalesPersonComplete> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        ContactConverter converter = ConverterRegistry.getConverter(ContactConverter.class);
        // No node is passed on, and a null contact is left for ContactConverter to handle.
        return converter.convert(o.getContact(), null);
    }

    @Override
    public Class<? extends SalesPersonComplete> getParameterClass() {
        return SalesPersonComplete.class;
    }

}
