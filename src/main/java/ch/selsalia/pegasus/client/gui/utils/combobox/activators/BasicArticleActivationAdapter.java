/*
 * Grades a basic article, given directly or wrapped in a Node, by checking its flags in a fixed
 * order and returning the first verdict that matches. Anything that is not an article counts as
 * OK.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox.activators;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

public class BasicArticleActivationAdapter implements ActivationAdapter {

    @Override
    public ActivationType isElementActive(Object data) {
        Object aData = data;
        // Combo box entries may arrive as tree nodes, so the article is taken from the node value.
        if (data instanceof Node) {
            aData = ((Node) data).getValue();
        }
        if (aData instanceof BasicArticleLight) {
            BasicArticleLight article = (BasicArticleLight) aData;
            if (Boolean.TRUE.equals(article.getIsDeleted())) {
                return ActivationType.FATAL;
            }
            // A null in-use flag counts as not in use, so such an article is DEACTIVATED rather
            // than OK.
            if (article.getIsInUse() == null || !article.getIsInUse()) {
                return ActivationType.DEACTIVATED;
            } else {
                if (!Boolean.TRUE.equals(article.getCanCreateTransactions())) {
                    return ActivationType.CAN_NOT_CREATE_TRANSACTION;
                }
                // The allergen warning needs all three conditions: allergens unapproved, the
                // toolkit judging the article allergen relevant, and the article chilled. An
                // unchilled article falls through to the state check.
                if (!article.getAllergensApproved() && ArticleToolkit.isArticleAllergenRelevant(article)) {
                    if (article.getChilled()) {
                        return ActivationType.ALLERGEN_WARNING;
                    }
                }
                // The state check runs before the halal check, so an unaccepted, non-halal article
                // reports STATE_WARNING.
                if (article.getState() != ArticleModificationStateE.ACCEPTED) {
                    return ActivationType.STATE_WARNING;
                }
                if (!Boolean.TRUE.equals(article.getHalal())) {
                    // System settings are read from the node toolkit only when the article is not
                    // halal, and the warning appears only if highlighting non-halal articles is
                    // switched on.
                    SystemSettingsComplete settings = NodeToolkit
                            .getAffixClass(SystemSettingsComplete.class).getValue();
                    if (Boolean.TRUE.equals(settings.getShowArticleHighlightedWhenNotHalal())) {
                        return ActivationType.HALAL_WARNING;
                    }
                }
            }
        } else {
            return ActivationType.OK;
        }
        return ActivationType.OK;
    }

}
