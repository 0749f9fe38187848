/*
 * Groups the logic operations of one user action and replays them as node events. Operations are
 * collected in the order they are added. They are then sorted in place and each becomes a
 * data-changed, child-added or child-removed event on the affected node.
 */
package ch.selsalia.pegasus.client.node.impls;

import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.node.LogicNodeOperation;
import ch.selsalia.pegasus.client.node.impls.utils.OperationSorter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HumanNodeOperation {

    private Long timestamp;

    private List<LogicNodeOperation> operations = new ArrayList<LogicNodeOperation>();

    private String id;

    public HumanNodeOperation(String id) {
        this.id = id;
        // Creation time in milliseconds, taken once when the group is made.
        timestamp = System.currentTimeMillis();
    }

    public void addLogicNodeOperation(LogicNodeOperation op) {
        operations.add(op);
    }

    @SuppressWarnings({"unchecked"})
    public void getScheduledEvents() {
        // Sorting with the comparator registered for OperationSorter happens before firing, so
        // events follow that order rather than the order of the addLogicNodeOperation calls. Codes
        // not handled below are skipped.
        Collections.sort(operations, ComparatorRegistry.getComparator(OperationSorter.class));
        for (LogicNodeOperation op : operations) {

            switch (op.getSelectedOperation()) {
            case 3:
                // value of the node changed
                Node currentNode = op.getCurrentNode();
                op.getNewValue();
                currentNode.fireDataChangedEvent(false);
                break;
            case 5:
                // node added to a parent
                Node newChild = op.getCurrentNode();
                Node newParent = op.getNewParent();
                newParent.fireChildAddedEvent(newChild, null);
                break;
            case 7:
                // node removed from a parent
                Node oldChild = op.getCurrentNode();
                Node oldParent = op.getOldParent();
                oldParent.fireChildRemovedEvent(oldChild);
                break;
            default:
                break;
            }
        }
    }

}
