/*
 * Displays a vendor type by its code and returns the shared NULL_RETURN constant for a null type.
 * getParameterClass returns the same class as the generic input type.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.VendorTypeComplete;

public class VendorTypeConverter implements Converter<VendorTypeComplete, String> {

    @Override
    public String convert(VendorTypeComplete o, Node<VendorTypeComplete> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        
        return o.getCode();
    }

    @Override
    public Class<? extends VendorTypeComplete> getParameterClass() {
        return VendorTypeComplete.class;
    }

}
