/*
 * Node for DTO-like values that matches objects by identity keys instead of plain equality.
 * compareObjects is the single rule for two tasks: telling whether a child already represents a
 * value, and finding this node's value in a list.
 */
package ch.selsalia.pegasus.client.node.impls;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.AEmbeddedDTO;
import ch.selsalia.pegasus.server.dtos.ISuperDTO;
import ch.selsalia.util.Invoker;
import ch.selsalia.util.InvokerException;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;

public class PegasusNode<T extends ISuperDTO> extends CommitNode<T> {

    public PegasusNode() {
        super();
    }

    public PegasusNode(Field orignField) {
        super(orignField);
    }

    @Override
    public boolean hasChild4Value(Object o) {
        Iterator<Node<?>> it = getFailSafeChildIterator();
        while (it.hasNext()) {
            Node<?> n = it.next();
            // A null value never matches a child.
            if (o != null && n != null && compareObjects(o, n.getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected Object getObjectFromList4Node(List<Object> list) {
        // Returns the first list element matching this node's value, or null when the list is null
        // or holds no match.
        Object v = getValue();
        if (list != null) {
            for (Object o : list) {
                if (compareObjects(o, v)) {
                    return o;
                }
            }
        }
        return null;
    }

    /**
     * Two nulls, or classes unrelated by inheritance, never match. DTOs compare their id fields
     * when both are set, and otherwise their clientOId fields. If neither pair is fully set, an
     * IllegalStateException is thrown, for example when one side has id 7 and the other only a
     * clientOId. Other objects use equals.
     */
    protected boolean compareObjects(Object a, Object b) {
        if (a == null && b != null || a != null && b == null) {
            return false;
        }
        if (a == null && b == null) {
            return false;
        }
        if (a != null) {
            if (a.getClass() != b.getClass() && !a.getClass().isAssignableFrom(b.getClass()) && !b.getClass().isAssignableFrom(a.getClass())) {
                return false;
            }
        }
        if ((a instanceof ADTO) || (a instanceof AEmbeddedDTO)) {
            Object aM;
            try {
                aM = Invoker.getFieldValue("id", a);
                Object bM = Invoker.getFieldValue("id", b);
                if (aM != null && bM != null) {
                    return aM.equals(bM);
                }

                aM = Invoker.getFieldValue("clientOId", a);
                bM = Invoker.getFieldValue("clientOId", b);
                if (aM != null && bM != null) {
                    return aM.equals(bM);
                }
            } catch (InvokerException e) {
                throw new IllegalStateException("Unable to read ID ord ClientID");
            }

            throw new IllegalStateException("No ID or ClientID is set");

        }
        else {
            return a.equals(b);
        }

    }

}
