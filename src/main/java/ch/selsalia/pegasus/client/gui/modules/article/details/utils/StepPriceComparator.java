/*
 * Orders step price functions by ascending sequence number, so 1 comes before 3.
 */
package ch.selsalia.pegasus.client.gui.modules.article.details.utils;

import ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceFunctionComplete;

import java.util.Comparator;

public class StepPriceComparator implements Comparator<StepPriceFunctionComplete> {

    @Override
    public int compare(final StepPriceFunctionComplete o1, final StepPriceFunctionComplete o2) {
        Integer i1 = o1.getSequenceNumber();
        Integer i2 = o2.getSequenceNumber();
        return i1.compareTo(i2);
    }

}
