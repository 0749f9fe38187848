/*
 * Maps a sales-on-board state to its localized word. Null and any constant not listed give "-"
 * rather than NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.sob.SalesOnBoardStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class SOBStateConverter implements Converter<SalesOnBoardStateE, String> {

    @Override
    public String convert(SalesOnBoardStateE o, Node<SalesOnBoardStateE> currentNode, Object... param) {
        if (o == null) {
            return "-";
        }
        // SENT, NONE and RECEIVED map to Sent, None and Received.
        switch (o) {
            case SENT:
                return Words.Sent;
            case NONE:
                return Words.None;
            case RECEIVED:
                return Words.Received;
            default:
                return "-";
        }
    }

    @Override
    public Class<? extends SalesOnBoardStateE> getParameterClass() {
        return SalesOnBoardStateE.class;
    }

}
