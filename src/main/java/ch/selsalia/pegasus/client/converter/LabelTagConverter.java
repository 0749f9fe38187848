/*
 * Renders a label tag by its code. A null tag gives the shared null result.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.mealplan.LabelTagComplete;

public class LabelTagConverter implements Converter<LabelTagComplete, String> {

    @Override
    public String convert(LabelTagComplete o, Node<LabelTagComplete> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        return o.getCode();
    }

    @Override
    public Class<? extends LabelTagComplete> getParameterClass() {
        return LabelTagComplete.class;
    }
}
