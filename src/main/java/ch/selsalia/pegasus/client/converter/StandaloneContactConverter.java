/*
 * Shows a contact by its company name; a null contact or a missing company name gives NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;

public class StandaloneContactConverter implements Converter<ContactComplete, String> {

	@Override
	public String convert(ContactComplete o, Node<ContactComplete> currentNode, Object... params) {
		if (o == null || o.getCompanyName() == null) {
			return NULL_RETURN;
		}

		return o.getCompanyName();
	}

	@Override
	public Class<? extends ContactComplete> getParameterClass() {
		return ContactComplete.class;
	}

}
