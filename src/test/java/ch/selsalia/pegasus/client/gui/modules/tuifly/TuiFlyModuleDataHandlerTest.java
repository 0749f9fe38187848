/*
 * Checks the data import module: its handler through create, search, reopen and update, and its
 * overview's search parameters after a reset. The class-wide setup logs in first. The handler test
 * finds the saved import in the search results by id and wraps it in a raw node, and that same
 * node is reused for the reopen, the update and a final reload.
 */
package ch.selsalia.pegasus.client.gui.modules.tuifly;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.server.core.dtos.search.TuiFlyDataImportSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.tuifly.TuiFlyDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.tuifly.TuiFlyDataImportLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

import javax.swing.JLabel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TuiFlyModuleDataHandlerTest {

    @BeforeAll
    static void pointAtStandIn() throws Exception {
        // Logs in once before all tests, because the handler calls and the search need a session.
        ScreenJobs.loggedIn();
    }

    @Test
    @SuppressWarnings({ "unchecked", "rawtypes" })
    void importIsSavedFoundOpenedAndChanged() throws Exception {
        // The handler is created with 1 and a null second argument.
        TuiFlyModuleDataHandler handler = new TuiFlyModuleDataHandler(1, null);
        // createEmptyNode supplies the node and its new import value, which the test then fills.
        Node<TuiFlyDataImportComplete> node = handler.createEmptyNode();
        node.getValue().setDeliveryDate(Date.valueOf("2026-05-04"));
        node.getValue().setImportValidity(true);
        TuiFlyDataImportComplete saved = (TuiFlyDataImportComplete) ScreenJobs.run(loader -> handler.createNewData(node, loader, false, null)).getValue();
        assertNotNull(saved.getId());
        // The test never sets the creation time, so it has to come from the save.
        assertNotNull(saved.getCreationTime());

        TuiFlyDataImportLight found = null;
        // Goes through every search result and keeps the last one whose id matches; if none
        // matches, found stays null and the next assertion fails.
        for (Object o : ServiceManagerRegistry.getService(SearchServiceManager.class)
                .search(new TuiFlyDataImportSearchConfiguration()).getResults()) {
            if (saved.getId().equals(((TuiFlyDataImportLight) o).getId())) {
                found = (TuiFlyDataImportLight) o;
            }
        }
        assertNotNull(found, "the overview's search finds the saved import");

        // The row node holds the light search result, the same way an overview row would hand it
        // to the handler.
        Node row = new Node();
        row.setValue(found, 0);
        // reloadDataBeforeOpening must return true, and the value ScreenJobs.run returns is then
        // taken as the opened complete import.
        TuiFlyDataImportComplete open = (TuiFlyDataImportComplete) ScreenJobs.run(loader -> assertTrue(handler.reloadDataBeforeOpening(row, loader, null))).getValue();
        assertEquals(Date.valueOf("2026-05-04"), open.getDeliveryDate());
        assertEquals(Boolean.TRUE, open.getImportValidity());

        // The change is made on the opened object, and the update is then run on the same row node
        // the reload used.
        open.setDeliveryDate(Date.valueOf("2026-05-05"));
        ScreenJobs.run(loader -> handler.updateData(row, loader, null));
        // Reloading through the same row node reads the saved state back, so the check shows the
        // changed date was stored.
        assertEquals(Date.valueOf("2026-05-05"),
                ((TuiFlyDataImportComplete) ScreenJobs.run(loader -> handler.reloadDataBeforeOpening(row, loader, null)).getValue()).getDeliveryDate());
    }

    /** Reset puts the state combo back on All, so the overview no longer filters by validity. */
    @Test
    void resetDropsTheChosenStateFilter() {
        // The first call selects Words.VALID for the "state_filter" parameter on the same screen
        // instance.
        TuiFlyModule screen = new TuiFlyModule();
        screen.getModuleSearchParameters("state_filter", Words.VALID, false, false, new JLabel());
        // The second call passes no parameter name or value and true as its first flag. The
        // configuration it returns is the one the overview would search with.
        TuiFlyDataImportSearchConfiguration c = (TuiFlyDataImportSearchConfiguration) screen.getModuleSearchParameters(null,
                null, true, false, new JLabel());
        assertNull(c.getImportValidity());
    }
}
