/*
 * Builds a label for an ArticleNutritionComplete from its node, not from the object itself: the
 * sequence number and the nutrition type are read from the named child nodes of currentNode.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.NutritionTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticleNutritionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticleNutritionComplete_;

public class ArticleNutritionConverter implements Converter<ArticleNutritionComplete, String> {

	@Override
	public String convert( ArticleNutritionComplete o, Node<ArticleNutritionComplete> currentNode, Object... param ) {
		if ( o == null ) {
			return NULL_RETURN;
		}
		// Requires a non-null currentNode that has children for sequenceNo and nutritionType; seq
		// must also be non-null because it is unboxed for the addition below.
		Integer seq = currentNode.getChildNamed( ArticleNutritionComplete_.sequenceNo ).getValue();
		NutritionTypeComplete type = currentNode.getChildNamed( ArticleNutritionComplete_.nutritionType ).getValue();
		// The sequence is shown one-based: seq 0 with a type whose code is E renders as "1 - E".
		return ( seq + 1 ) + " - " + type.getCode();
	}

	@Override
	public Class<? extends ArticleNutritionComplete> getParameterClass() {
		return ArticleNutritionComplete.class;
	}

}
