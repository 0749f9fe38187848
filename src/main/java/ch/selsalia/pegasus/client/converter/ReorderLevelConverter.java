/*
 * Labels a reorder level as its number and name joined by " - ", e.g. number 12 and name Dry store
 * give "12 - Dry store". A null level gives Converter.NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelLight;

public class ReorderLevelConverter implements Converter<ReorderLevelLight, String> {

	@Override
	public String convert(ReorderLevelLight o, Node<ReorderLevelLight> currentNode, Object... param) {
		if (o == null) {
			return Converter.NULL_RETURN;
		}
		return o.getNumber() + " - " + o.getName();
	}

	@Override
	public Class<? extends ReorderLevelLight> getParameterClass() {
		return ReorderLevelLight.class;
	}

}
