package ch.selsalia.pegasus.client.node;

import static org.junit.jupiter.api.Assertions.assertNull;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class DTONodeCreatorTest {

    /** Closing a screen drops its nodes; a node known under its old and its new value is killed once. */
    @Test
    void nodesKnownUnderTwoValuesAreAllDropped() {
        // the creator the client installs at start, which a node's kill reaches
        if (INodeCreator.getDefaultImpl() == null) {
            INodeCreator.setDefaultImpl(new DTONodeCreator());
        }
        INodeCreator creator = INodeCreator.getDefaultImpl();
        List<BasicArticleLight> values = new ArrayList<>();
        for (long i = 0; i < 20; i++) {
            BasicArticleLight before = new BasicArticleLight();
            before.setId(2 * i + 1);
            BasicArticleLight after = new BasicArticleLight();
            after.setId(2 * i + 2);
            Node<BasicArticleLight> node = new Node<>();
            node.setValue(after, 0L);
            creator.pushNodeList(node, before);
            creator.pushNodeList(node, after);
            values.add(before);
            values.add(after);
        }
        creator.clearAllNonPermanentNodes();
        for (BasicArticleLight value : values) {
            assertNull(creator.getNodeDirectly(value));
        }
    }
}
