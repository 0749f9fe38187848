/*
 * Builds a display label for a returns-count node: the product text, then Words.ON, then the name
 * of the delivery space. convert finds the node's "deliverySpace" child and, if it is a proxy,
 * follows it to the node it refers to. It then climbs a fixed number of parents to reach the node
 * whose value is the deliverable. A product deliverable is rendered through the
 * ProductViewConverter from ConverterRegistry, while the space name is read from a second child
 * path of the original node.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.flight.rcdrawerbased.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.ProductViewConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.DeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ProductDeliverableComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class DeliveryInstructionReturnCountConverter implements Converter {

    /**
     * No parameter class is declared; convert does not read its extra parameters.
     */
    @Override
    public Class<?> getParameterClass() {
        return null;
    }

    @Override
    public Object convert(final Object o, final Node node, final Object... param) {
        Node n = node;
        Node n2 = n.getChildNamed(new String[]{"deliverySpace"});
        // The proxy must be resolved first so that the parent walk starts from the referenced
        // node's own place in the tree.
        if (n2 instanceof ProxyNode) {
            n2 = ((ProxyNode) n2).getRefNode();
        }
        // n2 must be the deliverable
        n2 = n2.getParent().getParent().getParent().getParent().getParent().getParent().getParent();
        Converter c = ConverterRegistry.getConverter(ProductViewConverter.class);
        DeliverableComplete di = (DeliverableComplete) n2.getValue();
        // For a deliverable that is not a product deliverable, t stays empty and the label starts
        // with the separator space.
        String t = "";
        if (di instanceof ProductDeliverableComplete) {
            t = (String) c.convert(((ProductDeliverableComplete) di).getProduct(), null);
        }
        // The space name value is joined by string concatenation, so a null value shows as the
        // text "null".
        t += " " + Words.ON + " " + n.getChildNamed(new String[]{"deliverySpace-deliverySpace-spaceName"}).getValue();
        return t;
    }

}
