/*
 * Shows a customs document type by its name; null input returns NULL_RETURN, and this is also the
 * converter the document-list converter uses for each entry's type.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;

public class CustomsDocumentTypeConverter implements Converter<CustomsDocumentTypeComplete, String> {

	@Override
	public String convert(CustomsDocumentTypeComplete o, Node<CustomsDocumentTypeComplete> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		return o.getName();
	}

	@Override
	public Class<? extends CustomsDocumentTypeComplete> getParameterClass() {
		return CustomsDocumentTypeComplete.class;
	}

}
