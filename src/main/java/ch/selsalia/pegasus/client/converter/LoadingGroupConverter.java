/*
 * Shows a loading group by its name, or NULL_RETURN for a null group; the name is returned as is,
 * so a null name passes through.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupComplete;

public class LoadingGroupConverter implements Converter<ALoadingGroupComplete, String> {

	@Override
	public String convert(final ALoadingGroupComplete o, final Node<ALoadingGroupComplete> currentNode,
			final Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		return o.getName();
	}

	@Override
	public Class<? extends ALoadingGroupComplete> getParameterClass() {
		return ALoadingGroupComplete.class;
	}

}
