/*
 * Runs a material disposition calculation through the screen's data handler. It creates the
 * calculation from the handler's own empty node, finds it by search, reopens it from a light row
 * carrying only the id, and saves an edit. A second test checks that a reset search drops the
 * state chosen in the filter. The values are read back from the node each handler call was given.
 */
package ch.selsalia.pegasus.client.gui.modules.matdispocalculation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MatDispoCalculationStateE;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationLight;
import ch.selsalia.pegasus.server.core.dtos.search.MatDispoCalculationSearchConfiguration;

import java.util.List;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class MatDispoCalculationModuleDataHandlerTest {

    private final MatDispoCalculationModuleDataHandler handler = new MatDispoCalculationModuleDataHandler(0, null);

    /**
     * Raw nodes are used because the node built from a light row is read back as the complete type
     * after the reload, which a typed Node would not fit.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Test
    void newCalculationIsSavedFoundOpenedAndSavedAgain() throws Exception {
        // the new item as the screen creates it
        MaterialDispositionCalculationComplete item = handler.createEmptyNode().getValue(MaterialDispositionCalculationComplete.class);
        item.setName("Summer plan");
        item.setNumber(5);
        Node<MaterialDispositionCalculationComplete> node = ScreenJobs.node(item);
        // The id asserted next shows the node now holds the stored calculation, not the unsaved
        // item it was built from.
        ScreenJobs.run(l -> handler.createNewData(node, l, false, null));
        MaterialDispositionCalculationComplete saved = node.getValue(MaterialDispositionCalculationComplete.class);
        assertNotNull(saved.getId());
        List<MaterialDispositionCalculationLight> found = ScreenJobs.search(new MatDispoCalculationSearchConfiguration());
        assertTrue(found.stream().anyMatch(f -> saved.getId().equals(f.getId())));

        // Only the id is set on the row; the name and number checked below can only have come from
        // reloadDataBeforeOpening.
        MaterialDispositionCalculationLight row = new MaterialDispositionCalculationLight();
        row.setId(saved.getId());
        Node opened = ScreenJobs.node(row);
        ScreenJobs.run(l -> handler.reloadDataBeforeOpening(opened, l, null));
        MaterialDispositionCalculationComplete again = (MaterialDispositionCalculationComplete) opened.getValue(MaterialDispositionCalculationComplete.class);
        assertEquals("Summer plan", again.getName());
        assertEquals(5, again.getNumber());
        again.setName("Summer plan 2");
        Node edited = ScreenJobs.node(again);
        ScreenJobs.run(l -> handler.updateData(edited, l, null));
        assertEquals("Summer plan 2", ((MaterialDispositionCalculationComplete) edited.getValue(MaterialDispositionCalculationComplete.class)).getName());
    }

    @Test
    void resetDropsTheStateFilter() {
        MatDispoCalculcationModule screen = new MatDispoCalculcationModule();
        // The first call sets the state filter to CALCULATED; the second passes no filter name and
        // true as the reset flag, and must return a configuration with no state.
        screen.getModuleSearchParameters("state_filter", MatDispoCalculationStateE.CALCULATED, false, false, new JLabel());
        MatDispoCalculationSearchConfiguration reset = (MatDispoCalculationSearchConfiguration) screen.getModuleSearchParameters(null,
                null, true, false, new JLabel());
        assertNull(reset.getState());
    }
}
