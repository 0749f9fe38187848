/*
 * Joins a list of customs documents into one line of "type: id" entries, taking each type's label
 * from the CustomsDocumentTypeConverter held in the ConverterRegistry.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;

import java.util.List;

public class CustomsDocumentListConverter implements Converter<List<CustomsDocumentComplete>, String> {

	@Override
	public String convert(List<CustomsDocumentComplete> o, Node<List<CustomsDocumentComplete>> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		// The registry's shared instance is used, so the type label is formatted exactly as it is
		// elsewhere, and a null type shows as NULL_RETURN.
		CustomsDocumentTypeConverter typeConverter = ConverterRegistry.getConverter(CustomsDocumentTypeConverter.class);
		String t = "";
		for (CustomsDocumentComplete document : o) {
			t = t + typeConverter.convert(document.getCustomsDocumentType(), null);
			t = t + ": " + document.getCustomsDocumentId();
			t = t + ", ";
		}
		// Every entry is followed by ", ", so the last two characters are cut off: two documents
		// give "A: 1, B: 2", and an empty list stays "".
		if (t.length() > 2) {
			t = t.substring(0, t.length() - 2);
		}
		return t;
	}

	@Override
	public Class getParameterClass() {
		return List.class;
	}

}
