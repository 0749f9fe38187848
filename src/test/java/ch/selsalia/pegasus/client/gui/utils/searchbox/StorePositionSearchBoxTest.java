/*
 * Wraps a RequisitionOrderPositionComplete, whose receiving store is a position of a store with no
 * default position set, in a node tree made by the default INodeCreator. It then binds a
 * StorePositionSearchBox to the receivingStore child and checks that the child still holds the
 * same position. The node creator is installed once before the test. The work runs on the Swing
 * event thread through invokeAndWait, which wraps anything thrown there in an
 * InvocationTargetException, so a failed assertion still fails the test.
 */
package ch.selsalia.pegasus.client.gui.utils.searchbox;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ch.selsalia.pegasus.client.node.DTONodeCreator;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StorePositionSearchBoxTest {

    @BeforeAll
    static void nodeCreator() {
        // the node creator the start installs
        INodeCreator.setDefaultImpl(new DTONodeCreator());
    }

    @Test
    void anExistingPositionInAStoreWithoutDefaultPositionIsKept() throws Exception {
        // on the Swing thread, where the screens build the box
        SwingUtilities.invokeAndWait(StorePositionSearchBoxTest::openExistingPosition);
    }

    @SuppressWarnings("unchecked")
    private static void openExistingPosition() {
        StoreLight store = new StoreLight();
        // The store gets only an id and no default position; that is the case under test.
        store.setId(9051L);
        StorePositionLight shelf = new StorePositionLight();
        shelf.setId(9052L);
        shelf.setStore(store);
        RequisitionOrderPositionComplete position = new RequisitionOrderPositionComplete();
        position.setReceivingStore(shelf);
        // The node is built from the DTO with the default creator set in @BeforeAll.
        Node<RequisitionOrderPositionComplete> node = INodeCreator.getDefaultImpl().getNode4DTO(position, false, false);

        StorePositionSearchBox box = new StorePositionSearchBox();
        box.setNode(node.getChildNamed(RequisitionOrderPositionComplete_.receivingStore));

        // The child node is read again after setNode, and its value is compared with equals
        // against the original position.
        assertEquals(shelf, node.getChildNamed(RequisitionOrderPositionComplete_.receivingStore).getValue());
    }
}
