/*
 * Shows a halal certification type as its code. A null value gives the Converter's NULL_RETURN
 * text instead.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HalalCertificationTypeComplete;

public class HalalCertificationTypeCompleteConverter implements
        Converter<HalalCertificationTypeComplete, String> {

    /**
     * @see ch.selsalia.pegasus.client.converter.Converter#convert(java.lang.Object, ch.selsalia.pegasus.client.node.impls.Node, java.lang.Object[])
     */
    @Override
    public String convert(HalalCertificationTypeComplete o, Node<HalalCertificationTypeComplete> currentNode, Object... param) {
        // Without this guard, getCode would be called on null.
        if (o == null) {
            return NULL_RETURN;
        }
        return o.getCode();
    }

    /**
     * @see ch.selsalia.pegasus.client.converter.Converter#getParameterClass()
     */
    @Override
    public Class<? extends HalalCertificationTypeComplete> getParameterClass() {
        return HalalCertificationTypeComplete.class;
    }

}
