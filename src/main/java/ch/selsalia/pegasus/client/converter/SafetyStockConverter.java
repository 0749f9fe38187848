/*
 * Labels a safety stock as its number, " - " and its name; null gives NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockLight;

public class SafetyStockConverter implements Converter<SafetyStockLight, String> {

    @Override
    public String convert(SafetyStockLight o, Node<SafetyStockLight> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        // String concatenation writes a null number or name as the text "null".
        return o.getNumber() + " - " + o.getName();
    }

    @Override
    public Class<? extends SafetyStockLight> getParameterClass() {
        return SafetyStockLight.class;
    }

}
