/*
 * Checks that unticking auto delete in the temporary file removal insert and pressing its save
 * button stores auto delete as off. Settings with the interface and auto delete both on are stored
 * first. The insert is then built on a module whose started and ended hooks do nothing, loaded,
 * and treated as ready once deleteButton is set. The save is reached by pressing each add/save
 * button other than the delete button. The result is polled from the service instead of being
 * assumed finished when the press returns.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import ch.selsalia.pegasus.client.gui.modules.dataexchange.DataExchangeModule;
import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.TemporaryFileRemoveServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TemporaryFileRemoveSettingsComplete;

import java.awt.Component;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TemporaryFileRemoveInsertTest {

    @BeforeAll
    static void clientStarted() throws Exception {
        ScreenJobs.loggedIn();
    }

    /**
     * Settings stored with sync and auto delete on; auto delete unchecked and saved comes back off.
     */
    @Test
    void uncheckedAutoDeleteIsSaved() throws Exception {
        TemporaryFileRemoveServiceManager service = ServiceManagerRegistry.getService(TemporaryFileRemoveServiceManager.class);
        // The currently stored settings are read and changed, so fields other than the two
        // switched on keep their stored values.
        TemporaryFileRemoveSettingsComplete stored = service.getTemporaryFileRemoveSettings().getValue();
        stored.setUseTemporaryFileRemoveInterface(true);
        stored.setAutoDeleteData(true);
        ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(stored);

        // No main frame in the test, so the HUD buttons the module would switch are left out.
        TemporaryFileRemoveInsert insert = new TemporaryFileRemoveInsert(new DataExchangeModule() {
            @Override
            public void started() {
            }

            @Override
            public void ended() {
            }
        });
        insert.loadData();
        // Waits for deleteButton, polling every 50 ms for at most 200 rounds, about ten seconds.
        for (int i = 0; i < 200 && insert.deleteButton == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull(insert.deleteButton, "the insert opened");

        insert.autoDeleteActive.getElement().setChecked(false);
        // Scanning the insert's direct components finds the save button without needing a field
        // for it. Skipping deleteButton keeps that button's action out of the test.
        for (Component c : insert.getComponents()) {
            if (c instanceof TablePanelAddSaveButton && c != insert.deleteButton) {
                insert.buttonPressed((TablePanelAddSaveButton) c, 0, 0);
            }
        }
        // Waits as long as the stored value is still true, up to about ten seconds. A null value
        // also ends the wait, and the assertion then fails.
        for (int i = 0; i < 200 && Boolean.TRUE.equals(service.getTemporaryFileRemoveSettings().getValue().getAutoDeleteData()); i++) {
            Thread.sleep(50);
        }

        assertEquals(Boolean.FALSE, service.getTemporaryFileRemoveSettings().getValue().getAutoDeleteData());
    }
}
