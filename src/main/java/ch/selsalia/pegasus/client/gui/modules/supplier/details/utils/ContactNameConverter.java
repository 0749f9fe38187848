/*
 * Turns a contact node into a display name: the first-name child's value, followed by " - " and
 * the last name when the last-name child holds a non-empty value.
 */
package ch.selsalia.pegasus.client.gui.modules.supplier.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete_;

public class ContactNameConverter implements Converter<Object, String> {

	@Override
	public String convert(Object value, Node<Object> currentNode, Object... param) {
		Node node = currentNode;
		Node<String> fName = (Node<String>) node.getChildNamed(ContactComplete_.firstName);
		Node<String> lName = (Node<String>) node.getChildNamed(ContactComplete_.lastName);
		// Without a first-name child the result is NULL_RETURN; first "X" with last "Y" gives "X -
		// Y", and first "X" with last "" gives "X".
		if (fName != null) {
			String name = fName.getValue();
			if (lName.getValue() != null && !lName.getValue().equals("")) {
				name += " - " + lName.getValue();
			}
			return name;
		}
		return NULL_RETURN;
	}

	@Override
	public Class<?> getParameterClass() {
		return null;
	}

}
