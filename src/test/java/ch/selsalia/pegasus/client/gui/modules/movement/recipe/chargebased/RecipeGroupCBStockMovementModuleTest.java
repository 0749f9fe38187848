/*
 * Checks that the start date of the period chosen in a filter chain's period selection becomes the
 * start of the movement date in the recipe group stock movement search configuration.
 */
package ch.selsalia.pegasus.client.gui.modules.movement.recipe.chargebased;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChain;
import ch.selsalia.pegasus.server.core.dtos.search.RecipeStockMovementGroupSearchConfiguration;

import java.sql.Date;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class RecipeGroupCBStockMovementModuleTest {

    @Test
    void thePeriodPickedInTheFilterGoesIntoTheSearch() {
        // The selection is built under the key "date_filter" and passed as the changed value under
        // the same key.
        TitledPeriodEditor period = new FilterChain(RecipeGroupCBStockMovementModule.class).addPeriodSelection("date_filter",
                Date.valueOf("2026-03-02"), Date.valueOf("2026-03-09"), "", true);
        RecipeStockMovementGroupSearchConfiguration c = (RecipeStockMovementGroupSearchConfiguration) new RecipeGroupCBStockMovementModule()
                .getModuleSearchParameters("date_filter", period, false, false, new JLabel());
        assertEquals(Date.valueOf("2026-03-02"), c.getMovementDate().getStartDate());
    }
}
