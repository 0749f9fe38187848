/*
 * Labels an article charge batch with its position name and charge number, e.g. "Shelf - Charge
 * 7". A null batch gives NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;

public class StorePositionAndChargeConverter implements Converter<ArticleChargeBatchComplete, String> {

    /**
     * @see ch.selsalia.pegasus.client.converter.Converter#convert(java.lang.Object, ch.selsalia.pegasus.client.node.impls.Node,
     *      java.lang.Object[])
     */
    @Override
    public String convert(ArticleChargeBatchComplete o, Node<ArticleChargeBatchComplete> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        // The position and charge are not checked. The batch must have both, or this throws.
        return o.getPosition().getName() + " - Charge " + o.getCharge().getNumber();
    }

    /**
     * @see ch.selsalia.pegasus.client.converter.Converter#getParameterClass()
     */
    @Override
    public Class<? extends ArticleChargeBatchComplete> getParameterClass() {
        return ArticleChargeBatchComplete.class;
    }

}
