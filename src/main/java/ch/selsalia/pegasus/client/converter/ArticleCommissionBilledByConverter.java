/*
 * Labels a commission billed-by value with its toString text, or NULL_RETURN when the value is
 * null.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticleCommissionBilledByE;

public class ArticleCommissionBilledByConverter implements Converter<ArticleCommissionBilledByE, String> {

    @Override
    public String convert(final ArticleCommissionBilledByE o, final Node<ArticleCommissionBilledByE> currentNode,
            final Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }

        // Uses the value's own toString as the label, so the output follows whatever that type
        // returns.
        return o.toString();
    }

    @Override
    public Class<? extends ArticleCommissionBilledByE> getParameterClass() {
        return ArticleCommissionBilledByE.class;
    }

}
