/*
 * Static, process-wide store of nodes shared by all callers. Affixes are permanent named nodes
 * looked up by name, and DefaultServiceManager supplies the names used for DTO classes. treeOfLife
 * is a public list that can be cleared fully or down to its permanent nodes.
 */
package ch.selsalia.pegasus.client.node.impls;

import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.server.core.dtos.ADTO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NodeToolkit {

    // Worker threads add affixes while the event thread looks them up: a lookup walks a snapshot.
    static List<Node<?>> affixes = new CopyOnWriteArrayList<Node<?>>();

    public static List<Node<?>> treeOfLife = new ArrayList<Node<?>>();

    public static HumanNodeOperation currentOperation;

    public static void addAffix(Node<?> n) {
        addAffix(n, true);
    }

    public static void addAffix(Node<?> n, boolean dontUpdate) {
        // Adding an affix replaces any existing one with the same name. It marks the node and its
        // direct children, not deeper descendants, as permanent.
        n.setPermanent(true);
        affixes.removeIf(node -> node.getName().equals(n.getName()));
        affixes.add(n);
        Iterator<Node<?>> it = n.getChilds();
        if (it != null) {
            while (it.hasNext()) {
                Node<?> i = it.next();
                i.setPermanent(true);
            }
        }
    }

    public static void removeAffix(Node<?> n) {
        affixes.remove(n);
    }

    public static void removeAffixNamed(String name) {
        for (Node<?> n : affixes) {
            if (n.getName().equals(name)) {
                // Only the first node with that name is removed, and returning right after remove
                // stops iteration over the modified list.
                affixes.remove(n);
                return;
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static <V> Node<List<V>> getAffixList(Class<V> clazz) {
        // The cast is unchecked; a name with no affix yields null.
        return (Node<List<V>>) getAffixNamed(ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(clazz));
    }

    @SuppressWarnings("unchecked")
    public static <V extends ADTO> Node<V> getAffixClass(Class<V> clazz) {
        return (Node<V>) getAffixNamed(ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(clazz));
    }

    public static Node getAffixNamed(String name) {
        for (Node<?> n : affixes) {
            // The name must be non-null, since equals is called on it.
            if (name.equals(n.getName())) {
                return n;
            }
        }

        return null;
    }

    public static int getAffixesCount() {
        return affixes.size();
    }

    public static Iterator<Node<?>> getAffixes() {
        return affixes.iterator();
    }

    public static void clearAll() {
        clearAffixes();
        clearValues();
    }

    public static void clearAffixes() {
        affixes.clear();
    }

    public static void clearValues() {
        treeOfLife.clear();
    }

    public static void clearNonPermanentValues() {
        Iterator<Node<?>> it = treeOfLife.iterator();
        while (it.hasNext()) {
            Node<?> n = it.next();
            // Null entries are removed along with every non-permanent node.
            if (n != null && n.isPermanent()) {
                continue;
            }
            it.remove();
        }
    }

    public static Node ensureChild(Node parent, String name) {
        Node startStock = parent.getChildNamed(name);
        if (startStock == null) {
            // A missing child is created as a plain Node with that name, so later calls with the
            // same name return it.
            startStock = new Node();
            startStock.setName(name);
            parent.addChild(startStock, 0);
        }
        return startStock;
    }

}
