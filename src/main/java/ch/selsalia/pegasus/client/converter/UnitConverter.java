/*
 * Displays a unit by its short name and returns the shared NULL_RETURN constant for a null unit.
 * getParameterClass reports UnitComplete as the handled type.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;

public class UnitConverter implements Converter<UnitComplete, String> {

    @Override
    public String convert(UnitComplete o, Node<UnitComplete> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        
        return o.getShortName();
    }

    @Override
    public Class<? extends UnitComplete> getParameterClass() {
        return UnitComplete.class;
    }

}
