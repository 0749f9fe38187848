/*
 * Checks that an OPRP05 measurement made by its module data handler can be saved, found by its
 * search algorithm, reopened and changed, with the name attribute as the changed field. Before the
 * test, the setup saves a default quality settings object and then reads it through the cached
 * getter. The one test hands the whole job to ScreenJobs.roundTrip.
 */
package ch.selsalia.pegasus.client.gui.modules.quality.measurement.oprp05;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.OPRP05MeasurementSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementComplete_;

import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.server.core.dtos.system.QualitySettingsComplete;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class OPRP05MeasurementModuleJobTest {

    @BeforeAll
    static void standIn() throws Exception {
        // Runs before the settings calls so that the service lookup and both settings calls go
        // through whatever ScreenJobs.standIn has set up.
        ScreenJobs.standIn();
        // the quality settings as the settings screen saves them; the screen's master data load caches them
        SystemSettingsServiceManager settings = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class);
        settings.updateQualitySettings(new QualitySettingsComplete());
        // The returned settings are discarded; the call is made only so the cache is read right
        // after the update.
        settings.getQualitySettingsCached();
    }

    @Test
    void newItemIsSavedFoundOpenedAgainAndChanged() throws Exception {
        // The handler is built with 0 and null. roundTrip gets the search algorithm, the name
        // attribute and two names; by the test's name, the item is saved with the first, found,
        // reopened and changed to the second.
        ScreenJobs.roundTrip(new OPRP05MeasurementModuleDataHandler(0, null), SearchAlgorithmRegistry.getSearchAlgorithm(OPRP05MeasurementSearchAlgorithm.class),
                OPRP05MeasurementComplete_.name, "Cold room morning", "Cold room noon");
    }
}
