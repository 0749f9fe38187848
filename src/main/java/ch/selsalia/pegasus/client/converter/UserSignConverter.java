/*
 * Produces a short sign for a user. For a UserLight it is the initials of the contact's first and
 * last names, or the user name when either name is blank. References that are not UserLight, and
 * null, give the shared NULL_RETURN constant.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.util.StringUtil;

public class UserSignConverter implements Converter<UserReference, String> {
    
    @Override
    public String convert(UserReference o, Node<UserReference> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        
        if (o instanceof UserLight) {
            UserLight l = (UserLight) o;
            // The blank checks protect the substring calls, which need at least one character. For
            // example, first name Ada and last name Lee give "AL".
            if (!StringUtil.isBlank(l.getContact().getFirstName()) && !StringUtil.isBlank(l.getContact().getLastName())) {
                return l.getContact().getFirstName().substring(0, 1) + l.getContact().getLastName().substring(0, 1);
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
