/*
 * Translates an ArticlePriceModificationStateE into a Words label: ACCEPTED, DRAFT and UPDATED are
 * mapped, and null or any other constant gives NULL_RETURN.
 * ArticlePriceModificationStateEConverter in the same package maps the same type in the same way.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticlePriceModificationStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class ArticlePriceCalculationModificationStateConverter implements Converter<ArticlePriceModificationStateE, String> {

	@Override
	public String convert( ArticlePriceModificationStateE o, Node<ArticlePriceModificationStateE> currentNode, Object... param ) {
		if ( o == null ) {
			return NULL_RETURN;
		}
		switch ( o ) {
		case ACCEPTED:
			return Words.Accepted;
		case DRAFT:
			return Words.Draft;
		case UPDATED:
			return Words.Updated;
		default:
			return NULL_RETURN;
		}
	}

	@Override
	public Class<? extends ArticlePriceModificationStateE> getParameterClass() {
		return ArticlePriceModificationStateE.class;
	}

}
