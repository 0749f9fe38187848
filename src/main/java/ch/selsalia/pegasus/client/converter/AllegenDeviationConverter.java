/*
 * Renders an allergen spot-check review entry as a deviation flag, with a null entry giving the
 * shared null return.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewEntryComplete;

public class AllegenDeviationConverter implements Converter<AllergenSpotCheckReviewEntryComplete, String> {

	@Override
	public String convert(AllergenSpotCheckReviewEntryComplete o, Node<AllergenSpotCheckReviewEntryComplete> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		// An allergen status of true on the position means no deviation and shows no, while false
		// or null shows yes.
		return Boolean.TRUE.equals(o.getPosition().getAllergenStatus()) ? "no" : "yes";
	}

	@Override
	public Class<? extends AllergenSpotCheckReviewEntryComplete> getParameterClass() {
		return AllergenSpotCheckReviewEntryComplete.class;
	}

}
