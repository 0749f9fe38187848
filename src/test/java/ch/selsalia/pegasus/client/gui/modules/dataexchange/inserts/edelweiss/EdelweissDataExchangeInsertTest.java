/*
 * Checks the data exchange insert's save and receive closures, and how one check box enables the
 * receive buttons. The first test writes two API paths into the settings node, runs the save
 * closure, and compares them with the service's settings. It then runs the receive closure for a
 * timer service type, expects Boolean.TRUE, and expects the insert's edsc field to hold the saved
 * path. The second test turns both interface switches off and enables the insert on the event
 * thread. It then checks that pressing space on a private check box, reached by reflection, ticks
 * that box and enables the three-day receive button.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.edelweiss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.EdelweissServiceManager;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.EdelweissSettingsComplete_;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class EdelweissDataExchangeInsertTest {

    @BeforeAll
    static void clientStarted() throws Exception {
        ScreenJobs.loggedIn();
    }

    /**
     * The Edelweiss insert saves its settings with the save task it names, and a LimeFlight
     * receive reports success and reads the saved settings back.
     */
    @Test
    void settingsAreSavedAndReadBackAfterAReceive() throws Exception {
        EdelweissDataExchangeInsert insert = opened();

        insert.settings.getChildNamed(EdelweissSettingsComplete_.limeFlightPartnerAPIFlightPath).setValue("/flights", 0);
        insert.settings.getChildNamed(EdelweissSettingsComplete_.travelClassesParnerAPIPath).setValue("/classes", 0);
        // The service is read right after this call, so the test relies on the save closure having
        // stored both paths by the time loadData returns.
        new EdelweissDataExchangeInsertClosure2(insert).loadData();
        EdelweissSettingsComplete saved = ServiceManagerRegistry.getService(EdelweissServiceManager.class).getSettings()
                .getValue();
        assertEquals("/flights", saved.getLimeFlightPartnerAPIFlightPath());
        assertEquals("/classes", saved.getTravelClassesParnerAPIPath());

        // The insert fills two constructor parameters. The value of loadData's result is the
        // receive outcome and must be Boolean.TRUE.
        Object read = new EdelweissDataExchangeInsertClosure3(insert, insert,
                ServiceTypesForTimerService.EDELWEISS_LIME_FLIGHT_RECEIVE_DATA).loadData().getValue();
        assertEquals(Boolean.TRUE, read);
        // edsc is checked after the receive, so finding the saved path there shows that the
        // closure read the settings back into the insert.
        assertEquals("/flights", insert.edsc.getLimeFlightPartnerAPIFlightPath());
    }

    /**
     * Ticking only the LimeFlight switch enables the LimeFlight receive buttons.
     */
    @Test
    @SuppressWarnings("unchecked")
    void theLimeFlightSwitchAloneEnablesTheReceiveButtons() throws Exception {
        EdelweissDataExchangeInsert insert = opened();
        // Both switches go off first, so the button can only become enabled through the check box
        // pressed below.
        insert.settings.getChildNamed(EdelweissSettingsComplete_.useEdelweissInterface).setValue(false, 0);
        insert.settings.getChildNamed(EdelweissSettingsComplete_.useLimeFlightInterface).setValue(false, 0);
        // setEnabled and the key press go through invokeAndWait, so the Swing changes happen on
        // the event dispatch thread and are finished before each assertion.
        EventQueue.invokeAndWait(() -> insert.setEnabled(true));
        assertFalse(insert.receiveButtonLimeFlight3days.isEnabled());

        // The check box field is private and is reached by reflection. Renaming that field breaks
        // the test with a NoSuchFieldException.
        Field f = EdelweissDataExchangeInsert.class.getDeclaredField("useEdelweissLimeFlightSync");
        f.setAccessible(true);
        CheckBox limeFlight = ((TitledItem<CheckBox>) f.get(insert)).getElement();
        // A KEY_PRESSED event for VK_SPACE is passed straight to the box's key handler instead of
        // being posted to a window, so no visible frame is needed.
        EventQueue.invokeAndWait(() -> limeFlight.keyPressed(
                new KeyEvent(limeFlight, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_SPACE, ' ')));
        assertTrue(limeFlight.isChecked());
        assertTrue(insert.receiveButtonLimeFlight3days.isEnabled());
    }

    /** Opens the insert as the screen does and waits until its history is there. */
    private static EdelweissDataExchangeInsert opened() throws Exception {
        EdelweissDataExchangeInsert insert = new EdelweissDataExchangeInsert(null);
        insert.loadData();
        for (int i = 0; i < 200 && insert.history == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull(insert.history, "the insert opened");
        return insert;
    }
}
