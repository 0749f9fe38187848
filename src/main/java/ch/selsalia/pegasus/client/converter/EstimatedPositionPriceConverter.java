/*
 * Renders a PriceComplete as text by handing the value, the node and the extra parameters,
 * unchanged, to the PriceConverter1 held by ConverterRegistry.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;

public class EstimatedPositionPriceConverter implements Converter<PriceComplete, String> {
    
    @Override
    public String convert(PriceComplete o, Node<PriceComplete> currentNode, Object... param) {
        // The delegate is looked up on every call. Null input is not checked here, so how a null
        // price is shown depends on PriceConverter1.
        PriceConverter1 c = ConverterRegistry.getConverter(PriceConverter1.class);
        return c.convert(o, currentNode, param);
    }
    
    @Override
    public Class<? extends PriceComplete> getParameterClass() {
        return PriceComplete.class;
    }
    
}
