/*
 * Sorts galley equipment nodes by the position code of the value each node holds, using that
 * code's own compareTo order.
 */
package ch.selsalia.pegasus.client.gui.modules.flightschedule.details.utils;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentComplete;

import java.util.Comparator;

public class EquipmentSorter implements Comparator<Node<GalleyEquipmentComplete>> {

    @Override
    public int compare(Node<GalleyEquipmentComplete> o1, Node<GalleyEquipmentComplete> o2) {
        GalleyEquipmentComplete t1 = o1.getValue();
        GalleyEquipmentComplete t2 = o2.getValue();
        // Both nodes must carry a value, and each value must have a position code.
        return t1.getPositionCode().compareTo(t2.getPositionCode());
    }

}
