/*
 * Runs one knife through the module's data handler: create with a barcode, search, reopen by id,
 * then update the barcode. Creation must assign an id and limit the knife to the home location. A
 * second test checks that the knife usage export identifier resolves to a screen class that opens
 * as an external tool.
 */
package ch.selsalia.pegasus.client.gui.modules.knifetracking.knife;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.ScreenViewProvider;
import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.KnifeAccess;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeComplete;
import ch.selsalia.pegasus.server.core.dtos.search.KnifeSearchConfiguration;

import java.util.List;

import org.junit.jupiter.api.Test;

class KnifeModuleDataHandlerTest {

    /**
     * JUnit creates a new instance for each test method by default, so the handler is fresh for
     * each test.
     */
    private final KnifeModuleDataHandler handler = new KnifeModuleDataHandler(0, null);

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void newKnifeIsSavedForTheUsersLocationFoundOpenedAndSavedAgain() throws Exception {
        KnifeComplete item = new KnifeComplete();
        item.setBarcode("K-0042");
        Node<KnifeComplete> node = ScreenJobs.node(item);
        ScreenJobs.run(l -> handler.createNewData(node, l, false, null));
        KnifeComplete saved = node.getValue(KnifeComplete.class);
        assertNotNull(saved.getId());
        // The test never sets eligible locations, so the single HOME entry must be set by
        // createNewData.
        assertEquals(List.of(ScreenJobs.HOME), saved.getEligibleLocations());
        // The search for knives returns complete objects, not a separate light type.
        List<KnifeComplete> found = ScreenJobs.search(new KnifeSearchConfiguration());
        assertTrue(found.stream().anyMatch(f -> saved.getId().equals(f.getId())));

        // The reopen starts from a KnifeComplete that holds only the id, so the barcode checked
        // below comes from the reload.
        KnifeComplete row = new KnifeComplete();
        row.setId(saved.getId());
        Node opened = ScreenJobs.node(row);
        ScreenJobs.run(l -> handler.reloadDataBeforeOpening(opened, l, null));
        KnifeComplete again = (KnifeComplete) opened.getValue(KnifeComplete.class);
        assertEquals("K-0042", again.getBarcode());
        // The barcode moves from K-0042 to K-0043, and the edited node must hold the new barcode
        // after updateData.
        again.setBarcode("K-0043");
        Node edited = ScreenJobs.node(again);
        ScreenJobs.run(l -> handler.updateData(edited, l, null));
        assertEquals("K-0043", ((KnifeComplete) edited.getValue(KnifeComplete.class)).getBarcode());
    }

    @Test
    void rowUsageExportOpensItsTool() {
        // The export's identifier must map to a screen class name, and that class must open as an
        // external tool.
        String tool = HUDToolkit.getScreenClassForInvoker(KnifeAccess.EXPORT_KNIFE_USAGE.getIdentifier());
        assertNotNull(tool);
        assertTrue(ScreenViewProvider.isSmartExternOpenTool(tool));
    }
}
