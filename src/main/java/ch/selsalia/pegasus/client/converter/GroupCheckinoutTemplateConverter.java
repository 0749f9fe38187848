/*
 * Displays a group check-in/out template by its name, returning the shared NULL_RETURN text for a
 * null input. The converter is registered for GroupCheckinoutTemplateLight values.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.GroupCheckinoutTemplateLight;

public class GroupCheckinoutTemplateConverter implements Converter<GroupCheckinoutTemplateLight, String> {

	@Override
	public String convert(GroupCheckinoutTemplateLight o, Node<GroupCheckinoutTemplateLight> currentNode, Object... param) {
		if (o == null) {
            return NULL_RETURN;
        }
        return o.getName();
	}

	@Override
	public Class<? extends GroupCheckinoutTemplateLight> getParameterClass() {
		return GroupCheckinoutTemplateLight.class;
	}

}
