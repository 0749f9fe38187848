/*
 * Builds a MappingTable2D with one source node, "a", and target nodes "x" and "y", and installs a
 * filter that accepts only "x". The table is placed in a ScreenJobs.PopupHost, the button of the
 * first mapping row's editor is pressed, and the combo box in the popup that opens is read. The
 * test expects exactly target x's node and the empty string among the offered entries. Login runs
 * once before the test.
 */
package ch.selsalia.pegasus.client.gui.utils.panels;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MappingTable2DTest {

    @BeforeAll
    static void loggedIn() throws Exception {
        ScreenJobs.loggedIn();
    }

    /** The target chooser offers only the targets the node filter accepts, plus the empty entry. */
    @Test
    void theTargetChooserOffersOnlyTheTargetsTheFilterAccepts() {
        List<Node<String>> targets = new ArrayList<>(List.of(ScreenJobs.node("x"), ScreenJobs.node("y")));
        MappingTable2D<String, String> table = new MappingTable2D<>(StringConverter.class, StringConverter.class,
                "From", "To", new ArrayList<>(List.of(ScreenJobs.node("a"))), targets);
        // The filter gets the source and target nodes and compares only the target's value, so "y"
        // is rejected for every source.
        table.setNodeFilter((source, target) -> "x".equals(target.getValue()));
        // Called before the table is added to the host; the editor rows read below come from this
        // table.
        table.startDownload();
        ScreenJobs.PopupHost host = new ScreenJobs.PopupHost(800, 600);
        host.add(table);

        MappingTable2D<String, String>.EditorLabel editor = table.getMappedTo().get(0);
        // Relies on the editor's child at index 1 being its Button; the two zeros are passed as
        // the press coordinates.
        editor.buttonPressed((Button) editor.getComponent(1), 0, 0);

        // The popup opened by the press is expected as the host's first child, and its first focus
        // component as the combo box.
        InnerPopUp2 popUp = (InnerPopUp2) host.getComponent(0);
        ComboBox combo = (ComboBox) popUp.getView().getFocusComponents().get(0);
        List<Object> offered = new ArrayList<>();
        for (int i = 0; i < combo.getItemCount(); i++) {
            offered.add(combo.getItemAt(i));
        }
        // A size of 2 together with the two contains checks rules out "y" or any other entry being
        // offered.
        assertEquals(2, offered.size());
        assertTrue(offered.contains(targets.get(0)));
        assertTrue(offered.contains(""));
    }
}
