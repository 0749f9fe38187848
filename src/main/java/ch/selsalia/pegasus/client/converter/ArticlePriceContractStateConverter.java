/*
 * Maps ArticlePriceContractStateE constants to Words labels: ACCPTED, EXPORTED, IMPORTED and
 * PLANNED each have one, and null or any other constant gives NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class ArticlePriceContractStateConverter implements Converter<ArticlePriceContractStateE, String> {

	@Override
	public String convert( ArticlePriceContractStateE o, Node<ArticlePriceContractStateE> currentNode, Object... param ) {
		if ( o == null ) {
			return NULL_RETURN;
		}
		switch ( o ) {
		// ACCPTED shows the same Words.Accepted label that the price modification-state converters
		// use for ACCEPTED.
		case ACCPTED:
			return Words.Accepted;
		case EXPORTED:
			return Words.Exported;
		case IMPORTED:
			return Words.Imported;
		case PLANNED:
			return Words.Planned;
		default:
			return NULL_RETURN;
		}
	}

	@Override
	public Class<? extends ArticlePriceContractStateE> getParameterClass() {
		return ArticlePriceContractStateE.class;
	}

}
