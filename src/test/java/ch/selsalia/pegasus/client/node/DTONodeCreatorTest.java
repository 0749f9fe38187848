package ch.selsalia.pegasus.client.node;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSetComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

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

    /** An item saved on this client keeps its node when the server hands it back with its id alone. */
    @Test
    void aSavedItemIsFoundAgainUnderItsId() {
        DTONodeCreator creator = new DTONodeCreator();
        BasicArticleLight saved = new BasicArticleLight();
        saved.setClientOId(7L);
        saved.setId(42L);
        Node<BasicArticleLight> node = new Node<>();
        creator.pushNodeList(node, saved);
        BasicArticleLight reloaded = new BasicArticleLight();
        reloaded.setId(saved.getId());
        assertSame(node, creator.getNodeDirectly(reloaded));
    }

    /** The galley sets of a stowing list come as a set; the list's node still shows each of them. */
    @Test
    void aCollectionThatIsNoListGetsItsNode() {
        if (INodeCreator.getDefaultImpl() == null) {
            INodeCreator.setDefaultImpl(new DTONodeCreator());
        }
        Set<GalleyEquipmentSetComplete> sets = new LinkedHashSet<>();
        sets.add(new GalleyEquipmentSetComplete());
        sets.add(new GalleyEquipmentSetComplete());
        StowingListComplete stowingList = new StowingListComplete();
        stowingList.setGalleyEquipmentSets(sets);
        Node<StowingListComplete> node = INodeCreator.getDefaultImpl().getNode4DTO(stowingList, false, false);
        Node<?> galleySets = node.getChildNamed("galleyEquipmentSets");
        assertNotNull(galleySets);
        assertEquals(2, galleySets.getChildCount());
    }
}
