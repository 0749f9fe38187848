/*
 * Checks that the article group check-in print component asks for the GROUP_CHECKIN_SHEET report
 * for a check-in group. System settings are registered as an affix only for the insert and load,
 * and are removed again in a finally block. processFile captures the resulting file, and
 * ScreenJobs.reportText turns that file into text for the check.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.checkin.sheet.article;

import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PrintArticleGroupCheckInReportComponentTest {

    /**
     * Sets up the shared screen jobs and a logged-in session once for the class.
     */
    @BeforeAll
    static void standIn() throws Exception {
        ScreenJobs.standIn();
        ScreenJobs.loggedIn();
    }

    /** A check-in group's sheet is asked for as the check-in sheet. */
    @Test
    void theCheckInSheetIsAskedFor() throws Exception {
        // as after the login, the system settings are at hand
        Node<SystemSettingsComplete> settings = ScreenJobs.settingsAtHand(new SystemSettingsComplete());
        CompletableFuture<PegasusFileComplete> answer = new CompletableFuture<>();
        StockCheckinGroupLight group = new StockCheckinGroupLight();
        group.setId(5L);
        // The group needs only an id, here 5, and is wrapped in a node for the component.
        PrintArticleGroupCheckInReportComponent print = new PrintArticleGroupCheckInReportComponent(ScreenJobs.node(group)) {

            private static final long serialVersionUID = 1L;

            @Override
            public boolean processFile(PegasusFileComplete reference) {
                return answer.complete(reference);
            }
        };
        // The finally block removes the settings affix even when insertion or loading throws, so
        // later tests do not see these settings.
        try {
            print.insertElements();
            print.getJob().loadData();
        } finally {
            NodeToolkit.removeAffix(settings);
        }
        // If processFile never ran, getNow(null) passes null on to reportText. Passing the text as
        // the assertion message shows the whole report on failure.
        String text = ScreenJobs.reportText(answer.getNow(null));
        assertTrue(text.contains("GROUP_CHECKIN_SHEET"), text);
    }
}
