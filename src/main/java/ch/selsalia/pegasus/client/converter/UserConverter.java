/*
 * Displays a user reference as a full name when it is a UserLight whose contact has both a first
 * and a last name. If either name is missing, the user name is shown instead. Any other reference
 * type, or null, yields the shared NULL_RETURN constant.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;

public class UserConverter implements Converter<UserReference, String>{

    @Override
    public String convert(UserReference o, Node<UserReference> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        
        if (o instanceof UserLight) {
            UserLight l = (UserLight) o;
            // A contact that is only half filled, for example one with a first name only, shows
            // the user name rather than a partial full name.
            if (l.getContact().getFirstName() != null && l.getContact().getLastName() != null) {
                return l.getContact().getFirstName() + " " + l.getContact().getLastName();    
            } else {
                return l.getUserName();
            }
        }
        return NULL_RETURN;
    }
    
    @Override
    public Class<? extends UserReference> getParameterClass() {
        return UserReference.class;
    }

}
