/*
 * Checks how OrderToolkit.getArticleCost chooses a price from a supplier condition's step prices.
 * Two steps are added out of sequence order: sequence 1 up to 10 kg at 2.5, and sequence 2 up to
 * 50 kg at 2.0. The quantities probe below, at and above the first limit, and beyond the last one.
 */
package ch.selsalia.pegasus.client.util.toolkits;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceFunctionComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;

import org.junit.jupiter.api.Test;

class OrderToolkitTest {

    private static final UnitComplete KG = new UnitComplete("Kilogram", "kg");

    /**
     * Builds a step whose upper limit is in kg and whose price comes from PriceComplete with a
     * null first argument.
     */
    private static StepPriceFunctionComplete step(int sequence, double upperLimit, double price) {
        StepPriceFunctionComplete step = new StepPriceFunctionComplete();
        step.setSequenceNumber(sequence);
        step.setUpperLimit(new QuantityComplete(upperLimit, KG));
        step.setPrice(new PriceComplete(null, price));
        return step;
    }

    @Test
    void aQuantityAboveAStepsLimitTakesTheNextStepsPrice() {
        SupplierConditionComplete condition = new SupplierConditionComplete();
        condition.setStepPrice(new StepPriceCalculationComplete());
        // kept out of sequence order: the steps are taken in sequence
        condition.getStepPrice().getSteps().add(step(2, 50, 2.0));
        condition.getStepPrice().getSteps().add(step(1, 10, 2.5));
        // 5 kg is below the first limit of 10, so the price is 2.5.
        assertEquals(2.5, OrderToolkit.getArticleCost(condition, 5, KG, null).getPrice());
        // 10 kg is exactly at the first limit and still takes 2.5, so the limit belongs to its own
        // step.
        assertEquals(2.5, OrderToolkit.getArticleCost(condition, 10, KG, null).getPrice());
        // 30 kg is above 10 and up to 50, so the second step's 2.0 applies.
        assertEquals(2.0, OrderToolkit.getArticleCost(condition, 30, KG, null).getPrice());
        // 80 kg is above the last limit of 50 and still gets 2.0, the last step's price.
        assertEquals(2.0, OrderToolkit.getArticleCost(condition, 80, KG, null).getPrice());
    }
}
