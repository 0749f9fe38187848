/*
 * Saves a new handling cost whose two variants are entered out of order, using the module's data
 * handler. The test then reads back what the handler made of it: an id, the home location as its
 * only eligible location, both variants in draft, and variant periods that together cover the
 * cost's period. Finally an empty search must list the saved cost.
 */
package ch.selsalia.pegasus.client.gui.modules.handlingcosts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.search.HandlingCostSearchConfiguration;

import java.sql.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

class HandlingCostModuleDataHandlerTest {

    /**
     * Milliseconds in one day: 24 * 3600 * 1000 = 86,400,000, the unit java.sql.Date counts in.
     */
    private static final long DAY = 24L * 3600 * 1000;

    /**
     * Gives a variant a one-day validity starting at start. The assertions below expect different
     * periods after saving, so these values only hold the entered order.
     */
    private static HandlingCostVariantComplete variant(String name, long start) {
        HandlingCostVariantComplete v = new HandlingCostVariantComplete();
        v.setName(name);
        v.setValidityPeriod(new PeriodComplete(new Date(start), new Date(start + DAY)));
        return v;
    }

    @Test
    void theVariantsOfANewHandlingCostShareItsPeriodInOrderAndTheFirstEnteredIsCurrent() throws Exception {
        // A fixed instant keeps the test independent of the clock. The cost spans 30 days from it.
        long start = 1_700_000_000_000L;
        long end = start + 30 * DAY;
        HandlingCostComplete cost = new HandlingCostComplete();
        cost.setPeriod(new PeriodComplete(new Date(start), new Date(end)));
        // entered out of order: the later one first
        cost.getVariants().add(variant("summer", start + 20 * DAY));
        cost.getVariants().add(variant("spring", start + 2 * DAY));
        Node<HandlingCostComplete> node = ScreenJobs.node(cost);
        // The handler's create call runs inside ScreenJobs.run, which hands the lambda its l
        // argument. Afterwards the node holds the saved value.
        ScreenJobs.run(l -> new HandlingCostModuleDataHandler(0, null).createNewData(node, l, false, null));

        HandlingCostComplete saved = node.getValue();
        assertNotNull(saved.getId());
        assertEquals(List.of(ScreenJobs.HOME), saved.getEligibleLocations());
        assertEquals(2, saved.getVariants().size());
        HandlingCostVariantComplete spring = null;
        HandlingCostVariantComplete summer = null;
        // The variants come back typed as references, so each is cast to the complete type. Any
        // variant not named spring is taken as summer.
        for (HandlingCostVariantReference r : saved.getVariants()) {
            HandlingCostVariantComplete v = (HandlingCostVariantComplete) r;
            assertEquals(ModificationStateE.DRAFT, v.getState());
            if ("spring".equals(v.getName())) {
                spring = v;
            } else {
                summer = v;
            }
        }
        // the period as the cost holds it (whole days): the earlier variant takes its first part,
        // the later one the rest, without gap or overlap
        start = saved.getPeriod().getStartDate().getTime();
        end = saved.getPeriod().getEndDate().getTime();
        long springEnd = spring.getValidityPeriod().getEndDate().getTime();
        assertEquals(start, spring.getValidityPeriod().getStartDate().getTime());
        // Spring is entered at day 2, but its end must land strictly between day 13 and day 16 of
        // the period. This window brackets day 15, the middle of 30 days.
        assertTrue(springEnd > start + 13 * DAY && springEnd < start + 16 * DAY);
        // Summer starts exactly one millisecond after spring ends, so the two periods touch
        // without a gap or an overlap.
        assertEquals(springEnd + 1, summer.getValidityPeriod().getStartDate().getTime());
        assertEquals(end, summer.getValidityPeriod().getEndDate().getTime());
        // Summer was added first and must be the current variant, even though its period is the
        // later one.
        assertEquals("summer", saved.getCurrentVariant().getName());

        // The search has no criteria, so it passes as long as the new id is among the results.
        List<HandlingCostComplete> found = ScreenJobs.search(new HandlingCostSearchConfiguration());
        assertTrue(found.stream().anyMatch(f -> saved.getId().equals(f.getId())));
    }
}
