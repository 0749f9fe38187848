/*
 * For any article that is not null, returns an empty string; a null article gives NULL_RETURN. No
 * allergen data from the article appears in the result.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

public class AllergenRelevanceArticleAllergenStateConverter implements Converter<BasicArticleLight, String> {

    @Override
    public String convert(final BasicArticleLight o, final Node<BasicArticleLight> currentNode, final Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        return "";
    }

    @Override
    public Class<? extends BasicArticleLight> getParameterClass() {
        return BasicArticleLight.class;
    }

}
