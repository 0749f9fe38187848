/*
 * Orders titled check boxes by the number of the leg that each box carries as its user object, so
 * leg choices appear in leg-number order.
 */
package ch.selsalia.pegasus.client.comparators;

import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;

import java.util.Comparator;

public class LegBoxComparator implements Comparator<Object> {

    public LegBoxComparator() {
        super();
    }

    @Override
    public int compare(Object o1, Object o2) {
        ALegComplete c1 = (ALegComplete) ((CheckBox) ((TitledItem) o1).getElement()).getUserObject();
        ALegComplete c2 = (ALegComplete) ((CheckBox) ((TitledItem) o2).getElement()).getUserObject();
        c1.getNumber();
        c2.getNumber();
        // The sign of the difference decides the order; for legs 3 and 5 the result is -2, so leg
        // 3 comes first.
        return c1.getNumber().intValue() - c2.getNumber().intValue();
    }
}
