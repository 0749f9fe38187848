/*
 * Commits a node tree back into the objects it mirrors, depth first. Every call records itself in
 * the shared visited list, so a node reached twice, or through a cycle, is processed only once.
 * For each child, the value passed down may be re-read as a mapped class. The child's subtree is
 * committed first. Then the child is written into the parent object d through the default
 * INodeCreator.
 */
package ch.selsalia.pegasus.client.node.impls;

import ch.selsalia.pegasus.client.node.INodeCreator;

import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CommitNode<T> extends Node<T> {

    public CommitNode() {
        super();
    }

    public CommitNode(Field orignField) {
        super(orignField);
    }

    @Override
    public void propagateCommit(Object d, List<Node<?>> list, boolean ignorProx) {
        // Starts with an empty class mapping, so no child value is re-read as another class.
        propagateCommit(d, list, ignorProx, new Hashtable<>());
    }

    @Override
    public void propagateCommit(Object d, List<Node<?>> list) {
        propagateCommit(d, list, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void propagateCommit(Object d, List<Node<?>> list, boolean ignorProx, Map<Class<?>, Class<?>> classMapping) {
        // The list is the visited set for the whole commit, and contains decides what counts as
        // visited.
        if (!list.contains(this)) {
            list.add(this);

            Node<T> useThis = this;
            if (useThis instanceof ProxyNode<?>) {
                throw new IllegalStateException("Commit on ProxyNode called");
            }
            if (useThis == null) {
                return;
            }

            Iterator<Node<?>> it = useThis.getFailSafeChildIterator();
            while (it.hasNext()) {
                Node<Object> n = (Node<Object>) it.next();
                if (n != null) {
                    Object dto = n.getValue();
                    // If the value's class has a mapping, the value is re-read as the last class
                    // in the mapping chain. A null read keeps the original value.
                    if (classMapping != null && dto != null) {
                        Class<?> nc = getUsedClassRecursivly(classMapping, dto.getClass());
                        if (nc != null) {
                            Object ndto = n.getValue(nc);
                            if (ndto != null) {
                                dto = ndto;
                            }
                        }
                    }
                    if (n instanceof CommitNode<?>) {
                        ((CommitNode<Object>) n).propagateCommit(dto, list, ignorProx, classMapping);
                    }
                }
                // Children of a ListNode are skipped because ListNode rebuilds its whole
                // collection itself. A null d leaves nothing to write into.
                if (n != null && n.getParent() != null) {
                    if (!(n.getParent() instanceof ListNode)) {
                        if (n != null && d != null) {
                            INodeCreator.getDefaultImpl().commitValue(n, d);
                        }
                    }
                }
            }
        }
    }

    /**
     * Follows the mapping chain to its end, so A to B and B to C gives C. Returns null when
     * current has no mapping at all.
     */
    private Class<?> getUsedClassRecursivly(Map<Class<?>, Class<?>> classMapping, Class<?> current) {
        Class<?> c = current;

        while (classMapping.get(c) != null) {
            c = classMapping.get(c);
        }

        if (c.equals(current)) {
            return null;
        }

        return c;
    }

}
