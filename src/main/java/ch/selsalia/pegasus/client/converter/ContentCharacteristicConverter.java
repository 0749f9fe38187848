/*
 * Renders a content characteristic as its code followed by its description in parentheses, or
 * gives NULL_RETURN for null.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContentCharacteristicComplete;

/**
 * Converter for content characteristics. Converts the given {@link ContentCharacteristicComplete} to
 * codeContentCharacteristic (descriptionContentCharacteristic)
 */
public class ContentCharacteristicConverter implements Converter<ContentCharacteristicComplete, String> {

    @Override
    public String convert(final ContentCharacteristicComplete o, final Node<ContentCharacteristicComplete> currentNode, final Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        // For example, code G with description Gluten gives "G (Gluten)". A null code or
        // description appears as the text "null" through string concatenation.
        return o.getCode() + " (" + o.getDescription() + ")";
    }

    @Override
    public Class<? extends ContentCharacteristicComplete> getParameterClass() {
        return ContentCharacteristicComplete.class;
    }

}
