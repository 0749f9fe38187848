/*
 * Shows a sales price factor by its name; null gives NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SalesPriceFactorComplete;

public class SalesPriceFactorConverter implements Converter<SalesPriceFactorComplete, String> {

    @Override
    public String convert(SalesPriceFactorComplete o, Node<SalesPriceFactorComplete> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        return o.getName();
    }

    @Override
    public Class<? extends SalesPriceFactorComplete> getParameterClass() {
        return SalesPriceFactorComplete.class;
    }

}
