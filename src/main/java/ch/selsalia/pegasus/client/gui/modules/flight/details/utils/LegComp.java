/*
 * Orders pax fields ascending by leg number. From each field's node the comparator goes to the
 * parent pax figure and follows its leg to the leg number, so fields on leg 1 sort before fields
 * on leg 2.
 */
package ch.selsalia.pegasus.client.gui.modules.flight.details.utils;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.PaxFigureComplete_;

import java.util.Comparator;

public class LegComp implements Comparator<PaxField> {
    
    @Override
    public int compare(PaxField o1, PaxField o2) {
        Node<?> n1 = o1.getNode().getParent().getChildNamed(PaxFigureComplete_.leg, ALegComplete_.number);
        Node<?> n2 = o2.getNode().getParent().getChildNamed(PaxFigureComplete_.leg, ALegComplete_.number);
        
        // Both values are Integer numbers; a missing leg number would give null here and fail in
        // compareTo.
        Integer i1 = (Integer) n1.getValue();
        Integer i2 = (Integer) n2.getValue();
        
        return i1.compareTo(i2);
    }

}
