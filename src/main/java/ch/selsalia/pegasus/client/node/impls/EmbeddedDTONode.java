/*
 * Node for AEmbeddedDTO values; it only supplies constructors, inheriting matching and commit
 * logic from PegasusNode.
 */
package ch.selsalia.pegasus.client.node.impls;

import ch.selsalia.pegasus.server.core.dtos.AEmbeddedDTO;

import java.lang.reflect.Field;

public class EmbeddedDTONode<T extends AEmbeddedDTO> extends PegasusNode<T> {

    public EmbeddedDTONode() {
        super();
    }

    public EmbeddedDTONode(Field f) {
        super(f);
    }

}
