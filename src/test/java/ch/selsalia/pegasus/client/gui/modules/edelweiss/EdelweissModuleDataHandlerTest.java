/*
 * Runs the import data handler through create, search, reopen and update, following the steps the
 * module's screen takes. The new node gets a delivery date and an import validity flag. After
 * saving, the import must have an id, a creation time and the current user location. The search
 * result matching the saved id is put in a bare Node as a list row, then reloaded, changed,
 * updated, and reloaded once more to confirm the new date.
 */
package ch.selsalia.pegasus.client.gui.modules.edelweiss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.server.core.dtos.search.EdelweissDataImportSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportLight;

import java.sql.Date;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** An Edelweiss import is stamped with the current location, saved, found, opened and changed. */
class EdelweissModuleDataHandlerTest {

    @BeforeAll
    static void pointAtStandIn() throws Exception {
        ScreenJobs.loggedIn();
    }

    @Test
    @SuppressWarnings({ "unchecked", "rawtypes" })
    void importIsSavedFoundOpenedAndChanged() throws Exception {
        EdelweissModuleDataHandler handler = new EdelweissModuleDataHandler(1, null);
        Node<EdelweissDataImportComplete> node = handler.createEmptyNode();
        node.getValue().setDeliveryDate(Date.valueOf("2026-05-04"));
        node.getValue().setImportValidity(true);
        EdelweissDataImportComplete saved = (EdelweissDataImportComplete) ScreenJobs.run(loader -> handler.createNewData(node, loader, false, null)).getValue();
        assertNotNull(saved.getId());
        assertNotNull(saved.getCreationTime());
        assertEquals(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation().getValue(),
                saved.getLocation());

        // The loop goes through all results without breaking, so the last entry with a matching id
        // is kept. With unique ids, at most one can match.
        EdelweissDataImportLight found = null;
        for (Object o : ServiceManagerRegistry.getService(SearchServiceManager.class)
                .search(new EdelweissDataImportSearchConfiguration()).getResults()) {
            if (saved.getId().equals(((EdelweissDataImportLight) o).getId())) {
                found = (EdelweissDataImportLight) o;
            }
        }
        assertNotNull(found, "the overview's search finds the saved import");

        // A raw Node holding the light result stands for the overview row. The same row is passed
        // to every reload and to the update.
        Node row = new Node();
        row.setValue(found, 0);
        // The lambda asserts that reloadDataBeforeOpening returns true. open is taken from the
        // value of the result that ScreenJobs.run returns.
        EdelweissDataImportComplete open = (EdelweissDataImportComplete) ScreenJobs.run(loader -> assertTrue(handler.reloadDataBeforeOpening(row, loader, null))).getValue();
        assertEquals(Date.valueOf("2026-05-04"), open.getDeliveryDate());
        assertEquals(Boolean.TRUE, open.getImportValidity());

        // The date moves on by one day in the reopened object. updateData is given row, so this
        // relies on the reload having put open into row.
        open.setDeliveryDate(Date.valueOf("2026-05-05"));
        ScreenJobs.run(loader -> handler.updateData(row, loader, null));
        // The new date is read through a second reload instead of from open, so the check does not
        // merely see the object that was edited in memory.
        assertEquals(Date.valueOf("2026-05-05"),
                ((EdelweissDataImportComplete) ScreenJobs.run(loader -> handler.reloadDataBeforeOpening(row, loader, null)).getValue()).getDeliveryDate());
    }
}
