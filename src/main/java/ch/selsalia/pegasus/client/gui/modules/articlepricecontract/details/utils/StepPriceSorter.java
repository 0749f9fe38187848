/*
 * Orders step price functions by the quantity of their upper limit, ascending, with a zero limit
 * placed after every non-zero one.
 */
package ch.selsalia.pegasus.client.gui.modules.articlepricecontract.details.utils;

import ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceFunctionComplete;

import java.util.Comparator;

public class StepPriceSorter implements Comparator<StepPriceFunctionComplete> {


    @Override
    public int compare(StepPriceFunctionComplete o1, StepPriceFunctionComplete o2) {
        Double limit1 = o1.getUpperLimit().getQuantity();
        Double limit2 = o2.getUpperLimit().getQuantity();
        // Zero sorts last: limits 10, 0 and 5 end up as 5, 10, 0, and two zero limits compare as
        // equal.
        if (limit1 == 0.0) {
            return limit2 == 0.0 ? 0 : 1;
        }
        if (limit2 == 0.0) {
            return -1;
        }
        return limit1.compareTo(limit2);
    }

}
