/*
 * Orders leg nodes ascending by leg number: legs 3 and 1 give 3 - 1 = 2, so leg 1 sorts first.
 */
package ch.selsalia.pegasus.client.gui.modules.flight.details.utils;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ILegComplete;

import java.util.Comparator;

public class LegColumnComparator implements Comparator<Node<ILegComplete>> {

    @Override
    public int compare(Node<ILegComplete> o1, Node<ILegComplete> o2) {
        ILegComplete l1 = o1.getValue();
        ILegComplete l2 = o2.getValue();
        return l1.getNumber() - l2.getNumber();
    }

}
