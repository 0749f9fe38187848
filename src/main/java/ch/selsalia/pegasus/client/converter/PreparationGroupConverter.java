/*
 * Renders a preparation group as its code and returns NULL_RETURN for null, so the code getter is
 * only reached on a real object.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PreparationGroupComplete;

public class PreparationGroupConverter implements Converter<PreparationGroupComplete, String> {

	@Override
	public String convert(PreparationGroupComplete o, Node<PreparationGroupComplete> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		PreparationGroupComplete s = o;
		return s.getCode();
	}

	@Override
	public Class<? extends PreparationGroupComplete> getParameterClass() {
		return PreparationGroupComplete.class;
	}

}
