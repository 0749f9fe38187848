/*
 * Shows a cost center by its description, or gives NULL_RETURN when the cost center is null.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;

public class CostCenterConverter implements Converter<CostCenterComplete, String> {

    @Override
    public String convert(final CostCenterComplete o, final Node<CostCenterComplete> currentNode, final Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        // A null description is passed through unchanged rather than replaced by NULL_RETURN.
        return o.getDescription();
    }

    /**
     * @see Converter#getParameterClass().
     *
     * @return {@link CostCenterComplete}.
     */
    @Override
    public Class<? extends CostCenterComplete> getParameterClass() {
        return CostCenterComplete.class;
    }
}
