/*
 * Drives the aircraft screen's data handler through a whole cycle: create an aircraft, find it by
 * search, reload it from a row that holds only its id, then change and update it. Each handler
 * call runs inside ScreenJobs.run, which supplies the listener l the call needs.
 */
package ch.selsalia.pegasus.client.gui.modules.aircraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.search.AircraftSearchConfiguration;

import java.util.List;

import org.junit.jupiter.api.Test;

class AircraftModuleDataHandlerTest {

    private final AircraftModuleDataHandler handler = new AircraftModuleDataHandler(0, null);

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void newAircraftIsSavedFoundOpenedAndSavedAgain() throws Exception {
        AircraftLight item = new AircraftLight();
        item.setMatriculation("HB-JVA");
        item.setNumber(7);
        Node<AircraftLight> node = ScreenJobs.node(item);
        ScreenJobs.run(l -> handler.createNewData(node, l, false, null));
        AircraftLight saved = node.getValue();
        // The item was built without an id, so a non-null id shows that createNewData put the
        // saved item into the node.
        assertNotNull(saved.getId());
        List<AircraftLight> found = ScreenJobs.search(new AircraftSearchConfiguration());
        // Other aircraft may be in the results too, so the check only looks for one with the saved
        // id.
        assertTrue(found.stream().anyMatch(f -> saved.getId().equals(f.getId())));

        // Only the id is set here, as on a search row; reloadDataBeforeOpening must fill in the
        // rest, which the next asserts check.
        AircraftLight row = new AircraftLight();
        row.setId(saved.getId());
        Node opened = ScreenJobs.node(row);
        ScreenJobs.run(l -> handler.reloadDataBeforeOpening(opened, l, null));
        AircraftLight again = (AircraftLight) opened.getValue();
        assertEquals("HB-JVA", again.getMatriculation());
        assertEquals(7, again.getNumber());
        again.setMatriculation("HB-JVB");
        Node edited = ScreenJobs.node(again);
        ScreenJobs.run(l -> handler.updateData(edited, l, null));
        // The check reads the node's value after updateData rather than the local object.
        assertEquals("HB-JVB", ((AircraftLight) edited.getValue()).getMatriculation());
    }
}
