/*
 * Shows a country by its description, or gives NULL_RETURN for a null country.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CountryComplete;

public class CountryConverter implements Converter<CountryComplete, String> {

	@Override
	public String convert(final CountryComplete o, final Node<CountryComplete> currentNode, final Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		// A null description is returned unchanged rather than mapped to NULL_RETURN.
		return o.getDescription();
	}

	@Override
	public Class<? extends CountryComplete> getParameterClass() {
		return CountryComplete.class;
	}
}
