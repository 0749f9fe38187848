/*
 * Orders LogicNodeOperation instances by ascending timestamp, using the natural ordering of the
 * value getTimeStamp returns.
 */
package ch.selsalia.pegasus.client.node.impls.utils;

import ch.selsalia.pegasus.client.node.LogicNodeOperation;

import java.util.Comparator;

public class OperationSorter implements Comparator<LogicNodeOperation> {

    @Override
    public int compare(final LogicNodeOperation o1, final LogicNodeOperation o2) {
        return o1.getTimeStamp().compareTo(o2.getTimeStamp());
    }

}
