/*
 * Turns a GalleyFillStrategyE into its localized label from Words. Null and any constant not
 * listed in the switch yield NULL_RETURN, so a new strategy constant shows as empty until a case
 * is added.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.GalleyFillStrategyE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class GalleyFillStrategyEConverter implements Converter<GalleyFillStrategyE, String> {

    @Override
    public String convert(GalleyFillStrategyE o, Node<GalleyFillStrategyE> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        // SEQUENTIALLY, EQUALLY and CAPACITY map to the Sequentially, Equaly and ByCapacity texts.
        switch (o) {
            case SEQUENTIALLY:
                return Words.Sequentially;
            case EQUALLY:
                return Words.Equaly;
            case CAPACITY:
                return Words.ByCapacity;
            default:
                return NULL_RETURN;
        }
    }

    @Override
    public Class<? extends GalleyFillStrategyE> getParameterClass() {
        return GalleyFillStrategyE.class;
    }

}
