/*
 * Runs the shared round trip for the CCP01/02 config handler and checks how the overview's ACTIVE
 * filter reaches the search configuration. Choosing Words.InUse gives active TRUE, and a later
 * reset on the same screen gives null.
 */
package ch.selsalia.pegasus.client.gui.modules.quality.config.ccp0102;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.CCP0102ConfigSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102ConfigComplete_;
import ch.selsalia.pegasus.server.core.dtos.search.CCP0102ConfigSearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;

import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CCP0102ConfigModuleJobTest {

    /**
     * Runs once before any test in the class.
     */
    @BeforeAll
    static void standIn() {
        ScreenJobs.standIn();
    }

    @Test
    void newItemIsSavedFoundOpenedAgainAndChanged() throws Exception {
        ScreenJobs.roundTrip(new CCP0102ConfigModuleDataHandler(0, null), SearchAlgorithmRegistry.getSearchAlgorithm(CCP0102ConfigSearchAlgorithm.class),
                CCP0102ConfigComplete_.name, "Cook chill", "Cook chill 2");
    }

    @Test
    void resetClearsTheInUseFilter() {
        CCP0102ConfigModule screen = new CCP0102ConfigModule();
        // The arguments are the ACTIVE filter, its InUse value, no reset, and a throwaway text
        // field; the result carries active TRUE.
        CCP0102ConfigSearchConfiguration inUse = (CCP0102ConfigSearchConfiguration) screen.getModuleSearchParameters(screen.ACTIVE,
                Words.InUse, false, false, new JTextField());
        assertEquals(Boolean.TRUE, inUse.getActive());
        // the reset button sets the combo back to All and sends one reset
        CCP0102ConfigSearchConfiguration reset = (CCP0102ConfigSearchConfiguration) screen.getModuleSearchParameters(null, null,
                true, false, new JTextField());
        assertNull(reset.getActive());
    }
}
