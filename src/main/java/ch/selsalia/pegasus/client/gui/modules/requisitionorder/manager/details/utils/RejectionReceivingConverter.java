/*
 * Formats a value as QuantityConverter1Decimal does, passing on node and parameters unchanged, and
 * appends " *" to the text.
 */
package ch.selsalia.pegasus.client.gui.modules.requisitionorder.manager.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.QuantityConverter1Decimal;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;

public class RejectionReceivingConverter implements Converter<Object, String> {
    @Override
    public String convert(final Object value, final Node<Object> currentNode, final Object... parameters) {
        QuantityConverter1Decimal converter = ConverterRegistry.getConverter(QuantityConverter1Decimal.class);
        return converter.convert(value, currentNode, parameters) + " *";
    }

    @Override
    public Class<?> getParameterClass() {
        // Returns null, so the converter declares no parameter class.
        return null;
    }

}
