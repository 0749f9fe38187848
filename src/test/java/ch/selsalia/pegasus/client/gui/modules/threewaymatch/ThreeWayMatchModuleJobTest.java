/*
 * Checks two parts of the three-way match module: a full create, search, reopen and change cycle
 * with an uploaded sheet, and the review comment button. The class-wide setup sets a review
 * tolerance on the cached settings object before either test runs.
 */
package ch.selsalia.pegasus.client.gui.modules.threewaymatch;

import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.gui.utils.buttons.RemarkButton;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.search.impls.remote.TWMSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchComplete_;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ThreeWayMatchModuleJobTest {

    @BeforeAll
    static void standIn() throws Exception {
        // Must come before the settings lookup below, so the service registry is set up when
        // getService is called.
        ScreenJobs.standIn();
        // the system settings the client caches at its start, with the order review tolerance set
        ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsCached().getValue()
                .setOrderReviewSumTreshold(5.0);
    }

    @Test
    void newMatchWithItsSheetIsSavedFoundOpenedAgainAndChanged(@TempDir Path dir) throws Exception {
        // JUnit creates the temporary directory and deletes it afterwards. The file content is
        // only a few bytes, since only its presence as a local file is needed.
        File sheet = Files.writeString(dir.resolve("sap-march.xlsx"), "sheet").toFile();
        PegasusFileComplete file = new PegasusFileComplete();
        file.setLocalFile(sheet);
        // The last argument is an extra step on the new item's node. It puts the file on the
        // uploadedFile child before the shared cycle goes on.
        ScreenJobs.roundTrip(new ThreeWayMatchModuleDataHandler(0, null), SearchAlgorithmRegistry.getSearchAlgorithm(TWMSearchAlgorithm.class),
                ThreeWayMatchComplete_.name, "TWM March", "TWM April",
                n -> n.getChildNamed(ThreeWayMatchComplete_.uploadedFile).setValue(file, 0));
    }

    /** The review comment button of an imported invoice opens the popup the comment is typed in. */
    @Test
    void reviewCommentCanBeEntered() {
        // The node starts with no value, so the button is built for an empty comment.
        Node<String> reviewComment = new Node<>();
        // as the imported invoices' rows build it
        RemarkButton button = new RemarkButton(reviewComment);
        // The test only asserts that the button is editable.
        assertTrue(button.isEditable());
    }
}
