/*
 * Maps ArticleNutritionStateE to Words labels. APPROVED becomes Words.Approve, whereas
 * ArticleNutritionStateConverter uses Words.Approved for it. Unlisted constants give NULL_RETURN
 * here rather than a dash.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticleNutritionStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class BasicArticleNutritionStateConverter implements Converter<ArticleNutritionStateE, String> {

	@Override
	public String convert( ArticleNutritionStateE o, Node<ArticleNutritionStateE> currentNode, Object... param ) {
		if ( o == null ) {
			return NULL_RETURN;
		}

		switch ( o ) {
		case NOT_APPROVED:
			return Words.NotApproved;
		case APPROVED:
			return Words.Approve;
		default:
			return NULL_RETURN;
		}

	}

	@Override
	public Class<? extends ArticleNutritionStateE> getParameterClass() {
		return ArticleNutritionStateE.class;
	}

}
