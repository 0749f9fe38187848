/*
 * Checks the article check-in group handler against the services behind ScreenJobs. A new group is
 * created with createNewData, found by a search without criteria, reopened by id with
 * reloadDataBeforeOpening, and saved again with updateData. Each handler call runs inside
 * ScreenJobs.run.
 */
package ch.selsalia.pegasus.client.gui.modules.checkin.article;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.dtos.search.StockCheckinGroupSearchConfiguration;

import java.util.List;

import org.junit.jupiter.api.Test;

class GroupStockCheckinModuleDataHandlerTest {

    private final GroupStockCheckinModuleDataHandler handler = new GroupStockCheckinModuleDataHandler(0, null);

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void newCheckinGroupIsSavedFoundOpenedAndSavedAgain() throws Exception {
        // the new item as the screen creates it
        StockCheckinGroupComplete item = handler.createEmptyNode().getValue(StockCheckinGroupComplete.class);
        item.setName("Delivery 5");
        item.setDescription("Dry goods");
        Node<StockCheckinGroupComplete> node = ScreenJobs.node(item);
        // After createNewData returns, the node holds the stored group. A non-null id shows that
        // the save went through.
        ScreenJobs.run(l -> handler.createNewData(node, l, false, null));
        StockCheckinGroupComplete saved = node.getValue(StockCheckinGroupComplete.class);
        assertNotNull(saved.getId());
        // The test never sets eligible locations. The saved group still has exactly one:
        // ScreenJobs.HOME.
        assertEquals(List.of(ScreenJobs.HOME), saved.getEligibleLocations());
        List<StockCheckinGroupLight> found = ScreenJobs.search(new StockCheckinGroupSearchConfiguration());
        // Other groups may also match the empty search, so only the presence of the new id is
        // checked.
        assertTrue(found.stream().anyMatch(f -> saved.getId().equals(f.getId())));

        // Only the id is set. reloadDataBeforeOpening must replace the node's value with the
        // complete group loaded by that id.
        StockCheckinGroupLight row = new StockCheckinGroupLight();
        row.setId(saved.getId());
        Node opened = ScreenJobs.node(row);
        ScreenJobs.run(l -> handler.reloadDataBeforeOpening(opened, l, null));
        StockCheckinGroupComplete again = (StockCheckinGroupComplete) opened.getValue(StockCheckinGroupComplete.class);
        assertEquals("Delivery 5", again.getName());
        assertEquals("Dry goods", again.getDescription());
        // Only the description changes, so the last check shows that updateData stores an edited
        // field.
        again.setDescription("Dry and frozen goods");
        Node edited = ScreenJobs.node(again);
        ScreenJobs.run(l -> handler.updateData(edited, l, null));
        assertEquals("Dry and frozen goods", ((StockCheckinGroupComplete) edited.getValue(StockCheckinGroupComplete.class)).getDescription());
    }
}
