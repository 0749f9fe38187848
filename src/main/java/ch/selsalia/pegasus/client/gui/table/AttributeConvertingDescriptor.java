/*
 * Converts a node, with optional string parameters, into an arbitrary value.
 */
package ch.selsalia.pegasus.client.gui.table;

import ch.selsalia.pegasus.client.node.impls.Node;

public interface AttributeConvertingDescriptor {
    
    public Object convert(Node node, String... param);
    
}
