package ch.selsalia.pegasus.client.gui.modules.quality.measurement.ccp0102;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.CCP0102MeasurementSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementComplete_;

import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.server.core.dtos.system.QualitySettingsComplete;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CCP0102MeasurementModuleJobTest {

    @BeforeAll
    static void standIn() throws Exception {
        ScreenJobs.standIn();
        // the quality settings as the settings screen saves them; the screen's master data load caches them
        SystemSettingsServiceManager settings = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class);
        settings.updateQualitySettings(new QualitySettingsComplete());
        settings.getQualitySettingsCached();
    }

    @Test
    void newItemIsSavedFoundOpenedAgainAndChanged() throws Exception {
        ScreenJobs.roundTrip(new CCP0102MeasurementModuleDataHandler(0, null), SearchAlgorithmRegistry.getSearchAlgorithm(CCP0102MeasurementSearchAlgorithm.class),
                CCP0102MeasurementComplete_.name, "Cook chill morning", "Cook chill noon");
    }
}
