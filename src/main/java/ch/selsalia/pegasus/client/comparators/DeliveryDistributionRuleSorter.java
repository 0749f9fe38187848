/*
 * Sorts delivery space distribution rule nodes in ascending order of the value held in each node's
 * sequence number child.
 */
package ch.selsalia.pegasus.client.comparators;

import ch.selsalia.pegasus.client.node.impls.CommitNode;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceDistributionRuleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceDistributionRuleComplete_;

import java.util.Comparator;

public class DeliveryDistributionRuleSorter implements Comparator<CommitNode<DeliverySpaceDistributionRuleComplete>> {

    @Override
    public int compare(CommitNode<DeliverySpaceDistributionRuleComplete> o1,
            CommitNode<DeliverySpaceDistributionRuleComplete> o2) {
        Integer v1 = o1.getChildNamed(DeliverySpaceDistributionRuleComplete_.sequenceNumber).getValue();
        Integer v2 = o2.getChildNamed(DeliverySpaceDistributionRuleComplete_.sequenceNumber).getValue();
        // If either sequence number is null, the pair is reported as equal (0), so rules without a
        // number are never moved ahead of numbered ones by this comparison.
        if (v1 != null && v2 != null) {
            return v1.compareTo(v2);
        }
        return 0;
    }

}
