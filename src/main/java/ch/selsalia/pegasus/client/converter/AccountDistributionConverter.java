/*
 * Shows an account distribution by its name, or NULL_RETURN when none is given.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.acountdistribution.AccountDistributionLight;

public class AccountDistributionConverter implements Converter<AccountDistributionLight, String> {

    @Override
    public String convert(final AccountDistributionLight o, final Node<AccountDistributionLight> currentNode,
            final Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        return o.getName();
    }

    @Override
    public Class<? extends AccountDistributionLight> getParameterClass() {
        // Tells callers this converter accepts light account distribution objects.
        return AccountDistributionLight.class;
    }

}
