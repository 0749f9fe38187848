/*
 * Labels a charge batch by the number of the charge it belongs to, or NULL_RETURN when no batch is
 * given.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;

public class ArticleChargeBatchConverter implements Converter<ArticleChargeBatchComplete, String> {

    @Override
    public String convert(final ArticleChargeBatchComplete o, final Node<ArticleChargeBatchComplete> currentNode,
            final Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        // Concatenating with "" turns the charge number into its string form.
        return "" + o.getCharge().getNumber();
    }

    @Override
    public Class<? extends ArticleChargeBatchComplete> getParameterClass() {
        return ArticleChargeBatchComplete.class;
    }

}
