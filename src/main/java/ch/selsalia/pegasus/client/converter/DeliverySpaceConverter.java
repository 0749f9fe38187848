/*
 * Builds a label for a delivery space from its galley code, its equipment position code and its
 * own name, joined by " - ".
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceComplete;

public class DeliverySpaceConverter implements Converter<DeliverySpaceComplete, String> {

    @Override
    public String convert(DeliverySpaceComplete o, Node<DeliverySpaceComplete> currentNode, Object... param) {
        String text = "";
        // With galley G1, position P2 and space S the result is "G1 - P2 - S". Without a galley it
        // is "P2 - S", and without equipment it is just "S". Only a null space gives NULL_RETURN.
        if (o != null) {
            if (o.getContainingEquipment() != null) {
                if (o.getContainingEquipment().getContainingGalley() != null) {
                    text += o.getContainingEquipment().getContainingGalley().getGalleyCode();
                    text += " - ";
                }
                text += o.getContainingEquipment().getPositionCode();
                text += " - ";
            }
            text += o.getSpaceName();
            return text;
        }
        return NULL_RETURN;
    }

    @Override
    public Class<? extends DeliverySpaceComplete> getParameterClass() {
        return DeliverySpaceComplete.class;
    }

}
