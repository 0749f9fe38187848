/*
 * Checks that the detailed inventory transition print component flags its three store check boxes
 * while the overview sheet option is on and none of them is checked. The component is built on a
 * node around an empty light transition and its elements are inserted. The store boxes are then
 * found by title in the view container. Only after that is overviewSheet switched on through a
 * filter chain configuration, and validation runs before and after one box is checked.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.inventorytransition.detailed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button.ButtonState;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PrintInventoryTransitionComponentTest {

    /**
     * Runs the shared ScreenJobs setup once, before any component in this class is built.
     */
    @BeforeAll
    static void standIn() {
        ScreenJobs.standIn();
    }

    /** With the overview sheet, the store options are marked invalid while none is checked and valid once one is. */
    @Test
    void theStoreOptionsAreMarkedInvalidOnlyWhileNoneIsChecked() {
        PrintInventoryTransitionComponent print = new PrintInventoryTransitionComponent(ScreenJobs.node(new InventoryTransitionLight()));
        // The check boxes are looked up only after insertElements has filled the view container.
        print.insertElements();
        List<CheckBox> stores = new ArrayList<>();
        for (Component c : print.getViewContainer().getComponents()) {
            // Only titled items whose title text is one of the three store words are kept, and
            // each one's element is cast to CheckBox.
            if (c instanceof TitledItem<?> t && List.of(Words.IncludeAllStores, Words.IncludeClosedStores,
                    Words.IncludeAutoCheckoutStore).contains(t.getTitle().getText())) {
                stores.add((CheckBox) t.getElement());
            }
        }
        // All three store options must be present before the validation rules are checked.
        assertEquals(3, stores.size());
        FilterChainConfiguration conf = new FilterChainConfiguration();
        conf.addProperty("overviewSheet", "true");
        print.updateConfiguration(conf);

        // With the overview sheet on and no box checked, validation yields exactly one message and
        // every store box is in the ERROR state.
        assertEquals(1, print.validateBeforePrint().size());
        stores.forEach(s -> assertEquals(ButtonState.ERROR, s.getState()));

        // Checking any single box, here the first, is enough to clear the message and put all
        // three boxes back to UP.
        stores.get(0).setChecked(true);
        assertTrue(print.validateBeforePrint().isEmpty());
        stores.forEach(s -> assertEquals(ButtonState.UP, s.getState()));
    }
}
