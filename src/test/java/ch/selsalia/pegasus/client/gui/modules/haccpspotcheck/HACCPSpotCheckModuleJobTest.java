/*
 * Tests the HACCP spot check screen. One test runs a round trip through ScreenJobs.roundTrip with
 * two review names. The other takes a review built by resetData from an empty node, names it,
 * commits it and saves it, then checks that its HACCP system flag is true.
 */
package ch.selsalia.pegasus.client.gui.modules.haccpspotcheck;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.HACCPSpotCheckSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewComplete_;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewComplete;

import java.util.HashMap;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HACCPSpotCheckModuleJobTest {

    @BeforeAll
    static void standIn() {
        ScreenJobs.standIn();
    }

    @Test
    void newItemIsSavedFoundOpenedAgainAndChanged() throws Exception {
        ScreenJobs.roundTrip(new HACCPSpotCheckModuleDataHandler(0, null), SearchAlgorithmRegistry.getSearchAlgorithm(HACCPSpotCheckSearchAlgorithm.class),
                HACCPSpotCheckReviewComplete_.name, "HACCP week 10", "HACCP week 11");
    }

    /** The add row's next review, built by resetData after a save, is saved as a HACCP review too. */
    @Test
    void reviewAddedAfterAResetIsSavedAsHaccp() throws Exception {
        HACCPSpotCheckModuleDataHandler handler = new HACCPSpotCheckModuleDataHandler(0, null);
        // resetData takes the empty node and returns the node for the next review, like the one
        // the add row gets after a save.
        Node<HACCPSpotCheckReviewComplete> node = handler.resetData(handler.createEmptyNode());
        node.getChildNamed(HACCPSpotCheckReviewComplete_.name).setValue("HACCP week 12", 0);
        // Commits the child edits into the node's value with the handler's committing class, so
        // the name set above reaches the review being saved.
        node.commit(handler.getCommittingClass(), new HashMap<>());
        ScreenJobs.run(l -> handler.createNewData(node, l, false, null));
        // createNewData leaves the saved review in the node, so the flag is read from
        // node.getValue().
        assertEquals(Boolean.TRUE, node.getValue().getHaccpSystem());
    }
}
