/*
 * Sorts equipment distribution rule nodes in ascending order of the value held in each node's
 * sequence number child.
 */
package ch.selsalia.pegasus.client.comparators;

import ch.selsalia.pegasus.client.node.impls.CommitNode;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.EquipmentDistributionRuleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.EquipmentDistributionRuleComplete_;

import java.util.Comparator;

public class EquipmentDistributionRuleSorter implements Comparator<CommitNode<EquipmentDistributionRuleComplete>> {

    @Override
    public int compare(CommitNode<EquipmentDistributionRuleComplete> o1,
            CommitNode<EquipmentDistributionRuleComplete> o2) {
        Integer v1 = o1.getChildNamed(EquipmentDistributionRuleComplete_.sequenceNumber).getValue();
        Integer v2 = o2.getChildNamed(EquipmentDistributionRuleComplete_.sequenceNumber).getValue();
        // If either sequence number is null, the pair is reported as equal (0) rather than
        // ordered, so a missing number never decides the position.
        if (v1 != null && v2 != null) {
            return v1.compareTo(v2);
        }
        return 0;
    }

}
