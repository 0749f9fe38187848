/*
 * Copies a meal plan schedule variant with MealPlanCopyToolkit.copyVariant when its single
 * rotation has no id. The one rotation object is linked twice, from the variant's rotation list
 * and from the fixed-period strategy's only period, and one period object is used both as the
 * variant's validity and as that rotation period. The test checks that the copy keeps one rotation
 * with its number, and that the copied strategy's period refers to the same object as the copy's
 * rotation list.
 */
package ch.selsalia.pegasus.client.util.toolkits.copy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.FixPeriodRotationStrategyComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.PeriodRotationComplete;

import java.sql.Date;

import org.junit.jupiter.api.Test;

class MealPlanCopyToolkitTest {

    /** A variant whose rotation was never saved (no id yet) is copied, its period pointing at the copy. */
    @Test
    void variantWithUnsavedRotationIsCopied() {
        PeriodComplete march = new PeriodComplete(Date.valueOf("2026-03-01"), Date.valueOf("2026-03-31"));
        // No id is set, so the copy cannot match the rotation by id.
        CateringServiceRotationComplete rotation = new CateringServiceRotationComplete();
        rotation.setNumber(1);
        FixPeriodRotationStrategyComplete strategy = new FixPeriodRotationStrategyComplete();
        PeriodRotationComplete period = new PeriodRotationComplete();
        period.setRotation(rotation);
        period.setPeriod(march);
        strategy.getPeriods().add(period);
        CateringServiceScheduleVariantComplete variant = new CateringServiceScheduleVariantComplete();
        variant.setValidityPeriod(march);
        // The same rotation instance is in the variant's list and in the strategy's period.
        variant.getRotations().add(rotation);
        variant.setRotationStrategy(strategy);

        // Two fresh schedules and null are passed as the remaining arguments, as given.
        CateringServiceScheduleVariantComplete copy = MealPlanCopyToolkit.copyVariant(
                new CateringServiceScheduleComplete(), variant, new CateringServiceScheduleComplete(), null);

        assertEquals(1, copy.getRotations().size());
        assertEquals(1, copy.getRotations().get(0).getNumber());
        // assertSame checks identity: the copied strategy's period must refer to the very rotation
        // object in the copy's rotation list.
        assertSame(copy.getRotations().get(0),
                ((FixPeriodRotationStrategyComplete) copy.getRotationStrategy()).getPeriods().get(0).getRotation());
    }
}
