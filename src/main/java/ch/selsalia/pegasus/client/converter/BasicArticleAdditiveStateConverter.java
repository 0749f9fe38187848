/*
 * Maps ArticleAdditiveStateE to Words labels: NOT_APPROVED becomes Words.NotApproved and APPROVED
 * becomes Words.Approve. Null and any other constant give NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticleAdditiveStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class BasicArticleAdditiveStateConverter implements Converter<ArticleAdditiveStateE, String> {

	@Override
	public String convert( ArticleAdditiveStateE o, Node<ArticleAdditiveStateE> currentNode, Object... param ) {
		if ( o == null ) {
			return NULL_RETURN;
		}

		switch ( o ) {
		case NOT_APPROVED:
			return Words.NotApproved;
		case APPROVED:
			// APPROVED uses Words.Approve here, whereas ArticleNutritionStateConverter uses
			// Words.Approved for its APPROVED constant.
			return Words.Approve;
		default:
			return NULL_RETURN;
		}
	}

	@Override
	public Class<? extends ArticleAdditiveStateE> getParameterClass() {
		return ArticleAdditiveStateE.class;
	}

}
