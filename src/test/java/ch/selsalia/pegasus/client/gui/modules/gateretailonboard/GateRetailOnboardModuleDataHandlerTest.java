/*
 * Tests the gate retail onboard import screen. One test takes an import from createEmptyNode,
 * clears its locations and saves it, then expects the current location to be added and the import
 * validity to be false. It finds the import in the overview search, opens it through
 * reloadDataBeforeOpening on a row holding the light result, and updates its number. The other
 * test builds the import details panel, feeds a file to the file chooser's private selection
 * method by reflection, and expects validation to pass.
 */
package ch.selsalia.pegasus.client.gui.modules.gateretailonboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.gui.modules.gateretailonboard.details.ImportDetailsPanel;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserPanel;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardImportComplete;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardImportLight;
import ch.selsalia.pegasus.server.core.dtos.search.GateRetailOnboardDataImportSearchConfiguration;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GateRetailOnboardModuleDataHandlerTest {

    @BeforeAll
    static void clientStarted() throws Exception {
        // Both tests rely on a logged-in client, which is set up once for the class.
        ScreenJobs.loggedIn();
    }

    /**
     * An import whose locations were all removed in the editor is saved for the current location,
     * found by the overview's search, opened again and changed.
     */
    @Test
    @SuppressWarnings({ "unchecked", "rawtypes" })
    void importIsSavedFoundOpenedAndChanged() throws Exception {
        GateRetailOnboardModuleDataHandler handler = new GateRetailOnboardModuleDataHandler(1, null);
        Node<GateRetailOnboardImportComplete> node = handler.createEmptyNode();
        // Clears the locations the empty node starts with; the save must then fill in the current
        // location, checked below.
        node.getValue().getEligibleLocations().clear();
        node.getValue().setNumber(17);
        // ScreenJobs.run hands a loader to the handler call and returns the resulting node, whose
        // value is the saved import.
        GateRetailOnboardImportComplete saved = (GateRetailOnboardImportComplete) ScreenJobs.run(loader -> handler.createNewData(node, loader, false, null)).getValue();
        assertNotNull(saved.getId());
        assertEquals(Boolean.FALSE, saved.getImportValidity());
        assertEquals(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation().getValue(),
                saved.getEligibleLocations().get(0));

        GateRetailOnboardImportLight found = null;
        // The results come back untyped, so each is cast to the light type; the loop keeps the
        // last result whose id matches.
        for (Object o : ServiceManagerRegistry.getService(SearchServiceManager.class)
                .search(new GateRetailOnboardDataImportSearchConfiguration()).getResults()) {
            if (saved.getId().equals(((GateRetailOnboardImportLight) o).getId())) {
                found = (GateRetailOnboardImportLight) o;
            }
        }
        assertNotNull(found, "the overview's search finds the saved import");

        // A bare node holding the light result at index 0 plays the overview row that the handler
        // opens.
        Node row = new Node();
        row.setValue(found, 0);
        // reloadDataBeforeOpening loads the complete import for the row's light value; the number
        // 17 shows that the full record came back.
        GateRetailOnboardImportComplete open = (GateRetailOnboardImportComplete) ScreenJobs.run(loader -> handler.reloadDataBeforeOpening(row, loader, null)).getValue();
        assertEquals(Integer.valueOf(17), open.getNumber());

        // The change is made on open but saved through row, so the assertion relies on the reload
        // having put open into that row.
        open.setNumber(18);
        assertEquals(Integer.valueOf(18), ((GateRetailOnboardImportComplete) ScreenJobs.run(loader -> handler.updateData(row, loader, null)).getValue()).getNumber());
    }

    /** The import's file chooser takes the Excel sheet the import reads, so the import may be saved. */
    @Test
    void importTakesAnExcelSheet() throws Exception {
        // The returned node is discarded; the call is made for what it sets up in ScreenJobs
        // before the panel is built.
        ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs.node(null);
        ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getViewSettingsUnCached();
        ImportDetailsPanel panel = new ImportDetailsPanel(null, null);
        panel.setNode(INodeCreator.getDefaultImpl().getNode4DTO(new GateRetailOnboardImportComplete(), false, false));
        // fileChooser is a private field and processFileSelection a private method, so both are
        // reached by reflection with setAccessible(true).
        java.lang.reflect.Field f = ImportDetailsPanel.class.getDeclaredField("fileChooser");
        f.setAccessible(true);
        java.lang.reflect.Method pick = FileChooserPanel.class.getDeclaredMethod("processFileSelection",
                java.io.File.class, boolean.class);
        pick.setAccessible(true);
        // Passes a relative .xlsx file name; an empty result from validateParagraph means that no
        // validation message was raised.
        pick.invoke(f.get(panel), new java.io.File("flights.xlsx"), true);
        assertTrue(panel.validateParagraph().isEmpty(), "a chosen .xlsx sheet is accepted");
    }
}
