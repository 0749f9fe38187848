/*
 * Finds the earliest date among all charges of all positions under a store node. The date is read
 * from the child named "charge-" plus the second attribute string.
 */
package ch.selsalia.pegasus.client.gui.table.attributedescriptors;

import ch.selsalia.pegasus.client.gui.table.AttributeConvertingDescriptor;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.store.StoreComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionComplete_;

import java.sql.Date;
import java.util.Iterator;

public class NextExpiryDescriptor implements AttributeConvertingDescriptor {

    /**
     * attribute needs at least two entries. Returns null when there is no positions child or when
     * no position has a charge. Every charge must have the named child with a non-null value.
     */
    @Override
    public Object convert(final Node node, final String... attribute) {
        Node nn = node;
        String listAttribute = attribute[0];
        String nodeAttriubte = attribute[1];
        Date minDate = null;
        if (nn.getChildNamed(StoreComplete_.positions) != null) {
            Iterator<Node> it = nn.getChildNamed(StoreComplete_.positions).getChilds();
            while (it.hasNext()) {
                Node n = it.next();
                Iterator<Node> it2 = n.getChildNamed(StorePositionComplete_.charges).getChilds();
                while (it2.hasNext()) {
                    Node n2 = it2.next();
                    Node<Date> v = n2.getChildNamed("charge-" + nodeAttriubte);
                    // Keeps the smaller timestamp: charges at 500 and then 200 milliseconds leave
                    // the one at 200.
                    if (minDate == null || minDate.getTime() > v.getValue().getTime()) {
                        minDate = v.getValue();
                    }
                }
            }
        }
        return minDate;
    }
}
