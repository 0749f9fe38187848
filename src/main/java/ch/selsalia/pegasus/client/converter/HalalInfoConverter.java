/*
 * Describes an article's halal state for a spot-check review entry. The text is "yes" or "no",
 * followed by the code of each certification that is valid at the moment of conversion.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticleHalalCertificationComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;

import java.sql.Date;

public class HalalInfoConverter implements Converter<HalalSpotCheckReviewEntryComplete, String> {

	/**
	 * @see ch.selsalia.pegasus.client.converter.Converter#convert(java.lang.Object, ch.selsalia.pegasus.client.node.impls.Node, java.lang.Object[])
	 */
	@Override
	public String convert(HalalSpotCheckReviewEntryComplete o, Node<HalalSpotCheckReviewEntryComplete> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		// The position's article must be a BasicArticleComplete, otherwise the cast throws.
		BasicArticleComplete article = (BasicArticleComplete) o.getPosition().getArticle();
		String t = "";
		// A position without an article gives an empty string, not NULL_RETURN.
		if (article != null) {
			// Only an explicit TRUE counts as halal. A null flag prints "no".
			if (Boolean.TRUE.equals(article.getHalal())) {
				t = t + "yes";
			} else {
				t = t + "no";
			}
			// Every currently valid certification appends its own segment, e.g. "yes
			// Certification: X Certification: Y".
			for (ArticleHalalCertificationComplete halalCertification : article.getHalalCertifications()) {
				if (halalCertification.getValidity().within(new Date(System.currentTimeMillis()))) {
					t = t + " Certification: " + halalCertification.getHalalCertificationType().getCode();
				}
			}
		}
		return t;
	}

	/**
	 * @see ch.selsalia.pegasus.client.converter.Converter#getParameterClass()
	 */
	@Override
	public Class<? extends HalalSpotCheckReviewEntryComplete> getParameterClass() {
		return HalalSpotCheckReviewEntryComplete.class;
	}

}
