/*
 * Copies a supplier condition with CopyTemplateToolkit.copySupplierCondition and checks the prices
 * of its step-price steps. One step has no price and one is priced at 2.5, and the supplier's
 * payment currency is a CHF currency object. In the copy both steps carry that same currency
 * object, and the unpriced step has a price of 0.0. A logged-in session is set up once before the
 * test.
 */
package ch.selsalia.pegasus.client.util.toolkits.copy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceFunctionComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;

import java.sql.Date;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CopyTemplateToolkitTest {

    @BeforeAll
    static void logIn() throws Exception {
        // Logs in once before the copy runs.
        ScreenJobs.loggedIn();
    }

    /** A condition's step without a price is copied with a zero price in the supplier's currency. */
    @Test
    void aStepWithoutPriceIsCopiedAtZeroInTheSuppliersCurrency() {
        CurrencyComplete chf = new CurrencyComplete("CHF", "Swiss Franc");
        SupplierLight supplier = new SupplierLight();
        // The supplier's payment currency is the one the copied prices are expected to carry.
        supplier.setPaymentCurrency(chf);
        // This step gets no price at all, the case the copy has to fill in.
        StepPriceFunctionComplete unpriced = new StepPriceFunctionComplete();
        unpriced.setSequenceNumber(1);
        unpriced.setUpperLimit(new QuantityComplete(10.0, new UnitComplete("Piece", "pc")));
        StepPriceFunctionComplete priced = new StepPriceFunctionComplete();
        priced.setSequenceNumber(2);
        priced.setUpperLimit(new QuantityComplete(50.0, new UnitComplete("Piece", "pc")));
        priced.setPrice(new PriceComplete(null, 2.5));
        SupplierConditionComplete condition = new SupplierConditionComplete();
        condition.setSupplier(supplier);
        // The condition gets a validity of new Date(0) to new Date(0); the assertions below look
        // only at the steps.
        condition.setValidity(new PeriodComplete(new Date(0), new Date(0)));
        condition.setStepPrice(new StepPriceCalculationComplete());
        condition.getStepPrice().getSteps().add(unpriced);
        condition.getStepPrice().getSteps().add(priced);

        StepPriceCalculationComplete copy = CopyTemplateToolkit.copySupplierCondition(condition).getStepPrice();

        // The unpriced step comes out with a price of 0.0.
        assertEquals(0.0, copy.getSteps().get(0).getPrice().getPrice());
        // assertSame checks identity, so the copy must use the supplier's own currency object, not
        // an equal one.
        assertSame(chf, copy.getSteps().get(0).getPrice().getCurrency());
        assertEquals(2.5, copy.getSteps().get(1).getPrice().getPrice());
        // The priced step, built with null as the PriceComplete's first argument, also comes out
        // with the supplier's currency object, and its 2.5 is kept.
        assertSame(chf, copy.getSteps().get(1).getPrice().getCurrency());
    }
}
