/*
 * Checks the knife tracking spot check screen's data handler, which has no add step: a review is
 * brought in through updateData, then the shared openAndChange finds it with the screen's search
 * algorithm, reopens it and renames it.
 */
package ch.selsalia.pegasus.client.gui.modules.spotcheck.knifetacking;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.KnifeTrackingSpotCheckSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.knife.KnifeSpotCheckReviewComplete_;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.knife.KnifeSpotCheckReviewComplete;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class KnifeTrackingSpotCheckModuleJobTest {

    @BeforeAll
    static void standIn() {
        ScreenJobs.standIn();
    }

    @Test
    @SuppressWarnings({ "unchecked", "rawtypes" })
    void generatedReviewIsFoundOpenedAndChanged() throws Exception {
        KnifeTrackingSpotCheckModuleDataHandler handler = new KnifeTrackingSpotCheckModuleDataHandler(0, null);
        // reviews are generated, not added on this screen: one comes in through the save the screen uses
        KnifeSpotCheckReviewComplete review = new KnifeSpotCheckReviewComplete();
        review.setName("Knives week 10");
        Node<KnifeSpotCheckReviewComplete> node = INodeCreator.getDefaultImpl().getNode4DTO(review, false, false);
        // updateData stores the saved review's id in the node, which the next line reads to tell
        // openAndChange what to look for.
        ScreenJobs.run(l -> handler.updateData((Node) node, l, null));
        // The first name must equal the one set above, since openAndChange checks the reopened
        // review against it before renaming.
        ScreenJobs.openAndChange(handler, SearchAlgorithmRegistry.getSearchAlgorithm(KnifeTrackingSpotCheckSearchAlgorithm.class),
                node.getValue(KnifeSpotCheckReviewComplete.class).getId(), KnifeSpotCheckReviewComplete_.name,
                "Knives week 10", "Knives week 11");
    }
}
