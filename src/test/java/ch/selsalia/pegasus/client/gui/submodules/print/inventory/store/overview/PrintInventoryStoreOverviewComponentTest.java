/*
 * Opens the inventory store overview print component for one inventory, with system settings made
 * available first. The test chooses "only bonded" in the bonded combo box, runs the job, and
 * checks that the produced report carries that choice. An anonymous subclass captures the
 * resulting file in a future, and the settings are detached again in a finally block.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.inventory.store.overview;

import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PrintInventoryStoreOverviewComponentTest {

    @BeforeAll
    static void standIn() throws Exception {
        // Prepares the service setup and the logged-in state once before the tests.
        ScreenJobs.standIn();
        ScreenJobs.loggedIn();
    }

    /** The bonded filter chosen in the combo box is sent with the report configuration. */
    @Test
    void theChosenBondedFilterReachesTheReport() throws Exception {
        // as after the login, the system settings are at hand
        Node<SystemSettingsComplete> settings = ScreenJobs.settingsAtHand(new SystemSettingsComplete());
        // Completed by the overridden processFile, then read without waiting after the job has
        // run.
        CompletableFuture<PegasusFileComplete> answer = new CompletableFuture<>();
        InventoryLight inventory = new InventoryLight();
        // The inventory row carries only an id.
        inventory.setId(5L);
        PrintInventoryStoreOverviewComponent print = new PrintInventoryStoreOverviewComponent(ScreenJobs.node(inventory)) {

            private static final long serialVersionUID = 1L;

            @Override
            public boolean processFile(PegasusFileComplete reference) {
                return answer.complete(reference);
            }
        };
        // removeAffix in finally detaches the settings node, even if building the view or running
        // the job throws.
        try {
            print.insertElements();
            // Searches the top-level view components for the item titled Words.Bonded and selects
            // ONLY_BONDED in its combo box. If no item matches, nothing is selected and the
            // assertion below fails.
            for (Component c : print.getViewContainer().getComponents()) {
                if (c instanceof TitledItem<?> t && Words.Bonded.equals(t.getTitle().getText())) {
                    ((ComboBox) t.getElement()).setSelectedItem(BondedStateE.ONLY_BONDED);
                }
            }
            // Runs the print job with the chosen filter. The resulting file reaches the overridden
            // processFile.
            print.getJob().loadData();
        } finally {
            NodeToolkit.removeAffix(settings);
        }
        // getNow(null) does not wait, so the file must already have been handed on when loadData
        // returns.
        String text = ScreenJobs.reportText(answer.getNow(null));
        // The report text must show the bonded filter as sent, and it is printed in full on
        // failure.
        assertTrue(text.contains("bonded=ONLY_BONDED"), text);
    }
}
