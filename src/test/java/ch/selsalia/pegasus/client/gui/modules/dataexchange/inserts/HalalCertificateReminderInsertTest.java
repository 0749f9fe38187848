package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import ch.selsalia.pegasus.server.core.dtos.supply.halal.HalalCertificateReminderSettingsComplete;
import ch.selsalia.pegasus.server.core.timerService.TimerServiceType;

import org.junit.jupiter.api.Test;

class HalalCertificateReminderInsertTest {

    /**
     * Settings that no one has saved yet get a daily timer at a fixed time and the default
     * reminder threshold before the insert shows them.
     */
    @Test
    void newSettingsGetTheirDailyTimerAndThreshold() {
        HalalCertificateReminderSettingsComplete settings = new HalalCertificateReminderSettingsComplete();
        new HalalCertificateReminderInsert(null).ensureDefaults(settings);
        assertEquals(TimerServiceType.FIX_TIME, settings.getTimerService().getTimerServiceConfig().getType());
        assertNotNull(settings.getReminderTimeThreshold());
    }
}
