/*
 * Shows a product charge batch as the number of its charge. A null batch gives NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.ProductChargeBatchComplete;

public class ProductChargeBatchConverter implements Converter<ProductChargeBatchComplete, String> {

    /**
     * @see ch.selsalia.pegasus.client.converter.Converter#convert(java.lang.Object, ch.selsalia.pegasus.client.node.impls.Node, java.lang.Object[])
     */
    @Override
    public String convert(ProductChargeBatchComplete o, Node<ProductChargeBatchComplete> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        // Concatenating with the empty string turns the number into text. The batch must have a
        // charge, or this throws.
        return o.getCharge().getNumber() + "";
    }

    /**
     * @see ch.selsalia.pegasus.client.converter.Converter#getParameterClass()
     */
    @Override
    public Class<? extends ProductChargeBatchComplete> getParameterClass() {
        return ProductChargeBatchComplete.class;
    }

}
