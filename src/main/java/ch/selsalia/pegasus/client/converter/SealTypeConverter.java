/*
 * Maps a seal type to its localized word, such as CREW_CHANGE to CrewChange or TRUCK to Truck.
 * Null and any constant not listed give NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.tracking.SealTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class SealTypeConverter implements Converter<SealTypeE, String> {

    @Override
    public String convert(SealTypeE o, Node<SealTypeE> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        switch (o) {
            case CREW_CHANGE:
                return Words.CrewChange;
            case INBOUND:
                return Words.Inbound;
            case OUTBOUND:
                return Words.Outbound;
            case RESERVE:
                return Words.Reserve;
            case TRUCK:
                return Words.Truck;
            default:
                return NULL_RETURN;
        }
    }

    @Override
    public Class<? extends SealTypeE> getParameterClass() {
        return SealTypeE.class;
    }

}
