/*
 * Shows a checkout destination by its name, or gives NULL_RETURN when no destination is given.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CheckoutDestinationComplete;

public class CheckoutDestinationConverter implements Converter<CheckoutDestinationComplete, String> {

    @Override
    public String convert(final CheckoutDestinationComplete o, final Node<CheckoutDestinationComplete> currentNode, final Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        // The name is returned unchanged, so a destination with a null name yields null rather
        // than NULL_RETURN.
        return o.getName();
    }

    /**
     * @see Converter#getParameterClass().
     *
     * @return {@link CheckoutDestinationComplete}.
     */
    @Override
    public Class<? extends CheckoutDestinationComplete> getParameterClass() {
        return CheckoutDestinationComplete.class;
    }

}
