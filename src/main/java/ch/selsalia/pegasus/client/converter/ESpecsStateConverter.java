/*
 * Shows whether the allergens of the article behind a spot-check review entry are approved.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

public class ESpecsStateConverter implements Converter<AllergenSpotCheckReviewEntryComplete, String> {

	@Override
	public String convert(AllergenSpotCheckReviewEntryComplete o, Node<AllergenSpotCheckReviewEntryComplete> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		BasicArticleLight article = o.getPosition().getArticle();
		// With an article, an approval of exactly true gives yes, and false or null gives no.
		// Without an article, the null return is used.
		if (article != null) {
			if (Boolean.TRUE.equals(article.getAllergensApproved())) {
				return "yes";
			}
			return "no";
		}
		return NULL_RETURN;
	}

	@Override
	public Class<? extends AllergenSpotCheckReviewEntryComplete> getParameterClass() {
		return AllergenSpotCheckReviewEntryComplete.class;
	}

}
