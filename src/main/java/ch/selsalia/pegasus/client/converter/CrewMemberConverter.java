/*
 * Renders a crew member as its crew ID, fore name and surname joined by " - " for display; a null
 * member yields the shared NULL_RETURN value instead.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.sob.CrewMemberLight;

public class CrewMemberConverter implements Converter<CrewMemberLight, String> {

	@Override
	public String convert(CrewMemberLight o, Node<CrewMemberLight> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		return o.getCrewID() + " - " + o.getForeName() + " - " + o.getSurName();
	}

	@Override
	public Class<? extends CrewMemberLight> getParameterClass() {
		return CrewMemberLight.class;
	}

}
