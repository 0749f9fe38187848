/*
 * Shortens a QR code string for display by dropping everything up to and including its first '$'.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;

public class FelFelQRCodeConverter implements Converter<String, String> {
    
    @Override
    public String convert(String o, Node<String> currentNode, Object... param) {
        
        if (o == null) {
            return NULL_RETURN;
        }
        //Show only the part after the first '$', if there is one
        int index = o.indexOf("$");
        // For example, "AB$12$3" gives "12$3" and a trailing '$' gives an empty string. Input with
        // no '$' is returned unchanged.
        if (index!=-1) {
            return o.substring(index+1, o.length());
        }
        return o;
    }
    
    @Override
    public Class<? extends String> getParameterClass() {
        return String.class;
    }
    
}
