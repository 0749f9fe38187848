/*
 * Shows only the category's own name, with no parent path and no display-flag check.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryLight;

public class ArticleCategoryConverter2 implements Converter<ArticleCategoryLight, String> {

    @Override
    public String convert(ArticleCategoryLight o, Node<ArticleCategoryLight> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        return o.getName();
    }

    @Override
    public Class<? extends ArticleCategoryLight> getParameterClass() {
        return ArticleCategoryLight.class;
    }

}
