/*
 * Shows a halal certification type as "code - description".
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HalalCertificationTypeComplete;

public class HalalCertificationTypeConverter implements Converter<HalalCertificationTypeComplete, String> {

    @Override
    public String convert(HalalCertificationTypeComplete o, Node<HalalCertificationTypeComplete> currentNode, Object... param) {
        // The null test reads o itself, so currentNode may be null.
        if (o == null) {
            return NULL_RETURN;
        }
        return o.getCode() + " - " + o.getDescription();
    }

    @Override
    public Class<? extends HalalCertificationTypeComplete> getParameterClass() {
        return HalalCertificationTypeComplete.class;
    }

}
