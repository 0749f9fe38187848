/*
 * Labels an article charge by its number, as text, or NULL_RETURN when no charge is given.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;

public class ArticleChargeConverter implements Converter<ArticleChargeLight, String> {

    @Override
    public String convert(final ArticleChargeLight o, final Node<ArticleChargeLight> currentNode,
            final Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        // Concatenating with "" gives the number as a String.
        return "" + o.getNumber();
    }

    @Override
    public Class<? extends ArticleChargeLight> getParameterClass() {
        return ArticleChargeLight.class;
    }

}
