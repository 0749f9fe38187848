/*
 * Shows a discount type as its name followed by its rate in brackets with a percent sign.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.DiscountTypeComplete;

public class DiscountTypeConverter implements Converter<DiscountTypeComplete, String> {

    @Override
    public String convert(DiscountTypeComplete o, Node<DiscountTypeComplete> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        // The rate is concatenated in its own string form, so name "Staff" with rate 10 gives
        // "Staff (10%)".
        return o.getName() + " (" + o.getRate() + "%)";
    }

    @Override
    public Class<? extends DiscountTypeComplete> getParameterClass() {
        return DiscountTypeComplete.class;
    }

}
