/*
 * Orders table row panels ascending by the sequence number of the step price function held in each
 * row's model node.
 */
package ch.selsalia.pegasus.client.gui.modules.handlingcosts.details.utils;

import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceFunctionComplete;

import java.util.Comparator;

public class StepComparator implements Comparator<Table2RowPanel> {

    @Override
    public int compare(final Table2RowPanel o1, final Table2RowPanel o2) {
        StepPriceFunctionComplete s1 = (StepPriceFunctionComplete) o1.getModel().getNode().getValue();
        StepPriceFunctionComplete s2 = (StepPriceFunctionComplete) o2.getModel().getNode().getValue();

        Integer sequenceNumber1 = s1.getSequenceNumber();
        Integer sequenceNumber2 = s2.getSequenceNumber();

        // Both sequence numbers must be non-null; for example 2 against 5 gives a negative result,
        // so the first row sorts earlier.
        return sequenceNumber1.compareTo(sequenceNumber2);
    }

}
