/*
 * Maps a ReturnsCountTypeE to its Words label: NONE to NotCounted, RETURN to ReturnsCount and
 * UPLIFT to UpliftCount.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ReturnsCountTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class ReturnsCountTypeEConverter implements Converter<ReturnsCountTypeE, String> {

	@Override
	public String convert(ReturnsCountTypeE o, Node<ReturnsCountTypeE> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}

		switch (o) {
			case NONE :
				return Words.NotCounted;
			case RETURN :
				return Words.ReturnsCount;
			case UPLIFT :
				return Words.UpliftCount;
		}

		// Reached only when the value matches none of the three cases, which then shows as
		// NULL_RETURN; Java also needs this return because the switch has no default.
		return NULL_RETURN;
	}

	@Override
	public Class<? extends ReturnsCountTypeE> getParameterClass() {
		return ReturnsCountTypeE.class;
	}

}
