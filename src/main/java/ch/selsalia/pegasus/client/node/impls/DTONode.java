/*
 * Node for ADTO values; it adds only constructors and inherits all behaviour from PegasusNode.
 */
package ch.selsalia.pegasus.client.node.impls;

import ch.selsalia.pegasus.server.core.dtos.ADTO;

import java.lang.reflect.Field;

public class DTONode<T extends ADTO> extends PegasusNode<T> {

    public DTONode() {
        super();
    }

    public DTONode(Field f) {
        super(f);
    }

}
