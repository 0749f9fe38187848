package ch.selsalia.pegasus.client.node.impls;

import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Iterator;

import org.junit.jupiter.api.Test;

class NodeToolkitTest {

    private static Node<?> named(String name) {
        Node<String> n = new Node<>();
        n.setName(name);
        return n;
    }

    /** A lookup under way while a worker thread adds an affix walks on; the newest of a name wins. */
    @Test
    void anAffixAddedDuringALookupNeitherBreaksItNorStaysTwice() {
        NodeToolkit.addAffix(named("test.first"));
        Iterator<Node<?>> lookup = NodeToolkit.getAffixes();
        Node<?> replacement = named("test.first");
        NodeToolkit.addAffix(replacement);
        while (lookup.hasNext()) {
            lookup.next();
        }
        assertSame(replacement, NodeToolkit.getAffixNamed("test.first"));
        NodeToolkit.removeAffix(replacement);
        assertSame(null, NodeToolkit.getAffixNamed("test.first"));
    }
}
