/*
 * Lists the allergens declared for the article of a spot-check review entry as a comma-separated
 * string of characteristic codes, or the text no allergens when none are declared.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.recipe.AllergenDeclarationComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ESpecsAllegensConverter implements Converter<AllergenSpotCheckReviewEntryComplete, String> {

	@Override
	public String convert(AllergenSpotCheckReviewEntryComplete o, Node<AllergenSpotCheckReviewEntryComplete> currentNode, Object... param) {
		if (o == null) {
			return NULL_RETURN;
		}
		// An entry whose position has no article yields the null return. Otherwise the article is
		// cast to its complete form to reach its allergen declarations.
		if (o.getPosition().getArticle() != null) {
			BasicArticleComplete article = (BasicArticleComplete) o.getPosition().getArticle();
			String t = "";
			// The declarations are copied into a new list, so sorting them leaves the article's
			// own collection untouched.
			List<AllergenDeclarationComplete> declare = new ArrayList<AllergenDeclarationComplete>(article.getAllergenDeclarations());
			if (declare.isEmpty()) {
				t += "no allergens";
			} else {
				Collections.sort(declare);
				for (AllergenDeclarationComplete allergenDeclaration : declare) {
					t += allergenDeclaration.getCharacteristic().getCode();
					// A declaration marked as containing traces gets an asterisk after its code.
					if (Boolean.TRUE.equals(allergenDeclaration.getContainsTraces())) {
						t += "*";
					}
					t += ", ";
				}
				// Drops the trailing comma and space, e.g. "A*, B, " becomes "A*, B".
				t = t.substring(0, t.length() - 2);
			}
			return t;
		}
		return NULL_RETURN;
	}

	@Override
	public Class<? extends AllergenSpotCheckReviewEntryComplete> getParameterClass() {
		return AllergenSpotCheckReviewEntryComplete.class;
	}

}
