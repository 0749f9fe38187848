/*
 * Builds a search-field label for an article charge in the form "chargeNumber: articleNumber -
 * articleName". The article name comes from the shared BasicArticleNameConverter.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;

public class ArticleChargeSearchFieldConverter implements Converter<ArticleChargeLight, String> {

    @Override
    public String convert(ArticleChargeLight o, Node<ArticleChargeLight> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        BasicArticleNameConverter cc = ConverterRegistry.getConverter(BasicArticleNameConverter.class);
        // The basic article must be present, because its number is read directly before the name
        // converter is called.
        return o.getNumber() + ": " + o.getBasicArticle().getNumber() + " - "
                + cc.convert(o.getBasicArticle(), null);
    }

    @Override
    public Class<? extends ArticleChargeLight> getParameterClass() {
        return ArticleChargeLight.class;
    }

}
