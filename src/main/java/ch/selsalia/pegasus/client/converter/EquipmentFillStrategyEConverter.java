/*
 * Maps each EquipmentFillStrategyE constant to a display word. SEQUENTIALLY, EQUALLY and CAPACITY
 * each get their own Words entry.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.EquipmentFillStrategyE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class EquipmentFillStrategyEConverter implements Converter<EquipmentFillStrategyE, String> {

    @Override
    public String convert(EquipmentFillStrategyE o, Node<EquipmentFillStrategyE> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        switch (o) {
            case SEQUENTIALLY:
                return Words.Sequentially;
            case EQUALLY:
                return Words.Equaly;
            case CAPACITY:
                return Words.ByCapacity;
            // A constant not listed here ends at NULL_RETURN, the same as null, so a new strategy
            // needs its own case to get a label.
            default:
                break;
        }
        return NULL_RETURN;
    }

    @Override
    public Class<? extends EquipmentFillStrategyE> getParameterClass() {
        return EquipmentFillStrategyE.class;
    }

}
