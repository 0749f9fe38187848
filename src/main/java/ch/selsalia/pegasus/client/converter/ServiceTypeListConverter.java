/*
 * Joins a list of catering service types into one comma-separated string, rendering each element
 * with the CateringServiceTypeConverter taken from the registry. A null or empty list gives
 * NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceTypeComplete;

import java.util.List;

public class ServiceTypeListConverter implements Converter<List<CateringServiceTypeComplete>, String> {

	@Override
	public String convert(List<CateringServiceTypeComplete> o, Node<List<CateringServiceTypeComplete>> currentNode,
			Object... params) {
		if (o == null || o.isEmpty()) {
			return NULL_RETURN;
		}

		CateringServiceTypeConverter c = ConverterRegistry.getConverter(CateringServiceTypeConverter.class);

		String t = "";
		for (CateringServiceTypeComplete type : o) {
			t += c.convert(type, null);
			t += ", ";
		}
		// Each element appends ", ", so the string always ends in that separator; cutting the last
		// two characters turns "A, B, " into "A, B".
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
