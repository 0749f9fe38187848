/*
 * Checks that the daily reporting insert shows and saves the send time held in its timer settings.
 * One test stores settings with a fixed daily time through the system settings service, opens the
 * insert, and reads hours and minutes from the settings node along the path timer settings, timer
 * config, field. The other test opens the insert, switches daily reporting on, enters a new time
 * in the same nodes, runs the save closure, and reads the time back from the reporting service.
 * Both tests share the opened helper, which waits for the insert's asynchronous load.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.RetailInMotionServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionDailyReportingSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionDailyReportingSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.util.DailyTimeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.FixTimeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.FixTimeComplete_;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DutyFreeDailyReportingInsertTest {

    @BeforeAll
    static void clientStarted() throws Exception {
        ScreenJobs.loggedIn();
    }

    /**
     * Builds the insert, starts its load and polls history every 50 ms for up to 200 rounds, about
     * ten seconds. If the load never finishes, assertNotNull fails the calling test.
     */
    private static DutyFreeDailyReportingInsert opened() throws Exception {
        DutyFreeDailyReportingInsert insert = new DutyFreeDailyReportingInsert(null);
        insert.loadData();
        for (int i = 0; i < 200 && insert.history == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull(insert.history, "the insert opened");
        return insert;
    }

    /**
     * Settings stored with a send time of 07:15 open with that time.
     */
    @Test
    void storedSendTimeIsShown() throws Exception {
        RetailInMotionDailyReportingSettingsComplete stored = new RetailInMotionDailyReportingSettingsComplete();
        stored.setClientOId(ADTO.getNextId());
        TimerServiceSettingsComplete timer = new TimerServiceSettingsComplete();
        // The constructor takes hours first and minutes second, which gives the 7 and the 15 that
        // the assertions read from the hours and minutes nodes.
        timer.setTimerServiceConfig(new DailyTimeComplete(7, 15));
        stored.setTimerServiceSettings(timer);
        ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(stored);

        DutyFreeDailyReportingInsert insert = opened();

        // getChildNamed takes one path step per argument, descending from the settings into the
        // timer settings, then the timer config, then the field.
        assertEquals(7, insert.settings.getChildNamed(RetailInMotionDailyReportingSettingsComplete_.timerServiceSettings,
                TimerServiceSettingsComplete_.timerServiceConfig, FixTimeComplete_.hours).getValue());
        assertEquals(15, insert.settings.getChildNamed(RetailInMotionDailyReportingSettingsComplete_.timerServiceSettings,
                TimerServiceSettingsComplete_.timerServiceConfig, FixTimeComplete_.minutes).getValue());
    }

    /**
     * A send time of 06:30 entered with daily reporting on is the one saved.
     */
    @Test
    void enteredSendTimeIsSaved() throws Exception {
        DutyFreeDailyReportingInsert insert = opened();
        // Daily reporting is turned on before the time is entered, so the saved settings match the
        // case named in the test's comment.
        insert.settings.getChildNamed(RetailInMotionDailyReportingSettingsComplete_.useDailyReporting).setValue(true, 0);
        insert.settings.getChildNamed(RetailInMotionDailyReportingSettingsComplete_.timerServiceSettings,
                TimerServiceSettingsComplete_.timerServiceConfig, FixTimeComplete_.hours).setValue(6, 0);
        insert.settings.getChildNamed(RetailInMotionDailyReportingSettingsComplete_.timerServiceSettings,
                TimerServiceSettingsComplete_.timerServiceConfig, FixTimeComplete_.minutes).setValue(30, 0);

        // After this closure runs, the saved config is read from the reporting service and cast to
        // FixTimeComplete. A config of any other type would end the test with a
        // ClassCastException.
        new DutyFreeDailyReportingInsertClosure3(insert).loadData();

        FixTimeComplete saved = (FixTimeComplete) ServiceManagerRegistry.getService(RetailInMotionServiceManager.class)
                .getDailyReportingSettings().getValue().getTimerServiceSettings().getTimerServiceConfig();
        assertEquals(6, saved.getHours());
        assertEquals(30, saved.getMinutes());
    }
}
