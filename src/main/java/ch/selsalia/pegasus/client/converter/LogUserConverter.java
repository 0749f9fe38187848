/*
 * Names the user who last updated a log entry: the contact's first and last name joined by a space
 * when both are set, otherwise the login user name.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.BasicLogComplete;

public class LogUserConverter implements Converter<BasicLogComplete, String> {

	@Override
	public String convert(final BasicLogComplete o, final Node<BasicLogComplete> currentNode, final Object... param) {
		// Without an update user the result is NULL_RETURN; a contact with only a first name falls
		// back to the user name.
		if (o != null && o.getUpdateUser() != null) {
			if (o.getUpdateUser().getContact().getFirstName() != null
					&& o.getUpdateUser().getContact().getLastName() != null) {
				return o.getUpdateUser().getContact().getFirstName() + " "
						+ o.getUpdateUser().getContact().getLastName();
			} else {
				return o.getUpdateUser().getUserName();
			}
		}
		return NULL_RETURN;
	}

	@Override
	public Class<? extends BasicLogComplete> getParameterClass() {
		return BasicLogComplete.class;
	}

}
