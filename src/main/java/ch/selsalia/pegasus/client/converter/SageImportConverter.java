/*
 * Labels a Sage import as its number, " - " and its name; null gives NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportLight;

public class SageImportConverter implements Converter<SageImportLight, String> {

    @Override
    public String convert(SageImportLight o, Node<SageImportLight> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        return o.getNumber() + " - " + o.getName();
    }

    @Override
    public Class<? extends SageImportLight> getParameterClass() {
        return SageImportLight.class;
    }

}
