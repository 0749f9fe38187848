/*
 * Joins the company names of a list of contacts with ", ", each rendered by the registry's
 * StandaloneContactConverter. A null list gives NULL_RETURN, while an empty list gives an empty
 * string.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;

import java.util.List;

public class StandaloneContactListConverter implements Converter<List<ContactComplete>, String> {

	@Override
	public String convert(List<ContactComplete> o, Node<List<ContactComplete>> currentNode, Object... params) {
		if (o == null) {
			return NULL_RETURN;
		}

		StandaloneContactConverter cc = ConverterRegistry.getConverter(StandaloneContactConverter.class);

		String t = "";
		for (ContactComplete c : o) {
			t += cc.convert(c, null) + ", ";
		}
		// Any non-empty text ends in ", ", so dropping two characters removes only that trailing
		// separator; contacts without a company name still appear as NULL_RETURN entries.
		if (t.length() > 0) {
			t = t.substring(0, t.length() - 2);
		}

		return t;
	}

	@Override
	public Class getParameterClass() {
		return List.class;
	}

}
