/*
 * Orders text fields in ascending order by the number of the ILegComplete held in the Node that
 * each field carries as its user object. A null field, a null user object or a null node value
 * makes the pair compare as equal, so such fields get no defined place in the order.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils;

import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ILegComplete;

import java.util.Comparator;

public class TextFieldComparator implements Comparator<TextField> {

    public TextFieldComparator() {

    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    @Override
    public int compare(final TextField o1, final TextField o2) {
        if ((o1 == null) || (o2 == null)) {
            return 0;
        } else if ((o1.getUserObject() == null) || (o2.getUserObject() == null)) {
            return 0;
        } else if ((((Node) o1.getUserObject()).getValue() == null)
            || (((Node) o2.getUserObject()).getValue() == null)) {
            return 0;
        } else {
            // The casts expect the user object to be a Node whose value is an ILegComplete; any
            // other type throws a ClassCastException.
            ILegComplete l1 = ((Node<ILegComplete>) o1.getUserObject()).getValue();
            ILegComplete l2 = ((Node<ILegComplete>) o2.getUserObject()).getValue();

            Integer i1 = l1.getNumber();
            Integer i2 = l2.getNumber();

            return i1.compareTo(i2);
        }
    }

}
