/*
 * Describes a stowage position by galley code, position code and whether it sits in the hold or
 * the cabin.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.StowagePositionIdentifier;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class StowagePositionIdentifierConverter implements Converter<StowagePositionIdentifier, String> {

	@Override
	public String convert(StowagePositionIdentifier o, Node<StowagePositionIdentifier> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		// Galley G1, position P2 and a true hold flag give "G1 - P2 (" followed by Words.Hold and
		// ")"; a false flag uses Words.Cabine instead.
		return o.getGalleyCode() + " - " + o.getPositionCode() + " (" + ((o.getIsHold()) ? Words.Hold : Words.Cabine) + ")";
	}

	@Override
	public Class<? extends StowagePositionIdentifier> getParameterClass() {
		return StowagePositionIdentifier.class;
	}

}
