package ch.selsalia.pegasus.client.gui.modules.admin.inserts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.EventQueue;

import org.junit.jupiter.api.Test;

class CustomSequenceInsertTest {

    /**
     * An identifier whose sequence could not be looked up stays listed without its sequence;
     * selecting it shows it as not localized and enables the screen again, instead of throwing.
     */
    @Test
    void anIdentifierWhoseSequenceLookupFailedCanBeSelected() throws Throwable {
        ScreenJobs.standIn();
        CustomSequenceInsert[] insert = new CustomSequenceInsert[1];
        EventQueue.invokeAndWait(() -> insert[0] = new CustomSequenceInsert());
        // the server cannot be reached while the screen loads: the look-up of its service fails
        ScreenJobs.withServerUnreachable(() -> {
            insert[0].loadData();
            for (int i = 0; i < 200 && insert[0].getNode() == null; i++) {
                Thread.sleep(100);
                EventQueue.invokeAndWait(() -> { });
            }
        });
        assertNotNull(insert[0].getNode(), "the screen loaded");
        Node<?> row = insert[0].getNode().getChildAt(0);
        assertEquals(0, row.getChildCount());

        // as a click on the row: the screen is disabled and the details panel gets the row
        EventQueue.invokeAndWait(() -> {
            insert[0].setEnabled(false);
            insert[0].getPanel().setNode(row);
        });
        assertTrue(insert[0].isEnabled());
        EventQueue.invokeAndWait(() -> insert[0].kill());
    }
}
