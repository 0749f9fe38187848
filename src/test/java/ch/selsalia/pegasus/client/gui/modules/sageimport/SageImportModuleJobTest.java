/*
 * Checks the Sage import screen's data handler: the shared round trip saves, finds, reopens and
 * renames an import, and a second test shows that committing an edited child with the handler's
 * committing class writes the value into the DTO.
 */
package ch.selsalia.pegasus.client.gui.modules.sageimport;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.SageImportSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportComplete;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportComplete_;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SageImportModuleJobTest {

    @BeforeAll
    static void standIn() {
        ScreenJobs.standIn();
    }

    @Test
    void newItemIsSavedFoundOpenedAgainAndChanged() throws Exception {
        ScreenJobs.roundTrip(new SageImportModuleDataHandler(0, null), SearchAlgorithmRegistry.getSearchAlgorithm(SageImportSearchAlgorithm.class),
                SageImportComplete_.name, "Sage March", "Sage April");
    }

    /** A name typed into a new import is committed into the import, as the row editor commits it. */
    @Test
    void editCommittedWithTheHandlersClassReachesTheImport() {
        SageImportModuleDataHandler handler = new SageImportModuleDataHandler(0, null);
        Node<SageImportComplete> node = handler.createEmptyNode();
        node.getChildNamed(SageImportComplete_.name).setValue("Sage May", 0);
        node.commit(handler.getCommittingClass());
        assertEquals("Sage May", node.getValue(SageImportComplete.class).getName());
    }
}
