/*
 * Shows a tracking number as its last six digits, padded on the left with zeros.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;

public class FlightTrackingNumberConverter implements Converter<Integer, String> {
    
    @Override
    public String convert(Integer o, Node<Integer> currentNode, Object ... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        
        // For example, 12345678 keeps 345678, and 42 is padded to "000042".
        String t = "" + (o.intValue() % 1000000);
        while (t.length() < 6) {
            t = "0" + t;
        }
        return t;
    }
    
    @Override
    public Class<? extends Integer> getParameterClass() {
        return Integer.class;
    }
    
}
