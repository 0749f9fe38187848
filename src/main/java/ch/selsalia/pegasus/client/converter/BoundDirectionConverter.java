/*
 * Maps each bound direction to its localized word from Words, and returns NULL_RETURN for null.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.BoundDirectionE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class BoundDirectionConverter implements Converter<BoundDirectionE, String> {

    @Override
    public String convert(BoundDirectionE o, Node<BoundDirectionE> currentNode, final Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        switch (o) {
            case INBOUND:
                return Words.BoundDirectionInbound;
            case NONE:
                return Words.BoundDirectionNone;
            case OUTBOUND:
                return Words.BoundDirectionOutbound;
            // The combined OUTINBOUND direction uses the in-out word.
            case OUTINBOUND:
                return Words.BoundDirectionInout;
            // Reached only by constants that are not listed above.
            default:
                return NULL_RETURN;
        }
    }

    @Override
    public Class<? extends BoundDirectionE> getParameterClass() {
        return BoundDirectionE.class;
    }

}
