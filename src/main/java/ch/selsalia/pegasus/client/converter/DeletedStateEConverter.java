/*
 * Maps each DeletedStateE constant to its display word. ALL gives Words.All, NOT_DELETED gives
 * Words.NotDeleted, and ONLY_DELETED gives Words.Deleted.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.util.DeletedStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class DeletedStateEConverter implements Converter<DeletedStateE, String> {

    @Override
    public String convert(DeletedStateE o, Node<DeletedStateE> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        switch (o) {
            case ALL:
                return Words.All;
            case NOT_DELETED:
                return Words.NotDeleted;
            case ONLY_DELETED:
                return Words.Deleted;
            // A constant with no case here falls through to NULL_RETURN, the same as a null input,
            // so a new constant needs its own case to get a label.
            default:
                break;
        }
        return NULL_RETURN;
    }

    @Override
    public Class<? extends DeletedStateE> getParameterClass() {
        return DeletedStateE.class;
    }

}
