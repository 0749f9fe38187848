/*
 * Labels a Sage account type as its code and its name; null gives NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SageAccountTypeComplete;

public class SageAccountTypeConverter implements Converter<SageAccountTypeComplete, String> {

    @Override
    public String convert(SageAccountTypeComplete o, Node<SageAccountTypeComplete> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        // Joined by a single space; a null code or name appears as "null".
        return o.getCode() + " " + o.getName();
    }

    @Override
    public Class getParameterClass() {
        return SageAccountTypeComplete.class;
    }

}
