/*
 * Shows a credit card type by its card type name, or gives NULL_RETURN when the type is null.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CreditCardTypeComplete;

public class CreditCardTypeConverter implements Converter<CreditCardTypeComplete, String> {

    @Override
    public String convert(final CreditCardTypeComplete o, final Node<CreditCardTypeComplete> currentNode, final Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        // The name is returned as stored, so a null name comes back as null rather than as
        // NULL_RETURN.
        return o.getCardTypeName();
    }

    /**
     * @see Converter#getParameterClass().
     *
     * @return {@link CreditCardTypeComplete}.
     */
    @Override
    public Class<? extends CreditCardTypeComplete> getParameterClass() {
        return CreditCardTypeComplete.class;
    }
}
