/*
 * Produces a display name for a user by falling back from the contact's full name to the user
 * name.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;

public class ExchangeUserConverter implements Converter<UserLight, String> {
    
    @Override
    public String convert(UserLight o, Node<UserLight> currentNode, Object... param) {
        // A null user is shown as the fixed text "Robot" instead of NULL_RETURN.
        if (o == null) {
            return "Robot";
        }
        // Both names must be non-null. A contact with a first name but a null last name falls
        // through to getUserName.
        if (o.getContact() != null && o.getContact().getFirstName() != null && o.getContact().getLastName() != null) {
            return o.getContact().getFirstName() + " " + o.getContact().getLastName();
        }
        return o.getUserName();
    }
    
    @Override
    public Class<? extends UserLight> getParameterClass() {
        return UserLight.class;
    }
}
