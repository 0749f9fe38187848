/*
 * Runs the shared create, find, reopen and change round trip from ScreenJobs on the change
 * notification handler. The remark field carries the values that are saved and then changed.
 */
package ch.selsalia.pegasus.client.gui.modules.changenotificationmanager;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.ChangeNotificationSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationComplete_;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ChangeNotificationManagerModuleJobTest {

    /**
     * Runs once before all tests in the class, calling standIn before loggedIn.
     */
    @BeforeAll
    static void standIn() throws Exception {
        ScreenJobs.standIn();
        ScreenJobs.loggedIn();
    }

    @Test
    void newItemIsSavedFoundOpenedAgainAndChanged() throws Exception {
        // The first text is saved and must be found by the registered search algorithm; the second
        // text replaces it on the reopened item.
        ScreenJobs.roundTrip(new ChangeNotificationManagerModuleDataHandler(0, null), SearchAlgorithmRegistry.getSearchAlgorithm(ChangeNotificationSearchAlgorithm.class),
                ChangeNotificationComplete_.remark, "Menu change LX 180", "Menu change LX 181");
    }
}
