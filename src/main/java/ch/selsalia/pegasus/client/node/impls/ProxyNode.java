/*
 * Presents a tree node that owns no children or value of its own and forwards almost every call to
 * a reference node built from a stored source value. Before forwarding, each call runs
 * ensureRefNode, which uses the default INodeCreator to build, rebuild or drop the reference so
 * that it follows the source. When no reference exists, reads fall back to defaults: null, 0, -1
 * or false. Writes are dropped. The source and the reference are the shared state, and kill clears
 * both. setValue and setValueSilent change the source first and then refresh or replace the
 * reference.
 */
package ch.selsalia.pegasus.client.node.impls;

import ch.selsalia.pegasus.client.node.INodeCreator;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class ProxyNode<T> extends Node<T> {
    /**
     * Target of every forwarded call. Code that reads this field directly instead of through
     * getRefNode skips the resync done by ensureRefNode.
     */
    protected Node<T> refNode;
    /**
     * Value the reference node is built from. While it is null, ensureRefNode discards any
     * reference.
     */
    private T source = null;

    public ProxyNode() {

    }

    public ProxyNode(final T source) {
        this.source = source;
    }

    /**
     * Calls setRefNode, so this constructor already fires a data-changed event. Because the
     * reference's value equals the new source, the first ensureRefNode keeps the node it was
     * given.
     */
    public ProxyNode(final Node<T> ref) {
        setSource(ref.getValue());
        setRefNode(ref);
    }

    @Override
    public void kill() {
        // Runs after the base teardown. With source now null, a later forwarding call builds
        // nothing and returns its default.
        super.kill();
        this.refNode = null;
        this.source = null;
    }

    /**
     * Three outcomes. Source null with a reference present: the reference is dropped. Source set
     * and reference null: a node is built. Reference value non-null and not equal to the source:
     * the node is rebuilt. For example, source "B" with a reference holding "A" causes a rebuild,
     * while "A" with "A" leaves the reference alone.
     */
    protected void ensureRefNode() {
        if (this.source != null) {
            boolean updateNeeded = false;
            if (this.refNode == null) {
                updateNeeded = true;
            } else {
                // A reference whose value is null is kept even though it cannot match the source.
                if (this.refNode.getValue() != null) {
                    if (!this.refNode.getValue().equals(this.source)) {
                        updateNeeded = true;
                    }
                }
            }
            if (updateNeeded) {
                // Goes through setRefNode, so every build or rebuild fires a full data-changed
                // event to listeners.
                setRefNode(INodeCreator.getDefaultImpl().getNode4DTO(this.source, false, false, false));
            }
        } else {
            if (this.refNode != null) {
                setRefNode(null);
            }
        }
    }

    public T getSource() {
        return this.source;
    }

    public void setSource(final T source) {
        this.source = source;
    }

    public Node<T> getRefNode() {
        ensureRefNode();
        return this.refNode;
    }

    /**
     * The event fires only when all is false and goes to the given listeners. With all true,
     * nobody is notified.
     */
    public void setRefNodeSilent(final Node<T> ref, final boolean all, final NodeListener... l) {
        this.refNode = ref;
        if (!all) {
            fireDataChangedEvent(all, l);
        }
    }

    public void setRefNode(final Node<T> ref) {
        this.refNode = ref;
        fireDataChangedEvent(true);
    }

    @Override
    public void addChild(final Node<?> child, final long id) {
        ensureRefNode();
        // Without a reference the child is dropped and no event is fired.
        if (this.refNode != null) {
            this.refNode.addChild(child, id);
        }
    }

    @Override
    public void addChildSilent(final Node<?> child, final NodeListener l, final boolean all, final long id) {
        ensureRefNode();
        if (this.refNode != null) {
            this.refNode.addChildSilent(child, l, all, id);
        }
    }

    @Override
    public void getAllChildAddEventsFor(final NodeListener listener, final String... childs) {
        ensureRefNode();
        if (this.refNode != null) {
            this.refNode.getAllChildAddEventsFor(listener, childs);
        }
    }

    @Override
    public boolean contains(final Node<?> node) {
        ensureRefNode();
        if (this.refNode != null) {
            return this.refNode.contains(node);
        }
        return false;
    }

    @Override
    public Iterator<Node<?>> getAllChildsNamed(final String name) {
        ensureRefNode();
        if (this.refNode != null) {
            return this.refNode.getAllChildsNamed(name);
        }
        // Callers get null here, not an empty iterator, so they must check before iterating.
        return null;
    }

    @Override
    public Node getChildAt(final int i) {
        ensureRefNode();
        if (this.refNode != null) {
            return this.refNode.getChildAt(i);
        }
        return null;
    }

    @Override
    public int getChildCount() {
        ensureRefNode();
        if (this.refNode != null) {
            return this.refNode.getChildCount();
        }
        return 0;
    }

    @Override
    public int getChildIndex(final Node<?> child) {
        ensureRefNode();
        if (this.refNode != null) {
            return this.refNode.getChildIndex(child);
        }
        return -1;
    }

    @Override
    public Node getChildNamed(final String... name) {
        ensureRefNode();
        if (this.refNode != null) {
            return this.refNode.getChildNamed(name);
        }
        return null;
    }

    @Override
    public Iterator<Node<?>> getChilds() {
        ensureRefNode();
        if (this.refNode != null) {
            return this.refNode.getChilds();
        }
        return null;
    }

    @Override
    public List<T> getData() {
        ensureRefNode();
        return this.refNode != null ? this.refNode.getData() : null;
    }

    @Override
    public Iterator<Node<?>> getFailSafeChildIterator() {
        ensureRefNode();
        if (this.refNode != null) {
            return this.refNode.getFailSafeChildIterator();
        }
        return null;
    }

    @Override
    public T getValue() {
        ensureRefNode();
        return this.refNode != null ? this.refNode.getValue() : null;
    }

    @Override
    public <V> V getValue(final Class<V> searchedType) {
        ensureRefNode();
        return this.refNode != null ? this.refNode.getValue(searchedType) : null;
    }

    @Override
    public void removeChild(final Node<?> child, final long id) {
        ensureRefNode();
        if (this.refNode != null) {
            this.refNode.removeChild(child, id);
        }
    }

    /*
     * Pushes the value into the current reference node when its type is
     * compatible with the old value; listeners are notified in any case.
     */
    @Override
    public boolean setValue(final T val, final long id) {

        // Because the source is updated first, ensureRefNode may already swap in a node built from
        // val. In that case oldValue is read from the new node.
        setSource(val);
        ensureRefNode();
        Object oldValue = null;
        if (this.refNode != null) {
            oldValue = this.refNode.getValue();
        }
        Object newValue = val;
        if ((oldValue != null) && (newValue != null)) {
            if (!((val.getClass().equals(oldValue)))) {
                // The value is pushed only when its class is the old value's class or a subclass
                // of it, and it goes in with id 0 rather than the id passed in.
                if (oldValue.getClass().isAssignableFrom(val.getClass())) {
                    this.refNode.setValue(val, 0l);
                }
            }
        }
        // This fires even when nothing was pushed, and the method reports true in every case.
        fireDataChangedEvent(false);
        return true;
    }

    @Override
    public Object getValueForNamed(final String vName) {
        ensureRefNode();
        if (this.refNode != null) {
            return this.refNode.getValueForNamed(vName);
        }
        return null;
    }

    @Override
    public boolean setValueSilent(final T val, final boolean allSilent, final long id, final NodeListener... l) {
        setSource(val);
        // Replaces the reference directly with the three-argument creator call rather than going
        // through ensureRefNode. If the creator returns null, the source stays changed, the old
        // reference is kept and false is returned.
        Node<T> n = INodeCreator.getDefaultImpl().getNode4DTO(val, false, false);
        if (n != null) {
            this.setRefNodeSilent(n, allSilent, l);
            return true;
        }
        return false;
    }

    @Override
    public void propagateCommit(final Object value, final List<Node<?>> list, final boolean b, final Map<Class<?>, Class<?>> classMapping) {
        ensureRefNode();
        if (this.refNode != null) {
            this.refNode.propagateCommit(value, list, b, classMapping);
        }
    }

    /**
     * Does nothing. The reference is refreshed only through ensureRefNode.
     */
    @Override
    public void updateNode(final List<Node<?>> registry) {
    }

}
