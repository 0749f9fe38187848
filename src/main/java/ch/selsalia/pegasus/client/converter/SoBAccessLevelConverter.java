/*
 * Displays a SoB access level by its access-level name; a null level gives NULL_RETURN and the
 * node and params are ignored.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SoBAccessLevelComplete;

public class SoBAccessLevelConverter implements Converter<SoBAccessLevelComplete, String> {

	@Override
	public String convert(SoBAccessLevelComplete o, Node<SoBAccessLevelComplete> currentNode, Object... params) {
		if (o == null) {
			return NULL_RETURN;
		}
		return o.getAccessLevelName();
	}

	@Override
	public Class<? extends SoBAccessLevelComplete> getParameterClass() {
		return SoBAccessLevelComplete.class;
	}

}
