/*
 * Describes a supplier condition for display as its supplier's name, the price of the first step
 * of its step price, and its order unit, giving supplier - price/unit. Prices are formatted by the
 * registered PriceConverter1 and units by UnitConverter, both fetched from ConverterRegistry on
 * each call. A null condition yields NULL_RETURN.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manualcreator.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.PriceConverter1;
import ch.selsalia.pegasus.client.converter.UnitConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;

public class SupplierCostsConverter implements Converter<SupplierConditionComplete, String> {

    @Override
    public String convert(SupplierConditionComplete o, Node<SupplierConditionComplete> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        if (o instanceof SupplierConditionComplete) {
            SupplierConditionComplete c = o;
            Converter cc = ConverterRegistry.getConverter(PriceConverter1.class);
            Converter ccc = ConverterRegistry.getConverter(UnitConverter.class);
            // Only step 0 is read, so the condition needs at least one step; both nested
            // converters get a null node and format just the value passed.
            return c.getSupplier().getName() + " - " + cc.convert(c.getStepPrice().getSteps().get(0).getPrice(), null)
                    + "/" + ccc.convert(c.getOrderUnit(), null);
        }
        if (currentNode != null) {
            Node<SupplierConditionComplete> n = null;
            if (currentNode instanceof ProxyNode) {
                @SuppressWarnings("rawtypes")
                ProxyNode p = (ProxyNode) currentNode;
                n = p.getRefNode().getParent();
            } else {
                n = currentNode.getParent();
            }
            if (n.getValue() instanceof SupplierConditionComplete) {
                return convert(n.getValue(), n);
            }
        }
        return NULL_RETURN;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Class<? extends SupplierConditionComplete> getParameterClass() {
        return SupplierConditionComplete.class;
    }

}
