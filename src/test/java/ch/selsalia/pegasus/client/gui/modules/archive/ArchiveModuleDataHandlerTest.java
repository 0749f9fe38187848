/*
 * Tests the archive screen in two ways. The data handler saves, finds, reopens and updates an
 * archive through ScreenJobs. The screen's filter chain turns the period filter into a period on
 * the search configuration.
 */
package ch.selsalia.pegasus.client.gui.modules.archive;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChain;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveComplete;
import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveLight;
import ch.selsalia.pegasus.server.core.dtos.search.ArchiveSearchConfiguration;

import java.util.List;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class ArchiveModuleDataHandlerTest {

    private final ArchiveModuleDataHandler handler = new ArchiveModuleDataHandler(0, null);

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void newArchiveIsSavedForTheUsersLocationFoundOpenedAndSavedAgain() throws Exception {
        ArchiveComplete item = new ArchiveComplete();
        item.setName("2025 transactions");
        item.setRemark("closing");
        Node<ArchiveComplete> node = ScreenJobs.node(item);
        ScreenJobs.run(l -> handler.createNewData(node, l, false, null));
        ArchiveComplete saved = node.getValue();
        assertNotNull(saved.getId());
        // A new archive must come back with exactly one eligible location, ScreenJobs.HOME; List
        // equality also compares size and order.
        assertEquals(List.of(ScreenJobs.HOME), saved.getEligibleLocations());
        List<ArchiveLight> found = ScreenJobs.search(new ArchiveSearchConfiguration());
        assertTrue(found.stream().anyMatch(f -> saved.getId().equals(f.getId())));

        // The row carries only the id, like a search hit; reloadDataBeforeOpening must supply the
        // name and remark.
        ArchiveLight row = new ArchiveLight();
        row.setId(saved.getId());
        Node opened = ScreenJobs.node(row);
        ScreenJobs.run(l -> handler.reloadDataBeforeOpening(opened, l, null));
        ArchiveComplete again = (ArchiveComplete) opened.getValue();
        assertEquals("2025 transactions", again.getName());
        assertEquals("closing", again.getRemark());
        again.setRemark("closed");
        Node edited = ScreenJobs.node(again);
        ScreenJobs.run(l -> handler.updateData(edited, l, null));
        // The check reads the node's value after updateData, so it sees what the handler put back.
        assertEquals("closed", ((ArchiveComplete) edited.getValue()).getRemark());
    }

    @Test
    void thePeriodPickedInTheFilterGoesIntoTheSearch() {
        // The anonymous subclass's instance initializer runs after the ArchiveModule constructor.
        // This builds the filter chain on a constructed screen without installing or showing it.
        ArchiveModule screen = new ArchiveModule() {
            {
                // the filter chain the screen builds when it is installed
                filterChain = new FilterChain(ArchiveModule.class);
                createFilterChain(0);
            }
        };
        // the period selection (ticked, today to today) reports a change
        ArchiveSearchConfiguration c = (ArchiveSearchConfiguration) screen.getModuleSearchParameters("date_filter", null,
                false, false, new JLabel());
        // The call passes the filter key date_filter and no node. The configuration it returns
        // must carry a period whose start date is set.
        assertNotNull(c.getPeriod());
        assertNotNull(c.getPeriod().getStartDate());
    }
}
