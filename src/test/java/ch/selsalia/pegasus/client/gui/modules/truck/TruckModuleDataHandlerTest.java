/*
 * Checks the truck data handler through create, search, reopen and update, with each call run
 * through ScreenJobs.run. The saved truck must have the user's home location as its only eligible
 * location. Each step uses the value the previous step left in a node.
 */
package ch.selsalia.pegasus.client.gui.modules.truck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.search.TruckSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckComplete;

import java.util.List;

import org.junit.jupiter.api.Test;

class TruckModuleDataHandlerTest {

    /**
     * A new handler is created with each test instance.
     */
    private final TruckModuleDataHandler handler = new TruckModuleDataHandler(0, null);

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void newTruckIsSavedForTheUsersLocationFoundOpenedAndSavedAgain() throws Exception {
        TruckComplete item = new TruckComplete();
        item.setMatriculation("ZH 123 456");
        // The seal count is set to 2 here, checked after the reload and then changed to 3.
        item.setSealCount(2);
        Node<TruckComplete> node = ScreenJobs.node(item);
        ScreenJobs.run(l -> handler.createNewData(node, l, false, null));
        TruckComplete saved = node.getValue();
        assertNotNull(saved.getId());
        // The test sets no locations, so the single ScreenJobs.HOME entry has to come from
        // creation.
        assertEquals(List.of(ScreenJobs.HOME), saved.getEligibleLocations());
        // The search returns complete trucks, and they are matched by id because other trucks can
        // be in the results.
        List<TruckComplete> found = ScreenJobs.search(new TruckSearchConfiguration());
        assertTrue(found.stream().anyMatch(f -> saved.getId().equals(f.getId())));

        // A truck holding only the id; the reload must bring back the matriculation and the seal
        // count.
        TruckComplete row = new TruckComplete();
        row.setId(saved.getId());
        Node opened = ScreenJobs.node(row);
        ScreenJobs.run(l -> handler.reloadDataBeforeOpening(opened, l, null));
        TruckComplete again = (TruckComplete) opened.getValue();
        assertEquals("ZH 123 456", again.getMatriculation());
        assertEquals(2, again.getSealCount());
        again.setSealCount(3);
        Node edited = ScreenJobs.node(again);
        ScreenJobs.run(l -> handler.updateData(edited, l, null));
        assertEquals(3, ((TruckComplete) edited.getValue()).getSealCount());
    }
}
