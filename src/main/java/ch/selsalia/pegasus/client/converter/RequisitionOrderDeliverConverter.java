/*
 * Labels a requisition order with its number and the code of its required-by reference, e.g.
 * "Requisition Order 12: ABC". A null order gives NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;

public class RequisitionOrderDeliverConverter implements Converter<RequisitionOrderLight, String> {

    /**
     * @see ch.selsalia.pegasus.client.converter.Converter#convert(java.lang.Object, ch.selsalia.pegasus.client.node.impls.Node,
     *      java.lang.Object[])
     */
    @Override
    public String convert(RequisitionOrderLight o, Node<RequisitionOrderLight> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        // A missing required-by reference prints "-" in place of the code.
        return "Requisition Order " + o.getNumber() + ": " + (o.getRequiredBy() != null ? o.getRequiredBy().getCode() : "-");
    }

    /**
     * @see ch.selsalia.pegasus.client.converter.Converter#getParameterClass()
     */
    @Override
    public Class<? extends RequisitionOrderLight> getParameterClass() {
        return RequisitionOrderLight.class;
    }

}
