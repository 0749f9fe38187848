/*
 * Displays a fill strategy type by its code, and returns NULL_RETURN only when the strategy itself
 * is null. A null code is passed through as null rather than replaced.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FillStrategyTypeComplete;

public class FillStrategyConverter implements Converter<FillStrategyTypeComplete, String> {
    
    @Override
    public String convert(FillStrategyTypeComplete o, Node<FillStrategyTypeComplete> currentNode, Object ... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        return o.getCode();
    }
    
    @Override
    public Class<? extends FillStrategyTypeComplete> getParameterClass() {
        return FillStrategyTypeComplete.class;
    }
    
}
