/*
 * Pairs an article with a quantity as the transfer object for the ArticleMatDispoData entity. Both
 * fields start null and are changed only through the setters. Unlike its neighbours, this class
 * carries no JAXB annotations in this file, so its XML mapping follows whatever defaults apply.
 */
package ch.selsalia.pegasus.server.core.dtos.matdispo;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.matdispo.ArticleMatDispoData")
public class ArticleMatDispoDataComplete extends ADTO {

    /**
     * Only the article is marked PROXYNODE; the amount field has no ClientLogicNodeMode
     * annotation.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private BasicArticleLight article;

    private QuantityComplete amount;

    /**
     * @return the article
     */
    public BasicArticleLight getArticle() {
        return this.article;
    }

    /**
     * @param article the article to set
     */
    public void setArticle(final BasicArticleLight article) {
        this.article = article;
    }

    /**
     * @return the amount
     */
    public QuantityComplete getAmount() {
        return this.amount;
    }

    /**
     * @param amount the amount to set
     */
    public void setAmount(final QuantityComplete amount) {
        this.amount = amount;
    }

}
