/*
 * Labels a requisition position with its article's number and name, e.g. "Position 100 - Name". A
 * null value gives NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.store.RequisitionPositionInfoComplete;

public class RequisitionOrderPositionConverter implements Converter<RequisitionPositionInfoComplete, String> {

    /**
     * @see ch.selsalia.pegasus.client.converter.Converter#convert(java.lang.Object, ch.selsalia.pegasus.client.node.impls.Node,
     *      java.lang.Object[])
     */
    @Override
    public String convert(RequisitionPositionInfoComplete o, Node<RequisitionPositionInfoComplete> currentNode,
            Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        // Any exception while walking position and article, such as a missing one of them, is
        // caught. It turns into NULL_RETURN instead of reaching the caller.
        try {
            return "Position " + o.getPosition().getArticle().getNumber() + " - " + o.getPosition().getArticle().getName();
        } catch (Exception e) {
            return NULL_RETURN;
        }
    }

    /**
     * @see ch.selsalia.pegasus.client.converter.Converter#getParameterClass()
     */
    @Override
    public Class<? extends RequisitionPositionInfoComplete> getParameterClass() {
        return RequisitionPositionInfoComplete.class;
    }

}
