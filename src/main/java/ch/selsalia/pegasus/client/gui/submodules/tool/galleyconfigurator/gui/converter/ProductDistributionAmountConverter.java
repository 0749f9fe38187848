/*
 * Builds an amount label for a distribution node by summing the quantity child of every child rule
 * node and appending a unit short name. The unit comes from the article deliverable that owns the
 * delivery instruction found through the stowing list, or else from the system settings' piece
 * unit. Finding a deliverable without a unit writes the article's base unit back into its unit
 * node.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.converter;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.toolkits.LogicToolkit;
import ch.selsalia.pegasus.client.util.toolkits.TransactionToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ArticleDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ArticleDeliverableLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliverySpaceDistributionRuleComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

import java.util.Iterator;

public class ProductDistributionAmountConverter implements Converter<Object, String> {
    
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public String convert(Object object, Node<Object> currentNode, Object... param) {
        Node<?> node = currentNode;
        // Walks the current node's children, each of which is expected to be a distribution rule
        // with a quantity child.
        Iterator<Node<?>> iterator = node.getFailSafeChildIterator();
        long amount = 0;
        Node deliveryInstruction = null;
        while (iterator.hasNext()) {
            Node<?> ruleNode = iterator.next();
            Node<Integer> quantity = (Node<Integer>) ruleNode.getChildNamed("quantity");
            // Quantities are summed as a long, so rules with 3 and 5 give 8.
            amount += TransactionToolkit.getLongValue(quantity);
            // The instruction is searched only until it is found. Later rules still add their
            // quantity, and a missing stowing list lets the next rule try again.
            if (deliveryInstruction == null) {
                Node stowing = LogicToolkit.getStowingList();
                if (stowing != null) {
                    deliveryInstruction = LogicToolkit
                            .getDeliveryInstruction4InsertDistributionRule(
                                    (Node<DeliverySpaceDistributionRuleComplete>) ruleNode,
                                    stowing.getChildNamed("deliverables"));
                }
            }
            
        }
        if (deliveryInstruction != null) {
            // The unit lives on the instruction's parent item, which must be an article
            // deliverable for its unit to be used.
            Node item = deliveryInstruction.getParent();
            if (item.getValue() instanceof ArticleDeliverableLight
                    || item.getValue() instanceof ArticleDeliverableComplete) {
                Node<UnitComplete> unitNode = item.getChildNamed("unit");
                if (unitNode.getValue() != null) {
                    UnitComplete unit = unitNode.getValue();
                    return amount + " " + unit.getShortName();
                } else {
                    Object itemValue = item.getValue();
                    if (itemValue instanceof ArticleDeliverableLight) {
                    } else if (itemValue instanceof ArticleDeliverableComplete) {
                        // no unit set yet: take the article's base unit
                        ArticleDeliverableComplete artDel = (ArticleDeliverableComplete) itemValue;
                        UnitComplete baseUnit = artDel.getArticle().getBaseUnit();
                        item.getChildNamed("unit").setValue(baseUnit, 0L);
                        return amount + " " + baseUnit.getShortName();
                    }
                }
            }
        }
        // Every path that finds no unit ends here and labels the sum with the piece unit from the
        // system settings.
        Node affixClass = NodeToolkit.getAffixClass(SystemSettingsComplete.class);
        SystemSettingsComplete settings = (SystemSettingsComplete) affixClass.getValue();
        return amount + " " + settings.getPieceUnit().getShortName();
        
    }
    
    public Class<?> getParameterClass() {
        return null;
    }
    
}
