/*
 * Maps a three-way-match modification state to localized text for ACCEPTED, DRAFT and IN_PROGRESS.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMModificationStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class ThreeWayMatchStateConverter implements Converter<TWMModificationStateE, String> {

	@Override
	public String convert(TWMModificationStateE o, Node<TWMModificationStateE> currentNode, Object... param) {

		if (o == null) {
			return NULL_RETURN;
		} else {
			switch (o) {
				case ACCEPTED:
					return Words.Accepted;
				case DRAFT:
					return Words.Draft;
				case IN_PROGRESS:
					return Words.InProgress;
				// Other constants show Words.Na instead of NULL_RETURN, so they still get a
				// visible label; only a null state gives NULL_RETURN.
				default:
					return Words.Na;
			}
		}
	}

	@Override
	public Class<? extends TWMModificationStateE> getParameterClass() {
		return TWMModificationStateE.class;
	}

}
