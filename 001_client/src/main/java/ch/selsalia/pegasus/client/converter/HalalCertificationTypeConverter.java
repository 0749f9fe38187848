/*
 * Shows a halal certification type as "code - description".
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HalalCertificationTypeComplete;

public class HalalCertificationTypeConverter implements Converter<HalalCertificationTypeComplete, String> {

    @Override
    public String convert(HalalCertificationTypeComplete o, Node<HalalCertificationTypeComplete> currentNode, Object... param) {
        // The null test reads the value held by currentNode rather than o, so currentNode must be
        // non-null. The text itself is then built from o.
        HalalCertificationTypeComplete l = currentNode.getValue(HalalCertificationTypeComplete.class);
        if (l == null) {
            return NULL_RETURN;
        }
        return o.getCode() + " - " + o.getDescription();
    }

    @Override
    public Class<? extends HalalCertificationTypeComplete> getParameterClass() {
        return HalalCertificationTypeComplete.class;
    }

}
