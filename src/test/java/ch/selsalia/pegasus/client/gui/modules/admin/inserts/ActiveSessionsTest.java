/*
 * Checks that the active sessions insert's auto refresh fires its table model events on the Swing
 * event thread. The insert is built and its button pressed on that thread, then a listener on the
 * model records which thread delivers the first event.
 */
package ch.selsalia.pegasus.client.gui.modules.admin.inserts;

import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ActiveSessionsTest {

    /** The auto refresh reloads the table on the Swing thread, where the table reads its model. */
    @Test
    void autoRefreshReloadsTheTableOnTheSwingThread() throws Exception {
        ScreenJobs.loggedIn();
        // A one-element array lets the lambda passed to invokeAndWait hand the new insert back
        // out, because a lambda can only capture effectively final locals.
        ActiveSessions[] insert = new ActiveSessions[1];
        SwingUtilities.invokeAndWait(() -> {
            insert[0] = new ActiveSessions(null);
            // The cast assumes child 1 is the button; a change to the insert's layout makes this
            // fail.
            insert[0].buttonPressed((TextButton) insert[0].getComponent(1), 0, 0);
        });
        try {
            JTable table = (JTable) ((JScrollPane) insert[0].getComponent(2)).getViewport().getView();
            CompletableFuture<Boolean> onSwingThread = new CompletableFuture<>();
            // complete keeps only the first value, so later refresh events cannot change the
            // outcome.
            table.getModel().addTableModelListener(e -> onSwingThread.complete(SwingUtilities.isEventDispatchThread()));
            assertTrue(onSwingThread.get(10, TimeUnit.SECONDS));
        } finally {
            // The finally block makes kill run on the Swing thread even when the assertion fails.
            SwingUtilities.invokeAndWait(() -> insert[0].kill());
        }
    }
}
