/*
 * Orders contract entry nodes by article name and, within the same article, by maxScale ascending,
 * with a maxScale of 0 sorted after every other value.
 */
package ch.selsalia.pegasus.client.gui.modules.articlepricecontract.details.utils;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;

import java.util.Comparator;

public class NodeStepPriceSorter implements Comparator<Node<?>> {

    @Override
    public int compare(final Node<?> o1, final Node<?> o2) {
        String articleN1 = (String) o1.getChildNamed(ArticlePriceContractEntryComplete_.article, BasicArticleLight_.name).getValue();
        String articleN2 = (String) o2.getChildNamed(ArticlePriceContractEntryComplete_.article, BasicArticleLight_.name).getValue();
        // A missing name counts as the empty string, so such entries sort before named articles.
        if (articleN1 == null) {
            articleN1 = "";
        }
        if (articleN2 == null) {
            articleN2 = "";
        }
        if (articleN1.equals(articleN2)) {
            Integer i1 = o1.getChildNamed(ArticlePriceContractEntryComplete_.maxScale).getValue();
            Integer i2 = o2.getChildNamed(ArticlePriceContractEntryComplete_.maxScale).getValue();

            // When both are 0 the entries compare as equal, as the Comparator contract
            // requires for equal elements.
            if (i1 == 0) {
                // An entry with maxScale 0 sorts after one with 5, since 0 against 5 gives 1; 5
                // against 10 compares normally and gives a negative result.
                return i2 == 0 ? 0 : 1;
            } else if (i2 == 0) {
                return -1;
            } else {
                return i1.compareTo(i2);
            }
        }

        return articleN1.compareTo(articleN2);
    }

}
