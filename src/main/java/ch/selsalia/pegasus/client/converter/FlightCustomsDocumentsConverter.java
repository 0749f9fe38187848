/*
 * Joins the customs document IDs of a list into one comma-separated string, skipping documents
 * whose ID is null.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;

import java.util.List;

public class FlightCustomsDocumentsConverter implements Converter<List<CustomsDocumentComplete>, String> {
    
    @Override
    public String convert(List<CustomsDocumentComplete> o, Node<List<CustomsDocumentComplete>> currentNode,
            Object ... param) {
        StringBuilder ret = new StringBuilder();
        
        // A null list gives NULL_RETURN, while an empty list, or one holding only null IDs, gives
        // an empty string.
        if (o == null) {
            return NULL_RETURN;
        }
        
        for (CustomsDocumentComplete documentComplete : o) {
            String id = documentComplete.getCustomsDocumentId();
            
            // The separator is written before an ID only once the builder already holds text. For
            // example, IDs A, null, B give "A, B" with no leading or doubled comma.
            if (ret.length() > 0 && id != null) {
                ret.append(", ");
            }
            
            if (id != null) {
                ret.append(id);
            }
        }
        return ret.toString();
    }
    
    @Override
    public Class<? extends List<CustomsDocumentComplete>> getParameterClass() {
        return null;
    }
    
}
