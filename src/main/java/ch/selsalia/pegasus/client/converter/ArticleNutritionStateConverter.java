/*
 * Maps an ArticleNutritionStateE to a Words label: APPROVED and NOT_APPROVED get their own labels,
 * and null gives NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticleNutritionStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class ArticleNutritionStateConverter implements Converter<ArticleNutritionStateE, String> {

	@Override
	public String convert( ArticleNutritionStateE o, Node<ArticleNutritionStateE> currentNode, Object... param ) {
		if ( o == null ) {
			return NULL_RETURN;
		}
		switch ( o ) {
		case APPROVED:
			return Words.Approved;
		case NOT_APPROVED:
			return Words.NotApproved;
		// Any other constant renders as a literal dash, unlike a null state, which returns
		// NULL_RETURN.
		default:
			return "-";
		}
	}

	@Override
	public Class<? extends ArticleNutritionStateE> getParameterClass() {
		return ArticleNutritionStateE.class;
	}

}
