/*
 * Runs one internal consumption item through the module's data handler: create, search, reopen by
 * id, then update. Each handler call runs inside ScreenJobs.run, which supplies its l argument. A
 * second test checks that the module copies the department picked in its filter into the search
 * configuration.
 */
package ch.selsalia.pegasus.client.gui.modules.internalconsumption;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionComplete;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionLight;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.search.InternalConsumptionSearchConfiguration;

import java.util.List;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class InternalConsumptionModuleDataHandlerTest {

    /**
     * JUnit creates a new test instance for each test method by default, so each test gets a fresh
     * handler.
     */
    private final InternalConsumptionModuleDataHandler handler = new InternalConsumptionModuleDataHandler(0, null);

    /**
     * Raw Node types are needed because the reopened node starts out holding a light row but is
     * read back as the complete type.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void newConsumptionIsSavedFoundOpenedAndSavedAgain() throws Exception {
        // the new item as the screen creates it
        InternalConsumptionComplete item = handler.createEmptyNode().getValue(InternalConsumptionComplete.class);
        item.setDescription("Staff lunch");
        item.setCount(12);
        // java.sql.Date.valueOf parses yyyy-mm-dd. The same value is compared after reopening, so
        // the date must come back unchanged.
        item.setConsumptionDate(java.sql.Date.valueOf("2026-03-02"));
        Node<InternalConsumptionComplete> node = ScreenJobs.node(item);
        ScreenJobs.run(l -> handler.createNewData(node, l, false, null));
        InternalConsumptionComplete saved = node.getValue(InternalConsumptionComplete.class);
        assertNotNull(saved.getId());
        List<InternalConsumptionLight> found = ScreenJobs.search(new InternalConsumptionSearchConfiguration());
        assertTrue(found.stream().anyMatch(f -> saved.getId().equals(f.getId())));

        // Only the id is set on the light row, so the description, count and date checked below
        // can only come from the reload.
        InternalConsumptionLight row = new InternalConsumptionLight();
        row.setId(saved.getId());
        Node opened = ScreenJobs.node(row);
        ScreenJobs.run(l -> handler.reloadDataBeforeOpening(opened, l, null));
        InternalConsumptionComplete again = (InternalConsumptionComplete) opened.getValue(InternalConsumptionComplete.class);
        assertEquals("Staff lunch", again.getDescription());
        assertEquals(12, again.getCount());
        assertEquals(java.sql.Date.valueOf("2026-03-02"), again.getConsumptionDate());
        // The count moves from 12 to 14. The update passes only if the edited node reads 14 after
        // updateData.
        again.setCount(14);
        Node edited = ScreenJobs.node(again);
        ScreenJobs.run(l -> handler.updateData(edited, l, null));
        assertEquals(14, ((InternalConsumptionComplete) edited.getValue(InternalConsumptionComplete.class)).getCount());
    }

    @Test
    void theDepartmentPickedInTheFilterGoesIntoTheSearch() {
        InternalCostCenterComplete kitchen = new InternalCostCenterComplete();
        // the department combo hands over the node of the chosen entry
        InternalConsumptionSearchConfiguration c = (InternalConsumptionSearchConfiguration) new InternalConsumptionModule()
                .getModuleSearchParameters("department", ScreenJobs.node(kitchen), false, false, new JLabel());
        // assertSame requires the very object carried by the filter's node, not an equal copy.
        assertSame(kitchen, c.getDepartment());
    }
}
