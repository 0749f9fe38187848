/*
 * Sorts galley distribution rule nodes in ascending order of the value held in each node's
 * sequence number child.
 */
package ch.selsalia.pegasus.client.comparators;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyDistributionRuleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyDistributionRuleComplete_;

import java.util.Comparator;

public class GalleyDistributionRuleSorter implements Comparator<Node<GalleyDistributionRuleComplete>> {

    @Override
    public int compare(Node<GalleyDistributionRuleComplete> o1, Node<GalleyDistributionRuleComplete> o2) {
        Integer v1 = o1.getChildNamed(GalleyDistributionRuleComplete_.sequenceNumber).getValue();
        Integer v2 = o2.getChildNamed(GalleyDistributionRuleComplete_.sequenceNumber).getValue();
        // If either sequence number is null, the pair is reported as equal (0) and no order
        // between those two is imposed.
        if (v1 != null && v2 != null) {
            return v1.compareTo(v2);
        }
        return 0;
    }

}
