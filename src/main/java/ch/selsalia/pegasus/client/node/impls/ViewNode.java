/*
 * Builds a grouping node that keeps its own list of children instead of delegating, and derives
 * its value from them through an optional ViewNodeDataChangeHandler. Each instance takes an id
 * from the shared AEmbeddedDTO.currentID counter, and contains uses that id to tell view nodes
 * apart, so nodes with equal data stay distinct. As a NodeListener it recomputes its value
 * whenever a watched node adds a child, removes one or changes value. Most add and remove methods
 * fire child events unless a silent variant is used. addChildren and sortChilds fire none.
 */
package ch.selsalia.pegasus.client.node.impls;

import ch.selsalia.pegasus.client.node.ViewNodeDataChangeHandler;
import ch.selsalia.pegasus.server.core.dtos.AEmbeddedDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ViewNode<T> extends Node<T> implements NodeListener {

    /**
     * Backing list for all child queries. add keeps it free of duplicates as judged by contains,
     * but the list handed out by getChildsAsList is the same instance and has no such check.
     */
    private final List<Node<?>> viewChilds = new ArrayList<Node<?>>();
    private ViewNodeDataChangeHandler<T> changeHandler;
    /**
     * Compared in contains instead of the node data. setId can overwrite the value drawn in the
     * constructor.
     */
    private Long id;

    /**
     * @param name
     *            name of the node.
     * @param value
     *            source value.
     */
    public ViewNode(final String name, final T value) {
        this(name);
        setValue(value, 0l);
    }

    public ViewNode(final String name) {
        setName(name);
        // The lock on the AEmbeddedDTO class keeps two constructors from reading the same counter
        // value. An AEmbeddedDTO is constructed first if the counter is null, then the counter is
        // pre-incremented, so a counter at 41 becomes 42 and 42 is this node's id.
        synchronized (AEmbeddedDTO.class) {
            if (AEmbeddedDTO.currentID == null) {
                new AEmbeddedDTO();
            }
            this.id = (++AEmbeddedDTO.currentID);
        }
    }

    @Override
    public Node[] getChildsAsArray() {
        return viewChilds.toArray(new Node[] {});
    }

    @Override
    public void removeAllChilds() {
        // Each child first loses this node as a listener, then a removed event is fired for it.
        // After clearing, the value is recomputed non-silently.
        for (Node<?> n : viewChilds) {
            n.removeNodeListener(this);
            fireChildRemovedEvent(n);
        }
        viewChilds.clear();
        updateValue();
    }

    /**
     * With no change handler nothing happens. Otherwise the handler computes the value from this
     * node. The silent path passes a null listener array with allSilent true.
     */
    public void updateValue(final boolean isSilent) {
        if (changeHandler != null) {
            T v = changeHandler.calculateNewValue(this);
            if (!isSilent) {
                setValue(v, 0l);
            } else {
                this.setValueSilent(v, true, 0l, (NodeListener[]) null);
            }
        }
    }

    public void updateValue() {
        updateValue(false);
    }

    public void clearNode() {
    }

    @Override
    public void removeNodeListenerRecursively(final NodeListener l) {
        // Unlike a listener removal on this node alone, the removal is repeated down through every
        // child.
        this.listeners.remove(l);
        for (Node<?> n : viewChilds) {
            n.removeNodeListenerRecursively(l);
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public ViewNodeDataChangeHandler<T> getChangeHandler() {
        return changeHandler;
    }

    public void setChangeHandler(final ViewNodeDataChangeHandler<T> changeHandler) {
        this.changeHandler = changeHandler;
    }

    @Override
    public void sortChilds(final Comparator<Node<?>> comp) {
        Collections.sort(viewChilds, comp);
    }

    /**
     * Duplicates are skipped quietly, and the event methods that call add still fire for them.
     */
    private void add(final Node<?> node) {
        if (!contains(node)) {
            viewChilds.add(node);
        }
    }

    private void remove(final Node<?> node) {
        viewChilds.remove(node);
    }

    @Override
    public void addChild(final Node<?> child, final long id) {
        add(child);
        fireChildAddedEvent(child, null);
    }

    /**
     * Fires no child-added events and does not recompute the value.
     */
    public void addChildren(final List<Node<?>> list) {
        for (Node<?> n : list) {
            add(n);
        }
    }

    @Override
    public void addChildSilent(final Node<?> child, final NodeListener l, final boolean all, final long id) {
        add(child);
        // With all true no event fires. Otherwise only listener l is passed along with the event.
        if (!all) {
            fireChildAddedEvent(child, l);
        }
    }

    @Override
    public void removeChild(final Node<?> child, final long id) {
        // The removed event fires even if the child was never in the list.
        remove(child);
        fireChildRemovedEvent(child);
    }

    @Override
    public int getChildCount() {
        return viewChilds.size();
    }

    @Override
    public void getAllChildAddEventsFor(final NodeListener listener, final String... childs) {
        // The name filter is ignored, so the listener receives an added call for every child.
        getAllChildAddEvents(listener);
    }

    @Override
    public void getAllChildAddEvents(final NodeListener listener) {
        for (Node<?> v : viewChilds) {
            listener.childAdded(this, v);
        }
    }

    @Override
    public Iterator<Node<?>> getAllChildsNamed(final String name) {
        List<Node<?>> matches = new ArrayList<Node<?>>();
        for (Node<?> node : viewChilds) {
            if (node != null && node.getName() != null && node.getName().equals(name)) {
                matches.add(node);
            }
        }
        return matches.iterator();

    }

    @Override
    public Node getChildAt(final int i) {
        // An index outside 0 to count-1 throws IndexOutOfBoundsException instead of returning
        // null.
        return viewChilds.get(i);
    }

    @Override
    public int getChildIndex(final Node<?> child) {
        // indexOf matches with equals, not with the id comparison that contains uses.
        return viewChilds.indexOf(child);
    }

    @Override
    public Node getChildNamed(final String... names) {
        // Several names are joined with "-", so ("a", "b", "c") becomes "a-b-c". A single name is
        // used as given.
        String name = "";
        if (names.length > 1) {
            for (String n : names) {
                name += n + "-";
            }
            if (name.length() > 1) {
                name = name.substring(0, name.length() - 1);
            }
        } else {
            // An empty names array throws ArrayIndexOutOfBoundsException here.
            name = names[0];
        }

        String name2search = "";

        String paraName = "";
        // Splits at the first "-". For "a-b-c" the first child named "a" is looked up, and the
        // search continues inside it for "b-c". A single name that contains "-" is split the same
        // way.
        int i = name.indexOf("-");
        if (i == -1) {
            name2search = name;
        } else {
            name2search = name.substring(0, i);
            paraName = name.substring(i + 1, name.length());
        }
        for (Node<?> node : viewChilds) {
            if (node.getName() != null && node.getName().equals(name2search)) {

                if (i == -1) {
                    return node;
                } else {
                    return node.getChildNamed(paraName);
                }

            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Iterator<Node<?>> getFailSafeChildIterator() {
        // Iterates over a copy, so children added or removed during the loop do not disturb the
        // iteration.
        return ((ArrayList<Node<?>>) (((ArrayList<Node<?>>) viewChilds).clone())).iterator();
    }

    @Override
    public Iterator<Node<?>> getChilds() {
        return viewChilds.iterator();
    }

    @Override
    public List<Node<?>> getChildsAsList() {
        return viewChilds;
    }

    @Override
    public void kill() {
        // Each child loses all its listeners recursively, but only ViewNode children are killed in
        // turn. The change handler is dropped, so a later updateValue does nothing.
        for (Node<?> n : viewChilds) {
            n.removeAllListenersRecursivley();
            if (n instanceof ViewNode) {
                n.kill();
            }
        }
        viewChilds.clear();
        changeHandler = null;
    }

    @Override
    public boolean contains(final Node<?> o) {
        for (Node<?> n : viewChilds) {
            // Two view nodes match only on equal ids, even if their data is identical. Any other
            // pairing falls back to equals.
            if ((o instanceof ViewNode) && (n instanceof ViewNode)) {
                // we only compare the ids not the datasets since they might be
                // exactly the same meaning the nodes only differ in their id !
                ViewNode<?> v1 = (ViewNode<?>) o;
                ViewNode<?> v2 = (ViewNode<?>) n;
                if (v1.id.equals(v2.id)) {
                    return true;
                }
            } else {
                if (n != null && n.equals(o)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isSwingOnly() {
        return false;
    }

    @Override
    public String toString() {
        return this.getName();
    }

    @Override
    public void commit() {
        for (Node<?> n : viewChilds) {
            n.commit();
        }
    }

    @Override
    public void childAdded(final Node<?> source, final Node<?> child) {
        // Any child or value change on a watched node recomputes the value non-silently, which
        // notifies this node's own listeners.
        updateValue();

    }

    @Override
    public void childRemoved(final Node<?> source, final Node<?> child) {
        updateValue();
    }

    @Override
    public void valueChanged(final Node<?> node) {
        updateValue();
    }

    @Override
    public void childrenAdded(final Node<?> source, final Node<?>... nodes) {
    }
}
