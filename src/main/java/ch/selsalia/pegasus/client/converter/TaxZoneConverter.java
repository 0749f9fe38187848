/*
 * Shows a tax zone by its code, or NULL_RETURN for null; the raw Node parameter is not read.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;

public class TaxZoneConverter implements Converter<TaxZoneComplete, String> {

	@Override
	public String convert(TaxZoneComplete o, Node currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		return o.getCode();
	}

	@Override
	public Class<? extends TaxZoneComplete> getParameterClass() {
		return TaxZoneComplete.class;
	}

}
